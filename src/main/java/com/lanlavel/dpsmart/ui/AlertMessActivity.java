/*
 * Shows the alert list and lets the user open an alert's video or forward an alert. onStart loads
 * the list from DeviceManager, and ConnectionManager pushes replace it while the activity is
 * resumed. Tapping a row posts that alarm id on a background thread, and myHandler then shows a
 * toast or starts AlertVideosActivity. A contact-picking result arriving through onActivityResult
 * triggers forward, whose outcome also reaches myHandler as a toast.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.IM.RecAlertDataCallBackListener;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyAlertMessAdapter;
import com.lanlavel.dpsmart.entity.AlertListMessBean;
import com.lanlavel.dpsmart.entity.AlertVideoData;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 报警信息页面
 */
public class AlertMessActivity extends AppCompatActivity {
	@BindView(R.id.recyclerView_alert_message)
	RecyclerView recyclerView;
	@BindView(R.id.alert_mess_iv_back)
	ImageView iv_back;
	private Toast mToast;
	private SharedPreferences sp;
	private String userId, storeId = null, token = null;
	private DeviceManager dm;
	private MyAlertMessAdapter myAlertAdapter;
	/**
	 * contactsList collects every picked contact across results, skipping ids already present.
	 */
	private List<UserBean> contactsList;
	private String ids = "";
	private ArrayList<AlertListMessBean> alertList = new ArrayList<>();
	/**
	 * forward returns without sending anything while this is null, so it must be set first.
	 */
	public String alarmDetailId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alert_mess);
		Utils.initTranslucentStatus(this, R.color.blue);
		ButterKnife.bind(this);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The field is replaced as well as the adapter's list, because the item click listener
		// indexes alertList.
		alertList = dm.getAlertmessList();
		myAlertAdapter.setList(alertList);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registered here and cleared in onPause, so pushed lists reach the adapter only while in
		// the foreground. Pushed data goes to the adapter only, and alertList is left unchanged.
		ConnectionManager.getInstance().setRecAlertDataCallBackListener(new RecAlertDataCallBackListener() {
			@Override
			public void onReceiveData(ArrayList<AlertListMessBean> data) {
				for (int i = 0; i < data.size(); i++) {
				}
				myAlertAdapter.setList(data);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		ConnectionManager.getInstance().setRecAlertDataCallBackListener(null);
	}

	private void initView() {
		// Keys missing from the "device" preferences become empty strings, not null.
		sp = getSharedPreferences("device", Context.MODE_PRIVATE);
		userId = sp.getString("userId", "");
		token = sp.getString("token", "");
		dm = DeviceManager.getInstance();
		dm.init(this, userId);
		contactsList = new ArrayList<>();
		myAlertAdapter = new MyAlertMessAdapter(this, alertList);
		recyclerView.setAdapter(myAlertAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		myAlertAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The adapter position indexes alertList, so both must hold the same rows for the
				// right alarm id to be sent.
				getStoreMess(alertList.get(position).getAlarmid(), position);
			}
		});
	}


	private void getStoreMess(String alarmid, int position) {
		// Returns early only when token and storeId are both null.
		if (token == null && storeId == null) {
			return;
		} else {
			Log.v("zk", "  alarmid = " + alarmid);
		}
		String URL = "http://server.example:8080/a/alarm/details/api/getAlarmList";
		RequestBody body = new FormBody.Builder().add("token", token).add("id", alarmid).build();
		final Request request = new Request.Builder().url(URL).post(body).build();
		// The request runs on a plain thread. Results go to myHandler, so view and toast work
		// happens on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					final String json = response.body().string();
					Gson gson = new Gson();
					Type type = ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class);
					final HomeNewBean mPovo = gson.fromJson(json, type);
					// Error code "0" means success: the data goes out as message 2 with the row
					// position in arg1. Any other code becomes message 1 with the server's text,
					// and code "217" is flagged in arg1 so the handler stays silent.
					if (mPovo.getErrcode().equals("0")) {
						Message msg = Message.obtain();
						msg.what = 2;
						msg.obj = mPovo.getData();
						msg.arg1 = position;
						myHandler.sendMessageDelayed(msg, 0);
					} else {
						String message = mPovo.getErrmsg();
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = message;
						msg.arg1 = "217".equals(mPovo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg, 0);
					}
				} catch (IOException e) {
					e.printStackTrace();
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = "加载失败";
					myHandler.sendMessageDelayed(msg, 0);
				}
			}
		}).start();
	}


	/**
	 * Message 1 shows an error toast unless arg1 is 217. Message 2 opens the video screen. Message
	 * 3 reports a successful forward.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					String errmsg = (String) msg.obj;
					if (msg.arg1 == 217) {
						return;
					}
					toast(errmsg);
					break;
				case 2:
					//获取警报视频
					try {
						int position = msg.arg1;
						AlertVideoData strPovo = (AlertVideoData) msg.obj;
						// Only the first list entry is used. A null payload or an empty list
						// throws, is caught below, and nothing opens.
						String alarmId = strPovo.getList().get(0).getId();
						Intent intent = new Intent();
						intent.setClass(AlertMessActivity.this, AlertVideosActivity.class);
						intent.putExtra("type", 1);
						intent.putExtra("alarmid", alarmId);
						intent.putExtra("forwarderId", strPovo.getList().get(0).getForwarderId());
						startActivity(intent);
					} catch (NullPointerException | IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
					break;
				case 3:
					toast("发送成功");
					break;
			}
		}
	};

	/**
	 * One Toast is reused, so a new message replaces the visible text instead of queuing.
	 */
	private void toast(String text) {
		if (mToast == null)
			mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	@OnClick({R.id.alert_mess_iv_back})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.alert_mess_iv_back:
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v("zk", "requestCode = " + requestCode);
		Log.v("zk", "resultCode = " + resultCode);
		// Only a result whose request code and result code are both 2 is handled.
		if (resultCode == 2 && requestCode == 2) {
			for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
				if (isAbsent(contactsList, ConnectionManager.getInstance().getChoiceList().get(i))) {
					contactsList.add(ConnectionManager.getInstance().getChoiceList().get(i));
				}
			}
			// ids comes from the latest picks, not from the merged contactsList.
			ids = getIds(ConnectionManager.getInstance().getChoiceList());
			Log.v("zk", "ids = " + ids);
			if (ids != null && !ids.equals("")) {
				forward(ids);
			}
		}
	}

	/**
	 * Joins with commas and no trailing separator. For example, "a", "b", "c" give "a,b,c", a
	 * single "a" gives "a", and an empty list gives "".
	 */
	private String getIds(List<UserBean> list) {
		String ids = "";
		for (int i = 0; i < list.size(); i++) {
			if (i == 0 && list.size() == 1) {
				ids = list.get(i).getId();
			} else if (i == list.size() - 1) {
				ids += list.get(i).getId();
			} else {
				ids += list.get(i).getId() + ",";
			}
		}
		return ids;
	}

	/**
	 * Returns false at the first id match. An entry with a null id returns true at once, without
	 * checking the entries after it. An empty list returns true.
	 */
	private boolean isAbsent(List<UserBean> contactsList, UserBean userBean) {
		for (int i = 0; i < contactsList.size(); i++) {
			if (contactsList.get(i).getId() == null) {
				return true;
			}
			if (contactsList.get(i).getId().equals(userBean.getId())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Success posts message 3, and server errors post message 1 as in getStoreMess. An IOException
	 * is only printed, so a network failure shows no toast.
	 */
	private void forward(String id) {
		String URL = "http://server.example:8080/a/alarm/details/api/forwardAlarmInfo";
		if (token == null) {
			return;
		}
		if (alarmDetailId == null) {
			return;
		}
		RequestBody body = new FormBody.Builder().add("token", token).add("toUserId", id)
				.add("alarmDetailId", alarmDetailId).build();
		final Request request = new Request.Builder().url(URL).post(body).build();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					final String json = response.body().string();
					Gson gson = new Gson();
					Type type = ConnectionManager.getInstance().type(HomeNewBean.class, String.class);
					final HomeNewBean mPovo = gson.fromJson(json, type);
					if (mPovo.getErrcode().equals("0")) {
						Message msg = Message.obtain();
						msg.what = 3;
						myHandler.sendMessageDelayed(msg, 0);
					} else {
						String message = mPovo.getErrmsg();
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = message;
						msg.arg1 = "217".equals(mPovo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg, 0);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}
}
