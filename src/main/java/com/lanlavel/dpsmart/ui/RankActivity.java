/*
 * Shows rankings in three tabs, each holding a RankFragment created for its tab index, plus a back
 * button that closes the screen. The layout id and status-bar colour reach BaseActivity through
 * getLayoutId and getTranslucentColor. initView binds the views, fills the tab titles and connects
 * the pager to the tab strip.
 */
package com.lanlavel.dpsmart.ui;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.RankFragment;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity {

    private RankPageAdapter adapter;
    private List<String> titleList;

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void initView() {
        // Binding comes first because the lines below use viewPager and tablayout.
        ButterKnife.bind(this);
        titleList = new ArrayList<>();
        titleList.add("客流人数");
        titleList.add("报警数量");
        titleList.add("门店得分");
        adapter = new RankPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 covers every other page, so all three tab fragments stay alive once created
        // and are not rebuilt when the user swipes.
        viewPager.setOffscreenPageLimit(3);
        // Tabs are created from the adapter's page titles, so titleList must be filled before this
        // call.
        tablayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    public class RankPageAdapter extends FragmentPagerAdapter {

        public RankPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // position is the tab index 0, 1 or 2, in the same order as titleList.
            return RankFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // The page count follows titleList, so adding a title adds a page.
            return titleList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected int getTranslucentColor() {
        return R.color.white;
    }
}
