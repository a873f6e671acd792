/*
 * Supplies fragments and tab titles for a ViewPager, choosing the fragment class from the numbers
 * code passed to the constructor. The four constructors fill different subsets of token, role,
 * userId, storeId and storeName. Fields a constructor leaves unset stay null and are passed as
 * null to any fragment that takes them. Each page receives its 1-based page number and the shared
 * SwipeRefreshLayout. Page count and titles come from pageCount and tabTitles, so tabTitles needs
 * at least pageCount entries.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ViewGroup;

import com.lanlavel.dpsmart.fragment.AgentListCreateFragment;
import com.lanlavel.dpsmart.fragment.AgentListFragment;
import com.lanlavel.dpsmart.fragment.AlbumFragment;
import com.lanlavel.dpsmart.fragment.ConfigureFragment;
import com.lanlavel.dpsmart.fragment.PageFragment;
import com.lanlavel.dpsmart.fragment.PageFragment2;
import com.lanlavel.dpsmart.fragment.PatrolRecordFragment;
import com.lanlavel.dpsmart.fragment.ShopReportFragment;
import com.lanlavel.dpsmart.fragment.SpotCheckFragment;

public class PageAdapter extends FragmentPagerAdapter {
    private String[] tabTitles;
    /**
     * Every constructor overwrites this default of 3.
     */
    private int pageCount = 3;
    private Context context;
    private SwipeRefreshLayout srl;
    private int numbers;
    private String token;
    private String role;
    private String userId;
    private String storeId;
    private String videoPlatform;
    private String storeName;

    public PageAdapter(FragmentManager fm, Context context, String[] tabTitles, SwipeRefreshLayout srl, int pageCount, int numbers,String videoPlatform) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
        this.pageCount = pageCount;
        this.srl = srl;
        this.numbers = numbers;
        this.videoPlatform=videoPlatform;
    }

    /**
     * userId is assigned the role argument here, so fragments that take userId receive the role
     * value.
     */
    public PageAdapter(FragmentManager fm, Context context, String[] tabTitles, SwipeRefreshLayout srl, int pageCount, int numbers, String token, String role) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
        this.pageCount = pageCount;
        this.srl = srl;
        this.token = token;
        this.role = role;
        userId = role;
        this.numbers = numbers;
    }

    public PageAdapter(FragmentManager fm, Context context, String[] tabTitles, SwipeRefreshLayout srl, int pageCount, int numbers, String token, String role, String userId) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
        this.pageCount = pageCount;
        this.srl = srl;
        this.numbers = numbers;
        this.token = token;
        this.role = role;
        this.userId = userId;
    }

    /**
     * As in the eight-argument constructor, userId is copied from role; storeId and storeName are
     * the only fields this one adds.
     */
    public PageAdapter(FragmentManager fm, Context context, String[] tabTitles, SwipeRefreshLayout srl, int pageCount, int numbers, String token, String role, String storeId, String storeName) {
        super(fm);
        this.tabTitles = tabTitles;
        this.context = context;
        this.pageCount = pageCount;
        this.srl = srl;
        this.token = token;
        this.role = role;
        userId = role;
        this.numbers = numbers;
        this.storeId = storeId;
        this.storeName = storeName;
    }

    @Override
    public Fragment getItem(int position) {
        PageFragment pf;
        PageFragment2 pf2;
        PatrolRecordFragment patrolRecord;
        AgentListFragment agentList;
        AgentListCreateFragment agentListCreate;
        SpotCheckFragment spotCheck;
        ConfigureFragment configure;
        ShopReportFragment shopReport;
        AlbumFragment album;

        Log.v("zk", "position = " + position);
        if (numbers == 3) {
            pf = PageFragment.newInstance(position + 1);
            pf.setSwipeRefreshLayout(srl);
            return pf;
        } else if (numbers == 2) {
            pf2 = PageFragment2.newInstance(position + 1);
            pf2.setSwipeRefreshLayout(srl);
            return pf2;
        } else if (numbers == 1) {
            patrolRecord = PatrolRecordFragment.newInstance(position + 1, token, role, userId);
            patrolRecord.setSwipeRefreshLayout(srl);
            return patrolRecord;
        } else if (numbers == 11) {
            patrolRecord = PatrolRecordFragment.newInstance(position + 1, token, role, userId);
            patrolRecord.setSwipeRefreshLayout(srl);
            return patrolRecord;
        } else if (numbers == 4) {
            agentList = AgentListFragment.newInstance(position + 1);
            agentList.setSwipeRefreshLayout(srl);
            return agentList;
        } else if (numbers == 44) {
            agentListCreate = AgentListCreateFragment.newInstance(position + 1, token, userId);
            agentListCreate.setSwipeRefreshLayout(srl);
            return agentListCreate;
        } else if (numbers == 5) {
            spotCheck = SpotCheckFragment.newInstance(position + 1, token, userId, storeId);
            spotCheck.setSwipeRefreshLayout(srl);
            return spotCheck;
        } else if (numbers == 55) {
            configure = ConfigureFragment.newInstance(position + 1, token, userId, storeId);
            configure.setSwipeRefreshLayout(srl);
            return configure;
        } else if (numbers == 6) {
            shopReport = ShopReportFragment.newInstance(position + 1, token, role);
            shopReport.setSwipeRefreshLayout(srl);
            return shopReport;
        } else if (numbers == 7) {
            album = AlbumFragment.newInstance(position + 1, token, role);
            album.setSwipeRefreshLayout(srl);
            return album;
        } else {
            pf = PageFragment.newInstance(position + 1);
            pf.setSwipeRefreshLayout(srl);
            return pf;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // FragmentPagerAdapter detaches the fragment here rather than removing it, so the same
        // instance is reattached when the page comes back.
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException when tabTitles is shorter than position + 1.
        return tabTitles[position];
    }
}
