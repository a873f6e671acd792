/*
 * Shows a store report screen: today's visitor counts for up to three stores, a visitor-flow
 * chart, an alarm chart, a patrol-event line chart, and a tabbed ranking pager. onCreateView binds
 * the views and styles the charts while they are still empty. Each onResume then starts five
 * background requests, each on its own thread and each carrying MainActivity's token. Every
 * request turns its reply into a Message with a code from 2 to 6 (1 for a server error) and sends
 * it to myHandler, which fills the matching views. The replies can arrive in any order because
 * each code writes to its own views.
 */
package com.lanlavel.dpsmart.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PassengerRankPagerAdapter;
import com.lanlavel.dpsmart.bean.EventList;
import com.lanlavel.dpsmart.bean.MyData;
import com.lanlavel.dpsmart.bean.RoleTodayBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.AlarmReportActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.PassengerFlowStoreRankActivity;
import com.lanlavel.dpsmart.ui.ShopReportActivity;
import com.lanlavel.dpsmart.view.ChartMarkerView;
import com.bumptech.glide.Glide;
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
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 门店数据报表
 */
public class ReportFragment extends Fragment {

    @BindView(R.id.top_store_name)
    TextView firstStoreName;
    @BindView(R.id.top_store_flow)
    TextView firstStoreFlow;
    @BindView(R.id.top_time)
    TextView time;
    @BindView(R.id.top_temperature)
    TextView temperature;
    @BindView(R.id.yesterday_flow)
    TextView yesterdayFlow;
    @BindView(R.id.second_flow)
    TextView secondStoreFlow;
    @BindView(R.id.second_store_name)
    TextView secondStoreName;
    @BindView(R.id.third_flow)
    TextView thirdStoreFlow;
    @BindView(R.id.third_store_name)
    TextView thirdStoreName;

    @BindView(R.id.flow_time)
    TextView flowTime;
    @BindView(R.id.alarm_time)
    TextView alarmTime;

    @BindView(R.id.flow_chart)
    CombinedChart flowChart;
    @BindView(R.id.alarm_chart)
    CombinedChart alarmChart;

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.questions_total_num)
    TextView eventCount;
    @BindView(R.id.done_num)
    TextView handledCount;
    @BindView(R.id.create_mine_num)
    TextView myCreateCount;
    @BindView(R.id.my_scort_num)
    TextView score;
    @BindView(R.id.question_line_chart)
    LineChart eventLineChart;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.icon_change)
    ImageView icon_chang;


    /**
     * The host activity, cast in onCreateView; it supplies the token, the fragment manager, the
     * drawer and postRequest.
     */
    private MainActivity mActivity;
    private View reportlayout;
    private Context mContext;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * A single Toast reused by toast(), so a new message replaces the visible text instead of
     * queuing another toast.
     */
    private Toast mToast;
    private List<String> tabTitle;
    private PassengerRankPagerAdapter adapter;
    /**
     * Filled by the getRole reply and passed as an extra when the question report is opened; it
     * stays null until that reply arrives.
     */
    private String role;
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, so replies
     * from the worker threads are handled on that thread and may touch views.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes come from the request methods: 1 is a server error, 2 the role, 3 today's
            // per-store flow, 4 the passenger list, 5 the alarm list and 6 the patrol data.
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    // Only getRole puts the error code in arg1. The other senders leave the
                    // default 0 of a freshly obtained Message, so only a getRole reply with code
                    // 217 reaches this branch.
                    switch (msg.arg1) {
                        case 217:
                            mActivity.postRequest();
                            role = (String) msg.obj;
                            break;

                    }

                    break;
                case 2://查询返回角色
                    // Stored for onViewClick, which forwards it to ShopReportActivity.
                    role = (String) msg.obj;
                    if (role == null) {
                        return;
                    }
                    break;
                case 3://查询今日角色所绑定门店的流量
                    // A null payload leaves the values shown by the previous resume untouched.
                    RoleTodayBean data = (RoleTodayBean) msg.obj;
                    if (data == null) {
                        return;
                    }

                    // The reply carries the top store plus two more, each as a name and a total
                    // shown in its own pair of views.
                    firstStoreName.setText(data.getStoreName());
                    firstStoreFlow.setText(String.valueOf(data.getTotalNum()));
                    secondStoreName.setText(data.getStoreName1());
                    secondStoreFlow.setText(String.valueOf(data.getTotalNum1()));
                    thirdStoreName.setText(data.getStoreName2());
                    thirdStoreFlow.setText(String.valueOf(data.getTotalNum2()));
                    yesterdayFlow.setText(String.valueOf(data.getYesterdayTotalNum()));
                    time.setText(data.getDate());
                    // A negative rate gets green text and a down arrow; zero or a positive rate
                    // gets red text and an up arrow.
                    if (data.getGrowthRate() < 0) {
                        change.setTextColor(Color.GREEN);
                        Glide.with(mContext).load(R.mipmap.ic_arrow_down_green).into(icon_chang);
                    } else {
                        change.setTextColor(Color.RED);
                        Glide.with(mContext).load(R.mipmap.ic_arrow_up_red).into(icon_chang);
                    }
                    change.setText(data.getGrowthRate() + "%");
                    // The range is written only when the low temperature is non-empty. Each value
                    // is cut to its text from index 3 onward, and the two are joined with "~".
                    if (!TextUtils.isEmpty(data.getLowTemperature())) {
                        temperature.setText(data.getLowTemperature().substring(3) + "~" + data.getHighTemperature().substring(3));
                    }
                    // The same report date is shown above both charts.
                    flowTime.setText(data.getDate());
                    alarmTime.setText(data.getDate());
                    break;
                case 4://客流报表
                    // The cast matches the List<PassengerAnalyze> type that getPassengerAnalyze
                    // parsed into.
                    final List<PassengerAnalyze> paList = (List<PassengerAnalyze>) msg.obj;
                    if (paList == null) {
                        return;
                    }

                    ArrayList<Entry> values = new ArrayList<>();
                    ArrayList<BarEntry> values2 = new ArrayList<>();
                    final ArrayList<String> labels=new ArrayList<>();
                    // Each store sits at x = its list index, with its average on the line and its
                    // total as a bar. For example, stores A (total 120, avg 80.5) and B (total 60,
                    // avg 40) give bars (0,120) and (1,60) and line points (0,80.5) and (1,40).
                    for (int i = 0; i < paList.size(); i++) {
                        Entry entry = new Entry(i, paList.get(i).getAvgNum());
                        BarEntry entry2 = new BarEntry(i, paList.get(i).getTotalNum());
                        // Because i equals the current size, this insert always appends.
                        values.add(i,entry);
                        values2.add(entry2);
                        labels.add(String.valueOf(paList.get(i).getTotalNum()));
                    }
                    LineDataSet dataSet = new LineDataSet(values, "日均客流");
                    dataSet.setLineWidth(1);
                    dataSet.setColor(getResources().getColor(R.color.orange));
                    dataSet.setDrawValues(false);
                    LineData lineData = new LineData();
                    lineData.addDataSet(dataSet);

                    BarDataSet barDataSet=new BarDataSet(values2,"今日客流量");
                    barDataSet.setColor(Color.BLUE);
                    barDataSet.setDrawValues(false);
                    BarData barData=new BarData();
                    barData.addDataSet(barDataSet);



                    // Putting the bars and the line in one CombinedData makes them share the
                    // index-based x axis.
                    CombinedData combinedData = new CombinedData();
                    combinedData.setData(barData);
                    combinedData.setData(lineData);

                    ChartMarkerView markerView = new ChartMarkerView(mContext,R.layout.view_chart_marker);
                    markerView.setChartView(flowChart);
                    // Returns the name, average and total of the list item at pos, so pos must be
                    // a valid index into paList; the list is final so the callback can still read
                    // it after this case returns.
                    markerView.setMarkerData(new ChartMarkerView.OnSetMarkerData() {
                        @Override
                        public String[] getData(int pos) {
                            return new String[]{
                                    paList.get(pos).getStoreName(),
                                    paList.get(pos).getAvgNum() + "",
                                    paList.get(pos).getTotalNum() + ""
                            };
                        }
                    });
                    flowChart.setMarker(markerView);
                    flowChart.setData(combinedData);
                    // Draws the data in from left to right over 1000 ms.
                    flowChart.animateX(1000);
                    // Asks the x axis for one label per store.
                    flowChart.getXAxis().setLabelCount(paList.size());
                    break;
                case 5://报警报表
                    // The cast matches the List<AlarmAnalyze> type that getAlarmAnalyze parsed
                    // into.
                    final List<AlarmAnalyze> aaList = (List<AlarmAnalyze>) msg.obj;
                    if (aaList == null) {
                        return;
                    }
                    ArrayList<Entry> values4 = new ArrayList<>();
                    ArrayList<BarEntry> values5 = new ArrayList<>();
                    final ArrayList<String> labels2=new ArrayList<>();
                    // Same layout as the passenger chart: the bar is the store's alarm count and
                    // the line its handled count, both at x = list index.
                    for (int i = 0; i < aaList.size(); i++) {
                        Entry entry = new Entry(i, aaList.get(i).getHandleNum());
                        BarEntry entry2 = new BarEntry(i, aaList.get(i).getAlarmNum());
                        values4.add(i,entry);
                        values5.add(entry2);
                        labels2.add(String.valueOf(aaList.get(i).getAlarmNum()));
                    }


                    LineDataSet dataSet2 = new LineDataSet(values4, "本月消警数");
                    dataSet2.setLineWidth(1);
                    dataSet2.setColor(getResources().getColor(R.color.orange));
                    dataSet2.setDrawValues(false);
                    LineData lineData2 = new LineData();
                    lineData2.addDataSet(dataSet2);

                    BarDataSet barDataSet2=new BarDataSet(values5,"本月报警数");
                    barDataSet2.setColor(Color.BLUE);
                    barDataSet2.setDrawValues(false);
                    BarData barData2=new BarData();
                    barData2.addDataSet(barDataSet2);


                    ChartMarkerView markerView2 = new ChartMarkerView(mContext,R.layout.view_chart_marker);
                    markerView2.setChartView(alarmChart);
                    // Fills the marker with the store name, alarm count and handled count of the
                    // item at pos.
                    markerView2.setMarkerData(new ChartMarkerView.OnSetMarkerData() {
                        @Override
                        public String[] getData(int pos) {
                            return new String[]{
                                    aaList.get(pos).getStoreName(),
                                    aaList.get(pos).getAlarmNum() + "",
                                    aaList.get(pos).getHandleNum() + ""
                            };
                        }
                    });
                    alarmChart.setMarker(markerView2);
                    CombinedData combinedData2 = new CombinedData();
                    combinedData2.setData(barData2);
                    combinedData2.setData(lineData2);
                    alarmChart.setData(combinedData2);
                    // The alarm chart animates over 2500 ms, longer than the flow chart.
                    alarmChart.animateX(2500);
                    alarmChart.getXAxis().setLabelCount(aaList.size());
                    break;
                case 6://获取用户巡店今日，本月报表数据
                    MyData ggData = (MyData) msg.obj;
                    // With no event list the whole case returns, so the four counters are not
                    // updated either.
                    if (ggData == null || ggData.getEventList() == null) {
                        return;
                    }

                    eventCount.setText(ggData.getEventCount());
                    handledCount.setText(ggData.getHandledCount());
                    myCreateCount.setText(ggData.getMyCreateCount());
                    score.setText(ggData.getScore());
                    final ArrayList<EventList> eventList =  ggData.getEventList();
                    ArrayList<Entry> values0=new ArrayList<>();
                    ArrayList<Entry> values1=new ArrayList<>();
                    final ArrayList<String> eventLabels=new ArrayList<>();
                    // One x position per day in the event list, with two lines: events raised and
                    // events handled.
                    for(int i=0;i<eventList.size();i++){
                        Entry entry1=new Entry(i,eventList.get(i).getEventCount());
                        Entry entry2=new Entry(i,eventList.get(i).getHandledCount());
                        values0.add(entry1);
                        values1.add(entry2);
                        eventLabels.add(eventList.get(i).getDate());
                    }
                    LineDataSet dataSet0=new LineDataSet(values0,"问题数");
                    dataSet0.setLineWidth(1);
                    dataSet0.setColor(getResources().getColor(R.color.orange));
                    dataSet0.setDrawValues(false);

                    LineDataSet dataSet1=new LineDataSet(values1,"已处理");
                    dataSet1.setLineWidth(1);
                    dataSet1.setColor(Color.BLUE);
                    dataSet1.setDrawValues(false);
                    LineData lineData3=new LineData();
                    lineData3.addDataSet(dataSet0);
                    lineData3.addDataSet(dataSet1);

                    // The marker shows the date and both counts for the point at pos.
                    ChartMarkerView markerView3 = new ChartMarkerView(mContext,R.layout.view_chart_marker);
                    markerView3.setChartView(eventLineChart);
                    markerView3.setMarkerData(new ChartMarkerView.OnSetMarkerData() {
                        @Override
                        public String[] getData(int pos) {
                            return new String[]{
                                    eventList.get(pos).getDate(),
                                    String.valueOf(eventList.get(pos).getEventCount()),
                                    String.valueOf(eventList.get(pos).getHandledCount())
                            };
                        }
                    });
                    eventLineChart.setMarker(markerView3);

                    eventLineChart.setData(lineData3);
                    eventLineChart.animateX(2500);
                    float xChartMax=eventLineChart.getXChartMax();
                    // With force set to false the chart may choose fewer labels than there are
                    // dates.
                    eventLineChart.getXAxis().setLabelCount(eventList.size(),false);
                    break;

            }
        }
    };

    /**
     * Gson fills this from the JSON keys storeName, totalNum and avgNum. There is one item per
     * store, and case 4 of myHandler charts the list.
     */
    public class PassengerAnalyze {
        private String storeName;
        private int totalNum;
        private float avgNum;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public float getAvgNum() {
            return avgNum;
        }

        public void setAvgNum(float avgNum) {
            this.avgNum = avgNum;
        }
    }

    /**
     * Gson fills this from storeName, alarmNum and handleNum, with one item per store for the
     * alarm chart in case 5.
     */
    public class AlarmAnalyze {
        private String storeName;
        private int alarmNum;
        private int handleNum;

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
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the system adds it to
        // container.
        reportlayout = inflater.inflate(R.layout.fragment_report, container, false);
        mContext = getActivity();
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (MainActivity) getActivity();
        // Binding has to come before initView, which styles the bound chart fields.
        unbinder = ButterKnife.bind(this, reportlayout);
        initView();
        return reportlayout;
    }

    @Override
    public void onResume() {
        // Every resume refetches all five data sets and rebuilds the pager, so the screen
        // refreshes on each return to this fragment.
        super.onResume();
        getRole();
        getTodayRole();
        getPassengerAnalyze();
        getAlarmAnalyze();
        getGGMyData();
        initFragment();
    }

    private void initFragment() {
        // A new adapter is built on each resume from the tab titles and the current token.
        adapter = new PassengerRankPagerAdapter(mActivity.getSupportFragmentManager(), mContext, tabTitle, mActivity.token);
        viewPager.setAdapter(adapter);
        // TabLayout builds its tabs from the adapter's page titles and stays in step with the
        // pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        // Three tab titles for the ranking pager: visitor flow, turnover and bag rate.
        tabTitle = new ArrayList<>();
        tabTitle.add("客流");
        tabTitle.add("营业额");
        tabTitle.add("提袋率");
        // The charts are styled once here, before any data arrives in myHandler.
        initChart(flowChart);
        initChart(alarmChart);
        initLineChart(eventLineChart);
    }

    /**
     * Posts the token and, on a reply with errcode "0", sends the role string as code 2. A server
     * error goes out as code 1 with the numeric errcode in arg1.
     */
    private void getRole() {
        FormBody requestBody = new FormBody.Builder()
                .add("token", mActivity.token)
                .build();
        // Built on the calling thread; the network call itself runs on the worker thread below.
        final Request request = new Request.Builder()
                .url("http://video.server.example:8080/a/patrol/patrolRecord/api/getRole")
                .post(requestBody)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // execute blocks until the reply arrives, which is why it runs off the main
                    // thread.
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-2xx status is closed and turned into an IOException, which the catch
                    // below only logs, so no message is sent and the views keep their old values.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    // Reads the whole body as a string; OkHttp closes the body once it has been
                    // read this way.
                    String result = response.body().string();
                    // The parameterized HomeNewBean<String> type lets Gson convert the data field
                    // to its declared type.
                    HomeNewBean<String> bean = new Gson().fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                    if (bean.getErrcode().equals("0")) {//请求成功
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = bean.getData();
                        // A delay of 0 just queues the message on the handler's thread right away.
                        myHandler.sendMessageDelayed(message, 0);

                    } else {
                        String error = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        // Carries the server's code so the handler can pick out code 217.
                        message.arg1 = Integer.parseInt(bean.getErrcode());
                        message.obj = error;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 查询用户绑定门店今日客流
     */
    private void getTodayRole() {
        // The token is the only form field, and the same body shape is used by all five requests.
        FormBody requestBody = new FormBody.Builder()
                .add("token", mActivity.token)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.server.example:8080/a/passenger/report/api/role_today_passenger_analyze")
                .post(requestBody)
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
                    String result = response.body().string();
                    // A successful reply goes out as code 3 with a RoleTodayBean; an error goes
                    // out as code 1 with arg1 left at 0.
                    HomeNewBean<RoleTodayBean> bean = new Gson().fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, RoleTodayBean.class));
                    if (bean.getErrcode().equals("0")) {//请求成功
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = bean.getData();
                        myHandler.sendMessageDelayed(message, 0);

                    } else {
                        String err = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = err;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 用户绑定门店客流报表
     */
    private void getPassengerAnalyze() {
        // Same request flow as getTodayRole, but the data is a list of per-store passenger figures
        // sent as code 4.
        FormBody requestBody = new FormBody.Builder()
                .add("token", mActivity.token)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.server.example:8080/a/passenger/report/api/role_passenger_analyze")
                .post(requestBody)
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
                    String result = response.body().string();
                    Gson gson = new Gson();
                    // Builds List<PassengerAnalyze> first and then nests it in HomeNewBean, so
                    // Gson produces typed list items rather than generic maps.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, PassengerAnalyze.class);
                    HomeNewBean<List<PassengerAnalyze>> bean = gson.fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (bean.getErrcode().equals("0")) {//请求成功
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = bean.getData();
                        myHandler.sendMessageDelayed(message, 0);

                    } else {
                        String err = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = err;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 用户绑定门店报警消警报表
     */
    private void getAlarmAnalyze() {
        // Same flow again, with the per-store alarm list sent as code 5.
        FormBody requestBody = new FormBody.Builder()
                .add("token", mActivity.token)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.server.example:8080/a/alarm/details/api/role_alarm_analyze")
                .post(requestBody)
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
                    String result = response.body().string();
                    Gson gson = new Gson();
                    // The list type is nested inside HomeNewBean in the same way as for the
                    // passenger list.
                    ParameterizedType type = ConnectionManager.getInstance().type(List.class, AlarmAnalyze.class);
                    HomeNewBean<List<AlarmAnalyze>> bean = gson.fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                    if (bean.getErrcode().equals("0")) {//请求成功
                        Message message = Message.obtain();
                        message.what = 5;
                        message.obj = bean.getData();
                        myHandler.sendMessageDelayed(message, 0);

                    } else {
                        String err = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = err;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 获取用户巡店今日，本月报表数据
     */
    private void getGGMyData() {
        // Fetches the patrol counters and the per-day event list, sent as code 6.
        FormBody requestBody = new FormBody.Builder()
                .add("token", mActivity.token)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.server.example:8080/a/patrol/patrolRecord/api/getByGG")
                .post(requestBody)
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
                    String result = response.body().string();
                    HomeNewBean<MyData> bean = new Gson().fromJson(result, ConnectionManager.getInstance().type(HomeNewBean.class, MyData.class));
                    if (bean.getErrcode().equals("0")) {//请求成功
                        Message message = Message.obtain();
                        message.what = 6;
                        message.obj = bean.getData();
                        myHandler.sendMessageDelayed(message, 0);

                    } else {
                        String err = bean.getErrmsg();
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = err;
                        myHandler.sendMessageDelayed(message, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Styles the event line chart: no description, no double-tap zoom, and a hidden x axis. The
     * left axis has no labels, line or grid but starts at 0, the right axis is off, and the legend
     * sits top-left in a row outside the plot.
     */
    private void initLineChart(LineChart lineChart){
        lineChart.getDescription().setEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setLabelCount(5, false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        // Fixing the minimum at 0 keeps counts on a zero baseline even when every value is large.
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTextSize(14);
    }
    /**
     * Same styling as initLineChart for the two combined charts, with an added axis line and an
     * unforced x label count of 5; both are later overridden by the per-store label count in
     * myHandler.
     */
    private void initChart(CombinedChart combinedChart) {
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setDoubleTapToZoomEnabled(false);
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setLabelCount(5,false);
        YAxis leftAxis = combinedChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setLabelCount(5,false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisMinimum(0);
        YAxis rightAxis = combinedChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend legend = combinedChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setTextSize(14);
    }

    private void toast(String text) {
        // The first call creates the Toast, and later calls only change its text and duration
        // before showing it again.
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and listeners; calling unbind a second time would throw.
        unbinder.unbind();
    }

    /**
     * One handler for all six clickable views, chosen by the clicked view's id.
     */
    @OnClick({R.id.top_menu, R.id.ll_second, R.id.ll_third, R.id.rl_flow, R.id.rl_question, R.id.rl_alarm})
    public void onViewClick(View v) {
        // A single Intent whose target is set only in the branches that open an activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.top_menu:
                // Opens the host activity's drawer.
                mActivity.showDrawer();
                break;
            case R.id.ll_second:

                break;
            case R.id.ll_third:

                break;
            case R.id.rl_flow:
                intent.setClass(mContext, PassengerFlowStoreRankActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_question:
                intent.setClass(mContext, ShopReportActivity.class);
                // Sent under the key "role"; the value is null if the getRole reply has not been
                // handled yet.
                intent.putExtra("role", role);
                startActivity(intent);
                break;
            case R.id.rl_alarm:
                intent.setClass(mContext, AlarmReportActivity.class);
                startActivity(intent);
                break;
        }

    }


}
