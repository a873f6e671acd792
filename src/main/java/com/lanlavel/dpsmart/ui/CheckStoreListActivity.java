/*
 * Shows one catalog item's check statistics for a single store over a date range, with a list of
 * per-record rows below. onCreate binds the views and reads the token from the "device"
 * preferences. initView then takes the range, catalog id, store id and store name from the
 * launching intent, and getStoreList posts them to the server. The HTTP callback never touches
 * views: it turns the response into a Message for myHandler, which fills the summary labels and
 * replaces the adapter's list, or shows an error toast. Tapping a row that has an event record id
 * opens AgencyDetialActivity for that record.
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
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.CheckStoreListAdapter;
import com.lanlavel.dpsmart.bean.CheckStoreBean;
import com.lanlavel.dpsmart.bean.ItemDetailVoList;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CheckStoreListActivity extends AppCompatActivity {
    private Context mContext;
    private SharedPreferences sp;
    private CheckStoreListAdapter adapter;
    /**
     * Backs the adapter. It starts empty in initView and is replaced by the response's list when
     * data arrives, and row clicks index into whichever list this field holds at that moment.
     */
    private List<ItemDetailVoList> itemDetailVoLists;

    @BindView(R.id.recyclerView_check_store_list)
    RecyclerView recyclerView_check_store_list;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_detail)
    TextView tv_detail;

    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_storeCount_num)
    TextView tv_storeCount_num;
    @BindView(R.id.tv_itemCount_num)
    TextView tv_itemCount_num;
    @BindView(R.id.tv_failCount_num)
    TextView tv_failCount_num;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    private Toast mToast;
    private String token;
    /**
     * The last successfully parsed payload, which stays null until a success message has been
     * handled.
     */
    private CheckStoreBean checkStoreBean;
    private String catalogId;
    /**
     * Overwritten in initView by the intent extras, so these initial values only matter before
     * onCreate runs.
     */
    private String storeId = "";
    private String storeName = "";
    private String startTime = "2018-1-17";
    private String endTime = "2019-1-17";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_store_list);
        // Binding must come before initView, which writes to the bound TextViews and RecyclerView
        // straight away.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        initView();
        // initView must run first so that the token, the range and the ids are set before they are
        // sent as request parameters.
        getStoreList();
    }

    private void initView() {
        itemDetailVoLists = new ArrayList<>();

        // An empty string is used when no token was saved. The token is also forwarded to the
        // detail screen on a row click.
        token = sp.getString("token", "");

        Intent intent_receive = getIntent();
        // getExtras is dereferenced directly, so the launching intent must carry extras. getString
        // returns null for any key that is missing.
        startTime = intent_receive.getExtras().getString("startTime");
        endTime = intent_receive.getExtras().getString("endTime");
        catalogId = intent_receive.getExtras().getString("catalogId");
        storeId = intent_receive.getExtras().getString("storeId");
        storeName = intent_receive.getExtras().getString("storeName");

        // Shows the start and end joined by a double dash. A missing extra appears in the label as
        // the text null.
        tv_time.setText(startTime + "——" + endTime);
        tv_store_name.setText(storeName);

        // The adapter gets the same list instance the click listener reads, until the handler
        // replaces the field.
        adapter = new CheckStoreListAdapter(mContext, itemDetailVoLists);
        recyclerView_check_store_list.setAdapter(adapter);
        recyclerView_check_store_list.setLayoutManager(new LinearLayoutManager(mContext));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows without an event record id do nothing when tapped. The type value and the
                // token are passed on to the detail screen unchanged.
                if (itemDetailVoLists.get(position).getEventRecId() != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, AgencyDetialActivity.class);
                    intent.putExtra("agentId", itemDetailVoLists.get(position).getEventRecId());
                    intent.putExtra("type", 2);
                    intent.putExtra("token", token);
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        // Only the back view is bound to this method, so any other id falls through without any
        // action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Posts the token, the range, the catalog id and the store id through HttpUtils. Both outcomes
     * are routed through myHandler, so the views are only updated on the handler's thread.
     */
    private void getStoreList() {
        Log.v("zk", "beginDate = " + startTime);
        Log.v("zk", "endDate = " + endTime);
        Log.v("zk", "catalogId = "+ catalogId);
        Log.v("zk", "storeId = "+ storeId);
        HttpUtils.with(this)
                .url("http://server.example:8080/a/patrol/patrolRecord/api/scoreItemDetail")
                .param("token", token)
                .param("beginDate", startTime)
                .param("endDate", endTime)
                .param("catalogId", catalogId)
                .param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // Parses the response envelope with CheckStoreBean as its data type. An
                        // errcode of "0" counts as success.
                        HomeNewBean<CheckStoreBean> bgJson = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, CheckStoreBean.class));
                        String errCode = bgJson.getErrcode();

                        if (errCode.equals("0")) {
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = bgJson.getData();
                            // The what codes used by myHandler: 2 carries the CheckStoreBean
                            // payload, and 1 carries an error text.
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            String msg = bgJson.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = msg;
                            // arg1 becomes 217 only for errcode "217", which tells the handler to
                            // suppress the toast. Any other failure code gives 0, and its message
                            // is shown.
                            message.arg1 = "217".equals(bgJson.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message message = Message.obtain();
                        message.what = 1;
                        // A transport failure uses what 1 and leaves arg1 at 0 from
                        // Message.obtain, so this fixed message is always shown as a toast.
                        message.obj = "网络请求失败";
                        myHandler.sendMessageDelayed(message, 0);
                    }
                });
    }

    /**
     * Created during field initialization on the activity's thread, so handleMessage runs on the
     * main looper and may touch views.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        toast(result);
                    }
                    break;
                case 2:
                    // A NullPointerException, for example from a null payload, stops the updates
                    // at that point and is only logged. Labels already set keep their new values.
                    try {
                        checkStoreBean = (CheckStoreBean) msg.obj;
                        tv_detail.setText(checkStoreBean.getItemName());
                        // The score is shown with a percent sign, so a score of 85 displays as
                        // "85%".
                        tv_score.setText(checkStoreBean.getScore() + "%");
                        // Concatenating with "" turns the count into text. Passing an int directly
                        // to setText would be read as a string resource id.
                        tv_storeCount_num.setText(checkStoreBean.getStoreCount() + "");
                        tv_itemCount_num.setText(checkStoreBean.getItemCount() + "");
                        tv_failCount_num.setText(checkStoreBean.getFailCount() + "");
                        itemDetailVoLists = checkStoreBean.getItemDetailVoList();
                        // A null list in the response leaves the adapter showing its previous
                        // rows.
                        if (itemDetailVoLists != null) {
                            adapter.setList(itemDetailVoLists);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    /**
     * Reuses one Toast, so a new message replaces the text on screen instead of queuing behind the
     * previous one.
     */
    private void toast(String str) {
        if (mToast == null) {
            mToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
