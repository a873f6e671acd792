/*
 * Shows the alarm records behind one filter: an address, a reason or a time. Intent extras decide
 * which of getAddr, getReason and getTime runs, and whether the screen is in single-store mode (a
 * storeId is present) or store-summary mode. Each request parses its JSON reply into a HomeNewBean
 * in the callback and passes the result to myHandler as a Message: what 2 carries the list and
 * what 1 carries error text. The handler then builds an AddrAdapter on the thread the activity was
 * created on. In summary mode, tapping a row reopens this screen for that store, and the date
 * button reruns the same query for a chosen range.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.example.dialog.DatePickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

public class AlarmReportDetailActivity extends AppCompatActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.group1)
    Group group1;
    @BindView(R.id.group2)
    Group group2;
    @BindView(R.id.list_class)
    TextView listClass;
    private Context mContext;
    private String token;
    private String addr;
    private String areaId;
    private String reason;
    private String reasonId;
    private String role;
    private String storeId;
    private String storeName;
    private String time;
    /**
     * These defaults are replaced in initData by getStringExtra, which gives null when an extra is
     * absent; TextUtils.isEmpty treats null and "" the same.
     */
    private String startTime = "";
    private String endTime = "";
    private Toast mToast;
    /**
     * This flag selects the endpoint, sends store_id, picks the row layout and row contents, and
     * decides whether taps on a row open another screen.
     */
    private boolean isSingle = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_report_detail);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this,R.color.blue);
        mContext = this;
        initData();
    }

    private void initData() {
        // The token comes from the "device" preferences and is "" if none was ever stored.
        SharedPreferences sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        addr = getIntent().getStringExtra("addr");
        areaId = getIntent().getStringExtra("areaId");
        reason = getIntent().getStringExtra("reason");
        reasonId = getIntent().getStringExtra("reasonId");
        role = getIntent().getStringExtra("role");
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        time = getIntent().getStringExtra("time");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // A non-empty storeId means this screen was opened from a summary row, for example storeId
        // "5" makes isSingle true.
        isSingle = !TextUtils.isEmpty(storeId);
        // Visibility is changed only in single mode; otherwise both groups keep the state set in
        // the layout.
        if (isSingle) {
            group1.setVisibility(View.VISIBLE);
            group2.setVisibility(View.GONE);
        }
        // Priority is addr, then reason, then time, and only the first non-empty one sends a
        // request. If all three are empty, no request is made and the list stays empty.
        if (!TextUtils.isEmpty(addr)) {
            tvTitle.setText(addr);
            getAddr();
        } else if (!TextUtils.isEmpty(reason)){
            tvTitle.setText(reason);
            getReason();
            // The reason view in single mode lists places, so the list_class header text is
            // changed to "报警地点".
            if (isSingle)listClass.setText("报警地点");
        } else if(!TextUtils.isEmpty(time)) {
            tvTitle.setText(time);
            getTime();
        }
        // A store name replaces the filter title set above, so a screen opened from a summary row
        // is titled with the store.
        if (isSingle && !TextUtils.isEmpty(storeName)) {
            tvTitle.setText(storeName);
        }
    }

    private void getAddr() {
        // The request filters by areaId, not by addr; addr is used only as the title.
        HttpUtils utils = HttpUtils.with(this).param("token", token).param("areaId", areaId);
        if (isSingle) {
            utils.param("store_id",storeId).url("http://video.vendor.example:8080/a/alarm/details/api/alarm_addr_detail");
        } else {
            utils.url("http://video.vendor.example:8080/a/alarm/details/api/alarm_addr_detail_store");
        }
        // The range is sent only when startTime is non-empty, and endTime is then sent as it is.
        if (!TextUtils.isEmpty(startTime)) {
            utils.param("start_date",startTime).param("end_date",endTime);
        }
        utils.post(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                Gson gson = new Gson();
                Type type = new TypeToken<HomeNewBean<List<AlarmAddreBean>>>(){}.getType();
                HomeNewBean<List<AlarmAddreBean>> bean = gson.fromJson(t,type);
                Message message = Message.obtain();
                // Errcode "0" means success. Errcode "217" is marked in arg1 so the handler shows
                // no toast, and any other code shows errmsg.
                if (bean.getErrcode().equals("0")) {
                    message.what = 2;
                    message.obj = bean.getData();
                } else {
                    message.what = 1;
                    message.obj = bean.getErrmsg();
                    message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                }
                myHandler.sendMessage(message);
            }

            @Override
            public void onFailure(Exception e) {
                // obtainMessage(what, obj) leaves arg1 at 0, so a network failure always shows a
                // toast.
                myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
            }
        });

    }
    /**
     * Same flow as getAddr, but the filter is sent as "time".
     */
    private void getTime() {
        HttpUtils utils = HttpUtils.with(this).param("token", token).param("time", time);

        if (!TextUtils.isEmpty(startTime)) {
            utils.param("start_date",startTime).param("end_date",endTime);
        }
        if (isSingle) {
            utils.param("store_id",storeId).url("http://video.vendor.example:8080/a/alarm/details/api/alarm_time_detail");
        } else {
            utils.url("http://video.vendor.example:8080/a/alarm/details/api/alarm_time_detail_store");
        }
        utils.post(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                Gson gson = new Gson();
                Type type = new TypeToken<HomeNewBean<List<AlarmAddreBean>>>(){}.getType();
                HomeNewBean<List<AlarmAddreBean>> bean = gson.fromJson(t,type);
                Message message = Message.obtain();
                if (bean.getErrcode().equals("0")) {
                    message.what = 2;
                    message.obj = bean.getData();
                } else {
                    message.what = 1;
                    message.obj = bean.getErrmsg();
                    message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                }
                myHandler.sendMessage(message);
            }

            @Override
            public void onFailure(Exception e) {
                myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
            }
        });

    }
    private void getReason() {
        // The server filters by reasonId, sent as alarmReason; the reason text is only used as the
        // title.
        HttpUtils utils = HttpUtils.with(this).param("token", token).param("alarmReason", reasonId);

        if (!TextUtils.isEmpty(startTime)) {
            utils.param("start_date",startTime).param("end_date",endTime);
        }
        if (isSingle) {
            utils.param("store_id",storeId).url("http://video.vendor.example:8080/a/alarm/details/api/alarm_reason_detail");
        } else {
            utils.url("http://video.vendor.example:8080/a/alarm/details/api/alarm_reason_detail_store");
        }
        utils.post(new HttpCallback() {
            @Override
            public void onSuccess(String t) {
                Gson gson = new Gson();
                Type type = new TypeToken<HomeNewBean<List<AlarmAddreBean>>>(){}.getType();
                HomeNewBean<List<AlarmAddreBean>> bean = gson.fromJson(t,type);
                Message message = Message.obtain();
                if (bean.getErrcode().equals("0")) {
                    message.what = 2;
                    message.obj = bean.getData();
                } else {
                    message.what = 1;
                    message.obj = bean.getErrmsg();
                    message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                }
                myHandler.sendMessage(message);
            }

            @Override
            public void onFailure(Exception e) {
                myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
            }
        });

    }
    /**
     * Message 1 shows an error unless arg1 is 217, and message 2 fills the list.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    if (msg.arg1 != 217) {
                        toast(errmsg);
                    }
                    break;
                case 2:
                    // A NullPointerException while building the list is caught and logged, so the
                    // screen stays open with its previous content.
                    try {
                        List<AlarmAddreBean> beans = (List<AlarmAddreBean>) msg.obj;
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

                        // Each successful reply installs a new adapter, so a date-range refresh
                        // replaces the whole list.
                        AddrAdapter adapter = new AddrAdapter(beans);
                        rvList.setLayoutManager(layoutManager);
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Rows in single-store mode are not clickable.
                                if (isSingle) return;
                                // Reopens this screen with every current filter plus the tapped
                                // row's storeId and storeName, which puts the new screen in
                                // single-store mode. The chosen date range is passed on as well.
                                Intent intent = new Intent(mContext, AlarmReportDetailActivity.class);
                                intent.putExtra("role", role);
                                intent.putExtra("reason",reason);
                                intent.putExtra("reasonId",reasonId);
                                intent.putExtra("areaId",areaId);
                                intent.putExtra("addr",addr);
                                intent.putExtra("time",time);
                                intent.putExtra("storeName", beans.get(position).storeName);
                                intent.putExtra("storeId", beans.get(position).storeId);
                                intent.putExtra("startTime",startTime);
                                intent.putExtra("endTime",endTime);
                                mContext.startActivity(intent);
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
     * One Toast is reused, so a new message replaces the visible one instead of waiting behind it.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
    @OnClick({R.id.back, R.id.date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
              break;
            case R.id.date:
                // The month value the picker returns is not used; only the start and end strings
                // matter.
                new DatePickerDialog.Builder(this).setListener(new DatePickerDialog.OnListener() {
                    @Override
                    public void onSelected(String startDate, String endDate, int month) {
                        // The dates are stored before the request so the get method below sends
                        // them; they are also passed along on later row taps.
                        startTime = startDate;
                        endTime = endDate;
                        // This repeats the priority chain from initData, but the storeName title
                        // is not set again here, so after a date is chosen the title shows the
                        // filter value.
                        if (!TextUtils.isEmpty(addr)) {
                            tvTitle.setText(addr);
                            getAddr();
                        } else if (!TextUtils.isEmpty(reason)){
                            tvTitle.setText(reason);
                            getReason();
                            if (isSingle)listClass.setText("报警地点");
                        } else if(!TextUtils.isEmpty(time)) {
                            tvTitle.setText(time);
                            getTime();
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
        }
    }


    /**
     * Gson fills these private fields by name from each entry in data. Single-store rows read
     * alarmTime, content and handleFlag, and summary rows read storeId, storeName, alarmNum and
     * handleNum.
     */
    class AlarmAddreBean {
        private String storeId;
        private String storeName;
        private int alarmNum;
        private int handleNum;
        private String alarmTime;
        private String content;
        private int handleFlag;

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

        public int getAlarmNum() {
            return alarmNum;
        }

        public void setAlarmNum(int alarmNum) {
            this.alarmNum = alarmNum;
        }

        public int getHandleNum() {
            return handleNum;
        }

        public void setHandleNum(int handleNum) {
            this.handleNum = handleNum;
        }

        public String getAlarmTime() {
            return alarmTime;
        }

        public void setAlarmTime(String alarmTime) {
            this.alarmTime = alarmTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getHandleFlag() {
            return handleFlag;
        }

        public void setHandleFlag(int handleFlag) {
            this.handleFlag = handleFlag;
        }
    }
    /**
     * Reads isSingle from the enclosing activity to pick the row layout and which fields to show.
     */
    class AddrAdapter extends BaseAdapter<AlarmAddreBean> {

        public AddrAdapter(List<AlarmAddreBean> datas) {
            super(datas);
        }

        @Override
        protected int getItemResId() {
            // Single-store mode uses the per-alarm row layout, and summary mode uses the per-store
            // layout.
            if(isSingle)return R.layout.item_alarm_report_detail;
            return R.layout.item_alarm_report_detail_stores;
        }

        @Override
        protected void cover(BaseViewHolder holder, AlarmAddreBean data, int position) {
            // Rows are striped: even positions get gray_bg and odd positions are white.
            if ( position % 2 == 0) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_bg));
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
            // The "00" pattern pads the row number, so position 0 shows "01", position 11 shows
            // "12" and position 99 shows "100".
            DecimalFormat df = new DecimalFormat("00");
            holder.setText(R.id.number,df.format(position + 1));
            if (isSingle) {
                // A handleFlag of 0 is shown as "未处理" in colorAccent; any other value is "已处理" in
                // green.
                holder.setText(R.id.status, data.handleFlag == 0 ? "未处理" : "已处理");
                holder.setTextColor(R.id.status, ContextCompat.getColor(mContext, data.handleFlag == 0 ? R.color.colorAccent : R.color.green));
                holder.setText(R.id.list_class, TextUtils.isEmpty(data.content) ? "" : data.content);
                // For a value shaped like "YYYY-MM-DD hh:mm:ss", the space becomes a line break
                // and the first five characters are dropped, which leaves "MM-DD" over "hh:mm:ss".
                holder.setText(R.id.time, data.alarmTime.replace(" ","\n").substring(5));
            } else {
                holder.setText(R.id.store,data.storeName);
                // Shows handled over total, with the handled count in blue; for example, 3 handled
                // of 10 alarms shows "3/10" with the 3 colored.
                holder.setText(R.id.handle,Html.fromHtml("<font color='#149BFA'>"+data.handleNum + "</font>"+"/"+data.alarmNum));
            }
        }
    }
}
