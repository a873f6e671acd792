/*
 * Shows a store's inspection tasks for a day chosen on a calendar. From here the user can open a
 * task, view the execution log, switch store, or open point, route and plan settings from a side
 * drawer. onCreate binds views and reads the saved token; initView sets up the calendar listener
 * and task list and sets date and today to the current day; onResume then loads that day's tasks
 * plus the month's marked days. Both loads are HTTP POSTs whose bodies Gson parses off the main
 * thread and applies on it; their subscriptions live in mDis, which onPause clears. storeId and
 * storeName are passed on to each screen it starts.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.MonthDate;
import com.lanlavel.dpsmart.bean.inspection.InspectionLogBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 巡检主页面
 */
public class InspectionActivity extends AppCompatActivity {

    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_exe_log)
    TextView log;
    @BindView(R.id.bar_tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.setting_point)
    LinearLayout settingPoint;
    @BindView(R.id.setting_path)
    LinearLayout settingPath;
    @BindView(R.id.setting_plan)
    LinearLayout settingPlan;

    private LogAdapter adapter;

    /**
     * Holds the last task list received by getLogList; the item click handler reads from it, so
     * clicked positions match what the adapter was given.
     */
    List<InspectionLogBean> logs;
    private CompositeDisposable mDis;
    private String token;
    private Context mContext;

    /**
     * Both come from the launch intent and may be null; the store picker result and each non-empty
     * task list response can replace them.
     */
    private String storeId, storeName;
    /**
     * date is the selected day as yyyy-MM-dd; today keeps the starting day in the same form, and
     * comparing the two decides the type sent to the execute screen.
     */
    private String date, today;  //选中的时间与当前日期

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inspection);
        ButterKnife.bind(this);
        // Created before any request so getLogList and getMonthDate can add their subscriptions to
        // it.
        mDis = new CompositeDisposable();

        SharedPreferences sharedPreferences = getSharedPreferences("device", MODE_PRIVATE);
        // Empty string when no token was saved; it is sent with every request and passed to the
        // store picker.
        token = sharedPreferences.getString("token", "");

        mContext = this ;

        initTranslucentStatus();
        initView();
        new ViewVisibilityManager(this);
    }

    private void initView() {

        // Shows the current day in the header before any selection; the listener below keeps the
        // header in step with later selections.
        time.setText(String.format("%d年%d月%d日", calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay()));

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                time.setText(String.format("%d年%d月%d日", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
                // Zero-padded, so month 3 and day 7 give a string ending in -03-07, the same form
                // as today, which the item click compares as strings.
                date = String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
                //根据时间获取当天的巡检日志任务列表
                getLogList(date);
            }
        });

        // Read before onResume, so the first requests already carry the store; null when the
        // intent has none.
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");

        if (!TextUtils.isEmpty(storeName)) {
            tvTitle.setText(storeName);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new LogAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // position indexes logs, the same list getLogList hands to the adapter, so row and task
        // match.
        adapter.setOnItemClickListener((view, position) -> {

            String timeRange = String.format("%s~%s",logs.get(position).getExecutionStartTime(),
                    logs.get(position).getExecutionEndTime());
            Intent intent = new Intent(mContext, InspectionExecuteActivity.class);
            intent.putExtra("title", logs.get(position).getName());
            intent.putExtra("id", logs.get(position).getId());
            intent.putExtra("date", date);  //时间
            intent.putExtra("time", timeRange);  //时间
            if (!TextUtils.isEmpty(storeId)) {
                intent.putExtra("storeId",storeId);
                intent.putExtra("storeName",storeName);
            }
            // type 0 marks a task of the starting day, 2 any other selected day.
            if (!today.equals(date)){
                intent.putExtra("type",2);
            }else {
                intent.putExtra("type",0);
            }
            startActivity(intent);
        });


        // Set directly so the first load does not depend on a selection event; onResume uses it
        // for that load.
        date = String.format("%d-%02d-%02d", calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        today = date ;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list and month marks are refreshed after a
        // child screen closes.
        getLogList(date);
        getMonthDate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear disposes pending requests but leaves mDis usable, so onResume can add new ones; a
        // response still in flight at pause is dropped.
        mDis.clear();
    }

    /**
     * Builds a marked day for the CalendarView; the given color and text are shown on that date.
     */
    public Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    public class LogAdapter extends BaseAdapter<InspectionLogBean> {

        public LogAdapter(List<InspectionLogBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_inspection_date;
        }

        @Override
        protected void cover(BaseViewHolder viewHolder, InspectionLogBean item, int position) {

            String state = "" ;
            // Only flags 0, 1 and 9 have a label; any other value leaves the status text empty.
            switch(item.getHandleFlag()){
                case 0:
                    state = "未完成";
                    break;
                case 1:
                    state = "已完成";
                    break;
                case 9:
                    state = "漏巡";
                    break;
            }
            viewHolder.setText(R.id.tv_start_time, item.getExecutionStartTime())
                    .setText(R.id.tv_end_time, item.getExecutionEndTime())
                    .setText(R.id.tvHandleFlag, state)
                    .setText(R.id.tv_plan_name, item.getName())
                    .setText(R.id.tv_user_name, item.getUserName());
        }
    }

    //查询当天的巡检日志
    private void getLogList(String date) {

        // Sends the day to query with token and storeId; the response is parsed on the io
        // scheduler and applied on the main thread.
        mDis.add(HttpUtils.with(this)
                .url("http://video.inspection.example:8080/a/patrol/patrolLog/api/getByDate")
                .param("token", token)
                .param("date", date)
                .param("storeId", storeId)
                .post()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // InspectionLogBean items instead of plain maps.
                    Type type = new TypeToken<HomeNewBean<List<InspectionLogBean>>>() {
                    }.getType();
                    return (HomeNewBean<List<InspectionLogBean>>) new Gson().fromJson(body.string(), type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeNewBean -> {
                    // errcode is compared as a string; any value other than "0" shows the server's
                    // errmsg instead of updating the list.
                    if (homeNewBean.getErrcode().equals("0")) {
                        logs = homeNewBean.getData();
                        // A null data becomes an empty list so the adapter and click handler never
                        // see null; a non-empty list also renames the title from the first task's
                        // store.
                        if ( logs == null ){
                            logs = new ArrayList<>() ;
                        }else if (!logs.isEmpty()) {
                            storeName = logs.get(0).getStoreName();
                            tvTitle.setText(storeName);
                        }
                        adapter.setData(logs);
                    } else
                        toast(homeNewBean.getErrmsg());
                }, throwable -> {
                    // Network and parsing errors end here and only show a toast; the list keeps
                    // its previous content.
                    throwable.printStackTrace();
                    toast("网络请求失败");
                }));
    }

    //查询当前月的有巡检任务的列表
    private void getMonthDate() {

        mDis.add(HttpUtils.with(this)
                .url("http://video.inspection.example:8080/a/patrol/patrolLog/api/getMonthDate")
                .param("token", token)
                .param("month", calendarView.getCurYear() + "-" + calendarView.getCurMonth())
                .param("storeId", storeId)
                .post()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    Type type = new TypeToken<HomeNewBean<List<MonthDate>>>() {
                    }.getType();
                    return (HomeNewBean<List<MonthDate>>) new Gson().fromJson(body.string(), type);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeNewBean -> {
                    if (homeNewBean.getErrcode().equals("0")) {

                        List<MonthDate> monthDates = homeNewBean.getData();
                        if (monthDates == null) {
                            return;
                        }
                        Map<String, Calendar> map = new HashMap<>();
                        int year, month, day;

                        // Only days with a plan become marks; each date string is split on '-'
                        // into year, month and day.
                        for (MonthDate date : monthDates) {
                            if (date.isHasPlan()) {
                                String[] time = date.getDate().split("-");
                                year = Integer.valueOf(time[0]);
                                month = Integer.valueOf(time[1]);
                                day = Integer.valueOf(time[2]);

                                // Keyed by the Calendar's toString, so a date listed twice keeps
                                // one mark; two equal Calendar objects are built, one for the key
                                // and one for the value.
                                map.put(getSchemeCalendar(year, month, day, Color.GRAY, "班").toString(),
                                        getSchemeCalendar(year, month, day, Color.GRAY, "班"));
                            }
                        }

                        // Replaces the marks shown on the calendar with this month's set.
                        calendarView.setSchemeDate(map);
                    } else
                        toast(homeNewBean.getErrmsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("网络请求失败");
                }));
    }

    private Toast mToast;

    /**
     * Reuses one Toast so a new message replaces the one on screen rather than queuing behind it.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(InspectionActivity.this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * On KitKat the status bar becomes translucent; on Lollipop and later that flag is cleared
     * again, content is laid out under the bar, and the window paints the bar in the app's blue
     * color.
     */
    private void initTranslucentStatus() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue));
        }
    }

    @OnClick({R.id.tv_exe_log, R.id.ll_title, R.id.setting_point, R.id.setting_path, R.id.setting_plan, R.id.bar_iv_back, R.id.menu})
    public void onViewClicked(View view) {

        Intent intent = new Intent();

        // The shared Intent is filled only by the branches that start a screen; back and menu
        // never use it.
        switch (view.getId()) {

            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.menu:

                // Toggles the right-hand (END) drawer that holds the settings entries.
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }

                break;
            case R.id.tv_exe_log:
                intent.setClass(mContext, InspectionLogActivity.class);

                if (!TextUtils.isEmpty(storeId)) {
                    intent.putExtra("storeId",storeId);
                    intent.putExtra("storeName",storeName);
                }

                startActivity(intent);
                break;
            case R.id.ll_title:
                intent.setClass(mContext, AllStoreListActivity.class);
                intent.putExtra("token", token);
                // Request code 4 is matched in onActivityResult, which acts only when the picker
                // returns result code 2.
                startActivityForResult(intent, 4);
                break;
            case R.id.setting_point:
                intent.setClass(mContext, InspectionPointSettingActivity.class);
                if (!TextUtils.isEmpty(storeId)) {
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("storeName", storeName);
                }
                startActivity(intent);
                // The drawer is closed after starting the settings screen so it is shut when the
                // user comes back.
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.setting_path:
                intent.setClass(mContext, InspectionRouteCreateActivity.class);
                if (!TextUtils.isEmpty(storeId)) {
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("storeName", storeName);
                }
                startActivity(intent);
                drawerLayout.closeDrawer(Gravity.END);
                break;
            case R.id.setting_plan:
                intent.setClass(mContext, InspectionPlanActivity.class);
                if (!TextUtils.isEmpty(storeId)) {
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("storeName", storeName);
                }
                startActivity(intent);
                drawerLayout.closeDrawer(Gravity.END);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancelled picker, leaves the store unchanged.
        if (resultCode == 2) {
            switch (requestCode) {

                case 4:
                    //选中以后返回当前界面，并根据门店ID请求当天的巡检任务
                    if (data != null) {
                        storeId = data.getStringExtra("storeId");
                        storeName = data.getStringExtra("storeName");
                        tvTitle.setText(storeName);

                        // Reloads the selected day for the new store; onResume, which Android runs
                        // after this callback, loads the list and month marks again with the new
                        // storeId.
                        getLogList(date);
                    }
                    break;
            }
        }
    }
}
