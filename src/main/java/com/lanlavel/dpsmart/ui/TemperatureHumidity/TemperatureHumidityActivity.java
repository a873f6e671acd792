/*
 * Shows a store's safety dashboard for the store named in the launching Intent: outdoor weather,
 * per-type device and alarm counts, and a rotating ticker of individual devices. Each onResume
 * fires three POST requests. Their callbacks parse JSON with Gson and post a Message to myHandler,
 * which applies the results to the views by what code: 1 error, 2 weather, 3 counts, 4 device
 * list, 5 and 6 ticker steps. Case 4 starts a background thread that every 2000 ms sends the
 * device at index number back to the handler, which then advances and wraps number. The isPlay
 * flag and the playThread reference are shared between the main thread and that loop, and they are
 * what stop it; picking another store through the title comes back via onActivityResult, which
 * resets the views and repeats the three requests.
 */
package com.lanlavel.dpsmart.ui.TemperatureHumidity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceStoreBean;
import com.lanlavel.dpsmart.bean.HumitureBean.DeviceStoreList;
import com.lanlavel.dpsmart.bean.PassengerAnaluze;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.CircleImageView;
import com.lanlavel.dpsmart.view.DiffuseView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TemperatureHumidityActivity extends AppCompatActivity implements View.OnClickListener {


	private LinearLayout ll_title;
	private CircleImageView iv_rotat;
	private DiffuseView mDiffuseView;
	private RelativeLayout rel_smoke_device, rel_temperature_humidity_device;
	private String date;
	private String storeName, storeId, token, deviceId;
	private TextView tv_smoke_alarm_count, tv_smoke_count, tv_temperature_humidity_alarm_count, tv_temperature_humidity_count,
			tv_outdoor_weather, tv_outdoor_temperature, tv_outdoor_humidity, tv_alarm_status, tv_alarm_log, tv_alarm_device_name, bar_tv_title;
	private ImageView iv_outdoor_weather_icon, iv_alarm_status, bar_iv_back, iv_play;
	private View view;
	private Context mContext;
	private SharedPreferences sp;
	private String URL_8080 = "http://video.vendor.example:8080/file/images/weather/";
	/**
	 * The two alarm counts are rebuilt from each device-summary response. number is the ticker's
	 * index into whichever list is playing; case 4 resets it and only cases 5 and 6 advance it.
	 */
	private int smoke_alarm_count = 0, temperature_humidity_alarm_count = 0, number = 0;
	private List<DeviceStoreBean> storeBeanList;
	private List<DeviceStoreList> deviceStoreList, alarmDeviceList;
	private Calendar cal;
	/**
	 * Volatile because the play thread reads isPlay and playThread in its loop while the main
	 * thread writes them. A loop runs only while isPlay is true and it is still the thread stored
	 * in playThread.
	 */
	private volatile boolean isPlay = true;
	private volatile Thread playThread;
	/**
	 * Every click in onClick reuses this one Intent instance, so extras put by an earlier click
	 * stay on it unless a later click sets the same key.
	 */
	Intent intent = new Intent();
	private String className;
	private Toast mToast;
	private List<KeyValueInfo> viewArrayList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this);
		setContentView(R.layout.activity_temperature_humidity);
		mContext = this;
		Utils.initTranslucentStatus(this, R.color.thblue_shallow);
		// initView reads the token from these preferences, so they must be opened before it runs;
		// a missing token becomes the empty string, not null.
		sp = getSharedPreferences("device", Context.MODE_PRIVATE);
		initView();
		new ViewVisibilityManager(this);
	}

	private void getLogTagWithMethod() {
		// Stores in className the class name of the top stack frame, which is the frame of this
		// method itself.
		className = new Throwable().fillInStackTrace()
				.getStackTrace()[0]
				.getClassName()
				.trim();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again here because onPause and the navigation clicks clear it; the fresh
		// getStoreDevice response then starts a new play thread that needs it true.
		isPlay = true;
		getTodayRole(this.date);
		getDeviceStore();
		getStoreDevice();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag lets the play loop end at its next check, at most about 2000 ms later,
		// once this screen leaves the foreground.
		isPlay = false;
	}

	private void initView() {
		Intent intent1 = getIntent();
		storeName = intent1.getStringExtra("storeName");
		storeId = intent1.getStringExtra("storeId");
		token = sp.getString("token", "");
		view = findViewById(R.id.view);
		tv_smoke_alarm_count = findViewById(R.id.tv_smoke_alarm_count);
		tv_smoke_count = findViewById(R.id.tv_smoke_count);
		tv_temperature_humidity_alarm_count = findViewById(R.id.tv_temperature_humidity_alarm_count);
		tv_temperature_humidity_count = findViewById(R.id.tv_temperature_humidity_count);
		iv_outdoor_weather_icon = findViewById(R.id.iv_outdoor_weather_icon);
		tv_outdoor_weather = findViewById(R.id.tv_outdoor_weather);
		tv_outdoor_temperature = findViewById(R.id.tv_outdoor_temperature);
		tv_alarm_device_name = findViewById(R.id.tv_alarm_device_name);
		tv_outdoor_humidity = findViewById(R.id.tv_outdoor_humidity);
		rel_smoke_device = findViewById(R.id.rel_smoke_device);
		tv_alarm_status = findViewById(R.id.tv_alarm_status);
		iv_alarm_status = findViewById(R.id.iv_alarm_status);
		tv_alarm_log = findViewById(R.id.tv_alarm_log);
		bar_iv_back = findViewById(R.id.bar_iv_back);
		iv_play = findViewById(R.id.iv_play);
		ll_title = findViewById(R.id.ll_title);
		iv_rotat = findViewById(R.id.iv_rotat);
		mDiffuseView = findViewById(R.id.diffuseView);
		iv_rotat.setBorderWidth(0);
		iv_rotat.setBorderColor(getResources().getColor(R.color.yellow));
		iv_rotat.setBorderColor2(getResources().getColor(R.color.transparent));
		rel_temperature_humidity_device = findViewById(R.id.rel_temperature_humidity_device);
		bar_tv_title = findViewById(R.id.bar_tv_title);
		// storeName can be absent from the Intent, in which case the title keeps its layout text.
		if (storeName != null) {
			bar_tv_title.setText(storeName);
		}
		cal = Calendar.getInstance();
		// The pattern has a trailing space, so the value sent as the "date" parameter ends with a
		// space. It is computed once here and reused after a store change.
		date = new SimpleDateFormat("yyyy-MM-dd ").format(cal.getTime());
		rel_smoke_device.setOnClickListener(this);
		rel_temperature_humidity_device.setOnClickListener(this);
		tv_alarm_log.setOnClickListener(this);
		ll_title.setOnClickListener(this);
		iv_play.setOnClickListener(this);
		bar_iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.bar_iv_back:
				finish();
				break;
			case R.id.rel_smoke_device:
				// deviceType "1" and "2" are the same values that handler case 3 sorts into the
				// smoke row and the temperature-humidity row.
				intent.setClass(mContext, DeviceAreaActivity.class);
				intent.putExtra("deviceType", "1");
				intent.putExtra("storeId", storeId);
				intent.putExtra("storeName", storeName);
				startActivity(intent);
				isPlay = false;
				break;
			case R.id.rel_temperature_humidity_device:
				intent.setClass(mContext, DeviceAreaActivity.class);
				intent.putExtra("deviceType", "2");
				intent.putExtra("storeId", storeId);
				intent.putExtra("storeName", storeName);
				startActivity(intent);
				isPlay = false;
				break;
			case R.id.tv_alarm_log:
				intent.setClass(mContext, AlarmLogListActivity.class);
				intent.putExtra("storeId", storeId);
				// An empty deviceId is passed here, whereas the iv_play branch passes deviceId,
				// the id of the device the ticker displayed last (null before the first tick).
				intent.putExtra("deviceId", "");
				intent.putExtra("storeName", storeName);
				startActivity(intent);
				isPlay = false;
				break;
			case R.id.iv_play:
				intent.setClass(mContext, AlarmLogListActivity.class);
				intent.putExtra("deviceId", deviceId);
				intent.putExtra("storeId", storeId);
				intent.putExtra("storeName", storeName);
				startActivity(intent);
				isPlay = false;
				break;
			case R.id.ll_title:
				intent.setClass(this, AllStoreListActivity.class);
				intent.putExtra("token", token);
				// Request code 4 is matched in onActivityResult, which acts only when the result
				// code is 2 and data is non-null.
				startActivityForResult(intent, 4);
				isPlay = false;
				break;
		}
	}

	/**
	 * 获取今日客流信息数据
	 */

	private void getTodayRole(final String str) {
		Log.v("zk", "date = " + str);
		Log.v("zk", "storeId = " + storeId);
		// Nothing is requested when token or storeId is null; storeId comes from the launching
		// Intent or from a picked store.
		if (token != null && storeId != null) {
			HttpUtils.with(this)
					.url("http://video.vendor.example:8080/a/passenger/report/api/passenger_analyze")
					.param("token", token)
					.param("storeId", storeId)
					.param("type", "date")
					.param("date", str)
					.post(new HttpCallback() {
						@Override
						public void onSuccess(String response) {
							ParameterizedType actType = ConnectionManager.getInstance().type(
									HomeNewBean.class, PassengerAnaluze.class);
							Gson gson = new Gson();
							HomeNewBean homeNewBean = gson.fromJson(response, actType);
							String result = homeNewBean.getErrcode();
							// Every request in this class treats errcode "0" as success. Other
							// codes go to handler case 1, with arg1 set to 217 only for errcode
							// "217", which suppresses the toast.
							if (result.equals("0")) {
								Message msg = Message.obtain();
								msg.what = 2;
								msg.obj = homeNewBean.getData();
								myHandler.sendMessageDelayed(msg, 0);
							} else {
								String errmsg = homeNewBean.getErrmsg();
								Message msg = Message.obtain();
								msg.what = 1;
								msg.obj = errmsg;
								msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
								myHandler.sendMessageDelayed(msg, 0);
							}
						}

						@Override
						public void onFailure(Exception e) {
							myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
						}
					});
		}
	}

	private Handler myHandler = new Handler() {
		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					String errmsg1 = (String) msg.obj;
					// For arg1 217 nothing is shown; any other error text, including the network
					// failure message, is toasted.
					if (msg.arg1 == 217) {

					} else {
						toast(errmsg1);
					}
					break;
				//获取今日客流信息数据
				case 2:
					PassengerAnaluze passengerAnaluze = (PassengerAnaluze) msg.obj;
					// Both bounds must be present. The labels are stripped and the values joined,
					// e.g. low "低温5" and high "高温12" give "5～12".
					if (passengerAnaluze.getLowTemperature() != null && passengerAnaluze.getHighTemperature() != null) {
						tv_outdoor_temperature.setText(passengerAnaluze.getLowTemperature().replace("低温", "") + "～" + passengerAnaluze.getHighTemperature().replace("高温", ""));
					}
					if (passengerAnaluze.getWeather() != null) {
						tv_outdoor_weather.setText(passengerAnaluze.getWeather());
						// The weather text itself is used as the icon file name, so the image
						// loaded is URL_8080 followed by that text and ".png".
						Glide.with(mContext).load(URL_8080 + passengerAnaluze.getWeather() + ".png").into(iv_outdoor_weather_icon);
					}
					break;
				//根据storeId获取所有设备数据
				case 3:
					storeBeanList = (List<DeviceStoreBean>) msg.obj;
					int count;
					// return, not break, so a null data list leaves the counters, rows and
					// animations as they were.
					if (storeBeanList == null) {
						return;
					}
					smoke_alarm_count = 0;
					temperature_humidity_alarm_count = 0;
					// A bean with deviceType "1" fills the smoke row and "2" the
					// temperature-humidity row; if several beans share a type, the last one's
					// numbers remain, and other types are ignored.
					for (int i = 0; i < storeBeanList.size(); i++) {
						DeviceStoreBean deviceStore = storeBeanList.get(i);
						if (deviceStore.getDeviceType() != null && deviceStore.getDeviceType().equals("1")) {
							smoke_alarm_count = deviceStore.getAlarmCount();
							if (smoke_alarm_count == 0) {
								tv_smoke_alarm_count.setTextColor(mContext.getResources().getColor(R.color.fonter_color));
							} else {
								tv_smoke_alarm_count.setTextColor(mContext.getResources().getColor(R.color.colorFleshRed));
							}
							count = deviceStore.getCount();
							tv_smoke_alarm_count.setText(smoke_alarm_count + "");
							tv_smoke_count.setText("/" + count);
						} else if (deviceStore.getDeviceType() != null && deviceStore.getDeviceType().equals("2")) {
							temperature_humidity_alarm_count = deviceStore.getAlarmCount();
							if (temperature_humidity_alarm_count == 0) {
								tv_temperature_humidity_alarm_count.setTextColor(mContext.getResources().getColor(R.color.fonter_color));
							} else {
								tv_temperature_humidity_alarm_count.setTextColor(mContext.getResources().getColor(R.color.colorFleshRed));
							}
							tv_temperature_humidity_alarm_count.setText(temperature_humidity_alarm_count + "");
							tv_temperature_humidity_count.setText("/" + deviceStore.getCount());
						}

					}
					// Any nonzero alarm count switches to the alert look: status "异常", rotation
					// speed 5 and the diffuse animation started. Zero in both gives "正常", speed 10
					// and the animation stopped, and rotation is started in both cases.
					if (smoke_alarm_count == 0 && temperature_humidity_alarm_count == 0) {
						tv_alarm_status.setText("正常");
						iv_rotat.setSpeed(10);
						mDiffuseView.stop();
					} else {
						tv_alarm_status.setText("异常");
						iv_rotat.setSpeed(5);
						mDiffuseView.start();
					}
					iv_rotat.roatateStart();
					break;
				//根据storeId查询播放状态门店下所有设备;
				case 4:
					try {
						number = 0;
						// number is reset and the alarm list rebuilt before the new thread starts,
						// so the ticker begins at index 0 of the new data. Starting a thread
						// replaces playThread, which makes any earlier loop exit at its next
						// check.
						alarmDeviceList = new ArrayList<>();
						deviceStoreList = (List<DeviceStoreList>) msg.obj;
						if (deviceStoreList == null || deviceStoreList.size() == 0) {
							return;
						}
						// Only devices with status "1" join alarmDeviceList; e.g. statuses 0, 1, 1
						// give a two-device alarm ticker, and the full list is cycled only when
						// none has status "1".
						for (int i = 0; i < deviceStoreList.size(); i++) {
							DeviceStoreList deviceInfo = deviceStoreList.get(i);
							if (deviceInfo.getStatus().equals("1")) {
								alarmDeviceList.add(deviceStoreList.get(i));
							}
						}
						if (alarmDeviceList.size() != 0) {
							playAlarmDeviceStoreList();
						} else {
							playDeviceStoreList();
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
					break;
				//播放正常
				case 5:
					try {
						DeviceStoreList normalDevice = (DeviceStoreList) msg.obj;
						deviceId = normalDevice.getId();
						// Only status "0" changes the icon here, to the gray icon for deviceType
						// "1" or "2"; the name is set for every device shown.
						if (normalDevice.getStatus().equals("0") && normalDevice.getDeviceType().equals("1")) {
							iv_alarm_status.setImageResource(R.mipmap.device_store_gary_icon);
						} else if (normalDevice.getStatus().equals("0") && normalDevice.getDeviceType().equals("2")) {
							iv_alarm_status.setImageResource(R.mipmap.temperature_humidity_gray_icon);
						}
						tv_alarm_device_name.setText(normalDevice.getDeviceName());
						// Wraps against the full list: with 3 devices number goes 0, 1, 2, then 3
						// resets to 0, so the thread's next get reads index 0.
						number++;
						if (number >= deviceStoreList.size()) {
							number = 0;
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
					break;
				//播放异常
				case 6:
					try {
						DeviceStoreList alarmDeviceStoreList = (DeviceStoreList) msg.obj;
						deviceId = alarmDeviceStoreList.getId();
						if (alarmDeviceStoreList.getStatus().equals("1") && alarmDeviceStoreList.getDeviceType().equals("1")) {
							iv_alarm_status.setImageResource(R.mipmap.device_store_red_icon);
						} else if (alarmDeviceStoreList.getStatus().equals("1") && alarmDeviceStoreList.getDeviceType().equals("2")) {
							iv_alarm_status.setImageResource(R.mipmap.temperature_humidity_red_icon);
						}
						tv_alarm_device_name.setText(alarmDeviceStoreList.getDeviceName());
						number++;
						// Same wrap as case 5, but bounded by alarmDeviceList, the list the alarm
						// thread reads.
						if (number >= alarmDeviceList.size()) {
							number = 0;
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
					break;
			}
		}
	};

	/*每个门店下所有设备*/
	private void getDeviceStore() {
		if (token != null && storeId != null) {
			HttpUtils.with(this)
					.url("http://video.vendor.example:8080/a/alarm/alarmDevice/api/getDeviceStore")
					.param("token", token)
					.param("storeId", storeId)
					.post(new HttpCallback() {
						@Override
						public void onSuccess(String response) {
							Gson gson = new Gson();
							ParameterizedType type = ConnectionManager.getInstance().type(List.class, DeviceStoreBean.class);
							// The response is read as a HomeNewBean whose data is a
							// List<DeviceStoreBean>, built as nested parameterized types through
							// ConnectionManager, so handler case 3 can cast msg.obj to that list.
							HomeNewBean homeNewBean = gson.fromJson(response, ConnectionManager.getInstance().type(HomeNewBean.class, type));
							Message message = Message.obtain();
							if (homeNewBean.getErrcode().equals("0")) {
								message.what = 3;
								message.obj = homeNewBean.getData();
							} else {
								message.what = 1;
								message.obj = homeNewBean.getErrmsg();
								message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
							}
							myHandler.sendMessage(message);
						}

						@Override
						public void onFailure(Exception e) {
							myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
						}
					});
		}
	}

	/*根据storeId获取所有设备数据*/
	private void getStoreDevice() {
		if (token != null && storeId != null) {
			HttpUtils.with(this)
					.url("http://video.vendor.example:8080/a/alarm/alarmDevice/api/getStoreDevice")
					.param("token", token)
					.param("storeId", storeId)
					.post(new HttpCallback() {
						@Override
						public void onSuccess(String response) {
							Gson gson = new Gson();
							ParameterizedType type = ConnectionManager.getInstance().type(List.class, DeviceStoreList.class);
							// Same envelope as getDeviceStore, but the data is a
							// List<DeviceStoreList>, which handler case 4 consumes.
							HomeNewBean homeNewBean = gson.fromJson(response, ConnectionManager.getInstance().type(HomeNewBean.class, type));

							Message message = Message.obtain();
							if (homeNewBean.getErrcode().equals("0")) {
								message.what = 4;
								message.obj = homeNewBean.getData();
							} else {
								message.what = 1;
								message.obj = homeNewBean.getErrmsg();
								message.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
							}
							myHandler.sendMessage(message);
						}

						@Override
						public void onFailure(Exception e) {
							myHandler.obtainMessage(1, "网络请求失败").sendToTarget();
						}
					});
		}
	}


	/*播放正常列表*/
	private void playDeviceStoreList() {
		// Runs until isPlay becomes false or a newer thread is stored in playThread. Each pass
		// posts the entry at number as a what 5 message and sleeps 2000 ms, while the handler
		// advances number on the main thread.
		playThread = new Thread() {
			@Override
			public void run() {
				while (isPlay && playThread == this) {
					try {
						DeviceStoreList deviceStoreList1 = deviceStoreList.get(number);
						Message message1 = Message.obtain();
						message1.what = 5;
						message1.obj = deviceStoreList1;
						myHandler.sendMessageDelayed(message1, 0);
						sleep(2000);
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
		};
		playThread.start();
	}

	private void playAlarmDeviceStoreList() {
		// Same loop as playDeviceStoreList, but it reads alarmDeviceList and posts what 6, so the
		// handler shows the red icons.
		playThread = new Thread() {
			@Override
			public void run() {
				while (isPlay && playThread == this) {
					try {
						DeviceStoreList alarmDeviceStoreList = alarmDeviceList.get(number);
						Message message = Message.obtain();
						message.what = 6;
						message.obj = alarmDeviceStoreList;
						myHandler.sendMessageDelayed(message, 0);
						sleep(2000);
					} catch (NullPointerException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
				}
			}
		};
		playThread.start();
	}

	private void toast(String myToast) {
		// A single Toast is kept and its text replaced, so quick successive errors update one
		// toast rather than queueing several.
		if (mToast == null) {
			mToast = Toast.makeText(this, myToast, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(myToast);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(this);
		iv_rotat.roatatePause();
		// Clearing isPlay here ends any play loop still running after the activity is destroyed.
		isPlay = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.v("zk", "resultCode = " + resultCode);
		// Only result code 2 for request 4 with data is handled; any other result keeps the
		// current store.
		switch (resultCode) {
			case 2:
				if (requestCode == 4) {
					if (data != null) {
						storeId = data.getStringExtra("storeId");
						storeName = data.getStringExtra("storeName");
						// The views are reset to the zero, "正常" state first, so the previous
						// store's numbers do not show while the three requests for the new store
						// are pending.
						bar_tv_title.setText(storeName);
						iv_rotat.setSpeed(10);
						mDiffuseView.stop();
						tv_alarm_status.setText("正常");
						iv_alarm_status.setImageResource(R.mipmap.device_store_gary_icon);
						tv_alarm_device_name.setText("");
						tv_smoke_alarm_count.setText("0");
						tv_smoke_count.setText("/0");
						tv_temperature_humidity_alarm_count.setText("0");
						tv_temperature_humidity_count.setText("/0");
						tv_smoke_alarm_count.setTextColor(mContext.getResources().getColor(R.color.fonter_color));
						tv_temperature_humidity_alarm_count.setTextColor(mContext.getResources().getColor(R.color.fonter_color));
						// Set before the requests so that the play thread started by the
						// getStoreDevice response keeps looping.
						isPlay = true;
						getTodayRole(date);
						getDeviceStore();
						getStoreDevice();
					}
				}
				break;
		}
	}
}
