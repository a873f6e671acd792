/*
 * Shows a store's patrol devices in a list, filters them by name as the user types, and opens a
 * video screen for a tapped device. onCreate binds the views, reads the store id from the
 * launching intent and reads the token from preferences. Each text change and each onStart calls
 * getStoreMess, which posts the form to the service on a new thread. The worker sends its outcome
 * to myHandler on the main thread, which either toasts a message or swaps the adapter's list.
 * searchSeq is shared between them so that only the newest search's reply updates the list.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.RecyclerViewGridAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PatrolListActivity extends AppCompatActivity {

    @BindView(R.id.view_black)
    View view_black;
    @BindView(R.id.patrol_recyclerView)
    RecyclerView patrol_recyclerView;
    @BindView(R.id.patrol_rel_patrol)
    RelativeLayout patrol_rel_patrol;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ed_patrol_search)
    EditText ed_patrol_search;
    @BindView(R.id.tv_patrol_cancel)
    TextView tv_patrol_cancel;

    /**
     * Starts with the patroltList instance given at construction; later results are passed in
     * through setList.
     */
    private RecyclerViewGridAdapter mRecyclerViewGridAdapter;
    private List<PatrolListBean> patroltList;
    private Toast mToast;
    private Context mContext;
    private String storeId = null;//门店id
    private String token = null;
    private SharedPreferences sp;
    private String deviceName = "";
    /**
     * Counts requests issued by getStoreMess; each result reply carries the count it was sent
     * with, and myHandler drops type 2 replies whose count is not the latest.
     */
    private int searchSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(PatrolListActivity.this, R.color.blue);//上方的颜色
        mContext = this;
        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();
        ed_patrol_search.setText(deviceName);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches the list each time the activity starts, using the current filter text.
        getStoreMess(deviceName);
    }

    private void initView() {
        // With no storeId string in the extras, storeId is null and getStoreMess never sends a
        // request.
        storeId = getIntent().getExtras().getString("storeId");
        // A missing token yields an empty string rather than null, so the null check in
        // getStoreMess passes and the request goes out with an empty token.
        token = sp.getString("token", "");
        patroltList = new ArrayList<>();
        mRecyclerViewGridAdapter = new RecyclerViewGridAdapter(PatrolListActivity.this, patroltList);
        patrol_recyclerView.setAdapter(mRecyclerViewGridAdapter);
        patrol_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A null anywhere along the chained getters (channel, video, org or brand) throws
                // NullPointerException, which is caught, so no screen is started for that tap.
                try {
                    Intent intent = new Intent();
                    intent.setClass(mContext, DiagramVideosActivity.class);
                    intent.putExtra("videoPlatformToken",patroltList.get(position).getChannel().getVideoPlatformToken());
                    intent.putExtra("deviceName",patroltList.get(position).getName());
                    intent.putExtra("storeName",patroltList.get(position).getVideo().getOrg().getName());
                    intent.putExtra("label",patroltList.get(position).getVideo().getBrand().getLabel());
                    startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        });

        //编辑框半实时监听
        ed_patrol_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole trimmed field rather than the changed range, so every keystroke
                // sends a request for the full current text; typing "ab" sends "a" and then "ab"
                // under two consecutive sequence numbers.
                deviceName = ed_patrol_search.getText().toString().trim();
                Log.v("zk", "deviceName = " + deviceName);
                // The cancel button is shown only when there is text to clear.
                if (deviceName.equals("")) {
                    tv_patrol_cancel.setVisibility(View.GONE);
                } else {
                    tv_patrol_cancel.setVisibility(View.VISIBLE);
                }
                getStoreMess(deviceName);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs there
     * and may touch the views and the adapter. what selects the case: 1 carries a server error
     * message, 2 a result list tagged with its sequence in arg2, 3 a network failure text.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    toast(result);
                    // The senders in this class never set arg1, so it is 0 here and the inner
                    // switch takes no branch.
                    switch (msg.arg1) {
                        case 217:
                            patroltList = (List<PatrolListBean>) msg.obj;
                            if (patroltList == null) {
                                return;
                            }
                            patroltList = (List<PatrolListBean>) msg.obj;
                            if (patroltList == null) {
                                patroltList = new ArrayList<>();
                            }
                            mRecyclerViewGridAdapter.setList(patroltList);
                            break;
                    }
                    break;
                case 2:
                    // Discards stale replies: if requests 1 and 2 are both in flight and reply 1
                    // arrives after request 2 was issued, searchSeq is 2 and reply 1 is ignored,
                    // so a slower earlier search cannot overwrite the newer list.
                    if (msg.arg2 != searchSeq) {
                        break;
                    }
                    patroltList = (List<PatrolListBean>) msg.obj;
                    if (patroltList == null) {
                        return;
                    }
                    patroltList = (List<PatrolListBean>) msg.obj;
                    if (patroltList == null) {
                        patroltList = new ArrayList<>();
                    }
                    mRecyclerViewGridAdapter.setList(patroltList);
                    // Also stores the same list on the ConnectionManager singleton.
                    ConnectionManager.getInstance().setPatroltList(patroltList);
                    break;
                case 3:
                    toast((String) msg.obj);
                    break;
                default:
                    break;

            }
        }
    };

    private void getStoreMess(String name) {
        // Without both values nothing is sent and searchSeq is not advanced.
        if (token == null || storeId == null) {
            return;
        }
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("name", name)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.patrol-service.example:8080/a/patrol/para/api/get_data")
                .post(formBody)
                .build();

        // Incremented on the main thread before the worker starts, so the number captured in seq
        // identifies this request when its reply reaches myHandler.
        final int seq = ++searchSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // A blocking call, which is why it runs on the separate thread; the shared
                    // client comes from ConnectionManager.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        // A status outside 200–299 is turned into an IOException so it takes the
                        // same path as a connection failure and shows the same toast.
                        throw new IOException("Unexpected code " + response);
                    }
                    String list = response.body().string();

                    Gson gson = new Gson();
                    // Parses the body with a type built from HomeNewBean and PatrolData, which the
                    // cast on getData below relies on.
                    HomeNewBean homeNewBean = gson.fromJson(list, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class));
                    // An errcode of "0" means success; any other value sends the server's errmsg
                    // to be shown.
                    if (homeNewBean.getErrcode().equals("0")) {

                        List<PatrolListBean> patrolData = ((PatrolData) homeNewBean.getData()).getList();
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.arg2 = seq;
                        msg.obj = patrolData;
                        // A zero delay just queues the message on the main thread's looper.
                        myHandler.sendMessageDelayed(msg, 0);

                    } else {
                        String full_mess = homeNewBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = full_mess;
                        myHandler.sendMessageDelayed(msg, 0);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = "网络连接失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }

    /**
     * Reuses one Toast and replaces its text, so rapid messages update the visible toast instead
     * of queuing a series of them.
     */
    private void toast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @OnClick({R.id.patrol_rel_patrol, R.id.iv_back, R.id.tv_patrol_cancel, R.id.view_black})
    public void onViewClicked(View view) {
        // Clicks from the four bound views arrive here through the generated binder; clearing the
        // search text fires the TextWatcher, which hides the cancel button and reloads the list
        // with an empty name.
        switch (view.getId()) {
            case R.id.patrol_rel_patrol:
                Intent intent = new Intent();
                intent.setClass(PatrolListActivity.this, SplitScreenActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_patrol_cancel:
                ed_patrol_search.setText("");
                break;
            case R.id.view_black:
                // Hides the overlay once tapped; nothing in this class shows it again.
                view_black.setVisibility(View.GONE);
                break;
        }
    }
}
