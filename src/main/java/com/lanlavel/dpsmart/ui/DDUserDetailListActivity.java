/*
 * Shows a list of users filtered by a type from the starting intent ("all", "qualified" or
 * "unQualified") and reloads it from the server each time the screen resumes. onCreate binds views
 * and calls initView, which reads type and token from the extras, sets the title and attaches an
 * adapter over an empty list. onResume then calls getDDList, which posts a form on a background
 * thread and parses the JSON reply. Results come back to the main thread through myHandler: what 2
 * carries the list to show and count, and what 1 carries an error text to toast. Tapping a row
 * opens DDUserDetailActivity for that row's userId.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.DDUserDetailListAdapter;
import com.lanlavel.dpsmart.bean.DDUserDetialList;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class DDUserDetailListActivity extends AppCompatActivity {

    @BindView(R.id.recycle_dd_user)
    RecyclerView recycle_dd_user;
    @BindView(R.id.tv_dd)
    TextView tv_dd;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private DDUserDetailListAdapter adapter;
    private String type;//all 全部/qualified 合格/unQualified 不合格
    private Context mContext;
    private String token;
    /**
     * Replaced by the fetched list when a what 2 message arrives, so row taps index into the
     * latest result.
     */
    private List<DDUserDetialList> ddUserDetialList;
    /**
     * One reused toast, so a new message replaces the text of the one on screen instead of queuing
     * another.
     */
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dd_user_detial_list);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen reloads the list and count.
        getDDList();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ddUserDetialList = new ArrayList<>();
        Intent intent = getIntent();
        // Extras are read without checks, so the starting intent must carry both "type" and
        // "token".
        type = intent.getExtras().getString("type");
        token=intent.getExtras().getString("token");
        // A type other than these three leaves the title text unchanged, and later also leaves the
        // count text unchanged.
        if (type.equals("all")) {
            tv_userName.setText("全部督导");
        } else if (type.equals("qualified")) {
            tv_userName.setText("合格督导");
        } else if (type.equals("unQualified")) {
            tv_userName.setText("不合格督导");
        }
        // The adapter starts empty. Rows appear only after getDDList delivers data through
        // myHandler.
        adapter = new DDUserDetailListAdapter(mContext, ddUserDetialList);
        recycle_dd_user.setAdapter(adapter);
        recycle_dd_user.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, DDUserDetailActivity.class);
                // The position is looked up in ddUserDetialList, which holds the list last passed
                // to the adapter.
                intent.putExtra("userId", ddUserDetialList.get(position).getUserId());
                intent.putExtra("token", token);
                startActivity(intent);
            }


        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicke(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 获取督导列表
     */
    private void getDDList() {
        // token and type travel as form fields of a POST body, so the server filters the list by
        // the same type that picked the title.
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("type", type)
                .build();
        Request request = new Request.Builder()
                .url("http://video.host.example:8080/a/patrol/patrolRecord/api/getDDUserDetail")
                .post(formBody)
                .build();
        // execute blocks, so the call runs on its own thread. Views are never touched here; every
        // outcome is posted to myHandler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                HomeNewBean<List<DDUserDetialList>> result;
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A status outside 200–299 becomes an IOException, so it shares the catch path
                    // below with connection failures.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String resultJson = response.body().string();
                    Gson gson = new Gson();
                    // The two type calls describe the nested generic type that Gson fills, so data
                    // comes back as a list of DDUserDetialList.
                    ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, DDUserDetialList.class);
                    result = gson.fromJson(resultJson, ConnectionManager.getInstance().type(HomeNewBean.class, type1));
                    String errcode = result.getErrcode();
                    String errmsg = result.getErrmsg();
                    // Error code "0" is success. The data list is posted as what 2, and every
                    // other code is posted as what 1.
                    if (errcode.equals("0")) {

                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = result.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        // arg1 marks error code "217" so the handler skips the toast for it. For
                        // example, errcode "217" gives arg1 217 and no toast, while errcode "5"
                        // gives arg1 0 and errmsg is shown.
                        msg.arg1 = "217".equals(result.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // Network and status failures carry no server message, so a fixed text is
                    // shown instead.
                    msg.obj = "获取督导列表失败";
                    myHandler.sendMessage(msg);
                }
            }
        }).start();

    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs where
     * views may be updated.
     */
    private Handler myHandler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String error = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        toast(error);
                    }
                    break;
                case 2:
                    try {
                        ddUserDetialList = (List<DDUserDetialList>) msg.obj;
                        // A success reply with null data keeps the current rows and count as they
                        // are.
                        if (ddUserDetialList == null) return;
                        adapter.setList(ddUserDetialList);
                        // For example, 3 items with type "qualified" set the text to "3位合格督导".
                        if (type.equals("all")) {
                            tv_dd.setText(ddUserDetialList.size() + "位督导");
                        } else if (type.equals("qualified")) {
                            tv_dd.setText(ddUserDetialList.size() + "位合格督导");
                        } else if (type.equals("unQualified")) {
                            tv_dd.setText(ddUserDetialList.size() + "位不合格督导");
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void toast(String textContent) {
        // The first call creates the toast. Later calls reuse it and only change its text and
        // duration.
        if (mToast == null) {
            mToast = Toast.makeText(this, textContent, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(textContent);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
