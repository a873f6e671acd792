/*
 * Shows one store's passenger-flow dashboard with two tabs, a figures view and a charts view, and
 * keeps both filled from report endpoints. onCreate binds the views, reads the intent and
 * preferences in initView, fills the picker lists and calendar pagers, then styles the charts.
 * onResume and a five-second timer fetch the data. Requests run on background threads, through
 * HttpUtils callbacks, or through RxJava, and each result is posted to myHandler under a message
 * code that updates the views. The pickers and requests share the mutable fields type, date, year,
 * month, day, holiday and holidayYear, so whichever selector last wrote a field decides what the
 * next request sends.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.CalendarViewAdapter;
import com.lanlavel.dpsmart.adapter.PassengerMonthAdapter;
import com.lanlavel.dpsmart.adapter.PassengerWeatherAdapter;
import com.lanlavel.dpsmart.adapter.PassengerYearAdapter;
import com.lanlavel.dpsmart.bean.Chain;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.Holiday;
import com.lanlavel.dpsmart.bean.PassengerAnaluze;
import com.lanlavel.dpsmart.bean.PassengerChainAnalyze;
import com.lanlavel.dpsmart.bean.PassengerTemperatureBean;
import com.lanlavel.dpsmart.bean.PassengerWeatherBean;
import com.lanlavel.dpsmart.bean.ScoreVoList;
import com.lanlavel.dpsmart.bean.TrendBean;
import com.lanlavel.dpsmart.bean.TrendDateBean;
import com.lanlavel.dpsmart.entity.DiagramDate;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.entity.WebLoginData;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.FileUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CalendarCard2;
import com.lanlavel.dpsmart.view.ChartPassengerView;
import com.lanlavel.dpsmart.view.ChartTrendView;
import com.lanlavel.dpsmart.view.CombinedBarXAxisFormatter;
import com.lanlavel.dpsmart.view.YearXAxisFormatter;
import com.bumptech.glide.Glide;
import com.example.dialog.DatePickerDialog;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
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
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Implements AbsListView.OnScrollListener to follow the scrolling of the three year and holiday
 * picker lists, and CalendarCard2.OnCellClickListener to receive day taps and day changes from the
 * calendar cards. DemoBase supplies tfLight, used as the chart value typeface, and requires
 * saveToGallery.
 */
public class PassengerFlowActivity extends DemoBase implements AbsListView.OnScrollListener, CalendarCard2.OnCellClickListener {
    @BindView(R.id.lin_second)
    LinearLayout lin_second;
    @BindView(R.id.lin_third)
    LinearLayout lin_third;
    @BindView(R.id.rel_year)
    RelativeLayout rel_year;
    @BindView(R.id.rel_month)
    RelativeLayout rel_month;
    @BindView(R.id.rel_week)
    RelativeLayout rel_week;
    @BindView(R.id.rel_holiday_show)
    RelativeLayout rel_holiday_show;
    @BindView(R.id.rel_day)
    RelativeLayout rel_day;
    @BindView(R.id.rel_holiday_year_show)
    RelativeLayout rel_holiday_year_show;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.iv_year)
    ImageView iv_year;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.iv_month)
    ImageView iv_month;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.iv_week)
    ImageView iv_week;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.iv_day)
    ImageView iv_day;
    @BindView(R.id.listview_year)
    ListView listview_year;
    @BindView(R.id.lin_month_show)
    LinearLayout lin_month_show;
    @BindView(R.id.lin_day_show)
    LinearLayout lin_day_show;
    @BindView(R.id.tv_year_show)
    TextView tv_year_show;
    @BindView(R.id.tv_month_show)
    TextView tv_month_show;
    @BindView(R.id.tv_day_month_show)
    TextView tv_day_month_show;
    @BindView(R.id.tv_day_year_show)
    TextView tv_day_year_show;
    @BindView(R.id.listview_holiday)
    ListView listview_holiday;
    @BindView(R.id.listview_chain_year)
    ListView listview_chain_year;
    @BindView(R.id.recycle_month)
    RecyclerView recycle_month;
    @BindView(R.id.top_store_name)
    TextView firstStoreName;
    @BindView(R.id.second_store_name)
    TextView secondStoreName;
    @BindView(R.id.third_store_name)
    TextView thirdStoreName;
    @BindView(R.id.top_store_flow)
    TextView firstStoreFlow;
    @BindView(R.id.second_flow)
    TextView secondStoreFlow;
    @BindView(R.id.third_flow)
    TextView thirdStoreFlow;
    @BindView(R.id.yesterday_flow)
    TextView yesterdayFlow;
    @BindView(R.id.top_time)
    TextView time;
    @BindView(R.id.view_date_back)
    View view_date_back;
    @BindView(R.id.lin_day_choise_time)
    LinearLayout lin_day_choise_time;
    @BindView(R.id.iv_month_left_arrow)
    ImageView iv_month_left_arrow;
    @BindView(R.id.iv_month_right_arrow)
    ImageView iv_month_right_arrow;
    @BindView(R.id.iv_day_year_left_arrow)
    ImageView iv_day_year_left_arrow;
    @BindView(R.id.iv_day_year_right_arrow)
    ImageView iv_day_year_right_arrow;
    @BindView(R.id.iv_day_month_left_arrow)
    ImageView iv_day_month_left_arrow;
    @BindView(R.id.iv_day_month_right_arrow)
    ImageView iv_day_month_right_arrow;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_date_icon)
    TextView tv_date_icon;
    @BindView(R.id.iv_date_icon)
    ImageView iv_date_icon;
    @BindView(R.id.iv_choise_date)
    ImageView iv_choise_date;
    @BindView(R.id.lin_choise_date)
    LinearLayout lin_choise_date;
    @BindView(R.id.lin_choise_day)
    LinearLayout lin_choise_day;
    @BindView(R.id.lin_choise_holiday)
    LinearLayout lin_choise_holiday;
    @BindView(R.id.lin_choise_chain)
    LinearLayout lin_choise_chain;
    @BindView(R.id.iv_choise_day_year_reduce)
    ImageView iv_choise_day_year_reduce;
    @BindView(R.id.iv_choise_day_year_add)
    ImageView iv_choise_day_year_add;
    @BindView(R.id.iv_choise_day_month_reduce)
    ImageView iv_choise_day_month_reduce;
    @BindView(R.id.iv_choise_day_month_add)
    ImageView iv_choise_day_month_add;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.day_btn_chain_cancel)
    Button day_btn_chain_cancel;
    @BindView(R.id.day_btn_chain_confirm)
    Button day_btn_chain_confirm;
    @BindView(R.id.btn_chain_cancel)
    Button btn_chain_cancel;
    @BindView(R.id.btn_chain_confirm)
    Button btn_chain_confirm;
    @BindView(R.id.btn_holiday_cancel)
    Button btn_holiday_cancel;
    @BindView(R.id.btn_holiday_confirm)
    Button btn_holiday_confirm;
    @BindView(R.id.scrollView_passenger_flow_data)
    NestedScrollView scrollView_passenger_flow_data;
    @BindView(R.id.scrollView_passenger_flow_chart)
    NestedScrollView scrollView_passenger_flow_chart;
    @BindView(R.id.btn_data)
    Button btn_data;
    @BindView(R.id.btn_chart)
    Button btn_chart;
    @BindView(R.id.iv_trend_icon)
    ImageView iv_trend_icon;
    @BindView(R.id.tv_trend_icon)
    TextView tv_trend_icon;
    @BindView(R.id.chart_trend)
    LineChart chart_trend;
    @BindView(R.id.chart_combined)
    CombinedChart chart_combined;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.vp_calendar_day)
    ViewPager vp_calendar_day;
    @BindView(R.id.iv_holiday_year_show)
    ImageView iv_holiday_year_show;
    @BindView(R.id.iv_holiday_show)
    ImageView iv_holiday_show;
    @BindView(R.id.tv_holiday_show)
    TextView tv_holiday_show;
    @BindView(R.id.chart_line_holiday)
    LineChart chart_line_holiday;
    @BindView(R.id.tv_holiday_year_show)
    TextView tv_holiday_year_show;
    @BindView(R.id.tv_chart_y_1)
    TextView tv_chart_y_1;
    @BindView(R.id.tv_chart_trend_number_1)
    TextView tv_chart_trend_number_1;
    @BindView(R.id.tv_chart_y_2)
    TextView tv_chart_y_2;
    @BindView(R.id.tv_chart_trend_2)
    TextView tv_chart_trend_2;
    @BindView(R.id.tv_chart_trend_number_2)
    TextView tv_chart_trend_number_2;
    @BindView(R.id.iv_chain_icon)
    ImageView iv_chain_icon;
    @BindView(R.id.iv_temperature_icon)
    ImageView iv_temperature_icon;
    @BindView(R.id.tv_chain_icon)
    TextView tv_chain_icon;
    @BindView(R.id.tv_chain_year_show)
    TextView tv_chain_year_show;
    @BindView(R.id.tv_temperature_icon)
    TextView tv_temperature_icon;
    @BindView(R.id.temperature_combined)
    CombinedChart temperature_combined;
    @BindView(R.id.recycle_weather)
    RecyclerView recycle_weather;
    @BindView(R.id.iv_weather_icon)
    ImageView iv_weather_icon;
    @BindView(R.id.tv_weather_icon)
    TextView tv_weather_icon;

    @BindView(R.id.iv_store__icon)
    ImageView iv_store__icon;
    @BindView(R.id.iv_passenger_store)
    ImageView iv_passenger_store;
    @BindView(R.id.tv_orderNum_num)
    TextView tv_orderNum_num;
    @BindView(R.id.tv_salesAmount_num)
    TextView tv_salesAmount_num;
    @BindView(R.id.tv_unitPrice_num)
    TextView tv_unitPrice_num;
    @BindView(R.id.tv_ratio_num)
    TextView tv_ratio_num;
    @BindView(R.id.tv_Level_ground_effect_num)
    TextView tv_Level_ground_effect_num;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.tv_storeName)
    TextView tv_storeName;
    @BindView(R.id.top_temperature)
    TextView top_temperature;
    @BindView(R.id.top_weather)
    ImageView top_weather;
    @BindView(R.id.tv_day_year)
    TextView tv_day_year;
    @BindView(R.id.tv_day_month)
    TextView tv_day_month;
    @BindView(R.id.tv_yesterday)
    TextView tv_yesterday;


    /**
     * Direction of the last day-calendar page move. The update methods reset it to NO_SILDE after
     * use, so an update without a new measureDirection call turns no card.
     */
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE
    }

    private Toast mToast;
    private SharedPreferences sp;
    /**
     * holidayAdapter and chainAdapter use the same adapter class as passengerYearAdapter, and
     * chainAdapter is built over the same yearList instance.
     */
    private PassengerYearAdapter passengerYearAdapter, holidayAdapter, chainAdapter;
    private PassengerMonthAdapter passengerMonthAdapter;
    private PassengerWeatherAdapter passengerWeatherAdapter;
    private Context mContext;
    private String token;
    /**
     * initView sets it to now and then moves it back one day, so its year is yesterday's year,
     * which initList and the holiday header read. setTrendDate later reassigns it to the current
     * time.
     */
    private Calendar cal;
    private List<DiagramListBean> diagramList;
    /**
     * type is "date", "month", "year" or "week" and selects the summary period. date, month, year
     * and day are written by several pickers and read by whichever request fires next, so no
     * single screen section owns them. holiday starts as the first name of the holiday list.
     */
    private String type = "date", date, month = "", year = "", storeName, storeId, holidayYear = "", lastyear = "", datadate, year_date, holiday = "元旦";
    private String day = "", yesterday;
    /**
     * initView replaces these with the first and last day of the current month, the default range
     * for the temperature and weather requests.
     */
    private String startTime = "2018-1-17", endTime = "2019-1-17";
    /**
     * Filled from the chain analysis in handler case 2. chain, years and lastYear must be
     * index-aligned, because the marker reads all three at the same position.
     */
    private ArrayList<Chain> chain, week, years, lastYear, chalastWeekin;
    private PassengerChainAnalyze passengerChainAnalyze;
    private List<Holiday> holidays;
    /**
     * Backing lists of the pickers. Each picker list is padded with two blank entries at both
     * ends.
     */
    private ArrayList<String> yearList, monthList, holidayList;
    private List<ScoreVoList> scoreVoLists = null;
    /**
     * First visible row of the year, holiday and chain-year lists, stored by onScroll. The
     * highlighted row of each list is always this value plus 2.
     */
    private int cur1 = 0, cur2 = 0, cur3 = 0;
    /**
     * Intent flag that opens the screen on the chart tab instead of the data tab.
     */
    private boolean isReport;

    /**
     * The order matters. ButterKnife.bind must run before any view is touched. mDis must exist
     * before onResume or the timer add trend requests to it. initView must set cal before initList
     * reads its year. The charts are styled before any data can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passenger_flow);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.passengerflow);
        mDis = new CompositeDisposable();
        initView();
        initList();
        setViewPager();
        setViewPager2();
        chartCombined();
        temperatureCombined();
        chartLine();
        chartTrend();
    }

    /**
     * Reloads all six data sections each time the activity comes to the front, but only once
     * storeId is known. On a first start without a storeId, handler case 8 fires the same loads
     * after the store rank arrives.
     */
    public void onResume() {
        super.onResume();
        if (storeId != null) {
            getTodayRole(type, date, year);
            getTrendAnalyze(yesterday, 0);
            getPassengerChainAnalyze(lastyear);
            getHolidayAnalyze(holiday, holidayYear);
            getTemperature(startTime, endTime);
            getWeather(startTime, endTime);
        }

    }

    private TimerTask task;
    private Timer timer;
    /**
     * Holds the RxJava trend subscriptions so that onDestroy can dispose them together.
     */
    private CompositeDisposable mDis;


    /**
     * Restarts the periodic refresh each time the screen becomes visible. This includes a return
     * from another activity after stopTimeTask was called.
     */
    protected void onStart() {
        super.onStart();
        resetTimeTask();

    }

    /**
     * Creates the timer and the task only when they are absent, so repeated onStart calls never
     * schedule a second task. The task first runs after 5000 ms and then every 5000 ms on the
     * Timer's own thread. It refreshes the trend with anim 1, so the chart is not re-animated, and
     * the summary with the current type, date and year.
     */
    private void resetTimeTask() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                public void run() {
                    getTrendAnalyze(yesterday, 1);
                    getTodayRole(type, date, year);
                }
            };
            timer.schedule(task, 5000, 5000);
        }
    }

    /**
     * Cancels and clears both fields so that resetTimeTask builds fresh ones. A cancelled
     * java.util.Timer throws if asked to schedule again, which is why the field has to become
     * null.
     */
    private void stopTimeTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
    /**
     * Intent flag. When it is set, opening the store ranking also finishes this activity.
     */
    private boolean frist = false;

    /**
     * Reads the inputs (storeId, the two flags and the saved token), picks the starting tab, and
     * derives every default date used by the first requests.
     */
    private void initView() {
        mContext = this;
        // The token is read from the "device" preferences, the same file that postRequest later
        // writes a refreshed token to.
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        frist = intent.getBooleanExtra("frist", false);
        isReport = intent.getBooleanExtra("isReport", false);
        token = sp.getString("token", "");

        // In report mode the chart tab is shown and the date picker icon is hidden, the same state
        // as a tap on btn_chart.
        if (isReport) {
            btn_data.setBackgroundResource(R.drawable.shape_on_circle_half_left_gray_4);
            btn_data.setTextColor(getResources().getColor(R.color.passenger_half_gray));
            btn_chart.setBackgroundResource(R.drawable.shape_on_circle_half_right_change_4);
            btn_chart.setTextColor(getResources().getColor(R.color.white));
            scrollView_passenger_flow_data.setVisibility(View.GONE);
            scrollView_passenger_flow_chart.setVisibility(View.VISIBLE);
            iv_choise_date.setVisibility(View.GONE);
        } else {
            btn_data.setBackgroundResource(R.drawable.shape_on_circle_half_left_change_4);
            btn_data.setTextColor(getResources().getColor(R.color.white));
            btn_chart.setBackgroundResource(R.drawable.shape_on_circle_half_right_gray_4);
            btn_chart.setTextColor(getResources().getColor(R.color.passenger_half_gray));
            scrollView_passenger_flow_data.setVisibility(View.VISIBLE);
            scrollView_passenger_flow_chart.setVisibility(View.GONE);
            iv_choise_date.setVisibility(View.VISIBLE);

        }
        // Setting day 1 and then getActualMaximum gives the month bounds. In a 30-day month the
        // range runs from the 1st to the 30th, formatted as yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //设置为1号,当前日期既为本月第一天
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String firstDay = sdf.format(calendar.getTime());
        startTime = firstDay + "";
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        String lastDay = sdf.format(calendar.getTime());
        endTime = lastDay;
        // The two range labels hold "start~end". The picker cases later split this text on the
        // tilde, so it must keep that form.
        tv_temperature_icon.setText(startTime + "~" + endTime);
        tv_weather_icon.setText(startTime + "~" + endTime);
        // year, month and day are today's values without zero padding. For the 7th day of the
        // third month, month is "3", day is "7" and date is year + "-3-7".
        cal = Calendar.getInstance();
        year = String.valueOf(cal.get(Calendar.YEAR));
        month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        day = String.valueOf(cal.get(Calendar.DATE));
        // cal is moved back one day and kept that way. yesterday, lastyear and the year lists
        // built in initList therefore all use yesterday's calendar year.
        cal.add(Calendar.DATE, -1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        yesterday = simpleDateFormat.format(cal.getTime());
        date = year + "-" + month + "-" + day;
        datadate = year + "-" + month + "-" + day;
        // One year before yesterday's year. On the first day of a year this is two years before
        // the current calendar year.
        lastyear = "" + (cal.get(Calendar.YEAR) - 1);
        tv_chart_y_2.setText(lastyear);
        chain = new ArrayList<>();
        week = new ArrayList<>();
        chalastWeekin = new ArrayList<>();
        // With a storeId, only the store name is fetched here, because the data loads run in
        // onResume. Without one, getStoreList picks a store and handler case 8 runs the loads.
        if (storeId != null) {
            getStoreDetail();
        } else {
            getStoreList();
        }

        // Shows today's year on the chart label. initList runs next in onCreate and overwrites the
        // year field itself with the second year-list entry.
        tv_chart_y_1.setText(year);
        tv_trend_icon.setText(date);
        tv_month_show.setText(year);
        //年
        tv_day_year_show.setText(year);
//月
        tv_day_month_show.setText(month);
        tv_day_year.setText(year + "年");
        tv_day_month.setText(month + "月");
    }

    /**
     * Posts a rank request covering the first day of last month to today, and sends the list to
     * handler case 8, which adopts the first store. A non-success status throws inside the try and
     * is only printed, so no message is sent. An error code is sent as message 1 with the code in
     * arg1.
     */
    private void getStoreList() {
        Calendar cal = Calendar.getInstance();
        // Back one month and then to day 1 gives the start of the previous month.
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        String beginDate = simpleDateFormat.format(cal.getTime());
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        String endDate = simpleDateFormat1.format(Calendar.getInstance().getTime());

        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("beginDate", beginDate)
                .add("endDate", endDate)
                .build();
        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/passenger/report/api/passenger_store_rank")
                .post(formBody)
                .build();
        // Runs the blocking OkHttp call off the main thread. Every view change goes through
        // myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String result1 = response.body().string();
                    Gson gson = new Gson();
                    // Builds the generic type HomeNewBean<List<ScoreVoList>> so that Gson can fill
                    // the nested list.
                    Type objectType = ConnectionManager.getInstance().type(List.class, ScoreVoList.class);
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, objectType);
                    HomeNewBean homenew = gson.fromJson(result1, type);
                    if (homenew.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 8;
                        message.obj = homenew.getData();
                        myHandler.sendMessageDelayed(message, 0);

                    } else {
                        String errmsg = homenew.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        // errcode must be numeric for parseInt. It travels in arg1 so that handler
                        // case 1 can compare it with 217.
                        message.arg1 = Integer.parseInt(homenew.getErrcode());
                        myHandler.sendMessageDelayed(message, 0);

                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Builds the year and holiday pickers and the month grid. The highlighted row is the first
     * visible row plus 2, and the two blanks at each end let the first and last real entries reach
     * that slot.
     */
    private void initList() {
        listview_year.setOnScrollListener(this);
        listview_holiday.setOnScrollListener(this);
        listview_chain_year.setOnScrollListener(this);
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        holidayList = new ArrayList<>();
        // Two leading blanks, then 20 years counting down from cal's year (i = 0 is that year
        // itself), then two trailing blanks: 24 entries in all.
        holidayList.add("");
        holidayList.add("");
        for (int i = 0; i < 20; i++) {
            String y = "" + (cal.get(Calendar.YEAR) - i);
            holidayList.add(y);
        }
        holidayList.add("");
        holidayList.add("");


        holidayAdapter = new PassengerYearAdapter(mContext, holidayList);
        listview_holiday.setAdapter(holidayAdapter);
        // With cur2 at 0, index 2 is cal's year. It becomes holidayYear and appears in the header
        // next to the default holiday.
        if (holidayList.size() > 0) {
            holidayAdapter.setType(cur2 + 2);
            holidayYear = holidayList.get(cur2 + 2);
            tv_holiday_year_show.setText(holidayList.get(cur2 + 2));
            tv_date_icon.setText(holidayList.get(cur2 + 2) + "~" + holiday);
        }

        // yearList starts at i = 1, so index 2 is the year before cal's year. It holds 19 years,
        // 23 entries in all.
        yearList.add("");
        yearList.add("");
        for (int i = 1; i < 20; i++) {
            String y = "" + (cal.get(Calendar.YEAR) - i);
            yearList.add(y);
        }
        yearList.add("");
        yearList.add("");
        passengerYearAdapter = new PassengerYearAdapter(mContext, yearList);
        listview_year.setAdapter(passengerYearAdapter);
        // Overwrites the year field set in initView with the year before cal's year.
        if (yearList.size() > 0) {
            passengerYearAdapter.setType(cur1 + 2);
            tv_year_show.setText(yearList.get(cur1 + 2) + "年");
            year = yearList.get(cur1 + 2);

        }


        // The chain picker shares yearList with the year picker, so both show the same years. It
        // writes year again, with the same value.
        chainAdapter = new PassengerYearAdapter(mContext, yearList);
        listview_chain_year.setAdapter(chainAdapter);
        if (yearList.size() > 0) {
            chainAdapter.setType(cur3 + 2);
            year=yearList.get(cur3 + 2);
            tv_chain_icon.setText(year);
            tv_chain_year_show.setText(year + "年");
        }
// 月

        for (int i = 1; i <= 12; i++) {
            monthList.add(i + "月");
        }
        // Passes cal's zero-based month, which matches the zero-based positions of monthList.
        passengerMonthAdapter = new PassengerMonthAdapter(mContext, monthList, cal.get(Calendar.MONTH));
        recycle_month.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycle_month.setAdapter(passengerMonthAdapter);
        // Highlights the tapped cell and stores the one-based month. A tap on the third cell sets
        // month to "3".
        passengerMonthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                passengerMonthAdapter.setType(position);
                month = "" + (position + 1);
            }
        });

    }

    /**
     * Three CalendarCard2 views are reused for every page of vp_calendar. Page p is shown by card
     * p % 3, so page 498 uses card 0 and page 499 uses card 1. The listener compares the new page
     * with the last one to turn that card one month forward or back.
     */
    private void setViewPager() {
        CalendarCard2[] mViews = new CalendarCard2[3];
        for (int i = 0; i < mViews.length; i++) {
            mViews[i] = new CalendarCard2(this, this);
        }
        final CalendarViewAdapter<CalendarCard2> monthAdapter = new CalendarViewAdapter<>(mViews);
        vp_calendar.setAdapter(monthAdapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The last selected page, starting at the same page the pager opens on, so the first
            // swipe is measured correctly.
            private int monthIndex = 498;

            @Override
            public void onPageSelected(int position) {
                CalendarCard2[] views = monthAdapter.getAllItems();
                if (position > monthIndex) {
                    views[position % views.length].rightSlide();
                } else if (position < monthIndex) {
                    views[position % views.length].leftSlide();
                }
                monthIndex = position;

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private CalendarViewAdapter<CalendarCard2> adapter;

    /**
     * The same three-card scheme for the day calendar, starting at page 500, which 500 % 3 maps to
     * card 2. Here the last page and the direction live in fields, so the month and year buttons
     * in onViewClicked can share them.
     */
    private void setViewPager2() {
        CalendarCard2[] mViews = new CalendarCard2[3];
        for (int i = 0; i < mViews.length; i++) {
            mViews[i] = new CalendarCard2(PassengerFlowActivity.this, this);
        }
        adapter = new CalendarViewAdapter<>(mViews);
        vp_calendar_day.setAdapter(adapter);
        vp_calendar_day.setCurrentItem(500);
        vp_calendar_day.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // positions follows the pager, so the month buttons step from the page currently
                // shown.
                positions = position;
                measureDirection(position);
                updateCalendarView(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Sets mDirection from the move relative to mCurrentIndex and records the new index. An equal
     * position leaves mDirection as it was.
     */
    private void measureDirection(int position) {
        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;

        }

        mCurrentIndex = position;

    }

    /**
     * Stops the periodic refresh, removes pending summary messages (code 3) so the handler does
     * not update views after destruction, and disposes the trend requests still in flight.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimeTask();
        myHandler.removeMessages(3);
        mDis.clear();
    }

    /**
     * Start values match the first page of the day pager, 500.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    private int mCurrentIndex = 500;
    private int positions = 500;
    private CalendarCard2[] mShowViews;

    /**
     * Turns the card showing page position one month in the direction set by measureDirection,
     * then resets the direction.
     */
    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();

        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {

            mShowViews[position % mShowViews.length].leftSlide();
        }

        mDirection = SildeDirection.NO_SILDE;

    }

    /**
     * Like updateCalendarView, but turns the card by a year. It is called with positions moved by
     * 12, a multiple of 3, so it acts on the card index the pager shows: 500 + 12 = 512, and 512 %
     * 3 = 2 = 500 % 3.
     */
    private void updateYearCalendarView(int position) {
        mShowViews = adapter.getAllItems();

        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[position % mShowViews.length].rightYear();
        } else if (mDirection == SildeDirection.LEFT) {

            mShowViews[position % mShowViews.length].leftYear();
        }

        mDirection = SildeDirection.NO_SILDE;

    }


    @Override

    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (view.getId()) {
            case R.id.listview_year:

                if (scrollState == SCROLL_STATE_IDLE) {
                    passengerYearAdapter.setType(cur1 + 2);
                    listview_year.setSelection(cur1);
                    tv_year_show.setText(yearList.get(cur1 + 2) + "年");
                    year = yearList.get(cur1 + 2);
                }

                break;

            case R.id.listview_holiday:

                if (scrollState == SCROLL_STATE_IDLE) {
                    holidayAdapter.setType(cur2 + 2);
                    listview_holiday.setSelection(cur2);
                    // holiday_year decides which half of the holiday choice the list edits: the
                    // year when true, the holiday name when false. The icon label always shows
                    // year~holiday.
                    if (holiday_year) {
                        holidayYear = holidayList.get(cur2 + 2);
                        tv_holiday_year_show.setText(holidayList.get(cur2 + 2));
                        tv_date_icon.setText(holidayList.get(cur2 + 2) + "~" + holiday);
                    } else {
                        holiday = holidayList.get(cur2 + 2);
                        tv_holiday_show.setText(holidayList.get(cur2 + 2));
                        tv_date_icon.setText(holidayYear + "~" + holidayList.get(cur2 + 2));
                    }


                }


                break;

            case R.id.listview_chain_year:


                if (scrollState == SCROLL_STATE_IDLE) {
                    chainAdapter.setType(cur3 + 2);
                    listview_chain_year.setSelection(cur3);
                    // Writes the same shared year field as the year picker, so the last list to
                    // stop decides the year of the next chain or summary request.
                    year = yearList.get(cur3 + 2);
                    tv_chain_icon.setText(year);
                    tv_chain_year_show.setText(year + "年");

                }


                break;


        }
    }

    /**
     * Only records the first visible row of each list. The choice is applied in
     * onScrollStateChanged once scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (view.getId()) {
            case R.id.listview_year:
                cur1 = firstVisibleItem;
                break;
            case R.id.listview_chain_year:
                cur3 = firstVisibleItem;
                break;
            case R.id.listview_holiday:
                cur2 = firstVisibleItem;
                break;


        }
    }

    /**
     * True while the holiday list shows years, false while it shows holiday names. The two holiday
     * tab headers set it.
     */
    private boolean holiday_year = true;

    @Override
    protected void saveToGallery() {

    }

    /**
     * One ButterKnife click handler for every view listed in the annotation, dispatched on the
     * view id. The cases switch tabs and picker panels, open date dialogs whose results are
     * written to the shared fields and then refetched, or start other activities.
     */
    @OnClick({R.id.btn_chart, R.id.rel_year, R.id.rel_month, R.id.rel_week, R.id.rel_day, R.id.iv_choise_date, R.id.iv_day_year_left_arrow, R.id.iv_day_year_right_arrow, R.id.iv_month_left_arrow
            , R.id.iv_month_right_arrow, R.id.iv_day_month_left_arrow, R.id.iv_day_month_right_arrow, R.id.iv_back, R.id.iv_date_icon, R.id.tv_date_icon, R.id.view_date_back, R.id.btn_cancel, R.id.btn_confirm
            , R.id.btn_data, R.id.rel_holiday_show, R.id.rel_holiday_year_show, R.id.iv_trend_icon, R.id.tv_trend_icon,R.id.iv_chain_icon,R.id.tv_chain_icon,R.id.btn_chain_cancel,R.id.btn_chain_confirm,R.id.btn_holiday_cancel,R.id.btn_holiday_confirm,
            R.id.tv_temperature_icon,R.id.iv_temperature_icon,R.id.tv_weather_icon,R.id.iv_weather_icon,R.id.iv_choise_day_year_reduce,R.id.iv_choise_day_year_add,R.id.iv_choise_day_month_reduce,R.id.iv_choise_day_month_add,R.id.day_btn_chain_cancel,R.id.day_btn_chain_confirm,
            R.id.iv_store__icon, R.id.iv_passenger_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The period tab cases reset all tabs with claerView and then show their own picker.
            // They set type but fetch nothing until btn_confirm is tapped.
            case R.id.rel_month:
                type = "month";
                claerView();
                recycle_month.setVisibility(View.VISIBLE);
                lin_month_show.setVisibility(View.VISIBLE);
                tv_month.setTextColor(getResources().getColor(R.color.white));
                tv_month.setTextSize(16.0f);
                iv_month.setVisibility(View.VISIBLE);


                break;
            case R.id.rel_day:
                type = "date";
                claerView();
                lin_day_show.setVisibility(View.VISIBLE);
                lin_day_choise_time.setVisibility(View.VISIBLE);
                tv_day.setTextColor(getResources().getColor(R.color.white));
                tv_day.setTextSize(16.0f);
                iv_day.setVisibility(View.VISIBLE);
                break;

            case R.id.rel_year:
                type = "year";
                claerView();
                tv_year_show.setVisibility(View.VISIBLE);
                listview_year.setVisibility(View.VISIBLE);
                tv_year.setTextColor(getResources().getColor(R.color.white));
                tv_year.setTextSize(16.0f);
                iv_year.setVisibility(View.VISIBLE);

                break;
            // Dialog type 1 opens on the date shown. The chosen end date becomes yesterday and
            // reloads the trend with animation, and from then on the timer also refreshes with
            // this date.
            case R.id.iv_trend_icon:
                new DatePickerDialog.Builder(this)
                        .setStart(tv_trend_icon.getText().toString().trim())
                        .setEnd(tv_trend_icon.getText().toString().trim())
                        .setDialogType(1)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int dialogType) {
                                tv_trend_icon.setText(end);
                                tv_chart_trend_2.setText(end);
                                yesterday=end;
                                getTrendAnalyze(end, 0);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            // The holiday icon and its label both open the holiday panel over the dim background.
            case R.id.tv_date_icon:
                lin_choise_holiday.setVisibility(View.VISIBLE);
                view_date_back.setVisibility(View.VISIBLE);
                break;


            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_date_icon:
                lin_choise_holiday.setVisibility(View.VISIBLE);
                view_date_back.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_temperature_icon:
                // Both halves of the label are read, so it must contain start~end as initView
                // wrote it. The range reloads only when Utils.compareDate(start, end) returns
                // false; otherwise a toast is shown and the label stays unchanged.
                String[] temperatureIcon = tv_temperature_icon.getText().toString().trim().split("~");
                new DatePickerDialog.Builder(this)
                        .setStart(temperatureIcon[0])
                        .setEnd(temperatureIcon[1])
                        .setDialogType(4096)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int type) {
                                Log.v("zk", "start = " + start);
                                Log.v("zk", "end = " + end);
                                Log.v("zk", "type = " + type);
                                boolean b = Utils.compareDate(start, end);
                                if (b) {
                                    toast("开始时间不能大于结束时间，请重新选择");
                                } else {
                                    tv_temperature_icon.setText(start + "~" + end);
                                    getTemperature(start, end);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }


                        })
                        .show();
                break;
            case R.id.iv_weather_icon:
                // The same range dialog as the temperature icon, but for the weather list.
                String[] temperatureWeather = tv_weather_icon.getText().toString().trim().split("~");
                new DatePickerDialog.Builder(this)
                        .setStart(temperatureWeather[0])
                        .setEnd(temperatureWeather[1])
                        .setDialogType(4096)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int type) {
                                boolean b = Utils.compareDate(start, end);
                                if (b) {
                                    toast("开始时间不能大于结束时间，请重新选择");
                                } else {
                                    tv_weather_icon.setText(start + "~" + end);
                                    getWeather(start, end);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }


                        })
                        .show();
                break;
            // Dialog type 273 reports the chosen level in its type argument. 256 sets the year
            // only, 16 sets year and month with the month part stored in date, and 1 sends the
            // full end date. start is kept in datadate so the dialog reopens there.
            case R.id.iv_choise_date:
                //选择时间
                new DatePickerDialog.Builder(this)
                        .setDialogType(273)
                        .setStart(datadate)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int type) {
                                datadate = start;
                                // An end value of the form yyyy-MM-dd splits into year, month and
                                // day parts. The year request sends an empty date, and the date
                                // request sends an empty year.
                                String[] select = end.split("-");
                                if (type == 256) {
                                    PassengerFlowActivity.this.type = "year";
                                    year = select[0];
                                    getTodayRole(PassengerFlowActivity.this.type, "", year);
                                } else if (type == 16) {
                                    PassengerFlowActivity.this.type = "month";
                                    date = select[1];
                                    year = select[0];
                                    getTodayRole(PassengerFlowActivity.this.type, date, year);
                                } else if (type == 1) {
                                    PassengerFlowActivity.this.type = "date";
                                    date = end;
                                    getTodayRole(PassengerFlowActivity.this.type, date, "");
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            // Reloads the chain chart for the year part of the chosen start date. year_date keeps
            // the choice so the dialog reopens on it.
            case R.id.iv_chain_icon:
                new DatePickerDialog.Builder(this)
                        .setStart(year_date)
                        .setEnd(year_date)
                        .setDialogType(256)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int type) {
                                year_date = start;
                                String[] select = start.split("-");
                                tv_chart_y_2.setText(select[0]);
                                tv_chain_icon.setText(select[0]);
                                getPassengerChainAnalyze(select[0]);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;

            // Moves the day calendar one year back by stepping positions 12 pages and turning the
            // current card with leftYear. The pager's current item is not changed here.
            case R.id.iv_choise_day_year_reduce:
            positions=positions-12;
                measureDirection(positions);
                updateYearCalendarView(positions);
                break;
            case R.id.iv_choise_day_year_add:
                positions=positions+12;
                measureDirection(positions);
                updateYearCalendarView(positions);
                break;
            // The month buttons move the pager itself, so its onPageSelected sets the direction
            // and turns the card.
            case R.id.iv_choise_day_month_reduce:
                positions--;
                vp_calendar_day.setCurrentItem(positions);
                break;
            case R.id.iv_choise_day_month_add:
                positions++;
                vp_calendar_day.setCurrentItem(positions);
                break;
            // A tap on the dim background closes every picker panel.
            case R.id.view_date_back:
                view_date_back.setVisibility(View.GONE);
                lin_choise_date.setVisibility(View.GONE);
                lin_choise_holiday.setVisibility(View.GONE);
                lin_choise_chain.setVisibility(View.GONE);
                lin_choise_day.setVisibility(View.GONE);
                break;
            // The same handling as iv_temperature_icon, so the label and the icon behave alike.
            case R.id.tv_temperature_icon:
                String[] temperatureCom = tv_temperature_icon.getText().toString().trim().split("~");
                new DatePickerDialog.Builder(this)
                        .setStart(temperatureCom[0])
                        .setEnd(temperatureCom[1])
                        .setDialogType(4096)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int type) {
                                boolean b = Utils.compareDate(start, end);
                                if (b) {
                                    toast("开始时间不能大于结束时间，请重新选择");
                                } else {
                                    tv_temperature_icon.setText(start + "~" + end);
                                    getTemperature(start, end);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }


                        })
                        .show();

                break;

            // The same handling as iv_chain_icon.
            case R.id.tv_chain_icon:
                new DatePickerDialog.Builder(this)
                        .setStart(year_date)
                        .setEnd(year_date)
                        .setDialogType(256)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int type) {
                                year_date = start;
                                String[] select = start.split("-");
                                tv_chart_y_2.setText(select[0]);
                                tv_chain_icon.setText(select[0]);
                                getPassengerChainAnalyze(select[0]);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            // The same handling as iv_trend_icon.
            case R.id.tv_trend_icon:
                new DatePickerDialog.Builder(this)
                        .setStart(tv_trend_icon.getText().toString().trim())
                        .setEnd(tv_trend_icon.getText().toString().trim())
                        .setDialogType(1)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int type) {
                                tv_trend_icon.setText(end);
                                tv_chart_trend_2.setText(end);
                                yesterday=end;
                                getTrendAnalyze(end, 0);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .show();
                break;
            // The same handling as iv_weather_icon.
            case R.id.tv_weather_icon:
                String[] weatherCom = tv_weather_icon.getText().toString().trim().split("~");
                new DatePickerDialog.Builder(this)
                        .setStart(weatherCom[0])
                        .setEnd(weatherCom[1])
                        .setDialogType(4096)
                        .setListener(new DatePickerDialog.OnListener() {
                            @Override
                            public void onSelected(String start, String end, int type) {
                                boolean b = Utils.compareDate(start, end);
                                if (b) {
                                    toast("开始时间不能大于结束时间，请重新选择");
                                } else {
                                    tv_weather_icon.setText(start + "~" + end);
                                    getWeather(start, end);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }


                        })
                        .show();
                break;

            // Switches the holiday list to seven holiday names, padded with two blanks at each
            // end, so the highlight slot at first visible + 2 can reach the first and last names.
            case R.id.rel_holiday_show:
                holiday_year = false;
                iv_holiday_year_show.setVisibility(View.GONE);
                iv_holiday_show.setVisibility(View.VISIBLE);
                holidayList.clear();
                holidayList.add("");
                holidayList.add("");
                holidayList.add("元旦");
                holidayList.add("春节");
                holidayList.add("清明节");
                holidayList.add("劳动节");
                holidayList.add("端午节");
                holidayList.add("中秋节");
                holidayList.add("国庆节");
                holidayList.add("");
                holidayList.add("");
                holidayAdapter.setList(holidayList);
                break;

            // Rebuilds the same padded 20-year list that initList made.
            case R.id.rel_holiday_year_show:
                holiday_year = true;
                iv_holiday_year_show.setVisibility(View.VISIBLE);
                iv_holiday_show.setVisibility(View.GONE);
                holidayList.clear();
                holidayList.add("");
                holidayList.add("");
                for (int i = 0; i < 20; i++) {
                    String y = "" + (cal.get(Calendar.YEAR) - i);
                    holidayList.add(y);
                }
                holidayList.add("");
                holidayList.add("");
                holidayAdapter.setList(holidayList);
                break;
            // The month-picker arrows step the shared year by one. year must be numeric here for
            // parseInt.
            case R.id.iv_month_left_arrow:
                year = "" + (Integer.parseInt(year) - 1);
                tv_month_show.setText(year);


                break;
            case R.id.iv_month_right_arrow:
                year = "" + (Integer.parseInt(year) + 1);
                tv_month_show.setText(year);


                break;
            // The cancel buttons only close their panel. The values the lists or calendar already
            // wrote stay in the shared fields.
            case R.id.btn_cancel:
                view_date_back.setVisibility(View.GONE);
                lin_choise_date.setVisibility(View.GONE);
                break;
            case R.id.day_btn_chain_cancel:
                lin_choise_day.setVisibility(View.GONE);
                view_date_back.setVisibility(View.GONE);
                break;
            // Builds yesterday from the day last reported by the calendar (year, month and day set
            // by clickDate or changeDate) and reloads the trend with animation.
            case R.id.day_btn_chain_confirm:
                lin_choise_day.setVisibility(View.GONE);
                view_date_back.setVisibility(View.GONE);
                yesterday=year+"-"+month+"-"+day;
                tv_trend_icon.setText(yesterday);
                tv_chart_trend_2.setText(yesterday);
                getTrendAnalyze(yesterday, 0);
                break;
            case R.id.btn_holiday_cancel:
                view_date_back.setVisibility(View.GONE);
                lin_choise_holiday.setVisibility(View.GONE);

                break;
            // Fetches holiday data with the values the holiday list last wrote.
            case R.id.btn_holiday_confirm:
                view_date_back.setVisibility(View.GONE);
                lin_choise_holiday.setVisibility(View.GONE);

                getHolidayAnalyze(holiday, holidayYear);



                break;
            case R.id.btn_chain_cancel:
                view_date_back.setVisibility(View.GONE);
                lin_choise_chain.setVisibility(View.GONE);
                break;
            // Uses the shared year, which the chain list or another picker wrote last.
            case R.id.btn_chain_confirm:
                view_date_back.setVisibility(View.GONE);
                lin_choise_chain.setVisibility(View.GONE);

                getPassengerChainAnalyze(year);
                tv_chart_y_2.setText(year);

                break;
            // Sends the summary for the period in type. "year" sends the current date together
            // with the year, "month" sends the month number in place of a date, and "date"
            // rebuilds date from year, month and day. "week" sends nothing.
            case R.id.btn_confirm:

                view_date_back.setVisibility(View.GONE);
                lin_choise_date.setVisibility(View.GONE);
                if (type.equals("year")) {
                    getTodayRole(type, date, year);
                } else if (type.equals("month")) {
                    getTodayRole(type, month, year);
                } else if (type.equals("week")) {

                } else if (type.equals("date")) {
                    date = year + "-" + month + "-" + day;
                    getTodayRole(type, date, year);
                }


                break;
            // Shows the figures tab and the period picker icon. btn_chart shows the charts tab and
            // hides the icon.
            case R.id.btn_data:
                btn_data.setBackgroundResource(R.drawable.shape_on_circle_half_left_change_4);
                btn_data.setTextColor(getResources().getColor(R.color.white));
                btn_chart.setBackgroundResource(R.drawable.shape_on_circle_half_right_gray_4);
                btn_chart.setTextColor(getResources().getColor(R.color.passenger_half_gray));
                scrollView_passenger_flow_data.setVisibility(View.VISIBLE);
                scrollView_passenger_flow_chart.setVisibility(View.GONE);
                iv_choise_date.setVisibility(View.VISIBLE);
                break;

            // Opens the store ranking with type 0 and stops the refresh timer, which onStart
            // restarts on return. When the screen was opened with frist, it is finished instead.
            case R.id.iv_store__icon:
                Intent intent = new Intent();
                intent.setClass(mContext, PassengerFlowStoreRankActivity.class);
                intent.putExtra("type", 0);
                mContext.startActivity(intent);
                stopTimeTask();
                if (frist) {
                    finish();
                }
                break;
            // Fetches the camera list. Handler case 7 decides whether to open a player or a device
            // list.
            case R.id.iv_passenger_store:
                getDiagramMess(storeId);

                break;
            case R.id.btn_chart:
                btn_data.setBackgroundResource(R.drawable.shape_on_circle_half_left_gray_4);
                btn_data.setTextColor(getResources().getColor(R.color.passenger_half_gray));
                btn_chart.setBackgroundResource(R.drawable.shape_on_circle_half_right_change_4);
                btn_chart.setTextColor(getResources().getColor(R.color.white));
                scrollView_passenger_flow_data.setVisibility(View.GONE);
                scrollView_passenger_flow_chart.setVisibility(View.VISIBLE);
                iv_choise_date.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Resets all four period tabs to the unselected look (14 sp, white_90, marker hidden) and
     * hides every period picker. Each tab case then only needs to switch on its own parts.
     */
    private void claerView() {
        tv_year.setTextColor(getResources().getColor(R.color.white_90));
        tv_year.setTextSize(14.0f);
        iv_year.setVisibility(View.GONE);
        tv_month.setTextColor(getResources().getColor(R.color.white_90));
        tv_month.setTextSize(14.0f);
        iv_month.setVisibility(View.GONE);
        tv_week.setTextColor(getResources().getColor(R.color.white_90));
        tv_week.setTextSize(14.0f);
        iv_week.setVisibility(View.GONE);
        tv_day.setTextColor(getResources().getColor(R.color.white_90));
        tv_day.setTextSize(14.0f);
        iv_day.setVisibility(View.GONE);


        tv_year_show.setVisibility(View.GONE);

        //月份选择GONE
        lin_month_show.setVisibility(View.GONE);

        //天选择模块
        lin_day_show.setVisibility(View.GONE);
        //年份列表以及月GONE
        listview_year.setVisibility(View.GONE);
        recycle_month.setVisibility(View.GONE);
        lin_day_choise_time.setVisibility(View.GONE);
    }

    /**
     * Styles the chain chart once: white labels on the bottom x axis, a left axis that starts at 0
     * with its labels and line hidden, no right axis, the legend off and no double-tap zoom.
     * Handler case 2 sets the data and the x formatter later.
     */
    private void chartCombined() {
        chart_combined.getDescription().setEnabled(false);
        chart_combined.setDoubleTapToZoomEnabled(false);
        XAxis xAxisFour = chart_combined.getXAxis();
        xAxisFour.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisFour.setDrawGridLines(false);
        xAxisFour.setTextColor(Color.WHITE);
        xAxisFour.setLabelCount(5, false);
        YAxis leftFour = chart_combined.getAxisLeft();
        leftFour.setDrawGridLines(false);
        leftFour.setTextColor(Color.WHITE);
        leftFour.setLabelCount(5, false);
        leftFour.setDrawLabels(false);
        leftFour.setDrawAxisLine(false);
        leftFour.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        YAxis rightFour = chart_combined.getAxisRight();
        rightFour.setEnabled(false);
        Legend lFour = chart_combined.getLegend();
        lFour.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        lFour.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lFour.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lFour.setDrawInside(false);
        lFour.setTextSize(14f);
        chart_combined.getLegend().setEnabled(false);

    }

    /**
     * The same styling as chartCombined, plus x granularity 1, so labels fall only on whole
     * indexes, one per temperature bucket.
     */
    private void temperatureCombined() {
        temperature_combined.getDescription().setEnabled(false);
        temperature_combined.setDoubleTapToZoomEnabled(false);
        XAxis xAxisFour = temperature_combined.getXAxis();
        xAxisFour.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisFour.setDrawGridLines(false);
        xAxisFour.setTextColor(Color.WHITE);
        xAxisFour.setGranularity(1.0f);
        xAxisFour.setLabelCount(5, false);

        YAxis leftFour = temperature_combined.getAxisLeft();
        leftFour.setDrawGridLines(false);
        leftFour.setTextColor(Color.WHITE);
        leftFour.setLabelCount(5, false);
        leftFour.setDrawLabels(false);
        leftFour.setDrawAxisLine(false);
        leftFour.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        YAxis rightFour = temperature_combined.getAxisRight();
        rightFour.setEnabled(false);
        Legend lFour = temperature_combined.getLegend();
        lFour.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        lFour.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lFour.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lFour.setDrawInside(false);
        lFour.setTextSize(14f);
        temperature_combined.getLegend().setEnabled(false);

    }

    /**
     * The holiday chart allows dragging and scaling but hides both y axes and the legend. Its x
     * axis and formatter are set up again each time data arrives in setHolidayData.
     */
    private void chartLine() {
        chart_line_holiday.setDrawGridBackground(false);
        chart_line_holiday.getDescription().setEnabled(false);
        chart_line_holiday.setDrawBorders(false);
        // enable touch gestures
        chart_line_holiday.setTouchEnabled(true);
        // enable scaling and dragging
        chart_line_holiday.setDragEnabled(true);
        chart_line_holiday.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart_line_holiday.setPinchZoom(false);
        YAxis leftTwo = chart_line_holiday.getAxisLeft();
        leftTwo.setEnabled(false);
        YAxis rightTwo = chart_line_holiday.getAxisRight();
        rightTwo.setEnabled(false);
        Legend lTwo = chart_line_holiday.getLegend();
        lTwo.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        lTwo.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lTwo.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lTwo.setDrawInside(false);

        lTwo.setTextSize(14f);
        chart_line_holiday.getLegend().setEnabled(false);

    }

    /**
     * The trend chart is styled like chartCombined. Its label count is reset in setTrendDate on
     * animated loads.
     */
    private void chartTrend() {
        chart_trend.getDescription().setEnabled(false);
        chart_trend.setDoubleTapToZoomEnabled(false);
        XAxis xAxisFour = chart_trend.getXAxis();
        xAxisFour.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisFour.setDrawGridLines(false);
        xAxisFour.setTextColor(Color.WHITE);

        xAxisFour.setLabelCount(5, false);

        YAxis leftFour = chart_trend.getAxisLeft();
        leftFour.setDrawGridLines(false);
        leftFour.setTextColor(Color.WHITE);
        leftFour.setLabelCount(5, false);
        leftFour.setDrawLabels(false);
        leftFour.setDrawAxisLine(false);

        leftFour.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightFour = chart_trend.getAxisRight();
        rightFour.setEnabled(false);

        Legend lFour = chart_trend.getLegend();
        lFour.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        lFour.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        lFour.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        lFour.setDrawInside(false);

        lFour.setTextSize(14f);
        chart_trend.getLegend().setEnabled(false);

    }

    /**
     * Index 0 colours today's solid line and index 1 the dashed comparison line in setTrendDate.
     */
    private final int[] colors = new int[]{
            ColorTemplate.LIBERTY_COLORS[0],
            ColorTemplate.LIBERTY_COLORS[1],
    };

    /**
     * Draws two lines on chart_trend, today's values up to the current time and the full
     * comparison series from date, then attaches a marker that shows both values at a tapped
     * index. today must hold at least hour + 1 entries, because every hour up to now is read. Only
     * NullPointerException is caught.
     */
    private void setTrendDate(final ArrayList<TrendDateBean> date, final ArrayList<TrendDateBean> today, int anim) {
        try {

            // Reassigns the shared cal to now. The current hour and minute decide how far today's
            // line runs.
            cal = Calendar.getInstance();
            float hour = cal.get(Calendar.HOUR_OF_DAY);
            float min = cal.get(Calendar.MINUTE);
            // min * 10 / 600 equals min / 60, the fraction of the current hour. At 14:30, h is 0.5
            // and the last point is placed at x = 14.5.
            float h = min * 10 / 600;
            //添加当日前部分数据
            float data = hour + h;
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            ArrayList<Entry> entries = new ArrayList<>();
            // Loops i from 0 to hour. Each earlier hour sits at its own x, and the current hour's
            // value moves to the fractional x. At 14:30 this gives 15 entries, the last at 14.5
            // with the value of today[14].
            for (int i = 0; i < hour + 1; i++) {
                if (i == hour) {
                    entries.add(new Entry(data, today.get(i).getTotalNum()));
                } else {
                    entries.add(new Entry(i, today.get(i).getTotalNum()));
                }
            }
            // The empty label is fine because the legend is off. Circles are disabled, so the
            // circle radius and colour have no visible effect.
            LineDataSet set1 = new LineDataSet(entries, "");
            set1.setMode(LineDataSet.Mode.LINEAR);
            set1.setCubicIntensity(0.2f);
            set1.setDrawCircles(false);
            set1.setLineWidth(2.5f);
            set1.setCircleRadius(4f);
            int color = colors[0];
            set1.setColor(color);
            set1.setCircleColor(color);
            sets.add(set1);

            //添加几天前的数据
            ArrayList<Entry> entries2 = new ArrayList<>();
            // The comparison line covers every entry in date, one per x index, so it runs across
            // the whole day.
            for (int i = 0; i < date.size(); i++) {
                entries2.add(new Entry(i, date.get(i).getTotalNum()));
            }
            LineDataSet set2 = new LineDataSet(entries2, "");
            set2.setMode(LineDataSet.Mode.LINEAR);
            set2.setCubicIntensity(0.2f);
            set2.setDrawCircles(false);
            set2.setLineWidth(2.5f);
            set2.setCircleRadius(4f);
            int color2 = colors[1];
            set2.setColor(color2);
            set2.setCircleColor(color2);
            sets.add(set2);
            ((LineDataSet) sets.get(1)).enableDashedLine(10, 10, 0);
            ((LineDataSet) sets.get(1)).setColors(new int[]{colors[1]});
            ((LineDataSet) sets.get(1)).setCircleColors(new int[]{colors[1]});

            // Value labels are transparent, so only the lines show. The marker shows the numbers
            // instead.
            LineData lineData = new LineData(sets);
            lineData.setValueTextColor(Color.TRANSPARENT);
            chart_trend.setData(lineData);
            chart_trend.invalidate();

            // The marker is rebuilt on every load so that its callback reads the newest today and
            // date lists.
            ChartTrendView mv = new ChartTrendView(mContext, R.layout.view_chart_trend);
            mv.setChartView(chart_trend); // For bounds control
            mv.setMarkerData(new ChartTrendView.OnSetMarkerData() {
                @Override
                public String[] getData(int position) {
                    // The third slot is null because this marker has two values. position indexes
                    // both lists, so both must reach the tapped index.
                    return new String[]{today.get(position).getTotalNum() + "", date.get(position).getTotalNum() + "", null};
                }
            });
            chart_trend.setMarker(mv);

            // anim 0 marks loads started by the user: the chart animates and the label count
            // becomes half the comparison size, so 24 points give 12 labels. The timer passes 1,
            // so periodic refreshes do neither.
            if (anim == 0) {
                chart_trend.animateX(1000);
                chart_trend.getXAxis().setLabelCount(date.size() / 2);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    /**
     * Plots one point per holiday record, at x = list index, with its totalNum. The first call
     * creates the styled dataset; later calls replace the values of dataset 0 and notify the
     * chart, so the styling is kept. An empty list leaves a dataset with no points.
     */
    private void setHolidayData(List<Holiday> holidays) {
        try {
            // The x labels come from YearXAxisFormatter built over the same holiday list, so
            // labels and points share indexes.
            YearXAxisFormatter xAxisFormatter = new YearXAxisFormatter(chart_line_holiday, holidays, 1);
            XAxis xAxisFour = chart_line_holiday.getXAxis();
            xAxisFour.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxisFour.setDrawGridLines(false);
            xAxisFour.setTextColor(Color.WHITE);
            xAxisFour.setLabelCount(5, false);
            xAxisFour.setGranularity(1.0f);
            xAxisFour.setValueFormatter(xAxisFormatter);
            ArrayList<Entry> values = new ArrayList<>();
            for (int i = 0; i < holidays.size(); i++) {
                int total = holidays.get(i).getTotalNum();
                values.add(new Entry(i, total));
            }

            LineDataSet set1;

            // Reuses the existing dataset when the chart already has data, so each reload does not
            // build a new LineData.
            if (chart_line_holiday.getData() != null &&
                    chart_line_holiday.getData().getDataSetCount() > 0) {
                set1 = (LineDataSet) chart_line_holiday.getData().getDataSetByIndex(0);
                set1.setValues(values);
                chart_line_holiday.getData().notifyDataChanged();
                chart_line_holiday.notifyDataSetChanged();
            } else {
                // create a dataset and give it a type
                set1 = new LineDataSet(values, "");

                set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
                set1.setCubicIntensity(0.2f);
                set1.setDrawFilled(true);
                set1.setLineWidth(1.8f);
                set1.setCircleRadius(4f);
                set1.setCircleColor(Color.BLUE);
                set1.setHighLightColor(Color.rgb(244, 117, 117));
                set1.setColor(Color.rgb(36, 108, 255));
                set1.setFillColor(Color.rgb(36, 108, 255));
                set1.setFillAlpha(100);
                set1.setDrawHorizontalHighlightIndicator(false);
                set1.setValueTextColor(Color.WHITE);
                set1.setValueTextSize(10f);

                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                // Fills the area under the curve down to the left axis minimum.
                set1.setFillFormatter(new IFillFormatter() {
                    @Override
                    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                        return chart_line_holiday.getAxisLeft().getAxisMinimum();
                    }
                });

                // create a data object with the data sets
                LineData data = new LineData(set1);
                data.setValueTextColor(Color.WHITE);
                // Drops the fractional part of each value label, so 1234.9 is shown as "1234".
                data.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        return String.valueOf((int) value);
                    }
                });
                chart_line_holiday.setData(data);
            }
            chart_line_holiday.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    //环比
    private LineData generateLineData(ArrayList<Chain> chain) {
        // Builds the chain line. Point index is placed at index + 0.5, the centre of bar group
        // index from generateBarData, so each dot sits over its pair of bars. If chain is null,
        // the catch returns an empty LineData.
        LineData dTwo = new LineData();
        try {
            ArrayList<Entry> entries2 = new ArrayList<>();
            for (int index = 0; index < chain.size(); index++) {
                entries2.add(new Entry(index + 0.5f, chain.get(index).getChain()));
            }
            LineDataSet set = new LineDataSet(entries2, "环比 +24%");
            set.setLineWidth(2.0f);
            set.setCircleRadius(3.5f);
            set.setColor(Color.rgb(255, 171, 12));
            set.setCircleColor(Color.rgb(255, 171, 12));
            set.setFillColor(Color.rgb(255, 171, 12));
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setValueTextColor(Color.rgb(255, 171, 12));

            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            dTwo.addDataSet(set);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return dTwo;
    }

    //同比
    private BarData generateBarData(ArrayList<Chain> years, ArrayList<Chain> lastYear) {
        // Builds two bar sets, this year's totals and last year's, labelled year and year - 1.
        // year must be a numeric string. If either list is null, the catch leaves the result null.
        BarData dOne = null;
        try {
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<BarEntry> entries1 = new ArrayList<>();

            // Every entry starts at x 0 because groupBars assigns the final x positions.
            for (int index = 0; index < years.size(); index++)
                entries.add(new BarEntry(0, years.get(index).getTotalNum()));

            for (int index = 0; index < lastYear.size(); index++)
                entries1.add(new BarEntry(0, lastYear.get(index).getTotalNum()));

            BarDataSet set1 = new BarDataSet(entries, year + "");
            set1.setColor(Color.rgb(36, 108, 255));
            set1.setValueTextColor(Color.rgb(36, 108, 255));
            set1.setValueTextSize(10f);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            BarDataSet set2 = new BarDataSet(entries1, (Integer.parseInt(year) - 1) + "");
            set2.setStackLabels(new String[]{"Stack 1", "Stack 2"});
            set2.setColors(new int[]{Color.rgb(12, 255, 217)});
            set2.setValueTextColor(Color.rgb(12, 255, 217));
            set2.setValueTextSize(10f);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);


            dOne = new BarData(set1, set2);

            // The group width is 2 × (0.25 + 0.02) + 0.46 = 1.0, so groupBars(0, …) places group i
            // between x = i and x = i + 1 with its centre at i + 0.5. This matches the line points
            // and makes each whole x a group start.
            dOne.setBarWidth(0.25f);
            float groupSpace = 0.46f;
            float barSpace = 0.02f; // x2 dataset

            dOne.groupBars(0f, groupSpace, barSpace);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return dOne;
    }

    /**
     * Builds the temperature chart: one bar per bucket with its average at x = index, and one line
     * with ratio × 100 at the same index, so a ratio of 0.12 plots as 12. The x labels come from
     * CombinedBarXAxisFormatter over the same list.
     */
    private void generateTemperatureData(ArrayList<PassengerTemperatureBean> tmperatures) {
        try {
            CombinedBarXAxisFormatter combinedBarXAxisFormatter = new CombinedBarXAxisFormatter(temperature_combined, tmperatures, 1);
            XAxis xAxisFour = temperature_combined.getXAxis();
            xAxisFour.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxisFour.setDrawGridLines(false);
            xAxisFour.setTextColor(Color.WHITE);
            xAxisFour.setLabelCount(5, false);
            xAxisFour.setGranularity(1.0f);
            xAxisFour.setValueFormatter(combinedBarXAxisFormatter);
            //bar数据
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int index = 0; index < tmperatures.size(); index++)
                entries.add(new BarEntry(index, tmperatures.get(index).getAvg()));
            BarDataSet set1 = new BarDataSet(entries, year + "");
            set1.setColor(Color.rgb(36, 108, 255));
            set1.setValueTextColor(Color.rgb(36, 108, 255));
            set1.setValueTextSize(10f);
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            BarData dOne = new BarData();
            dOne.addDataSet(set1);
            dOne.setBarWidth(0.25f);
            //设置折线图数据
            LineData dTwo = new LineData();
            ArrayList<Entry> entries2 = new ArrayList<>();
            for (int i = 0; i < tmperatures.size(); i++) {
                float ratio = tmperatures.get(i).getRatio();
                entries2.add(new Entry(i, ratio * 100));
            }
            LineDataSet set = new LineDataSet(entries2, "环比 +24%");
            set.setLineWidth(2.0f);
            set.setCircleRadius(3.5f);
            set.setColor(Color.rgb(255, 171, 12));
            set.setCircleColor(Color.rgb(255, 171, 12));
            set.setFillColor(Color.rgb(255, 171, 12));
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setDrawValues(true);
            set.setValueTextSize(10f);
            set.setValueTextColor(Color.rgb(255, 171, 12));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            dTwo.addDataSet(set);
            // The line data is set before the bar data, but CombinedChart decides the draw order
            // itself, not the order of these calls.
            CombinedData data = new CombinedData();
            data.setData(dTwo);
            data.setData(dOne);
            data.setValueTypeface(tfLight);
            // Extends the axis 0.25 past the last x so that the last bar, centred on its index, is
            // not cut off at the edge.
            xAxisFour.setAxisMaximum(data.getXMax() + 0.25f);
            temperature_combined.setData(data);
            temperature_combined.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the summary request for type, date and year on a new thread and sends the result as
     * message 3. An error code goes to message 1 with the code in arg1. Nothing happens until both
     * token and storeId are known. Callers are onResume, the refresh timer, the store-rank result
     * and several pickers.
     */
    private void getTodayRole(String type, String date, String year) {
        if (token != null && storeId != null) {
            FormBody formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("storeId", storeId)
                    .add("type", type)
                    .add("date", date)
                    .add("year", year)
                    .build();

            final Request request = new Request.Builder()
                    .url("http://api.example:8080/a/passenger/report/api/passenger_analyze")
                    .post(formBody)
                    .build();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String result1 = response.body().string();
                        Gson gson = new Gson();
                        // HomeNewBean parameterised with PassengerAnaluze, so Gson fills data with
                        // that class.
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, PassengerAnaluze.class);
                        HomeNewBean homenew = gson.fromJson(result1, type);
                        if (homenew.getErrcode().equals("0")) {

                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = homenew.getData();
                            myHandler.sendMessageDelayed(message, 0);

                        } else {
                            String errmsg = homenew.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = errmsg;
                            message.arg1 = Integer.parseInt(homenew.getErrcode());
                            myHandler.sendMessageDelayed(message, 0);

                        }


                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    /**
     * The last combined trend result: the bean from the first request with the second request's
     * series appended.
     */
    private TrendBean trendBean;
    /**
     * Posts a single-date trend request on a new thread and sends the data as message 5, with anim
     * in arg1.
     */
    private void getTrendAnalyze_old(String date, int anim) {
        if (token != null && storeId != null) {
            FormBody formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("storeIds", storeId)
                    .add("date", date)
                    .add("classification", "1")
                    .build();

            final Request request = new Request.Builder()
                    .url("http://api.example:8080/a/passenger/report/api/web_pas_tre_analyze")
                    .post(formBody)
                    .build();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }

                        String result1 = response.body().string();

                        Gson gson = new Gson();
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, TrendBean.class);
                        HomeNewBean homenew = gson.fromJson(result1, type);
                        if (homenew.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 5;
                            msg.obj = homenew.getData();
                            msg.arg1 = anim;
                            myHandler.sendMessageDelayed(msg, 0);

                        } else {
                            String errmsg = homenew.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = errmsg;
                            myHandler.sendMessageDelayed(message, 0);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Returns an Observable that posts the trend request for one date and maps the body to its
     * TrendBean. A null body makes the first map return null, which RxJava 2 rejects, so the
     * stream ends with an error that reaches the subscriber.
     */
    private Observable<TrendBean> getAnalyzeByDate(String date) {
        return HttpUtils.with(mContext)
                .url("http://api.example:8080/a/passenger/report/api/web_pas_tre_analyze")
                .param("token",token)
                .param("storeIds",storeId)
                .param("date",date)
                .param("type","date")
                .param("classification","1")
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    HomeNewBean<TrendBean> homeNewBean = new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<TrendBean>>() {
                    }.getType());
                    return homeNewBean;
                })
                .map(HomeNewBean::getData);
    }

    /**
     * Requests two dates in parallel and zips the results. Series 0 comes from the
     * getTomorrow(date) request and series 1 from date, because the second bean's series are
     * appended to the first. zip emits only when both succeed, and any error is only printed.
     */
    private void getTrendAnalyze(String date, int anim){
        mDis.add(Observable.zip(
                getAnalyzeByDate(FileUtils.INSTANCE.getTomorrow(date)),
                getAnalyzeByDate(date),
                (bean, bean2) -> {
                    trendBean = bean;
                    trendBean.getSeries().addAll(bean2.getSeries());
                    return trendBean;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Index 23 is read from each series, so each series must hold at least 24
                    // values. Series 0 is then drawn as today's line and series 1 as the dashed
                    // comparison.
                    tv_chart_trend_number_1.setText(data.getSeries().get(0).getData().get(23) + "");
                    tv_chart_trend_number_2.setText(data.getSeries().get(1).getData().get(23) + "");
                    setTrendDate(getTrendDate(data,1),getTrendDate(data,0), anim);
                }, value -> {
                    value.printStackTrace();
                }));
    }

    /**
     * Pairs every x label with the value at the same index of series index. The series must be at
     * least as long as x. A null bean gives an empty list.
     */
    private ArrayList<TrendDateBean> getTrendDate(TrendBean trendBean,int index){
        ArrayList<TrendDateBean> trendDateBeans = new ArrayList<>();
        if (trendBean != null) {
            for (int i = 0; i < trendBean.getX().size(); i++) {
                TrendDateBean trendDateBean = new TrendDateBean();
                trendDateBean.setHour(trendBean.getX().get(i));
                trendDateBean.setTotalNum(trendBean.getSeries().get(index).getData().get(i));
                trendDateBeans.add( trendDateBean);
            }
        }
       return trendDateBeans;
    }

    /**
     * Requests the year view of the chain analysis. Success goes to message 2. An error code goes
     * to message 1 without arg1, so it never triggers a new login. Failures are ignored.
     */
    private void getPassengerChainAnalyze(String year) {
        if (token != null && storeId != null) {
            HttpUtils.with(this).url("http://api.example:8080/a/passenger/report/api/passenger_chain_analyze")
                    .param("token", token).param("storeId", storeId).param("type", "year").param("year", year)
            .post(new HttpCallback() {
                @Override
                public void onSuccess(String result1) {
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, PassengerChainAnalyze.class);
                    HomeNewBean<PassengerChainAnalyze> homenew = gson.fromJson(result1, type);

                    if (homenew.getErrcode().equals("0")) {
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = homenew.getData();
                        myHandler.sendMessageDelayed(message, 0);
                    } else {
                        String errmsg = homenew.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                }

                @Override
                public void onFailure(Exception e) {

                }
            });
        }

    }

    /**
     * Requests the totals of one holiday in one year. Success goes to message 4 with the list,
     * which may be null. An error code goes to message 1 with the code in arg1.
     */
    private void getHolidayAnalyze(String holiday, String year) {
        if (token != null && storeId != null) {
            HttpUtils.with(this).url("http://api.example:8080/a/passenger/report/api/passenger_holiday_analyze").param("token", token).param("storeId", storeId)
                    .param("holiday", holiday).param("year", year)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String result1) {
                            Gson gson = new Gson();
                            Type type = ConnectionManager.getInstance().type(List.class, Holiday.class);
                            HomeNewBean<List<Holiday>> homenew = gson.fromJson(result1, ConnectionManager.getInstance().type(HomeNewBean.class, type));

                            if (homenew.getErrcode().equals("0")) {
                                Message message = Message.obtain();
                                message.what = 4;
                                message.obj = homenew.getData();
                                myHandler.sendMessageDelayed(message, 0);
                            } else {
                                String errmsg = homenew.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = Integer.parseInt(homenew.getErrcode());
                                message.obj = errmsg;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }


    }

    /**
     * Receives every result posted by the request methods and applies it to the views. It is
     * created in a field initializer while the activity is built on the main thread, so it is
     * bound to the main looper and all view updates run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1: only code 217 in arg1 starts a new login. Other codes, and messages
                // without arg1, whose arg1 is 0, are dropped.
                case 1:
                    String errmsg = (String) msg.obj;
                    //内容过期,再次请求后台,获取token

                    int errcode = msg.arg1;
                    if (errcode == 217) {
                        postRequest();
                    }
                    break;

                case 3:
                    try {
                        PassengerAnaluze passengerAnaluze = (PassengerAnaluze) msg.obj;
                        // Only totalNum is checked for null; the other fields are concatenated
                        // into text directly.
                        if (passengerAnaluze.getTotalNum() != null) {
                            firstStoreFlow.setText(passengerAnaluze.getTotalNum() + "");
                        }
                        secondStoreFlow.setText(passengerAnaluze.getTotalNum1() + "");
                        thirdStoreFlow.setText(passengerAnaluze.getTotalNum2() + "");
                        yesterdayFlow.setText(passengerAnaluze.getLastTotalNum() + "");
                        // In the day view the header shows the date with its weekday; other
                        // periods show the date only.
                        if (type.equals("date")) {
                            time.setText(passengerAnaluze.getDate() + " " + passengerAnaluze.getWeek());
                        } else {
                            time.setText(passengerAnaluze.getDate() + "");

                        }
                        tv_salesAmount_num.setText(passengerAnaluze.getSalesAmount() + "");
                        tv_orderNum_num.setText(passengerAnaluze.getOrderNum() + "");
                        //客单价
                        tv_unitPrice_num.setText(passengerAnaluze.getUnitPrice() + ""+"");
                        tv_ratio_num.setText(passengerAnaluze.getRatio() + "" + "%");

                        // The pattern "#.0" keeps one decimal and no forced leading zero, so
                        // 12.345 gives "12.3" and 0.5 gives ".5".
                        DecimalFormat df = new DecimalFormat("#.0");
                        tv_Level_ground_effect_num.setText(df.format(passengerAnaluze.getAreaEffectiveness()) + "");

                        // The day view shows the temperature range and the second and third rows.
                        // Other periods hide them and set the comparison label to the previous
                        // year or the previous month.
                        if (type.equals("date")) {
                            if (passengerAnaluze.getLowTemperature() != null&&passengerAnaluze.getHighTemperature() != null) {
                                // Removes the fixed prefix word from each temperature string and
                                // joins the two with a full-width tilde.
                                top_temperature.setText(passengerAnaluze.getLowTemperature().replace("低温" ,"")+"～"+passengerAnaluze.getHighTemperature().replace("高温" ,""));
                            }
                            lin_second.setVisibility(View.VISIBLE);
                            lin_third.setVisibility(View.VISIBLE);
                            tv_yesterday.setText("昨日");
                        } else {
                            top_temperature.setText("");
                            lin_second.setVisibility(View.GONE);
                            lin_third.setVisibility(View.GONE);
                            if (type.equals("year")) {
                                tv_yesterday.setText("去年");
                            } else {
                                tv_yesterday.setText("上月");
                            }

                        }


                        // A negative growth rate is shown in green with a down arrow. Zero and
                        // positive rates are red with an up arrow.
                        if (passengerAnaluze.getGrowthRate() < 0) {
                            change.setTextColor(Color.GREEN);
                            Glide.with(mContext).load(R.mipmap.ic_arrow_down_green).into(iv_change);

                        } else {
                            change.setTextColor(Color.RED);
                            Glide.with(mContext).load(R.mipmap.ic_arrow_up_red).into(iv_change);
                        }
                        change.setText(String.valueOf(passengerAnaluze.getGrowthRate()) + "%");


                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                // Message 4: a null list becomes an empty one, so setHolidayData always receives a
                // list.
                case 4:
                    holidays = (List<Holiday>) msg.obj;
                    if (holidays == null) {
                        holidays = new ArrayList<>();
                    }
                    setHolidayData(holidays);


                    break;

                // Message 2: takes the chain, this-year and last-year series, combines the chain
                // line with the grouped bars, and labels the x axis with the chain dates.
                case 2:
                    try {

                        passengerChainAnalyze = (PassengerChainAnalyze) msg.obj;
                        final ArrayList<String> xValues = new ArrayList<>();
                        chain = passengerChainAnalyze.getChain();
                        for (int i = 0; i < chain.size(); i++) {
                            // xValues holds one date per chain entry. The x formatter reads it by
                            // whole index.
                            xValues.add(chain.get(i).getDate());
                        }
                        week = passengerChainAnalyze.getWeek();
                        years = passengerChainAnalyze.getYear();

                        lastYear = passengerChainAnalyze.getLastYear();

                        chalastWeekin = passengerChainAnalyze.getChalastWeekin();

                        CombinedData data = new CombinedData();

                        // The line comes from the chain percentages and the bars from the two
                        // yearly total lists.
                        data.setData(generateLineData(chain));
                        data.setData(generateBarData(years, lastYear));

                        data.setValueTypeface(tfLight);

                        chart_combined.setData(data);
                        // create a custom MarkerView (extend MarkerView) and specify the layout
                        // to use for it
                        ChartPassengerView mv = new ChartPassengerView(mContext, R.layout.view_chart_passenger);
                        mv.setChartView(chart_combined); // For bounds control
                        // The marker reads the same index from years, lastYear and chain, so the
                        // three lists must be the same length.
                        mv.setMarkerData(new ChartPassengerView.OnSetMarkerData() {
                            @Override
                            public String[] getData(int position) {
                                return new String[]{years.get(position).getTotalNum() + "", lastYear.get(position).getTotalNum() + "", chain.get(position).getChain() + "%"};
                            }
                        });
                        chart_combined.setMarker(mv);

                        chart_combined.setData(data);

                        chart_combined.animateX(1000);

                        // One label per chain entry.
                        chart_combined.getXAxis().setLabelCount(chain.size());

                        chart_combined.getXAxis().setValueFormatter(new ValueFormatter() {
                            @Override
                            public String getFormattedValue(float value) {
                                // value是X轴上得值
                                int index = (int) value;
                                // Only whole x values get a label. 2.5 gives index 2, is greater
                                // than 2, and shows "". 3.0 shows xValues[3]. The line points sit
                                // at half positions, so they get no label.
                                if (value > index) {
                                    return "";
                                }
                                return xValues.get(index);
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Message 6: stores and shows the store name that is passed on later when camera
                // screens open.
                case 6:
                    try {

                        StoreListSBean storeListSBean = (StoreListSBean) msg.obj;
                        storeName = storeListSBean.getName();
                        tv_storeName.setText(storeName);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Message 7: arg1 holds the camera count. With none, a toast is shown. With one,
                // the player opens for the first device's channel. With more, the device list
                // opens. Leaving the screen stops the refresh timer.
                case 7:
                    try {

                        diagramList = (List<DiagramListBean>) msg.obj;
                        int count = msg.arg1;
                        if (count == 0) {
                            toast("没有摄像头");
                        } else if (count == 1) {
                            Intent intent = new Intent();
                            intent.setClass(PassengerFlowActivity.this
                                    , DiagramVideosActivity.class);
                            intent.putExtra("videoPlatformToken", diagramList.get(0).getChannel().getVideoPlatformToken());
                            intent.putExtra("deviceName", diagramList.get(0).getName());
                            intent.putExtra("storeName", storeName);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("channelId", diagramList.get(0).getChannel().getId());
                            intent.putExtra("label", diagramList.get(0).getVideo().getBrand().getLabel());
                            startActivity(intent);
                            stopTimeTask();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(PassengerFlowActivity.this, DiagramListActivity.class);
                            intent.putExtra("storeId", storeId);
                            intent.putExtra("storeName", storeName);
                            startActivity(intent);
                            stopTimeTask();
                        }

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Message 8: adopts the first ranked store as storeId and runs the same six loads
                // as onResume. An empty or null list leaves storeId null, so nothing loads.
                case 8:
                    try {
                        scoreVoLists = (List<ScoreVoList>) msg.obj;
                        if (scoreVoLists != null && !scoreVoLists.isEmpty()) {
                            storeName = scoreVoLists.get(0).getStoreName();
                            storeId = scoreVoLists.get(0).getStoreId();
                            tv_storeName.setText(storeName);
                            getTodayRole(type, date, year);
                            getTrendAnalyze(yesterday, 0);
                            getPassengerChainAnalyze(lastyear);
                            tv_chart_y_2.setText(lastyear);
                            getHolidayAnalyze(holiday, holidayYear);
                            getTemperature(startTime, endTime);
                            getWeather(startTime, endTime);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;

                // Message 9: keeps the list and draws it, but skips drawing when the bound view is
                // already null.
                case 9:
                    tmperatures = (ArrayList<PassengerTemperatureBean>) msg.obj;
                    if(top_temperature==null)
                        return;
                    generateTemperatureData(tmperatures);

                    break;
                // Message 10: finds the largest average and the largest day count for the adapter,
                // then replaces the adapter. With an empty list both maxima keep their previous
                // values, 0 at first.
                case 10:
                    weathers = (ArrayList<PassengerWeatherBean>) msg.obj;
                    if (weathers == null)
                        return;
                    List<Integer> list = new ArrayList<>();
                    for (int j = 0; j < weathers.size(); j++) {
                        list.add(weathers.get(j).getAvg());

                    }
                    if (list.size() != 0) {
                        maxAvg = Collections.max(list);
                    }
                    List<Integer> days = new ArrayList<>();
                    for (int j = 0; j < weathers.size(); j++) {
                        days.add(weathers.get(j).getDays());

                    }
                    if (days.size() != 0) {
                        maxDay = Collections.max(days);
                    }

                    // A new adapter is set on every result, together with a new vertical
                    // LinearLayoutManager.
                    passengerWeatherAdapter = new PassengerWeatherAdapter(mContext, weathers, maxAvg, maxDay);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    recycle_weather.setLayoutManager(layoutManager);
                    recycle_weather.setAdapter(passengerWeatherAdapter);
                    break;
            }
        }
    };
    /**
     * Maxima from the last weather result, passed to PassengerWeatherAdapter.
     */
    private int maxAvg, maxDay;

    /**
     * Requests temperature buckets for the date range and sends them as message 9. An error code
     * goes to message 1 with the code in arg1. Failures are ignored.
     */
    private void getTemperature(String starttime, String endtime) {
        if (token != null && storeId != null) {
            HttpUtils.with(this).url("http://api.example:8080/a/passenger/report/api/passenger_temperature_analyze")
                    .param("token", token).param("storeId", storeId).param("beginDate", starttime).param("endDate", endtime)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String result1) {
                            Gson gson = new Gson();
                            Type type = ConnectionManager.getInstance().type(List.class, PassengerTemperatureBean.class);
                            HomeNewBean<List<PassengerTemperatureBean>> homenew = gson.fromJson(result1, ConnectionManager.getInstance().type(HomeNewBean.class, type));

                            if (homenew.getErrcode().equals("0")) {
                                Message message = Message.obtain();
                                message.what = 9;
                                message.obj = homenew.getData();
                                myHandler.sendMessageDelayed(message, 0);
                            } else {
                                String errmsg = homenew.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = Integer.parseInt(homenew.getErrcode());
                                message.obj = errmsg;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }

    }

    private ArrayList<PassengerWeatherBean> weathers;
    private ArrayList<PassengerTemperatureBean> tmperatures;

    /**
     * Works like getTemperature, but for weather buckets, sent as message 10.
     */
    private void getWeather(String starttime, String endtime) {
        if (token != null && storeId != null) {
            HttpUtils.with(this).url("http://api.example:8080/a/passenger/report/api/passenger_weather_analyze")
                    .param("token", token).param("storeId", storeId).param("beginDate", starttime).param("endDate", endtime)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(String result1) {
                            Gson gson = new Gson();
                            Type type = ConnectionManager.getInstance().type(List.class, PassengerWeatherBean.class);
                            HomeNewBean<List<PassengerWeatherBean>> homenew = gson.fromJson(result1, ConnectionManager.getInstance().type(HomeNewBean.class, type));

                            if (homenew.getErrcode().equals("0")) {
                                Message message = Message.obtain();
                                message.what = 10;
                                message.obj = homenew.getData();
                                myHandler.sendMessageDelayed(message, 0);
                            } else {

                                String errmsg = homenew.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.arg1 = Integer.parseInt(homenew.getErrcode());
                                message.obj = errmsg;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {

                        }
                    });
        }


    }

    /**
     * Fetches the store by id on a new thread and sends it as message 6, so the header shows its
     * name.
     */
    private void getStoreDetail() {
        if (token != null && storeId != null) {
            FormBody formBody = new FormBody.Builder()
                    .add("token", token)
                    .add("id", storeId)
                    .build();
            final Request request = new Request.Builder()
                    .url("http://api.example:8080/a/sys/office/api/getStoreById")
                    .post(formBody)
                    .build();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String result1 = response.body().string();
                        Gson gson = new Gson();
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, StoreListSBean.class);
                        HomeNewBean<StoreListSBean> homenew = gson.fromJson(result1, type);
                        if (homenew.getErrcode().equals("0")) {
                            Message message = Message.obtain();
                            message.what = 6;
                            message.obj = homenew.getData();
                            myHandler.sendMessageDelayed(message, 0);

                        } else {
                            String errmsg = homenew.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = errmsg;
                            myHandler.sendMessageDelayed(message, 0);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Fetches the store's cameras and sends the list and its count as message 7. A success with a
     * null list sends nothing, so the tap shows no change.
     */
    private void getDiagramMess(String storeId) {
        if (token == null || storeId == null) {
            return;
        }
        HttpUtils.with(this).url("http://api.example:8080/a/passenger/para/api/get_data").param("token", token).param("storeId", storeId)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Type type = ConnectionManager.getInstance().type(HomeNewBean.class, DiagramDate.class);
                        HomeNewBean<DiagramDate> data = gson.fromJson(result, type);
                        if (data.getErrcode().equals("0")) {
                            if (data.getData().getList() == null) {
                                return;
                            }

                            Message msg = Message.obtain();
                            msg.what = 7;
                            msg.obj = data.getData().getList();
                            msg.arg1 = data.getData().getCount();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = data.getErrmsg();
                            Message message = Message.obtain();
                            message.obj = errmsg;
                            message.what = 1;
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }


    /**
     * Reuses one Toast, so repeated messages replace its text instead of queueing new toasts.
     */
    private void toast(String message) {

        if (mToast == null) {
            mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();


    }

    /**
     * Copies the tapped day into the shared year, month and day and updates the day-picker labels.
     * day_btn_chain_confirm and btn_confirm read these values later, and the new year also reaches
     * other requests.
     */
    @Override
    public void clickDate(CustomDate date) {
        String s = "日期:" + date.year +
                "/" + date.month +
                "/" + date.day;
        year = date.year + "";
        month = date.month + "";
        day = date.day + "";
        tv_day_year_show.setText(year);
//月
        tv_day_month_show.setText(month);
        tv_day_year.setText(year + "年");
        tv_day_month.setText(month + "月");
    }

    /**
     * The same copy as clickDate, for the date the card reports when it changes.
     */
    @Override
    public void changeDate(CustomDate date) {
        String s = "日期:" + date.year +
                "/" + date.month +
                "/" + date.day;
        year = date.year + "";
        month = date.month + "";
        day = date.day + "";
        tv_day_year_show.setText(year);
//月
        tv_day_month_show.setText(month);
        tv_day_year.setText(year + "年");
        tv_day_month.setText(month + "月");

    }

    /**
     * Logs in again on a new thread, with the phone, password and store name saved in preferences.
     * On success the new token is saved with commit, which writes synchronously on this background
     * thread. If no store is chosen yet, the rank list is fetched. Other loads are not re-sent;
     * they pick up the new token on their next call.
     */
    private void postRequest() {
        FormBody formBody = new FormBody.Builder()
                .add("username", sp.getString("phone", ""))
                .add("password", sp.getString("password", ""))
                .add("tenantName", sp.getString("storeName", ""))
                .build();

        final Request request = new Request.Builder()
                .url("http://api.example:8080/a/api/login")
                .post(formBody)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String result1 = response.body().string();
                    Gson gson = new Gson();
                    Type type = ConnectionManager.getInstance().type(HomeNewBean.class, WebLoginData.class);
                    HomeNewBean<WebLoginData> homenew = gson.fromJson(result1, type);

                    WebLoginData homedata = homenew.getData();
                    String errcode = homenew.getErrcode();
                    if (errcode.equals("0")) {

                        // token is a shared field that every request method reads. From here on,
                        // every request carries the new value.
                        token = homedata.getToken();
                        sp.getString("token", token);
                        sp.edit().putString("token", token).commit();
                        // Without a storeId, the rank list picks a store, and handler case 8 then
                        // starts the loads.
                        if (storeId == null) getStoreList();
                    } else {
                        String errmsg = homenew.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = errmsg;
                        message.arg1 = Integer.parseInt(errcode);
                        myHandler.sendMessageDelayed(message, 0);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }
}
