/*
 * Shows the patrol records of one store in a tabbed pager. onCreate binds the views, then initView
 * reads the store id and name from the launching intent and the token and user id from the
 * "device" preferences. initHandle then builds the pager. Only the handled section is set up, and
 * the create section stays hidden.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PageAdapter;
import com.lanlavel.dpsmart.utils.Utils;

public class PatrolRecordActivity extends AppCompatActivity {

    private SharedPreferences sp;
    /**
     * 门店ID
     */
    private String storeId;
    /**
     * 门店名称
     */
    private String storeName;

    private String userId;
    private String token;

    @BindView(R.id.handle_tab_top)
    TabLayout handle_tab_top;
    @BindView(R.id.handle_vp_content)
    ViewPager handle_vp_content;

    /**
     * 新建记录
     */
    @BindView(R.id.create_tab_top)
    TabLayout create_tab_top;
    @BindView(R.id.create_vp_content)
    ViewPager create_vp_content;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rel_create)
    LinearLayout rel_create;
    @BindView(R.id.rel_handler)
    LinearLayout rel_handler;


    private String[] tabTitles;// 页卡内容

    private PageAdapter adapter;

    private boolean isHandler = true;//是否是已处理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_record);
        ButterKnife.bind(this);

        Utils.initTranslucentStatus(this,R.color.blue);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        // Uses the same "device" preferences file that holds the saved token. Values are read with
        // empty-string defaults, so missing ones reach PageAdapter as "" rather than null.
        sp = getSharedPreferences("device", MODE_PRIVATE);

        // Holds a single title, so the pager is given one page.
        tabTitles = new String[]{"已完成"};

        token = sp.getString("token", "");
        userId = sp.getString("userId","");

        initHandle();
    }

    /**
     * 显示已处理记录页
     */
    private void initHandle() {

        // Shows the handled section and hides the create section; only the handle tab bar and
        // pager receive an adapter.
        isHandler = true;
        rel_handler.setVisibility(View.VISIBLE);
        rel_create.setVisibility(View.GONE);

        // PageAdapter gets the token, storeId and userId read in initView, which is why initView
        // reads them before calling initHandle.
        adapter = new PageAdapter(getSupportFragmentManager(), this, tabTitles,
                null, tabTitles.length,1,token,storeId,userId);
        handle_vp_content.setAdapter(adapter);

        // Links the tab bar to the pager so that its tabs come from the adapter's page titles and
        // follow page changes.
        handle_tab_top.setupWithViewPager(handle_vp_content);
        handle_vp_content.setCurrentItem(1);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicke(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
