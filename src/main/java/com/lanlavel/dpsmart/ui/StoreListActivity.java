/*
 * Shows store scores for a date range. initView reads the dates, token and type from the launching
 * intent, fills the date header and attaches an adapter to an empty list. getStoreList then posts
 * those values as a form to a score-list endpoint on a worker thread. The parsed list or an error
 * text returns to the UI thread through myHandler as message 2 or 1. Tapping a row opens
 * StoreListCheckedActivity with the same dates and that row's store ID.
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
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.StoreListAdapter;
import com.lanlavel.dpsmart.bean.ScoreVoList;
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

public class StoreListActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView_store_list)
    RecyclerView recyclerView_store_list;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private Context mContext;
    private List<ScoreVoList> scoreVoLists;
    private StoreListAdapter adapter;
    private String token;
    private Toast mToast;
    /**
     * These defaults never reach the request: initView overwrites type and both dates from the
     * intent extras before getStoreList runs.
     */
    private String type = "all";
    private String startTime = "2018-1-17";
    private String endTime = "2019-1-17";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        // Binding must follow setContentView, because the views have to exist in the layout before
        // initView uses them.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        initView();
        // This must come after initView, since the form body reads the token, dates and type that
        // initView sets.
        getStoreList();
    }

    private void initView() {
        // Starts empty and is shared with the adapter. Message 2 later replaces it with the
        // downloaded list.
        scoreVoLists = new ArrayList<ScoreVoList>();
        Intent intent = getIntent();
        startTime = intent.getExtras().getString("startTime");
        endTime = intent.getExtras().getString("endTime");
        token = intent.getExtras().getString("token");
        type = intent.getExtras().getString("type");
        Log.v("zk", "type = " + type);
        tv_time.setText(startTime + "——" + endTime);
        adapter = new StoreListAdapter(mContext, scoreVoLists);
        recyclerView_store_list.setAdapter(adapter);
        recyclerView_store_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int post) {
                Intent intent = new Intent();
                intent.setClass(mContext, StoreListCheckedActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                // post indexes scoreVoLists, which is the same list last handed to
                // adapter.setList, so the tapped row maps to its store.
                intent.putExtra("storeId", scoreVoLists.get(post).getStoreId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        // Only the back icon is wired to this method, so this single case closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getStoreList() {
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("beginDate", startTime)
                .add("endDate", endTime)
                .add("type", type)
                .build();
        Request request = new Request.Builder()
                .url("http://video.server.example:8080/a/patrol/patrolRecord/api/storeScoreVoList")
                .post(formBody)
                .build();
        // execute blocks until the server replies, and Android rejects network calls on the main
        // thread, so the call runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-success HTTP status closes the response and throws, which lands in the
                    // catch and posts the fixed failure message.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String json = response.body().string();
                    Gson gson = new Gson();
                    // Builds List<ScoreVoList> and then HomeNewBean of that list as parameterized
                    // types. Gson needs them to fill the generic data field, because the generic
                    // type arguments are erased at runtime.
                    ParameterizedType scores = ConnectionManager.getInstance().type(List.class, ScoreVoList.class);
                    HomeNewBean<List<ScoreVoList>> homeNewBean = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, scores));
                    // An errcode of "0" means success and sends the data as message 2. Any other
                    // code sends errmsg as message 1.
                    if (homeNewBean.getErrcode().equals("0")) {
                        List<ScoreVoList> scoreVoList = homeNewBean.getData();
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = scoreVoList;
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = homeNewBean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        // arg1 carries 217 only for that exact code and 0 for every other code, so
                        // the handler can tell which message to suppress.
                        message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // obtainMessage leaves arg1 at 0, so this network failure text is always
                    // shown.
                    myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * This field is created during construction on the main thread, so this Handler is tied to the
     * main looper and its messages can touch views.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String erroMsg = (String) msg.obj;
                    int errorCode = msg.arg1;
                    // error code 217 is not shown to the user
                    if (errorCode != 217) {
                        toast(erroMsg);
                    }
                    break;
                case 2:
                    // Replacing the field keeps the row click listener indexing the same list the
                    // adapter shows.
                    scoreVoLists = (List<ScoreVoList>) msg.obj;
                    if (scoreVoLists != null) {
                        adapter.setList(scoreVoLists);
                    }
                    break;
            }
        }
    };

    /**
     * A single Toast is reused, so a new message replaces the text already on screen instead of
     * queueing behind it.
     */
    private void toast(String info) {
        if (mToast == null) {
            mToast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
