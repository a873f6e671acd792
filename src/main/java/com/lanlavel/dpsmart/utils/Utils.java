/*
 * Static helpers for the app: yyyy-MM-dd date strings, mm:ss durations, URL query building,
 * generic type lookup by reflection, toasts, distance text and status bar styling, plus a
 * dispatcher that turns a function key into a screen launch. For the passenger-list key the
 * dispatcher starts an HTTP request instead of a screen. It first saves the store id and
 * application context in static fields. The request callback then sends the parsed list to
 * myHandler, which reads those fields to open either a single-device video screen or a list
 * screen.
 */
package com.lanlavel.dpsmart.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.DiagramDate;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AgentListActivity;
import com.lanlavel.dpsmart.ui.AlarmReportActivity;
import com.lanlavel.dpsmart.ui.CreateEventActivity;
import com.lanlavel.dpsmart.ui.DiagramListActivity;
import com.lanlavel.dpsmart.ui.DiagramVideosActivity;
import com.lanlavel.dpsmart.ui.HandleVideoActivity;
import com.lanlavel.dpsmart.ui.LongPatrolsActivity;
import com.lanlavel.dpsmart.ui.NobodyReceiver.NBReceiveActivity;
import com.lanlavel.dpsmart.ui.PassengerFlowActivity;
import com.lanlavel.dpsmart.ui.PatrolLongListActivity;
import com.lanlavel.dpsmart.ui.PatrolRandomsActivity;
import com.lanlavel.dpsmart.ui.PatrolRecordActivity;
import com.lanlavel.dpsmart.ui.PatrolSceneActivity;
import com.lanlavel.dpsmart.ui.RankActivity;
import com.lanlavel.dpsmart.ui.ShopReportActivity;
import com.lanlavel.dpsmart.ui.SpotCheckActivity;
import com.lanlavel.dpsmart.ui.TemperatureHumidity.TemperatureHumidityActivity;
import com.lanlavel.dpsmart.ui.VRListActivity;
import com.lanlavel.dpsmart.ui.VisitorActivity;
import com.lanlavel.dpsmart.ui.inspection.InspectionActivity;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Utils {
	/**
	 * Selectors for addDate's addtype; the switch matches them exactly, so a combined value such
	 * as YEAR | MONTH hits default and leaves the date unchanged.
	 */
	public static final int YEAR = 0x1;
	public static final int MONTH = 0x10;
	public static final int DAY = 0x100;

	/**
	 * Values for Message.what that getDiagramMess sends to myHandler.
	 */
	private static final int CHECK_DATA_TOKEN_FAILED = 1;
	private static final int CHECK_DATA_TOKEN_SUCCESS = 3;

	/**
	 * Written by getDiagramMess before each request and read later by myHandler; a second request
	 * overwrites them, possibly before the first response is handled.
	 */
	public static String mStoreId;
	public static Context context;

	/**
	 * 取的当前系统日期
	 *
	 * @return yyyy-MM-dd
	 */
	public static String getTodayString() {
		// A new formatter on each call means no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	/**
	 * 判断dt1是否晚于dt2
	 */
	public static boolean compareDate(String dt1, String dt2) {
		// Stays false when the dates are equal, when dt1 is earlier, or when either string fails
		// to parse; only compareTo returning a positive value makes it true.
		boolean dtr = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d1 = df.parse(dt1);
			Date d2 = df.parse(dt2);
			int rt = d1.compareTo(d2);
			if (rt > 0) {
				dtr = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dtr;
	}

	/**
	 * 对日期增加若干天，月，年
	 */
	public static String addDate(String date, int addino, int addtype) {
		// A negative addino subtracts. Calendar keeps the result valid, so adding one month to the
		// last day of a long month ends on the last day of a shorter one. An unparseable date
		// returns null; an unknown addtype returns the input re-formatted.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(date));
			switch (addtype) {
			case YEAR:
				calendar.add(Calendar.YEAR, addino);
				break;
			case MONTH:
				calendar.add(Calendar.MONTH, addino);
				break;
			case DAY:
				calendar.add(Calendar.DATE, addino);
				break;
			default:
				break;
			}
			return format.format(calendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取短视频时间
	 * 
	 * @param second
	 * @return mm:ss
	 */
	public static String formatTime(long second) {
		int mMinutes;
		int mSeconds;
		// Minutes are not capped at 59: 125 gives "02:05", while 3725 gives "62:05".
		mMinutes = (int) (second / 60);
		mSeconds = (int) (second % 60);
		return String.format("%02d:%02d", mMinutes, mSeconds);
	}

	/**
	 * 根据实体的参数都 拼揍后的返回值
	 * 
	 * @param baseUrl
	 *            URL
	 * @param mParam
	 *            参数集
	 * @return URL + "?"号+参数；参数集为空时返回原URL
	 */
	public static String jointParams(String baseUrl, Map<String, Object> mParam) {
		// A null or empty map returns baseUrl unchanged. Otherwise the separator depends on
		// baseUrl: "?" is appended when it has none, nothing when it already ends with "?", and
		// "&" when it holds a query. So "/a?x=1" with {b=2} becomes "/a?x=1&b=2". Keys and values
		// are appended through string concatenation in the map's iteration order.
		if (mParam != null && mParam.size() > 0) {
			// 定义返回值
			StringBuffer reVal = new StringBuffer(baseUrl);
			// 判断URL中是否包含？号
			if (!baseUrl.contains("?")) {
				reVal.append("?");
			} else {
				if (!baseUrl.endsWith("?")) {
					reVal.append("&");
				}
			}
			// 开始拼接参数值
			for (Map.Entry<String, Object> param : mParam.entrySet()) {
				reVal.append(param.getKey() + "=" + param.getValue() + "&");
			}
			// 去掉末尾多余的 "&"
			reVal.deleteCharAt(reVal.length() - 1);
			return reVal.toString();
		}
		return baseUrl;
	}

	/**
	 * 分析传净的实体 的泛型列表的 Class对象 注意只有字类想完了 父类的 passType才可用 原理是通过反射分析
	 * 
	 * @param passType
	 * @return
	 */
	public static Class<?> analysisClazzInfo(Object passType) {
		// Works only when passType's class directly extends a parameterized class whose first type
		// argument is a plain class. For an anonymous `new Foo<Bar>() {}` it returns Bar.class. A
		// non-generic superclass, or an argument such as List<Bar>, makes one of the casts throw
		// ClassCastException.
		Class<?> clazz = (Class<?>) ((ParameterizedType) passType.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		return clazz;
	}

	public static void toast(Context context, String str) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 输出带有单位米的友好数据
	 *
	 * @param distance
	 * @return
	 */
	public static String getFriendlyLength(int distance) {
		// Over 20000 the value is truncated to whole kilometres (25600 gives "25"). From 101 to
		// 20000 it gets one decimal (1234 gives "1.2"). Anything up to 100, including zero and
		// negatives, gives "0.1".
		if (distance > 10000 * 2f) {
			return distance / 1000 + "";
		}
		if (distance > 100) {
			// 换成带小数的显示效果
			DecimalFormat decimalFormat = new DecimalFormat("##0.0");
			String distanceString = decimalFormat.format(distance / 1000f);
			return distanceString;
		}

		return "0.1";
	}

	/**
	 * 启动对应的页面
	 *
	 * @param context
	 * @param fun
	 * @param storeId
	 * @param storeName
	 * @param token
	 * @param dataToken
	 * @param videoPlatformToken
	 * @param role
     * @return
     */
	public static boolean gotoFunctionPage(Context context, String fun, String storeId, String storeName, String token,
			String dataToken, String videoPlatformToken, String role) {
		// Works in two steps: fun is mapped to a mode number, then the mode picks the intent and
		// its extras. An unknown key leaves mode at -1. Returns true only when a screen was
		// started here or by HandleVideoActivity.
		Intent intent = null;
		int mode = -1;
		Log.v("menu", "storeId = " + storeId);
		// Keys are case-sensitive; "pessengerReport" and "passengerReport" are different keys that
		// open the same screen with isReport false and true.
		switch (fun) {
		case "alarmManage":
			mode = 0;
			break;
		case "alarmCenter":
			mode = 1;
			break;
		case "dataCenter":
			mode = 2;
			break;
		case "collectingSilverManagement":
			mode = 3;
			break;
		case "diagramFlow":
			mode = 4;
			break;
		case "assetManagement":
			mode = 5;
			break;
		case "pessengerReport":
			mode = 6;
			break;
		case "storeMattersReport":
			mode = 7;
			break;
		case "alarmReport":
			mode = 8;
			break;
		case "faceDetection":
			mode = 9;
			break;
		case "patrolManage":
			mode = 10;
			break;
		case "storeManager":
			mode = 11;
			break;
		case "vrShow":
			mode = 12;
			break;
		case "keepwatch":
			mode = 13;
			break;
		case "autoRecv":
			mode = 14;
			break;
		case "passengerList":
			mode = 15;
			break;
		case "tempAlarm":
			mode = 16;
			break;
		case "passengerReport":
			mode = 17;
			break;
		case "rankReport":
			mode = 18;
			break;
		case "createEvent":
			mode = 19;
			break;
		}

		switch (mode) {
		case 0:// alarmManage
			intent = new Intent();
			intent.setClass(context, AgentListActivity.class);
			intent.putExtra("token", token);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			break;
		case 1:// alarmCenter
			// This mode launches through HandleVideoActivity's own starter and returns at once,
			// bypassing the shared startActivity below.
			HandleVideoActivity.actionStart(context, storeId, storeName, context.getResources().getString(R.string.alarm_video),
					new String[] { "未处理", "已处理" });
			return true;
		case 2:// dataCenter
			intent = new Intent();
			intent.setClass(context, SpotCheckActivity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			break;
		case 3:// collectingSilverManagement
			intent = new Intent();
			intent.setClass(context, PatrolRandomsActivity.class);
			break;
		case 4:// diagramFlow
			intent = new Intent();
			intent.setClass(context, PatrolSceneActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("storeId", storeId);
			break;
		case 5:// assetManagement
			intent = new Intent();
			intent.setClass(context, PatrolRecordActivity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			break;
		case 6:// pessengerReport
			intent = new Intent();
			intent.setClass(context, PassengerFlowActivity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			intent.putExtra("token", token);
			intent.putExtra("isReport", false);
			break;
		case 17:// passengerReport
			intent = new Intent();
			intent.setClass(context, PassengerFlowActivity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			intent.putExtra("token", token);
			intent.putExtra("isReport", true);
			break;
		case 7://storeMattersReport
			intent = new Intent();
			intent.setClass(context, ShopReportActivity.class);
			intent.putExtra("role", role);
			intent.putExtra("token", token);
			intent.putExtra("type", "");
			break;
		case 8:
			intent = new Intent();
			intent.setClass(context, AlarmReportActivity.class);
			break;
		case 9:// faceDetection
			intent = new Intent();
			intent.setClass(context, VisitorActivity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			break;
		case 10:// patrolManage
			intent = new Intent();
			intent.setClass(context, LongPatrolsActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("storeId", storeId);
			break;
		case 11:// storeManager
			intent = new Intent();
			intent.setClass(context, PatrolLongListActivity.class);
			intent.putExtra("isLong", false);
			intent.putExtra("videoPlatform", videoPlatformToken);
			break;
		case 12:// vrShow
			intent = new Intent();
			intent.setClass(context, VRListActivity.class);
			break;
		case 13:// keepwatch
			intent = new Intent();
			intent.setClass(context, InspectionActivity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			break;
		case 14:// autoRecv
			intent = new Intent();
			intent.setClass(context, NBReceiveActivity.class);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
		    break;
		case 15://passengerList
			// Only starts the asynchronous fetch; intent stays null, so this call returns false,
			// and any screen opens later from myHandler.
			getDiagramMess(context, token, storeId);
			break;
		case 16:
			intent = new Intent();
			intent.setClass(context, TemperatureHumidityActivity.class);
			Log.v("zk", "storeName = " + storeName);
			intent.putExtra("storeName", storeName);
			intent.putExtra("storeId", storeId);
			break;
		case 18:
			intent = new Intent();
			intent.setClass(context, RankActivity.class);
			break;
		case 19:
			intent = new Intent();
			intent.setClass(context, CreateEventActivity.class);
			intent.putExtra("token", token);
			intent.putExtra("storeId", storeId);
			intent.putExtra("storeName", storeName);
			break;
		default:
			// Reached for mode -1, that is, any fun not listed in the first switch.
			Utils.toast(context, "没有权限");
			break;
		}

		// intent is null only after mode 15 or the default branch.
		if (intent == null) {
			return false;
		}
		context.startActivity(intent);
		return true;
	}

	private static void getDiagramMess(final Context context, String token, String storeId) {
		Log.v("zk", "storeId = " + storeId);
		Utils.mStoreId = storeId;
		// The application context is kept rather than the caller, so myHandler can still start
		// activities after the calling screen is gone. Because it is not an Activity, the intents
		// there need FLAG_ACTIVITY_NEW_TASK.
		Utils.context = context.getApplicationContext();
		// Posts token and storeId; the response body is parsed as HomeNewBean<DiagramDate> using
		// the type built by ConnectionManager.
		HttpUtils.with(context).url("http://video.vendor.example:8080/a/passenger/para/api/get_data").param("token", token).param("storeId", storeId)
				.post(new HttpCallback() {

					@Override
					public void onSuccess(String response) {
						Gson gson = new Gson();
						HomeNewBean<DiagramDate> homeBean = gson.fromJson(response, ConnectionManager.getInstance().type(HomeNewBean.class, DiagramDate.class));
						// errcode "0" with data sends the list as a success message; "0" with null
						// data ends silently; any other code sends errmsg as a failure message.
						if (homeBean.getErrcode().equals("0")) {
							if(homeBean.getData()==null){
								return;
							}
							Message msg = Message.obtain();
							msg.what = CHECK_DATA_TOKEN_SUCCESS;
							msg.obj = homeBean.getData().getList();
							// Even with zero delay the message goes through myHandler, so the
							// screen is started on the handler's thread, not the callback's.
							myHandler.sendMessageDelayed(msg, 0);

						} else {
							String err = homeBean.getErrmsg();
							Message msg2 = Message.obtain();
							msg2.what = CHECK_DATA_TOKEN_FAILED;
							msg2.obj = err;
							myHandler.sendMessageDelayed(msg2, 0);
						}
					}

					@Override
					public void onFailure(Exception error) {
						// Network failure only shows a toast, posted through the same handler with
						// the stored application context.
						myHandler.post(() -> Utils.toast(Utils.context, "网络请求失败"));
					}
				});
	}

	/**
	 * Created without an explicit Looper, so it is bound to the looper of the thread that
	 * initializes Utils. Only CHECK_DATA_TOKEN_SUCCESS has any effect.
	 */
	private static Handler myHandler = new Handler() {

		public void handleMessage(android.os.Message msg2) {
			super.handleMessage(msg2);

			switch (msg2.what) {
			case CHECK_DATA_TOKEN_SUCCESS:

				try {
					List<DiagramListBean> diagramList = (List<DiagramListBean>) msg2.obj;
					Log.v("zk", " diagramList.size() = " + diagramList.size());
				// An empty list opens nothing. One entry opens the video screen directly with that
				// entry's fields. Two or more open the list screen with only mStoreId.
				if (diagramList.size() == 0) {
					return;
				}
					if (diagramList.size() == 1) {
					Intent intent = new Intent();
					intent.setClass(context, DiagramVideosActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("videoPlatformToken", diagramList.get(0).getChannel().getVideoPlatformToken());
					intent.putExtra("deviceName", diagramList.get(0).getName());
					intent.putExtra("storeName", diagramList.get(0).getVideo().getOrg().getName());
					intent.putExtra("label", diagramList.get(0).getVideo().getBrand().getLabel());
					context.startActivity(intent);
					return;
				}

				Intent intent = new Intent();
				intent.setClass(context, DiagramListActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("storeId", mStoreId);
				context.startActivity(intent);
				Log.v("zk", "111111111 ");
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;

			case CHECK_DATA_TOKEN_FAILED:

				break;

			default:

				break;
			}
		};
	};

	/**
	 * 设置透明状态栏
	 * 
	 * @param mainColor
	 */
	public static void initTranslucentStatus(Activity activity, int mainColor) {
		// On API 19 and 20 only the translucent flag is set. On 21 and above that flag is cleared
		// again; the layout instead extends under the status bar, which is coloured from the color
		// resource id mainColor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.setStatusBarColor(activity.getResources().getColor(mainColor));
		}
	}
}
