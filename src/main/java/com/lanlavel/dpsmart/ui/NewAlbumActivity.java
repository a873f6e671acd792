/*
 * Shows a two-tab album screen in which a TabLayout follows a ViewPager of AlbumFragment pages.
 * onCreate binds the views, then initView reads token and userId from the "device" preferences and
 * fills the titles and partition numbers before initHandle attaches the adapter. The adapter reads
 * those fields directly each time it is asked, so they must be set before setAdapter runs. Each
 * page passes its partition number, token and userId to AlbumFragment.newInstance.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.AlbumFragment;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;

public class NewAlbumActivity extends AppCompatActivity {

    @BindView(R.id.handle_tab_top_handler)
    TabLayout handle_tab_top_handler;
    @BindView(R.id.handle_vp_content_handler)
    ViewPager handle_vp_content_handler;
    private Context mContext;
    private SharedPreferences sp;
    private String token;
    private String userId;
    /**
     * Indexed by page position alongside list, so it needs at least as many entries as list; with
     * two of each, position 1 gives the second title and partition 2.
     */
    private String[] tabTitles;

    //存放分区编号的集合
    private ArrayList<Integer> list = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_album);
        ButterKnife.bind(this);

        //设置沉浸式
        Utils.initTranslucentStatus(this, R.color.blue);

        //初始化上下文对象
        mContext = this;

        //获取SharedPreferences对象
        sp = getSharedPreferences("device", Context.MODE_PRIVATE);

        //初始化布局
        initView();
    }

    private void initView() {
        /**获取token*/
        token = sp.getString("token", "");

        /**获取userId*/
        userId = sp.getString("userId", "");

        /**初始化顶部标题数组*/
        tabTitles = new String[]{"图片中心", "视频中心"};

        //把分区编号分别添加到list集合中
        list.add(1);
        // Partition numbers start at 1 while page positions start at 0, so getItem(0) loads
        // partition 1.
        list.add(2);


        //调用顶部的初始化方法
        initHandle();
    }

    private void initHandle() {
        AlbumPageAdapter adapter = new AlbumPageAdapter(getSupportFragmentManager());
        handle_vp_content_handler.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the adapter's page count and
        // getPageTitle labels.
        handle_tab_top_handler.setupWithViewPager(handle_vp_content_handler);
    }

    //适配器
    public class AlbumPageAdapter extends FragmentPagerAdapter {
        public AlbumPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return AlbumFragment.newInstance(list.get(position), token, userId);
        }

        @Override
        public int getCount() {
            // The page count comes from list, not tabTitles.
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
