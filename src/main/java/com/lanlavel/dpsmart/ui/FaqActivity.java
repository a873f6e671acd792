/*
 * Shows a list of FAQ entries and offers links to an online-service chat. onCreate reads a token
 * from the "device" preferences. getFaqList posts that token on a new thread using
 * ConnectionManager's shared OkHttp client and parses the reply into HomeNewBean<List<FaqBean>>.
 * The outcome goes to the main thread through myHandler: what 1 carries an error message and what
 * 2 carries the list. The handler sets up the RecyclerView with FaqAdapter, and each item click
 * opens HomePageURLActivity with that entry's link.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.FaqAdapter;
import com.lanlavel.dpsmart.bean.FaqBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FaqActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private List<FaqBean> list;
    private ImageView back;
    private String token;
    private FaqAdapter adapter;
    private Button online_service;
    private Toast mToast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        // 设置透明状态栏,这样才能让 ContentView 向上
        Utils.initTranslucentStatus(this, R.color.blue);
        // If no token is stored, an empty string is sent.
        token = getSharedPreferences("device", MODE_PRIVATE).getString("token", "");

        //查找控件 获取对象
        initView();
    }

    private void initView() {
        //查找控件 获取对象
        recyclerView = (RecyclerView) findViewById(R.id.list);
        online_service = (Button) findViewById(R.id.online_service);
        back = (ImageView) findViewById(R.id.back);

        adapter = new FaqAdapter(this);
        //设置监听
        online_service.setOnClickListener(this);
        back.setOnClickListener(this);

        // Passing null leaves out the title parameter, so the whole list is requested.
        getFaqList(null);
    }

    private void getFaqList(String title) {
        //创建FormBody.Builder
        FormBody.Builder builder = new FormBody.Builder();
        //Post参数
        if (title != null && title.length() > 0) {
            builder.add("title", title);
        }
        builder.add("token", token);
        RequestBody formBody = builder.build();
        //创建Request
        final Request request = new Request.Builder()
                .url("http://server.example:8080/a/cms/article/api/faqsList")
                .post(formBody)
                .build();
        //post提交 并获取返回Json数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                //获取该Url的响应
                try {
                    // execute() blocks until the server replies, which is why this runs on its own
                    // thread and not on the main thread.
                    response = ConnectionManager.client.newCall(request).execute();
                    //判断是否请求成功了
                    if (response.isSuccessful()) {
                        //转换为字符串
                        String json = response.body().string();
                        Gson gson = new Gson();

                        // Gson cannot recover generic types at runtime, so the nested type
                        // List<FaqBean> is built first and then wrapped in HomeNewBean.
                        ParameterizedType faqListType = ConnectionManager.getInstance().type(List.class, FaqBean.class);

                        ParameterizedType faqResultType = ConnectionManager.getInstance().type(HomeNewBean.class, faqListType);

                        HomeNewBean<List<FaqBean>> result = gson.fromJson(json, faqResultType);
                        if (result.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = result.getData();
                            // A delay of 0 posts the message to the handler's queue right away,
                            // moving the list to the main thread.
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = result.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            // arg1 is 217 only for errcode "217" and 0 for every other code; the
                            // handler uses it to show no toast for that code.
                            msg.arg1 = "217".equals(result.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    } else {
                        // A non-success status closes the response and throws. The catch just
                        // below only logs it, so nothing appears on screen and the list stays
                        // empty.
                        response.close();
                        throw new IOException("Unexpected code " + response);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // handler的好处就是将要处理的一些工作 切换到主线程来处理。
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://显示result信息
                    String errmsg = (String) msg.obj;
                    int errcode = msg.arg1;
                    // Code 217 is silent; every other error shows the server's errmsg.
                    if (errcode != 217) {
                        toast(errmsg);
                    }
                    break;
                case 2://列表数据初始化成功

                    //主线程处理界面显示
                    try {
                        list = (List<FaqBean>) msg.obj;
                        // If the response had no data, the handler returns before any layout
                        // manager or adapter is attached.
                        if (list == null) {
                            return;
                        }
                        //recycleView加载数据
                        //声明布局管理类对象
                        LinearLayoutManager llm = new LinearLayoutManager(FaqActivity.this, LinearLayoutManager.VERTICAL, false);
                        //设置布局管理器
                        recyclerView.setLayoutManager(llm);

                        adapter.setData(list);
                        //适配
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // The listener reads the list field at click time, so it follows whichever
                        // list was delivered most recently.
                        adapter.setOnItemClickListener(new FaqAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, View view) {
                                Intent intent = new Intent(FaqActivity.this, HomePageURLActivity.class);
                                intent.putExtra("url", list.get(position).getLink());
                                startActivity(intent);
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }
    };

    /**
     * Reuses one Toast, so a newer message replaces the one already showing.
     */
    private void toast(final String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Only back and online_service register this listener, in initView.
        switch (v.getId()) {
            case R.id.back://返回
                FaqActivity.this.finish();
                break;
            case R.id.online_service://在线客服
                intent.setClass(this, ChatActivity.class);
                intent.putExtra("user_name", getResources().getString(R.string.device_help));
                // The chat screen always gets the device_help string as its name and the fixed id
                // "12345".
                intent.putExtra("user_id", "12345");
                FaqActivity.this.startActivity(intent);
                break;

        }
    }
}
