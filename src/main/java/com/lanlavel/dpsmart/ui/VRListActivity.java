/*
 * Shows a list of VR entries fetched from a server and opens the chosen entry's URL in
 * HomePageURLActivity. onCreate binds the views, reads the saved token from the "device"
 * preferences and calls getVRList. getVRList posts the token and passes the parsed reply to
 * myHandler as a Message. The handler runs on the thread that created the activity and either
 * builds the ARListAdapter from the list or shows the error text. The handler and the item
 * listener share beanList, so clicks index into the list that was delivered last.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.VRBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.R;

import java.util.List;

/**
 * VR展示界面
 *
 */
public class VRListActivity extends AppCompatActivity {
    @BindView(com.lanlavel.dpsmart.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context mContext;
    private List<VRBean> beanList;
    private String token;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanlavel.dpsmart.R.layout.activity_vr_list);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, com.lanlavel.dpsmart.R.color.blue);
        tvTitle.setText("VR展示列表");


        mContext = this;
        // A missing token becomes an empty string, which is still sent as the token parameter.
        token = getSharedPreferences("device", MODE_PRIVATE).getString("token", "");
        getVRList();


    }

    @OnClick(com.lanlavel.dpsmart.R.id.bar_iv_back)
    public void onViewClicked(View view) {
        // The binder routes only the back button here, so any other id does nothing.
        switch (view.getId()) {
            case com.lanlavel.dpsmart.R.id.bar_iv_back:
                finish();
                break;
        }
    }

    private void getVRList() {
        HttpUtils.with(this)
                .param("token", token)
                .url("http://video.vendor.example:8080/a/cms/article/api/vrList")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        Gson gson = new Gson();
                        // The TypeToken subclass keeps the generic type HomeNewBean<List<VRBean>>
                        // at runtime, so Gson builds a list of VRBean rather than untyped maps.
                        HomeNewBean<List<VRBean>> bean = gson.fromJson(data, new TypeToken<HomeNewBean<List<VRBean>>>() {
                        }.getType());
                        Message msg = Message.obtain();
                        // The result travels in the Message: what 2 carries the list and what 1
                        // carries an error text. Errcode 217 sets arg1 to 217 so the handler skips
                        // its toast, and every other errcode leaves arg1 at 0. For example,
                        // errcode "5" gives what 1, arg1 0 and a toast, while "217" gives what 1,
                        // arg1 217 and no toast.
                        if (bean.getErrcode().equals("0")) {
                            msg.what = 2;
                            msg.obj = bean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = bean.getErrmsg();
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        // Sending through myHandler moves all view work onto the handler's thread.
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        // A failure uses what 1 with arg1 0, so the handler always toasts this
                        // text.
                        msg.obj = "网络请求失败，请稍后重试";
                        myHandler.sendMessage(msg);
                    }
                });
    }

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {   //handleMessage到主线程中取执行
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://数据正常，显示列表
                    beanList = (List<VRBean>) msg.obj;
                    // A null data field leaves the RecyclerView without an adapter.
                    if (beanList == null) return;
                    // Each successful reply builds a new adapter and layout manager instead of
                    // updating the old ones.
                    ARListAdapter adapter = new ARListAdapter(beanList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, HomePageURLActivity.class);
                            // position indexes beanList, the same list the adapter was built from;
                            // the URL goes in the agreeMenturl extra, and obs is fixed at 99.
                            intent.putExtra("agreeMenturl", beanList.get(position).getUrl());
                            intent.putExtra("obs", 99);
                            startActivity(intent);
                        }
                    });
                    break;
                case 1: //其他异常
                    String o = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        Utils.toast(mContext, o);
                    }
                    break;
            }
        }
    };

    /**
     * It is an inner, non-static class, so cover can use the activity's mContext to load each
     * row's image next to its title.
     */
    public class ARListAdapter extends BaseAdapter<VRBean> {
        public ARListAdapter(List<VRBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return com.lanlavel.dpsmart.R.layout.item_vr_list;
        }

        @Override
        protected void cover(BaseViewHolder holder, VRBean item, int position) {
            holder.setText(com.lanlavel.dpsmart.R.id.tv_title, item.getTitle());
            holder.setImage(mContext, com.lanlavel.dpsmart.R.id.iv_content, item.getImage());
        }
    }
}
