/*
 * Supplies one PassengerRankFragment page for each title in the given list and uses the titles as
 * tab labels. Each page's fragment receives its position plus one and the token passed at
 * construction.
 */
package com.lanlavel.dpsmart.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlavel.dpsmart.fragment.PassengerRankFragment;

import java.util.List;

public class PassengerRankPagerAdapter extends FragmentPagerAdapter {
    private List<String> list_Title;
    private Context context;

    public PassengerRankPagerAdapter(FragmentManager fm, Context context, List<String> list, String userToken) {
        super(fm);
        this.userToken = userToken;
        this.context = context;
        list_Title = list;
    }
    private String userToken;

    @Override
    public Fragment getItem(int position) {
        // Pages are numbered from 1, so position 0 creates the fragment with argument 1.
        return PassengerRankFragment.newInstance(position + 1, this.userToken);
    }

    @Override
    public int getCount() {
        return list_Title.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }

}
