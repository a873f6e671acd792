/*
 * Global search page: the user types a query and taps a row to open a search screen. The trimmed
 * text is passed as the "text" extra to the contacts and industry-information screens. The store
 * row opens its screen for a result, and a custom result from that screen is passed back to this
 * screen's caller with result code 2.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.utils.Utils;

public class GlobalSearchActivity extends AppCompatActivity {
	@BindView(R.id.search_iv_cancle)
	ImageView search_iv_cancle;
	@BindView(R.id.rel_search_to_store)
	RelativeLayout rel_search_to_store;
	@BindView(R.id.rel_search_to_pepole)
	RelativeLayout rel_search_to_pepole;
	@BindView(R.id.rel_search_to_alert_record)
	RelativeLayout rel_search_to_alert_record;
	@BindView(R.id.rel_search_to_event_record)
	RelativeLayout rel_search_to_event_record;
	@BindView(R.id.rel_search_to_Industry_information)
	RelativeLayout rel_search_to_Industry_information;
	@BindView(R.id.ed_global_search)
	EditText ed_global_search;
	/**
	 * One Intent is reused across clicks: setClass retargets it, and any extras put earlier stay
	 * on it.
	 */
	Intent intent = new Intent();
	private String tv_search="";//输入的搜索条件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_global_search);
		ButterKnife.bind(this);
		Utils.initTranslucentStatus(this,R.color.blue);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**重写点击方法
	 * 详情查看
	 * intent action 设置值
	 */
	@OnClick({R.id.rel_search_to_store, R.id.rel_search_to_pepole, R.id.rel_search_to_alert_record,
			R.id.rel_search_to_event_record, R.id.rel_search_to_Industry_information, R.id.search_iv_cancle})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.search_iv_cancle:
				finish();
				break;
			case R.id.rel_search_to_store:
				tv_search = ed_global_search.getText().toString().trim();
				intent.setClass(this, RealTimeSearchActivity.class);
				// Request code 4 is the code onActivityResult checks before forwarding a result.
				startActivityForResult(intent,4);
				break;
			case R.id.rel_search_to_pepole:
				tv_search=ed_global_search.getText().toString().trim();
				intent.setClass(this, ContactsActivity.class);
				intent.putExtra("text", tv_search);
				startActivity(intent);
				break;
			case R.id.rel_search_to_Industry_information:
				tv_search=ed_global_search.getText().toString().trim();
				intent.setClass(this, SearchActivity.class);
				intent.putExtra("text",tv_search );
				startActivity(intent);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK and RESULT_CANCELED are ignored and only other codes are forwarded. For
		// example, if the store screen returns code 5 with data, this screen sets result 2 with
		// that data and finishes.
		if(resultCode==RESULT_OK||resultCode==RESULT_CANCELED){
			return;
		}
		if(requestCode==4){
			setResult(2,data);
			finish();
		}
	}
}
