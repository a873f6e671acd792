/*
 * Supplies a ViewPager with one PhotoFragment per album entry, each built from that entry's URL,
 * and the page count equals the list size.
 */
package com.lanlavel.dpsmart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.fragment.PhotoFragment;

import java.util.ArrayList;

public class AlbumPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> mFragmentList;

	private final ArrayList<SelectUserAlbumListBean> urlList;
	private int number;
	private FragmentManager mFragmentManager;
	private String storeName;
	private String storeId;

	public AlbumPagerAdapter(FragmentManager fm, ArrayList<SelectUserAlbumListBean> urlList, int number, String storeId,String storeName) {
		super(fm);
		this.mFragmentManager = fm;
		this.urlList = urlList;
		this.number = number;
		this.storeId = storeId;

		this.storeName = storeName;
	}


	@Override
	public Fragment getItem(int position) {
		// When number is positive, the first getItem call builds the page at index number instead
		// of the requested position, then sets number to -1 so later calls use their own position.
		// For example, number 3 makes that first call return entry 3.
		if (number > 0) {
			position = number;
			number = -1;
		}
		return PhotoFragment.newInstance(urlList.get(position).getUrl());
	}

	@Override
	public int getCount() {
		return urlList.size();
	}

}
