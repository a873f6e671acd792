/*
 * Shows four alarm statistics charts, fetched from the server with the saved token, and lets the
 * user open per-row details. On creation the charts are styled and five POST requests start, each
 * on its own worker thread: one for the user's role and four for the statistics. Each worker
 * parses the JSON reply with Gson and posts the result or an error to myHandler, which redraws the
 * matching chart and list on the thread that created the activity. Replies can arrive in any
 * order. The role is kept in a field and read later by the row adapters and the detail intents.
 * Picking a date range or an interval in a dialog re-runs only the matching request.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AlarmReportLocationAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.fragment.ReportFragment;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.ChartMarkerView;
import com.example.dialog.DatePickerDialog;
import com.example.dialog.PickerNumDialog;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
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
 * 报警报告
 */
public class AlarmReportActivity extends AppCompatActivity {
    /**
     * Bound by ButterKnife.bind in onCreate and null before that call, so initView and every
     * handler case that touches a chart or list relies on bind having run first.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.store)
    ImageView store;
    @BindView(R.id.num_chart)
    CombinedChart numChart;
    @BindView(R.id.location_list)
    RecyclerView location_list;
    @BindView(R.id.location_chart)
    PieChart locationChart;
    @BindView(R.id.date_chart)
    PieChart dateChart;
    @BindView(R.id.date_list)
    RecyclerView dateList;
    @BindView(R.id.reason_chart)
    PieChart reasonChart;
    @BindView(R.id.reason_list)
    RecyclerView reasonList;

    /**
     * Kept so the anonymous listeners and the marker view can reach the activity without
     * qualifying this.
     */
    private Context mContext;
    /**
     * Preferences file "device", opened in onCreate before initOther reads the token from it.
     */
    private SharedPreferences sp;
    private String token;
    private String role;                                     //用户角色码
    /**
     * One palette filled once by initColors. The same list goes to every pie data set and every
     * row adapter, so both draw from the same colours.
     */
    private ArrayList<Integer> colors;
    /**
     * Kept as a single instance so that repeated errors replace the shown text instead of stacking
     * one toast after another.
     */
    private Toast mToast;
    private DeviceManager dm;

    /**
     * The order matters: the layout must be set before ButterKnife binds views, and sp must exist
     * before initOther reads the token.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_report);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.passengerflow);
        mContext = this;
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        // initView styles the empty charts and builds colors before any reply can reach the
        // handler, because showData and showRecycler read colors.
        initView();
        initOther();
    }


    /**
     * Applies the fixed chart styling and the palette, then makes the back icon close the
     * activity.
     */
    private void initView() {
        initChart(numChart);
        initPieChart(locationChart);
        initPieChart(dateChart);
        initPieChart(reasonChart);
        // Must run before the first statistics reply is handled, since showData passes colors
        // straight to the pie data set.
        initColors();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the token and fires all five requests at once, without waiting for any of them, so the
     * chart and list updates come back through myHandler in whatever order the server answers.
     */
    private void initOther() {
        // If no token was saved, "" is sent as the token form field.
        token = sp.getString("token", "");
        // The role reply sets the role field in handler case 2. A list reply handled earlier
        // passes whatever role holds at that moment, null if none, to its adapter.
        getRole();
        // Null dates mean no start_date or end_date field is added, so the first load sends only
        // the token. The time request also gets a null interval, so no interval field is added.
        getAlarmAnalyze(null, null);
        getAlarmAddrAnalyze(null, null);
        getAlarmTimeAnalyze(null, null, null);
        getAlarmReasonAnalyze(null, null);
    }

    /**
     * Concatenates five ColorTemplate palettes plus holo blue into one list. When a pie has more
     * slices than colours, the chart library reuses colours by wrapping the slice index modulo the
     * list size.
     */
    private void initColors() {
        colors = new ArrayList<>();
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());
    }

    /**
     * Shared styling for the combined bar and line chart: no description, a bottom x axis without
     * grid lines, a hidden left axis that starts at 0, no right axis, and a horizontal legend
     * above the plot.
     */
    private void initChart(BarLineChartBase chart) {
        Description desc = chart.getDescription();
        desc.setEnabled(false);
        // Double-tap zoom is turned off. Pinch and drag stay at the chart's defaults.
        chart.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.GRAY);

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);
        // Five label positions with forced set to false, so the axis may round them to tidy
        // values. The labels are hidden on the next line anyway.
        yAxisLeft.setLabelCount(5, false);
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setDrawAxisLine(false);
        // Fixing the minimum at 0 makes every bar grow from zero, so a store with 2 alarms shows a
        // bar 2 units tall and not one clipped by an auto-scaled minimum.
        yAxisLeft.setAxisMinimum(0);

        YAxis yAxisRight = chart.getAxisRight();
        // Only the left axis scales the data, so the right one is disabled rather than just
        // hidden.
        yAxisRight.setEnabled(false);

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // The legend sits outside the plot area, so the "本月报警数" and "本月消警数" entries never cover
        // the bars.
        legend.setDrawInside(false);
        legend.setTextSize(14f);
        legend.setTextColor(Color.GRAY);
    }

    /**
     * Styling shared by all three pies: percent values, no hole or centre text, no legend, and no
     * touch handling.
     */
    private void initPieChart(PieChart chart) {
        // The chart turns each slice into its share of the total. With alarm counts 3 and 1 the
        // slices show 75 and 25, and PercentFormatter in showData adds the percent sign.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);

        chart.setDrawCenterText(false);
        // Disabling the hole turns the chart into a full pie. The radius is also set to 0 for the
        // same effect.
        chart.setDrawHoleEnabled(false);
        chart.setHoleRadius(0f);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        //不可滑动
        chart.setTouchEnabled(false);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's looper, the UI thread. That is what lets the worker threads hand results here and
     * have views touched only on the UI thread.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes used: 1 is an error text, 2 is the role string, 3 is the alarm and handled
            // counts per store, 4 is the location breakdown, 5 is the time breakdown, 6 is the
            // reason breakdown.
            switch (msg.what) {
                // msg.obj is the server's errmsg or the fixed network-failure text. arg1 is 217
                // only when the server's errcode was "217", and 0 otherwise.
                case 1:
                    String errMsg = (String) msg.obj;
                    // error code 217 is not shown to the user
                    if (msg.arg1 != 217) {
                        toast(errMsg);
                    }
                    break;
                case 2:
                    // Stored for later use by showRecycler and the detail intents. It does not
                    // redraw anything already shown.
                    role = (String) msg.obj;
                    if (role == null) {
                        return;
                    }
                    break;
                // Builds one bar per list element for the alarm count and one line point for the
                // handled count, both at x equal to the element's index, so bar and point of the
                // same store line up.
                case 3:
                    try {
                        List<ReportFragment.AlarmAnalyze> aaList = (List<ReportFragment.AlarmAnalyze>) msg.obj;
                        // A reply whose data field is absent or null leaves the current chart as
                        // it is.
                        if (aaList == null)
                            return;

                        List<Entry> handleNumList = new ArrayList<>();
                        List<BarEntry> alarmNumList = new ArrayList<>();
                        List<String> xVal = new ArrayList<>();
                        // Example: two stores with alarm/handled counts 5/3 and 2/2 give bars of
                        // height 5 at x=0 and 2 at x=1, and line points (0,3) and (1,2).
                        for (int i = 0; i < aaList.size(); i++) {
                            Entry handle = new Entry(i, aaList.get(i).getHandleNum());
                            BarEntry alarm = new BarEntry(i, aaList.get(i).getAlarmNum());
                            handleNumList.add(i, handle);
                            alarmNumList.add(alarm);
                            xVal.add(i, aaList.get(i).getAlarmNum() + "");
                        }

                        // The line goes in its own LineData and the bars in a BarData. Both are
                        // merged into one CombinedData below, because a CombinedChart takes one
                        // data object per chart type.
                        LineDataSet handleLine = new LineDataSet(handleNumList, "本月消警数");
                        handleLine.setLineWidth(1f);
                        handleLine.setColor(Color.YELLOW);
                        handleLine.setDrawValues(false);

                        LineData lineData = new LineData();
                        lineData.addDataSet(handleLine);

                        BarDataSet barSet;
                        barSet = new BarDataSet(alarmNumList, "本月报警数");
                        barSet.setColor(Color.BLUE);
                        barSet.setDrawValues(false);
                        BarData data = new BarData();
                        data.addDataSet(barSet);

                        // A new marker is built on every reply. Its callback reads aaList by index
                        // and returns the store name, alarm count and handled count as strings.
                        ChartMarkerView mv = new ChartMarkerView(mContext, R.layout.view_chart_marker);
                        mv.setChartView(numChart);
                        mv.setMarkerData(new ChartMarkerView.OnSetMarkerData() {
                            @Override
                            public String[] getData(int i) {
                                return new String[]{aaList.get(i).getStoreName(),
                                        aaList.get(i).getAlarmNum() + "",
                                        aaList.get(i).getHandleNum() + ""};
                            }
                        });
                        numChart.setMarker(mv);

                        // Two setData calls on the CombinedData fill different slots, bars and
                        // line, so the second does not replace the first.
                        CombinedData cd = new CombinedData();
                        cd.setData(data);    //柱状
                        cd.setData(lineData);    //曲线

                        // Setting new data replaces any earlier reply's chart. animateX replays
                        // the 500 ms reveal each time.
                        numChart.setData(cd);
                        numChart.animateX(500);
                        XAxis xAxis = numChart.getXAxis();
                        // The x values are only list indices and carry no meaning for the user, so
                        // the axis is hidden and the store name is shown through the marker
                        // instead.
                        xAxis.setEnabled(false);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Location breakdown: the pie and the list share one list, so slice i, row i and
                // the intent for row i all refer to the same element.
                case 4:
                    try {
                        List<AlarmAddrBean> alocList = (List<AlarmAddrBean>) msg.obj;
                        showData(locationChart, alocList);
                        // The listener is passed in already built, so the adapter only reports a
                        // view and a position. This handler decides what each click opens.
                        showRecycler(location_list, alocList, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Only clicks reported with the num or store view id open details.
                                // A click reported for any other id does nothing.
                                switch (view.getId()) {
                                    case R.id.num:
                                    case R.id.store:
                                        // The detail screen is filtered by area here. The date and
                                        // reason cases pass time or reason extras instead, and all
                                        // three pass the current role.
                                        Intent i1 = new Intent(mContext, AlarmReportDetailActivity.class);
                                        i1.putExtra("role", role);
                                        i1.putExtra("areaId", alocList.get(position).getAreaId());
                                        i1.putExtra("addr", alocList.get(position).getAddress());
                                        mContext.startActivity(i1);
                                        break;
                                }
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Time breakdown. It uses the same AlarmAddrBean shape, so showData still labels
                // by address and sizes slices by alarm count.
                case 5:
                    try {
                        List<AlarmAddrBean> adateList = (List<AlarmAddrBean>) msg.obj;
                        showData(dateChart, adateList);
                        // Unlike the location list, any click reported by the adapter opens
                        // details, whatever view id it carries.
                        showRecycler(dateList, adateList, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent i2 = new Intent(mContext, AlarmReportDetailActivity.class);
                                i2.putExtra("role", role);
                                i2.putExtra("time", adateList.get(position).getTime());
                                mContext.startActivity(i2);
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reason breakdown. The intent carries both the reason text and its id, taken from
                // alarmReason.
                case 6:
                    try {
                        final List<AlarmAddrBean> areaList = (List<AlarmAddrBean>) msg.obj;
                        showData(reasonChart, areaList);
                        showRecycler(reasonList, areaList, new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent i3 = new Intent(mContext, AlarmReportDetailActivity.class);
                                i3.putExtra("role", role);
                                i3.putExtra("reason", areaList.get(position).getReason());
                                i3.putExtra("reasonId", areaList.get(position).getAlarmReason());
                                mContext.startActivity(i3);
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
     * Looks up the user's role for the token. Success posts code 2 with the role string, and any
     * failure posts code 1 for a toast.
     */
    private void getRole() {
        RequestBody post = new FormBody.Builder()
                .add("token", token)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/patrol/patrolRecord/api/getRole")
                .post(post)
                .build();
        // OkHttp's execute blocks, so each request runs on a new plain thread and reports back
        // only through myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx reply is closed and turned into an IOException, so it ends up in
                    // the same catch branch as a failed connection and shows the fixed
                    // network-failure text.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    // string() reads the whole body at once. The result is parsed as
                    // HomeNewBean<String>, using a parameterized type built by ConnectionManager
                    // so Gson knows the type of the data field.
                    String s = response.body().string();
                    HomeNewBean<String> data = new Gson().fromJson(s
                            , ConnectionManager.getInstance().type(HomeNewBean.class, String.class));

                    Message msg = Message.obtain();
                    // errcode "0" is the only success value checked. Any other code becomes an
                    // error message carrying the server's errmsg.
                    if (data.getErrcode().equals("0")) {
                        msg.what = 2;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        msg.what = 1;
                        msg.obj = data.getErrmsg();
                        // The code is passed in arg1 so the handler can recognise errcode "217"
                        // without parsing the text again.
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // obtainMessage with a what and an obj, then sendToTarget, posts the same kind
                    // of message to the same handler as the success path.
                    myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                }
            }
        }).start();
    }

    //报警统计 消警数
    private void getAlarmAnalyze(String start, String end) {
        // Fetches alarm and handled counts per store for a range. start and end are sent only when
        // start is non-empty, which checks start alone. The reply becomes message 3.
        FormBody.Builder builder = new FormBody.Builder()
                .add("token", token);
        // Calls from initOther pass null and the dialog passes its chosen values, so this check
        // decides whether a date range is sent at all.
        if (!TextUtils.isEmpty(start)) {
            builder.add("start_date", start)
                    .add("end_date", end);
        }
        RequestBody post = builder.build();
        Log.v("time", "start = " + start + " ; end = " + end);
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/alarm/details/api/role_alarm_analyze")
                .post(post)
                .build();
        // Same thread, status, parse and message steps as getRole. Only the URL, the element type
        // and the success code 3 differ.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String s = response.body().string();
                    Gson gson = new Gson();
                    // Gson cannot read generic types from a class literal, so List<AlarmAnalyze>
                    // is built first and then nested inside HomeNewBean.
                    ParameterizedType dataList = ConnectionManager.getInstance().type(List.class, ReportFragment.AlarmAnalyze.class);
                    HomeNewBean<List<ReportFragment.AlarmAnalyze>> data = gson.fromJson(s
                            , ConnectionManager.getInstance().type(HomeNewBean.class, dataList));

                    Message msg = Message.obtain();
                    // The list in data may be null. Handler case 3 checks for that before drawing.
                    if (data.getErrcode().equals("0")) {
                        msg.what = 3;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        msg.what = 1;
                        msg.obj = data.getErrmsg();
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                }
            }
        }).start();
    }

    //设备区域报警率
    private void getAlarmAddrAnalyze(String start, String end) {
        // Fetches alarm counts per location for a range, with the same optional date fields, and
        // delivers the list as message 4.
        FormBody.Builder builder = new FormBody.Builder()
                .add("token", token);
        if (!TextUtils.isEmpty(start)) {
            builder.add("start_date", start)
                    .add("end_date", end);
        }
        RequestBody post = builder.build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/alarm/details/api/role_alarm_addr_analyze")
                .post(post)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String s = response.body().string();
                    Gson gson = new Gson();
                    // The element type is this activity's inner AlarmAddrBean, the same type used
                    // by the time and reason requests.
                    ParameterizedType dataList = ConnectionManager.getInstance().type(List.class, AlarmAddrBean.class);
                    HomeNewBean<List<AlarmAddrBean>> data = gson.fromJson(s
                            , ConnectionManager.getInstance().type(HomeNewBean.class, dataList));

                    Message msg = Message.obtain();
                    if (data.getErrcode().equals("0")) {
                        msg.what = 4;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        msg.what = 1;
                        msg.obj = data.getErrmsg();
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                }
            }
        }).start();
    }

    //报警分时段统计
    private void getAlarmTimeAnalyze(String start, String end, String interval) {
        // Fetches alarm counts per time period. It takes a date range, an interval, or both, each
        // added only when non-empty, and delivers the list as message 5.
        FormBody.Builder builder = new FormBody.Builder()
                .add("token", token);
        if (!TextUtils.isEmpty(start)) {
            builder.add("start_date", start)
                    .add("end_date", end);
        }
        // The interval comes from PickerNumDialog as a decimal string. A null or empty interval
        // leaves the field out.
        if (!TextUtils.isEmpty(interval)) {
            builder.add("interval", interval);
        }
        RequestBody post = builder.build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/alarm/details/api/role_alarm_time_analyze")
                .post(post)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String s = response.body().string();
                    Gson gson = new Gson();
                    // Parsed into the same AlarmAddrBean list shape as the location reply, so the
                    // same pie and list code can draw it.
                    ParameterizedType dataList = ConnectionManager.getInstance().type(List.class, AlarmAddrBean.class);
                    HomeNewBean<List<AlarmAddrBean>> data = gson.fromJson(s
                            , ConnectionManager.getInstance().type(HomeNewBean.class, dataList));

                    Message msg = Message.obtain();
                    if (data.getErrcode().equals("0")) {
                        msg.what = 5;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        msg.what = 1;
                        msg.obj = data.getErrmsg();
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                }
            }
        }).start();
    }

    //设备报警原因统计
    private void getAlarmReasonAnalyze(String start, String end) {
        // Fetches alarm counts per alarm reason for a range and delivers the list as message 6.
        FormBody.Builder builder = new FormBody.Builder()
                .add("token", token);
        if (!TextUtils.isEmpty(start)) {
            builder.add("start_date", start)
                    .add("end_date", end);
        }
        RequestBody post = builder.build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/alarm/details/api/role_alarm_reason_analyze")
                .post(post)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Response response = null;
                try {
                    response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String s = response.body().string();
                    Gson gson = new Gson();
                    ParameterizedType dataList = ConnectionManager.getInstance().type(List.class, AlarmAddrBean.class);
                    HomeNewBean<List<AlarmAddrBean>> data = gson.fromJson(s
                            , ConnectionManager.getInstance().type(HomeNewBean.class, dataList));

                    Message msg = Message.obtain();
                    if (data.getErrcode().equals("0")) {
                        msg.what = 6;
                        msg.obj = data.getData();
                        myHandler.sendMessageDelayed(msg, 0);
                    } else {
                        msg.what = 1;
                        msg.obj = data.getErrmsg();
                        msg.arg1 = "217".equals(data.getErrcode()) ? 217 : 0;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Attaches a new vertical LinearLayoutManager and a new adapter on each call, replacing
     * whatever the list showed before.
     */
    private void showRecycler(RecyclerView recyclerView, final List<AlarmAddrBean> aalist,
                              OnItemClickListener listener) {
        // A null list leaves the previous rows in place, matching the null check in showData.
        if (aalist == null)
            return;
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        AlarmReportLocationAdapter adapter = new AlarmReportLocationAdapter(mContext, aalist);
        // Passes the role value held right now. A role reply that arrives later does not reach an
        // adapter that was already created.
        adapter.setRole(role);
        // The same palette object the pies use is handed to the adapter.
        adapter.setColors(colors);
        adapter.setOnItemClickListener(listener);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    //饼图数据
    private void showData(PieChart chart, List<AlarmAddrBean> list) {
        // Builds a pie with one slice per element, sized by alarm count. Because the chart uses
        // percent values, the slices show shares of the total count.
        if (list == null)
            return;
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        List<String> xVal = new ArrayList<>();
        //饼图数据
        for (int i = 0; i < list.size(); i++) {
            // The index i is attached as the entry's data object, not as a label, so slices carry
            // no label text.
            pieEntries.add(new PieEntry(list.get(i).getAlarmNum(), i));
            // xVal collects the address of each element but is not handed to the pie data.
            xVal.add(list.get(i).getAddress());
        }

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setDrawIcons(false);
        // Slice gaps and the selection shift are in dp. The selection shift matters little here
        // since touch is turned off in initPieChart.
        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);

        pieDataSet.setValueLineColor(Color.WHITE);            //设置连接线及显示内容颜色
        pieDataSet.setValueLinePart1OffsetPercentage(80f);    //设置连接线距饼图的距离（即第一段距饼图的距离）
        pieDataSet.setValueLinePart1Length(0.2f);             //设置连接线第一段的长度（百分比）
        pieDataSet.setValueLinePart2Length(0.4f);
        // Values are drawn outside their slices on leader lines, so small slices keep a readable
        // label. The offset and length values above shape those lines.
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        // PercentFormatter takes the chart so it can format values as percentages, which fits the
        // percent mode set in initPieChart.
        pieData.setValueFormatter(new PercentFormatter(chart));
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(15f);

        chart.setData(pieData);
        // Clears any highlight left from an earlier data set before the new one animates in.
        chart.highlightValues(null);
        chart.animateXY(1000, 1000);
    }

    /**
     * One element of the location, time and reason replies, filled by Gson from JSON keys that
     * match the field names. Each reply fills the fields it has: the location flow reads areaId
     * and address, the time flow reads time, and the reason flow reads reason and alarmReason.
     * alarmNum feeds every pie.
     */
    public class AlarmAddrBean {
        private String address;
        private int alarmNum;
        private float ratio;
        private int storeNum;
        private String areaId;
        private String time;
        private String reason;
        /**
         * Passed to the detail screen as the "reasonId" extra. The reason field goes as the
         * "reason" extra.
         */
        private String alarmReason;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAlarmNum() {
            return alarmNum;
        }

        public void setAlarmNum(int alarmNum) {
            this.alarmNum = alarmNum;
        }

        public float getRatio() {
            return ratio;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public int getStoreNum() {
            return storeNum;
        }

        public void setStoreNum(int storeNum) {
            this.storeNum = storeNum;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAlarmReason() {
            return alarmReason;
        }

        public void setAlarmReason(String alarmReason) {
            this.alarmReason = alarmReason;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /**
     * ButterKnife routes taps on these five views here. Four open a date range dialog and one
     * opens a number picker for the time interval.
     */
    @OnClick({R.id.num_time, R.id.location_time, R.id.date_time, R.id.reason_time, R.id.date_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.num_time:     //点击弹出时间选择器
                // The dialog opens on the last range chosen for this chart, or on "" before any
                // choice. Cancelling changes nothing.
                new DatePickerDialog.Builder(this)
                        .setStart(sNumStart)
                        .setEnd(sNumEnd)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int way) {
                                // The range is stored before the request, so reopening the dialog
                                // shows it even if the request fails.
                                sNumStart = start;
                                sNumEnd = end;
                                getAlarmAnalyze(start, end);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            case R.id.location_time:
                new DatePickerDialog.Builder(this)
                        .setStart(sLocStart)
                        .setEnd(sLocEnd)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int way) {
                                sLocStart = start;
                                sLocEnd = end;
                                getAlarmAddrAnalyze(start, end);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            case R.id.date_time:
                new DatePickerDialog.Builder(this)
                        .setStart(sDateStart)
                        .setEnd(sDateEnd)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int way) {
                                sDateStart = start;
                                sDateEnd = end;
                                getAlarmTimeAnalyze(start, end, null);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            case R.id.date_picker:
                // Re-runs the time query with an interval only and no dates, and leaves sDateStart
                // and sDateEnd as they are.
                new PickerNumDialog.Builder(this)
                        .setOnListener(new PickerNumDialog.OnListener() {
                            @Override
                            public void onSelected(int num) {
                                // The chosen number becomes its decimal string, for example 4
                                // becomes "4", and is sent as the interval field.
                                getAlarmTimeAnalyze(null, null, num + "");
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
                break;
            case R.id.reason_time:
                new DatePickerDialog.Builder(this)
                        .setStart(sReasonStart)
                        .setEnd(sReasonEnd)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int way) {
                                sReasonStart = start;
                                sReasonEnd = end;
                                getAlarmReasonAnalyze(start, end);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Last chosen range for each chart, one start and end pair per dialog. They start as "" and
     * are updated only by onSelected callbacks.
     */
    private String sNumStart = "";
    private String sNumEnd = "";
    private String sLocStart = "";
    private String sLocEnd = "";
    private String sDateStart = "";
    private String sDateEnd = "";
    private String sReasonStart = "";
    private String sReasonEnd = "";

    /**
     * Shows msg as a short toast, reusing one Toast so a quick run of failures from the parallel
     * requests shows only the latest text.
     */
    private void toast(String msg) {
        // The first call creates the toast. Later calls change its text and duration and show it
        // again.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
