/*
 * Drives a three-page report screen for alert, event and passenger-flow statistics. Page one
 * collects a report type, a scope (the current store or all stores) and a start and end date
 * picked on three wheel pickers. For all stores it also collects up to three threshold filters,
 * each with a lower and an upper bound. Confirming validates the dates and shows page two or page
 * three. Requests run on plain background threads with OkHttp, are decoded with Gson and reach
 * myHandler as numbered messages, which fill labels and list adapters on the main thread. The type
 * field chooses both the filter list and the endpoint.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AlertDateCenterTypeAdapter;
import com.lanlavel.dpsmart.adapter.AlertStoreDateAdapter;
import com.lanlavel.dpsmart.adapter.AllStoreTypeAdapter;
import com.lanlavel.dpsmart.adapter.AllStoreTypesAdapter;
import com.lanlavel.dpsmart.adapter.DiagramStoreDateAdapter;
import com.lanlavel.dpsmart.adapter.EventDateCenterTypeAdapter;
import com.lanlavel.dpsmart.bean.ALLStoreChose;
import com.lanlavel.dpsmart.bean.AlertDetailsReportBean;
import com.lanlavel.dpsmart.bean.DiagramRecBean;
import com.lanlavel.dpsmart.bean.EventEecBean;
import com.lanlavel.dpsmart.entity.AllStoreAlertDateBean;
import com.lanlavel.dpsmart.entity.AllStoreDiagramDateBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListenerChoose;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.DatePickerView;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class InfoCenterActivity extends AppCompatActivity {
    @BindView(R.id.btn_type_alert)
    Button btn_type_alert;
    @BindView(R.id.btn_type_patrol)
    Button btn_type_patrol;
    @BindView(R.id.btn_type_diagram)
    Button btn_type_diagram;
    @BindView(R.id.check_btn_all_store)
    Button check_btn_all_store;
    @BindView(R.id.check_btn_current_store)
    Button check_btn_current_store;
    @BindView(R.id.btn_start_time)
    TextView btn_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.rel_start_time)
    RelativeLayout rel_start_time;
    @BindView(R.id.btn_end_time)
    TextView btn_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rel_end_time)
    RelativeLayout rel_end_time;
    @BindView(R.id.tv_date_center_type1)
    TextView tv_date_center_type1;
    @BindView(R.id.tv_date_center_type_date1)
    TextView tv_date_center_type_date1;
    @BindView(R.id.tv_date_center_type2)
    TextView tv_date_center_type2;
    @BindView(R.id.tv_date_center_type_date2)
    TextView tv_date_center_type_date2;
    @BindView(R.id.tv_date_center_type3)
    TextView tv_date_center_type3;
    @BindView(R.id.tv_date_center_type_date3)
    TextView tv_date_center_type_date3;
    @BindView(R.id.tv_date_center_type4)
    TextView tv_date_center_type4;
    @BindView(R.id.tv_date_center_type_date4)
    TextView tv_date_center_type_date4;
    @BindView(R.id.tv_date_center_type5)
    TextView tv_date_center_type5;
    @BindView(R.id.tv_date_center_type_date5)
    TextView tv_date_center_type_date5;
    @BindView(R.id.tv_date_center_type6)
    TextView tv_date_center_type6;
    @BindView(R.id.tv_date_center_type_date6)
    TextView tv_date_center_type_date6;
    /**
     * Seventh summary row, shown only for passenger flow, where it holds the order-to-visitor
     * percentage; alert and event results hide it and show the detail list instead.
     */
    @BindView(R.id.rel_date_center_type10)
    RelativeLayout rel_date_center_type10;
    @BindView(R.id.tv_date_center_type10)
    TextView tv_date_center_type10;
    @BindView(R.id.tv_date_center_type_date10)
    TextView tv_date_center_type_date10;
    @BindView(R.id.btn_current_store)
    TextView btn_current_store;
    @BindView(R.id.iv_type_alert)
    ImageView iv_type_alert;
    @BindView(R.id.iv_type_patrol)
    ImageView iv_type_patrol;
    @BindView(R.id.iv_type_diagram)
    ImageView iv_type_diagram;
    @BindView(R.id.btn_current_time_slot)
    TextView btn_current_time_slot;
    @BindView(R.id.recyclerView_date_center_type)
    RecyclerView recyclerView_date_center_type;
    @BindView(R.id.rel_screen)
    RelativeLayout rel_screen;
    @BindView(R.id.scrollView_page_one)
    ScrollView scrollView_page_one;
    @BindView(R.id.scrollView_page_two)
    ScrollView scrollView_page_two;
    @BindView(R.id.scrollView_page_three)
    ScrollView scrollView_page_three;
    @BindView(R.id.btn_all_type)
    Button btn_all_type;
    @BindView(R.id.btn_all_time_slot)
    Button btn_all_time_slot;
    /**
     * Page three views: the two horizontal recyclers show the chosen filter columns, and
     * recyclerView_all_store_date shows one row per store once the all-store response arrives.
     */
    @BindView(R.id.recyclerView_all_store_type)
    RecyclerView recyclerView_all_store_type;
    /**
     * Holds the filter rows for the active type; initChose replaces its adapter each time the type
     * or scope changes.
     */
    @BindView(R.id.recyclerView_all_store_chose)
    RecyclerView recyclerView_all_store_chose;
    @BindView(R.id.recyclerView_all_store_date)
    RecyclerView recyclerView_all_store_date;
    @BindView(R.id.rel_check_store)
    RelativeLayout rel_check_store;
    @BindView(R.id.iv_triangle)
    ImageView iv_triangle;
    @BindView(R.id.rel_bottom_btn)
    RelativeLayout rel_bottom_btn;
    @BindView(R.id.recyclerView_all_store_types)
    RecyclerView recyclerView_all_store_types;
    @BindView(R.id.lin_all_store)
    LinearLayout lin_all_store;

    private AlertDateCenterTypeAdapter alertAdapter;
    private EventDateCenterTypeAdapter eventAdapter;
    /**
     * These three adapters are inner classes of this activity and read the matching filter list
     * directly, so initChose creates a new instance whenever it runs rather than handing over a
     * list.
     */
    private AlertAllStoreChoseAdapter mAlertAllStoreChoseAdapter;
    private EventAllStoreChoseAdapter mEventAllStoreChoseAdapter;
    private DiagramAllStoreChoseAdapter mDiagramAllStoreChoseAdapter;
    private AlertStoreDateAdapter mAlertStoreDateAdapter;
    private DiagramStoreDateAdapter mDiagramStoreDateAdapter;
    private AllStoreTypeAdapter mAllStoreTypeAdapter;
    private AllStoreTypesAdapter mAllStoreTypesAdapter;
    private int type = 1; // 1：告警，2：事件，3：客流
    private DatePickerView year_pv, month_pv, day_pv;//年,月,日选择器
    private ArrayList<String> year, month, day;//年,月,日的集合
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String currentTime;//当前时间
    private String currentMon;//用来全局记录月的变化
    private String currentDay;//用来全局记录天的变化
    private int startYear, startMonth, startDay;//起始时间的年，月，日
    private int endYear, endMonth, endDay;//终止时间的年，月，日
    private Calendar startCalendar;
    private Calendar endCalendar;
    private Calendar selectedCalender;//所选择的日期
    /**
     * Size of the day list from the previous rebuild; dayChange compares against it to tell
     * whether the new month offers fewer days, in which case the chosen day must be clamped.
     */
    private int lastMonthDays;
    private boolean startOrEnd = true;//true:代表点击开始，false：代表点击结束
    private boolean spanYear;//判断开始时间和结束时间是否跨年了。
    private boolean spanMon;//判断开始时间和结束时间是否跨月了。具体值是false或者true
    private boolean spanDay;//判断开始时间和结束时间是否跨日了。具体值是false或者true
    private boolean page = true;//true代表处于第一页面，false代表处于第二页面
    private boolean currentStore = true; // true:当前门店，false：全部门店

    private Context mContext;

    /**
     * Latest current-store results, replaced on each handler message and read only inside the
     * handler while filling page two.
     */
    private DiagramRecBean diagramBean;
    private EventEecBean eventBean;
    private AlertDetailsReportBean alertBean;
    /**
     * Holds all-store results for both alerts and events; the event response is decoded into the
     * same bean type, so one field serves both.
     */
    private List<AllStoreAlertDateBean> allStoreAlertList;
    private List<AllStoreDiagramDateBean> allStoreDiagramList;

    /**
     * Number of rows marked chosen in each filter list. It is recounted from the list on every
     * tap, and getAllStore refuses to continue while it is 0.
     */
    private int alertChooseNum = 0;
    private int eventChooseNum = 0;
    private int diagramChooseNum = 0;

    /**
     * Filter rows per report type, seeded once by initChose and kept for the life of the activity,
     * so choices and typed bounds survive switching type or returning to page one.
     */
    private ArrayList<ALLStoreChose> alertChoseList = new ArrayList<>();
    private ArrayList<ALLStoreChose> eventChoseList = new ArrayList<>();
    private ArrayList<ALLStoreChose> diagramChoseList = new ArrayList<>();
    /**
     * Rows that were chosen when confirming, rebuilt by getAllStore. They hold the same objects as
     * the lists above, and the header and data adapters of page three share them by reference.
     */
    private ArrayList<ALLStoreChose> alertChosedList = new ArrayList<>();
    private ArrayList<ALLStoreChose> eventChosedList = new ArrayList<>();
    private ArrayList<ALLStoreChose> diagramChosedList = new ArrayList<>();
    private String token;
    private String storeId;

    /**
     * Bounds sent with the all-store alert or event request, copied from fixed positions in the
     * filter list. A bound left blank, or cleared by a watcher because lower exceeded upper, is
     * sent as an empty string.
     */
    private String maxTotalNum = "";
    private String minTotalNum = "";
    private String maxUnHandleNum = "";
    private String minUnHandleNum = "";
    private String maxHandleNum = "";
    private String minHandleNum = "";
    private String maxInTimeNum = "";
    private String minInTimeNum = "";
    private String maxDelayNum = "";
    private String minDelayNum = "";

    /**
     * Six bound pairs for the all-store passenger-flow request, in the same order as the six flow
     * filter rows built in initChose.
     */
    private String maxIn = "";
    private String minIn = "";
    private String maxInAvg = "";
    private String minInAvg = "";
    private String maxAmount = "";
    private String minAmount = "";
    private String maxAmountAvg = "";
    private String minAmountAvg = "";
    private String maxOrder = "";
    private String minOrder = "";
    private String maxOrderAvg = "";
    private String minOrderAvg = "";

    /**
     * Single toast reused by toast(), so a new message replaces the visible one instead of
     * queueing behind it.
     */
    private Toast mToast;

    /**
     * Appended to the time-range caption on page two; the three type buttons keep it in step with
     * type.
     */
    private String current_type = "报警列表"; // 报警列表，事件列表，客流列表



    private static final int MAX_MONTH = 12;    //月份最大值为12月

    /**
     * Created during construction on the main thread, so it is bound to the main looper.
     * Background request threads post here and every view update happens in handleMessage. Code 1
     * carries error text, codes 2 to 4 carry current-store results for alert, event and flow, and
     * codes 5 to 7 carry all-store lists for the same three.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String s = (String) msg.obj;
                    // A server error code of 217 travels as arg1 and produces no toast. Every
                    // other server error, and every network failure (where arg1 stays 0), is shown
                    // to the user.
                    if (msg.arg1 != 217) {
                        toast(s);
                    }
                    break;
                case 2: // 报警
                    // The triangle marker is visible for alert and event results and hidden for
                    // passenger flow.
                    iv_triangle.setVisibility(View.VISIBLE);
                    alertBean = (AlertDetailsReportBean) msg.obj;

                    tv_date_center_type1.setText("报警次数");
                    tv_date_center_type2.setText("已处理");
                    tv_date_center_type3.setText("未处理");
                    tv_date_center_type4.setText("及时处理");
                    tv_date_center_type5.setText("超时处理");
                    tv_date_center_type6.setText("报警布防点");


                    // Each value is a count from the response totals followed by a unit. The sixth
                    // value is the number of detail entries, which is also the number of rows the
                    // list below shows.
                    tv_date_center_type_date1.setText(alertBean.getTotal().getTotalNum()+"次");
                    tv_date_center_type_date2.setText(alertBean.getTotal().getHandleNum()+"次");
                    tv_date_center_type_date3.setText(alertBean.getTotal().getUnHandleNum()+"次");
                    tv_date_center_type_date4.setText(alertBean.getTotal().getInTimeNum()+"次");
                    tv_date_center_type_date5.setText(alertBean.getTotal().getDelayNum()+"次");
                    tv_date_center_type_date6.setText(alertBean.getParaDetail().size()+"个");

                    // Alert and event results use the detail list and hide the seventh row; a new
                    // adapter is built for each response.
                    recyclerView_date_center_type.setVisibility(View.VISIBLE);
                    rel_date_center_type10.setVisibility(View.GONE);
                    alertAdapter = new AlertDateCenterTypeAdapter(mContext,alertBean.getParaDetail());
                    recyclerView_date_center_type.setAdapter(alertAdapter);
                    recyclerView_date_center_type.setLayoutManager(new LinearLayoutManager(mContext));
                    break;
                case 3: // 事件
                    iv_triangle.setVisibility(View.VISIBLE);
                    eventBean = (EventEecBean) msg.obj;
                    // The store name comes from ConnectionManager rather than from the response;
                    // this also refreshes the name set when confirming.
                    btn_current_store.setText(ConnectionManager.getInstance().getAddress());

                    tv_date_center_type1.setText("事件次数");
                    tv_date_center_type2.setText("已处理");
                    tv_date_center_type3.setText("未处理");
                    tv_date_center_type4.setText("及时处理");
                    tv_date_center_type5.setText("超时处理");
                    tv_date_center_type6.setText("事件类型");


                    tv_date_center_type_date1.setText(eventBean.getTotal().getTotalNum() + "件");
                    tv_date_center_type_date2.setText(eventBean.getTotal().getHandleNum() + "件");
                    tv_date_center_type_date3.setText(eventBean.getTotal().getUnHandleNum() + "件");
                    tv_date_center_type_date4.setText(eventBean.getTotal().getInTimeNum() + "件");
                    tv_date_center_type_date5.setText(eventBean.getTotal().getDelayNum() + "件");
                    tv_date_center_type_date6.setText(eventBean.getEventDetail().size() + "件");

                    recyclerView_date_center_type.setVisibility(View.VISIBLE);
                    rel_date_center_type10.setVisibility(View.GONE);
                    eventAdapter = new EventDateCenterTypeAdapter(mContext,eventBean.getEventDetail());
                    recyclerView_date_center_type.setAdapter(eventAdapter);
                    recyclerView_date_center_type.setLayoutManager(new LinearLayoutManager(mContext));
                    break;
                case 4: // 客流
                    iv_triangle.setVisibility(View.GONE);
                    diagramBean = (DiagramRecBean) msg.obj;
                    btn_current_store.setText(ConnectionManager.getInstance().getAddress());

                    tv_date_center_type1.setText("客流量");
                    tv_date_center_type2.setText("日平均客流");
                    tv_date_center_type3.setText("营业额");
                    tv_date_center_type4.setText("日平均营业额");
                    tv_date_center_type5.setText("交易量");
                    tv_date_center_type6.setText("日平均交易量");
                    tv_date_center_type10.setText("提袋率");


                    // Flow figures arrive as strings and are shown unchanged, without a unit.
                    tv_date_center_type_date1.setText(diagramBean.getPeopleNumIn());
                    tv_date_center_type_date2.setText(diagramBean.getPeopleNumInAvg());
                    tv_date_center_type_date3.setText(diagramBean.getAmount());
                    tv_date_center_type_date4.setText(diagramBean.getAmountAvg());
                    tv_date_center_type_date5.setText(diagramBean.getOrderNum());
                    tv_date_center_type_date6.setText(diagramBean.getOrderNumAvg());

                    // Bag rate is orders divided by visitors, times 100, with two decimals. For 45
                    // orders and 300 visitors, 45 / 300 = 0.15 and the row shows 15.00%. Zero
                    // visitors gives 0.00% instead of a division by zero. Both strings must parse
                    // as ints.
                    int peopleNumIn = Integer.parseInt(diagramBean.getPeopleNumIn());
                    float orderNumAvg = peopleNumIn == 0 ? 0f : (float)Integer.parseInt(diagramBean.getOrderNum()) / (float)peopleNumIn;
                    tv_date_center_type_date10.setText(String.format("%.2f", orderNumAvg * 100 ) + "%");

                    recyclerView_date_center_type.setVisibility(View.GONE);
                    rel_date_center_type10.setVisibility(View.VISIBLE);
                    break;
                case 5: // 全部门店 - 报警
                    allStoreAlertList = (List<AllStoreAlertDateBean>) msg.obj;
                    // A null data field becomes an empty list, so the adapter shows no store rows
                    // instead of receiving null.
                    if (allStoreAlertList == null) {
                        allStoreAlertList = new ArrayList<>();
                    }
                    Log.v("zk","allStoreAlertList.size()" + allStoreAlertList.size());
                    // The adapter receives alertChosedList, so its columns follow the filters
                    // chosen at confirm time, in list order.
                    mAlertStoreDateAdapter = new AlertStoreDateAdapter(mContext,alertChosedList,allStoreAlertList,"次");
                    recyclerView_all_store_date.setAdapter(mAlertStoreDateAdapter);
                    recyclerView_all_store_date.setLayoutManager(new LinearLayoutManager(mContext));
                    break;
                case 6: // 全部门店 - 事件
                    // Event lists reuse the alert bean type and the alert data adapter; only the
                    // chosen list and the unit differ.
                    allStoreAlertList = (List<AllStoreAlertDateBean>) msg.obj;
                    if (allStoreAlertList == null) {
                        allStoreAlertList = new ArrayList<>();
                    }
                    mAlertStoreDateAdapter = new AlertStoreDateAdapter(mContext,eventChosedList,allStoreAlertList,"件");
                    recyclerView_all_store_date.setAdapter(mAlertStoreDateAdapter);
                    recyclerView_all_store_date.setLayoutManager(new LinearLayoutManager(mContext));
                    break;
                case 7: // 全部门店 - 客流
                    allStoreDiagramList = (List<AllStoreDiagramDateBean>) msg.obj;
                    if (allStoreDiagramList == null) {
                        allStoreDiagramList = new ArrayList<>();
                    }
                    // Flow rows need their own bean and adapter, because the flow filters are six
                    // different measures.
                    mDiagramStoreDateAdapter = new DiagramStoreDateAdapter(mContext,diagramChosedList,allStoreDiagramList);
                    recyclerView_all_store_date.setAdapter(mDiagramStoreDateAdapter);
                    recyclerView_all_store_date.setLayoutManager(new LinearLayoutManager(mContext));
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_center);
        // Binding must come before initView, which reads bound views such as tv_end_time and
        // scrollView_page_one.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this,R.color.blue);

        mContext = this;

        initView();
    }

    /**
     * One click handler covers the page-one controls, the back arrow, confirm and the filter
     * button. The state it reads and changes is page, currentStore, type and startOrEnd.
     */
    @OnClick({R.id.bar_iv_back, R.id.btn_type_alert, R.id.btn_type_patrol, R.id.btn_type_diagram,
            R.id.check_btn_all_store, R.id.check_btn_current_store, R.id.rel_start_time, R.id.rel_end_time, R.id.info_btn_confirm, R.id.rel_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                // On page two or three, back restores page one and its bottom bar instead of
                // leaving, and leaves rel_screen as it is. On page one it closes the activity.
                if (!page) {
                    rel_check_store.setVisibility(View.VISIBLE);
                    rel_bottom_btn.setVisibility(View.VISIBLE);
                    scrollView_page_one.setVisibility(View.VISIBLE);
                    scrollView_page_two.setVisibility(View.GONE);
                    scrollView_page_three.setVisibility(View.GONE);
                    page = true;
                } else {
                    finish();
                }
                break;
            case R.id.btn_type_alert: // 告警

                // Changing type while all stores is active rebuilds the filter list for the new
                // type. In current-store mode the filter area is hidden, so nothing is rebuilt
                // until all stores is chosen.
                type = 1;
                current_type = "报警列表";
                btn_type_alert.setTextColor(getResources().getColor(R.color.black));
                btn_type_patrol.setTextColor(getResources().getColor(R.color.fonter_color_6));
                btn_type_diagram.setTextColor(getResources().getColor(R.color.fonter_color_6));

                iv_type_alert.setVisibility(View.VISIBLE);
                iv_type_patrol.setVisibility(View.GONE);
                iv_type_diagram.setVisibility(View.GONE);
                if (!currentStore) {
                    initChose();
                }
                break;
            case R.id.btn_type_patrol: // 事件
                type = 2;
                current_type = "事件列表";
                btn_type_alert.setTextColor(getResources().getColor(R.color.fonter_color_6));
                btn_type_patrol.setTextColor(getResources().getColor(R.color.black));
                btn_type_diagram.setTextColor(getResources().getColor(R.color.fonter_color_6));

                iv_type_alert.setVisibility(View.GONE);
                iv_type_patrol.setVisibility(View.VISIBLE);
                iv_type_diagram.setVisibility(View.GONE);
                if (!currentStore) {
                    initChose();
                }
                break;
            case R.id.btn_type_diagram: // 客流
                type = 3;
                current_type = "客流列表";
                btn_type_alert.setTextColor(getResources().getColor(R.color.fonter_color_6));
                btn_type_patrol.setTextColor(getResources().getColor(R.color.fonter_color_6));
                btn_type_diagram.setTextColor(getResources().getColor(R.color.black));

                iv_type_alert.setVisibility(View.GONE);
                iv_type_patrol.setVisibility(View.GONE);
                iv_type_diagram.setVisibility(View.VISIBLE);
                if (!currentStore) {
                    initChose();
                }
                break;
            // The two scope buttons swap text colours and half-rounded backgrounds, so the active
            // side is drawn white with blue text.
            case R.id.check_btn_all_store: // 全部门店
                currentStore = false;
                check_btn_all_store.setTextColor(getResources().getColor(R.color.blue));
                check_btn_all_store.setBackgroundResource(R.drawable.shape_on_circle_half_right_white_4);
                check_btn_current_store.setTextColor(getResources().getColor(R.color.white));
                check_btn_current_store.setBackgroundResource(R.drawable.shape_on_circle_half_left_blue_4);
                lin_all_store.setVisibility(View.VISIBLE);
                // Filters are built here for whichever type is active when all stores is chosen;
                // earlier rows for that type are kept.
                initChose();
                break;
            case R.id.check_btn_current_store: // 当前门店
                currentStore = true;
                check_btn_current_store.setTextColor(getResources().getColor(R.color.blue));
                check_btn_current_store.setBackgroundResource(R.drawable.shape_on_circle_half_left_white_4);
                check_btn_all_store.setBackgroundResource(R.drawable.shape_on_circle_half_right_blue_4);
                check_btn_all_store.setTextColor(getResources().getColor(R.color.white));
                // Going back to the current store only hides the filter area; the chosen rows and
                // typed bounds stay in their lists.
                lin_all_store.setVisibility(View.GONE);
                break;
            case R.id.info_btn_confirm: // 确认
                // 请求网络数据，并且跳转第二页面
                if (currentTime.equals(tv_start_time.getText().toString().trim())) {
                    toast("起始时间不能为当天");
                    return;
                }

                if (!compareTime()) {
                    toast("起始时间不能大于截止时间");
                    return;
                }
                // The current-store path switches to page two at once and fills it when the
                // response arrives. The all-store path lets getAllStore switch pages, because it
                // may refuse when no filter is chosen and then stays on page one.
                if (currentStore) { // 当前门店
                    rel_bottom_btn.setVisibility(View.GONE);
                    page = false;
                    btn_current_store.setText(ConnectionManager.getInstance().getAddress());
                    scrollView_page_one.setVisibility(View.GONE);
                    scrollView_page_two.setVisibility(View.VISIBLE);
                    // The caption reads as start, a long dash, end, a space and the list name of
                    // the current type.
                    btn_current_time_slot.setText(tv_start_time.getText().toString() + "——" + tv_end_time.getText().toString() + " " + current_type);
                    // getCurrentStore returns without a request when the token or store id is
                    // missing; page two then keeps whatever it last showed.
                    getCurrentStore(tv_start_time.getText().toString(),tv_end_time.getText().toString(),type);
                    rel_check_store.setVisibility(View.GONE);
                    rel_screen.setVisibility(View.VISIBLE);
                } else {// 全部门店 跳转第三页面
                    getAllStore(tv_start_time.getText().toString(), tv_end_time.getText().toString());
                }

                break;
            case R.id.rel_start_time: // 起始时间
                // Highlights the start fields and dims the end ones. startOrEnd tells the picker
                // listeners which text view to write, and show() resets the pickers to the date
                // already in that field.
                btn_start_time.setTextColor(getResources().getColor(R.color.yellowOil));
                tv_start_time.setTextColor(getResources().getColor(R.color.yellowOil));
                btn_end_time.setTextColor(getResources().getColor(R.color.fonter_color_6));
                tv_end_time.setTextColor(getResources().getColor(R.color.fonter_color_6));
                startOrEnd = true;
                show(tv_start_time.getText().toString().trim());
                break;
            case R.id.rel_end_time: // 截止时间
                btn_end_time.setTextColor(getResources().getColor(R.color.yellowOil));
                tv_end_time.setTextColor(getResources().getColor(R.color.yellowOil));
                btn_start_time.setTextColor(getResources().getColor(R.color.fonter_color_6));
                tv_start_time.setTextColor(getResources().getColor(R.color.fonter_color_6));
                startOrEnd = false;
                show(tv_end_time.getText().toString().trim());
                break;
            // The filter button returns to page one much as back does, and also hides itself and
            // shows the bottom bar again.
            case R.id.rel_screen: // 筛选
                rel_check_store.setVisibility(View.VISIBLE);
                scrollView_page_one.setVisibility(View.VISIBLE);
                scrollView_page_two.setVisibility(View.GONE);
                scrollView_page_three.setVisibility(View.GONE);
                rel_screen.setVisibility(View.GONE);
                rel_bottom_btn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Compares the two yyyy-MM-dd texts field by field: the first field that differs decides, and
     * equal dates count as in order. With equal years, start month 5 and end month 4, it returns
     * false without looking at the days. Both texts must split on dashes into three numeric parts.
     */
    private boolean compareTime() {

        String start = tv_start_time.getText().toString().trim();
        String end = tv_end_time.getText().toString().trim();

        int startYear = Integer.parseInt(start.split("-")[0]);
        int startMonth = Integer.parseInt(start.split("-")[1]);
        int startDay = Integer.parseInt(start.split("-")[2]);

        int endYear = Integer.parseInt(end.split("-")[0]);
        int endMonth = Integer.parseInt(end.split("-")[1]);
        int endDay = Integer.parseInt(end.split("-")[2]);


        if (startYear != endYear ) {
            return startYear < endYear;
        }

        if (startMonth != endMonth ) {
            return startMonth < endMonth;
        }

        return startDay <= endDay;
    }

    /**
     * Builds the filter list for the current type the first time it is needed. On every call it
     * then attaches a fresh chooser adapter with the same tap rule: a row can be selected only
     * while fewer than three are selected, and deselecting always works.
     */
    private void initChose() {
        Log.v("zk","type = " + type);
        switch (type) {
            case 1: //告警
                Log.v("zk","alertChoseList = " + alertChoseList);
                // Seeding only when the list is empty keeps earlier choices and bounds. The row
                // order here fixes which bound parameters getAllStore reads by index.
                if (alertChoseList.size() == 0) {
                    alertChoseList.clear();
                    alertChoseList.add(new ALLStoreChose(1,"报警次数","","次以上","","次以下",false));
                    alertChoseList.add(new ALLStoreChose(2,"未处理","","次以上","","次以下",false));
                    alertChoseList.add(new ALLStoreChose(3,"已处理","","次以上","","次以下",false));
                    alertChoseList.add(new ALLStoreChose(4,"及时处理","","次以上","","次以下",false));
                    alertChoseList.add(new ALLStoreChose(5,"超时处理","","次以上","","次以下",false));

                    mAlertAllStoreChoseAdapter = new AlertAllStoreChoseAdapter(mContext);
                    recyclerView_all_store_chose.setAdapter(mAlertAllStoreChoseAdapter);
                    recyclerView_all_store_chose.setLayoutManager(new LinearLayoutManager(mContext));
                    mAlertAllStoreChoseAdapter.setOnItemClickListener(new OnItemClickListenerChoose() {
                        @Override
                        public void onItemClick(View view, int position, boolean isChoose) {
                            // isChoose is the row's state at its last bind, which
                            // notifyDataSetChanged refreshes after each tap. Selecting recounts
                            // the chosen rows first: with two chosen the tap succeeds and the
                            // count becomes 3; with three chosen the tap only shows the limit
                            // toast.
                            if (!isChoose) {
                                alertChooseNum = 0;
                                for (int i = 0;i < alertChoseList.size();i++) {
                                    if (alertChoseList.get(i).isChoose()) {
                                        alertChooseNum ++;
                                    }
                                }
                                if (alertChooseNum >=3) {
                                    toast("只能选择三种");
                                } else {
                                    alertChooseNum ++;
                                    alertChoseList.get(position).setChoose(true);
                                }
                            } else {
                                alertChoseList.get(position).setChoose(false);
                                alertChooseNum = 0;
                                for (int i = 0;i < alertChoseList.size();i++) {
                                    if (alertChoseList.get(i).isChoose()) {
                                        alertChooseNum ++;
                                    }
                                }
                            }
                            // Rebinding every row updates the colours and the isChoose value
                            // captured by each click listener.
                            mAlertAllStoreChoseAdapter.notifyDataSetChanged();
                        }
                    });
                } else {

                    // The rows already exist, so only the adapter and listener are recreated; the
                    // rows keep their selections and typed bounds.
                    mAlertAllStoreChoseAdapter = new AlertAllStoreChoseAdapter(mContext);
                    recyclerView_all_store_chose.setAdapter(mAlertAllStoreChoseAdapter);
                    recyclerView_all_store_chose.setLayoutManager(new LinearLayoutManager(mContext));
                    mAlertAllStoreChoseAdapter.setOnItemClickListener(new OnItemClickListenerChoose() {
                        @Override
                        public void onItemClick(View view, int position, boolean isChoose) {
                            if (!isChoose) {
                                alertChooseNum = 0;
                                for (int i = 0;i < alertChoseList.size();i++) {
                                    if (alertChoseList.get(i).isChoose()) {
                                        alertChooseNum ++;
                                    }
                                }
                                if (alertChooseNum >=3) {
                                    toast("只能选择三种");
                                } else {
                                    alertChooseNum ++;
                                    alertChoseList.get(position).setChoose(true);
                                }
                            } else {
                                alertChoseList.get(position).setChoose(false);
                                alertChooseNum = 0;
                                for (int i = 0;i < alertChoseList.size();i++) {
                                    if (alertChoseList.get(i).isChoose()) {
                                        alertChooseNum ++;
                                    }
                                }
                            }
                            mAlertAllStoreChoseAdapter.notifyDataSetChanged();
                        }
                    });
                }

                break;
            case 2: //事件
                // Event filters mirror the alert ones, with five rows in the same order and event
                // units.
                if (eventChoseList.size() == 0) {
                    eventChoseList.clear();
                    eventChoseList.add(new ALLStoreChose(1,"事件数量","","件以上","","件以下",false));
                    eventChoseList.add(new ALLStoreChose(2,"未处理","","件以上","","件以下",false));
                    eventChoseList.add(new ALLStoreChose(3,"已处理","","件以上","","件以下",false));
                    eventChoseList.add(new ALLStoreChose(4,"及时处理","","件以上","","件以下",false));
                    eventChoseList.add(new ALLStoreChose(5,"超时处理","","件以上","","件以下",false));

                    mEventAllStoreChoseAdapter = new EventAllStoreChoseAdapter(mContext);
                    recyclerView_all_store_chose.setAdapter(mEventAllStoreChoseAdapter);
                    recyclerView_all_store_chose.setLayoutManager(new LinearLayoutManager(mContext));
                    mEventAllStoreChoseAdapter.setOnItemClickListener(new OnItemClickListenerChoose() {
                        @Override
                        public void onItemClick(View view, int position, boolean isChoose) {
                            if (!isChoose) {
                                eventChooseNum = 0;
                                for (int i = 0;i < eventChoseList.size();i++) {
                                    if (eventChoseList.get(i).isChoose()) {
                                        eventChooseNum ++;
                                    }
                                }
                                if (eventChooseNum >=3) {
                                    toast("只能选择三种");
                                } else {
                                    eventChooseNum ++;
                                    eventChoseList.get(position).setChoose(true);
                                }
                            } else {
                                eventChoseList.get(position).setChoose(false);
                                eventChooseNum = 0;
                                for (int i = 0;i < eventChoseList.size();i++) {
                                    if (eventChoseList.get(i).isChoose()) {
                                        eventChooseNum ++;
                                    }
                                }
                            }
                            mEventAllStoreChoseAdapter.notifyDataSetChanged();
                        }
                    });

                } else {
                    // An existing event list is reused as it is, and only the adapter and its tap
                    // rule are rebuilt.
                    mEventAllStoreChoseAdapter = new EventAllStoreChoseAdapter(mContext);
                    recyclerView_all_store_chose.setAdapter(mEventAllStoreChoseAdapter);
                    recyclerView_all_store_chose.setLayoutManager(new LinearLayoutManager(mContext));
                    mEventAllStoreChoseAdapter.setOnItemClickListener(new OnItemClickListenerChoose() {
                        @Override
                        public void onItemClick(View view, int position, boolean isChoose) {
                            if (!isChoose) {
                                eventChooseNum = 0;
                                for (int i = 0;i < eventChoseList.size();i++) {
                                    if (eventChoseList.get(i).isChoose()) {
                                        eventChooseNum ++;
                                    }
                                }
                                if (eventChooseNum >=3) {
                                    toast("只能选择三种");
                                } else {
                                    eventChooseNum ++;
                                    eventChoseList.get(position).setChoose(true);
                                }
                            } else {
                                eventChoseList.get(position).setChoose(false);
                                eventChooseNum = 0;
                                for (int i = 0;i < eventChoseList.size();i++) {
                                    if (eventChoseList.get(i).isChoose()) {
                                        eventChooseNum ++;
                                    }
                                }
                            }
                            mEventAllStoreChoseAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 3: //客流
                // Passenger flow has six filter rows, which getAllStore reads at positions 0 to 5.
                if (diagramChoseList.size() == 0) {
                    diagramChoseList.clear();
                    diagramChoseList.add(new ALLStoreChose(1,"客流量","","人以上","","人以下",false));
                    diagramChoseList.add(new ALLStoreChose(2,"日均客流","","人以上","","人以下",false));
                    diagramChoseList.add(new ALLStoreChose(3,"营业额","","元以上","","元以下",false));
                    diagramChoseList.add(new ALLStoreChose(4,"日均营业额","","元以上","","元以下",false));
                    diagramChoseList.add(new ALLStoreChose(5,"交易量","","笔以上","","笔以下",false));
                    diagramChoseList.add(new ALLStoreChose(6,"日均交易量","","笔以上","","次以下",false));

                    mDiagramAllStoreChoseAdapter = new DiagramAllStoreChoseAdapter(mContext);
                    recyclerView_all_store_chose.setAdapter(mDiagramAllStoreChoseAdapter);
                    recyclerView_all_store_chose.setLayoutManager(new LinearLayoutManager(mContext));
                    mDiagramAllStoreChoseAdapter.setOnItemClickListener(new OnItemClickListenerChoose() {
                        @Override
                        public void onItemClick(View view, int position, boolean isChoose) {
                            if (!isChoose) {
                                diagramChooseNum = 0;
                                for (int i = 0;i < diagramChoseList.size();i++) {
                                    if (diagramChoseList.get(i).isChoose()) {
                                        diagramChooseNum ++;
                                    }
                                }
                                if (diagramChooseNum >=3) {
                                    toast("只能选择三种");
                                } else {
                                    diagramChooseNum ++;
                                    diagramChoseList.get(position).setChoose(true);
                                }
                            } else {
                                diagramChoseList.get(position).setChoose(false);
                                diagramChooseNum = 0;
                                for (int i = 0;i < diagramChoseList.size();i++) {
                                    if (diagramChoseList.get(i).isChoose()) {
                                        diagramChooseNum ++;
                                    }
                                }
                            }
                            mDiagramAllStoreChoseAdapter.notifyDataSetChanged();
                        }
                    });
                } else {

                    // An existing flow list is reused, so earlier choices and bounds come back
                    // when the user returns to this type.
                    mDiagramAllStoreChoseAdapter = new DiagramAllStoreChoseAdapter(mContext);
                    recyclerView_all_store_chose.setAdapter(mDiagramAllStoreChoseAdapter);
                    recyclerView_all_store_chose.setLayoutManager(new LinearLayoutManager(mContext));
                    mDiagramAllStoreChoseAdapter.setOnItemClickListener(new OnItemClickListenerChoose() {
                        @Override
                        public void onItemClick(View view, int position, boolean isChoose) {
                            if (!isChoose) {
                                diagramChooseNum = 0;
                                for (int i = 0;i < diagramChoseList.size();i++) {
                                    if (diagramChoseList.get(i).isChoose()) {
                                        diagramChooseNum ++;
                                    }
                                }
                                if (diagramChooseNum >=3) {
                                    toast("只能选择三种");
                                } else {
                                    diagramChooseNum ++;
                                    diagramChoseList.get(position).setChoose(true);
                                }
                            } else {
                                diagramChoseList.get(position).setChoose(false);
                                diagramChooseNum = 0;
                                for (int i = 0;i < diagramChoseList.size();i++) {
                                    if (diagramChoseList.get(i).isChoose()) {
                                        diagramChooseNum ++;
                                    }
                                }
                            }
                            mDiagramAllStoreChoseAdapter.notifyDataSetChanged();
                        }
                    });
                }

                break;
        }

    }

    /**
     * Requests the current store's report for the date range and type. Each branch posts the same
     * form, with allStore set to false, to its own endpoint on a new thread, and the result
     * reaches myHandler as code 2, 3 or 4. A missing token or store id ends the call with no
     * request and no message.
     */
    private void getCurrentStore(String startTime, String endTime, int type) {
        if (token == null || storeId ==null) {
            return;
        }
        Log.v("zk", "storeId= " + storeId);
        Log.v("zk", "beginDate= " + startTime);
        Log.v("zk", "endDate= " + endTime);
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("beginDate", startTime)
                .add("endDate", endTime)
                .add("allStore", "false")
                .build();

        // The type argument shadows the field but carries the same value, passed from
        // onViewClicked.
        if (type ==1) {
            final Request request1 = new Request.Builder()
                    .url("http://api.example:8080/a//alarm/details/api/report")
                    .post(formBody)
                    .build();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // execute() blocks, which is why it runs off the main thread. An
                        // unsuccessful HTTP status is closed and turned into an IOException, so it
                        // takes the same network-failure path as a connection error.
                        Response response = ConnectionManager.client.newCall(request1).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        // The body is read once into a string. Gson then decodes the wrapper
                        // HomeNewBean, with its data typed through the ParameterizedType that
                        // ConnectionManager.type builds for the wrapper and the report bean.
                        String json = response.body().string();
                        Gson gson = new Gson();
                        ParameterizedType listType = ConnectionManager.getInstance().type(HomeNewBean.class, AlertDetailsReportBean.class);
                        HomeNewBean alertList = gson.fromJson(json, listType);
                        // An errcode of "0" means success, and the data object goes to the
                        // handler. Any other code sends errmsg instead, with arg1 set to 217 only
                        // for that code so the handler can skip the toast.
                        if (alertList.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = alertList.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = alertList.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(alertList.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    } catch (IOException e) {
                        // Only IOException is caught here; the handler then shows a fixed
                        // network-failure text.
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                }
            }).start();
        } else if (type ==2) {
            // The event branch is the same as the alert branch except for the endpoint, the bean
            // type and message code 3.
            Log.v("zk","22222222222222222 ");
            final Request request1 = new Request.Builder()
                    .url("http://api.example:8080/a/patrol/eventRec/api/report")
                    .post(formBody)
                    .build();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request1).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String json = response.body().string();
                        Gson gson = new Gson();
                        ParameterizedType listType = ConnectionManager.getInstance().type(HomeNewBean.class, EventEecBean.class);
                        HomeNewBean alertList = gson.fromJson(json, listType);
                        Log.v("zk", "alertList.getErrcode() = " + alertList.getErrcode());
                        if (alertList.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = alertList.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = alertList.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(alertList.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // obtainMessage with a code and object leaves arg1 at 0, so this failure
                        // text is always shown.
                        myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                    }
                }
            }).start();
        } else if (type ==3) {
            // The flow report goes to its own endpoint and returns a DiagramRecBean as message
            // code 4.
            final Request request1 = new Request.Builder()
                    .url("http://api.example:8080/a/passenger/rec/api/report")
                    .post(formBody)
                    .build();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request1).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String json = response.body().string();
                        Gson gson = new Gson();
                        ParameterizedType listType = ConnectionManager.getInstance().type(HomeNewBean.class, DiagramRecBean.class);
                        HomeNewBean alertList = gson.fromJson(json, listType);

                        if (alertList.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = alertList.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = alertList.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(alertList.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                    }
                }
            }).start();
        }
    }

    /**
     * Handles confirm for all stores. It checks that at least one filter is chosen, switches to
     * page three, copies the chosen rows and every row's bounds, sets up the header recyclers,
     * then posts the range and bounds with allStore set to true. The list result returns as code
     * 5, 6 or 7.
     */
    private void getAllStore(String startTime, String endTime) {
        switch (type) {
            case 1: // 告警
                // At least one filter must be chosen; returning here leaves page one visible and
                // sends no request.
                if (alertChooseNum == 0) {
                    toast("必须选择一个");
                    return;
                }

                rel_check_store.setVisibility(View.GONE);
                rel_screen.setVisibility(View.VISIBLE);
                rel_bottom_btn.setVisibility(View.GONE);
                page = false;
                scrollView_page_one.setVisibility(View.GONE);
                scrollView_page_three.setVisibility(View.VISIBLE);
                // Chosen rows are copied in list order, so the header and the data columns appear
                // in the same order as the filter rows.
                alertChosedList.clear();
                for (int i = 0;i < alertChoseList.size();i++) {
                    if (alertChoseList.get(i).isChoose()) {
                        alertChosedList.add(alertChoseList.get(i));
                    }
                }

                // Bounds are read from fixed positions, so row i built in initChose must match the
                // parameter pair here. The up field is sent as the minimum and the down field as
                // the maximum: a row with up 10 and down 50 sends min 10 and max 50. Unchosen rows
                // still send whatever bounds they hold.
                maxTotalNum = alertChoseList.get(0).getEd_down();
                minTotalNum = alertChoseList.get(0).getEd_up();
                maxUnHandleNum = alertChoseList.get(1).getEd_down();
                minUnHandleNum = alertChoseList.get(1).getEd_up();
                maxHandleNum = alertChoseList.get(2).getEd_down();
                minHandleNum = alertChoseList.get(2).getEd_up();
                maxInTimeNum = alertChoseList.get(3).getEd_down();
                minInTimeNum = alertChoseList.get(3).getEd_up();
                maxDelayNum = alertChoseList.get(4).getEd_down();
                minDelayNum = alertChoseList.get(4).getEd_up();

                btn_all_type.setText("报警列表");
                btn_all_time_slot.setText(tv_start_time.getText().toString() + "——" + tv_end_time.getText().toString());
                // The type and types adapters both get the same chosen list and are laid out
                // horizontally, one column per chosen filter.
                mAllStoreTypeAdapter = new AllStoreTypeAdapter(mContext,alertChosedList);
                LinearLayoutManager temp = new LinearLayoutManager(this);
                temp.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView_all_store_type.setLayoutManager(temp);
                recyclerView_all_store_type.setAdapter(mAllStoreTypeAdapter);

                mAllStoreTypesAdapter = new AllStoreTypesAdapter(mContext,alertChosedList);
                LinearLayoutManager temp1 = new LinearLayoutManager(this);
                temp1.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView_all_store_types.setLayoutManager(temp1);
                recyclerView_all_store_types.setAdapter(mAllStoreTypesAdapter);


                // Besides the date range and scope, the form carries all five bound pairs, empty
                // or not.
                FormBody formBody = new FormBody.Builder()
                        .add("token", token)
                        .add("storeId", storeId)
                        .add("beginDate", startTime)
                        .add("endDate", endTime)
                        .add("allStore", "true")
                        .add("maxTotalNum", maxTotalNum)
                        .add("minTotalNum", minTotalNum)
                        .add("maxUnHandleNum", maxUnHandleNum)
                        .add("minUnHandleNum", minUnHandleNum)
                        .add("maxHandleNum", maxHandleNum)
                        .add("minHandleNum", minHandleNum)
                        .add("maxInTimeNum", maxInTimeNum)
                        .add("minInTimeNum", minInTimeNum)
                        .add("maxDelayNum", maxDelayNum)
                        .add("minDelayNum", minDelayNum)
                        .build();
                final Request request1 = new Request.Builder()
                        .url("http://api.example:8080/a//alarm/details/api/report")
                        .post(formBody)
                        .build();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Response response = ConnectionManager.client.newCall(request1).execute();
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("Unexpected code " + response);
                            }
                            String json = response.body().string();
                            Gson gson = new Gson();
                            // The data is a list, so the element type List<AllStoreAlertDateBean>
                            // is built first and then wrapped in HomeNewBean before parsing.
                            ParameterizedType listType = ConnectionManager.getInstance().type(List.class, AllStoreAlertDateBean.class);
                            HomeNewBean alertList = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, listType));
                            if (alertList.getErrcode().equals("0")) {
                                Message msg = Message.obtain();
                                msg.what = 5;
                                msg.obj = alertList.getData();
                                myHandler.sendMessageDelayed(msg, 0);
                            } else {
                                String errmsg = alertList.getErrmsg();
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = errmsg;
                                msg.arg1 = "217".equals(alertList.getErrcode()) ? 217 : 0;
                                myHandler.sendMessageDelayed(msg, 0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                        }
                    }
                }).start();

                break;
            // The event case follows the alert flow with event rows and the event endpoint. Its
            // results return as code 6 and are decoded into the alert list bean.
            case 2: // 事件
                if (eventChooseNum == 0) {
                    toast("必须选择一个");
                    return;
                }

                rel_check_store.setVisibility(View.GONE);
                rel_screen.setVisibility(View.VISIBLE);
                rel_bottom_btn.setVisibility(View.GONE);
                page = false;
                scrollView_page_one.setVisibility(View.GONE);
                scrollView_page_three.setVisibility(View.VISIBLE);
                eventChosedList.clear();
                for (int i = 0;i < eventChoseList.size();i++) {
                    if (eventChoseList.get(i).isChoose()) {
                        eventChosedList.add(eventChoseList.get(i));
                    }
                }

                // Event rows occupy the same five positions as alert rows, so the same parameter
                // names carry event bounds.
                maxTotalNum = eventChoseList.get(0).getEd_down();
                minTotalNum = eventChoseList.get(0).getEd_up();
                maxUnHandleNum = eventChoseList.get(1).getEd_down();
                minUnHandleNum = eventChoseList.get(1).getEd_up();
                maxHandleNum = eventChoseList.get(2).getEd_down();
                minHandleNum = eventChoseList.get(2).getEd_up();
                maxInTimeNum = eventChoseList.get(3).getEd_down();
                minInTimeNum = eventChoseList.get(3).getEd_up();
                maxDelayNum = eventChoseList.get(4).getEd_down();
                minDelayNum = eventChoseList.get(4).getEd_up();

                btn_all_type.setText("事件列表");
                btn_all_time_slot.setText(tv_start_time.getText().toString() + "——" + tv_end_time.getText().toString());
                mAllStoreTypeAdapter = new AllStoreTypeAdapter(mContext,eventChosedList);
                LinearLayoutManager temp2 = new LinearLayoutManager(this);
                temp2.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView_all_store_type.setLayoutManager(temp2);
                recyclerView_all_store_type.setAdapter(mAllStoreTypeAdapter);

                mAllStoreTypesAdapter = new AllStoreTypesAdapter(mContext,eventChosedList);
                LinearLayoutManager temp3 = new LinearLayoutManager(this);
                temp3.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView_all_store_types.setLayoutManager(temp3);
                recyclerView_all_store_types.setAdapter(mAllStoreTypesAdapter);

                FormBody formBody1 = new FormBody.Builder()
                        .add("token", token)
                        .add("storeId", storeId)
                        .add("beginDate", startTime)
                        .add("endDate", endTime)
                        .add("allStore", "true")
                        .add("maxTotalNum", maxTotalNum)
                        .add("minTotalNum", minTotalNum)
                        .add("maxUnHandleNum", maxUnHandleNum)
                        .add("minUnHandleNum", minUnHandleNum)
                        .add("maxHandleNum", maxHandleNum)
                        .add("minHandleNum", minHandleNum)
                        .add("maxInTimeNum", maxInTimeNum)
                        .add("minInTimeNum", minInTimeNum)
                        .add("maxDelayNum", maxDelayNum)
                        .add("minDelayNum", minDelayNum)
                        .build();
                final Request request2 = new Request.Builder()
                        .url("http://api.example:8080/a/patrol/eventRec/api/report")
                        .post(formBody1)
                        .build();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Response response = ConnectionManager.client.newCall(request2).execute();
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("Unexpected code " + response);
                            }
                            String json = response.body().string();
                            Gson gson = new Gson();
                            // The list element type is the alert bean here too, which matches
                            // handler case 6.
                            ParameterizedType listType = ConnectionManager.getInstance().type(List.class, AllStoreAlertDateBean.class);
                            HomeNewBean alertList = gson.fromJson(json,ConnectionManager.getInstance().type(HomeNewBean.class, listType));
                            if (alertList.getErrcode().equals("0")) {
                                Message msg = Message.obtain();
                                msg.what = 6;
                                msg.obj = alertList.getData();
                                myHandler.sendMessageDelayed(msg, 0);
                            } else {
                                String errmsg = alertList.getErrmsg();
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = errmsg;
                                msg.arg1 = "217".equals(alertList.getErrcode()) ? 217 : 0;
                                myHandler.sendMessageDelayed(msg, 0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                        }
                    }
                }).start();
                break;
            // The flow case runs the same steps with six filter rows, its own parameter names and
            // message code 7.
            case 3: // 客流
                if (diagramChooseNum == 0) {
                    toast("必须选择一个");
                    return;
                }

                rel_check_store.setVisibility(View.GONE);
                rel_screen.setVisibility(View.VISIBLE);
                rel_bottom_btn.setVisibility(View.GONE);
                page = false;
                scrollView_page_one.setVisibility(View.GONE);
                scrollView_page_three.setVisibility(View.VISIBLE);
                diagramChosedList.clear();
                for (int i = 0;i < diagramChoseList.size();i++) {
                    if (diagramChoseList.get(i).isChoose()) {
                        diagramChosedList.add(diagramChoseList.get(i));
                    }
                }

                // "客流量","日均客流","营业额","日均营业额","交易量","日均交易量"
                maxIn = diagramChoseList.get(0).getEd_down();
                minIn = diagramChoseList.get(0).getEd_up();
                maxInAvg = diagramChoseList.get(1).getEd_down();
                minInAvg = diagramChoseList.get(1).getEd_up();
                maxAmount = diagramChoseList.get(2).getEd_down();
                minAmount = diagramChoseList.get(2).getEd_up();
                maxAmountAvg = diagramChoseList.get(3).getEd_down();
                minAmountAvg = diagramChoseList.get(3).getEd_up();
                maxOrder = diagramChoseList.get(4).getEd_down();
                minOrder = diagramChoseList.get(4).getEd_up();
                // The sixth pair exists only for flow, so this case reads positions 0 to 5.
                maxOrderAvg = diagramChoseList.get(5).getEd_down();
                minOrderAvg = diagramChoseList.get(5).getEd_up();

                btn_all_type.setText("客流列表");
                btn_all_time_slot.setText(tv_start_time.getText().toString() + "——" + tv_end_time.getText().toString());
                mAllStoreTypeAdapter = new AllStoreTypeAdapter(mContext,diagramChosedList);
                LinearLayoutManager temp4 = new LinearLayoutManager(this);
                temp4.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView_all_store_type.setLayoutManager(temp4);
                recyclerView_all_store_type.setAdapter(mAllStoreTypeAdapter);

                mAllStoreTypesAdapter = new AllStoreTypesAdapter(mContext,diagramChosedList);
                LinearLayoutManager temp5 = new LinearLayoutManager(this);
                temp5.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView_all_store_types.setLayoutManager(temp5);
                recyclerView_all_store_types.setAdapter(mAllStoreTypesAdapter);


                // Flow filters use their own parameter names; the alert-style bound fields are not
                // part of this form.
                FormBody formBody3 = new FormBody.Builder()
                        .add("token", token)
                        .add("storeId", storeId)
                        .add("beginDate", startTime)
                        .add("endDate", endTime)
                        .add("allStore", "true")
                        .add("maxIn", maxIn)
                        .add("minIn", minIn)
                        .add("maxInAvg", maxInAvg)
                        .add("minInAvg", minInAvg)
                        .add("maxAmount", maxAmount)
                        .add("minAmount", minAmount)
                        .add("maxAmountAvg", maxAmountAvg)
                        .add("minAmountAvg", minAmountAvg)
                        .add("maxOrder", maxOrder)
                        .add("minOrder", minOrder)
                        .add("maxOrderAvg", maxOrderAvg)
                        .add("minOrderAvg", minOrderAvg)
                        .build();
                final Request request3 = new Request.Builder()
                        .url("http://api.example:8080/a/passenger/rec/api/report")
                        .post(formBody3)
                        .build();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Response response = ConnectionManager.client.newCall(request3).execute();
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("Unexpected code " + response);
                            }
                            String json = response.body().string();
                            Gson gson = new Gson();
                            // Flow rows decode into AllStoreDiagramDateBean, which
                            // DiagramStoreDateAdapter shows in handler case 7.
                            ParameterizedType listType = ConnectionManager.getInstance().type(List.class, AllStoreDiagramDateBean.class);
                            HomeNewBean alertList = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, listType));
                            if (alertList.getErrcode().equals("0")) {
                                Message msg = Message.obtain();
                                msg.what = 7;
                                msg.obj = alertList.getData();
                                myHandler.sendMessageDelayed(msg, 0);
                            } else {
                                String errmsg = alertList.getErrmsg();
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = errmsg;
                                msg.arg1 = "217".equals(alertList.getErrcode()) ? 217 : 0;
                                myHandler.sendMessageDelayed(msg, 0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
                        }
                    }
                }).start();

                break;
        }
    }

    /**
     * Reuses one Toast: the first call creates it, and later calls only swap the text and duration
     * before showing it again.
     */
    private void toast(String s) {
        if (mToast == null) {
            mToast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(s);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * The back key mirrors the back arrow: from page two or three it returns to page one and
     * consumes the key, and on page one it finishes. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (!page) {
                    rel_check_store.setVisibility(View.VISIBLE);
                    scrollView_page_two.setVisibility(View.GONE);
                    scrollView_page_one.setVisibility(View.VISIBLE);
                    scrollView_page_three.setVisibility(View.GONE);
                    page = true;
                    rel_bottom_btn.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lists diagramChoseList as rows holding a toggle button and two number fields. As an inner
     * class it reads and writes the activity's list directly, so edits land in the same row
     * objects that getAllStore reads.
     */
    class DiagramAllStoreChoseAdapter extends RecyclerView.Adapter<DiagramAllStoreChoseAdapter.DiagramAllStoreHolder> {

        private Context mContext;
        private OnItemClickListenerChoose mOnItemClickListener;

        public DiagramAllStoreChoseAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public DiagramAllStoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_all_store_chose, null);
            DiagramAllStoreHolder holder = new DiagramAllStoreHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final DiagramAllStoreHolder holder, final int position) {
            // Captured for the click listener. It stays current because each tap ends in
            // notifyDataSetChanged, which rebinds the row and captures the new value.
            final boolean isChoose = diagramChoseList.get(position).isChoose();
            if (!isChoose) { // 非选中状态
                holder.btn_all_store_type.setBackgroundResource(R.drawable.bg_round_4_gray);
                holder.btn_all_store_type.setTextColor(mContext.getResources().getColor(R.color.colorLightGray));
            } else {// 选中状态
                holder.btn_all_store_type.setBackgroundResource(R.drawable.bg_round_33_white);
                holder.btn_all_store_type.setTextColor(mContext.getResources().getColor(R.color.blue));
            }
            holder.btn_all_store_type.setText(diagramChoseList.get(position).getBtn_s());
            // Recycled holders still carry the watchers from their previous row, kept in the view
            // tag. They are removed before setText, so filling in this row's saved text does not
            // fire the old watchers, which would write into the row they were bound to before.
            if (holder.ed_all_store_type_up.getTag() instanceof TextWatcher) {
                holder.ed_all_store_type_up.removeTextChangedListener((TextWatcher) holder.ed_all_store_type_up.getTag());
            }
            if (holder.ed_all_store_type_down.getTag() instanceof TextWatcher) {
                holder.ed_all_store_type_down.removeTextChangedListener((TextWatcher) holder.ed_all_store_type_down.getTag());
            }
            // With no watcher attached, these setText calls only show the stored bounds.
            holder.ed_all_store_type_down.setText(diagramChoseList.get(position).getEd_down() );
            holder.ed_all_store_type_up.setText(diagramChoseList.get(position).getEd_up() );

            final Button btn_all_store_type = holder.btn_all_store_type;

            final EditText ed_all_store_type_up = holder.ed_all_store_type_up;
            final EditText ed_all_store_type_down = holder.ed_all_store_type_down;

            TextWatcher upWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // Up-field rule: an empty field clears the stored lower bound. A non-negative
                    // value is stored if the down field is empty or not smaller. For up 60 and
                    // down 50 an empty string is stored instead. A negative value changes nothing.
                    // The check reads the down field's text, not its stored value.
                    if (s.length() > 0) {
                        if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) >= 0) {
                            if (!ed_all_store_type_down.getText().toString().trim().equals("")) {
                                if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) <= Integer.parseInt(ed_all_store_type_down.getText().toString().trim())) {
                                    diagramChoseList.get(position).setEd_up(ed_all_store_type_up.getText().toString().trim());
                                } else {
                                    diagramChoseList.get(position).setEd_up("");
                                }
                            } else {
                                diagramChoseList.get(position).setEd_up(ed_all_store_type_up.getText().toString().trim());
                            }

                        }
                    } else {
                        diagramChoseList.get(position).setEd_up("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            ed_all_store_type_up.addTextChangedListener(upWatcher);
            // The watcher is kept in the tag so the next bind of this holder can find and remove
            // it.
            ed_all_store_type_up.setTag(upWatcher);
            TextWatcher downWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Down-field rule, the mirror of the up rule for the upper bound: down 40 with
                    // up 50 stores an empty string, and down 80 with up 50 stores 80.
                    if (s.length() > 0) {
                        if (Integer.parseInt(ed_all_store_type_down.getText().toString().trim()) >= 0) {
                            if (!ed_all_store_type_up.getText().toString().trim().equals("")) {
                                if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) <= Integer.parseInt(ed_all_store_type_down.getText().toString().trim())) {
                                    diagramChoseList.get(position).setEd_down(ed_all_store_type_down.getText().toString().trim());
                                } else {
                                    diagramChoseList.get(position).setEd_down("");
                                }
                            } else {
                                diagramChoseList.get(position).setEd_down(ed_all_store_type_down.getText().toString().trim());
                            }

                        }
                    } else {
                        diagramChoseList.get(position).setEd_down("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            ed_all_store_type_down.addTextChangedListener(downWatcher);
            ed_all_store_type_down.setTag(downWatcher);


            // Without a listener the button gets no click handler. initChose sets one right after
            // each adapter is created.
            if (mOnItemClickListener != null) {
                //为按钮设置监听器
                btn_all_store_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at click time rather than from the
                        // value captured at bind time.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, isChoose);
                    }
                });
            }


        }

        public void setOnItemClickListener(OnItemClickListenerChoose onItemClickListenerChoose) {
            this.mOnItemClickListener = onItemClickListenerChoose;
        }

        @Override
        public int getItemCount() {
            // The row count follows the activity's list, so seeding the list in initChose is what
            // makes rows appear.
            return diagramChoseList.size();
        }

        /**
         * Binds the three row views by id. The three chooser adapters all inflate the same row
         * layout.
         */
        public class DiagramAllStoreHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.btn_all_store_type)
            Button btn_all_store_type;
            @BindView(R.id.ed_all_store_type_up)
            EditText ed_all_store_type_up;
            @BindView(R.id.ed_all_store_type_down)
            EditText ed_all_store_type_down;

            public DiagramAllStoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



    /**
     * Same row logic as the flow adapter, backed by eventChoseList and its five rows.
     */
    class EventAllStoreChoseAdapter extends RecyclerView.Adapter<EventAllStoreChoseAdapter.EventAllStoreHolder> {

        private Context mContext;
        private OnItemClickListenerChoose mOnItemClickListener;

        public EventAllStoreChoseAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public EventAllStoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_all_store_chose, null);
            EventAllStoreHolder holder = new EventAllStoreHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final EventAllStoreHolder holder, final int position) {
            // The state captured for the click listener, refreshed by the rebind that follows each
            // tap.
            final boolean isChoose = eventChoseList.get(position).isChoose();
            if (!isChoose) { // 非选中状态
                holder.btn_all_store_type.setBackgroundResource(R.drawable.bg_round_4_gray);
                holder.btn_all_store_type.setTextColor(mContext.getResources().getColor(R.color.colorLightGray));
            } else {// 选中状态
                holder.btn_all_store_type.setBackgroundResource(R.drawable.bg_round_33_white);
                holder.btn_all_store_type.setTextColor(mContext.getResources().getColor(R.color.blue));
            }
            holder.btn_all_store_type.setText(eventChoseList.get(position).getBtn_s());
            // Watchers left from the holder's previous row are removed before its text is
            // replaced, for the same reason as in the flow adapter.
            if (holder.ed_all_store_type_up.getTag() instanceof TextWatcher) {
                holder.ed_all_store_type_up.removeTextChangedListener((TextWatcher) holder.ed_all_store_type_up.getTag());
            }
            if (holder.ed_all_store_type_down.getTag() instanceof TextWatcher) {
                holder.ed_all_store_type_down.removeTextChangedListener((TextWatcher) holder.ed_all_store_type_down.getTag());
            }
            holder.ed_all_store_type_down.setText(eventChoseList.get(position).getEd_down() );
            holder.ed_all_store_type_up.setText(eventChoseList.get(position).getEd_up() );

            final Button btn_all_store_type = holder.btn_all_store_type;

            final EditText ed_all_store_type_up = holder.ed_all_store_type_up;
            final EditText ed_all_store_type_down = holder.ed_all_store_type_down;

            TextWatcher upWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // Stores the event lower bound under the same rule: empty clears it, a value
                    // above a filled upper field is stored as empty, and a negative value is
                    // ignored.
                    if (s.length() > 0) {
                        if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) >= 0) {
                            if (!ed_all_store_type_down.getText().toString().trim().equals("")) {
                                if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) <= Integer.parseInt(ed_all_store_type_down.getText().toString().trim())) {
                                    eventChoseList.get(position).setEd_up(ed_all_store_type_up.getText().toString().trim());
                                } else {
                                    eventChoseList.get(position).setEd_up("");
                                }
                            } else {
                                eventChoseList.get(position).setEd_up(ed_all_store_type_up.getText().toString().trim());
                            }

                        }
                    } else {
                        eventChoseList.get(position).setEd_up("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            ed_all_store_type_up.addTextChangedListener(upWatcher);
            ed_all_store_type_up.setTag(upWatcher);
            TextWatcher downWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stores the event upper bound; for down 3 with up 5 an empty string is
                    // stored.
                    if (s.length() > 0) {
                        if (Integer.parseInt(ed_all_store_type_down.getText().toString().trim()) >= 0) {
                            if (!ed_all_store_type_up.getText().toString().trim().equals("")) {
                                if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) <= Integer.parseInt(ed_all_store_type_down.getText().toString().trim())) {
                                    eventChoseList.get(position).setEd_down(ed_all_store_type_down.getText().toString().trim());
                                } else {
                                    eventChoseList.get(position).setEd_down("");
                                }
                            } else {
                                eventChoseList.get(position).setEd_down(ed_all_store_type_down.getText().toString().trim());
                            }

                        }
                    } else {
                        eventChoseList.get(position).setEd_down("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            ed_all_store_type_down.addTextChangedListener(downWatcher);
            ed_all_store_type_down.setTag(downWatcher);


            if (mOnItemClickListener != null) {
                //为按钮设置监听器
                btn_all_store_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the click with the holder's current position and the state
                        // captured at bind time.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, isChoose);
                    }
                });
            }


        }

        public void setOnItemClickListener(OnItemClickListenerChoose onItemClickListenerChoose) {
            this.mOnItemClickListener = onItemClickListenerChoose;
        }

        @Override
        public int getItemCount() {
            return eventChoseList.size();
        }

        public class EventAllStoreHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.btn_all_store_type)
            Button btn_all_store_type;
            @BindView(R.id.ed_all_store_type_up)
            EditText ed_all_store_type_up;
            @BindView(R.id.ed_all_store_type_down)
            EditText ed_all_store_type_down;

            public EventAllStoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



    /**
     * Same row logic again, backed by alertChoseList.
     */
    class AlertAllStoreChoseAdapter extends RecyclerView.Adapter<AlertAllStoreChoseAdapter.AlertAllStoreHolder> {

        private Context mContext;
        private OnItemClickListenerChoose mOnItemClickListener;

        public AlertAllStoreChoseAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * The argument is not read; the call only asks the adapter to rebind from alertChoseList.
         */
        public void setList(List<ALLStoreChose> list) {
            notifyDataSetChanged();
        }

        @Override
        public AlertAllStoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(mContext, R.layout.item_all_store_chose, null);
            AlertAllStoreHolder holder = new AlertAllStoreHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final AlertAllStoreHolder holder, final int position) {
            // Selected rows get the white rounded background with blue text; the others are grey.
            final boolean isChoose = alertChoseList.get(position).isChoose();
            if (!isChoose) { // 非选中状态
                holder.btn_all_store_type.setBackgroundResource(R.drawable.bg_round_4_gray);
                holder.btn_all_store_type.setTextColor(mContext.getResources().getColor(R.color.colorLightGray));
            } else {// 选中状态
                holder.btn_all_store_type.setBackgroundResource(R.drawable.bg_round_33_white);
                holder.btn_all_store_type.setTextColor(mContext.getResources().getColor(R.color.blue));
            }
            holder.btn_all_store_type.setText(alertChoseList.get(position).getBtn_s());
            // Old watchers are detached first, so setting this row's saved bounds does not write
            // into another row.
            if (holder.ed_all_store_type_up.getTag() instanceof TextWatcher) {
                holder.ed_all_store_type_up.removeTextChangedListener((TextWatcher) holder.ed_all_store_type_up.getTag());
            }
            if (holder.ed_all_store_type_down.getTag() instanceof TextWatcher) {
                holder.ed_all_store_type_down.removeTextChangedListener((TextWatcher) holder.ed_all_store_type_down.getTag());
            }
            holder.ed_all_store_type_down.setText(alertChoseList.get(position).getEd_down() );
            holder.ed_all_store_type_up.setText(alertChoseList.get(position).getEd_up() );

            final Button btn_all_store_type = holder.btn_all_store_type;

            final EditText ed_all_store_type_up = holder.ed_all_store_type_up;
            final EditText ed_all_store_type_down = holder.ed_all_store_type_down;

            TextWatcher upWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    // Stores the alert lower bound: with down 20, typing 25 stores an empty string
                    // and typing 15 stores 15.
                    if (s.length() > 0) {
                        if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) >= 0) {
                            if (!ed_all_store_type_down.getText().toString().trim().equals("")) {
                                if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) <= Integer.parseInt(ed_all_store_type_down.getText().toString().trim())) {
                                    alertChoseList.get(position).setEd_up(ed_all_store_type_up.getText().toString().trim());
                                } else {
                                    alertChoseList.get(position).setEd_up("");
                                }
                            } else {
                                alertChoseList.get(position).setEd_up(ed_all_store_type_up.getText().toString().trim());
                            }

                        }
                    } else {
                        alertChoseList.get(position).setEd_up("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            ed_all_store_type_up.addTextChangedListener(upWatcher);
            ed_all_store_type_up.setTag(upWatcher);
            TextWatcher downWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Stores the alert upper bound, checked against the up field's text in the
                    // same way.
                    if (s.length() > 0) {
                        if (Integer.parseInt(ed_all_store_type_down.getText().toString().trim()) >= 0) {
                            if (!ed_all_store_type_up.getText().toString().trim().equals("")) {
                                if (Integer.parseInt(ed_all_store_type_up.getText().toString().trim()) <= Integer.parseInt(ed_all_store_type_down.getText().toString().trim())) {
                                    alertChoseList.get(position).setEd_down(ed_all_store_type_down.getText().toString().trim());
                                } else {
                                    alertChoseList.get(position).setEd_down("");
                                }
                            } else {
                                alertChoseList.get(position).setEd_down(ed_all_store_type_down.getText().toString().trim());
                            }

                        }
                    } else {
                        alertChoseList.get(position).setEd_down("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            ed_all_store_type_down.addTextChangedListener(downWatcher);
            ed_all_store_type_down.setTag(downWatcher);


            if (mOnItemClickListener != null) {
                //为按钮设置监听器
                btn_all_store_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the tap to the rule set in initChose, which enforces the three-row
                        // limit.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, isChoose);
                    }
                });
            }


        }

        public void setOnItemClickListener(OnItemClickListenerChoose onItemClickListenerChoose) {
            this.mOnItemClickListener = onItemClickListenerChoose;
        }

        @Override
        public int getItemCount() {
            return alertChoseList.size();
        }

        public class AlertAllStoreHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.btn_all_store_type)
            Button btn_all_store_type;
            @BindView(R.id.ed_all_store_type_up)
            EditText ed_all_store_type_up;
            @BindView(R.id.ed_all_store_type_down)
            EditText ed_all_store_type_down;

            public AlertAllStoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Sets the title, prepares the three date pickers over the range from a fixed earliest date to
     * now, and reads the token and store id. The end field starts at today's date; the start field
     * is written only by the picker listeners.
     */
    private void initView() {
        TextView bar_tv_title = (TextView) findViewById(R.id.bar_tv_title);
        bar_tv_title.setText(getResources().getText(R.string.info_center));
        rel_check_store.setVisibility(View.VISIBLE);

        year_pv = (DatePickerView) findViewById(R.id.year_pv);
        month_pv = (DatePickerView) findViewById(R.id.month_pv);
        day_pv = (DatePickerView) findViewById(R.id.day_pv);
        startDate = "2007-01-01 00:00";
        // Minutes are included so endDate matches the startDate pattern for parsing; currentTime
        // keeps only the date part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        endDate = sdf.format(new Date());
        currentTime = endDate.split(" ")[0];
        tv_end_time.setText(currentTime);

        selectedCalender = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // Parsing both strings with the same pattern gives the calendars that bound every picker
        // list; on failure the calendars keep the time they were created with.
        try {
            startCalendar.setTime(sdf.parse(startDate));
            endCalendar.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setIsLoop(false);
        // Selects today on the pickers. The token and store id are read after this, before any
        // request can be made.
        show(currentTime);
        token = ConnectionManager.getInstance().getToken();
        storeId = ConnectionManager.getInstance().getStore();

        // While a finger is on a picker, the page scroll view is told not to intercept, so
        // vertical drags turn the wheel instead of scrolling the page. Lifting the finger hands
        // touches back, and returning false lets the picker handle the event as well.
        year_pv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView_page_one.requestDisallowInterceptTouchEvent(false);
                }else {
                    scrollView_page_one.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        day_pv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView_page_one.requestDisallowInterceptTouchEvent(false);
                }else {
                    scrollView_page_one.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        month_pv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView_page_one.requestDisallowInterceptTouchEvent(false);
                }else {
                    scrollView_page_one.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    //三个选择器都设为不循环，参数未使用
    public void setIsLoop(boolean isLoop) {
        this.year_pv.setIsLoop(false);
        this.month_pv.setIsLoop(false);
        this.day_pv.setIsLoop(false);
    }

    /**
     * Rebuilds all three pickers for the given yyyy-MM-dd string and attaches the listeners again.
     * An invalid string or a range whose start is not before its end leaves the pickers unchanged.
     * It runs at start and each time a date field is tapped.
     */
    private void show(String currentTime) {
        if (isValidDate(currentTime, "yyyy-MM-dd") && startCalendar.getTime().getTime() < endCalendar.getTime().getTime()) {
            initParameter();
            initTimer();
            setSelectedTime(currentTime);
            addListener();
        }
    }

    /**
     * Selects the given date on all three pickers and narrows the month and day lists to what the
     * range allows. In the end year with end month 6, months run from 01 to 06; if that month is
     * also the end month, days run from 01 to the end day. When start and end share a year, the
     * start-year branch is taken.
     */
    public void setSelectedTime(String currentTime) {
        // Splitting on the space first means a string with a time part is accepted as well.
        String[] times = currentTime.split(" ");
        String[] ymd = times[0].split("-");
        year_pv.setSelected(ymd[0]);
        selectedCalender.set(Calendar.YEAR, Integer.parseInt(ymd[0]));
        month.clear();
        int yearValue = selectedCalender.get(Calendar.YEAR);
        /**当前月选择到起始月的时候要特殊处理，不能从去1月份*/
        /**当前月选择到结束月的时候要特殊处理，不能直接取12月*/

        if (yearValue == startYear) {
            for (int i = startMonth; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
        } else if (yearValue == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                month.add(formatTimeUnit(i));
            }
        } else {
            for (int i = 1; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
        }
        month_pv.setData(month);
        month_pv.setSelected(ymd[1]);
        currentMon = ymd[1];
        // Calendar months are zero-based, hence the minus one.
        selectedCalender.set(Calendar.MONTH, Integer.parseInt(ymd[1]) - 1);
        executeAnimator(month_pv);
        day.clear();
        int monthValue = selectedCalender.get(Calendar.MONTH) + 1;
        if (yearValue == startYear && monthValue == startMonth) {
            /**这表示同年，同月，只能选择起始日至月末*/
            for (int i = startDay; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        } else if (yearValue == endYear && monthValue == endMonth) {
            /**这表示同年，同月，只能选择1日至截至日*/
            for (int i = 1; i <= endDay; i++) {
                day.add(formatTimeUnit(i));
            }
        } else {
            for (int i = 1; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        }

        // Remembered so the next dayChange can clamp the day when a later month offers fewer days.
        lastMonthDays = day.size();
        day_pv.setData(day);
        day_pv.setSelected(ymd[2]);
        currentDay = ymd[2];
        selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(ymd[2]));
        executeAnimator(day_pv);
        executeScroll();
    }

    /**
     * Each picker writes its value into selectedCalender and then copies the whole date into
     * whichever field startOrEnd points at. A year change rebuilds months and days, a month change
     * rebuilds days, and a day change only sets the day.
     */
    private void addListener() {
        year_pv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // monthChange and dayChange then rebuild the lists for the new year and write the
                // month and day back into the calendar before it is formatted.
                selectedCalender.set(Calendar.YEAR, Integer.parseInt(text));
                monthChange();
                dayChange();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                if (startOrEnd) {
                    tv_start_time.setText(sdf.format(selectedCalender.getTime()));
                }else {
                    tv_end_time.setText(sdf.format(selectedCalender.getTime()));
                }
            }
        });
        month_pv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedCalender.set(Calendar.DAY_OF_MONTH, 1);/**先把日设为1，避免切换月份时日期溢出到下个月*/
                selectedCalender.set(Calendar.MONTH, Integer.parseInt(text) - 1);
                currentMon = text;
                dayChange();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                if (startOrEnd) {
                    tv_start_time.setText(sdf.format(selectedCalender.getTime()));
                }else {
                    tv_end_time.setText(sdf.format(selectedCalender.getTime()));
                }


            }
        });
        day_pv.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // Day values come from the day list as two-digit strings, so currentDay keeps the
                // same form that setSelected matches against.
                selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
                currentDay = text;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                if (startOrEnd) {
                    tv_start_time.setText(sdf.format(selectedCalender.getTime()));
                }else {
                    tv_end_time.setText(sdf.format(selectedCalender.getTime()));
                }
            }
        });
    }

    /**
     * Rebuilds the month list after a year change and keeps the previous month when the new list
     * can still show it.
     */
    private void monthChange() {
        month.clear();
        int yearValue = selectedCalender.get(Calendar.YEAR);
        if (yearValue == startYear) {
            for (int i = startMonth; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
        } else if (yearValue == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                month.add(formatTimeUnit(i));
            }
        } else {
            for (int i = 1; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
        }
        month_pv.setData(month);
		// When the list is shorter than 12 and the old month lies past its length, the last entry
		// is chosen. With end month 6 and old month 09, the picker moves to index 5 and the
		// calendar to June. The day is set to 1 before each month change so that it cannot roll
		// over.
		if(month.size() < MAX_MONTH && Integer.valueOf(currentMon) > month.size()){
			month_pv.setSelected(month.size() - 1);
			selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
			selectedCalender.set(Calendar.MONTH, month.size() - 1);
		}else{
			month_pv.setSelected(currentMon);
			selectedCalender.set(Calendar.DAY_OF_MONTH, 1);
			selectedCalender.set(Calendar.MONTH, Integer.valueOf(currentMon) - 1);
		}
        executeAnimator(month_pv);
        // dayChange runs again 100 ms later on the picker's message queue, rebuilding the day list
        // from the month just set; the year listener also calls it directly.
        month_pv.postDelayed(new Runnable() {
            @Override
            public void run() {
                dayChange();
            }
        }, 100);
    }

    /**
     * Rebuilds the day list for the calendar's year and month and clamps the chosen day when the
     * new list is shorter.
     */
    private void dayChange() {
        day.clear();
        int yearValue = selectedCalender.get(Calendar.YEAR);
        int monthValue = selectedCalender.get(Calendar.MONTH) + 1;
        if (yearValue == startYear && monthValue == startMonth) {
            /**这表示同年，同月，只能选择起始日至月末*/
            for (int i = startDay; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        } else if (yearValue == endYear && monthValue == endMonth) {
            /**这表示同年，同月，只能选择1日至截至日*/
            for (int i = 1; i <= endDay; i++) {
                day.add(formatTimeUnit(i));
            }
        } else {
            for (int i = 1; i <= selectedCalender.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        }
        day_pv.setData(day);
        // Moving from day 31 to a 30-day month gives 30 < 31 and 31 > 30, so the last entry is
        // selected and currentDay becomes 30. The day is then written into the calendar and the
        // list size is saved for the next call.
        if (day.size() < lastMonthDays && Integer.valueOf(currentDay) > day.size()) {
            day_pv.setSelected(day.size() - 1);
            currentDay = formatTimeUnit(day.size());
        } else {
            day_pv.setSelected(currentDay);
        }
        selectedCalender.set(Calendar.DAY_OF_MONTH, Integer.parseInt(currentDay));
        lastMonthDays = day.size();
        executeAnimator(day_pv);
    }

    /**
     * Briefly fades a picker out and back while growing it to 1.3 times its size over 200 ms, to
     * mark that its list changed.
     */
    private void executeAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1f, 0.f, 1f)
                , PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f)
                , PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f));
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Creates the three lists on first use and empties them. The same list objects are reused
     * afterwards, so the pickers' setData always receives the same instances.
     */
    private void initArrayList() {
        if (year == null) {
            year = new ArrayList<>();
        }
        if (month == null) {
            month = new ArrayList<>();
        }
        if (day == null) {
            day = new ArrayList<>();
        }
        year.clear();
        month.clear();
        day.clear();
    }

    /**
     * 根据起止时间填充年、月、日的集合
     */
    private void initTimer() {


        // Only the branch for the widest span runs. Across years, the year list covers every year
        // and the month and day lists describe the start month. Within one year, months run from
        // the start to the end month. Within one month, days run from the start to the end day.
        // With identical start and end dates all three lists stay empty.
        initArrayList();
        if (spanYear) {
            for (int i = startYear; i <= endYear; i++) {
                year.add(String.valueOf(i));
            }
            for (int i = startMonth; i <= MAX_MONTH; i++) {
                month.add(formatTimeUnit(i));
            }
            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        } else if (spanMon) {
            year.add(String.valueOf(startYear));
            for (int i = startMonth; i <= endMonth; i++) {
                month.add(formatTimeUnit(i));
            }
            for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                day.add(formatTimeUnit(i));
            }
        } else if (spanDay) {
            year.add(String.valueOf(startYear));
            month.add(formatTimeUnit(startMonth));
            for (int i = startDay; i <= endDay; i++) {
                day.add(formatTimeUnit(i));
            }
        }
        loadComponent();
    }

    /**
     * Hands the lists to the pickers and selects the first entry of each; setSelectedTime then
     * moves them to the wanted date.
     */
    private void loadComponent() {
        year_pv.setData(year);
        month_pv.setData(month);
        day_pv.setData(day);

        year_pv.setSelected(0);
        month_pv.setSelected(0);
        day_pv.setSelected(0);

        executeScroll();
    }

    private void executeScroll() {
        // A picker can scroll only when it has more than one entry, so a single fixed value cannot
        // be dragged.
        year_pv.setCanScroll(year.size() > 1);
        month_pv.setCanScroll(month.size() > 1);
        day_pv.setCanScroll(day.size() > 1);

    }

    /**
     * Produces two-digit strings, turning 7 into 07 and leaving 12 as 12, to match the MM and dd
     * parts that the pickers select by.
     */
    private String formatTimeUnit(int unit) {
        if (unit < 10) {
            return "0" + String.valueOf(unit);
        } else {
            return String.valueOf(unit);
        }
    }

    /**
     * 初始化各项参数
     */
    private void initParameter() {
        // Splits the range bounds into fields, with months converted to 1 to 12, and derives the
        // span flags. spanMon can be true only within one year, and spanDay only when spanMon is
        // false, so the else-if order in initTimer decides which flag applies. The last step
        // resets the selection to the start date.
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH) + 1;
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        spanYear = startYear != endYear;
        spanMon = !spanYear && (startMonth != endMonth);
        spanDay = !spanMon && (startDay != endDay);
        selectedCalender.setTime(startCalendar.getTime());
    }

    /**
     * 判断是否匹配给定的格式
     */
    private boolean isValidDate(String str, String formatStr) {
        // Non-lenient parsing rejects impossible values such as month 13 or day 32 instead of
        // rolling them over, and any exception means invalid. parse(String) needs only the start
        // of the text to match, so trailing text is ignored.
        boolean bool = false;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.CHINA);
            sdf.setLenient(false);
            sdf.parse(str);
            bool = true;
        } catch (Exception e) {
            bool = false;
        }
        return bool;
    }

    /**
     * 单位枚举
     */
    public enum SCROLL_TYPE {
        /**
         * Each constant keeps its number in the public value field.
         */
        HOUR(1), MINUTE(2);
        public int value;

        private SCROLL_TYPE(int value) {
            this.value = value;
        }
    }
}
