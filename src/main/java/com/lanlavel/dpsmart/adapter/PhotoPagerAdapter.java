/*
 * Feeds a ViewPager one PhotoFragment per URL in the list, with the page count equal to the list
 * size. A start index above zero given to the constructor replaces the position of the first
 * getItem call only. After that, number is -1 and positions are used as given.
 */
package com.lanlavel.dpsmart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlavel.dpsmart.fragment.PhotoFragment;

import java.util.ArrayList;

public class PhotoPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> urlList;
    private int number;

    public PhotoPagerAdapter(FragmentManager fragmentManager,ArrayList<String> urlList,int number) {
        super(fragmentManager);
        this.urlList = urlList;
        this.number=number;
    }

    @Override
    public Fragment getItem(int position) {
        // A start index of 0 or below never triggers the swap.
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
