/*
 * A full-screen first-run guide: three page layouts in a ViewPager, with a row of dots below them.
 * initView inflates each page, wires its button by its position from the end, then sets the
 * adapter and page listener. initDots takes the first three children of the dot row and tags each
 * one with its index. Page swipes and dot taps both go through setCurDot, which keeps currentIndex
 * and the enabled dot in step and hides the dots on the last page. Every page button opens
 * LoginActivity, stores "first" = true in the "state" preferences and finishes. onPause stores the
 * same flag whenever the screen is paused.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager vp;
    private Button btn_home;
    private GuidePagerAdapter adapter;
    private List<View> views;
    // 底部小点布局
    private LinearLayout ll;
    private View[] dots;
    /**
     * The order of these layouts is the page order, and its length sets the number of dots and
     * pages.
     */
    private int pages[] = {R.layout.guide_view1, R.layout.guide_view2, R.layout.guide_view3};
    // 记录当前选中位置
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView();
    }

    private void initDots() {
        ll = findViewById(R.id.welcome_linear_dots);
        // The dot row must have at least pages.length children. getChildAt returns null past the
        // end, and the setEnabled call would then throw.
        int l = pages.length;
        dots = new View[l];
        for (int i = 0; i < l; i++) {
            dots[i] = ll.getChildAt(i);
            dots[i].setEnabled(false);
            dots[i].setOnClickListener(this);
            // The Integer tag lets onClick tell dots apart from the string-tagged page buttons and
            // gives the page to show.
            dots[i].setTag(i);
        }
        // Dot 0 starts enabled to match the pager's first page.
        currentIndex = 0;
        dots[currentIndex].setEnabled(true);
    }

    private void initView() {
        vp = findViewById(R.id.welcome_vp);
        views = new ArrayList();
        initDots();

        for (int i = 0; i < pages.length; i++) {
            View view = LayoutInflater.from(this).inflate(pages[i], null);
            // Buttons are chosen by distance from the last page. With three pages, i = 2 gets
            // "enter", i = 1 gets "jump2" and i = 0 gets "jump1". btn_home is overwritten each
            // time, so it ends as the last page's button.
            if (i == pages.length - 1) {
                btn_home = view.findViewById(R.id.guide3_btn_tohome);
                btn_home.setTag("enter");
                btn_home.setOnClickListener(this);
            }
            if (i == pages.length - 2) {
                btn_home = view.findViewById(R.id.btn_welcome_jump_2);
                btn_home.setTag("jump2");
                btn_home.setOnClickListener(this);
            }
            if (i == pages.length - 3) {
                btn_home = view.findViewById(R.id.btn_welcome_jump_1);
                btn_home.setTag("jump1");
                btn_home.setOnClickListener(this);
            }
            views.add(view);
        }
        adapter = new GuidePagerAdapter(views);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 设置底部小点选中状态
                setCurDot(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void setCurView(int position) {
        // Out-of-range positions are ignored, leaving the pager where it is.
        if (position < 0 || position >= pages.length) {
            return;
        }
        vp.setCurrentItem(position);
    }

    private void setCurDot(int positon) {
        // Returns early for negative positions and for the page already marked. For example,
        // moving from 1 to 2 enables dots[2], disables dots[1], sets currentIndex to 2 and hides
        // the dot row, since 2 is the last page.
        if (positon < 0 || positon > pages.length || currentIndex == positon) {
            return;
        }
        dots[positon].setEnabled(true);
        dots[currentIndex].setEnabled(false);
        currentIndex = positon;
        if (currentIndex == pages.length - 1) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A dot's Integer tag never equals these strings, so dot taps fall through to the else
        // branch.
        if (v.getTag().equals("enter")) {
            enterLoginActivity();
        } else if (v.getTag().equals("jump1")) {
            enterLoginActivity();
        } else if (v.getTag().equals("jump2")) {
            enterLoginActivity();
        } else {
            // setCurView can fire onPageSelected, which also calls setCurDot. Whichever of the two
            // calls runs second returns early, because currentIndex already equals position.
            int position = (Integer) v.getTag();
            setCurView(position);
            setCurDot(position);
        }
    }

    private void enterLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // The login screen is started before the flag is saved. apply writes the flag
        // asynchronously.
        SharedPreferences.Editor edit = getSharedPreferences("state", MODE_PRIVATE).edit();
        edit.putBoolean("first", true);
        edit.apply();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the same flag as enterLoginActivity, so it is stored even if the user leaves
        // without pressing a button.
        SharedPreferences.Editor edit = getSharedPreferences("state", MODE_PRIVATE).edit();
        edit.putBoolean("first", true);
        edit.apply();
    }
}
