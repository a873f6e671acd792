/*
 * Feeds a ViewPager one PhotoFragment per URL, with the page count equal to the list size. The
 * list can be replaced later through setUrlList. A start index above zero given to the constructor
 * replaces the position of the first getItem call only.
 */
package com.lanlavel.dpsmart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlavel.dpsmart.fragment.PhotoFragment;

import java.util.ArrayList;

public class PhotoPagerChoiceAdapter extends FragmentPagerAdapter {
    private  ArrayList<String> urlList;
    private int number;

    public PhotoPagerChoiceAdapter(FragmentManager fragmentManager, ArrayList<String> urlList, int number) {
        super(fragmentManager);
        this.urlList = urlList;
        this.number=number;
    }

    /**
     * Replaces the list and asks the pager to recount. FragmentPagerAdapter calls getItem only for
     * pages it has not created yet.
     */
    public void setUrlList(ArrayList<String> urlList){
        this.urlList=urlList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Consumed once; number becomes -1 so later calls use their own position.
        if (number>0){
            position=number;
            number=-1;
        }
        return PhotoFragment.newInstance(urlList.get(position));
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

}
