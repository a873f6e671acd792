/*
 * Shows a shop evaluation report screen: a tab strip over a pager of three evaluation pages, plus
 * a back button. onCreate sets the layout, binds the views with ButterKnife, tints the status bar
 * and opens the "device" preferences. initView then reads token and role from those preferences
 * and the type extra from the intent. initHandle builds the PageAdapter from these values and
 * links the pager to its tabs. Only the handling panel is made visible; the creating panel is
 * hidden.
 */
package com.lanlavel.dpsmart.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PageAdapter;
import com.lanlavel.dpsmart.utils.Utils;

public class ShopReportActivity extends AppCompatActivity {

    @BindView(R.id.handle_tab_top) TabLayout handle_tab_top;
    @BindView(R.id.handle_vp_content) ViewPager handle_vp_content;
    @BindView(R.id.create_tab_top) TabLayout create_tab_top;
    @BindView(R.id.create_vp_content) ViewPager create_vp_content;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.rel_create) RelativeLayout rel_create;
    @BindView(R.id.rel_handler) RelativeLayout rel_handler;

    private boolean isHandler = true;
    private String[] tabTitles;

    private SharedPreferences sp;
    private String token;
    private String role;
    private PageAdapter adapter;

    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_report);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.passengerflow);
        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();
    }

    private void initView() {
        // Missing keys yield empty strings, which are passed to PageAdapter unchanged.
        token = sp.getString("token", "");
        role = sp.getString("role", "");

        Log.v("zk", "ShopReportActivity role = " + role);
        // Null when the launching intent carries no type extra; initHandle checks for that before
        // comparing.
        type = getIntent().getStringExtra("type");

        tabTitles= new String[]{"门店考评", "店务考评","执行考评"};

        initHandle();
    }

    private void initHandle() {
        isHandler = true;
        rel_handler.setVisibility(View.VISIBLE);
        rel_create.setVisibility(View.GONE);
        // The page count comes from tabTitles, so the pager has as many pages as there are titles.
        adapter=new PageAdapter(getSupportFragmentManager(), this, tabTitles, null, tabTitles.length, 6, token, role);
        handle_vp_content.setAdapter(adapter);

        // Only the exact value my changes the starting page; any other or absent type keeps the
        // first page.
        if (type != null && type.equals("my")) {
            handle_vp_content.setCurrentItem(3);
        }

        // Called after setAdapter so the tab layout builds one tab per adapter page and follows
        // page swipes.
        handle_tab_top.setupWithViewPager(handle_vp_content);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicke(View v) {
        // Only the back button is routed here, and it closes the activity.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
