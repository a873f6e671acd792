/*
 * Home page settings screen. It loads the current user's home power entries from DeviceManager
 * into a list of switches and records each toggle in that list. On save, it writes the list back
 * and stores it for the user before closing. Back closes the screen without calling the save
 * methods.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.HomePageSettingAdapter;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页设置界面
 */

public class HomePageSettingActivity extends AppCompatActivity {

	@BindView(R.id.home_page_setting_iv_back)
	ImageView iv_back;
	@BindView(R.id.check_rv)
	RecyclerView check_rv;
	@BindView(R.id.btn_keep)
	Button btn_keep;

	private Context mContext;
	private HomePageSettingAdapter adapter;
	private DeviceManager dm;

	/**
	 * Replaced in initView by the list from DeviceManager; the adapter and the toggle callback
	 * both work on that same list.
	 */
	private List<Power> power = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page_setting);
		ButterKnife.bind(this);
		Utils.initTranslucentStatus(this,R.color.blue);
		mContext = this;
		initView();
	}

	/**
	 * 1 通过单例模式获取power
	 * 2 绑定power与RecyclerView
	 */
	private void initView() {
		dm = DeviceManager.getInstance();
		// DeviceManager is set up for the current user id before getHomePower is read.
		dm.init(mContext, ConnectionManager.getInstance().getUserId());
		power = dm.getHomePower();
		adapter = new HomePageSettingAdapter(mContext, power, onCheckChangeClass);
		check_rv.setLayoutManager(new LinearLayoutManager(mContext));
		check_rv.setAdapter(adapter);
	}

	// 重写OnCheckChangeClass方法
	HomePageSettingAdapter.OnCheckChangeClass onCheckChangeClass = new HomePageSettingAdapter.OnCheckChangeClass() {
		@Override
		public void onCheckedChanged(View v, int position, boolean ischeck) {
			// position indexes power, so the adapter's rows must stay in the same order as this
			// list.
			power.get(position).setSwitch(ischeck);
		}
	};

	/**
	 * 1 保存数据
	 * 2 关闭当前页面
	 */
	@OnClick({R.id.btn_keep, R.id.home_page_setting_iv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_keep:
				// The toggled list is handed to DeviceManager, then saved for the same user id
				// used in initView, and the screen closes only after both calls.
				dm.setHomePower(power);
				dm.saveDeviceData(ConnectionManager.getInstance().getUserId());
				finish();
				break;
			case R.id.home_page_setting_iv_back:
				finish();
				break;
		}
	}
}
