/*
 * Shows one store's completed inspection records for a date range, split into a qualified list and
 * an unqualified list. Each list is a RecyclerView under a header that hides or shows it. onCreate
 * reads the token from preferences and the range and store id from the intent extras, builds both
 * adapters on empty lists, then posts a form request on a background thread. The worker parses the
 * reply and passes the StoreCheck or an error text to myHandler, which updates the adapters or
 * shows a toast on the main thread. Tapping a row opens CheckdetialActivity for that row's catalog
 * id.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.StoreListCheckAdapter;
import com.lanlavel.dpsmart.bean.QualifiedList;
import com.lanlavel.dpsmart.bean.StoreCheck;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 已完成的计划
 */
public class StoreListCheckedActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.recyclerView_check_list)
    RecyclerView recyclerView_check_list;
    @BindView(R.id.recyclerView_unCheck_list)
    RecyclerView recyclerView_unCheck_list;
    @BindView(R.id.tv_time_check)
    TextView tv_time_check;
    @BindView(R.id.tv_time_uncheck)
    TextView tv_time_uncheck;
    @BindView(R.id.rel_qualifiedList)
    RelativeLayout rel_qualifiedList;
    @BindView(R.id.rel_unQualifiedList)
    RelativeLayout rel_unQualifiedList;
    private Toast mToast;
    private Context mContext;
    private String token;
    /**
     * Replaced in initView by the launching intent's values before any request is built.
     */
    private String startTime = "2018-1-17";
    private String endTime = "2019-1-17";
    private String storeId;
    private SharedPreferences sp;
    private StoreCheck storeCheck;
    private ArrayList<QualifiedList> qualifiedList;
    private ArrayList<QualifiedList> unQualifiedList;
    private boolean unQualift = true; //不合格的list是否展开
    private boolean qualift = true;    //合格的list是否展开
    private StoreListCheckAdapter qualifiedAdapter, unQualifiedAdapter;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views. A what of 1 carries an error text and a what of 2 carries a parsed StoreCheck.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    // An arg1 of 217 marks the server error code that the worker tags for silence.
                    // The network-failure message leaves arg1 at 0, so it is always shown.
                    if (msg.arg1 != 217) {
                        toast(errmsg);
                    }
                    break;
                case 2:
                    // Both list fields are replaced here, and the row click listeners read these
                    // fields by position.
                    storeCheck = (StoreCheck) msg.obj;
                    qualifiedList = storeCheck.getQualifiedList();
                    unQualifiedList = storeCheck.getUnQualifiedList();
                    // A null list from the reply leaves that adapter showing its previous items.
                    if (qualifiedList != null) {
                        qualifiedAdapter.setList(qualifiedList);
                    }
                    if (unQualifiedList != null) {
                        unQualifiedAdapter.setList(unQualifiedList);
                    }
                    break;
                default:
                    break;
            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_checked_list);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();
        getStoreList();
    }

    private void initView() {
        // Empty lists give the adapters something to hold until the reply arrives.
        qualifiedList = new ArrayList<QualifiedList>();
        unQualifiedList = new ArrayList<QualifiedList>();
        token = sp.getString("token", "");
        Intent intent = getIntent();

        // The range and store id come from the launching intent; they feed both labels, the
        // request, and every detail screen opened below.
        startTime = intent.getExtras().getString("startTime");
        endTime = intent.getExtras().getString("endTime");
        storeId = intent.getExtras().getString("storeId");
        // Both headers show the same range, with the start and end times joined by a double dash.
        tv_time_uncheck.setText(startTime + "——" + endTime);
        tv_time_check.setText(startTime + "——" + endTime);
        //合格
        qualifiedAdapter = new StoreListCheckAdapter(mContext, qualifiedList, 1);
        recyclerView_check_list.setAdapter(qualifiedAdapter);
        recyclerView_check_list.setNestedScrollingEnabled(false);  //使滑动更流畅
        recyclerView_check_list.setLayoutManager(new LinearLayoutManager(mContext));
        // postion indexes qualifiedList as it stands at click time, after handleMessage may have
        // replaced it.
        qualifiedAdapter.setOnItemClickListener(new com.lanlavel.dpsmart.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent();
                intent.setClass(mContext, CheckdetialActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("storeId", storeId);
                intent.putExtra("catalogId", qualifiedList.get(postion).getCatalogId());
                startActivity(intent);
            }
        });
        //未合格
        unQualifiedAdapter = new StoreListCheckAdapter(mContext, unQualifiedList, 0);
        recyclerView_unCheck_list.setAdapter(unQualifiedAdapter);
        recyclerView_unCheck_list.setNestedScrollingEnabled(false);  //使滑动更流畅
        recyclerView_unCheck_list.setLayoutManager(new LinearLayoutManager(mContext
        ));
        unQualifiedAdapter.setOnItemClickListener(new com.lanlavel.dpsmart.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent();
                intent.setClass(mContext, CheckdetialActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("storeId", storeId);
                intent.putExtra("catalogId", unQualifiedList.get(postion).getCatalogId());
                startActivity(intent);
            }
        });
    }

    /**
     * Each header tap flips its flag and its list's visibility together, so successive taps
     * alternate between hiding and showing.
     */
    @OnClick({R.id.iv_back, R.id.rel_qualifiedList, R.id.rel_unQualifiedList})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rel_qualifiedList:
                if (qualift) {
                    qualift = false;
                    recyclerView_check_list.setVisibility(View.GONE);
                } else {
                    qualift = true;
                    recyclerView_check_list.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rel_unQualifiedList:
                if (unQualift) {
                    unQualift = false;
                    recyclerView_unCheck_list.setVisibility(View.GONE);
                } else {
                    unQualift = true;
                    recyclerView_unCheck_list.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sends the token, date range and store id as a form POST. The blocking execute call runs on a
     * new thread because network calls are not allowed on the main thread.
     */
    private void getStoreList() {
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("beginDate", startTime)
                .add("endDate", endTime)
                .add("storeId", storeId)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.host.example:8080/a/patrol/patrolRecord/api/getRecordItems")
                .post(formBody)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status is turned into an IOException, so it reaches the catch
                    // below and shows the generic failure text.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String responseBody = response.body().string();
                    Gson gson = new Gson();
                    // Asks for the wrapper type parameterised with StoreCheck so that the data
                    // handed to handleMessage can be cast to StoreCheck.
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, StoreCheck.class);
                    HomeNewBean storeCheckBean = gson.fromJson(responseBody, type);
                    // An errcode of "0" means success, and its data goes to the handler as a what
                    // of 2.
                    if (storeCheckBean.getErrcode().equals("0")) {
                        Message msg = Message.obtain();
                        msg.what = 2;
                        msg.obj = storeCheckBean.getData();
                        // A delay of 0 queues the message like sendMessage; views are touched only
                        // once the handler runs on the main thread.
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        String errmsg = storeCheckBean.getErrmsg();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = errmsg;
                        // Only error code 217 sets arg1, which lets handleMessage skip its toast.
                        msg.arg1 = "217".equals(storeCheckBean.getErrcode()) ? 217 : 0;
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
     * Creates one Toast on first use, then only updates its text and duration, so a new message
     * replaces the one on screen.
     */
    private void toast(String toasttext) {
        if (mToast == null) {
            mToast = Toast.makeText(this, toasttext, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(toasttext);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
