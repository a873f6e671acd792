/*
 * Runs a remote store patrol: a WebView page plays the chosen camera's stream, the user picks a
 * store area and a camera, marks each scoring item qualified or not with snapshot images and
 * notes, and finally submits a patrol record. Network work runs on background threads or HttpUtils
 * callbacks, which post Messages to myHandler; the handler switches on the message code and
 * updates lists, adapters and text on the main thread. The scoreLists list from DeviceManager is
 * the shared local store of per-item results, matched by store id, area id, item id and type 1; it
 * is saved when leaving and pruned after a successful commit. Loading starts only when the WebView
 * page first reports 100% progress, which calls getArea: type 2 shows an existing record
 * read-only, type 1 fetches all stores, and any other type uses a store already held by
 * ConnectionManager. Touches on the video overlay and the arrow and zoom buttons send pan, tilt
 * and zoom actions to the video service.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyAreaAdapter;
import com.lanlavel.dpsmart.adapter.MyCameraAdapter;
import com.lanlavel.dpsmart.adapter.PresetAdapter;
import com.lanlavel.dpsmart.bean.AreaListCommitBean;
import com.lanlavel.dpsmart.bean.H5sBean;
import com.lanlavel.dpsmart.bean.ImgListBean;
import com.lanlavel.dpsmart.bean.ItemListBean;
import com.lanlavel.dpsmart.bean.PatrolRecord;
import com.lanlavel.dpsmart.bean.PresetBean;
import com.lanlavel.dpsmart.bean.ScoreList;
import com.lanlavel.dpsmart.bean.SingleAreaListBean;
import com.lanlavel.dpsmart.bean.SinglePatrolBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.entity.PatrolData;
import com.lanlavel.dpsmart.entity.PatrolListBean;
import com.lanlavel.dpsmart.entity.ScoreListBean;
import com.lanlavel.dpsmart.entity.StoreListSBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.xm.DevInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LongPatrolsActivity extends AppCompatActivity implements View.OnTouchListener {

	@BindView(R.id.cancel_setting)
	ImageView cancelSetting;
	@BindView(R.id.preset_name)
	EditText preset_name;
	@BindView(R.id.btn_confirm)
	Button btn_confirm;
	@BindView(R.id.btn_cancle)
	Button btn_cancle;
	@BindView(R.id.ed_back)
	ImageView edBack;
	@BindView(R.id.preset_list)
	RecyclerView preset_list;
	@BindView(R.id.ll_preset)
	LinearLayout ll_preset;
	@BindView(R.id.set_preset)
	RelativeLayout set_preset;
	@BindView(R.id.preset_fr)
	FrameLayout preset_fr;
	@BindView(R.id.preset_view)
	RelativeLayout presetView;

	@BindView(R.id.btn_definition)
	Button btn_definition;
	@BindView(R.id.btn_preset)
	Button btn_preset;
	/**
	 * Singleton set up with the user id in onCreate; it supplies scoreLists and saves them through
	 * saveDeviceData when the screen is left or after a commit.
	 */
	private DeviceManager dm;
	/**
	 * Scratch list reused by commit, by handler code 11 and by MyScoreAdapter; each user clears
	 * and refills it, so its contents are only meaningful right after a fill.
	 */
	private List<ScoreList> localScoreList;
	/**
	 * Same list object returned by dm.getScoreList(); entries with type 1 for the current store
	 * are the in-progress patrol and are edited in place by the adapters and click handlers.
	 */
	private List<ScoreList> scoreLists;
	/**
	 * 0 while adding a new preset point and 1 while editing an existing one; setPresetPoint sends
	 * the preset's "id" only when this is 1.
	 */
	int preset_module;
	PresetAdapter presetAdapter;
	/**
	 * Position in presetAdapter of the preset being edited, read by setPresetPoint when
	 * preset_module is 1.
	 */
	private int adapterPosion;

	@BindView(R.id.iv_back_icon)
	ImageView iv_back_icon;
	@BindView(R.id.iv_zoom_add)
	Button iv_zoom_add;
	@BindView(R.id.iv_zoom_minus)
	Button iv_zoom_minus;
	@BindView(R.id.btn_commit)
	Button btn_commit;
	@BindView(R.id.tv_score)
	TextView tv_score;
	@BindView(R.id.ed_detail)
	EditText ed_detail;
	@BindView(R.id.lin_dialog_type)
	LinearLayout lin_dialog_type;
	@BindView(R.id.lin_dialog_video)
	LinearLayout lin_dialog_video;
	@BindView(R.id.tv_progress)
	TextView tv_progress;
	@BindView(R.id.screen_live_left)
	RelativeLayout screen_live_left;
	@BindView(R.id.screen_live_top)
	RelativeLayout screen_live_top;
	@BindView(R.id.rel_top)
	RelativeLayout rel_top;
	@BindView(R.id.rel_zoom)
	RelativeLayout rel_zoom;
	@BindView(R.id.webView)
	WebView webView;
	@BindView(R.id.view)
	View view;
	@BindView(R.id.move_up)
	ImageView moveUp;
	@BindView(R.id.move_down)
	ImageView moveDown;
	@BindView(R.id.move_left)
	ImageView moveLeft;
	@BindView(R.id.move_right)
	ImageView moveRight;


	/**
	 * Compiles the regex on every call; matches() needs the whole input to match, so "12" against
	 * "\\d+" gives true and "12a" gives false.
	 */
	public static boolean isPatternMatches(String input, String regex) {
		if (Pattern.compile(regex).matcher(input).matches()) {
			return true;
		}
		return false;

	}

	/**
	 * Set only in onConfigurationChanged; the screen toggles and the back key read it to choose
	 * between going portrait and leaving.
	 */
	private boolean isFullScreen = false;
	private Context mContext;
	private String storeName;
	private int areaPosition = 0;
	private int devicePosition = 0;
	private PatrolRecord patrolRecord;
	private int mPlayState;
	private long mplayhandles;
	private DevInfo mDevInfo = new DevInfo();
	private int miStreamType = 1;
	/**
	 * Cleared by handler codes 6 and 7 and set again by code 5 or when only one camera exists;
	 * while false, further 6 and 7 messages are dropped.
	 */
	private boolean isDone = true;
	/**
	 * Tracks whether the overlay controls are hidden: true after a tap hid them, false after a tap
	 * showed them again.
	 */
	private boolean isClick = false;
	private boolean isBiaoqing = false;
	private MyCameraAdapter cameraAdapter;
	private List<PatrolListBean> patroltList;
	private String areaId;
	private Toast mToast;
	private PatrolLongPicAdapter adapter;
	/**
	 * Index of the current camera in patroltList; the preset requests read the camera id at this
	 * index.
	 */
	private int number;
	/**
	 * Length in milliseconds of the slide animation used by pull and cancelpull.
	 */
	final int duration = 500;
	/**
	 * Elapsed patrol time in milliseconds; each timer tick adds 1000, and it is divided by 1000
	 * when stored or submitted.
	 */
	private long currentSecond;
	/**
	 * Preset point number sent by setPresetPoint, taken from a clicked preset or from
	 * getAddPointId.
	 */
	private int pointId = 0;
	/**
	 * Pipe-separated image URLs of the item being edited, oldest first; shared by handler code 9,
	 * the score adapter and the image strip.
	 */
	private String url = null;
	 /**
	  * Last PTZ action sent; the drag and pinch code compares against it so the same command is
	  * not sent twice in a row.
	  */
	 private String action ="";
	/**
	 * Image URLs shown in the strip, newest first; its last element is drawn as the snapshot tile.
	 */
	private ArrayList<String> mSource;
	private int groupPosition;
	private String beginDate;
	/**
	 * Set to 100 when the page first finishes loading so getArea runs only once.
	 */
	private int progress = 0;
	/**
	 * Total number of scoring items for the store, delivered by handler code 8.
	 */
	private int scoreSize;
	private String storeId;
	private MyScoreAdapter scoreAdapter;
	private MySingScoreAdapter singScoreAdapter;
	private List<ScoreListBean> scoreList;
	private String detail;
	/**
	 * Percentage read from the intent; for type 2 it is scaled by scoreSize to show the obtained
	 * score.
	 */
	private float score;
	/**
	 * Display height; the dialog sits translated this far down while hidden.
	 */
	private int dialogHeight;
	private String itemId;
	private SharedPreferences sp;
	private String token;
	private String userId;
	private PatrolListBean patrolBean;
	private String updateDate;
	private String createDate;
	private ArrayList<AreaListCommitBean> areaLists;
	private String endDate;
	private CreateByBean createBy;
	private boolean isNewRecord;
	private String id;
	private MyAreaAdapter areaAdapter;
	private List<AreaListBean> areaList;
	/**
	 * Intent extra choosing how getArea loads data: 2 for a saved record, 1 for all stores,
	 * anything else for a store from ConnectionManager.
	 */
	private int type;
	private FileOutputStream fos;
	/**
	 * Filled by getPermission; while false, the preset grid is put in the no-permission module.
	 */
	private boolean isPointSetting;

	@BindView(R.id.recycle_image)
	RecyclerView recycle_image;
	@BindView(R.id.recycle_score)
	RecyclerView recycle_score;
	@BindView(R.id.recycle_region)
	RecyclerView recycle_region;
	@BindView(R.id.recycle_camera)
	RecyclerView recycle_camera;
	@BindView(R.id.long_patrol_iv_screen)
	ImageView long_patrol_iv_screen;
	@BindView(R.id.long_patrol_iv_back)
	ImageView long_patrol_iv_back;
	@BindView(R.id.long_patrol_lin_dialog)
	LinearLayout long_patrol_lin_dialog;
	@BindView(R.id.long_patrol_view)
	View long_patrol_view;
	@BindView(R.id.iv_down)
	ImageView iv_down;
	@BindView(R.id.iv_right)
	ImageView iv_right;
	@BindView(R.id.iv_left)
	ImageView iv_left;
	@BindView(R.id.iv_up)
	ImageView iv_up;
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.screen_live_bottom)
	RelativeLayout screen_live_bottom;
	@BindView(R.id.pbLarge)
	ProgressBar mProgressBar;
	private SinglePatrolBean singlePatrolBean;
	private List<SingleAreaListBean> singAreaList;
	private MySingAreaAdapter mySingAreaAdapter;
	/**
	 * Intent extra "storeId"; used as the record id for type 2 and as the store id to look up for
	 * type 1.
	 */
	private String recordId;
	private List<StoreListSBean> storeList;
	private StoreListSBean storeBean;
	private String path = "/sdcard/MyH264.h264" ;
	private File file = new File(path);
	private boolean isPopShowH; // 底部布局是否显示
    /**
     * Zero, so every response Message is queued without delay.
     */
    private int CallDelayTime = 0 ;   //调用函数的延时
	private String className ;

	/**
	 * The top stack frame of a new Throwable is this method, so className receives this class's
	 * name.
	 */
	private void getLogTagWithMethod()
	{
		className = new Throwable().fillInStackTrace().getStackTrace()[0].getClassName().trim();
	}

	//横屏PTZ控制用到的参数
	private int xlenStart;
	/**
	 * Touch coordinates at the last counted pan step; a move must pass 50 pixels from here to send
	 * another command.
	 */
	private int ylenStart;
	/**
	 * Distance between two fingers at the last zoom step, compared with the current distance
	 * during a pinch.
	 */
	private double nLenStart = 0;

	/**
	 * Scale values tracked by onScaleChanged; canSlip becomes true when the newest scale equals
	 * currentScale.
	 */
	private float orginalScale = 0;
	private float currentScale = 0;
	private int times = 0;
	private boolean canSlip = false;

	/**
	 * Base address of the video service; the player page, snapshot and PTZ endpoints are formed by
	 * appending paths to it.
	 */
	private String URL_8080 = "http://patrol-server.example:8089";
	private String urls = URL_8080+"/monitoring/index2.html";
	/**
	 * Token of the selected camera on the video service, passed to the page through callJSToken
	 * and sent with snapshot and PTZ requests.
	 */
	private String videoPlatformToken = "";
	private String sessionId = "YOUR_SESSION_ID";
	private String URL_Snapshot = URL_8080+"/api/v1/Snapshot";
	private String URL_Ptz = URL_8080+"/api/v1/Ptz";
	private List<KeyValueInfo> viewArrayList = new ArrayList<>();
	private int mSocketStyle = 0;

	/**
	 * Views must be bound before initView touches them, and dm.init must run before initView reads
	 * dm.getScoreList(); initVideoSize gives the player a 16:9 height before the page loads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_long_patrols);
		ButterKnife.bind(this);
		Utils.initTranslucentStatus(this, R.color.blue);
		mContext = this;
		sp = getSharedPreferences("device", Context.MODE_PRIVATE);
		token = sp.getString("token", "");
		userId = sp.getString("userId", "");
		dm = DeviceManager.getInstance();
		dm.init(mContext,userId);
		initVideoSize();
		initView();
		initAdapter();
		new ViewVisibilityManager(this);
	}


	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * pauseTimers pauses JavaScript timers for all WebViews in the process, so onResume must call
	 * resumeTimers to restart playback logic on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		webView.resumeTimers();
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
		webView.pauseTimers();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	/**
	 * Pending messages and the repeating one-second timer are dropped first; handler code 2 would
	 * otherwise call evaluateJavascript on the nulled webView.
	 */
	@Override
	protected void onDestroy() {
		// 退出时释放资源
		myHandler.removeCallbacksAndMessages(null);
		webView.destroy();
		webView = null;
		super.onDestroy();

	}

	/**
	 * States for onScaleChanged: the first call, a second call returning to the original scale,
	 * and every later call.
	 */
	private final int FIRST_TIME  = 0;
	private final int SECOND_TIME = 1;
	private final int SERVERAL_TIME = 2;
	/**
	 * Touch entry for all PTZ controls; buttons send a command on press and stop on release or
	 * cancel, while the overlay view maps drags to pan and tilt and two-finger pinches to zoom.
	 */
	@Override
	@OnTouch({R.id.iv_up,R.id.iv_down,R.id.iv_left,R.id.iv_right,R.id.move_up,R.id.move_down,R.id.move_left,R.id.move_right,R.id.iv_zoom_add,R.id.iv_zoom_minus,R.id.view})
	public boolean onTouch(View selectedView, MotionEvent event) {
		switch (selectedView.getId()) {
			case R.id.move_up:
				event.getAction();
				break;
			case R.id.move_down:
				event.getAction();
				break;
			case R.id.move_left:
				event.getAction();
				break;
			case R.id.move_right:
				event.getAction();
				break;
			//横屏下模拟球形PTZ控制
			case R.id.view:
				int poniterCount = 0;
				poniterCount = event.getPointerCount();
				// A single-finger press toggles the overlay controls and records the start point
				// for drag tracking; the left zoom panel is shown again only when the camera's
				// isZoom is not "0".
				if(((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) && (1 == poniterCount))
				{
					if(isClick == true)
					{
						isClick = false;
						screen_live_bottom.setVisibility(View.VISIBLE);
						screen_live_top.setVisibility(View.VISIBLE);
						if (patrolBean!= null &&
								!patrolBean.getIsZoom().equals("0")){
							screen_live_left.setVisibility(View.VISIBLE);
						}
					}
					else
					{
						isClick = true;
						screen_live_bottom.setVisibility(View.GONE);
						screen_live_top.setVisibility(View.GONE);
						screen_live_left.setVisibility(View.GONE);
					}
					xlenStart = Math.abs((int)event.getX()) ;
					ylenStart = Math.abs((int)event.getY()) ;
				}
				else if (((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) && (1 == poniterCount))
				{
					for (int index = 0; index < poniterCount; index++)
					{
						float x = event.getX(index);
						float y = event.getY(index);

						Point point = new Point((int)x, (int)y);
					}
					int xlenTemp = 0;
					int ylenTemp = 0;
					// getX and getY are relative to the overlay view; Math.abs keeps them
					// non-negative before comparing with the start point.
					xlenTemp = Math.abs((int)event.getX());
					ylenTemp = Math.abs((int) event.getY());

					//因为发送启动这此命令不能太过频繁，这边对移动的距离判断是否大于50,用这50这可以调节移动时的速度
					if(xlenTemp > xlenStart && xlenTemp - xlenStart > 50)
					{
						// With a start x of 100 and a finger at 160, the gap of 60 passes the 50
						// limit, the start moves to 160 and "right" is sent unless it was the last
						// action.
						xlenStart = xlenTemp;
						if (!action.equals("right")){
							action = "right" ;
							Ptz(action);
						}

					}
					else if (xlenStart > xlenTemp && xlenStart-xlenTemp > 50){
						xlenStart = xlenTemp;
						if (!action.equals("left")){
							action = "left" ;
							Ptz(action);
						}
					}
					else if (xlenStart == xlenTemp){
						if (!action.equals("stop")){
							action = "stop" ;
							Ptz(action);
						}
					}
					// The vertical check runs after the horizontal one on the same event, so a
					// diagonal move past 50 pixels on both axes sends two commands and leaves
					// action set to the vertical one.
					if(ylenTemp > ylenStart && ylenTemp - ylenStart > 50)
					{
						ylenStart = ylenTemp;
						if (!action.equals("down")){
							action = "down" ;
							Ptz(action);
						}
					}
					else if (ylenStart > ylenTemp && ylenStart-ylenTemp>50)
					{
						ylenStart = ylenTemp;
						if (!action.equals("up")){
							action = "up";
							Ptz(action);
						}
					}
					else if (ylenStart == ylenTemp){
						if (!action.equals("stop")){
							action = "stop";
							Ptz(action);
						}
					}
				}
				//第二个触点按下的时候
				else if (((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)
						&& (2 == poniterCount))
				{
					for (int index = 0; index < poniterCount; index++)
					{
						float x = event.getX(index);
						float y = event.getY(index);

						Point point = new Point((int)x, (int)y);
					}

					int xlenTemp = 0;
					int ylenTemp = 0;
					xlenTemp = Math.abs( (int)event.getX(0) - (int)event.getX(1));
					ylenTemp = Math.abs( (int)event.getY(0) - (int)event.getY(1));

					nLenStart = Math.sqrt((double) xlenTemp*xlenTemp + (double) ylenTemp*ylenTemp);
				}
				else if (((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) && (2 == poniterCount))
				{
					for (int index = 0; index < poniterCount; index++)
					{
						float x = event.getX(index);
						float y = event.getY(index);

						Point point = new Point((int)x, (int)y);
					}

					int xlenTemp = 0;
					int ylenTemp = 0;
					xlenTemp = Math.abs( (int)event.getX(0) - (int)event.getX(1));
					ylenTemp = Math.abs( (int)event.getY(0) - (int)event.getY(1));

					double nLenStop = Math.sqrt((double) xlenTemp*xlenTemp + (double) ylenTemp*ylenTemp);
					// Spreading more than 10 pixels sends zoomin once; the baseline moves only
					// when a command is sent, so from 50 to 65 zooms in, but a repeat zoomin
					// leaves the baseline at 50.
					if (nLenStop > nLenStart && (nLenStop - nLenStart > 10))
					{
						if (!action.equals("zoomin")){
							action = "zoomin";
							Ptz(action);
							nLenStart = nLenStop;
						}

					}
					else if(nLenStart > nLenStop && (nLenStart - nLenStop > 10))
					{
						if (!action.equals("zoomout")){
							action = "zoomout";
							Ptz(action);
							nLenStart = nLenStop;
						}
					}
				}
				else if (((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP))
				{
					action = "stop";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP   )
				{
					action = "stop";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)
				{
					action = "stop";
					Ptz(action);
				}
				break;
			// ACTION_MOVE is ignored for the buttons, so holding one keeps the camera moving until
			// release or cancel sends stop.
			case R.id.iv_zoom_add:
				if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				{
					//放大
					action = "zoomin";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				break;
			case R.id.iv_zoom_minus:
				if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				{
					//缩小
					action = "zoomout";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				break;
			case R.id.iv_down:
				if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				{
					//向下
					action = "down";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				break;
			case R.id.iv_left:
				if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				{
					//向左
					action = "left";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				break;
			case R.id.iv_up:
				if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				{
					//向上
					action = "up";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				break;
			case R.id.iv_right:
				if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
				{
					//向右
					action = "right";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				else if((event.getAction()&MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL)
				{
					//停止
					action = "stop";
					Ptz(action);
				}
				break;
			default:
				break;
		}

		return true;
	}

	/**
	 * Slides the bottom dialog to its resting place over 500 ms and shows the dimming view behind
	 * it; the end listener pins the final translation.
	 */
	public void pull() {
		isPopShowH = true;
		long_patrol_lin_dialog.setVisibility(View.VISIBLE);
		ViewPropertyAnimator animator = long_patrol_lin_dialog.animate().translationY(0).setDuration(duration);
		animator.setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
                long_patrol_lin_dialog.setTranslationY(0);
			}
		});
		animator.start();

        long_patrol_view.setVisibility(View.VISIBLE);
	}

	/**
	 * Slides the dialog back down by dialogHeight and hides the dimming view at once, before the
	 * animation ends.
	 */
	public void cancelpull() {
		isPopShowH = false;
		ViewPropertyAnimator animator = long_patrol_lin_dialog.animate().translationY(dialogHeight).setDuration(duration);
		animator.setListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
                long_patrol_lin_dialog.setTranslationY(dialogHeight);
			}
		});
		animator.start();
        long_patrol_view.setVisibility(View.GONE);
	}

	/**
	 * Local time as a 19-character "yyyy-MM-dd HH:mm:ss" string, used for the patrol begin, end
	 * and item end times.
	 */
	private String getTime() {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义格式，不显示毫秒
		Date now = new Date(System.currentTimeMillis());//获取系统当前时间
		String str = df.format(now);
		return str;
	}

	/**
	 * All network results reach the UI through this handler, keyed by msg.what; code 1 shows
	 * errors, codes 2, 3, 8, 12, 22 and 33 carry loaded data, and 10 drives the patrol timer.
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@RequiresApi(api = Build.VERSION_CODES.KITKAT)
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				// arg1 is set to 217 only when the server errcode is the string "217"; that code
				// is not shown, every other error text is.
				case 1:
					String  errmsg = (String) msg.obj;
					if (msg.arg1 != 217)
					toast(errmsg);
					break;
				case 5:
					isDone = true;
					break;
				// Steps forward through the cameras with wrap-around: with 4 cameras, index 3 goes
				// to 0; only the adapter selection and patrolBean change here.
				case 6:
					Log.v("zk", "isDone = " + isDone);
					Log.v("zk", "patroltList.size() = " + patroltList.size());
					Log.v("zk", "number = " + number);
					if (isDone) {
						isDone = false;
					} else {
						return;
					}
					if (patroltList.size()==1){
						isDone = true;
						return;
					}
					if (number==patroltList.size()-1){
						number = 0;
					}else {
						number = number + 1;
					}
					cameraAdapter.setSelect(number);

					patrolBean = patroltList.get(number);
					break;
				// Steps backward with wrap-around: with 4 cameras, index 0 goes to 3.
				case 7:
					Log.v("zk", "isDone = " + isDone);
					Log.v("zk", "patroltList.size() = " + patroltList.size());
					Log.v("zk", "number = " + number);
					if (isDone) {
						isDone = false;
					} else {
						return;
					}
					if (patroltList.size()==1){
						isDone = true;
						return;
					}
					if (number==0){
						number = patroltList.size()-1;
					}else {
						number = number - 1;
					}
					cameraAdapter.setSelect(number);

					patrolBean = patroltList.get(number);
					break;
				// For a saved record (type 2) the obtained score is score times scoreSize over
				// 100, truncated: 75 percent of 8 items gives 6, shown as "6/8", with progress
				// shown as complete.
				case 8:
					scoreSize = (int) msg.obj;
					Log.v("zk", "scoreSize = " + scoreSize);
					if (type==2){
						int obtain = (int) (score*scoreSize/100);
						tv_progress.setText("进度 "+ scoreSize + "/" + scoreSize);
						tv_score.setText("得分 "+ obtain + "/" + scoreSize);
					}
					break;
				// The snapshot reply holds a path that is appended to the base address; the URL is
				// added to the current item's stored string, e.g. "a|b" plus c gives "a|b|c" and a
				// strip of c, b, a.
				case 9:
					// 这里需要自己拼接 webPath
					String snapUrl = URL_8080 + msg.obj;
					Log.v("zk", "snapUrl = " + snapUrl);

					for(int i=0;i<scoreLists.size();i++){
						if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getAreaId().equals(areaId)&&
								scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1){
							url = scoreLists.get(i).getImgUrl();
						}
					}
					// A null stored string concatenates as "null", so a first snapshot yields
					// "null|c"; reversed, that "null" becomes the last strip element, which is the
					// snapshot tile.
					mSource.clear();
					url = url + "|" + snapUrl;
					for(int i=0;i<scoreLists.size();i++){
						if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getAreaId().equals(areaId)&&
								scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1){
							scoreLists.get(i).setImgUrl(url);
						}
					}

					String[] split = url.split("\\|");
					for(int i=split.length-1;i>=0;i--){
						mSource.add(split[i]);
					}
					adapter.setSource(mSource);

					// Code 99 sets the same list on the adapter again 1.5 seconds later.
					Message msg1 = Message.obtain();
					msg1.what = 99;
					myHandler.sendMessageDelayed(msg1, 1500);
					break;
				// Each tick shows the time and schedules the next through startTime, so the timer
				// repeats until onDestroy clears the handler.
				case 10:
					tv_time.setText("时间 "+ getFormatHMS(currentSecond));
					startTime();
					break;
				// After a successful commit, only entries of other stores and non-type-1 entries
				// of this store are kept, so this store's in-progress items are removed before
				// saving and closing.
				case 11:
					String errmsgs = (String) msg.obj;
					toast(errmsgs);
					localScoreList.clear();
					for(int i=0;i<scoreLists.size();i++){
						if (!scoreLists.get(i).getStoreId().equals(storeId)){
							localScoreList.add(scoreLists.get(i));
						}else if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()!=1){
							localScoreList.add(scoreLists.get(i));
						}
					}
					dm.setScoreList(localScoreList);
					dm.saveDeviceData(userId);
					finish();
					break;
				// Builds a three-column preset grid; the module is first set to MODULE_SET and
				// then replaced by MODULE_NOT_PERMISSION when isPointSetting is false.
				case 12:
					List<PresetBean> presetBeanList = (List<PresetBean>) msg.obj;
					GridLayoutManager manager = new GridLayoutManager(LongPatrolsActivity.this, 3);
					preset_list.setLayoutManager(manager);
					presetAdapter = new PresetAdapter(LongPatrolsActivity.this);

					presetBeanList = presetBeanList==null?new ArrayList<PresetBean>():presetBeanList;
					presetAdapter.setList(presetBeanList);
					presetAdapter.setModule(PresetAdapter.MODULE_SET);
					if (!isPointSetting)
						presetAdapter.setModule(PresetAdapter.MODULE_NOT_PERMISSION);
					preset_list.setAdapter(presetAdapter);
					presetAdapter.notifyDataSetChanged();
					presetAdapter.setItemClickListener(new PresetAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(int position, View v) {
							// The preset number is stored for any click, but the edit form opens
							// only when the adapter module equals 2, loading that preset's name
							// for editing.
							pointId = Integer.valueOf(presetAdapter.getList().get(position).getPresetPointNo());
							int presetModule = presetAdapter.getModule();
							if(presetModule==2){
								ll_preset.setVisibility(View.GONE);
								cancelSetting.setVisibility(View.GONE);
								set_preset.setVisibility(View.VISIBLE);
								preset_name.setText(presetAdapter.getList().get(position).getName());
								preset_module = 1;
								adapterPosion = position;
							}
						}
					});
					presetAdapter.setOnAddPicClickListener(new PresetAdapter.onAddItemClickListener() {
						@Override
						public void onAddItemClick(int which) {
							// The add tile works in two steps: in MODULE_SET it switches the grid
							// to MODULE_ADD and shows the cancel icon; in MODULE_ADD it opens the
							// name form with the next free point number.
							if(which == PresetAdapter.MODULE_SET){
								presetAdapter.setModule(PresetAdapter.MODULE_ADD);
								presetAdapter.notifyDataSetChanged();
								cancelSetting.setVisibility(View.VISIBLE);

							}else if(which == PresetAdapter.MODULE_ADD){
								ll_preset.setVisibility(View.GONE);
								cancelSetting.setVisibility(View.GONE);
								set_preset.setVisibility(View.VISIBLE);
								preset_module = 0;
								pointId = getAddPointId();
							}
						}
					});
					presetAdapter.setOnDeleteItemClickListener(new PresetAdapter.onDeleteItemClickListener() {
						@Override
						public void onDeleteItemClick(int position) {
								// The delete request runs in the background while the item is
								// removed from the grid at once, without waiting for the reply.
								DelPresetPoint(presetAdapter.getList().get(position).getId());
								presetAdapter.removeData(position);
						}
					});
					break;
				// A saved preset closes the whole preset panel and clears the name field.
				case 13:
					toast("设置成功");
					preset_fr.setVisibility(View.GONE);
					preset_name.setText("");
					break;
				case 14:
					toast("删除成功");
					break;
				case 99:
					adapter.setSource(mSource);
					break;
				// Read-only view of a saved record: requests the item count, shows the first
				// area's items and cameras, and reloads both when another area is picked; with no
				// areas it stops after the count request.
				case 22:
					singlePatrolBean = (SinglePatrolBean) msg.obj;
					getScoreSize(singlePatrolBean.getStoreId());
					singAreaList = singlePatrolBean.getAreaList();

					singAreaList = singAreaList==null?new ArrayList<SingleAreaListBean>():singAreaList;
					if (singAreaList.isEmpty()) break;

					SinggetVideo(singlePatrolBean.getStoreId(),singAreaList.get(0).getAreaId());
					singScoreAdapter = new MySingScoreAdapter(mContext,singAreaList.get(0).getItemList());
					LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
					linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
					recycle_score.setLayoutManager(linearLayoutManager);
					recycle_score.setAdapter(singScoreAdapter);
					mySingAreaAdapter = new MySingAreaAdapter(mContext,singAreaList,0);
					LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
					linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
					recycle_region.setLayoutManager(linearLayoutManager1);
					recycle_region.setAdapter(mySingAreaAdapter);
					mySingAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							mySingAreaAdapter.setSelect(position);
							SinggetVideo(singlePatrolBean.getStoreId(),singAreaList.get(position).getAreaId());
							singScoreAdapter.setList(singAreaList.get(position).getItemList());
						}
					});
					break;
				// Picks the store whose id equals recordId, the last match winning; with no match
				// storeBean stays null, the NullPointerException is caught and a "store not found"
				// toast is shown.
				case 33:
					try {
					storeList = (ArrayList<StoreListSBean>) msg.obj;
						Log.v("zk", "recordId = " + recordId);
					for (int i = 0;i < storeList.size();i++)
						if (recordId.equals(storeList.get(i).getId()))
						storeBean = storeList.get(i);
					storeName = storeBean.getName();
					getScoreSize(storeBean.getId());
					storeId = storeBean.getId();
					areaList = storeBean.getAreaList();

					areaList = areaList==null?new ArrayList<AreaListBean>():areaList;

					areaLists = new ArrayList<AreaListCommitBean>();
					patrolRecord.setStoreId(storeBean.getId());

					areaAdapter = new MyAreaAdapter(mContext,areaList,areaPosition);
					LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
					linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
					recycle_region.setLayoutManager(linearLayoutManager2);
					recycle_region.setAdapter(areaAdapter);
				getOldTime();
				scoreList = new ArrayList<ScoreListBean>();
				scoreAdapter = new MyScoreAdapter(mContext,scoreList);
					LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
					linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
					recycle_score.setLayoutManager(linearLayoutManager3);
					recycle_score.setAdapter(scoreAdapter);
				// areaId here comes from the index devicePosition, while getVideo right below sets
				// areaId again from areaPosition before getScore reads it.
				areaId = areaList.get(devicePosition).getId();

				areaAdapter.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						areaPosition = position;
						areaAdapter.setSelect(position);
						getVideo(areaPosition, devicePosition);
						getScore();
					}
				});
				getVideo(areaPosition, devicePosition);
				getScore();
				startTime();
					} catch (NullPointerException e) {
						e.printStackTrace();
						toast("没有找到该门店");
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
					break;
				// Shows the area's cameras, selects the one at arg1 and hands its token to the
				// page through callJSToken; SinggetVideo sends no arg1, so it selects camera 0.
				case 2:
					try {

						patroltList = (List<PatrolListBean>) msg.obj;
						int cameraPosition = msg.arg1;
						if (patroltList==null || patroltList.isEmpty()){
							toast("没有设备");
						}else {
							cameraAdapter.setList(patroltList,cameraPosition);

							patrolBean = patroltList.get(cameraPosition);

							//初始化选中的摄像头
							videoPlatformToken = patrolBean.getChannel().getVideoPlatformToken();
							number = cameraPosition;

							if (!patrolBean.getIsZoom().equals("0")) {
								screen_live_left.setVisibility(View.VISIBLE);
							} else {
								screen_live_left.setVisibility(View.GONE);
							}
							String onclick = "callJSToken('" + videoPlatformToken + "')";
							webView.evaluateJavascript(onclick, new ValueCallback<String>() {
								@Override
								public void onReceiveValue(String value) {
									Log.v("zk", "handle value = " + value);
								}
							});
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
					break;
				// Each score item's qualified flag comes from IsCheck, which uses any stored score
				// and defaults to 1 for items not yet stored.
				case 3:
					scoreList.clear();
					scoreList = (List<ScoreListBean>) msg.obj;

					scoreList = scoreList==null?new ArrayList<ScoreListBean>():scoreList;

					for (int i=0;i<scoreList.size();i++){
						scoreList.get(i).setQualified(IsCheck(scoreList.get(i),scoreLists));
					}
					scoreAdapter.setList(scoreList);
					break;
			}
		}
	};

	/**
	 * Creates the empty camera list before cameraAdapter wraps it, parks the dialog below the
	 * screen, records the begin time and reads the launch extras; the Intent must carry extras or
	 * getExtras() returns null here.
	 */
	private void initView() {
		patroltList = new ArrayList<>();
		btn_definition.setVisibility(View.GONE);
		preset_fr.setVisibility(View.GONE);
		dialogHeight = getWindowManager().getDefaultDisplay().getHeight();
		long_patrol_lin_dialog.setTranslationY(dialogHeight);
		localScoreList = new ArrayList<>();
		scoreLists = dm.getScoreList();

		beginDate = getTime();
		patrolRecord = new PatrolRecord();
		patrolRecord.setBeginDate(beginDate);
		Intent intent = getIntent();
		type = intent.getExtras().getInt("type");
		recordId = intent.getExtras().getString("storeId");
		score = intent.getExtras().getFloat("score");
		groupPosition = intent.getExtras().getInt("groupPosition");
		areaPosition = intent.getExtras().getInt("areaPosition");
		devicePosition = intent.getExtras().getInt("devicePosition");
		// JavaScript must be on because camera switching calls callJSToken in the page; media
		// playback without a user gesture lets the stream start by itself.
		webView.getSettings().setBuiltInZoomControls(true);
		final WebSettings settings = webView.getSettings();
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(false);
		//支持js
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		//设置localStorage
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccessFromFileURLs(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
		//加载播放视频的webview
		webView.loadUrl(urls);
		webView.setWebViewClient(new WebViewClient() {

			// Every link is loaded inside this WebView instead of an outside browser.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Toast.makeText(mContext, "Oh no! " + description, Toast.LENGTH_SHORT).show();
				super.onReceivedError(view, errorCode, description, failingUrl);

			}

			// The first call records the original scale; a second call that returns to it updates
			// currentScale; canSlip ends up true only when the new scale equals currentScale.
			@Override
			public void onScaleChanged(WebView view, float oldScale, float newScale) {
				if(times == FIRST_TIME){
					orginalScale = oldScale;
					currentScale = newScale;
					times = SECOND_TIME;
				}else if(times == SECOND_TIME && newScale == orginalScale){
					currentScale = newScale;
					times = SERVERAL_TIME;
				}else{
					times = SERVERAL_TIME;
				}
				if (currentScale!=newScale){
					canSlip = false;
				}else {
					canSlip = true;
				}
				super.onScaleChanged(view, oldScale, newScale);

			}

		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int progress) {
				Log.v("zk", "progress = " + progress);
				// The page can report 100 more than once; comparing with the stored progress makes
				// the spinner hide and getArea run only the first time.
				if (progress == 100 && LongPatrolsActivity.this.progress !=100) {
					mProgressBar.setVisibility(View.GONE);
					LongPatrolsActivity.this.progress = progress;
					getArea();
				}
			}

		});
		cameraAdapter = new MyCameraAdapter(mContext,patroltList,0);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recycle_camera.setLayoutManager(linearLayoutManager);
		recycle_camera.setAdapter(cameraAdapter);
		cameraAdapter.setOnItemClickListener(new OnItemClickListener() {
			@RequiresApi(api = Build.VERSION_CODES.KITKAT)
			@Override
			public void onItemClick(View view, int position) {
				// Selecting a camera switches the stream by passing the camera's token to the
				// page.
				cameraAdapter.setSelect(position);
				number = position;
				patrolBean = patroltList.get(position);
				videoPlatformToken = patrolBean.getChannel().getVideoPlatformToken();
				String onclick = "callJSToken('" + videoPlatformToken + "')";
				webView.evaluateJavascript(onclick, new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String value) {
						Log.v("zk", "value = " + value);
					}
				});
			}
		});

	}
	/**
	 * For the default type the store comes from ConnectionManager's list at groupPosition; the
	 * area at areaPosition is loaded, its cameras and items are fetched and the timer starts.
	 */
	private void getArea() {
		if (type==2){
			btn_commit.setVisibility(View.GONE);
			getPatrolRecord(recordId);
		}else if (type==1){
			getAllStore();
		}else {
			storeBean = ConnectionManager.getInstance().getStoreList().get(groupPosition);
			storeName = storeBean.getName();
			Log.v("zk", "storeBean.getId() = " + storeBean.getId());
			getScoreSize(storeBean.getId());

			storeId = storeBean.getId();
			areaList = storeBean.getAreaList();

			areaLists = new ArrayList<AreaListCommitBean>();
			patrolRecord.setStoreId(storeBean.getId());

			//显示总区域列表
			areaAdapter = new MyAreaAdapter(mContext,areaList,areaPosition);
			LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
			linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
			recycle_region.setLayoutManager(linearLayoutManager2);
			recycle_region.setAdapter(areaAdapter);
			getOldTime();
			//总项目得分列表
			scoreList = new ArrayList<ScoreListBean>();
			scoreAdapter = new MyScoreAdapter(mContext,scoreList);
			LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
			linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
			recycle_score.setLayoutManager(linearLayoutManager3);
			recycle_score.setAdapter(scoreAdapter);
			// areaId must be set before getScore reads it; getVideo also sets it again from the
			// same index.
			areaId = storeBean.getAreaList().get(areaPosition).getId();

			areaAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					areaPosition = position;
					preset_fr.setVisibility(View.GONE);
					areaAdapter.setSelect(position);
					getVideo(areaPosition, devicePosition);
					getScore();
				}
			});
			getVideo(areaPosition, devicePosition);
			getScore();
			startTime();
		}
	}

	/**
	 * The image strip is horizontal with a 5-pixel gap after every item except the last; tapping
	 * the last item, the snapshot tile, takes a new snapshot.
	 */
	private void initAdapter() {
		mSource = new ArrayList<>();
		adapter = new PatrolLongPicAdapter(mContext, mSource);
		recycle_image.setLayoutManager(new LinearLayoutManager(mContext,LinearLayout.HORIZONTAL ,false));
		recycle_image.setAdapter(adapter);
		recycle_image.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				int itemCount = adapter.getItemCount();
				int position = parent.getChildAdapterPosition(view);
				outRect.left = 0;
				outRect.top = 0;
				outRect.bottom = 0;
				if (position != itemCount-1) {
					outRect.right = 5;
				}else {
					outRect.right = 0;
				}
			}
		});
		adapter.setListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Log.v("zk", "view = " + view);
				if (position==mSource.size()-1){
					snap();
				}
			}
		});
	}

	/**
	 * Loads a saved record; errcode "0" posts the record data as code 22, any other errcode posts
	 * its message as code 1, and a failed request posts a network-failure message.
	 */
	private void getPatrolRecord(final String id) {
		if (token==null){
			return;
		}
		HttpUtils.with(this).url("http://patrol-server.example:8080/a/patrol/patrolRecord/api/get").param("token", token).param("recordId", id).post(new HttpCallback() {
			@Override
			public void onSuccess(String json) {
				// The response is parsed as HomeNewBean with its data typed from the given bean
				// class; the same pattern is used by the other requests.
				ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, SinglePatrolBean.class);
				HomeNewBean mAdevInfo = new Gson().fromJson(json, type);
				if (mAdevInfo.getErrcode().equals("0")) {
					Message msg1 = Message.obtain();
					msg1.what = 22;
					msg1.obj = mAdevInfo.getData();
					myHandler.sendMessageDelayed(msg1, CallDelayTime);
				} else {
					String errmsg = mAdevInfo.getErrmsg();

					Message msg1 = Message.obtain();
					msg1.what = 1;
					msg1.obj = errmsg;
					msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
					myHandler.sendMessageDelayed(msg1, CallDelayTime);
				}
			}

			@Override
			public void onFailure(Exception e) {
				Message msg1 = Message.obtain();
				msg1.what = 1;
				msg1.obj = "网络请求失败";
				myHandler.sendMessageDelayed(msg1, CallDelayTime);
			}
		});
	}


	/**
	 * Loads all stores with isRemote "1"; the list goes to code 33, which finds the store matching
	 * recordId.
	 */
	private void getAllStore() {
		if (token==null){
			return;
		}
		HttpUtils.with(this).url("http://patrol-server.example:8080/a/sys/office/api/getStoreByAreaId").param("token", token).param("isRemote", "1").post(new HttpCallback() {
			@Override
			public void onSuccess(String json) {
				ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, StoreListSBean.class);
				ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type1);
				HomeNewBean mAdevInfo = new Gson().fromJson(json, type);
				if (mAdevInfo.getErrcode().equals("0")) {
					Message msg1 = Message.obtain();
					msg1.what = 33;
					msg1.obj = mAdevInfo.getData();
					myHandler.sendMessageDelayed(msg1, CallDelayTime);
				} else {
					String errmsg = mAdevInfo.getErrmsg();

					Message msg1 = Message.obtain();
					msg1.what = 1;
					msg1.obj = errmsg;
					msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
					myHandler.sendMessageDelayed(msg1, CallDelayTime);
				}
			}

			@Override
			public void onFailure(Exception e) {
				Message msg1 = Message.obtain();
				msg1.what = 1;
				msg1.obj = "网络请求失败";
				myHandler.sendMessageDelayed(msg1, CallDelayTime);
			}
		});
	}

	/**
	 * Resumes the timer from the first stored type-1 entry of this store; time is stored in
	 * seconds, so 125 becomes 125000 ms. With no entry, currentSecond keeps its value.
	 */
	private void getOldTime() {
		for (int i=0;i<scoreLists.size();i++){
			if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()==1){
				currentSecond = scoreLists.get(i).getTime() * 1000;
				Log.v("zk", "currentSecond = " + currentSecond);
				return;
			}
		}
	}

	/**
	 * Adds one second before scheduling the next tick, so the first tick after resuming from
	 * 125000 ms shows 02:06.
	 */
	private void startTime() {
		currentSecond = currentSecond + 1000;
		Message msg = Message.obtain();
		msg.what = 10;
		myHandler.sendMessageDelayed(msg, 1000);
	}
	/**
	 * Minutes are not capped at 60: 3725000 ms is 3725 seconds and formats as "62:05".
	 */
	private String getFormatHMS(long time) {
		time = time / 1000;
		int minute = 0;
		int second = 0;

		second = (int) (time % 60);
		minute = (int) ((time / 60));
		return String.format("%02d:%02d", minute, second);
	}


    /**
     * Integer division runs first, so a width of 1080 gives 1080 / 16 = 67, times 9 = 603 pixels
     * high for both the WebView and the touch overlay.
     */
    private void initVideoSize(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (getWidth() / 16) * 9;
        webView.setLayoutParams(layoutParams);
        view.setLayoutParams(layoutParams);

    }

	/**
	 * Landscape switches to full-screen playback and the exit icon, portrait back to the small
	 * player and the landscape icon.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			Log.e("zk", "当前屏幕为横屏");
			isFullScreen = true;
			fullScreen();
			long_patrol_iv_screen.setImageResource(R.mipmap.tuichuhengping);
		} else {
			Log.e("zk", "当前屏幕为竖屏");
			isFullScreen = false;
			smallScreen();
			long_patrol_iv_screen.setImageResource(R.mipmap.hengping);
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Sets storeId and areaId from the store's area at areaIndex, then loads that area's cameras;
	 * devicePosition travels as arg1 so code 2 selects that camera. Request failures post nothing.
	 */
	private void getVideo(final int areaIndex,final int devicePosition ) {

		storeId = storeBean.getId();
		areaId = storeBean.getAreaList().get(areaIndex).getId();

		if (token==null){
			return;
		}
		//建立连接 添加参数
		HttpUtils.with(this).url("http://patrol-server.example:8080/a/patrol/para/api/get_data").param("token", token).param("storeId", storeId).param("areaId", areaId).post(new HttpCallback() {
			@Override
			public void onSuccess(String json) {
				ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class);
				HomeNewBean mAdevInfo = new Gson().fromJson(json, type);
				if (mAdevInfo.getErrcode().equals("0")) {
					Message msg1 = Message.obtain();
					msg1.what = 2;
					msg1.obj = ((PatrolData) mAdevInfo.getData()).getList();
					msg1.arg1 = devicePosition;
					myHandler.sendMessageDelayed(msg1, CallDelayTime);
				} else {
					String errmsg = mAdevInfo.getErrmsg();

					Message msg1 = Message.obtain();
					msg1.what = 1;
					msg1.obj = errmsg;
					msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
					myHandler.sendMessageDelayed(msg1, CallDelayTime);
				}
			}

			@Override
			public void onFailure(Exception e) {
			}
		});
	}

	/**
	 * Same camera request, made with a blocking OkHttp call on its own thread; a non-success HTTP
	 * status closes the response and throws, which the catch only logs.
	 */
	private void SinggetVideo(final String storeId,final String areaId) {
		Log.v("zk", "SinggetVideo storeId = " + storeId);
		Log.v("zk", "SinggetVideo areaId = " + areaId);

		if (token==null){
			return;
		}
		RequestBody formBody = new FormBody.Builder()
				.add("token", token)
				.add("storeId", storeId)
				.add("areaId", areaId)
				.build();
		final Request request = new Request.Builder()
				.url("http://patrol-server.example:8080/a/patrol/para/api/get_data")
				.post(formBody)
				.build();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String json = response.body().string();
					final  HomeNewBean mAdevInfo = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolData.class));
					if (mAdevInfo.getErrcode().equals("0")) {
						Message msg1 = Message.obtain();
						msg1.what = 2;
						msg1.obj = ((PatrolData) mAdevInfo.getData()).getList();
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					} else {
						String errmsg = mAdevInfo.getErrmsg();

						Message msg1 = Message.obtain();
						msg1.what = 1;
						msg1.obj = errmsg;
						msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Reads the areaId field, so callers must set areaId first; the item list goes to code 3.
	 */
	private void getScore() {
		if (token==null){
			return;
		}
		Log.v("zk", "areaId = " + areaId);
		RequestBody formBody = new FormBody.Builder()
				.add("token", token)
				.add("areaId", areaId)
				.build();
		final Request request = new Request.Builder()
				.url("http://patrol-server.example:8080/a/patrol/patrolScoreItem/api/get_item")
				.post(formBody)
				.build();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String json = response.body().string();
					Gson gson = new Gson();
					ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, ScoreListBean.class);
					ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type1);
					final HomeNewBean mAdevInfo = gson.fromJson(json, type);
					if (mAdevInfo.getErrcode().equals("0")) {
						Message msg1 = Message.obtain();
						msg1.what = 3;
						msg1.obj = mAdevInfo.getData();
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					} else {
						String errmsg = mAdevInfo.getErrmsg();

						Message msg1 = Message.obtain();
						msg1.what = 1;
						msg1.obj = errmsg;
						msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * The data field is parsed as an Integer item count and delivered as code 8.
	 */
	private void getScoreSize(final String storeId) {
		if (token==null){
			return;
		}
		RequestBody formBody = new FormBody.Builder()
				.add("token", token)
				.add("storeId", storeId)
				.add("isRemote", "1")
				.build();
		final Request request = new Request.Builder()
				.url("http://patrol-server.example:8080/a/patrol/patrolArea/api/getItemCount")
				.post(formBody)
				.build();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String json = response.body().string();
					final HomeNewBean mAdevInfo = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, Integer.class));
					if (mAdevInfo.getErrcode().equals("0")) {
						Message msg1 = Message.obtain();
						msg1.what = 8;
						msg1.obj = mAdevInfo.getData();
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					} else {
						String errmsg = mAdevInfo.getErrmsg();

						Message msg1 = Message.obtain();
						msg1.what = 1;
						msg1.obj = errmsg;
						msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Posts the record JSON; errcode "0" sends the server message as code 11, which clears local
	 * results and closes, while an I/O error shows the submit-failed toast.
	 */
	private void getCommit(final String str) {
		if (token==null){
			return;
		}
		RequestBody formBody = new FormBody.Builder()
				.add("token", token)
				.add("patrolRecords", str)
				.build();
		final Request request = new Request.Builder()
				.url("http://patrol-server.example:8080/a/patrol/patrolRecord/api/saveData")
				.post(formBody)
				.build();

		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String json = response.body().string();
					final HomeNewBean mAdevInfo = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
					String errmsg = mAdevInfo.getErrmsg();
					if (mAdevInfo.getErrcode().equals("0")) {
						Message msg1 = Message.obtain();
						msg1.what = 11;
						msg1.obj = errmsg;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					} else {
						Message msg1 = Message.obtain();
						msg1.what = 1;
						msg1.obj = errmsg;
						msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					}
				} catch (IOException e) {
					e.printStackTrace();
					Message msg1 = Message.obtain();
					msg1.what = 1;
					msg1.obj = "提交失败";
					myHandler.sendMessageDelayed(msg1, CallDelayTime);
				}
			}
		}).start();
	}

	/**
	 * Requests presets for the camera at number in patroltList; the list goes to code 12.
	 */
	private void getPresetList() {
		if (token==null){
			return;
		}
		FormBody formBody = new FormBody.Builder()
				.add("token", token)
				.add("patrolParaId", patroltList.get(number).getId())
				.build();
		final Request request = new Request.Builder()
				.url("http://patrol-server.example:8080/a/patrol/presetPointConf/api/get_data")
				.post(formBody)
				.build();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String json = response.body().string();
					Gson gson = new Gson();
					ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, PresetBean.class);
					ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type1);
					final HomeNewBean mAdevInfo = gson.fromJson(json, type);
					if (mAdevInfo.getErrcode().equals("0")) {
						Message msg1 = Message.obtain();
						msg1.what = 12;
						msg1.obj = mAdevInfo.getData();
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					} else {
						String errmsg = mAdevInfo.getErrmsg();
						Message msg1 = Message.obtain();
						msg1.what = 1;
						msg1.obj = errmsg;
						msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Saves the preset named in preset_name with point number pointId; "id" is added only in edit
	 * mode, using the preset at adapterPosion. Success posts code 13.
	 */
	private void setPresetPoint() {
		if (token==null){
			return;
		}
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("token",token).add("patrolParaId",patroltList.get(number).getId())
				.add("name",preset_name.getText().toString()).add("presetPointNo",pointId+"");
		if (preset_module==1){
			formBuilder.add("id",presetAdapter.getList().get(adapterPosion).getId());
		}
		FormBody formBody = formBuilder.build();

		final Request request = new Request.Builder()
				.url("http://patrol-server.example:8080/a/patrol/presetPointConf/api/saveConf")
				.post(formBody)
				.build();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String json = response.body().string();
					final HomeNewBean mAdevInfo = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, Object.class));
					if (mAdevInfo.getErrcode().equals("0")) {
						Message msg1 = Message.obtain();
						msg1.what = 13;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					} else {
						String errmsg = mAdevInfo.getErrmsg();

						Message msg1 = Message.obtain();
						msg1.what = 1;
						msg1.obj = errmsg;
						msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Deletes a preset by its id; success posts code 14.
	 */
	private void DelPresetPoint(String presetId) {
		if (token==null){
			return;
		}
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("token",token).add("id",presetId);
		FormBody formBody = formBuilder.build();
		final Request request = new Request.Builder()
				.url("http://patrol-server.example:8080/a/patrol/presetPointConf/api/delConf")
				.post(formBody)
				.build();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String json = response.body().string();
					final HomeNewBean mAdevInfo = new Gson().fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class, Object.class));
					if (mAdevInfo.getErrcode().equals("0")) {
						Message msg1 = Message.obtain();
						msg1.what = 14;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					} else {
						String errmsg = mAdevInfo.getErrmsg();
						Message msg1 = Message.obtain();
						msg1.what = 1;
						msg1.obj = errmsg;
						msg1.arg1 = "217".equals(mAdevInfo.getErrcode()) ? 217 : 0;
						myHandler.sendMessageDelayed(msg1, CallDelayTime);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Asks the server about the given permissions and sets isPointSetting from the first returned
	 * element's presetConf; it is assigned on the background thread.
	 */
	private void getPermission(String per) {
		if (token==null){
			return;
		}
		FormBody.Builder formBuilder = new FormBody.Builder();
		formBuilder.add("token",token).add("permissions",per);
		FormBody formBody = formBuilder.build();
		final Request request = new Request.Builder()
				.url("http://patrol-server.example:8080/a/sys/user/api/funAclCheck")
				.post(formBody)
				.build();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Response response = ConnectionManager.client.newCall(request).execute();
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Unexpected code " + response);
					}
					String json = response.body().string();
					Gson gson = new Gson();
					ParameterizedType type1 = ConnectionManager.getInstance().type(List.class, Permission.class);
					ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, type1);
					final HomeNewBean mAdevInfo = gson.fromJson(json, type);
					if (mAdevInfo.getErrcode().equals("0")) {
						Message msg1 = Message.obtain();
						isPointSetting = ((List<Permission>)mAdevInfo.getData()).get(0).isPresetConf();
					} else {
						String errmsg = mAdevInfo.getErrmsg();
						Message msg1 = Message.obtain();
						isPointSetting = false;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Gson target for one permission result; only presetConf is read.
	 */
	public class Permission{
		private boolean presetConf;

		public Permission() {
		}

		public Permission(boolean presetConf) {
			this.presetConf = presetConf;
		}

		public boolean isPresetConf() {
			return presetConf;
		}

		public void setPresetConf(boolean presetConf) {
			this.presetConf = presetConf;
		}
	}

	/**
	 * Returns the smallest positive point number not in use: [1, 2, 4] gives 3, [1, 2, 3] gives 4
	 * through size + 1, and an empty list gives 1.
	 */
	private int getAddPointId() {
		List<PresetBean> list = presetAdapter.getList();
		if (list!=null&&list.size()>0){
			List<Integer> pointNos = new ArrayList<>();
			for (int i=0;i<list.size();i++){
				pointNos.add(Integer.valueOf(list.get(i).getPresetPointNo()));
			}
			for (int i=1;i<=pointNos.size();i++){
				if (!pointNos.contains(i)){
					return i;
				}
			}
		}
		return list.size()+1;
	}
	/**
	 * Returns the stored score of the matching type-1 entry for this store, area and item, or 1
	 * when none exists.
	 */
	private int IsCheck(ScoreListBean scoreListBean, List<ScoreList> localScoreList) {
		for (int i=0;i<localScoreList.size();i++){
			if (localScoreList.get(i).getStoreId().equals(storeId)&&localScoreList.get(i).getAreaId().equals(areaId)&&
					localScoreList.get(i).getItemId().equals(scoreListBean.getId())&&localScoreList.get(i).getType()==1){
				return localScoreList.get(i).getScore();
			}
		}
		return 1;
	}

	/**
	 * True when scoreLists already holds a type-1 entry for this store, area and item, so setList
	 * does not add a duplicate.
	 */
	private boolean IsExist(String itemId,List<ScoreList> scoreLists) {
		for (int i=0;i<scoreLists.size();i++){
			if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getAreaId().equals(areaId)&&
					scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1){
				return true;
			}
		}
		return false;
	}

	/**
	 * Hides the status bar, forces landscape and stretches the player and overlay to the full
	 * window.
	 */
	private void fullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置当前Activity为横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		showFullSurface();
	}

    private void showFullSurface() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        view.setLayoutParams(layoutParams);
    }

	/**
	 * The mask is FLAG_FULLSCREEN, so only that bit changes and it is cleared; orientation is
	 * forced back to portrait.
	 */
	private void smallScreen() {

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		showSmallSurface();
	}

    /**
     * Uses a 10:6 ratio, not the 16:9 of initVideoSize: a width of 1080 gives 108 times 6 = 648
     * pixels.
     */
    private void showSmallSurface() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (getWidth() / 10) * 6;
        webView.setLayoutParams(layoutParams);
        view.setLayoutParams(layoutParams);
    }
	/**
	 * Screen width in pixels from the default display metrics.
	 */
	public int getWidth() {
		WindowManager wm = getWindowManager();
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	private void smallScreenViewGONE() {
		rel_top.setVisibility(View.VISIBLE);
		rel_zoom.setVisibility(View.GONE);
		screen_live_top.setVisibility(View.GONE);
	}
	/**
	 * The zoom panel is shown in full screen only when the camera's isCloud is not "0".
	 */
	private void fullScreenViewVisible() {
		rel_top.setVisibility(View.GONE);
		screen_live_top.setVisibility(View.VISIBLE);
		if (patrolBean != null && !patrolBean.getIsCloud().equals("0")){
			rel_zoom.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * One ButterKnife click handler for all bound buttons, dispatched by view id, each branch
	 * returning after its work.
	 */
	@OnClick({R.id.long_patrol_view,R.id.long_patrol_iv_back,R.id.long_patrol_iv_screen,R.id.btn_commit,R.id.cancel_setting,R.id.btn_cancle,R.id.btn_confirm,R.id.btn_set_preset,R.id.iv_back_icon,R.id.view,R.id.btn_preset,R.id.btn_definition,R.id.ed_back})
	public void onViewClicke(View view) {
		int id = view.getId();
		if (id == R.id.btn_preset){
			// Presets need a camera whose isCloud is not "0"; the button toggles the panel and
			// loads the list each time it opens.
			if (patroltList == null || patroltList.isEmpty() || patroltList.get(number).getIsCloud().equals("0")){
				toast("该摄像头不支持预置位");
				return;
			}
			if (preset_fr.getVisibility()==View.VISIBLE){
				preset_fr.setVisibility(View.GONE);
				set_preset.setVisibility(View.GONE);
			}else {
				preset_fr.setVisibility(View.VISIBLE);
				ll_preset.setVisibility(View.VISIBLE);
				set_preset.setVisibility(View.GONE);
				getPresetList();
			}
			return;
		}
		if (id == R.id.btn_definition){
			Log.v("zk", "isBiaoqing = " + isBiaoqing);
			if (isBiaoqing){
				lin_dialog_type.setVisibility(View.GONE);
				lin_dialog_video.setVisibility(View.GONE);
				isBiaoqing = false;
			}else {
				lin_dialog_type.setVisibility(View.VISIBLE);
				lin_dialog_video.setVisibility(View.GONE);
				isBiaoqing = true;
			}
			return;
		}
		if (id == R.id.btn_cancle){
			cancelpull();
			return;
		}
		// Saves the dialog's note text into the matching type-1 entry for the current store, area
		// and item, then closes the dialog.
		if (id == R.id.btn_confirm){
			for (int i=0;i<scoreLists.size();i++){
				if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getAreaId().equals(areaId)&&
						scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1){
					scoreLists.get(i).setDescription(ed_detail.getText().toString());
					scoreAdapter.notifyDataSetChanged();
				}
			}
			cancelpull();
			return;
		}
		if (id == R.id.btn_set_preset){
			setPresetPoint();
			return;
		}
		if (id == R.id.cancel_setting){
			cancelSetting.setVisibility(View.GONE);
			presetAdapter.setModule(PresetAdapter.MODULE_SET);
			presetAdapter.notifyDataSetChanged();
			return;
		}
		if (id == R.id.ed_back){
			ll_preset.setVisibility(View.VISIBLE);
			cancelSetting.setVisibility(View.VISIBLE);
			set_preset.setVisibility(View.GONE);
			return;
		}
		if (id == R.id.btn_commit){
			commit();
			return;
		}
		// Stamps every entry of this store with the end time and elapsed seconds, saves the list
		// and closes without submitting.
		if (id == R.id.long_patrol_iv_back){
			for (int i=0;i<scoreLists.size();i++){
				if (scoreLists.get(i).getStoreId().equals(storeId)) {
					scoreLists.get(i).setEndTime(getTime());
					scoreLists.get(i).setTime(currentSecond/1000);
				}
			}
			dm.setScoreList(scoreLists);
			dm.saveDeviceData(userId);
			finish();
			return;
		}
		if (id == R.id.view){
			if (isClick==true)
			{
				isClick = false;
				screen_live_bottom.setVisibility(View.VISIBLE);
				screen_live_top.setVisibility(View.VISIBLE);
				if (!patrolBean.getIsZoom().equals("0")) {
					screen_live_left.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				isClick = true;
				screen_live_bottom.setVisibility(View.GONE);
				screen_live_top.setVisibility(View.GONE);
				screen_live_left.setVisibility(View.GONE);
			}
			return;
		}
		if (id == R.id.long_patrol_view){
			cancelpull();
			return;
		}
		if (id == R.id.long_patrol_iv_screen){
			Log.v("zk", "iv_screen isFullScreen = " + isFullScreen);
			if (isFullScreen) {
				smallScreen();
				smallScreenViewGONE();
			} else {
				fullScreen();
				fullScreenViewVisible();
			}
			return;
		}
		if (id == R.id.iv_back_icon){
			Log.v("zk", "iv_screen isFullScreen = " + isFullScreen);
			if (isFullScreen) {
				smallScreen();
				smallScreenViewGONE();
			} else {
				fullScreen();
				fullScreenViewVisible();
			}
			return;
		}
	}

	/**
	 * Builds the record from this store's type-1 entries, grouped by area; areas without results
	 * still appear with an empty item list.
	 */
	private void commit() {
		localScoreList.clear();
		for (int i=0;i<scoreLists.size();i++){
			if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getType()==1){
				localScoreList.add(scoreLists.get(i));
			}
		}

		areaLists.clear();
		for (int i=0;i<areaList.size();i++){
			ArrayList<ItemListBean> itemList= new ArrayList<ItemListBean>();

			for (int j=0;j<localScoreList.size();j++){
				if (localScoreList.get(j).getAreaId().equals(areaList.get(i).getId())){
					int score = localScoreList.get(j).getScore();
					String itemId = localScoreList.get(j).getItemId();
					String description = localScoreList.get(j).getDescription();
					String imgUrl = localScoreList.get(j).getImgUrl();
					ArrayList<ImgListBean> imgList = new ArrayList<ImgListBean>();
					if (imgUrl!=null){
						String[] split = imgUrl.split("\\|");
						// k stops above 0, so the first segment is dropped and the rest go newest
						// first: "null|a|b" gives images b and a.
						for(int k=split.length-1;k>0;k--){
							imgList.add(new ImgListBean(split[k]));
						}
					}
					itemList.add(new ItemListBean(itemId,score,description,imgList));
				}
			}

			areaLists.add(new AreaListCommitBean(areaList.get(i).getId(),itemList));
		}

		endDate = getTime();
		patrolRecord.setEndDate(endDate);
		patrolRecord.setPatrolType("1");
		patrolRecord.setAreaList(areaLists);
		// Elapsed time is sent in whole seconds as a string, e.g. 126000 ms becomes "126".
		patrolRecord.setTimeConsuming(currentSecond / 1000 + "");
		String json = javabeanToJson(patrolRecord);
		Log.v("zk", "str.length() = " + json.length());
		getCommit(json);
	}

	/**
	 * Serialises the record with a default Gson instance, so field names become the JSON keys.
	 */
	public String javabeanToJson(PatrolRecord object) {
		Gson gson = new Gson();
		String json = gson.toJson(object);
		return json;
	}

	/**
	 * Plain data holder with getters and setters only.
	 */
	public static class CreateByBean {

		private String id;
		private boolean isNewRecord;
		private String loginFlag;
		private boolean admin;
		private String roleNames;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public boolean isIsNewRecord() {
			return isNewRecord;
		}

		public void setIsNewRecord(boolean isNewRecord) {
			this.isNewRecord = isNewRecord;
		}

		public String getLoginFlag() {
			return loginFlag;
		}

		public void setLoginFlag(String loginFlag) {
			this.loginFlag = loginFlag;
		}

		public boolean isAdmin() {
			return admin;
		}

		public void setAdmin(boolean admin) {
			this.admin = admin;
		}

		public String getRoleNames() {
			return roleNames;
		}

		public void setRoleNames(String roleNames) {
			this.roleNames = roleNames;
		}
	}


	private String patrolParaId;
	private String name;
	private String presetPointNo;
	private String icon;

	/**
	 * Requests a snapshot of the current camera using its token and the session id; a success
	 * posts the image path as code 9, a refusal posts the status code text as code 1, and a failed
	 * request posts nothing.
	 */
	private void snap() {
		HttpUtils.with(this).url(URL_Snapshot)
				.param("token", videoPlatformToken)
				.param("session", sessionId)
				.post(new HttpCallback() {
					@Override
					public void onSuccess(String json) {
						H5sBean snapBean = new Gson().fromJson(json, ConnectionManager.getInstance().type(H5sBean.class, String.class));
						if (snapBean.isbStatus()){
							Message msg1 = Message.obtain();
							msg1.what = 9;
							msg1.obj = snapBean.getStrUrl();
							myHandler.sendMessageDelayed(msg1, CallDelayTime);
						} else {
							Message msg1 = Message.obtain();
							msg1.what = 1;
							msg1.obj = snapBean.getStrCode();
							myHandler.sendMessageDelayed(msg1, CallDelayTime);
						}
					}

					@Override
					public void onFailure(Exception e) {
					}
				});
	}

	/**
	 * Reuses one Toast, so a new message replaces the text of one still showing instead of queuing
	 * behind it.
	 */
	private void toast(String msg){
		if (mToast==null){
			mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		}else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * Plain accessors for the activity's own record fields.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isIsNewRecord() {
		return isNewRecord;
	}

	public void setIsNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}

	public CreateByBean getCreateBy() {
		return createBy;
	}

	public void setCreateBy(CreateByBean createBy) {
		this.createBy = createBy;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getPatrolParaId() {
		return patrolParaId;
	}

	public void setPatrolParaId(String patrolParaId) {
		this.patrolParaId = patrolParaId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPresetPointNo() {
		return presetPointNo;
	}

	public void setPresetPointNo(String presetPointNo) {
		this.presetPointNo = presetPointNo;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	// 发送云台控制命令，失败时提示错误码
	private void Ptz(String ptzAction) {
		Log.v("zk", "action = " + ptzAction);
		HttpUtils.with(this).url(URL_Ptz)
				.param("token", videoPlatformToken)
				.param("session", sessionId)
				.param("action", ptzAction)
				.post(new HttpCallback() {
					@Override
					public void onSuccess(String json) {
						H5sBean ptzBean = new Gson().fromJson(json, ConnectionManager.getInstance().type(H5sBean.class, String.class));
						if (!ptzBean.isbStatus()){
							Message msg1 = Message.obtain();
							msg1.what = 1;
							msg1.obj = ptzBean.getStrCode();
							myHandler.sendMessageDelayed(msg1, CallDelayTime);
						}
					}

					@Override
					public void onFailure(Exception e) {
					}
				});
	}

	/**
	 * Back in full screen returns to the portrait player; otherwise it stamps end time and elapsed
	 * seconds on this store's entries, saves and closes. The key is always consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (isFullScreen) {
			smallScreen();
			smallScreenViewGONE();
		} else {
			for (int i=0;i<scoreLists.size();i++){
				if (scoreLists.get(i).getStoreId().equals(storeId)) {
					scoreLists.get(i).setEndTime(getTime());
					scoreLists.get(i).setTime(currentSecond/1000);
				}
			}
			dm.setScoreList(scoreLists);
			dm.saveDeviceData(userId);
			finish();
		}
		return true;
	}

	/**
	 * Read-only item list for a saved record; items come straight from the server and are never
	 * written to scoreLists.
	 */
	class MySingScoreAdapter extends RecyclerView.Adapter<MySingScoreAdapter.AlertViewHolder> {
		private List<ScoreListBean> list;
		private Context mContext;

		public MySingScoreAdapter(Context mContext,List<ScoreListBean> list) {
			list = list==null?new ArrayList<ScoreListBean>():list;
			this.list = list;
			this.mContext = mContext;
		}

		public void setList(List<ScoreListBean> scoreListBeans) {
			list = scoreListBeans==null?new ArrayList<ScoreListBean>():scoreListBeans;
			notifyDataSetChanged();
		}

		@Override
		public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View inflate = View.inflate(mContext, R.layout.item_score, null);
			return new AlertViewHolder(inflate);
		}

		@Override
		public void onBindViewHolder(final AlertViewHolder holder, final int position) {
			RequestOptions options = new RequestOptions();
			options.transform(new CenterCrop());

			// The header is rewritten on every bind with the same formula as handler code 8.
			int obtain = (int) (score*scoreSize/100);

			tv_progress.setText("进度 "+ scoreSize + "/" + scoreSize);
			tv_score.setText("得分 "+ obtain + "/" + scoreSize);
			
			holder.tv_name.setText(list.get(position).getCategoryName());
			Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.radiobutton);
			Drawable drawableOutLeft = mContext.getResources().getDrawable(R.mipmap.radiobutton_outline);
			// Score is compared as the string "1"; anything else marks the item not qualified.
			if (list.get(position).getScore().equals("1")){
				Log.v("zk", "list.get(position).getScore() = " + list.get(position).getScore());
				holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
				holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableOutLeft,null,null,null);
			}else {
				holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableOutLeft,null,null,null);
				holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
			}

			if (list.get(position).getDescription()==null){
				holder.tv_detail.setVisibility(View.GONE);
			}else if (list.get(position).getDescription().equals("")){
				holder.tv_detail.setVisibility(View.GONE);
			}else {
				holder.tv_detail.setText(list.get(position).getDescription());
				holder.tv_detail.setVisibility(View.VISIBLE);
			}

			if (list.get(position).getImgList()!=null && !list.get(position).getImgList().isEmpty()){
				Glide.with(mContext).load(list.get(position).getImgList().get(0).getImgUrl()).apply(options).into(holder.iv_picture);

			}
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		public class AlertViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.tv_name)
			TextView tv_name;
			@BindView(R.id.tv_qualified)
			TextView tv_qualified;
			@BindView(R.id.tv_not_qualified)
			TextView tv_not_qualified;
			@BindView(R.id.iv_picture)
			ImageView iv_picture;
			@BindView(R.id.iv_editor)
			ImageView iv_editor;
			@BindView(R.id.tv_detail)
			TextView tv_detail;

			public AlertViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this,itemView);
			}
		}


	}

	/**
	 * Horizontal area tabs; the tab whose position equals child is drawn in blue with its
	 * underline, the rest in grey.
	 */
	class MySingAreaAdapter extends RecyclerView.Adapter<MySingAreaAdapter.AlertViewHolder> {
		private List<SingleAreaListBean> list;
		private Context mContext;
		private int child;

		public MySingAreaAdapter(Context mContext,List<SingleAreaListBean> list,int child) {
			list = list==null?new ArrayList<SingleAreaListBean>():list;
			this.list = list;
			this.mContext = mContext;
			this.child = child;
		}

		public void setList(List<SingleAreaListBean> list) {
			list = list==null?new ArrayList<SingleAreaListBean>():list;
			this.list = list;
			notifyDataSetChanged();
		}

		public void setSelect(int child) {
			this.child = child;
			notifyDataSetChanged();
		}

		@Override
		public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View inflate = View.inflate(mContext, R.layout.item_area, null);
			return new AlertViewHolder(inflate);
		}

		@Override
		public void onBindViewHolder(final AlertViewHolder holder, final int position) {
			RequestOptions options = new RequestOptions();
			options.transform(new CenterCrop());
			holder.tv_area_name.setText(list.get(position).getAreaName());

			if (position==child){
				holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.blue));
				holder.iv_bottom.setVisibility(View.VISIBLE);
			}else {
				holder.tv_area_name.setTextColor(mContext.getResources().getColor(R.color.fonter_color_6));
				holder.iv_bottom.setVisibility(View.GONE);
			}

			View view = holder.itemView;
			// The click listener is attached during binding, so it must be set before the rows
			// bind; getLayoutPosition gives the row's current place when tapped.
			if (mOnItemClickListener != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int pos = holder.getLayoutPosition();
						mOnItemClickListener.onItemClick(holder.itemView, pos);
					}
				});
			}
		}

		private OnItemClickListener mOnItemClickListener;

		public void setOnItemClickListener(OnItemClickListener listener) {
			this.mOnItemClickListener = listener;
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		public class AlertViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.tv_area_name)
			TextView tv_area_name;
			@BindView(R.id.iv_bottom)
			ImageView iv_bottom;

			public AlertViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this,itemView);
			}
		}


	}

	/**
	 * Editable item list for a live patrol; each row reads and writes the shared scoreLists entry
	 * for its item.
	 */
	class MyScoreAdapter extends RecyclerView.Adapter<MyScoreAdapter.AlertViewHolder> {
		private List<ScoreListBean> list;
		private Context mContext;

		public MyScoreAdapter(Context mContext,List<ScoreListBean> list) {
			list = list==null?new ArrayList<ScoreListBean>():list;
			this.list = list;
			this.mContext = mContext;
		}

		/**
		 * Adds a default entry for every item not yet stored: score 1 and type 1, with the patrol
		 * begin time, so untouched items count as qualified.
		 */
		public void setList(List<ScoreListBean> list) {
			list = list==null?new ArrayList<ScoreListBean>():list;
			this.list = list;
			notifyDataSetChanged();
			for (int i=0;i<list.size();i++){
				if (IsExist(list.get(i).getId(),scoreLists)==false
						) {
					ScoreList scoreList = new ScoreList(storeId, storeName, areaId, list.get(i).getId(),
							1,null,null,1,beginDate);
					scoreLists.add(scoreList);
				}else {
					Log.v("zk", "已存在");
				}

			}
		}

		@Override
		public AlertViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View inflate = View.inflate(mContext, R.layout.item_score, null);
			return new AlertViewHolder(inflate);
		}

		@Override
		public void onBindViewHolder(final AlertViewHolder holder, final int position) {
			RequestOptions options = new RequestOptions();
			options.transform(new CenterCrop());

			// Both header counts are recomputed on every bind: with 5 stored items of which 3 have
			// score 1 and scoreSize 10, the header shows 5/10 progress and 3/10 score.
			localScoreList.clear();
			for (int j=0;j<scoreLists.size();j++){
				if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getType()==1){
					localScoreList.add(scoreLists.get(j));
				}
			}
			tv_progress.setText("进度 "+ localScoreList.size() + "/" + scoreSize);

			localScoreList.clear();
			for (int j=0;j<scoreLists.size();j++){
				if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getType()==1&&scoreLists.get(j).getScore()==1){
					localScoreList.add(scoreLists.get(j));
				}
			}
			tv_score.setText("得分 "+ localScoreList.size() + "/" + scoreSize);

			for (int j=0;j<scoreLists.size();j++){
				if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getAreaId().equals(areaId)&&
						scoreLists.get(j).getItemId().equals(list.get(position).getId())&&scoreLists.get(j).getType()==1){
					url = scoreLists.get(j).getImgUrl();
					Log.v("zk", "onBindViewHolder url = " + url);
					detail = scoreLists.get(j).getDescription();
					if (detail==null){
						holder.tv_detail.setVisibility(View.GONE);
					}else if (detail.equals("")){
						holder.tv_detail.setVisibility(View.GONE);
					}else {
						holder.tv_detail.setText(detail);
						holder.tv_detail.setVisibility(View.VISIBLE);
					}
				}
			}
			// The last segment is the newest image, so "a|b|c" shows c as the row picture.
			if (url!=null){
				String[] str = url.split("\\|");
				Glide.with(mContext).load(str[str.length-1]).apply(options).into(holder.iv_picture);
			}else {
				Glide.with(mContext).load("").apply(options).into(holder.iv_picture);
			}

			Drawable drawableLeft = mContext.getResources().getDrawable(R.mipmap.radiobutton);
			Drawable drawableOutLeft = mContext.getResources().getDrawable(R.mipmap.radiobutton_outline);
			holder.tv_name.setText(list.get(position).getPatrolEventCatalog().getName());
			if (list.get(position).getQualified()==0){
				holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableOutLeft,null,null,null);
				holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
			}else if(list.get(position).getQualified()==1){
				holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
				holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableOutLeft,null,null,null);
			}

			// Only acts when the item is 0 or -1; it sets the stored score to 1 and recounts the
			// header score.
			holder.tv_qualified.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (list.get(position).getQualified()==0||list.get(position).getQualified()==-1){
						holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
						holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableOutLeft,null,null,null);
						list.get(position).setQualified(1);
						for (int j=0;j<scoreLists.size();j++){
							if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getAreaId().equals(areaId)&&
									scoreLists.get(j).getItemId().equals(list.get(position).getId())&&scoreLists.get(j).getType()==1){
								scoreLists.get(j).setScore(1);
							}
						}
						localScoreList.clear();
						for (int j=0;j<scoreLists.size();j++){
							if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getType()==1&&scoreLists.get(j).getScore()==1){
								localScoreList.add(scoreLists.get(j));
							}
						}
						tv_score.setText("得分 "+ localScoreList.size() + "/" + scoreSize);
					}
				}
			});

			// Marking an item not qualified also opens the dialog, so the user can add a note and
			// images for it.
			holder.tv_not_qualified.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (list.get(position).getQualified()==1||list.get(position).getQualified()==-1){
						holder.tv_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableOutLeft,null,null,null);
						holder.tv_not_qualified.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,null,null,null);
						list.get(position).setQualified(0);
						for (int j=0;j<scoreLists.size();j++){
							if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getAreaId().equals(areaId)&&
									scoreLists.get(j).getItemId().equals(list.get(position).getId())&&scoreLists.get(j).getType()==1){
								scoreLists.get(j).setScore(0);
							}
						}
						localScoreList.clear();
						for (int j=0;j<scoreLists.size();j++){
							if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getType()==1&&scoreLists.get(j).getScore()==1){
								localScoreList.add(scoreLists.get(j));
							}
						}
						tv_score.setText("得分 "+ localScoreList.size() + "/" + scoreSize);
					}

					pull();

					// A fresh list replaces mSource, so the adapter keeps its old list until
					// setSource or snapshot code 9 installs the new one.
					mSource = new ArrayList<String>();
					for (int j=0;j<scoreLists.size();j++){
						if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getAreaId().equals(areaId)&&
								scoreLists.get(j).getItemId().equals(list.get(position).getId())&&scoreLists.get(j).getType()==1){
							url = scoreLists.get(j).getImgUrl();
							detail = scoreLists.get(j).getDescription();
						}
					}
					Log.v("zk", "detail = " + detail);
					if (detail!=null&&!detail.equals("")){
						holder.tv_detail.setText(detail);
						holder.tv_detail.setVisibility(View.VISIBLE);
					}
					ed_detail.setText(detail);
					itemId = list.get(position).getId();

					// An item with no images takes a snapshot at once; otherwise its stored images
					// fill the strip newest first.
					if(url == null || url.equals("")) {
						snap();
					}else {
						if (url!=null){
							String[] split = url.split("\\|");
							for(int i=split.length-1;i>=0;i--){
								mSource.add(split[i]);
							}
							adapter.setSource(mSource);
						}
					}
				}
			});

			// Opens the same note and image dialog without changing the item's score.
			holder.iv_editor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pull();
					mSource = new ArrayList<String>();
					for (int j=0;j<scoreLists.size();j++){
						if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getAreaId().equals(areaId)&&
								scoreLists.get(j).getItemId().equals(list.get(position).getId())&&scoreLists.get(j).getType()==1){
							url = scoreLists.get(j).getImgUrl();
							detail = scoreLists.get(j).getDescription();
						}
					}
					Log.v("zk", "detail = " + detail);
					if (detail!=null&&!detail.equals("")){
						holder.tv_detail.setText(detail);
						holder.tv_detail.setVisibility(View.VISIBLE);
					}
					ed_detail.setText(detail);
					itemId = list.get(position).getId();

					if(url == null || url.equals("")) {
						snap();
					}else {
						if (url!=null){
							String[] split = url.split("\\|");
							for(int i=split.length-1;i>=0;i--){
								mSource.add(split[i]);
							}
							adapter.setSource(mSource);
						}
					}
				}
			});

			// Tapping the picture opens the same dialog as the edit icon.
			holder.iv_picture.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pull();
					mSource = new ArrayList<String>();
					for (int j=0;j<scoreLists.size();j++){
						if (scoreLists.get(j).getStoreId().equals(storeId)&&scoreLists.get(j).getAreaId().equals(areaId)&&
								scoreLists.get(j).getItemId().equals(list.get(position).getId())&&scoreLists.get(j).getType()==1){
							url = scoreLists.get(j).getImgUrl();
							detail = scoreLists.get(j).getDescription();
						}
					}
					Log.v("zk", "detail = " + detail);
					if (detail!=null&&!detail.equals("")){
						holder.tv_detail.setText(detail);
						holder.tv_detail.setVisibility(View.VISIBLE);
					}
					ed_detail.setText(detail);
					itemId = list.get(position).getId();

					if(url == null || url.equals("")) {
						snap();
					}else {
						if (url!=null){
							String[] split = url.split("\\|");
							for(int i=split.length-1;i>=0;i--){
								mSource.add(split[i]);
							}
							adapter.setSource(mSource);
						}
					}
				}
			});
		}

		@Override
		public int getItemCount() {
			return list.size();
		}

		public class AlertViewHolder extends RecyclerView.ViewHolder {

			@BindView(R.id.tv_name)
			TextView tv_name;
			@BindView(R.id.tv_qualified)
			TextView tv_qualified;
			@BindView(R.id.tv_not_qualified)
			TextView tv_not_qualified;
			@BindView(R.id.iv_picture)
			ImageView iv_picture;
			@BindView(R.id.iv_editor)
			ImageView iv_editor;
			@BindView(R.id.tv_detail)
			TextView tv_detail;

			public AlertViewHolder(View itemView) {
				super(itemView);
				ButterKnife.bind(this,itemView);
			}
		}


	}

	/**
	 * The strip draws every element except the last as a thumbnail, replacing "/images/" with
	 * "/_thumbs/" in the URL; the last element is drawn as the bundled snapshot tile.
	 */
	class PatrolLongPicAdapter extends RecyclerView.Adapter<PatrolLongPicAdapter.ViewHolder> implements View.OnClickListener {

		private OnItemClickListener listener;
		private List<String> mSource;
		private Context mContext;

		private RequestOptions options;

		public PatrolLongPicAdapter(Context mContext, List<String> mSource) {
			options = new RequestOptions();
			this.mContext = mContext;
			this.mSource = mSource;
			options.transform(new CenterCrop());
		}

		/**
		 * Keeps the caller's list object itself, so later changes through the activity's mSource
		 * show after the next notify.
		 */
		public void setSource(List<String> mSource) {
			if (this.mSource == null) this.mSource = new ArrayList<>();

			this.mSource = mSource;
			notifyDataSetChanged();
		}

		public void setListener(OnItemClickListener listener) {
			this.listener = listener;
		}

		@NonNull
		@Override
		public PatrolLongPicAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_patrol_long_pic, parent, false);
			view.setOnClickListener(this);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(@NonNull PatrolLongPicAdapter.ViewHolder holder, final int position) {
			holder.itemView.setTag(position);
			if (position!=mSource.size()-1){
				holder.iv_close.setVisibility(View.VISIBLE);
				String replace = mSource.get(position).replaceAll("/images/", "/_thumbs/");
				Glide.with(mContext).load(replace).apply(options).into(holder.pic);
			}else {
				holder.iv_close.setVisibility(View.GONE);

				Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(),R.mipmap.cam_screenshot);
				Glide.with(mContext).load(bitmap).apply(options).into(holder.pic);
			}
			// The view at position 3 is always hidden.
			if (position == 3) {
				holder.itemView.setVisibility(View.GONE);
			} else {
				holder.itemView.setVisibility(View.VISIBLE);
			}
			// Removes the tapped image, rebuilds the item's URL string from the rest and stores
			// it; starting from null gives a leading "null" segment, so remaining [c, "null"]
			// becomes "null|c".
			holder.iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					mSource.remove(position);
					url = null;
					for(int i=0;i<mSource.size();i++){
						if (mSource.get(i)!=null&&!mSource.get(i).equals("null")){
							url = url + "|" + mSource.get(i);
						}
					}
					for(int i=0;i<scoreLists.size();i++){
						if (scoreLists.get(i).getStoreId().equals(storeId)&&scoreLists.get(i).getAreaId().equals(areaId)&&
								scoreLists.get(i).getItemId().equals(itemId)&&scoreLists.get(i).getType()==1){
							scoreLists.get(i).setImgUrl(url);
						}
					}
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getItemCount() {
			return mSource.size();
		}

		/**
		 * The tag holds the position set during binding, so the listener gets the row position
		 * without a lookup.
		 */
		@Override
		public void onClick(View v) {
			if (listener != null)
				listener.onItemClick(v, (int) v.getTag());
		}

		/**
		 * Finds the picture and close-button views once per row.
		 */
		class ViewHolder extends RecyclerView.ViewHolder {
			ImageView pic;
			ImageView iv_close;

			private ViewHolder(View itemView) {
				super(itemView);
				pic = itemView.findViewById(R.id.item_create_event_iv);
				iv_close = itemView.findViewById(R.id.iv_close);

			}
		}
	}

}
