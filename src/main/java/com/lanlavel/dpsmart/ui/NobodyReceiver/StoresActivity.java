/*
 * Shows the stores of one plan, fetched from the server on every resume and listed with stores
 * lacking a sign-in time first. initView resolves the plan id from a push message or an intent
 * extra and wires up the list. getStores posts the request and turns the response into a Message.
 * The Handler applies that Message on the thread that created the activity and stores the list.
 * Item clicks later read that list to open PostProcessActivity with the store, plan and type.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.R;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

//无人收货的门店列表
public class StoresActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private NobodyStoresAdapter mAdapter;
    /**
     * Set only by the handler when a load succeeds; item clicks index into it, so it mirrors what
     * the adapter shows.
     */
    private List<NoBodyStore> storeList;
    private String planId;
    private int type;
    MiPushMessage message;
    @Override
    protected int getLayoutId() {
        return com.lanlavel.dpsmart.R.layout.activity_nobody_stores;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A push message takes precedence: its content is parsed as JSON and its id field becomes
        // the plan id; otherwise the planId extra is used.
        message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
        if (message != null) {
            JsonObject jsonObq = (JsonObject) new JsonParser().parse(message.getContent());
            planId= jsonObq.get("id").getAsString();
        } else {
             planId = getIntent().getStringExtra("planId");
        }
        // This is -1 when the caller passed no type; it is only forwarded to PostProcessActivity.
        type = getIntent().getIntExtra("type", -1);
        toolbar.setNavigationOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NobodyStoresAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v,position)->{
            Intent intent=new Intent(mContext,PostProcessActivity.class);
            // The position refers to storeList, which is the list last passed to setData, so the
            // two stay aligned after sorting.
            intent.putExtra("storeId",storeList.get(position).getStoreId());
            intent.putExtra("storeName",storeList.get(position).getStoreName());
            intent.putExtra("planId",planId);
            intent.putExtra("type",type);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView refreshes the sign-in state each time the screen
        // returns to the front, for example after PostProcessActivity finishes.
        getStores();
    }

    private void getStores() {
        // Sends the token and plan id; both outcomes are posted to myHandler instead of touching
        // views inside the callback.
        HttpUtils.with(this).url("http://video.example:8080/a/door/door/api/getStoreByPlan").param("token", token)
                .param("id", planId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        HomeNewBean<List<NoBodyStore>> bean = new Gson().fromJson(result, new
                                TypeToken<HomeNewBean<List<NoBodyStore>>>() {
                                }.getType());
                        Message msg = Message.obtain();
                        // Errcode "0" carries the store list as what 2; any other code becomes
                        // what 1 with the server's errmsg.
                        if (bean.getErrcode().equals("0")) {
                            msg.what = 2;
                            msg.obj = bean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = bean.getErrmsg();
                            // Code "217" is flagged in arg1 so the handler can skip its toast; all
                            // other codes leave arg1 at 0.
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        // Transport failures reuse the error path with arg1 at 0, so they always
                        // show a toast.
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs messages on
     * that thread's looper.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    // Only arg1 217 suppresses the toast; every other error message is shown.
                    if (msg.arg1 == 217) {

                    } else {
                        toast(errmsg);
                    }

                    break;
                case 2:
                    storeList = (List<NoBodyStore>) msg.obj;
                    // A null data field becomes an empty list, so the adapter is cleared and later
                    // clicks find a non-null list.
                    if (storeList == null) {
                        storeList = new ArrayList<>();
                        mAdapter.setData(storeList);
                        return;
                    } else if(storeList.size()>0){
                        // stores not yet signed in come first
                        Collections.sort(storeList, new Comparator<StoresActivity.NoBodyStore>() {
                            @Override
                            public int compare(StoresActivity.NoBodyStore o1, StoresActivity.NoBodyStore o2) {
                                // Maps each store to whether it has a sign-in time, and
                                // Boolean.compare puts false before true: an empty time against
                                // "09:00" gives -1. Collections.sort is stable, so the server's
                                // order is kept within each group.
                                return Boolean.compare(!TextUtils.isEmpty(o1.getSignInTime()),
                                        !TextUtils.isEmpty(o2.getSignInTime()));
                            }
                        });
                    }
                    mAdapter.setData(storeList);
                    break;
            }

        }

    };

    /**
     * Gson target for one entry of the response data; this screen reads only storeId, storeName
     * and signInTime.
     */
    class NoBodyStore {
        private String signInTime;
        private String deliverGoodsTime;
        private String leaveTime;
        private String deliverGoodsPlanId;
        private String storeId;
        private String storeName;
        private String executionTime;
        private String expiredFlag;

        public String getDeliverGoodsPlanId() {
            return deliverGoodsPlanId;
        }

        public void setDeliverGoodsPlanId(String deliverGoodsPlanId) {
            this.deliverGoodsPlanId = deliverGoodsPlanId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(String executionTime) {
            this.executionTime = executionTime;
        }

        public String getSignInTime() {
            return signInTime;
        }

        public void setSignInTime(String signInTime) {
            this.signInTime = signInTime;
        }

        public String getDeliverGoodsTime() {
            return deliverGoodsTime;
        }

        public void setDeliverGoodsTime(String deliverGoodsTime) {
            this.deliverGoodsTime = deliverGoodsTime;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
        }

        public String getExpiredFlag() {
            return expiredFlag;
        }

        public void setExpiredFlag(String expiredFlag) {
            this.expiredFlag = expiredFlag;
        }
    }

    /**
     * Renders each row from item_nobody_stores, showing the store name and a status icon.
     */
    class NobodyStoresAdapter extends BaseAdapter<NoBodyStore> {

        public NobodyStoresAdapter(List<NoBodyStore> infos) {
            super(infos);
        }

        @Override
        protected void cover(BaseViewHolder holder, NoBodyStore info, int position) {
            // An empty sign-in time shows the arrow icon and any other value shows the completion
            // icon, matching the sort order above.
            holder.setText(com.lanlavel.dpsmart.R.id.tv_store, info.getStoreName()).setImage(StoresActivity.this.mContext,
                    com.lanlavel.dpsmart.R.id.iv_image, TextUtils.isEmpty(info
                    .getSignInTime()) ? com.lanlavel.dpsmart.R.mipmap.ic_arrow_left
                    : com.lanlavel.dpsmart.R.mipmap.icon_complete);
        }

        @Override
        protected int getItemResId() {
            return com.lanlavel.dpsmart.R.layout.item_nobody_stores;
        }

    }
}
