/*
 * Shows a duty-roster calendar in a ViewPager that cycles three CalendarCard views over many page
 * positions. The pager and mCurrentIndex both start at 498. On each page selection,
 * measureDirection compares the new position with the last one, and updateCalendarView tells the
 * card at position modulo 3 to slide right or left, then resets the direction. ButterKnife binds
 * the four duty views and the back click in onCreate.
 */
package com.lanlavel.dpsmart.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.CalendarViewAdapter;
import com.lanlavel.dpsmart.bean.CustomDate;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CalendarCard;

public class DutyRosterActivity extends AppCompatActivity implements CalendarCard.OnCellClickListener {
    /**
     * Must equal the starting pager item set in setViewPager; otherwise the first swipe's
     * direction is measured against the wrong position.
     */
    private int mCurrentIndex = 498;
    private CalendarCard[] mShowViews;
    private CalendarViewAdapter<CalendarCard> adapter;
    private AlertVideosActivity.SildeDirection mDirection = AlertVideosActivity.SildeDirection.NO_SILDE;
    @BindView(R.id.duty_tv_title)
    TextView tv_title;
    @BindView(R.id.duty_vp_calendar)
    ViewPager calendar;
    @BindView(R.id.duty_tv_operator_state)
    TextView tv_op_state;
    @BindView(R.id.duty_tv_operator_title)
    TextView tv_op_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty_roster);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        setViewPager();
        initLocalView();
    }

    /**
     * Example: swiping from 498 to 499 sets RIGHT, and mShowViews[499 % 3], the card at index 1,
     * gets rightSlide(). Resetting to NO_SILDE afterwards means selecting the same position again
     * slides nothing.
     */
    private void updateCalendarView(int position) {
        mShowViews = adapter.getAllItems();
        if (mDirection == AlertVideosActivity.SildeDirection.RIGHT) {
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == AlertVideosActivity.SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = AlertVideosActivity.SildeDirection.NO_SILDE;
    }

    private void setViewPager() {
        // Only three cards exist and the pager reuses them, so a position maps to its card by
        // position % 3.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
        }
        adapter = new CalendarViewAdapter<>(views);
        calendar.setAdapter(adapter);
        // Set before the listener is attached, so this first jump triggers no slide.
        calendar.setCurrentItem(498);
        calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void measureDirection(int position) {
        if (position > mCurrentIndex) {
            mDirection = AlertVideosActivity.SildeDirection.RIGHT;
        } else if (position < mCurrentIndex) {
            mDirection = AlertVideosActivity.SildeDirection.LEFT;
        }
        // Stored on every selection, so the next swipe is compared against this page.
        mCurrentIndex = position;
    }

    private void initLocalView() {
        // This local shadows the bound tv_title field; it sets the toolbar title view
        // bar_tv_title, not duty_tv_title.
        TextView tv_title = (TextView) findViewById(R.id.bar_tv_title);
        tv_title.setText(getResources().getText(R.string.duty_roster));
        RecyclerView rv = (RecyclerView) findViewById(R.id.duty_rv_operators);
    }

    @Override
    public void clickDate(CustomDate date) {

    }

    @Override
    public void changeDate(CustomDate date) {

    }

    /**
     * Also wired by the binder through a debouncing listener; only the back button is routed here.
     */
    @OnClick(R.id.bar_iv_back)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

}
