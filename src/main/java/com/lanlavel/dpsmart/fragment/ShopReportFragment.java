/*
 * Shows one tab of a patrol report screen: the page number in its arguments picks whether it loads
 * store inspection totals, inspection item totals, or role-based performance data from a report
 * server. The data is drawn as number counters, five ranked seek-bar rows, and pie, line and bar
 * charts. Each request runs on a new background thread with OkHttp, parses the JSON reply with
 * Gson and posts the result to myHandler as a Message whose what code (1 to 6) tells the handler
 * which views to fill. onCreateView must find the views and set up the charts before the first
 * request starts. onActivityResult repeats the current page's request when a new date range comes
 * back, and clicks on the counters open list screens with the same token and date range.
 */
package com.lanlavel.dpsmart.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.DetVoList;
import com.lanlavel.dpsmart.bean.EventList;
import com.lanlavel.dpsmart.bean.MonthList;
import com.lanlavel.dpsmart.bean.MyData;
import com.lanlavel.dpsmart.bean.PatrolList;
import com.lanlavel.dpsmart.bean.RecordStatic;
import com.lanlavel.dpsmart.bean.RecordStaticView;
import com.lanlavel.dpsmart.bean.RoleName;
import com.lanlavel.dpsmart.bean.ScoreItemStatic;
import com.lanlavel.dpsmart.bean.ScoreVoList;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.CheckListActivity;
import com.lanlavel.dpsmart.ui.DDUserDetailListActivity;
import com.lanlavel.dpsmart.ui.DZUserDetailListActivity;
import com.lanlavel.dpsmart.ui.EventListActivity;
import com.lanlavel.dpsmart.ui.StoreListActivity;
import com.lanlavel.dpsmart.ui.TimeChoiseActivity;
import com.lanlavel.dpsmart.view.BarXAxisFormatter;
import com.lanlavel.dpsmart.view.ChartMyLineView;
import com.lanlavel.dpsmart.view.YearXAxisFormatter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;

/**
 * Build instances through newInstance so the arguments that initView reads (page, token, role) are
 * present. The fragment acts as its own click, refresh and chart-selection listener, so one
 * onClick switch serves every clickable row in the layout.
 */
public class ShopReportFragment extends Fragment implements OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, OnChartValueSelectedListener, View.OnClickListener {

    /**
     * Bundle key for the page number; newInstance writes it and initView reads it back into mPage.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private int type = 0;
    /**
     * Page number from the arguments: 1 loads store inspection totals, 2 loads inspection item
     * totals, 3 shows the role-based layout. Other values load nothing in onCreateView or
     * onActivityResult.
     */
    private int mPage;
    /**
     * Stays 0 until the supervisor or store-manager tab is tapped. While it is 0, taps on the
     * three person counters open nothing, and getData leaves the line colour at the chart library
     * default.
     */
    private int clickNum = 0;//1,点击督导,2点击店长
    private SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout refreshLayout_implement;
    private Context mContext;
    private Toast mToast;
    private PieChart pie_chart;
    private LineChart chart_line, chart_my_line;
    private HorizontalBarChart horizontal_char;
    private BarChart chart_bar;
    /**
     * Latest reply objects, kept in fields by the handler cases that receive them; each new reply
     * of the same kind replaces the old one.
     */
    private RecordStatic recordStatic;
    private ArrayList<ScoreVoList> scoreVoList;
    private ScoreItemStatic scoreItemStatic;
    private ArrayList<RecordStaticView> tsv;
    private ArrayList<DetVoList> detVoList;
    private ArrayList<MonthList> monthList;
    private ArrayList<PatrolList> patrolList;
    private ArrayList<EventList> eventList;
    private MyData myData;
    /**
     * Replaced in initView with the first and last day of the current month before any request
     * uses them. onActivityResult later overwrites both with the range picked in
     * TimeChoiseActivity.
     */
    private String token, storeId = "", startTime = "2018-1-17", endTime = "2019-1-17";
    //--------------门店报告页面------------------------
    private TextView tv_store_num, tv_store_top_1, tv_store_top_2, tv_store_top_3, tv_store_top_4, tv_store_top_5,
            tv_store_top_number_1, tv_store_top_number_2, tv_store_top_number_3, tv_store_top_number_4, tv_store_top_number_5,
            tv_start_time, tv_end_time, tv_score_detial, tv_month_data_detial;
    /**
     * Number views for the five counters on pages 1 and 2; cases 2 and 3 write counts of stores or
     * of check items into the same views.
     */
    private TextView tv_storeCount, tv_checkedStoreCount, tv_qualifiedStoreCount, tv_failStoreCount, tv_notCheckCount;
    /**
     * Caption views under the five counters, relabelled by handler cases 2 and 3 so one layout
     * serves both store and check-item figures.
     */
    private TextView tv_storeCount_tv, tv_checkedStoreCount_tv, tv_qualifiedStoreCount_tv, tv_failStoreCount_tv, tv_notCheckCount_tv;
    /**
     * The five ranked rows draw a score as seek-bar progress; initView disables them so the user
     * cannot drag the bars.
     */
    private SeekBar seekbar_store_top_1, seekbar_store_top_2, seekbar_store_top_3, seekbar_store_top_4, seekbar_store_top_5;
    private PieChart chart_implement;
    private ImageView iv_implement_my, iv_implement_supervisor, iv_implement_shopowner;
    private LinearLayout lin_my_implement, lin_other_implement;
    private RelativeLayout rel_time, rel_storeCount, rel_checkedStoreCount, rel_qualifiedStoreCount, rel_failStoreCount, rel_notCheckCount,
            rel_implement_my, rel_implement_supervisor, rel_implement_shopowner, rel_supervisor_person, rel_supervisor_check,
            rel_supervisor_uncheck, rel_event_all, rel_event_handled, rel_event_create;
    private TextView tv_handled_count_num, tv_store_num_detial, tv_handled_count_num_detial,
            tv_my_create_count_num, tv_my_create_count_num_detial, tv_score_num, tv_score_num_detial;
    private TextView tv_supervisor_person_num, tv_supervisor_person, tv_supervisor_check_num,
            tv_supervisor_check, tv_supervisor_uncheck_num, tv_supervisor_uncheck, tv_mo_role;
    private View contactsLayout;//rootView
    private RoleName roleName;
    /**
     * The default here is replaced by the "role" argument in initView, which may be null if the
     * caller passed none.
     */
    private String role = "督导";
    private SwipeRefreshLayout srl;
    /**
     * Bound explicitly to the main looper; only onRefresh uses it, to end the refresh spinner
     * after a delay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Intent is reused for every screen launched from onClick, so each branch sets its
     * target class and the extras that screen reads before starting it.
     */
    Intent intent = new Intent();

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the fragment. The worker threads in the five request methods post here, and
     * msg.what picks the branch: 1 error text, 2 store totals, 3 item totals, 4 role data, 5 and 6
     * the signed-in user's own data.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isAdded()) return; // the screen was left before the reply came
            switch (msg.what) {
                //错误消息
                case 1:
                    // errmsg from a reply whose errcode was not "0"; it is shown as a short toast.
                    String msgError = (String) msg.obj;
                    toast(msgError);
                    break;
                //巡检数据
                case 2:
                    // The same five counters serve pages 1 and 2, so each reply first writes its
                    // own captions. Without this, switching data kinds would leave the other
                    // page's captions in place.
                    tv_storeCount_tv.setText("门店总数");
                    tv_checkedStoreCount_tv.setText("覆盖门店");
                    tv_qualifiedStoreCount_tv.setText("合格门店");
                    tv_failStoreCount_tv.setText("不合格门店");
                    tv_notCheckCount_tv.setText("未检查");

                    // The three derived counters and their captions get the store palette; case 3
                    // switches them to the item palette.
                    tv_qualifiedStoreCount.setTextColor(getResources().getColor(R.color.qualifiedStoreCount));
                    tv_failStoreCount.setTextColor(getResources().getColor(R.color.failStoreCount));
                    tv_notCheckCount.setTextColor(getResources().getColor(R.color.notCheckCount));
                    tv_qualifiedStoreCount_tv.setTextColor(getResources().getColor(R.color.qualifiedStoreCount));
                    tv_failStoreCount_tv.setTextColor(getResources().getColor(R.color.failStoreCount));
                    tv_notCheckCount_tv.setTextColor(getResources().getColor(R.color.notCheckCount));

                    // Clears all five ranked rows first, so a reply with fewer than five entries
                    // leaves the rest blank instead of showing values from an earlier reply.
                    for (int i = 0; i < tsv.size(); i++) {
                        tsv.get(i).getmSeekBar().setProgress(0);
                        tsv.get(i).getmTextView().setText("");
                        tsv.get(i).getmTextViewNum().setText("");
                    }
                    try {
                        // bean.getData() was parsed as RecordStatic in getRecordStatic. If it is
                        // null, the first getter throws a NullPointerException, the catch below
                        // logs it, and the cleared rows stay empty.
                        recordStatic = (RecordStatic) msg.obj;
                        scoreVoList = recordStatic.getScoreVoList();
                        // Row i shows the i-th entry in server order. The request asks for num=5,
                        // which matches the five RecordStaticView rows built in initView.
                        if (scoreVoList != null) {
                            for (int i = 0; i < scoreVoList.size(); i++) {
                                tsv.get(i).getmSeekBar().setProgress(scoreVoList.get(i).getScore());
                                tsv.get(i).getmTextView().setText(scoreVoList.get(i).getStoreName());
                                tsv.get(i).getmTextViewNum().setText(scoreVoList.get(i).getScore() + "");
                            }
                        }

                        // Only total, covered and failed counts come from the server; the other
                        // two are derived. Example: 10 stores, 8 covered, 3 failed gives 8 - 3 = 5
                        // qualified and 10 - 8 = 2 not checked.
                        float storeCount = recordStatic.getStoreCount();//门店数量
                        float checkedStoreCount = recordStatic.getCheckedStoreCount();//覆盖门店
                        float failStoreCount = recordStatic.getFailStoreCount();//不合格门店
                        float qualifiedStoreCount = checkedStoreCount - failStoreCount;//合格门店
                        float notCheckCount = storeCount - checkedStoreCount;//未检查门店数

                        tv_storeCount.setText((int) storeCount + "");//（个）门店数
                        tv_checkedStoreCount.setText((int) checkedStoreCount + "");//（个）覆盖门店
                        tv_failStoreCount.setText((int) failStoreCount + "");//（个）不合格门店
                        tv_qualifiedStoreCount.setText((int) qualifiedStoreCount + "");//（个）合格门店
                        tv_notCheckCount.setText((int) notCheckCount + "");//（个）未检查门店数

                        // Each share divides by the store total, so the three shares add up to 1.
                        // For the numbers above they are 0.5, 0.3 and 0.2, which the percent-mode
                        // pie shows as 50 %, 30 % and 20 %.
                        float qualified = qualifiedStoreCount / storeCount;//数值比例
                        float fail = failStoreCount / storeCount;//数值比例
                        float notCheck = notCheckCount / storeCount;//数值比例
                        setStoreData(qualified, fail, notCheck);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                //巡检项
                case 3:
                    //检查项总数,覆盖项总数,合格检查项,不合格检查项,未检查
                    tv_storeCount_tv.setText("检查项总数");
                    // Same layout as case 2, relabelled for inspection items: total items, covered
                    // items, qualified items, failed items, unchecked.
                    tv_checkedStoreCount_tv.setText("覆盖项总数");
                    tv_qualifiedStoreCount_tv.setText("合格检查项");
                    tv_failStoreCount_tv.setText("不合格检查项");
                    tv_notCheckCount_tv.setText("未检查");

                    // The _item colour resources give the item view a different palette from the
                    // store view in case 2.
                    tv_qualifiedStoreCount.setTextColor(getResources().getColor(R.color.qualifiedStoreCount_item));
                    tv_failStoreCount.setTextColor(getResources().getColor(R.color.failStoreCount_item));
                    tv_notCheckCount.setTextColor(getResources().getColor(R.color.notCheckCount_item));
                    tv_qualifiedStoreCount_tv.setTextColor(getResources().getColor(R.color.qualifiedStoreCount_item));
                    tv_failStoreCount_tv.setTextColor(getResources().getColor(R.color.failStoreCount_item));
                    tv_notCheckCount_tv.setTextColor(getResources().getColor(R.color.notCheckCount_item));

                    for (int i = 0; i < tsv.size(); i++) {
                        tsv.get(i).getmSeekBar().setProgress(0);
                        tsv.get(i).getmTextView().setText("");
                        tsv.get(i).getmTextViewNum().setText("");
                    }
                    try {
                        // Parsed as ScoreItemStatic in getScoreItemStatic; a null payload ends in
                        // the NullPointerException catch below, like case 2.
                        scoreItemStatic = (ScoreItemStatic) msg.obj;

                        detVoList = scoreItemStatic.getDetVoList();
                        if (detVoList != null) {
                            for (int i = 0; i < detVoList.size(); i++) {
                                tsv.get(i).getmSeekBar().setProgress(detVoList.get(i).getScore());
                                tsv.get(i).getmTextView().setText(detVoList.get(i).getItemName());
                                tsv.get(i).getmTextViewNum().setText(detVoList.get(i).getScore() + "");
                            }
                        }

                        // Item counts reuse the store variable names so the arithmetic matches
                        // case 2. Example: 40 items, 30 covered, 6 failed gives 24 qualified and
                        // 10 unchecked.
                        float storeCount = scoreItemStatic.getItemCount();//检查项总数
                        float checkedStoreCount = scoreItemStatic.getCheckedItemCount();//覆盖项总数
                        float failStoreCount = scoreItemStatic.getFailItemCount();//不合格检查项
                        float qualifiedStoreCount = checkedStoreCount - failStoreCount;//合格检查项
                        float notCheckCount = storeCount - checkedStoreCount;//未检查项

                        tv_storeCount.setText((int) storeCount + "");
                        tv_checkedStoreCount.setText((int) checkedStoreCount + "");
                        tv_failStoreCount.setText((int) failStoreCount + "");
                        tv_qualifiedStoreCount.setText((int) qualifiedStoreCount + "");
                        tv_notCheckCount.setText((int) notCheckCount + "");

                        float qualified = qualifiedStoreCount / storeCount;//数值比例
                        float fail = failStoreCount / storeCount;//数值比例
                        float notCheck = notCheckCount / storeCount;//数值比例
                        // Draws into the same pie_chart as setStoreData, but with the
                        // COLORFUL_COLORS palette.
                        setItemData(qualified, fail, notCheck);

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    break;
                //门店巡检数据
                case 4:
                    // Role summary from getImplement. A null payload returns from handleMessage
                    // before any view is touched.
                    roleName = (RoleName) msg.obj;
                    if (roleName == null) return;
                    // Person count, qualified count and failed count for the role that was
                    // requested; the captions above them were set in onClick.
                    tv_supervisor_person_num.setText(roleName.getUserNum() + "");
                    tv_supervisor_check_num.setText(roleName.getQualifiedNum() + "");
                    tv_supervisor_uncheck_num.setText(roleName.getFailNum() + "");

                    // Passes raw counts; chart_implement uses percent values, so the library turns
                    // them into shares. Example: 6 qualified and 2 failed draw as 75 % and 25 %.
                    setImplementData(roleName.getQualifiedNum(), roleName.getFailNum());

                    // The month series replaces the list created in initView. When it is null, the
                    // line chart keeps its previous data.
                    monthList = roleName.getMonthList();
                    if (monthList != null) {
                        // getData picks the line colour from clickNum, so the colour follows
                        // whichever tab was tapped last.
                        chart_line.setData(getData(monthList));
                        chart_line.getLegend().setEnabled(false);//图例
                        chart_line.getAxisLeft().setEnabled(true);//左侧Y轴
                        // Adds 40 % of the value range as empty space above and below the line so
                        // the points are not drawn on the chart edges.
                        chart_line.getAxisLeft().setSpaceTop(40);
                        chart_line.getAxisLeft().setSpaceBottom(40);
                        chart_line.getAxisRight().setEnabled(false);//右侧Y轴
                        chart_line.getXAxis().setEnabled(true);//X轴
                        chart_line.animateX(2000);
                    }

                    break;
                case 5:
                    // Own data for the 高管 role from getGGMyData. The counters are strings, and
                    // each one with a null check keeps its previous text when the reply leaves it
                    // out.
                    myData = (MyData) msg.obj;
                    if (myData == null) return;
                    if (myData.getEventCount() != null)
                        tv_store_num.setText(myData.getEventCount());
                    if (myData.getHandledCount() != null)
                        tv_handled_count_num.setText(myData.getHandledCount());
                    tv_my_create_count_num.setText(myData.getMyCreateCount());
                    if (myData.getScore() != null)
                        tv_score_num.setText(myData.getScore());

                    // The counters on the "my" panel are shared with case 6, so each case writes
                    // its own captions.
                    tv_store_num_detial.setText("问题总数");
                    tv_handled_count_num_detial.setText("已处理");
                    tv_my_create_count_num_detial.setText("我创建的");
                    tv_score_num_detial.setText("我的得分");

                    // eventList feeds the two-line chart on chart_my_line, and monthList feeds the
                    // bar chart; either list is skipped when absent.
                    monthList = myData.getMonthList();
                    eventList = myData.getEventList();
                    Log.v("zk", "eventList" + String.valueOf(eventList));

                    if (eventList != null) getMyGGData(eventList);

                    if (monthList != null) setBarMonthData(monthList);
                    break;
                case 6:
                    // Own data for the 督导 role from getDDMyData. The same four counters are reused
                    // for store count, patrolled count and coverage.
                    myData = (MyData) msg.obj;
                    if (myData == null) return;
                    if (myData.getStoreNum() != null)
                        tv_store_num.setText(myData.getStoreNum());
                    if (myData.getCheckStoreNum() != null)
                        tv_handled_count_num.setText(myData.getCheckStoreNum());
                    if (myData.getScore() != null)
                        tv_score_num.setText(myData.getScore());
                    // The "created by me" caption is not set here; initFunction hides
                    // rel_event_create for this role.
                    tv_store_num_detial.setText("门店总数");
                    tv_handled_count_num_detial.setText("已巡检");
                    tv_score_num_detial.setText("覆盖率");

                    // patrolList becomes a single line on chart_my_line; this path sets no marker
                    // view.
                    patrolList = myData.getPatrolList();
                    monthList = myData.getMonthList();
                    if (patrolList != null) chart_my_line.setData(getMyDDData(patrolList));

                    if (monthList != null) setBarMonthData(monthList);

                    // The axis and legend settings here match those at the end of getMyGGData, so
                    // chart_my_line looks the same whichever role filled it.
                    chart_my_line.getLegend().setEnabled(false);//图例
                    chart_my_line.getAxisLeft().setEnabled(false);//左侧Y轴
                    chart_my_line.getAxisLeft().setSpaceTop(40);
                    chart_my_line.getAxisLeft().setSpaceBottom(40);
                    chart_my_line.getAxisRight().setEnabled(false);//右侧Y轴
                    chart_my_line.getXAxis().setEnabled(true);//X轴
                    chart_my_line.animateX(2500);

                    break;

            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactsLayout = inflater.inflate(R.layout.fragment_item_shop_report, container, false);
        initView();
        // Charts are set up before any request starts, so a fast reply finds them ready when the
        // handler fills them.
        chartMyLine();
        chartBar();
        chat();
        chatImplement();
        chartLine();
        // Registers this fragment as the refresh listener on both swipe layouts.
        initRefreshLayout();

        // Page 1 and page 2 show refreshLayout, and their request methods set that visibility
        // themselves; page 3 swaps in refreshLayout_implement.
        switch (mPage) {
            case 1://巡检数据
                getRecordStatic();
                break;
            case 2://巡检项
                getScoreItemStatic();
                break;
            // Page 3 first loads role data for the user's own role. clickNum is still 0 at this
            // point, so getData leaves the line colour at the library default.
            case 3:
                refreshLayout.setVisibility(View.GONE);
                refreshLayout_implement.setVisibility(View.VISIBLE);
                // With a null role, no request is sent and initFunction is skipped, because its
                // switch on a null String would throw.
                if (role != null) {
                    getImplement(role);
                    initFunction();

                } else {
                    toast("角色为空");
                }

                break;
        }
        return contactsLayout;
    }

    /**
     * Reads the arguments, sets the default date range, and looks up every view that later code
     * touches. It must run before the chart setup methods and before any request.
     */
    private void initView() {
        mContext = getActivity();
        // getArguments() must not be null, which holds when the fragment was made through
        // newInstance.
        mPage = getArguments().getInt(ARG_PAGE);
        token = getArguments().getString("token");
        role = getArguments().getString("role");

        // Default range is the current calendar month. DATE is set to 1 for the start, then to
        // getActualMaximum(DATE) for the end, which gives 28, 29, 30 or 31 depending on the month.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.getTime();
        startTime = formatter.format(c.getTime()) + "";
        c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
        endTime = formatter.format(c.getTime());

        // tsv is rebuilt each time the view is created, so it always holds the rows of the current
        // layout.
        tsv = new ArrayList<>();
        monthList = new ArrayList<>();

        rel_event_handled = (RelativeLayout) contactsLayout.findViewById(R.id.rel_event_handled);
        rel_event_all = (RelativeLayout) contactsLayout.findViewById(R.id.rel_event_all);
        tv_score_detial = (TextView) contactsLayout.findViewById(R.id.tv_score_detial);
        tv_month_data_detial = (TextView) contactsLayout.findViewById(R.id.tv_month_data_detial);
        tv_store_num = (TextView) contactsLayout.findViewById(R.id.tv_store_num);
        tv_store_num_detial = (TextView) contactsLayout.findViewById(R.id.tv_store_num_detial);
        tv_handled_count_num = (TextView) contactsLayout.findViewById(R.id.tv_handled_count_num);
        tv_handled_count_num_detial = (TextView) contactsLayout.findViewById(R.id.tv_handled_count_num_detial);
        tv_my_create_count_num = (TextView) contactsLayout.findViewById(R.id.tv_my_create_count_num);
        tv_my_create_count_num_detial = (TextView) contactsLayout.findViewById(R.id.tv_my_create_count_num_detial);
        tv_score_num = (TextView) contactsLayout.findViewById(R.id.tv_score_num);
        tv_score_num_detial = (TextView) contactsLayout.findViewById(R.id.tv_score_num_detial);

        lin_my_implement = (LinearLayout) contactsLayout.findViewById(R.id.lin_my_implement);
        lin_other_implement = (LinearLayout) contactsLayout.findViewById(R.id.lin_other_implement);
        rel_event_create = (RelativeLayout) contactsLayout.findViewById(R.id.rel_event_create);
        rel_implement_my = (RelativeLayout) contactsLayout.findViewById(R.id.rel_implement_my);
        rel_implement_supervisor = (RelativeLayout) contactsLayout.findViewById(R.id.rel_implement_supervisor);
        rel_implement_shopowner = (RelativeLayout) contactsLayout.findViewById(R.id.rel_implement_shopowner);
        iv_implement_my = (ImageView) contactsLayout.findViewById(R.id.iv_implement_my);
        iv_implement_supervisor = (ImageView) contactsLayout.findViewById(R.id.iv_implement_supervisor);
        iv_implement_shopowner = (ImageView) contactsLayout.findViewById(R.id.iv_implement_shopowner);
        //巡检数据
        rel_supervisor_person = (RelativeLayout) contactsLayout.findViewById(R.id.rel_supervisor_person);
        tv_supervisor_person = (TextView) contactsLayout.findViewById(R.id.tv_supervisor_person);
        tv_supervisor_person_num = (TextView) contactsLayout.findViewById(R.id.tv_supervisor_person_num);
        rel_supervisor_check = (RelativeLayout) contactsLayout.findViewById(R.id.rel_supervisor_check);
        tv_supervisor_check = (TextView) contactsLayout.findViewById(R.id.tv_supervisor_check);
        tv_supervisor_check_num = (TextView) contactsLayout.findViewById(R.id.tv_supervisor_check_num);
        rel_supervisor_uncheck = (RelativeLayout) contactsLayout.findViewById(R.id.rel_supervisor_uncheck);
        tv_supervisor_uncheck = (TextView) contactsLayout.findViewById(R.id.tv_supervisor_uncheck);
        tv_supervisor_uncheck_num = (TextView) contactsLayout.findViewById(R.id.tv_supervisor_uncheck_num);
        tv_mo_role = (TextView) contactsLayout.findViewById(R.id.tv_mo_role);

        //时间
        rel_time = (RelativeLayout) contactsLayout.findViewById(R.id.rel_time);

        tv_start_time = (TextView) contactsLayout.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) contactsLayout.findViewById(R.id.tv_end_time);
        // The range fields show the defaults just computed; onActivityResult updates them when a
        // new range is picked.
        tv_start_time.setText(startTime);
        tv_end_time.setText(endTime);

        rel_storeCount = (RelativeLayout) contactsLayout.findViewById(R.id.rel_storeCount);
        rel_checkedStoreCount = (RelativeLayout) contactsLayout.findViewById(R.id.rel_checkedStoreCount);
        rel_qualifiedStoreCount = (RelativeLayout) contactsLayout.findViewById(R.id.rel_qualifiedStoreCount);
        rel_failStoreCount = (RelativeLayout) contactsLayout.findViewById(R.id.rel_failStoreCount);
        rel_notCheckCount = (RelativeLayout) contactsLayout.findViewById(R.id.rel_notCheckCount);

        tv_storeCount_tv = (TextView) contactsLayout.findViewById(R.id.tv_storeCount_tv);
        tv_checkedStoreCount_tv = (TextView) contactsLayout.findViewById(R.id.tv_checkedStoreCount_tv);
        tv_qualifiedStoreCount_tv = (TextView) contactsLayout.findViewById(R.id.tv_qualifiedStoreCount_tv);
        tv_failStoreCount_tv = (TextView) contactsLayout.findViewById(R.id.tv_failStoreCount_tv);
        tv_notCheckCount_tv = (TextView) contactsLayout.findViewById(R.id.tv_notCheckCount_tv);

        tv_storeCount = (TextView) contactsLayout.findViewById(R.id.tv_storeCount);
        tv_checkedStoreCount = (TextView) contactsLayout.findViewById(R.id.tv_checkedStoreCount);
        tv_qualifiedStoreCount = (TextView) contactsLayout.findViewById(R.id.tv_qualifiedStoreCount);
        tv_failStoreCount = (TextView) contactsLayout.findViewById(R.id.tv_failStoreCount);
        tv_notCheckCount = (TextView) contactsLayout.findViewById(R.id.tv_notCheckCount);
        tv_store_top_number_1 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_number_1);
        tv_store_top_number_2 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_number_2);
        tv_store_top_number_3 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_number_3);
        tv_store_top_number_4 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_number_4);
        tv_store_top_number_5 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_number_5);
        tv_store_top_1 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_1);
        tv_store_top_2 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_2);
        tv_store_top_3 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_3);
        tv_store_top_4 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_4);
        tv_store_top_5 = (TextView) contactsLayout.findViewById(R.id.tv_store_top_5);
        seekbar_store_top_1 = (SeekBar) contactsLayout.findViewById(R.id.seekbar_store_top_1);
        seekbar_store_top_2 = (SeekBar) contactsLayout.findViewById(R.id.seekbar_store_top_2);
        seekbar_store_top_3 = (SeekBar) contactsLayout.findViewById(R.id.seekbar_store_top_3);
        seekbar_store_top_4 = (SeekBar) contactsLayout.findViewById(R.id.seekbar_store_top_4);
        seekbar_store_top_5 = (SeekBar) contactsLayout.findViewById(R.id.seekbar_store_top_5);
        // Progress is set only by the handler from scores, so user input on the bars is turned
        // off.
        seekbar_store_top_1.setEnabled(false);
        seekbar_store_top_2.setEnabled(false);
        seekbar_store_top_3.setEnabled(false);
        seekbar_store_top_4.setEnabled(false);
        seekbar_store_top_5.setEnabled(false);
        // All clickable rows route to onClick, which tells them apart by view id.
        rel_time.setOnClickListener(this);
        rel_storeCount.setOnClickListener(this);
        rel_checkedStoreCount.setOnClickListener(this);
        rel_qualifiedStoreCount.setOnClickListener(this);
        rel_failStoreCount.setOnClickListener(this);
        rel_notCheckCount.setOnClickListener(this);
        rel_implement_my.setOnClickListener(this);
        rel_implement_supervisor.setOnClickListener(this);
        rel_implement_shopowner.setOnClickListener(this);
        rel_supervisor_person.setOnClickListener(this);
        rel_supervisor_check.setOnClickListener(this);
        rel_supervisor_uncheck.setOnClickListener(this);
        rel_event_all.setOnClickListener(this);
        rel_event_handled.setOnClickListener(this);
        rel_event_create.setOnClickListener(this);

        // List order is rank order: tsv index 0 is the top row, which handler cases 2 and 3 fill
        // from the first list entry.
        tsv.add(new RecordStaticView(seekbar_store_top_1, tv_store_top_1, tv_store_top_number_1));
        tsv.add(new RecordStaticView(seekbar_store_top_2, tv_store_top_2, tv_store_top_number_2));
        tsv.add(new RecordStaticView(seekbar_store_top_3, tv_store_top_3, tv_store_top_number_3));
        tsv.add(new RecordStaticView(seekbar_store_top_4, tv_store_top_4, tv_store_top_number_4));
        tsv.add(new RecordStaticView(seekbar_store_top_5, tv_store_top_5, tv_store_top_number_5));

        // Chart lookups stay at the end of initView because chartMyLine, chartBar, chat,
        // chatImplement and chartLine, called next in onCreateView, need these fields set.
        chart_my_line = (LineChart) contactsLayout.findViewById(R.id.chart_my_line);
        chart_bar = (BarChart) contactsLayout.findViewById(R.id.chart_bar);
        pie_chart = (PieChart) contactsLayout.findViewById(R.id.chart_pie);
        chart_line = (LineChart) contactsLayout.findViewById(R.id.chart_line);
        chart_implement = (PieChart) contactsLayout.findViewById(R.id.chart_implement);
        refreshLayout = (SwipeRefreshLayout) contactsLayout.findViewById(R.id.refreshLayout);
        refreshLayout_implement = (SwipeRefreshLayout) contactsLayout.findViewById(R.id.refreshLayout_implement);

    }

    /**
     * Sets up the "my" panel for page 3 by role and starts that role's own data request. Any role
     * string other than the two cases here changes no views and sends no request.
     */
    private void initFunction() {
        Log.v("zk", "role = " + role);
        switch (role) {
            // The 高管 role gets all three tabs and the issue-oriented captions, and loads through
            // getGGMyData (handler case 5).
            case "高管":
                tv_mo_role.setText("高管");
                //交互按钮选中
                rel_implement_my.setVisibility(View.VISIBLE);
                rel_implement_supervisor.setVisibility(View.VISIBLE);
                rel_implement_shopowner.setVisibility(View.VISIBLE);
                //我的交互数据
                tv_month_data_detial.setText("本月问题数据");
                tv_score_detial.setText("我的得分");
                //我的交互事件
                getGGMyData();
                break;
            // The 督导 role gets the "my" and store-manager tabs, loses the "created by me" counter,
            // and loads through getDDMyData (handler case 6).
            case "督导":
                tv_mo_role.setText("督导");
                rel_implement_my.setVisibility(View.VISIBLE);
                rel_implement_shopowner.setVisibility(View.VISIBLE);

                rel_event_create.setVisibility(View.GONE);
                tv_month_data_detial.setText("我的巡检数据");
                tv_score_detial.setText("我的覆盖率");
                //我的交互事件
                getDDMyData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 3 is what onActivityResult checks to accept a new start and end date.
            case R.id.rel_time:
                intent.setClass(mContext, TimeChoiseActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("token", token);
                startActivityForResult(intent, 3);
                break;
            // On page 1 the counters open the store list and on page 2 the check-item list. On any
            // other page the class set by an earlier click stays on the shared intent.
            case R.id.rel_storeCount:
                if (mPage == 1) {
                    intent.setClass(mContext, StoreListActivity.class);
                } else if (mPage == 2) {
                    intent.setClass(mContext, CheckListActivity.class);
                }
                // The type extra picks the subset: "all", "check", "qualified", "unQualified" or
                // "uncheck" in the branches below.
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("type", "all");
                intent.putExtra("token", token);
                startActivity(intent);
                break;
            case R.id.rel_checkedStoreCount:
                if (mPage == 1) {
                    intent.setClass(mContext, StoreListActivity.class);
                } else if (mPage == 2) {
                    intent.setClass(mContext, CheckListActivity.class);
                }
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("type", "check");
                intent.putExtra("token", token);
                startActivity(intent);
                break;
            case R.id.rel_qualifiedStoreCount:
                if (mPage == 1) {
                    intent.setClass(mContext, StoreListActivity.class);
                } else if (mPage == 2) {
                    intent.setClass(mContext, CheckListActivity.class);
                }
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("type", "qualified");
                intent.putExtra("token", token);
                startActivity(intent);
                break;
            case R.id.rel_failStoreCount:
                if (mPage == 1) {
                    intent.setClass(mContext, StoreListActivity.class);
                } else if (mPage == 2) {
                    intent.setClass(mContext, CheckListActivity.class);
                }
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("type", "unQualified");
                intent.putExtra("token", token);
                startActivity(intent);
                break;
            case R.id.rel_notCheckCount:
                if (mPage == 1) {
                    intent.setClass(mContext, StoreListActivity.class);
                } else if (mPage == 2) {
                    intent.setClass(mContext, CheckListActivity.class);
                }
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("type", "uncheck");
                intent.putExtra("token", token);
                startActivity(intent);
                break;

            // Person counters open the 督导 user list when clickNum is 1 and the 店长 user list when
            // it is 2, with type "all", "qualified" or "unQualified".
            case R.id.rel_supervisor_person://本月人数
                switch (clickNum) {
                    case 1://督导
                        intent.setClass(mContext, DDUserDetailListActivity.class);
                        intent.putExtra("type", "all");
                        intent.putExtra("token", token);
                        startActivity(intent);
                        break;
                    case 2://店长
                        intent.setClass(mContext, DZUserDetailListActivity.class);
                        intent.putExtra("type", "all");
                        intent.putExtra("token", token);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.rel_supervisor_check://合格人数
                switch (clickNum) {
                    case 1://督导
                        intent.setClass(mContext, DDUserDetailListActivity.class);
                        intent.putExtra("type", "qualified");
                        intent.putExtra("token", token);
                        startActivity(intent);
                        break;
                    case 2://店长
                        intent.setClass(mContext, DZUserDetailListActivity.class);
                        intent.putExtra("type", "qualified");
                        intent.putExtra("token", token);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.rel_supervisor_uncheck://不合格人数
                switch (clickNum) {
                    case 1://督导
                        intent.setClass(mContext, DDUserDetailListActivity.class);
                        intent.putExtra("type", "unQualified");
                        intent.putExtra("token", token);
                        startActivity(intent);
                        break;
                    case 2://店长
                        intent.setClass(mContext, DZUserDetailListActivity.class);
                        intent.putExtra("type", "unQualified");
                        intent.putExtra("token", token);
                        startActivity(intent);
                        break;
                }
                break;

            // Event lists are opened with mode 1 and an empty storeId, and without a date range.
            case R.id.rel_event_all://所有事件
                intent.setClass(mContext, EventListActivity.class);
                intent.putExtra("type", "all");
                intent.putExtra("token", token);
                intent.putExtra("mode", 1);
                intent.putExtra("storeId", "");
                startActivity(intent);
                break;
            case R.id.rel_event_handled://已处理事件
                intent.setClass(mContext, EventListActivity.class);
                intent.putExtra("type", "handled");
                intent.putExtra("token", token);
                intent.putExtra("mode", 1);
                intent.putExtra("storeId", "");
                startActivity(intent);
                break;
            // Shows the "my" panel and hides the role panel, then reloads the user's own data
            // through the same request that initFunction chose for the role.
            case R.id.rel_implement_my:
                //交互按钮选中
                iv_implement_my.setVisibility(View.VISIBLE);
                iv_implement_supervisor.setVisibility(View.GONE);
                iv_implement_shopowner.setVisibility(View.GONE);
                //交互数据
                lin_my_implement.setVisibility(View.VISIBLE);
                lin_other_implement.setVisibility(View.GONE);
                //交互事件

                if (role.equals("高管")) {
                    getGGMyData();
                } else if (role.equals("督导")) {
                    getDDMyData();
                }
                break;
            // Sets clickNum to 1 before requesting, so when case 4 arrives getData colours the
            // monthly line in the supervisor colour.
            case R.id.rel_implement_supervisor://督导
                iv_implement_my.setVisibility(View.GONE);
                iv_implement_supervisor.setVisibility(View.VISIBLE);
                iv_implement_shopowner.setVisibility(View.GONE);
                //交互数据
                lin_my_implement.setVisibility(View.GONE);
                lin_other_implement.setVisibility(View.VISIBLE);
                tv_supervisor_person.setText("本月督导人数");
                tv_supervisor_check.setText("合格督导数");
                tv_supervisor_uncheck.setText("不合格督导数");
                clickNum = 1;
                //请求数据
                getImplement("督导");
                break;
            // Sets clickNum to 2 so the reply's line uses the store-manager colour and
            // person-counter taps open the 店长 list.
            case R.id.rel_implement_shopowner://店长
                iv_implement_my.setVisibility(View.GONE);
                iv_implement_supervisor.setVisibility(View.GONE);
                iv_implement_shopowner.setVisibility(View.VISIBLE);
                //交互数据
                lin_my_implement.setVisibility(View.GONE);
                lin_other_implement.setVisibility(View.VISIBLE);
                tv_supervisor_person.setText("本月店长人数");
                tv_supervisor_check.setText("合格店长数");
                tv_supervisor_uncheck.setText("不合格店长数");
                clickNum = 2;
                //请求数据
                getImplement("店长");
                break;

        }
    }

    /**
     * Sets up the pie used by pages 1 and 2. With percent values on, the slice values are shares
     * of the total, which PercentFormatter then prints with a % sign.
     */
    private void chat() {
        pie_chart.setUsePercentValues(true);
        pie_chart.getDescription().setEnabled(false);
        pie_chart.setExtraOffsets(5, 10, 5, 5);//设置上下左右边距
        pie_chart.setDragDecelerationFrictionCoef(0.95f);
        // This second setExtraOffsets replaces the one above, so the final margins are 20 left and
        // right and 0 top and bottom.
        pie_chart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        pie_chart.setDrawHoleEnabled(true);//设置是否为圆环
        pie_chart.setHoleColor(Color.TRANSPARENT);//背景圆圈透明
        pie_chart.setTransparentCircleColor(Color.WHITE);//透明背景圆颜色
        pie_chart.setCenterTextColor(Color.WHITE);//白色文字，中间环状空间的颜色
        pie_chart.setEntryLabelColor(Color.WHITE);
        pie_chart.setTransparentCircleAlpha(110);
        pie_chart.setHoleRadius(58f);
        pie_chart.setTransparentCircleRadius(61f);
        pie_chart.setDrawCenterText(true);
        pie_chart.setRotationAngle(0);
        pie_chart.setRotationEnabled(true);
        pie_chart.setHighlightPerTapEnabled(true);
        // Selection callbacks come back to this fragment, whose onValueSelected and
        // onNothingSelected bodies are empty.
        pie_chart.setOnChartValueSelectedListener(this);
        pie_chart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Same ring setup as chat but for chart_implement on page 3, without the centre and entry
     * label colours; setImplementData supplies the data.
     */
    private void chatImplement() {
        chart_implement.setUsePercentValues(true);
        chart_implement.getDescription().setEnabled(false);
        chart_implement.setExtraOffsets(5, 10, 5, 5);//设置上下左右边距
        chart_implement.setDragDecelerationFrictionCoef(0.95f);
        chart_implement.setExtraOffsets(20.f, 0.f, 20.f, 0.f);
        chart_implement.setDrawHoleEnabled(true);//设置是否为圆环
        chart_implement.setHoleColor(Color.TRANSPARENT);//背景圆圈透明
        chart_implement.setTransparentCircleColor(Color.WHITE);//透明背景圆颜色
        chart_implement.setTransparentCircleAlpha(110);
        chart_implement.setHoleRadius(58f);
        chart_implement.setTransparentCircleRadius(61f);
        chart_implement.setDrawCenterText(true);
        chart_implement.setRotationAngle(0);
        chart_implement.setRotationEnabled(true);
        chart_implement.setHighlightPerTapEnabled(true);
        chart_implement.setOnChartValueSelectedListener(this);
        chart_implement.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Monthly line on the role panel: labels hidden on the left axis, right axis off, legend off.
     * The handler enables the left axis again when data arrives.
     */
    private void chartLine() {
        chart_line.getDescription().setEnabled(false);
        chart_line.setDoubleTapToZoomEnabled(false);

        XAxis xAxis = chart_line.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴值位置
        xAxis.setDrawGridLines(false);//不画X轴网格线
        xAxis.setTextColor(Color.WHITE);//开始设置X轴颜色
        xAxis.setLabelCount(5, false);

        YAxis leftAxis = chart_line.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.WHITE);//开始设置y轴颜色
        leftAxis.setLabelCount(5, false);//Y轴取5值
        leftAxis.setDrawLabels(false);//不显示Y轴值
        leftAxis.setDrawAxisLine(false);//不显示Y轴线
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart_line.getAxisRight();
        rightAxis.setEnabled(false);//关闭右侧Y轴

        Legend l = chart_line.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置图例顶部对齐
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//设置图例左对齐
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置图例显示在一排中
        l.setDrawInside(false);
        l.setTextSize(14f);
        chart_line.getLegend().setEnabled(false);//图例
    }

    /**
     * Set up of the "my" line chart that case 6 and getMyGGData fill; both of them turn off the
     * left and right axes again after loading.
     */
    private void chartMyLine() {
        chart_my_line.getDescription().setEnabled(false);
        chart_my_line.setDrawGridBackground(false);

        XAxis xAxis = chart_my_line.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);//显示X轴线
        xAxis.setTextColor(Color.WHITE);//开始设置X轴颜色

        YAxis leftAxis = chart_my_line.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.WHITE);//开始设置y轴颜色

        YAxis rightAxis = chart_my_line.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
    }

    /**
     * Axis and legend setup for the monthly bar chart; setBarMonthData adds the x-label formatter
     * and the data.
     */
    private void chartBar() {
        chart_bar.getDescription().setEnabled(false);
        chart_bar.setDoubleTapToZoomEnabled(false);


        XAxis xAxis = chart_bar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴值位置
        xAxis.setDrawGridLines(false);//不画X轴网格线
        xAxis.setTextColor(Color.WHITE);//开始设置X轴颜色
        xAxis.setLabelCount(5, false);

        YAxis leftAxis = chart_bar.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(Color.WHITE);//开始设置y轴颜色
        leftAxis.setLabelCount(5, false);//Y轴取5值
        leftAxis.setDrawLabels(false);//不显示Y轴值
        leftAxis.setDrawAxisLine(false);//不显示Y轴线
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart_bar.getAxisRight();
        rightAxis.setEnabled(false);//关闭右侧Y轴

        Legend l = chart_bar.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//设置图例顶部对齐
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);//设置图例左对齐
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);//设置图例显示在一排中
        l.setDrawInside(false);
        l.setTextSize(14f);
        chart_bar.getLegend().setEnabled(false);//图例
    }

    /**
     * Draws one bar per month with x = list index and y = score. The first call builds the
     * dataset; later calls swap the values into it, so colours and bar width from the first call
     * remain.
     */
    private void setBarMonthData(ArrayList<MonthList> monthLists) {
        // A new formatter is built for each list so the x labels match the months just loaded;
        // granularity 1 keeps labels on whole indices.
        BarXAxisFormatter formatter = new BarXAxisFormatter(chart_bar, monthLists, 1);

        XAxis xAxis = chart_bar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴值位置
        xAxis.setDrawGridLines(false);//不画X轴网格线
        xAxis.setTextColor(Color.WHITE);//开始设置X轴颜色
        xAxis.setLabelCount(5, false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);


        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        for (int i = 0; i < monthLists.size(); i++) {
            yVals1.add(new BarEntry(i, monthLists.get(i).getScore()));
        }

        // Updating in place needs both notify calls: the data recomputes its min and max, and the
        // chart recomputes its axes from them.
        if (chart_bar.getData() != null && chart_bar.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet = (BarDataSet) chart_bar.getData().getDataSetByIndex(0);
            barDataSet.setValues(yVals1);
            chart_bar.getData().notifyDataChanged();
            chart_bar.notifyDataSetChanged();
        } else {
            // The empty label goes with the disabled legend; start and end colours are the same,
            // so the gradient draws as one solid colour.
            BarDataSet barDataSet = new BarDataSet(yVals1, "");
            barDataSet.setDrawIcons(false);

            int startColor = ContextCompat.getColor(mContext, android.R.color.holo_blue_dark);
            int endColor = ContextCompat.getColor(mContext, android.R.color.holo_blue_dark);
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(startColor, endColor));
            barDataSet.setGradientColors(gradientColors);

            barDataSet.setValueTextColor(Color.rgb(255, 255, 255));
            barDataSet.setValueTextSize(10f);
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(barDataSet);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bar width is in x units, so 0.5 leaves half of each one-unit slot as gap between
            // bars.
            data.setBarWidth(0.5f);
            chart_bar.setData(data);
            chart_bar.invalidate();
            chart_bar.animateY(800);
        }
    }

    /**
     * Builds one line of monthly scores, with x = list index and each entry's date stored as its
     * data object.
     */
    private LineData getData(ArrayList<MonthList> monthLists) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < monthLists.size(); i++) {
            values.add(new Entry(i, monthLists.get(i).getScore(), monthLists.get(i).getDate()));
        }
        LineDataSet set1 = new LineDataSet(values, "");

        set1.setFillAlpha(110);
        set1.setFillColor(Color.RED);//设置填充颜色
        set1.setLineWidth(2f);//线宽
        set1.setCircleRadius(3f);//点
        set1.setCircleHoleRadius(2.5f);//中间空心点半径
        // clickNum 1 gives the supervisor colour and 2 the store-manager colour; at 0 no colour is
        // set and the library default stays.
        if (clickNum == 1) {
            set1.setColor(Color.rgb(244, 201, 146));//设置线的颜色
            set1.setCircleColor(Color.rgb(244, 201, 146));//设置点的颜色
            set1.setHighLightColor(Color.rgb(244, 201, 146));
        } else if (clickNum == 2) {
            set1.setColor(Color.rgb(255, 62, 32));//设置线的颜色
            set1.setCircleColor(Color.rgb(255, 62, 32));//设置点的颜色
            set1.setHighLightColor(Color.rgb(255, 62, 32));
        }
        set1.setDrawValues(false);

        return new LineData(set1);
    }

    /**
     * Draws two lines on chart_my_line from the same event list, issue count and handled count,
     * sharing x indices so the points at one index belong to the same date.
     */
    private void getMyGGData(ArrayList<EventList> eventLists) {

        // The formatter receives the list and the chart so x labels can follow the event dates;
        // granularity 1 stops labels between indices.
        YearXAxisFormatter formatter = new YearXAxisFormatter(eventLists, chart_my_line, 2);

        XAxis xAxis = chart_my_line.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴值位置
        xAxis.setDrawGridLines(false);//不画X轴网格线
        xAxis.setTextColor(Color.WHITE);//开始设置X轴颜色
        xAxis.setLabelCount(5, false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(formatter);

        // Issue counts in the warm colour, handled counts below in blue; values are hidden and
        // read through the marker.
        ArrayList<Entry> values1 = new ArrayList<>();

        for (int i = 0; i < eventLists.size(); i++) {
            float val = eventLists.get(i).getEventCount();
            values1.add(new Entry(i, val, eventLists.get(i).getDate()));
        }
        LineDataSet set1 = new LineDataSet(values1, "问题数");
        set1.setFillColor(Color.RED);//设置填充颜色
        set1.setLineWidth(2f);//线宽
        set1.setCircleRadius(3.5f);//点

        set1.setColor(Color.rgb(244, 201, 146));//设置线的颜色
        set1.setCircleColor(Color.rgb(244, 201, 146));//设置点的颜色
        set1.setHighLightColor(Color.rgb(244, 201, 146));
        set1.setDrawValues(false);

        ArrayList<Entry> values2 = new ArrayList<>();

        for (int i = 0; i < eventLists.size(); i++) {
            float val = eventLists.get(i).getHandledCount();
            values2.add(new Entry(i, val, eventLists.get(i).getDate()));
        }
        LineDataSet set2 = new LineDataSet(values2, "已处理");

        set2.setFillAlpha(110);
        set2.setFillColor(Color.RED);//设置填充颜色
        set2.setLineWidth(2f);//线宽
        set2.setCircleRadius(3.5f);//点

        set2.setColor(Color.rgb(20, 155, 250));//设置线的颜色
        set2.setCircleColor(Color.rgb(20, 155, 250));//设置点的颜色
        set2.setHighLightColor(Color.rgb(20, 155, 250));
        set2.setDrawValues(false);

        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(set1);
        iLineDataSets.add(set2);

        LineData data = new LineData(iLineDataSets);
        data.setValueTextColor(Color.TRANSPARENT);

        // The marker's callback returns date, issue count and handled count for index i from
        // eventLists, so the index must match the entries' x values built above.
        ChartMyLineView myLineView = new ChartMyLineView(mContext, R.layout.view_chart_my_line);
        myLineView.setChartView(chart_my_line);
        myLineView.setMarkerData(new ChartMyLineView.OnSetMarkerData() {
            @Override
            public String[] getData(int i) {
                String date = eventLists.get(i).getDate();
                String eventCount = eventLists.get(i).getEventCount() + "";
                String handledCount = eventLists.get(i).getHandledCount() + "";
                return new String[]{date, eventCount, handledCount};
            }
        });

        // The marker is set before the data; case 6 never sets one, so a marker set here stays on
        // chart_my_line afterwards.
        chart_my_line.setMarker(myLineView);
        chart_my_line.setData(data);

        chart_my_line.getLegend().setEnabled(false);//图例
        chart_my_line.getAxisLeft().setEnabled(false);//左侧Y轴
        chart_my_line.getAxisLeft().setSpaceTop(40);
        chart_my_line.getAxisLeft().setSpaceBottom(40);
        chart_my_line.getAxisRight().setEnabled(false);//右侧Y轴
        chart_my_line.getXAxis().setEnabled(true);//X轴
        chart_my_line.animateX(2500);

    }

    /**
     * Single line of patrol counts per date for the 督导 view, built like getData but with a larger
     * line and dots.
     */
    private LineData getMyDDData(ArrayList<PatrolList> patrolLists) {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < patrolLists.size(); i++) {
            values.add(new Entry(i, patrolLists.get(i).getPatrolCount(), patrolLists.get(i).getDate()));
        }
        LineDataSet set1 = new LineDataSet(values, "问题数");

        set1.setFillAlpha(110);
        set1.setFillColor(Color.RED);//设置填充颜色
        set1.setLineWidth(2.5f);//线宽
        set1.setCircleRadius(5f);//点
        set1.setCircleHoleRadius(2.5f);//中间空心点半径

        set1.setColor(Color.rgb(244, 201, 146));//设置线的颜色
        set1.setCircleColor(Color.rgb(244, 201, 146));//设置点的颜色
        set1.setHighLightColor(Color.rgb(244, 201, 146));
        set1.setDrawValues(false);

        return new LineData(set1);
    }

    /**
     * 刷新监听
     */
    private void initRefreshLayout() {
        // Both swipe layouts share the colours and this fragment as listener, so onRefresh cannot
        // tell which one was pulled and resets both.
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout_implement.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout_implement.setOnRefreshListener(this);
    }


    /**
     * The only factory that sets the page, token and role arguments; initView reads them by these
     * same keys.
     */
    public static ShopReportFragment newInstance(int page, String token, String role) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putString("token", token);
        args.putString("role", role);
        ShopReportFragment fragment = new ShopReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout srl) {
        this.srl = srl;
    }

    /**
     * Empty on purpose of the code: tapping a slice highlights it and nothing else happens.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * Turns three shares into a three-slice pie on pie_chart. The order qualified, failed,
     * unchecked fixes which palette colour each slice gets.
     */
    private void setStoreData(float qualified, float fail, float notCheck) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        entries.add((new PieEntry(qualified)));//第一个属性
        // Slice values are fractions here; since the chart uses percent values, only their
        // relative sizes matter.
        entries.add((new PieEntry(fail)));//第二个属性
        entries.add((new PieEntry(notCheck)));//第三个属性

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);//饼型块分离距离
        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Slice colours come from this list in order, so the first VORDIPLOM colour marks
        // qualified, the second failed and the third unchecked.
        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        // Values are drawn outside the slices on leader lines whose two parts use the lengths set
        // above.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //显示在饼形中间或显示在饼形外
        PieData data = new PieData(dataSet);
        // PercentFormatter adds the % sign to the share values that the percent-mode chart passes
        // in.
        data.setValueFormatter(new PercentFormatter());
        //value对应的字体大小和颜色
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        pie_chart.setData(data);

        // undo all highlights
        pie_chart.highlightValues(null);

        // Clearing highlights before the redraw stops a slice picked in the old data from staying
        // raised on the new data.
        pie_chart.invalidate();
    }

    /**
     * Same pie building as setStoreData on the same pie_chart, but with COLORFUL_COLORS so item
     * data looks different from store data.
     */
    private void setItemData(float qualified, float fail, float notCheck) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        entries.add((new PieEntry(qualified)));
        entries.add((new PieEntry(fail)));
        entries.add((new PieEntry(notCheck)));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The slice colours for qualified, failed and unchecked items come from the first three
        // COLORFUL_COLORS in that order.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //显示在饼形中间或显示在饼形外

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        //value对应的字体大小和颜色
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        pie_chart.setData(data);

        // undo all highlights
        pie_chart.highlightValues(null);

        pie_chart.invalidate();
    }


    /**
     * Two-slice pie for chart_implement from raw counts, qualified first and failed second, with
     * PASTEL_COLORS for the two slices.
     */
    private void setImplementData(float qualified, float fail) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        entries.add((new PieEntry(qualified)));
        entries.add((new PieEntry(fail)));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        //显示在饼形中间或显示在饼形外

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        //value对应的字体大小和颜色
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        chart_implement.setData(data);

        // undo all highlights
        chart_implement.highlightValues(null);

        chart_implement.invalidate();
    }

    /**
     * Page 1 request. It switches to the page 1 layout, then posts token, date range and num=5 on
     * a new thread; success becomes handler case 2 and errcode other than "0" becomes case 1.
     */
    private void getRecordStatic() {
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout_implement.setVisibility(View.GONE);
        // num asks for the top five stores, matching the five rows in tsv.
        FormBody form = new FormBody.Builder()
                .add("token", token)
                .add("beginDate", startTime)
                .add("endDate", endTime)
                .add("num", "5")
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://reports.example:8080/a/patrol/patrolRecord/api/recordStatic")
                .post(form).build();
        // execute() blocks, so the call runs on a new thread; the handler moves the result back to
        // its looper for the view work.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    okhttp3.Response response = ConnectionManager.client.newCall(request).execute();
                    // Non-2xx replies close the response and throw into the catch below, which
                    // only logs, so no message is posted and the views keep their current content.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    // string() reads the whole body; Gson then parses it into HomeNewBean with the
                    // Type that ConnectionManager builds from HomeNewBean and RecordStatic.
                    String msg = response.body().string();
                    Gson gs = new Gson();
                    HomeNewBean bean = gs.fromJson(msg,
                            ConnectionManager.getInstance().type(HomeNewBean.class, RecordStatic.class));
                    // errcode "0" marks success; the data object travels as msg.obj and case 2
                    // casts it back to RecordStatic.
                    if (bean.getErrcode().equals("0")) {
                        Message msgError = Message.obtain();//成功
                        msgError.what = 2;
                        msgError.obj = bean.getData();
                        // A delay of 0 queues the message at once; the view work waits until the
                        // handler's looper reaches it.
                        myHandler.sendMessageDelayed(msgError, 0);

                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msgError = Message.obtain();
                        msgError.what = 1;
                        msgError.obj = errmsg;
                        myHandler.sendMessageDelayed(msgError, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Page 2 request, the same as getRecordStatic but for inspection item statistics; success
     * becomes handler case 3, parsed as ScoreItemStatic.
     */
    private void getScoreItemStatic() {
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout_implement.setVisibility(View.GONE);
        FormBody form = new FormBody.Builder()
                .add("token", token)
                .add("beginDate", startTime)
                .add("endDate", endTime)
                .add("num", "5")
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://reports.example:8080/a/patrol/patrolRecord/api/scoreItemStatic")
                .post(form).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    okhttp3.Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String msg = response.body().string();
                    Gson gs = new Gson();
                    HomeNewBean bean = gs.fromJson(msg,
                            ConnectionManager.getInstance().type(HomeNewBean.class, ScoreItemStatic.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msgError = Message.obtain();//成功
                        msgError.what = 3;
                        msgError.obj = bean.getData();
                        myHandler.sendMessageDelayed(msgError, 0);

                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msgError = Message.obtain();
                        msgError.what = 1;
                        msgError.obj = errmsg;
                        myHandler.sendMessageDelayed(msgError, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Own data request for the 高管 role, sending only the token; success becomes handler case 5
     * with MyData, errors become case 1.
     */
    private void getGGMyData() {
        FormBody form = new FormBody.Builder()
                .add("token", token)
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://reports.example:8080/a/patrol/patrolRecord/api/getByGG")
                .post(form).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    okhttp3.Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String msg = response.body().string();
                    Gson gs = new Gson();
                    HomeNewBean bean = gs.fromJson(msg,
                            ConnectionManager.getInstance().type(HomeNewBean.class, MyData.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msgError = Message.obtain();//成功
                        msgError.what = 5;
                        msgError.obj = bean.getData();
                        myHandler.sendMessageDelayed(msgError, 0);

                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msgError = Message.obtain();
                        msgError.what = 1;
                        msgError.obj = errmsg;
                        myHandler.sendMessageDelayed(msgError, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Own data request for the 督导 role, sending only the token; success becomes handler case 6
     * with MyData.
     */
    private void getDDMyData() {
        FormBody form = new FormBody.Builder()
                .add("token", token)
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://reports.example:8080/a/patrol/patrolRecord/api/getByDD")
                .post(form).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    okhttp3.Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String msg = response.body().string();
                    Gson gs = new Gson();
                    HomeNewBean bean = gs.fromJson(msg,
                            ConnectionManager.getInstance().type(HomeNewBean.class, MyData.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msgError = Message.obtain();//成功
                        msgError.what = 6;
                        msgError.obj = bean.getData();
                        myHandler.sendMessageDelayed(msgError, 0);

                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msgError = Message.obtain();
                        msgError.what = 1;
                        msgError.obj = errmsg;
                        myHandler.sendMessageDelayed(msgError, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Role summary request for the role named in roleName; no date range is sent. Success becomes
     * handler case 4, which fills the person counters, the two-slice pie and the monthly line.
     */
    private void getImplement(String roleName) {
        FormBody form = new FormBody.Builder()
                .add("token", token)
                .add("roleName", roleName)
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("http://reports.example:8080/a/patrol/patrolRecord/api/getByRoleName")
                .post(form).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    okhttp3.Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    }
                    String msg = response.body().string();
                    Gson gs = new Gson();
                    HomeNewBean bean = gs.fromJson(msg,
                            ConnectionManager.getInstance().type(HomeNewBean.class, RoleName.class));
                    if (bean.getErrcode().equals("0")) {
                        Message msgError = Message.obtain();//成功
                        msgError.what = 4;
                        msgError.obj = bean.getData();
                        myHandler.sendMessageDelayed(msgError, 0);

                    } else {
                        String errmsg = bean.getErrmsg();
                        Message msgError = Message.obtain();
                        msgError.what = 1;
                        msgError.obj = errmsg;
                        myHandler.sendMessageDelayed(msgError, 0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void onItemClick(View View, int position) {
        Log.v("zk", "position = " + position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reuses one Toast, so fast error messages replace the visible text instead of queueing
     * separate toasts.
     */
    private void toast(final String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        refreshLayout_implement.setRefreshing(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                refreshLayout_implement.setRefreshing(false);
            }
        }, 500);
    }

    /**
     * Only resultCode 2 with requestCode 3 does anything: the picked range is stored, shown, and
     * the current page's request runs again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //resultCode=2为成功回传
        Log.v("zk", "requestCode = " + requestCode);
        Log.v("zk", "resultCode = " + resultCode);

        switch (resultCode) {
            //是有数据返回
            case 2:
                // Inside this check only request code 3 has a case, so any other code with result
                // 2 falls through without effect.
                if (requestCode != 2) {
                    switch (requestCode) {
                        case 3://时间选择
                            if (data != null) {
                                startTime = data.getStringExtra("startTime");
                                endTime = data.getStringExtra("endTime");
                                Log.v("zk", "startTime = " + startTime);
                                Log.v("zk", "endTime = " + endTime);
                                tv_start_time.setText(startTime);
                                tv_end_time.setText(endTime);

                                Log.v("zk", "mPage = " + mPage);
                                // Pages 1 and 2 resend with the new range. Page 3 repeats
                                // getImplement for the user's own role, which sends no dates, so
                                // there the new range changes only the shown labels.
                                switch (mPage) {
                                    case 1://巡检数据
                                        getRecordStatic();
                                        break;
                                    case 2://巡检项
                                        getScoreItemStatic();
                                        break;
                                    case 3:
                                        refreshLayout.setVisibility(View.GONE);
                                        refreshLayout_implement.setVisibility(View.VISIBLE);
                                        // Matches the guard in onCreateView: without a role no
                                        // role request is sent.
                                        if (role != null) {
                                            getImplement(role);
                                        }
                                        break;
                                }
                            }
                            break;

                    }
                }

                break;

        }

    }


}
