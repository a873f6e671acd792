/*
 * Shows per-item score statistics for a date range. onCreate reads the dates, the type and the
 * token from the launching intent, shows the range, and requests the list on a background thread.
 * The reply is parsed as a HomeNewBean wrapping a CheckList list and returns through myHandler,
 * which fills the adapter or shows an error toast. Tapping a row opens CheckStoreListNumActivity
 * for that item's id over the same dates.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.CheckListAdapter;
import com.lanlavel.dpsmart.bean.CheckList;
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
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 考核项的报表列表
 */
public class CheckListActivity extends AppCompatActivity {


    @BindView(R.id.recyclerView_check_list)
    RecyclerView recyclerView_check_list;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private List<CheckList> checkLists;
    private CheckListAdapter adapter;

    private Context mContext;
    /**
     * These defaults are overwritten in initView by the intent extras.
     */
    private String type = "all";
    private String token;
    private String startTime = "2018-1-17";
    private String endTime = "2019-1-17";
    private Toast mToast;


    /**
     * Message 1 shows an error unless arg1 is 217. Message 2 delivers the parsed list.
     */
    private Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String error = (String) msg.obj;
                    if (msg.arg1 == 217) {
                        return;
                    }
                    toast(error);
                    break;
                case 2:
                    // The field is replaced before the null check, so item clicks index the list
                    // the adapter shows.
                    checkLists = (List<CheckList>) msg.obj;
                    if (checkLists != null) {
                        adapter.setList(checkLists);
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        // initView must run first because it fills the token, dates and type that the request body
        // uses.
        initView();
        getStoreList();
    }

    private void initView() {
        checkLists = new ArrayList<>();
        Intent intent = getIntent();
        // getExtras must not be null. Any of the four keys missing from the intent becomes null
        // here.
        startTime = intent.getExtras().getString("startTime");
        endTime = intent.getExtras().getString("endTime");
        type = intent.getExtras().getString("type");
        token = intent.getExtras().getString("token");
        tv_time.setText(startTime + "——" + endTime);
        adapter = new CheckListAdapter(mContext, checkLists);
        recyclerView_check_list.setAdapter(adapter);
        recyclerView_check_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(mContext, CheckStoreListNumActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                // Each row's item id is passed on as catalogId, along with the current date range.
                intent.putExtra("catalogId", checkLists.get(position).getItemId());
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getStoreList() {
        String URL = "http://server.example:8080/a/patrol/patrolRecord/api/scoreItemStaticList";
        RequestBody body = null;
        body = new FormBody.Builder().add("token", token).add("beginDate", startTime)
                .add("endDate", endTime).add("type", type).build();
        final Request request = new Request.Builder().url(URL).post(body).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    final String json = response.body().string();
                    Gson gson = new Gson();
                    // The type is built in two steps, List<CheckList> and then HomeNewBean of
                    // that, so Gson produces CheckList objects for the data.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, CheckList.class);
                    final HomeNewBean mPovo = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    // Error code "0" sends the list as message 2. Any other code sends message 1
                    // with the server's text, and code "217" is flagged so no toast appears.
                    if (mPovo.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = mPovo.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String message = mPovo.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = message;
                        msg.arg1 = "217".equals(mPovo.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络请求失败";
                    myHandler.sendMessage(msg);
                }
            }
        }).start();

    }


    /**
     * One Toast is reused, so a new message replaces the visible one instead of queuing.
     */
    private void toast(String text) {
        if (mToast == null)
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
