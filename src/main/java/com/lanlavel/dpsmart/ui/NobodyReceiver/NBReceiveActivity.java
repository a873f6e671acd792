/*
 * Shows a month calendar marking days that have plans, plus a list of the plans for the selected
 * day, both fetched from an HTTP API with the stored token. initView binds the views, wires the
 * toolbar drawer toggle, the calendar selection and the list, and records the starting date.
 * onResume reloads the month markers and the day's plans each time the screen returns. Network
 * callbacks never touch views: they parse the JSON with Gson and post a Message to myHandler,
 * whose what field selects a toast (1), the month markers (2) or the plan list (3). The date field
 * is shared by the calendar listener, onResume and the item click.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.MonthDate;
import com.lanlavel.dpsmart.bean.nobody.NoBodyPlan;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NBReceiveActivity extends BaseActivity {

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_exe_log)
    TextView tvExeLog;
    @BindView(R.id.setting_pwd)
    LinearLayout settingPwd;
    @BindView(R.id.for_help)
    LinearLayout forHelp;
    /**
     * Selected day in year-month-day form with unpadded numbers, as built by String.format with
     * %d, so day five of month three appears as 3-5 after the year.
     */
    private String date;
    /**
     * Set once in initView and never changed; the item click compares it with date to tell whether
     * the viewed day is the starting day.
     */
    private String today;
    private NoBodyAdapter mAdapter;
    /**
     * Last plan list the handler applied to the adapter; item clicks index into it by adapter
     * position, so it must match the adapter data.
     */
    private List<NoBodyPlan> planList;
    private String storeId;
    private String storeName;

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can update
     * views for results posted from network callbacks.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String s = (String) msg.obj;
                    // The request methods set arg1 to 217 only when the server error code is 217;
                    // those errors are not toasted.
                    if (msg.arg1 != 217) {
                        toast(s);
                    }
                    break;
                case 2:
                    List<MonthDate> monthDateList = (List<MonthDate>) msg.obj;
                    if (monthDateList == null) return;
                    Map<String, Calendar> map = new HashMap<>();
                    for (MonthDate monthDate : monthDateList) {
                        if (!monthDate.isHasPlan()) {
                            continue;
                        }
                        // Each server date is split on '-' and its three parts parsed as integers,
                        // so a zero-padded month or day loses its leading zero.
                        String[] date = monthDate.getDate().split("-");
                        int year = Integer.valueOf(date[0]);
                        int month = Integer.valueOf(date[1]);
                        int day = Integer.valueOf(date[2]);
                        // Keyed by the string form of an identical Calendar; two equal objects are
                        // built, one as the key source and one as the stored value.
                        map.put(getSchemeCalendar(year, month, day, Color.GRAY, "班").toString(),
                                getSchemeCalendar(year, month, day, Color.GRAY, "班"));
                    }
                    // Replaces all markers with only the days in this response whose hasPlan flag
                    // is set.
                    calendarView.setSchemeDate(map);

                    break;

                case 3:
                    planList = (List<NoBodyPlan>) msg.obj;
                    // A null list, either from the server or from the failure path's clearing
                    // message, empties the adapter instead of leaving the previous day's plans
                    // shown; planList itself stays null.
                    if (planList == null) {
                        mAdapter.setData(new ArrayList<>());
                        return;
                    }
                    mAdapter.setData(planList);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        toolbar.setTitle("夜间送货排班表");
        toolbar.inflateMenu(R.menu.toolbar_menu_draw);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Only the choose item toggles the end drawer; returning true marks every menu click as
        // handled.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.choose) {
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
            }
            return true;
        });
        // The label uses the localized display format, while date keeps the hyphenated form that
        // is sent to the API.
        time.setText(String.format("%d年%d月%d日", calendarView.getCurYear(),
                calendarView.getCurMonth(), calendarView.getCurDay()));
        date = (String.format("%d-%d-%d", calendarView.getCurYear(),
                calendarView.getCurMonth(), calendarView.getCurDay()));
        today = date;
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {


            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                time.setText(String.format("%d年%d月%d日", calendar.getYear(),
                        calendar.getMonth(), calendar.getDay()));
                // date is updated before the fetch, so later item clicks and the next onResume use
                // the newly selected day.
                date = String.format("%d-%d-%d", calendar.getYear(),
                        calendar.getMonth(), calendar.getDay());
                getDayPlanList(date);


            }
        });
        // storeId and storeName are used only as extras forwarded to PostLogActivity.
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoBodyAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((itemView, position) -> {
            Intent intent = new Intent(this, StoresActivity.class);
            // position indexes planList, the list last set on the adapter by the handler.
            intent.putExtra("planId", planList.get(position).getId());
            // type 2 is sent for any day other than the starting day, and 0 for that day itself.
            if (!today.equals(date)) {//如果不是当天
                intent.putExtra("type", 2);
            } else {
                intent.putExtra("type", 0);
            }
            startActivity(intent);
        });
        isPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means a return from a child screen shows current markers and
        // plans for the selected day.
        getMonthDay();
        getDayPlanList(date);
    }

    private void isPermission() {
        // Asks for coarse location; both callbacks are empty, so the result does not change
        // anything on this screen.
        XXPermissions.with((Activity) mContext)
                // 请求定位权限
                .constantRequest()
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {


                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
    }

    @OnClick({R.id.tv_exe_log, R.id.setting_pwd, R.id.for_help})
    public void onViewClicked(View view) {
        // The drawer closes for all three items, including help, which does nothing else.
        drawerLayout.closeDrawer(GravityCompat.END);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_exe_log:
                intent.setClass(this, PostLogActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                startActivity(intent);
                break;
            case R.id.setting_pwd:
                intent.setClass(this, ChangePwdActivity.class);
                startActivity(intent);

                break;

            case R.id.for_help:

                break;
        }
    }

    private void getMonthDay() {
        HttpUtils
                .with(this)
                .url("http://video.vendor.example:8080/a/door/door/api/getDgpMonthDate")
                .param("token", token)
                .param("month", calendarView.getCurYear() + "-" + calendarView.getCurMonth())
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String res) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<List<MonthDate>>>() {
                        }.getType();
                        HomeNewBean<List<MonthDate>> homeNewBean = gson.fromJson(res, type);
                        Message msg = Message.obtain();
                        // Error code "0" means success; any other code turns into a toast of the
                        // server's message.
                        if (homeNewBean.getErrcode().equals("0")) {
                            msg.what = 2;
                            msg.obj = homeNewBean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = homeNewBean.getErrmsg();
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(msg);

                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        // A transport failure shows a fixed message and leaves the existing
                        // markers unchanged.
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                });


    }

    private void getDayPlanList(String date) {
        HttpUtils
                .with(this)
                .url("http://video.vendor.example:8080/a/door/door/api/getCurUserPlan")
                .param("token", token)
                .param("date", date)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String res) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<List<NoBodyPlan>>>() {
                        }.getType();
                        HomeNewBean<List<NoBodyPlan>> homeNewBean = gson.fromJson(res, type);
                        Message msg = Message.obtain();
                        if (homeNewBean.getErrcode().equals("0")) {
                            msg.what = 3;
                            msg.obj = homeNewBean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = homeNewBean.getErrmsg();
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(msg);


                    }


                    @Override
                    public void onFailure(Exception e) {
                        // On failure the list is cleared first, so the previous day's plans do not
                        // stay visible, and then the error toast is posted; the handler processes
                        // both in the order they were sent.
                        Message clear = Message.obtain();
                        clear.what = 3;
                        clear.obj = null;
                        myHandler.sendMessage(clear);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nobody_home;
    }

    /**
     * Builds a Calendar that carries only the date and the scheme color and text, which is what
     * the month marker map needs.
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

    public class NoBodyAdapter extends BaseAdapter<NoBodyPlan> {


        public NoBodyAdapter(List<NoBodyPlan> data) {
            super(data);

        }

        @Override
        protected void cover(BaseViewHolder holder, NoBodyPlan noBodyPlan, int position) {
            // The execution time is split on '-' into start and end, so a value such as
            // 22:00-06:00 shows 22:00 and 06:00.
            String[] strings = noBodyPlan.getExecutionTime().split("-");
            holder.setText(R.id.name, noBodyPlan.getUserName())
                    .setText(R.id.tv_start_time, strings[0])
                    .setText(R.id.tv_end_time, strings[1])
                    .setText(R.id.tv_plan_name, noBodyPlan.getName())
                    .setText(R.id.tv_store_num, noBodyPlan.getStoreNum() + "家店");
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_nobody;
        }
    }


}
