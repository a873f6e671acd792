/*
 * Shows a store's passenger-flow statistics for a day, a month or a year, next to a second period
 * for comparison, with a histogram, three totals with percentage change and, in day mode, weather
 * icons. Each load runs as a chain. The primary period (date) is fetched on a worker thread and
 * the result returns to MyHandler on the main thread, which then fetches the comparison period
 * (compareDate) and draws HistogramView once both lists are in. The shared flags isChainMode,
 * isCompare and pickToday tell the handle* methods whether a response fills inFlows or outFlows.
 * Every date string is cut and spliced at firstIndex and secondIndex, the dash positions taken
 * once from the first date. The date panel, a popup with a calendar or year/month wheels, and the
 * mode buttons change date, compareDate and state and then reload, while in day mode a timer
 * re-fetches the current day every five seconds.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.CalendarViewAdapter;
import com.lanlavel.dpsmart.adapter.DatePicAdapter;
import com.lanlavel.dpsmart.adapter.SelectDateAdapter;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.bean.DateState;
import com.lanlavel.dpsmart.bean.DateUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.entity.DataListBean;
import com.lanlavel.dpsmart.entity.DateBean;
import com.lanlavel.dpsmart.entity.DiagramDate;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.Weather;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CalendarCard;
import com.lanlavel.dpsmart.view.HistogramView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Listens to three sources: onClick handles the Done button of the date popup, clickDate and
 * changeDate receive calendar-card cell events, and onItemClick receives taps on the horizontal
 * date panel.
 */
public class DiagramActivity extends AppCompatActivity implements View.OnClickListener, CalendarCard.OnCellClickListener, OnItemClickListener {
    /**
     * Direction of the last calendar page change; measureDirection sets it and updateCalendarView
     * consumes it and resets it to NO_SILDE, so each page change slides a card at most once.
     */
    private AlertVideosActivity.SildeDirection mDirection = AlertVideosActivity.SildeDirection.NO_SILDE;
    /**
     * Labels of the horizontal date panel for the current state; onItemClick reads the tapped
     * label from it, and the day-mode lookups search it with String.valueOf(day), e.g. "5", while
     * onItemClick pads one-character labels, so day labels are unpadded numbers.
     */
    private List<String> datePanelSource;
    /**
     * isCompare tells a response handler whether it is filling the comparison side; pickToday
     * marks a popup pick for the primary period; isChainMode stays true from switchWithCompare
     * until the comparison half of a chain has been handled.
     */
    private boolean isCompare = false, pickToday, isChainMode = true;
    /**
     * oldPos is the week-header column last highlighted by clickDate, -1 before any pick;
     * firstIndex and secondIndex are the first and last dash positions of the initial date, 4 and
     * 7 for a "yyyy-MM-dd" string, and every substring of date, compareDate and server dates
     * relies on them.
     */
    private int oldPos = -1, firstIndex, secondIndex;
    @BindView(R.id.tv_today)
    TextView tv_today;
    @BindView(R.id.tv_yesterday)
    TextView tv_yesterday;
    @BindView(R.id.diagram_rel_today)
    RelativeLayout diagram_rel_today;
    @BindView(R.id.diagram_rel_yesterday)
    RelativeLayout diagram_rel_yesterday;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_compare_time)
    TextView tv_compare_time;
    @BindView(R.id.btn_choise_day)
    Button btn_choise_day;
    @BindView(R.id.btn_choise_month)
    Button btn_choise_month;
    @BindView(R.id.btn_choise_year)
    Button btn_choise_year;
    @BindView(R.id.btn_compare)
    RelativeLayout btn_compare;
    @BindView(R.id.rel_day_choise_time)
    RelativeLayout rel_day_choise_time;
    @BindView(R.id.rel_dialog_choise_time)
    LinearLayout rel_dialog_choise_time;
    @BindView(R.id.tv_choise_time)
    TextView tv_choise_time;
    @BindView(R.id.diagram_rv_dates)
    RecyclerView mRv;
    @BindView(R.id.tv_choise_contrast)
    TextView tv_choise_contrast;
    @BindView(R.id.diagram_hgv)
    HistogramView mHView;
    @BindView(R.id.diagram_tv_passenger_val)
    TextView diagram_tv_passenger_val;
    @BindView(R.id.diagram_tv_passenger_flow)
    TextView diagram_tv_passenger_flow;
    @BindView(R.id.diagram_tv_passenger_percent)
    TextView diagram_tv_passenger_percent;
    @BindView(R.id.diagram_tv_passenger_percent2)
    TextView diagram_tv_passenger_percent2;
    @BindView(R.id.diagram_tv_income_val)
    TextView diagram_tv_income_val;
    @BindView(R.id.diagram_tv_income_flow)
    TextView diagram_tv_income_flow;
    @BindView(R.id.diagram_tv_income_percent)
    TextView diagram_tv_income_percent;
    @BindView(R.id.diagram_tv_income_percent2)
    TextView diagram_tv_income_percent2;
    @BindView(R.id.diagram_tv_num_val)
    TextView diagram_tv_num_val;
    @BindView(R.id.diagram_tv_num_flow)
    TextView diagram_tv_num_flow;
    @BindView(R.id.diagram_tv_num_percent)
    TextView diagram_tv_num_percent;
    @BindView(R.id.diagram_tv_num_percent2)
    TextView diagram_tv_num_percent2;
    @BindView(R.id.diagram_iv_passenger_flow)
    ImageView diagram_iv_passenger_flow;
    @BindView(R.id.diagram_iv_passenger_percent)
    ImageView diagram_iv_passenger_percent;
    @BindView(R.id.diagram_iv_passenger_percent2)
    ImageView diagram_iv_passenger_percent2;
    @BindView(R.id.diagram_iv_income_flow)
    ImageView diagram_iv_income_flow;
    @BindView(R.id.diagram_iv_income_percent)
    ImageView diagram_iv_income_percent;
    @BindView(R.id.diagram_iv_income_percent2)
    ImageView diagram_iv_income_percent2;
    @BindView(R.id.diagram_iv_num_flow)
    ImageView diagram_iv_num_flow;
    @BindView(R.id.diagram_iv_num_percent)
    ImageView diagram_iv_num_percent;
    @BindView(R.id.diagram_iv_num_percent2)
    ImageView diagram_iv_num_percent2;
    /**
     * rel_iv_1dp, lin_today_datas and lin_yesterday_datas belong to day mode; the month and year
     * branches of onViewClick hide them and the day branch shows them again.
     */
    @BindView(R.id.rel_iv_1dp)
    RelativeLayout rel_iv_1dp;
    @BindView(R.id.iv_icon_contact)
    ImageView iv_icon_contact;
    @BindView(R.id.rela_diagram_device)
    RelativeLayout rela_diagram_device;
    @BindView(R.id.lin_today_datas)
    LinearLayout lin_today_datas;
    @BindView(R.id.lin_yesterday_datas)
    LinearLayout lin_yesterday_datas;
    @BindView(R.id.tv_blue_dot_datas)
    TextView tv_blue_dot_datas;
    @BindView(R.id.tv_green_dot_datas)
    TextView tv_green_dot_datas;
    @BindView(R.id.rel_compare_time_to_date)
    RelativeLayout rel_compare_time_to_date;
    @BindView(R.id.rel_choice_time_to_date)
    RelativeLayout rel_choice_time_to_date;
    /**
     * Cards as last read back from cardsAdapter in updateCalendarView; setViewPager fills a local
     * array of the same name instead.
     */
    private CalendarCard[] cards;
    @BindView(R.id.iv_today_morning_weather)
    ImageView iv_today_morning_weather;
    @BindView(R.id.iv_today_noon_weather)
    ImageView iv_today_noon_weather;
    @BindView(R.id.iv_today_night_weather)
    ImageView iv_today_night_weather;
    @BindView(R.id.iv_yesterday_morning_weather)
    ImageView iv_yesterday_morning_weather;
    @BindView(R.id.iv_yesterday_noon_weather)
    ImageView iv_yesterday_noon_weather;
    @BindView(R.id.iv_yesterday_night_weather)
    ImageView iv_yesterday_night_weather;
    @BindView(R.id.iv_green_dot)
    ImageView iv_green_dot;
    /**
     * Allocated in initView with three null slots each, one per day part; the weather methods test
     * them for null and onDestroy recycles any slot that is set.
     */
    private Bitmap[] weaBitmaps, comBitmaps;
    private TableRow weekRow;
    private LinearLayout linear_calendar;
    private RecyclerView rv1, rv2;
    private TextView tv_num, tv_done;
    private View middle;
    private ViewPager mVp;
    private ConstraintLayout mConstraint;
    private DatePicAdapter adapter;
    private SelectDateAdapter adapter1, adapter2;
    private PopupWindow popupWindow;
    private TimerTask task;
    /**
     * Device count from the last device-list reply; it starts at 2, so before that reply arrives
     * the device button opens the list screen rather than the video screen.
     */
    private int diagramListNum = 2;
    private List<DiagramListBean> diagramList;
    /**
     * date and compareDate are the primary and comparison periods as full year-month-day strings
     * even in month and year mode; today and yesterday are set only in onCreate and pick the
     * "今天"/"昨天" labels; selectDate holds the popup's pending pick.
     */
    private String date, today, yesterday, selectDate, compareDate, token, storeId;
    /**
     * ymd holds year, month and day of date and ymdCom those of compareDate; storedYmd stays at
     * the day the screen opened and serves as the upper bound in checkSelectDayValid and the
     * year/month source of the day and month panels.
     */
    private int[] ymd, ymdCom, storedYmd;
    /**
     * inFlowBean and inFlows come from a primary-period response, outFlowBean and outFlows from a
     * comparison response; switchWithCompare nulls outFlows so message 5 can tell whether the
     * comparison half of a day chain has arrived.
     */
    private DateBean inFlowBean, outFlowBean;
    private List<DataListBean> inFlows, outFlows;

    private List<String> monthStr,yearStr;
    private String[] ymdOri;
    private CalendarViewAdapter<CalendarCard> cardsAdapter;
    private Timer timer;
    /**
     * Last selected calendar page; it starts at 498 to match setCurrentItem in setViewPager, so
     * the first swipe is measured against that page.
     */
    private int mCurrentIndex = 498;
    private DateState state = DateState.DAY;//当前选中的方式，日、月、年方式
    private Bitmap bitmap;
    /**
     * One reused Toast, so a new message replaces the text of one still on screen instead of
     * queueing another.
     */
    private Toast mToast;

    /**
     * Builds three CalendarCard pages for the pager adapter, opens on page 498 and, on each page
     * selection, works out the swipe direction before sliding the matching card.
     */
    private void setViewPager() {
        /*滑动切换日历卡****************************************************************************************************/
        CalendarCard[] cards = new CalendarCard[3];

        for (int i = 0; i < 3; i++) {
            cards[i] = new CalendarCard(this, this);
        }

        cardsAdapter = new CalendarViewAdapter<>(cards);
        mVp.setAdapter(cardsAdapter);
        // measureDirection compares later pages against mCurrentIndex, which also starts at 498,
        // so both must agree.
        mVp.setCurrentItem(498);


        mVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The direction has to be measured first, because updateCalendarView reads
                // mDirection and then resets it.
                measureDirection(position);
                updateCalendarView(position);
            }

        });
    }

    /**
     * 更新日历视图
     *
     * @param position
     */
    private void updateCalendarView(int position) {
        cards = cardsAdapter.getAllItems();

        if (mDirection == AlertVideosActivity.SildeDirection.RIGHT) {
            // The card for a page is position modulo the card count, e.g. page 499 uses card 1 of
            // 3; a right swipe calls rightSlide on it and a left swipe leftSlide.
            cards[position % cards.length].rightSlide();

        } else if (mDirection == AlertVideosActivity.SildeDirection.LEFT) {
            cards[position % cards.length].leftSlide();
        }
        mDirection = AlertVideosActivity.SildeDirection.NO_SILDE;
    }

    /**
     * 点击每个日历卡日期点击事件，有日历卡回调
     *
     * @param date
     */
    @Override
    public void clickDate(CustomDate date) {
        // Restores the previously highlighted week-header column before colouring the new one, so
        // only one weekday stays highlighted.
        if (oldPos != -1) {
            ((TextView) weekRow.getChildAt(oldPos)).setTextColor(getResources().getColor(R.color.colorLightGray));
        }

        // getWeek() is used directly as a child index into weekRow, so it must fall within the
        // row's children.
        oldPos = date.getWeek();
        ((TextView) weekRow.getChildAt(oldPos)).setTextColor(getResources().getColor(R.color.limblue));
        LogUtil.d("selected date:" + date.toString());
        // Only records the pick; nothing is fetched until the Done button reaches onClick, which
        // cuts selectDate at the dash positions of date.
        selectDate = date.toString();
        tv_num.setText(selectDate);
    }

    /**
     * 页面变化时，获取滑动的方向
     *
     * @param position
     */
    private void measureDirection(int position) {

        // A higher page index counts as a right swipe and a lower one as left; an equal index
        // leaves the previous direction in place.
        if (position > mCurrentIndex) {
            mDirection = AlertVideosActivity.SildeDirection.RIGHT;

        } else if (position < mCurrentIndex) {
            mDirection = AlertVideosActivity.SildeDirection.LEFT;
        }
        mCurrentIndex = position;
    }


    /**
     * Formats the device clock as "yyyy-MM-dd" with the Chinese locale.
     */
    private String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Splices the tapped panel label into the period being edited, compareDate when isCompare is
     * set and date otherwise, keeps ymdCom or ymd in step, then fetches that period through
     * getDataByState.
     */
    @Override
    public void onItemClick(View view, int position) {
        String dateInfo;

        switch (state) {
            case DAY:
                String dayStr;

                // Day and month labels may have one character, so they are padded to two before
                // splicing, e.g. "9" becomes "09".
                if (datePanelSource.get(position).length() < 2) {
                    dayStr = "0" + datePanelSource.get(position);
                } else {
                    dayStr = datePanelSource.get(position);
                }

                if(isCompare){
                    // Keeps everything up to and including the last dash and appends the day, e.g.
                    // the first 8 characters of a "yyyy-MM-dd" string plus "09".
                    compareDate = compareDate.substring(0,secondIndex + 1) + dayStr;
                    dateInfo = compareDate;
                    ymdCom[2] = Integer.parseInt(dayStr);
                }else{
                    date = date.substring(0,secondIndex + 1) + dayStr;
                    dateInfo = date;
                    ymd[2] = Integer.parseInt(dayStr);
                }
                break;

            case MONTH:
                String monthStr;

                if (datePanelSource.get(position).length() < 2) {
                    monthStr = "0" + datePanelSource.get(position);
                } else {
                    monthStr = datePanelSource.get(position);
                }

                if(isCompare){
                    // Rebuilds the string as the year with its first dash, then the padded month,
                    // then the text from the last dash on, e.g. "yyyy-" + "03" + "-dd".
                    compareDate = compareDate.substring(0,firstIndex + 1) + monthStr + compareDate.substring(secondIndex);
                    dateInfo = compareDate;
                    ymdCom[1] = Integer.parseInt(monthStr);
                }else{
                    date = date.substring(0,firstIndex + 1) + monthStr + date.substring(secondIndex);
                    dateInfo = date;
                    ymd[1] = Integer.parseInt(monthStr);
                }
                break;

            case YEAR:
                String yearStr = datePanelSource.get(position);
                if(isCompare){
                    // The year label replaces everything before the first dash; the remaining
                    // "-MM-dd" is kept.
                    compareDate = yearStr + compareDate.substring(firstIndex);
                    dateInfo = compareDate;
                    ymdCom[0] = Integer.parseInt(yearStr);
                }else{
                    date = yearStr + date.substring(firstIndex);
                    dateInfo = date;
                    ymd[0] = Integer.parseInt(yearStr);
                }
                break;
            // An unmatched state leaves dateInfo empty; getDataByState switches on the same state
            // and so fetches nothing either.
            default:
                dateInfo = "";
                break;
        }
        LogUtil.d("select date:" + dateInfo);
        // Unlike switchWithCompare this leaves isChainMode as it is, so once a chain has finished
        // the response is drawn directly without a follow-up comparison fetch.
        getDataByState(dateInfo);
    }

    /**
     * Replaces the shared ymd array with a new one sized to the split fields before filling it, so
     * earlier ymd values are lost.
     */
    private String getYesterdayDate(String date) {
        ymdOri = date.split("-");
        ymd = new int[ymdOri.length];

        for (int i = ymdOri.length - 1; i >= 0; i--) {
            int refer = Integer.parseInt(ymdOri[i]);

            if (refer == 1) {
                ymd[i + 1] -= 1;
                continue;
            }
            ymd[i] = refer;
        }

        return date.substring(0, secondIndex + 1) + (ymd[2] < 10 ? "0" + ymd[2] : ymd[2] - 1);
    }

    /**
     * Writes the parsed fields of the date into the existing ymd array in order, so the string
     * must have no more fields than ymd has slots.
     */
    private void storageSelectDate(String date) {
        String[] ymd_s = date.split("-");
        int n = 0;

        for (String x : ymd_s) {
            ymd[n++] = Integer.parseInt(x);
        }
    }

    /**
     * Handles mode buttons, the compare toggle, both date-picker openers, the day chooser and the
     * device entry. Each mode button restyles the three buttons, rebuilds the panel, rebuilds date
     * and compareDate for the new mode and restarts the load chain through switchWithCompare.
     */
    @OnClick({R.id.btn_choise_day, R.id.btn_choise_year, R.id.btn_choise_month, R.id.rel_choice_time_to_date,
            R.id.btn_compare, R.id.rel_compare_time_to_date, R.id.rel_day_choise_time,R.id.rela_diagram_device})
    public void onViewClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btn_choise_day:
                tv_choise_time.setText(R.string.day);
                btn_choise_day.setBackgroundResource(R.mipmap.date_blue);
                btn_choise_day.setTextColor(getResources().getColor(R.color.colorWhite));
                btn_choise_year.setBackgroundResource(R.color.white);
                btn_choise_year.setTextColor(getResources().getColor(R.color.fonter_color_6));
                btn_choise_month.setBackgroundResource(R.color.white);
                btn_choise_month.setTextColor(getResources().getColor(R.color.fonter_color_6));
                state = DateState.DAY;
                // Day mode lists the days of the month the screen opened in (storedYmd), and date
                // keeps that year and month with the current day from ymd.
                datePanelSource = DateUtil.getDateSourceFormatWeek(storedYmd[0], storedYmd[1]);
                // The highlighted cell is computed from the comparison day ymdCom[2], not from
                // ymd[2].
                adapter.setSource(datePanelSource, DateUtil.CalculateWeekDay(storedYmd[0], storedYmd[1], ymdCom[2]), true);
                date=DateUtil.jointDateVals(storedYmd[0],storedYmd[1],ymd[2],"-");
                compareDate=DateUtil.getPreDateByDateAndState(date,state);
                switchWithCompare();
                // Polling restarts only in day mode; a previous month or year switch left timer
                // and task null, so resetTimeTask builds fresh ones.
                resetTimeTask();
                rel_dialog_choise_time.setVisibility(View.GONE);
                rel_iv_1dp.setVisibility(View.VISIBLE);
                lin_yesterday_datas.setVisibility(View.VISIBLE);
                lin_today_datas.setVisibility(View.VISIBLE);


                break;
            case R.id.btn_choise_month:
                // Dropping the task reference leaves cancelling to stopTimeTask below, whose
                // timer.cancel also discards every task scheduled on that timer.
                if (task!=null)task=null;
                tv_choise_time.setText(R.string.month);
                btn_choise_day.setBackgroundResource(R.mipmap.date_white);
                btn_choise_day.setTextColor(getResources().getColor(R.color.fonter_color_6));
                btn_choise_year.setBackgroundResource(R.color.white);
                btn_choise_year.setTextColor(getResources().getColor(R.color.fonter_color_6));
                btn_choise_month.setBackgroundResource(R.color.blue);
                btn_choise_month.setTextColor(getResources().getColor(R.color.white));
                state = DateState.MONTH;
                // The comparison month is one before the primary month, and its panel index is
                // that month minus one, e.g. ymd[1] = 3 gives ymdCom[1] = 2 and position 1; for
                // ymd[1] = 1 this gives 0 and -1.
                ymdCom[1]=ymd[1]-1;
                datePanelSource = DateUtil.getMonthSequence(storedYmd[0],false);
                adapter.setSource(datePanelSource, ymdCom[1]-1, false);
                date=DateUtil.jointDateVals(storedYmd[0],ymd[1],ymd[2],"-");
                compareDate=DateUtil.getPreDateByDateAndState(date,state);
                switchWithCompare();
                stopTimeTask();
                rel_dialog_choise_time.setVisibility(View.GONE);
                rel_iv_1dp.setVisibility(View.GONE);
                lin_yesterday_datas.setVisibility(View.GONE);
                lin_today_datas.setVisibility(View.GONE);
                break;
            case R.id.btn_choise_year:
                tv_choise_time.setText(R.string.year);
                btn_choise_day.setBackgroundResource(R.mipmap.date_white);
                btn_choise_day.setTextColor(getResources().getColor(R.color.fonter_color_6));
                btn_choise_year.setBackgroundResource(R.color.blue);
                btn_choise_year.setTextColor(getResources().getColor(R.color.white));
                btn_choise_month.setBackgroundResource(R.color.white);
                btn_choise_month.setTextColor(getResources().getColor(R.color.fonter_color_6));
                state = DateState.YEAR;
                datePanelSource = DateUtil.getYearSequence(false);
                // The comparison year is one before the primary year, and panel positions are the
                // year minus 2010, so a comparison year of 2010 + n maps to position n.
                ymdCom[0]=ymd[0]-1;
                adapter.setSource(datePanelSource, ymdCom[0]-2010, false);
                date=DateUtil.jointDateVals(ymd[0],ymd[1],ymd[2],"-");
                compareDate=DateUtil.getPreDateByDateAndState(date,state);
                switchWithCompare();
                stopTimeTask();
                rel_dialog_choise_time.setVisibility(View.GONE);
                rel_iv_1dp.setVisibility(View.GONE);
                lin_yesterday_datas.setVisibility(View.GONE);
                lin_today_datas.setVisibility(View.GONE);
                break;
            case R.id.rel_day_choise_time:
                rel_dialog_choise_time.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_compare:
                // selectPos stays 0 when state matches none of the cases below.
                int selectPos = 0;

                // A false isCompare means the comparison is hidden and this branch shows it; a
                // finished load chain leaves isCompare true, so the first tap after loading takes
                // the hide branch.
                if (!isCompare) {
                    isCompare = true;

                    switch (state) {
                        case DAY:
                            lin_yesterday_datas.setVisibility(View.VISIBLE);
                            clearCompareDataView(true);
                            break;
                        case MONTH:
                            break;
                        case YEAR:
                            break;
                    }

                    rel_compare_time_to_date.setVisibility(View.VISIBLE);
                    iv_icon_contact.setImageResource(R.mipmap.contact_open);

                    switch (state) {
                        case DAY:
                            // In day mode the position is found by label, the unpadded day number;
                            // indexOf returns -1 when that day is not in the panel.
                            selectPos = datePanelSource.indexOf(String.valueOf(ymdCom[2]));
                            break;
                        case MONTH:
                            selectPos = ymdCom[1] - 1;
                            break;
                        case YEAR:
                            selectPos = ymdCom[0] - 2010;
                            break;
                    }

                    adapter.setSelectPos(selectPos);
                    // Showing the comparison stops the five-second poll; the hide branch does not
                    // start it again.
                    stopTimeTask();
                } else {
                    switch (state) {
                        case DAY:
                            lin_yesterday_datas.setVisibility(View.GONE);
                            clearCompareDataView(false);
                            break;
                        case MONTH:
                            break;
                        case YEAR:
                            break;
                    }

                    rel_compare_time_to_date.setVisibility(View.GONE);
                    iv_icon_contact.setImageResource(R.mipmap.ontrast_close);
                    isCompare = false;

                    switch (state) {
                        case DAY:
                            selectPos = datePanelSource.indexOf(String.valueOf(ymd[2]));
                            break;
                        case MONTH:
                            selectPos = ymd[1] - 1;
                            break;
                        case YEAR:
                            selectPos = ymd[0] - 2010;
                            break;
                    }

                    adapter.setSelectPos(selectPos);
                }

                // Redraws from the lists already held; the toggle fetches nothing, so outFlows may
                // still be null here if no comparison has loaded.
                mHView.setFlows(inFlows, state, outFlows, isCompare, date, compareDate);
                tv_current_time.setText(mHView.getTitle());
                tv_compare_time.setText(mHView.getContrastTitle());

                break;

            case R.id.rel_choice_time_to_date:
                // pickToday tells promptDate which string to preload and onClick which period to
                // overwrite; the comparison opener below sets it false.
                pickToday = true;
                promptDate();
                break;

            case R.id.rel_compare_time_to_date:
                pickToday = false;
                promptDate();
                break;
            case R.id.rela_diagram_device:
                // diagramListNum is the device count from getDiagramMess; exactly one device opens
                // its video screen with type 0, any other count, including the initial 2, opens
                // the device list.
                if (diagramListNum==1){
                    Intent   intent=new Intent();
                    intent.setClass(DiagramActivity.this,DiagramVideoActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                }else{
                    Intent   intent=new Intent();
                    intent.setClass(DiagramActivity.this,DiagramListActivity.class);
                    startActivity(intent);
                }



                break;

        }
    }

    /**
     * Applies the popup pick: the popup is dismissed first, nothing more happens without a pick,
     * and pickToday decides whether date or compareDate is rewritten. The new period is then
     * fetched once, without restarting the chain.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.prompt_select_tv_done:

                popupWindow.dismiss();

                if (selectDate == null) {
                    break;
                }

                if(pickToday){
                    LogUtil.d("selectDate1 = " + selectDate);
                    switch (state) {
                        case DAY:
                            // A day later than storedYmd is rejected with a toast; the popup is
                            // already closed, so the user has to open it again.
                            if(!checkSelectDayValid(selectDate)){
                                CommonUtil.toast(this,"请选择有效的日期");
                                return;
                            }

                            date = selectDate;
                            // The day is everything after the last dash, e.g. "...-07" gives 7,
                            // which then drives the panel position lookup.
                            ymd[2] = Integer.parseInt(date.substring(secondIndex + 1));
                            adapter.setSelectPos(datePanelSource.indexOf(String.valueOf(ymd[2])));
                            getFlowData(date);
                            break;

                        case MONTH:
                            // In month mode selectDate is "year-month" from the wheels; the day
                            // part of date, from its last dash on, is appended to make a full date
                            // again.
                            date = selectDate + date.substring(secondIndex);
                            ymd[1] = Integer.parseInt(date.substring(firstIndex + 1, secondIndex));
                            adapter.setSelectPos(ymd[1] - 1);
                            // getFlowMonth takes the text before the first dash as year and the
                            // text between the dashes as month.
                            getFlowMonth(date.substring(0,firstIndex),date.substring(firstIndex + 1, secondIndex));
                            break;

                        case YEAR:
                            // In year mode selectDate is the year alone; the rest of date from its
                            // first dash on is kept.
                            date = selectDate + date.substring(firstIndex);
                            ymd[0] = Integer.parseInt(date.substring(0,firstIndex));
                            adapter.setSelectPos(ymd[0] - 2010);
                            // The year request uses selectDate directly, which here equals the new
                            // year field.
                            getFlowYear(selectDate);
                            break;
                    }

                    LogUtil.d("今天选择的日期" + date);
                }else{
                    LogUtil.d("selectDate2 = " + selectDate);

                    switch (state) {
                        case DAY:

                            if(!checkSelectDayValid(selectDate)){
                                CommonUtil.toast(this,"请选择有效的日期");
                                return;
                            }

                            compareDate = selectDate;
                            ymdCom[2] = Integer.parseInt(compareDate.substring(secondIndex + 1));
                            adapter.setSelectPos(datePanelSource.indexOf(String.valueOf(ymdCom[2])));
                            getFlowData(compareDate);

                            break;

                        case MONTH:
                            compareDate = selectDate + compareDate.substring(secondIndex);
                            ymdCom[1] = Integer.parseInt(compareDate.substring(firstIndex + 1, secondIndex));
                            adapter.setSelectPos(ymdCom[1] - 1);
                            getFlowMonth(compareDate.substring(0,firstIndex),compareDate.substring(firstIndex + 1, secondIndex));
                            break;

                        case YEAR:
                            compareDate = selectDate + compareDate.substring(firstIndex);
                            ymdCom[0] = Integer.parseInt(compareDate.substring(0,firstIndex));
                            adapter.setSelectPos(ymdCom[0] - 2010);
                            getFlowYear(selectDate);
                            break;
                    }

                    LogUtil.d("对比选择的日期" + compareDate);
                }

                break;
        }
    }

    /**
     * Packs year, month and day into one number in base 100, so month 3, day 5 of year Y becomes Y
     * * 10000 + 305; the pick is valid when it is not later than storedYmd packed the same way.
     * The loop walks storedYmd in step with the split fields, so the pick must have at most three
     * fields.
     */
    private boolean checkSelectDayValid(String selectDate) {
        String[] ymd_s = selectDate.split("-");
        int n=0;
        long sel = 0, cur = 0;

        for(String x:ymd_s){
            sel = sel * 100 + Integer.parseInt(x);
            cur = cur * 100 + storedYmd[n++];
        }

        return sel <= cur;
    }

    /**
     * Builds the popup contents once: a year wheel and a month wheel sharing one scroll listener,
     * the calendar pager and the Done button wired to onClick. Both wheels start scrolled to their
     * last item.
     */
    private void initPopupView(View view) {
        monthStr = DateUtil.getMonthSequence(2010, true);
        yearStr = DateUtil.getYearSequence(true);
        weekRow = view.findViewById(R.id.prompt_select_row);
        middle = view.findViewById(R.id.prompt_select_v);
        rv1 = view.findViewById(R.id.prompt_select_rv1);
        rv2 = view.findViewById(R.id.prompt_select_rv2);
        rv1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter1 = new SelectDateAdapter(this, yearStr, 1, "年");
        adapter2 = new SelectDateAdapter(this, monthStr, 1, "月");
        rv1.setAdapter(adapter1);
        rv2.setAdapter(adapter2);
        rv1.addOnScrollListener(listener);
        rv2.addOnScrollListener(listener);
        rv1.scrollToPosition(adapter1.getItemCount() - 1);
        rv2.scrollToPosition(adapter2.getItemCount() - 1);

        tv_num = view.findViewById(R.id.prompt_select_tv_date);
        linear_calendar = view.findViewById(R.id.prompt_select_linear_calendar);
        tv_done = view.findViewById(R.id.prompt_select_tv_done);
        mVp = view.findViewById(R.id.prompt_vp_calendar);
        mConstraint = view.findViewById(R.id.prompt_select_constraint);
        setViewPager();
        tv_done.setOnClickListener(this);
        // The popup is kept in a field, and promptDate calls this method only while that field is
        // null.
        popupWindow=new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Snaps a wheel when its scrolling stops and turns the wheel positions into selectDate and the
     * preview text.
     */
    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The selected row is the one just below the first visible row, e.g. first visible
                // 10 selects 11, while the list is snapped so that row 10 sits at the top.
                int index = layoutManager.findFirstVisibleItemPosition();//获取第一个可见view的位置
                index += 1;
                recyclerView.scrollToPosition(index - 1);
                SelectDateAdapter adapter = (SelectDateAdapter) recyclerView.getAdapter();
                adapter.setSelectedPos(index);

                // In month mode a year pick reloads the month wheel: the current year gets
                // DateUtil's month list for that year, another year gets a fresh list only while
                // the month wheel holds fewer than 16 items.
                if (state == DateState.MONTH) {
                    int currentYear = DateUtil.getCurrent(Calendar.YEAR);

                    // A four-character selection is taken as a year; a month selection skips the
                    // reload.
                    if (adapter.getSelectedContent().length() == 4) {
                        if (adapter.getSelectedContent().equals(String.valueOf(currentYear))) {
                            LogUtil.d("current year");
                            adapter2.setSource(DateUtil.getMonthSequence(currentYear, true));
                        } else if (adapter2.getItemCount() < 16) {
                            adapter2.setSource(DateUtil.getMonthSequence(Integer.parseInt(adapter.getSelectedContent()), true));
                            LogUtil.d("another year");
                        }
                    }

                    // Month mode reads both wheels, so selectDate is "year-month" whichever wheel
                    // moved; other modes take the moved wheel's content alone.
                    selectDate = adapter1.getSelectedContent() + "-" + adapter2.getSelectedContent();
                } else {
                    selectDate = adapter.getSelectedContent();
                }

                tv_num.setText(selectDate);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Opens the date popup at the bottom of the main scroll view, showing the calendar in day mode
     * or the wheels in month and year mode. It preloads tv_num with the part of date or
     * compareDate that the mode edits and dims the window until the popup is dismissed.
     */
    private void promptDate() {
        // initPopupView runs only while popupWindow is null, so after the first call the popup
        // keeps the layout inflated that first time.
        View view = LayoutInflater.from(this).inflate(R.layout.prompt_select_date, null);

        if (popupWindow == null) {
            initPopupView(view);
        }

        switch (state) {
            case DAY:
                mConstraint.setVisibility(View.GONE);
                linear_calendar.setVisibility(View.VISIBLE);

                if(pickToday){
                    tv_num.setText(date);
                }else{
                    tv_num.setText(compareDate);
                }

                break;
            case MONTH:
                linear_calendar.setVisibility(View.GONE);
                mConstraint.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.VISIBLE);
                middle.setVisibility(View.VISIBLE);

                if(pickToday){
                    // Month mode preloads the text up to the last dash, "yyyy-MM"; year mode below
                    // preloads the text up to the first dash, the year.
                    tv_num.setText(date.substring(0,secondIndex));
                }else{
                    tv_num.setText(compareDate.substring(0,secondIndex));
                }
                break;
            case YEAR:
                linear_calendar.setVisibility(View.GONE);
                mConstraint.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.GONE);
                middle.setVisibility(View.GONE);
                if(pickToday) {
                    tv_num.setText(date.substring(0,firstIndex));
                }else{
                    tv_num.setText(compareDate.substring(0,firstIndex));
                }
                break;
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable together with outside touch lets touches outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000));

        //设置popup出现的动画
        popupWindow.setAnimationStyle(R.style.popupDialog);
        //popupWindow在窗口的底部显示
        popupWindow.showAtLocation((View) findViewById(R.id.diagram_sv_main), Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window to 70% while the popup shows; the dismiss listener
        // restores full opacity.
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();//获取Window的属性
        params.alpha = alpha;//范围是0~1.0
        getWindow().setAttributes(params);//设置Window属性
    }

    /**
     * Created with the activity, so it is bound to the looper of the thread that builds the
     * activity, and every worker thread in this class posts its results through it.
     */
    private MyHandler myHandler = new MyHandler(this);

    /**
     * Receives worker results on the main thread and holds the activity only weakly. what is 1 for
     * an error, 2 for a month or year result, 3 for a day result, 4 for a poll of today, 5 for a
     * weather step and 6 for the device list; the chain branches decide whether to fetch the
     * comparison period or draw.
     */
    private class MyHandler extends Handler {
        protected WeakReference<DiagramActivity> activity;

        MyHandler(DiagramActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DiagramActivity context = activity.get();

            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    String errmsg = (String) msg.obj;
                    // Error code 217 arrives in arg1 and is skipped here: no toast, no chain step
                    // and no redraw.
                    if (msg.arg1 != 217) {
                        context.toast(errmsg);

                        // A failure in the primary half of a chain moves on to the comparison
                        // period; the workers clear isChainMode before posting an error from the
                        // comparison half, so that error falls through to drawing.
                        if (context.isChainMode) {
                            LogUtil.d("获取今天天气失败，下一步获取昨天的数据");
                            context.isCompare = true;
                            context.getDataByState(context.compareDate);
                            break;
                        }

                        // Empty lists replace missing ones so the histogram can still be drawn
                        // after a failure; outFlows is only created when a comparison is shown.
                        if (context.inFlows == null) {
                            context.inFlows = new ArrayList<>();
                        }

                        if (context.isCompare && context.outFlows == null) {
                            context.outFlows = new ArrayList<>();
                        }

                        context.mHView.setFlows(context.inFlows, context.state, context.outFlows, context.isCompare, context.date, context.compareDate);
                        context.tv_current_time.setText(context.mHView.getTitle());
                        context.tv_compare_time.setText(context.mHView.getContrastTitle());
                    }

                    break;

                // Month and year results share one code and state picks the handler; the handler
                // clears isChainMode on the comparison response, so drawing happens then and not
                // after the primary one.
                case 2:
                    switch (context.state) {
                        case MONTH:
                            context.handleMonth(msg);
                            break;

                        case YEAR:
                            context.handleYear(msg);
                            break;
                    }

                    if (!context.isChainMode) {
                        context.mHView.setFlows(context.inFlows, context.state, context.outFlows, context.isCompare, context.date, context.compareDate);

                        context.tv_current_time.setText(context.mHView.getTitle());
                        context.tv_compare_time.setText(context.mHView.getContrastTitle());

                        context.tv_blue_dot_datas.setText(context.mHView.getTitle());
                        context.tv_green_dot_datas.setText(context.mHView.getContrastTitle());

                    }

                    break;

                // Day results are drawn here only outside a chain; during a chain drawing waits
                // for message 5, which the weather methods post.
                case 3:
                    context.handleDay(msg);
                    if (!context.isChainMode) {
                        context.mHView.setFlows(context.inFlows, context.state, context.outFlows, context.isCompare, context.date, context.compareDate);
                        context.tv_current_time.setText(context.mHView.getTitle());
                        context.tv_compare_time.setText(context.mHView.getContrastTitle());
                    }

                    break;

                // A timer poll replaces the primary list only; outFlows and the comparison totals
                // stay as they are.
                case 4:
                    context.handleToday(msg);

                    if(!context.isChainMode){
                        context.mHView.setFlows(context.inFlows, context.state, context.outFlows, context.isCompare, context.date, context.compareDate);
                        context.tv_current_time.setText(context.mHView.getTitle());
                        context.tv_compare_time.setText(context.mHView.getContrastTitle());
                    }
                    break;

                // During a chain a null outFlows means only the primary day has loaded, so the
                // comparison day is fetched next; once outFlows is set both lists are drawn and
                // the chain ends. Outside a chain the histogram is simply redrawn.
                case 5:
                    if (!context.isChainMode) {
                        LogUtil.d("获取到天气数据..正在刷新图表");
                        context.mHView.setFlows(context.inFlows, context.state, context.outFlows, context.isCompare, context.date, context.compareDate);

                    }else{
                        if(context.outFlows == null){
                            LogUtil.d("handle today&yesterday data");
                            context.isCompare = true;
                            context.getFlowData(context.compareDate);
                        }else {
                            context.mHView.setFlows(context.inFlows, context.state, context.outFlows, context.isCompare, context.date, context.compareDate);
                            context.tv_current_time.setText(context.mHView.getTitle());
                            context.tv_compare_time.setText(context.mHView.getContrastTitle());
                            context.isChainMode = false;
                        }
                    }
                    break;
                // Only a single-device reply is stored: the list and its first entry go into the
                // ConnectionManager singleton for the device screens, while other counts only
                // update diagramListNum.
                case 6:
                    context.diagramListNum=msg.arg1;
                    if (context.diagramListNum==1){
                        context.diagramList = (List<DiagramListBean>) msg.obj;
                        ConnectionManager.getInstance().setDiagramList(context.diagramList);
                        ConnectionManager.getInstance().setDiagramBean(context.diagramList.get(0));
                        ConnectionManager.getInstance().setDeviceName(context.diagramList.get(0).getName());
                        ConnectionManager.getInstance().setIsZoom(context.diagramList.get(0).getIsZoom());
                        break;
                    }
            }
        }
    }

    /**
     * Sets up the initial period: date is today, ymd and storedYmd are separate arrays parsed from
     * it, so later edits to ymd leave storedYmd at today, and the dash positions are taken once.
     * The first compareDate comes from DateUtil for day mode, and token and storeId are read once;
     * if either is null every request method returns without fetching.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagram);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        date = DateUtil.getCurrentDateInFormat();
        ymd = DateUtil.getDateFiledsInIntArray(date, "-");
        storedYmd= DateUtil.getDateFiledsInIntArray(date,"-");
        // These positions fit every later date string only because all of them are built or
        // spliced in the same layout.
        firstIndex = date.indexOf("-");
        secondIndex = date.lastIndexOf("-");

        /*****************************************************************************************
         * 初始对比日期
         */
        compareDate = DateUtil.getPreDateByDateAndState(date, state);
        today = date;
        yesterday = compareDate;
        ymdCom = DateUtil.getDateFiledsInIntArray(compareDate,"-");
        LogUtil.d("compareDate = " + compareDate);
        token = ConnectionManager.getInstance().getToken();
        storeId = ConnectionManager.getInstance().getStore();

        initView();
    }

    /**
     * The device list is reloaded every time the screen starts, including on return from the
     * device screens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getDiagramMess();
    }

    /**
     * Builds the horizontal date panel and starts the first load chain and the five-second poll.
     * The panel first lists the days of the comparison date's month, with the highlight taken from
     * the comparison day.
     */
    private void initView() {
        TextView title = findViewById(R.id.bar_tv_title);
        ImageView back = findViewById(R.id.bar_iv_back);
        rela_diagram_device.setVisibility(View.VISIBLE);

        //#####################RecyclerView
        datePanelSource = DateUtil.getDateSourceFormatWeek(ymdCom[0], ymdCom[1]);

        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new DatePicAdapter(this, datePanelSource, true, DateUtil.CalculateWeekDay(ymdCom[0], ymdCom[1], ymdCom[2]));
        adapter.setListener(this);
        mRv.setAdapter(adapter);

        weaBitmaps = new Bitmap[3];
        comBitmaps = new Bitmap[3];

        state = DateState.DAY;
        title.setText("客流统计");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        switchWithCompare();
        resetTimeTask();
    }

    private void showDateValPanel() {
        String[] strs = isCompare ? compareDate.split("-") : date.split("-");

        for (int i = 0; i < strs.length; i++) {

        }

        switch (state) {
            case DAY:
                break;

            case MONTH:
                break;

            case YEAR:
                break;
        }
    }

    /**
     * Starts a new load chain for date: it shows the comparison controls when hidden, drops
     * outFlows, sets isChainMode and clears isCompare so the first response fills the primary
     * side. The handlers then fetch compareDate and draw when it arrives.
     */
    private void switchWithCompare() {
        if (!isCompare) {
            rel_compare_time_to_date.setVisibility(View.VISIBLE);
            iv_icon_contact.setImageResource(R.mipmap.contact_open);
            clearCompareDataView(true);
        }

        //加载新的时间点需要先清理旧的数据
        if (outFlows != null) {
            outFlows = null;
        }

        isChainMode = true;
        isCompare = false;
        LogUtil.d("-------------------------state:" + state);
        getDataByState(date);
    }

    /**
     * Chooses the request for the current state: day mode sends the whole string, month mode the
     * text before the first dash and between the dashes, year mode only the text before the first
     * dash.
     */
    private void getDataByState(String date) {
        switch (state) {
            case DAY:
                getFlowData(date);
            break;

            case MONTH:
                getFlowMonth(date.substring(0,firstIndex),date.substring(firstIndex + 1,secondIndex));
            break;

            case YEAR:
                getFlowYear(date.substring(0,firstIndex));
                break;
        }
    }

    /**
     * Loads the three weather icons for the primary day when the reply has exactly three entries,
     * then posts message 5 to move the chain on. That message goes out whether or not icons were
     * loaded, as long as some weaBitmaps slot is null.
     */
    private void getWeatherBitmaps(List<Weather> weathers) {
        LogUtil.d("weather contain size:" + weathers.size());
        if (weaBitmaps[0] == null || weaBitmaps[1] == null || weaBitmaps[2] == null) {
            LogUtil.d("获取今天的天气-------");
            if (weathers.size()==3) {
                Glide.with(this).load("http://video.example:8080/file/images/weather/" + weathers.get(0).getWeather() + ".png").into(iv_today_morning_weather);
                Glide.with(this).load("http://video.example:8080/file/images/weather/" + weathers.get(1).getWeather() + ".png").into(iv_today_noon_weather);
                // The third, night-time icon comes from a different image folder than the first
                // two.
                Glide.with(this).load("http://video.example:8080/file/images/weather2/" + weathers.get(2).getWeather() + ".png").into(iv_today_night_weather);
            }
            myHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Same as getWeatherBitmaps for the comparison day's icons, guarded by comBitmaps; its message
     * 5 is what ends a day chain, since outFlows is set by then.
     */
    private void getCompareWeatherBitmaps(List<Weather> weathers) {
        LogUtil.d("weather contain size:" + weathers.size());
        if (comBitmaps[0] == null || comBitmaps[1] == null || comBitmaps[2] == null) {
            LogUtil.d("获取昨天的天气-------");
            if (weathers.size()==3) {
                Glide.with(this).load("http://video.example:8080/file/images/weather/" + weathers.get(0).getWeather() + ".png").into(iv_yesterday_morning_weather);
                Glide.with(this).load("http://video.example:8080/file/images/weather/" + weathers.get(1).getWeather() + ".png").into(iv_yesterday_noon_weather);
                Glide.with(this).load("http://video.example:8080/file/images/weather2/" + weathers.get(2).getWeather() + ".png").into(iv_yesterday_night_weather);
            }
            myHandler.sendEmptyMessage(5);
        }
    }

    /**
     * Downloads and decodes one image with a blocking GET and 5 s connect and 8 s read timeouts,
     * so it must run off the main thread; BitmapFactory returns null when the bytes are not an
     * image.
     */
    private Bitmap loadBitmapByNet(String urlStr) throws IOException {
        LogUtil.d("urlStr = " + urlStr);
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(8 * 1000);
        conn.setDoInput(true);
        conn.connect();
        InputStream inputStream = conn.getInputStream();
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        inputStream.close();
        LogUtil.d("bitmap = " + bitmap);
        return bitmap;
    }

    /**
     * Cancels the poll timer and recycles any stored weather bitmaps.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }

        for (int i = 0; i < 3; i++) {
            if (weaBitmaps[i] != null) {
                weaBitmaps[i].recycle();
            }

            if (comBitmaps[i] != null) {
                comBitmaps[i].recycle();
            }
        }
    }

    /**
     * Posts token, storeId and a day string to the day endpoint on a new thread and reports
     * through myHandler: what=3 with the DateBean on errcode "0", otherwise what=1 with the server
     * message and arg1 217 for that code or 0. When token or storeId is null nothing is fetched
     * and no message is posted.
     */
    private void getFlowData(final String param) {

        if (token == null || storeId == null) {
            LogUtil.d("token or storeId is null");
            return;
        }

        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("date", param)
                .build();

        final Request request = new Request.Builder()
                .url("http://video.example:8080/a/passenger/rec/api/getByDate")
                .post(body)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Response response = ConnectionManager.client.newCall(request).execute();

                    // A non-success reply is closed and turned into an IOException so it shares
                    // the network-failure path below.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String jsonData = response.body().string();

                        Gson gson = new Gson();
                        // The JSON is read as HomeNewBean with a DateBean payload, using the
                        // parameterised type built by ConnectionManager.
                        HomeNewBean base = gson.fromJson(jsonData, ConnectionManager.getInstance().type(HomeNewBean.class, DateBean.class));
                        String code = base.getErrcode();

                        if (code.equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = base.getData();
                            msg.arg1 = 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            // An error while fetching the comparison half of a chain ends the
                            // chain before the message is posted, so the handler draws what it has
                            // instead of fetching again.
                            if (isChainMode && isCompare) {
                                isChainMode = false;
                            }
                            String errmsg = base.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            // arg1 carries whether errcode was "217", which the handler treats as
                            // a silent error.
                            msg.arg1 = "217".equals(base.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (isChainMode && isCompare) {
                        isChainMode = false;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // Network failures carry a fixed text and arg1 0, so the handler toasts them.
                    msg.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }

    /**
     * Month counterpart of getFlowData: posts year and month to the month endpoint and answers
     * with what=2 on success, with the same error handling and chain ending.
     */
    private void getFlowMonth(final String year,final String month) {

        if (token == null || storeId == null) {
            return;
        }

        LogUtil.d("year:" + year + ",month:" + month);
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("year", year)
                .add("month", month)
                .build();

        final Request request = new Request.Builder()
                .url("http://video.example:8080/a/passenger/rec/api/getByMonth")
                .post(body)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Response response = ConnectionManager.client.newCall(request).execute();

                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String jsonData = response.body().string();
                        Gson gson = new Gson();
                        HomeNewBean base = gson.fromJson(jsonData, ConnectionManager.getInstance().type(HomeNewBean.class, DateBean.class));
                        String code = base.getErrcode();

                        if (code.equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = base.getData();
                            msg.arg1 = 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {

                            if (isChainMode && isCompare) {
                                isChainMode = false;
                            }

                            String errmsg = base.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(base.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (isChainMode && isCompare) {
                        isChainMode = false;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }

    /**
     * Year counterpart: posts only the year to the year endpoint and answers with what=2, which
     * goes to handleYear because state is YEAR.
     */
    private void getFlowYear(final String year) {
        if (token == null || storeId == null) {
            return;
        }

        LogUtil.d("year:" + year);
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("year", year)
                .build();

        final Request request = new Request.Builder()
                .url("http://video.example:8080/a/passenger/rec/api/getByYear")
                .post(body)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Response response = ConnectionManager.client.newCall(request).execute();

                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String jsonData = response.body().string();
                        Gson gson = new Gson();
                        HomeNewBean base = gson.fromJson(jsonData, ConnectionManager.getInstance().type(HomeNewBean.class, DateBean.class));
                        String code = base.getErrcode();

                        if (code.equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = base.getData();
                            msg.arg1 = 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {

                            if (isChainMode && isCompare) {
                                isChainMode = false;
                            }

                            String errmsg = base.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            msg.arg1 = "217".equals(base.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (isChainMode && isCompare) {
                        isChainMode = false;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = "网络请求失败";
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }
        }).start();
    }

    /**
     * Switches the totals panel between comparison and plain view: true shows the first percentage
     * views, the comparison column and the comparison totals and hides the flow arrows; false
     * hides all percentage views and the comparison column and shows the flow arrows. The second
     * percentage views are hidden in both cases.
     */
    private void clearCompareDataView(boolean isShow) {
        if (isShow) {
            diagram_tv_passenger_percent.setVisibility(View.VISIBLE);
            diagram_iv_passenger_percent.setVisibility(View.VISIBLE);
            diagram_tv_passenger_percent2.setVisibility(View.GONE);
            diagram_iv_passenger_percent2.setVisibility(View.GONE);

            diagram_rel_yesterday.setVisibility(View.VISIBLE);
            diagram_iv_income_percent.setVisibility(View.VISIBLE);
            diagram_tv_income_percent.setVisibility(View.VISIBLE);
            diagram_tv_income_percent2.setVisibility(View.GONE);
            diagram_iv_income_percent2.setVisibility(View.GONE);

            diagram_iv_num_percent.setVisibility(View.VISIBLE);
            diagram_tv_num_percent.setVisibility(View.VISIBLE);
            diagram_tv_num_percent2.setVisibility(View.GONE);
            diagram_iv_num_percent2.setVisibility(View.GONE);

            diagram_iv_passenger_flow.setVisibility(View.GONE);
            diagram_iv_income_flow.setVisibility(View.GONE);
            diagram_iv_num_flow.setVisibility(View.GONE);

            diagram_tv_passenger_flow.setVisibility(View.VISIBLE);
            diagram_tv_income_flow.setVisibility(View.VISIBLE);
            diagram_tv_num_flow.setVisibility(View.VISIBLE);
        } else {
            diagram_tv_passenger_percent.setVisibility(View.GONE);
            diagram_iv_passenger_percent.setVisibility(View.GONE);
            diagram_tv_passenger_percent2.setVisibility(View.GONE);
            diagram_iv_passenger_percent2.setVisibility(View.GONE);
            diagram_rel_yesterday.setVisibility(View.GONE);
            diagram_iv_income_percent.setVisibility(View.GONE);
            diagram_tv_income_percent.setVisibility(View.GONE);
            diagram_iv_income_percent2.setVisibility(View.GONE);
            diagram_tv_income_percent2.setVisibility(View.GONE);
            diagram_iv_num_percent.setVisibility(View.GONE);
            diagram_tv_num_percent.setVisibility(View.GONE);
            diagram_tv_num_percent2.setVisibility(View.GONE);
            diagram_iv_num_percent2.setVisibility(View.GONE);
            diagram_iv_passenger_flow.setVisibility(View.VISIBLE);
            diagram_iv_income_flow.setVisibility(View.VISIBLE);
            diagram_iv_num_flow.setVisibility(View.VISIBLE);
            diagram_tv_passenger_flow.setVisibility(View.GONE);
            diagram_tv_income_flow.setVisibility(View.GONE);
            diagram_tv_num_flow.setVisibility(View.GONE);
        }
    }

    /**
     * Computes the change of the primary totals against the comparison totals for order count,
     * income and passengers, reading all six values back from the TextViews; each text must parse
     * as a number or parseDouble throws NumberFormatException.
     */
    private void calculation() {
        double today_passenger_flow = Double.parseDouble(diagram_tv_passenger_val.getText().toString().trim());
        double yes_passenger_flow = Double.parseDouble(diagram_tv_passenger_flow.getText().toString().trim());
        double today_income_flow = Double.parseDouble(diagram_tv_income_val.getText().toString().trim());
        double yes_income_flow = Double.parseDouble(diagram_tv_income_flow.getText().toString().trim());
        double today_num_flow = Double.parseDouble(diagram_tv_num_val.getText().toString().trim());
        double yes_num_flow = Double.parseDouble(diagram_tv_num_flow.getText().toString().trim());

        // A zero primary value shows -100% even when the comparison is also zero; a zero
        // comparison with a non-zero primary shows +100% instead of dividing by zero.
        if (today_num_flow == 0) {
            diagram_tv_num_percent.setText("-100%");
            diagram_iv_num_percent.setImageResource(R.mipmap.down_arrow);
        } else if (yes_num_flow == 0) {
            diagram_tv_num_percent.setText("+100%");
            diagram_iv_num_percent.setImageResource(R.mipmap.up_arrow);
        } else if (today_num_flow >= yes_num_flow) {
            // Change relative to the comparison value, rounded half-up to two decimals, e.g. 150
            // against 120 gives 30 / 120 * 100 = 25.0, shown as "+25.0%" because doubleValue drops
            // trailing zeros.
            double values = ((today_num_flow - yes_num_flow) / yes_num_flow) * 100;
            BigDecimal b = new BigDecimal(values);
            double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            diagram_tv_num_percent.setText("+" + f + "%");
            diagram_iv_num_percent.setImageResource(R.mipmap.up_arrow);
        } else if (today_num_flow < yes_num_flow) {
            // A drop uses the same base, e.g. 90 against 120 gives 30 / 120 * 100 = 25.0, shown as
            // "-25.0%".
            double values = ((yes_num_flow - today_num_flow) / yes_num_flow) * 100;
            BigDecimal b = new BigDecimal(values);
            double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            diagram_tv_num_percent.setText("-" + f + "%");
            diagram_iv_num_percent.setImageResource(R.mipmap.down_arrow);
        }

        /*****营业额***********营业额**************************/
        if (today_income_flow == 0) {
            diagram_tv_income_percent.setText("-100%");
            diagram_iv_income_percent.setImageResource(R.mipmap.down_arrow);
        } else if (yes_income_flow == 0) {
            diagram_tv_income_percent.setText("+100%");
            diagram_iv_income_percent.setImageResource(R.mipmap.up_arrow);
        } else if (today_income_flow >= yes_income_flow) {
            double values = ((today_income_flow - yes_income_flow) / yes_income_flow) * 100;
            BigDecimal b = new BigDecimal(values);
            double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            diagram_tv_income_percent.setText("+" + f + "%");
            diagram_iv_income_percent.setImageResource(R.mipmap.up_arrow);
        } else if (today_income_flow < yes_income_flow) {
            double values = ((yes_income_flow - today_income_flow) / yes_income_flow) * 100;
            BigDecimal b = new BigDecimal(values);
            double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            diagram_tv_income_percent.setText("-" + f + "%");
            diagram_iv_income_percent.setImageResource(R.mipmap.down_arrow);
        }

        /******人流量************人流量*********************/

        if (today_passenger_flow == 0) {
            diagram_tv_passenger_percent.setText("-100%");
            diagram_iv_passenger_percent.setImageResource(R.mipmap.down_arrow);
        } else if (yes_passenger_flow == 0) {
            diagram_tv_passenger_percent.setText("+100%");
            diagram_iv_passenger_percent.setImageResource(R.mipmap.up_arrow);
        } else if (today_passenger_flow >= yes_passenger_flow) {
            double values = ((today_passenger_flow - yes_passenger_flow) / yes_passenger_flow) * 100;
            BigDecimal b = new BigDecimal(values);
            double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            diagram_tv_passenger_percent.setText("+" + f + "%");
            diagram_iv_passenger_percent.setImageResource(R.mipmap.up_arrow);
        } else if (today_passenger_flow < yes_passenger_flow) {
            double values = ((yes_passenger_flow - today_passenger_flow) / yes_passenger_flow) * 100;
            BigDecimal b = new BigDecimal(values);
            double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            diagram_tv_passenger_percent.setText("-" + f + "%");
            diagram_iv_passenger_percent.setImageResource(R.mipmap.down_arrow);
        }
    }

    /**
     * Applies a timer poll for the current day to the primary side: refreshes the legend and tab
     * labels, replaces inFlows cut to the current hour, loads the weather icons and the three
     * primary totals, then recomputes the percentages.
     */
    private void handleToday(Message msg){
        // A date equal to the values fixed in onCreate is labelled "今天" or "昨天"; any other date is
        // shown as its own text.
        if (date.equals(today)) {
            tv_blue_dot_datas.setText("今天");
            tv_today.setText("今天");
        } else if (date.equals(yesterday)) {
            tv_blue_dot_datas.setText("昨天");
            tv_today.setText("昨天");
        } else {
            tv_blue_dot_datas.setText(date);
            tv_today.setText(date);
        }

        if (compareDate.equals(today)) {
            tv_green_dot_datas.setText("今天");
            tv_yesterday.setText("今天");
        } else if (compareDate.equals(yesterday)) {
            tv_green_dot_datas.setText("昨天");
            tv_yesterday.setText("昨天");
        } else {
            tv_green_dot_datas.setText(compareDate);
            tv_yesterday.setText(compareDate);
        }

        inFlowBean = (DateBean) msg.obj;
        inFlows = inFlowBean.getDataList();
        inFlows = refreshDayData(inFlows, date);

        if (pickToday) {
            pickToday = false;
        }

        getWeatherBitmaps(inFlowBean.getWeather());

        diagram_tv_passenger_val.setText(inFlowBean.getTotalPeopleNumIn());
        diagram_tv_income_val.setText(inFlowBean.getTotalAmount());
        diagram_tv_num_val.setText(inFlowBean.getTotalOrderNum());
        calculation();
    }

    /**
     * Applies a day result to one side: with isCompare set and no primary pick pending it fills
     * the comparison side, otherwise the primary side, and pickToday is cleared once the primary
     * side has taken the pick.
     */
    private void handleDay(Message msg) {
        if (date.equals(today)) {
            tv_blue_dot_datas.setText("今天");
            tv_today.setText("今天");
        } else if (date.equals(yesterday)) {
            tv_blue_dot_datas.setText("昨天");
            tv_today.setText("昨天");
        } else {
            tv_blue_dot_datas.setText(date);
            tv_today.setText(date);
        }

        if (compareDate.equals(today)) {
            tv_green_dot_datas.setText("今天");
            tv_yesterday.setText("今天");
        } else if (compareDate.equals(yesterday)) {
            tv_green_dot_datas.setText("昨天");
            tv_yesterday.setText("昨天");
        } else {
            tv_green_dot_datas.setText(compareDate);
            tv_yesterday.setText(compareDate);
        }

        if (isCompare && !pickToday) {
            LogUtil.d("handle yesterday data");
            outFlowBean = (DateBean) msg.obj;
            outFlows = outFlowBean.getDataList();
            outFlows = refreshDayData(outFlows, compareDate);
            // The comparison weather step posts message 5, which in a chain finds outFlows set and
            // draws both days.
            getCompareWeatherBitmaps(outFlowBean.getWeather());
            diagram_tv_passenger_flow.setText(outFlowBean.getTotalPeopleNumIn());
            diagram_tv_income_flow.setText(outFlowBean.getTotalAmount());
            diagram_tv_num_flow.setText(outFlowBean.getTotalOrderNum());
        } else {
            LogUtil.d("handle today data");
            inFlowBean = (DateBean) msg.obj;
            inFlows = inFlowBean.getDataList();
            inFlows = refreshDayData(inFlows, date);

            if (pickToday) {
                pickToday = false;
            }

            // The primary weather step posts message 5, which in a chain starts the comparison
            // fetch because outFlows is still null.
            getWeatherBitmaps(inFlowBean.getWeather());
            diagram_tv_passenger_val.setText(inFlowBean.getTotalPeopleNumIn());
            diagram_tv_income_val.setText(inFlowBean.getTotalAmount());
            diagram_tv_num_val.setText(inFlowBean.getTotalOrderNum());
        }

        calculation();
    }

    /**
     * Applies a month result. The comparison side ends the chain; the primary side, during a
     * chain, sets isCompare and fetches the comparison month at once, since month and year results
     * skip the weather step.
     */
    private void handleMonth(Message msg) {
        if (isCompare && !pickToday) {
            LogUtil.d("handle yesterday data");
            outFlowBean = (DateBean) msg.obj;
            outFlows = outFlowBean.getDataList();
            outFlows = adjustSourceDate(outFlows);

            if (isChainMode) {
                isChainMode = false;
            }

            diagram_tv_passenger_flow.setText(outFlowBean.getTotalPeopleNumIn());
            diagram_tv_income_flow.setText(outFlowBean.getTotalAmount());
            diagram_tv_num_flow.setText(outFlowBean.getTotalOrderNum());
        } else {
            LogUtil.d("handle today data");
            inFlowBean = (DateBean) msg.obj;
            inFlows = inFlowBean.getDataList();
            inFlows = adjustSourceDate(inFlows);

            if (pickToday) {
                pickToday = false;
            }

            if (isChainMode) {
                LogUtil.d("handle today&yesterday data");
                isCompare = true;
                getFlowMonth(compareDate.substring(0,firstIndex),compareDate.substring(firstIndex + 1,secondIndex));
            }

            diagram_tv_passenger_val.setText(inFlowBean.getTotalPeopleNumIn());
            diagram_tv_income_val.setText(inFlowBean.getTotalAmount());
            diagram_tv_num_val.setText(inFlowBean.getTotalOrderNum());
        }

        calculation();
    }

    /**
     * Year counterpart of handleMonth, fetching the comparison year with the text before the first
     * dash.
     */
    private void handleYear(Message msg) {
        if (isCompare && !pickToday) {
            LogUtil.d("handle yesterday data");
            outFlowBean = (DateBean) msg.obj;
            outFlows = outFlowBean.getDataList();
            outFlows = adjustSourceDate(outFlows);

            if (isChainMode) {
                isChainMode = false;
            }

            diagram_tv_passenger_flow.setText(outFlowBean.getTotalPeopleNumIn());
            diagram_tv_income_flow.setText(outFlowBean.getTotalAmount());
            diagram_tv_num_flow.setText(outFlowBean.getTotalOrderNum());
        } else {
            LogUtil.d("handle today data");
            inFlowBean = (DateBean) msg.obj;
            inFlows = inFlowBean.getDataList();
            inFlows = adjustSourceDate(inFlows);

            if (pickToday) {
                pickToday = false;
            }

            if (isChainMode) {
                LogUtil.d("handle today&yesterday data");
                isCompare = true;
                getFlowYear(compareDate.substring(0,firstIndex));
            }

            diagram_tv_passenger_val.setText(inFlowBean.getTotalPeopleNumIn());
            diagram_tv_income_val.setText(inFlowBean.getTotalAmount());
            diagram_tv_num_val.setText(inFlowBean.getTotalOrderNum());
        }

        calculation();
    }

    private void toast(String text) {
        if (mToast == null) {
            mToast=Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        mToast.show();
    }

    /**
     * Prepares month and year series for the histogram by shortening their date labels in place.
     * In month mode a series for the current month is first cut to today's day of the month, e.g.
     * on day 12 only the first 12 entries remain; the first entry is read, so the list must not be
     * empty.
     */
    private List<DataListBean> adjustSourceDate(List<DataListBean> src) {

        switch (state) {
            case MONTH:
                int localMonth = DateUtil.getCurrent(Calendar.MONTH) + 1;
                int localYear = DateUtil.getCurrent(Calendar.YEAR);

                // The first entry's date is cut at the dash positions of date, so server dates
                // must share that layout.
                if (Integer.parseInt(src.get(0).getDate().substring(firstIndex + 1, secondIndex)) == localMonth
                        && Integer.parseInt(src.get(0).getDate().substring(0,firstIndex)) == localYear) {
                    LogUtil.d("截取月数据");
                    int localDay = DateUtil.getCurrent(Calendar.DAY_OF_MONTH);
                    src = src.subList(0, localDay > src.size() ? src.size() : (localDay));
                }

                for (DataListBean dataListBean : src) {
                    String date = dataListBean.getDate();
                    LogUtil.d("adjust month date:" + date);
                    // Month entries keep only the text after the last dash, the day.
                    dataListBean.setDate(date.substring(date.lastIndexOf("-") + 1));
                }
                break;

            case YEAR:
                for (DataListBean dataListBean : src) {
                    String date = dataListBean.getDate();
                    LogUtil.d("adjust year date:" + date);
                    // Year entries drop the text up to and including the first dash, e.g. a
                    // "yyyy-MM" label becomes "MM".
                    dataListBean.setDate(date.substring(date.indexOf("-") + 1));
                }
                break;
        }

        return src;
    }

    /**
     * Cuts today's hourly series to the hours that have started and labels the last kept entry
     * with the current time; any other day is returned unchanged.
     */
    private List<DataListBean> refreshDayData(List<DataListBean> src, String date) {
        int localDay = DateUtil.getCurrent(Calendar.DAY_OF_MONTH);
        LogUtil.d("refresh day now:" + localDay);
        LogUtil.d("refresh date day:" + date.substring(secondIndex + 1));
        if (Integer.parseInt(date.substring(secondIndex + 1).trim()) != localDay
                || Integer.parseInt(date.substring(firstIndex + 1, secondIndex)) != DateUtil.getCurrent(Calendar.MONTH) + 1
                || Integer.parseInt(date.substring(0, firstIndex)) != DateUtil.getCurrent(Calendar.YEAR)) {
            return src;
        }

        String hm = DateUtil.getNowTimeInHM();
        LogUtil.d("refresh hm:" + hm);
        // The hour is the text before the dot from getNowTimeInHM, e.g. "14.30" gives 14 and xNum
        // 15, so entries 0 to 14 are kept and entry 14 is relabelled "14.30"; a shorter list is
        // left whole.
        int xNum = Integer.parseInt(hm.substring(0, hm.indexOf("."))) + 1;
        LogUtil.d("refresh xNum:" + xNum);

        if (src.size() >= xNum) {
            src = src.subList(0, xNum);
            LogUtil.d("refresh 截取数据");
            src.get(xNum - 1).setDate(hm);
        }

        return src;
    }

    //获取设备号和设备名字
    private void getDiagramMess(){
        // Fetches the store's devices on a new thread: a non-null list goes out as what=6 with its
        // size in arg1, error codes as what=1, and network failures are only printed.
        if (token == null || storeId == null) {
            return;
        }
        Log.v("zk","storeId = "+storeId);
        FormBody body = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .build();
        final Request request = new Request.Builder()
                .url("http://video.example:8080/a/passenger/para/api/get_data")
                .post(body)
                .build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String jsonData = response.body().string();
                        Gson gson = new Gson();
                        HomeNewBean base = gson.fromJson(jsonData, ConnectionManager.getInstance().type(HomeNewBean.class, DiagramDate.class));
                        String code = base.getErrcode();

                        if (code.equals("0")) {
                            // A null list returns without posting, so diagramListNum keeps its
                            // previous value.
                            if (((DiagramDate)base.getData()).getList()==null){
                                return;
                            }
                            Message msg = Message.obtain();
                            msg.what = 6;
                            msg.obj = ((DiagramDate)base.getData()).getList();
                            msg.arg1 = ((DiagramDate)base.getData()).getList().size();
                            myHandler.sendMessageDelayed(msg, 0);
                        }else {
                            String errmsg = base.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            // This error shares the what=1 path with the flow requests, so during
                            // a chain a non-217 error from here is handled like a failed primary
                            // fetch.
                            msg.arg1 = "217".equals(base.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Polls the day endpoint every 5 s after a 5 s delay; a task is built and scheduled only when
     * none exists, so repeated calls do not stack polls. The task runs on the Timer's thread and
     * does nothing unless date still equals today and both credentials are set.
     */
    private void resetTimeTask() {
        if (timer == null) {
            timer = new Timer();
        }

        if(task == null){
            task = new TimerTask() {
                @Override
                public void run() {
                    Log.v("dga","date = "+date);
                    Log.v("dga","today = "+today);
                    if (!date.equals(today) || token == null || storeId == null) {
                        return;
                    }
                    FormBody body = new FormBody.Builder()
                            .add("token", token)
                            .add("storeId", storeId)
                            .add("date", date)
                            .build();
                    final Request request = new Request.Builder()
                            .url("http://video.example:8080/a/passenger/rec/api/getByDate")
                            .post(body)
                            .build();
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        } else {
                            String jsonData = response.body().string();
                            Gson gson = new Gson();
                            HomeNewBean base = gson.fromJson(jsonData, ConnectionManager.getInstance().type(HomeNewBean.class, DateBean.class));
                            String code = base.getErrcode();

                            // Successful polls go out as what=4 for handleToday and error codes as
                            // what=1, while network failures are only printed.
                            if (code.equals("0")) {
                                Message msg = Message.obtain();
                                msg.what = 4;
                                msg.obj = base.getData();
                                msg.arg1 = 0;
                                myHandler.sendMessageDelayed(msg, 0);
                            } else {
                                String errmsg = base.getErrmsg();
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = errmsg;
                                msg.arg1 = "217".equals(base.getErrcode()) ? 217 : 0;
                                myHandler.sendMessageDelayed(msg, 0);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            };
            // Fixed-delay scheduling: each run is timed from when the previous run actually
            // started, so late runs push the next ones back.
            timer.schedule(task, 5 * 1000, 5 * 1000);
        }
    }
    /**
     * Cancels the timer, which discards its tasks, and nulls both fields; a cancelled Timer cannot
     * schedule again, so resetTimeTask relies on the null timer to build a new one.
     */
    private void stopTimeTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if(task != null){
            task.cancel();
            task = null;
        }
    }

    @Override
    public void changeDate(CustomDate date) {
    }
}
