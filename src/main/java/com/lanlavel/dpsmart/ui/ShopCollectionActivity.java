/*
 * Shows the user's favorite shops in a three-column grid, reloads them on pull-to-refresh, and
 * adds or removes a favorite by store ID. Each request posts the launching intent's token to a
 * server endpoint on a new thread and parses the JSON into HomeNewBean. It then sends a Message to
 * myHandler, which runs on the main thread: what=1 reports an error, 2 delivers the list, 3
 * confirms a favorite, 4 confirms a removal. initOther starts the first load before initView
 * creates the adapter; myHandler only receives the reply after onCreate has returned.
 */
package com.lanlavel.dpsmart.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.adapter.ExpandableRecyclerAdapter;
import com.lanlavel.dpsmart.bean.Shop;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;
import com.luck.picture.lib.R;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class ShopCollectionActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(com.lanlavel.dpsmart.R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * R in this file is the picture library's R, so this ID comes from there; the other IDs are
     * written out with the app's R.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by the data list from each successful list response; may become null when the
     * server sends no data.
     */
    private List<Shop> shopList;

    private Toast mToast;
    private ExpandableRecyclerAdapter adapter;
    /**
     * Read from the intent's "token" extra; null or empty makes getCollectionList return without a
     * request.
     */
    private String token = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanlavel.dpsmart.R.layout.activity_shop_collection);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, com.lanlavel.dpsmart.R.color.blue);

        initOther();
        registListener();
        initView();
    }

    private void registListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCollectionList();
            }
        });
    }

    private void initView() {
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new ExpandableRecyclerAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void initOther() {
        token = getIntent().getStringExtra("token");
        getCollectionList();
    }

    @Override
    @OnClick({com.lanlavel.dpsmart.R.id.back})
    public void onClick(View view){
        switch (view.getId()) {
            case com.lanlavel.dpsmart.R.id.back:
                finish();
                break;
        }
    }

    /**
     * Created on the main thread, so its cases may update the refresh spinner, the adapter and
     * toasts directly.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    swipeRefreshLayout.setRefreshing(false);
                    String msgContent = (String) msg.obj;
                    int msgFlag = msg.arg1;
                    // Example: errcode "217" gives arg1 217, so the spinner stops with no toast;
                    // errcode "5" or a network failure leaves arg1 0, so the message is shown.
                    if(msgFlag != 217){
                        toast(msgContent);
                    }
                    break;
                case 2:
                    // obj is homeBean.getData(); a null or empty list falls into the else branch
                    // and shows the "no favorite shops" toast instead of updating the adapter.
                    shopList = (ArrayList) msg.obj;
                    swipeRefreshLayout.setRefreshing(false);
                    if (shopList != null && shopList.size() != 0) {
                        adapter.setData(shopList);
                        adapter.notifyDataSetChanged();
                    } else {
                        toast("没有收藏的店铺");
                    }
                    break;
                case 3:
                    toast("收藏成功");
                    break;
                case 4:
                    toast("已经取消收藏");
                    break;
            }
        }
    };

    private void getCollectionList() {
        // The spinner is shown first and hidden again on each early return, so a refresh gesture
        // without a token does not keep spinning.
        swipeRefreshLayout.setRefreshing(true);
        if(token == null){
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        if (token.length() == 0) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Reset before the request; myHandler overwrites it when the response arrives.
        shopList = new ArrayList<>();
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .build();

        final Request request = new Request.Builder()
                .url("http://video.shopcam.example:8080/a/sys/userStoreFavorite/api/list")
                .post(formBody)
                .build();

        // The blocking execute runs on its own thread; results return only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    final String responseData = response.body().string();
                    Gson gson = new Gson();
                    // The list type is passed as HomeNewBean's type argument, so Gson parses the
                    // data field into Shop elements that case 2 of myHandler casts to ArrayList.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, Shop.class);
                    HomeNewBean homeBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    String errcode = homeBean.getErrcode();
                    if(errcode.equals("0")){
                        Message mes = Message.obtain();
                        mes.what = 2;
                        mes.obj = homeBean.getData();
                        myHandler.sendMessageDelayed(mes, 0);
                    }else{
                        String errmsg = homeBean.getErrmsg();
                        Message mes = Message.obtain();
                        mes.what = 1;
                        mes.obj = errmsg;
                        // Sets 217 only when errcode is exactly "217", which tells case 1 to skip
                        // the toast; any other errcode sends 0.
                        mes.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(mes, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message mes = Message.obtain();
                    mes.what = 1;
                    // A non-2xx status and an IO failure both end here with a generic failure text
                    // and arg1 left at 0, so the toast is shown.
                    mes.obj = "网络请求失败";
                    myHandler.sendMessage(mes);
                }
            }
        }).start();
    }

    /**
     * Adds a favorite for the given store ID; success only shows the what=3 toast and does not
     * reload the list.
     */
    public void doCollection(String storeId) {
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();

        final Request request = new Request.Builder()
                .url("http://video.shopcam.example:8080/a/sys/userStoreFavorite/api/favorite")
                .post(formBody)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    final String responseData = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean homeBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String errcode = homeBean.getErrcode();
                    if(errcode.equals("0")){
                        Message mes = Message.obtain();
                        mes.what = 3;
                        myHandler.sendMessageDelayed(mes, 0);
                    }else{
                        String errmsg = homeBean.getErrmsg();
                        Message mes = Message.obtain();
                        mes.what = 1;
                        mes.obj = errmsg;
                        // Same rule as the list request: errcode "217" suppresses the error toast.
                        mes.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(mes, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message mes = Message.obtain();
                    mes.what = 1;
                    mes.obj = "网络请求失败";
                    myHandler.sendMessage(mes);
                }
            }
        }).start();
    }

    /**
     * Same flow as doCollection against the cancel endpoint; success sends what=4 and leaves the
     * shown list unchanged.
     */
    public void doCancelCollection(String storeId) {
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();

        final Request request = new Request.Builder()
                .url("http://video.shopcam.example:8080/a/sys/userStoreFavorite/api/cancel")
                .post(formBody)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    final String responseData = response.body().string();
                    Gson gson = new Gson();
                    HomeNewBean homeBean = gson.fromJson(responseData, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    String errcode = homeBean.getErrcode();
                    if(errcode.equals("0")){
                        Message mes = Message.obtain();
                        mes.what = 4;
                        myHandler.sendMessageDelayed(mes, 0);
                    }else{
                        String errmsg = homeBean.getErrmsg();
                        Message mes = Message.obtain();
                        mes.what = 1;
                        mes.obj = errmsg;
                        // Errcode "217" again suppresses the error toast in myHandler.
                        mes.arg1 = "217".equals(homeBean.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(mes, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Message mes = Message.obtain();
                    mes.what = 1;
                    mes.obj = "网络请求失败";
                    myHandler.sendMessage(mes);
                }
            }
        }).start();
    }

    /**
     * Reuses one Toast instance, so a new message replaces the text of the one already shown.
     */
    private void toast(String content) {
        if (mToast == null) {
            mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
