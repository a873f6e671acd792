/*
 * Shows every AlbumAudio row stored through LitePal in a four-column grid with pinned section
 * headers, and lets the user enter a selection mode to share, delete, edit or hand over the
 * selected files. The shared flag isModeOpt tracks selection mode and is flipped with XOR at each
 * mode change, and refreshOptView then syncs the bottom bar and the adapter. In pick mode, which
 * is set from a MessageCenter bundle, the screen opens already selecting, and confirming posts the
 * expanded file paths back through MessageCenter. Deletion runs through a confirm dialog that
 * calls doTask, which then adjusts AlbumDir counts through updateDir.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.GridRecyclerAdapter;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.bean.ShareManager;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.interfaces.OnWidgetPropertyListener;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.lib.MessageCenter;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.PinnedHeaderItemDecoration;
import com.lanlavel.dpsmart.view.PinnedHeaderRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class GridRecyclerActivity extends AppCompatActivity implements View.OnClickListener, OnOptionCallbackListener, OnWidgetPropertyListener {

	private PinnedHeaderRecyclerView mRecyclerView;
	private List<AlbumAudio> mData;
	/**
	 * Bottom share sheet, created once in initView and filled by promptShare each time it is
	 * shown.
	 */
	private Dialog custom;
	private RelativeLayout rela_opt;
	private TextView tv_edit,tv_opt;
	private Button btn_choose,btn_dele;
	/**
	 * Stays null when the table was empty at startup, because initView then builds no adapter.
	 */
	private GridRecyclerAdapter adapter;
	/**
	 * Selection-mode flag; because it is toggled with ^= true, each toggle must match exactly one
	 * real mode change or the bar and the adapter fall out of step.
	 */
	private boolean isModeOpt = false;
	private boolean isPick;

	public static void actionStart(Context context) {
		context.startActivity(new Intent(context,GridRecyclerActivity.class));
	}
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_section);
		Utils.initTranslucentStatus(this, R.color.blue);
		ActivityCollector.addActivity(this);
		initView();
		initEvent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back while the share sheet is still up, for example after leaving for another app
		// to share, closes the sheet and leaves selection mode.
		refreshData();
		if(custom.isShowing()){
			custom.dismiss();
			isModeOpt^=true;
			refreshOptView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(this);
	}

	private void refreshData() {
		// A null list means initView found no rows and created no adapter, so the reload is
		// skipped and the empty hint stays.
		if (mData != null) {
			mData = LitePal.findAll(AlbumAudio.class);
			adapter.setmDataList(mData);
		}
	}

	private void initView() {
		mRecyclerView = findViewById(R.id.grid_section_prv);
		rela_opt = findViewById(R.id.bar_rela_edit);
		tv_opt = findViewById(R.id.bar_tv_operation);
		tv_edit = findViewById(R.id.bar_tv_edit);
		btn_choose = findViewById(R.id.bar_btn_chose_state);
		TextView tv_title = findViewById(R.id.bar_tv_title);
		ImageView iv_back = findViewById(R.id.bar_iv_back);
		btn_dele = findViewById(R.id.bar_btn_dele);

		custom = new Dialog(this, R.style.BottomDialogStyle);
		tv_title.setText("全部");
		iv_back.setOnClickListener(this);
		mData = LitePal.findAll(AlbumAudio.class);
		if (mData == null || mData.isEmpty()) {
			// An empty result is stored as null so that refreshData can tell that no adapter
			// exists.
			mData = null;
			((TextView)findViewById(R.id.grid_tv_hint)).setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		}else {
			tv_opt.setVisibility(View.VISIBLE);
			GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL,false);
			adapter = new GridRecyclerAdapter(this,mData,mRecyclerView,this,manager);
			mRecyclerView.setLayoutManager(manager);
			mRecyclerView.setAdapter(adapter);
			mRecyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
			mRecyclerView.setNestedScrollingEnabled(false);
			btn_choose.setOnClickListener(this);
			btn_dele.setOnClickListener(this);
			tv_edit.setOnClickListener(this);
			tv_opt.setOnClickListener(this);

			// Bundle left under the "event" key by the caller; a missing bundle or missing "mode"
			// key means normal browsing.
			Bundle bundle = MessageCenter.instance().passBackSpecificObservableData("event");
			if (bundle != null){
				isPick = bundle.getBoolean("mode", false);
			}
			adapter.setIsPick(isPick);
			// Pick mode starts with selection on, hides delete and disables the share button, so
			// tv_opt (labelled 完成) is the only way out with a result.
			if (isPick){
				isModeOpt^=true;
				tv_opt.setText("完成");
				btn_dele.setVisibility(View.GONE);
				tv_opt.setVisibility(View.VISIBLE);
				rela_opt.setVisibility(View.VISIBLE);
				btn_choose.setClickable(false);
				adapter.setOpt(isModeOpt);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Computed before the switch and 0 when there is no adapter, so the share and delete
		// branches show a hint instead.
		int count = adapter == null ? 0 : adapter.getSelectedNum();
		int ic = v.getId();
		switch (ic){
			case R.id.prompt_tv_wechat:
				share(0,"微信好友分享的说明","wchat");
				break;
			case R.id.prompt_tv_qq:
				share(0,"QQ好友分享的说明","qq");
				break;
			case R.id.prompt_tv_contact:
				// The contact channel closes the sheet and leaves selection mode here, while the
				// WeChat and QQ branches leave that to onResume.
				share(0,"","contact");
				custom.dismiss();
				isModeOpt^=true;
				refreshOptView();
				break;
			case R.id.bar_iv_back:
				finish();
				break;
			case R.id.bar_tv_operation:
				isModeOpt^=true;
				if (isPick){
					CommonUtil.toast(this,"请稍后");
					List<String> pathList = new ArrayList<>();
					for (AlbumAudio item : mData){
						if (item.isSelect()){
							// A non-type-1 item with duration above 1 holds comma-joined names
							// where only the first has a directory: "d/e/1.jpg,2.jpg" gives
							// headPath "d/e/" and the paths "d/e/1.jpg" and "d/e/2.jpg".
							if (item.getType() != 1 && item.getDuration() > 1){
								String[] paths = item.getPath().split(",");
								String headPath = paths[0].substring(0, paths[0].lastIndexOf("/")+1);
								LogUtil.d("head path:"+headPath);
								pathList.add(paths[0]);
								for (int i=1; i<paths.length; i++){
									pathList.add(headPath+paths[i]);
								}
							}else {
								pathList.add(item.getPath());
							}
						}
					}

					Bundle bundle = new Bundle();
					bundle.putStringArrayList("path", (ArrayList<String>) pathList);
					MessageCenter.instance().notifySpecificObserver("event",bundle);
					// Returns before refreshOptView, since this screen is being finished anyway.
					ActivityCollector.finishActivitiesExclude(CreateEventActivity.class);
					return;
				}
				refreshOptView();
				break;
			case R.id.bar_btn_chose_state:
				if (count > 0){
					// A selected video may only be shared alone; one video, or any number of
					// non-video items, goes on to the share sheet.
					if (adapter.isVideoSelected() && count > 1){
						CommonUtil.toast(this,"仅支持独立分享单份视频...");
					}else {
						promptShare();
					}
				}else {
					CommonUtil.toast(this,"请至少选择一项");
				}
				break;
			case R.id.bar_btn_dele:
				if (count > 0){
					DialogUtil.promptConfirm(new AlertDialog.Builder(this),"删除文件","确定删除选中的"+count+"项文件?",this,TaskTag.DELETE);
				}else {
					CommonUtil.toast(this,"请至少选择一项");
				}
				break;
			case R.id.bar_tv_edit:
				// Editing needs exactly one selected non-video item, whose path and title are
				// passed to DoodleActivity.
				if (count == 1 &&!adapter.isVideoSelected()){
					AlbumAudio albumAudio = adapter.getSingleSelected();
					DoodleActivity.actionStart(this,albumAudio.getPath(),albumAudio.getTitle(),"",0,false,albumAudio);
				}
				break;
			case R.id.prompt_tv_event:
				// Builds the same expanded path list as the pick branch and hands it to
				// CreateEventActivity under the "path" extra.
				Intent intent = new Intent(this, CreateEventActivity.class);
				List<String> picList = new ArrayList<>();
				for (AlbumAudio item : mData){
					if (item.isSelect()){
						if (item.getType() != 1 && item.getDuration() > 1){
							String[] paths = item.getPath().split(",");
							String headPath = paths[0].substring(0, paths[0].lastIndexOf("/")+1);
							LogUtil.d("head path:"+headPath);
							picList.add(paths[0]);
							for (int i=1; i<paths.length; i++){
								picList.add(headPath+paths[i]);
							}
						}else {
							picList.add(item.getPath());
						}
					}
				}
				intent.putStringArrayListExtra("path", (ArrayList<String>) picList);
				startActivity(intent);
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
				// Back always closes a pick-mode screen; otherwise the first press only leaves
				// selection mode. Returning true keeps the default back handling from running as
				// well.
				if (isPick){
					finish();
				}else {
					if (isModeOpt){
						isModeOpt=false;
						refreshOptView();
					}else {
						finish();
					}
				}
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Bar visibility and the label follow the flag, and the adapter is told too so that its items
	 * can show or hide selection state.
	 */
	private void refreshOptView() {
		if(isModeOpt ){
			rela_opt.setVisibility(View.VISIBLE);
			tv_opt.setText("取消");
		}else {
			rela_opt.setVisibility(View.GONE);
			tv_opt.setText("选择");
		}
		adapter.setOpt(isModeOpt);
	}

	private void promptShare() {
		View view = LayoutInflater.from(this).inflate(R.layout.prompt_share, null);
		TextView contact = view.findViewById(R.id.prompt_tv_contact);
		TextView wechat = view.findViewById(R.id.prompt_tv_wechat);
		TextView qq = view.findViewById(R.id.prompt_tv_qq);
		TextView event = view.findViewById(R.id.prompt_tv_event);
		TextView cancel = view.findViewById(R.id.prompt_tv_cancel);
		// The four option views route to this activity's onClick, while cancel only closes the
		// sheet and keeps the selection.
		contact.setOnClickListener(this);
		wechat.setOnClickListener(this);
		qq.setOnClickListener(this);
		event.setOnClickListener(this);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				custom.dismiss();
			}
		});
		custom.setContentView(view);
		Window dialogWindow = custom.getWindow();
		//设置dialog的显示位置（默认居中）
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// The sheet spans 95% of the screen width, so 1080 px gives 1026 px, and sits 20 px up
		// from the bottom edge.
		p.width = (int) (getWidth() * 0.95);
		p.y = 20;
		dialogWindow.setAttributes(p);
		custom.show();
	}

	private void share(int shareType, String description, String shareChannel) {
		Toast.makeText(this,"请稍后",Toast.LENGTH_SHORT).show();
		List<String> pathList = new ArrayList<>();
		// Same comma-path expansion as in onClick, without logging.
		for (AlbumAudio item : mData){
			if (item.isSelect()){
				if (item.getType() != 1 && item.getDuration() > 1){
					String[] paths = item.getPath().split(",");
					String headPath = paths[0].substring(0, paths[0].lastIndexOf("/")+1);
					pathList.add(paths[0]);
					for (int i=1; i<paths.length; i++){
						pathList.add(headPath+paths[i]);
					}
				}else {
					pathList.add(item.getPath());
				}
			}
		}

		ShareManager shareManager = new ShareManager(this);
		shareManager.setShareImage(shareType, pathList, description, shareChannel);
	}

	/**
	 * Pixel width of the default display, used to size the share sheet.
	 */
	private int getWidth(){
		//得到当前屏幕的宽度
		WindowManager manger = getWindowManager();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		manger.getDefaultDisplay().getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	private void initEvent() {
		mRecyclerView.setOnPinnedHeaderClickListener(new PinnedHeaderRecyclerView.OnPinnedHeaderClickListener() {
			@Override
			public void onPinnedHeaderClick(int sectionPosition) {
				// A click on a pinned header only shows a toast with the section position.
				Toast.makeText(GridRecyclerActivity.this,"点击了悬浮标题 position = " + sectionPosition,Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void updateDir(String title,String prePath,int dele) {
		// The text before the first "/" in title is the category, so a title without "/" makes
		// substring throw. The "全部" row is then added to that category's rows, and get(0) requires
		// that row to exist.
		List<AlbumDir> albumDirs = LitePal.where("cate = ?",title.substring(0,title.indexOf("/"))).find(AlbumDir.class);
		albumDirs.add(LitePal.where("cate = ?","全部").find(AlbumDir.class).get(0));
		for (AlbumDir dir: albumDirs){
			// Rows with level 0 are always updated, while other levels only when title ends with
			// their own title; for "cat/sub" that means the level-0 rows and a row titled "sub".
			if (dir.getLevel() != 0&&!title.endsWith(dir.getTitle()))continue;
			dir.setCount(dir.getCount()-dele);
			dir.setPrePath(prePath);
		}
		LitePal.saveAll(albumDirs);
	}
	@Override
	public void doTask(boolean yes, TaskTag tag) {
		if (!yes)return;
		if (tag == TaskTag.DELETE){
			// Read before the loop removes the selected items from mData.
			int num = adapter.getSelectedNum();
			// Category path taken from the first row before any row is removed.
			String title = mData.get(0).getBelong();
			String prePath = null;
			boolean isSuccess = true;
			// Uses an explicit iterator so that the loop can remove rows from mData while walking
			// it.
			for (Iterator<AlbumAudio> iterator = mData.iterator(); iterator.hasNext();){
				AlbumAudio item = iterator.next();
				if (item.isSelect()){
					LitePal.delete(AlbumAudio.class,item.getId());
					// Type 0 with duration above 1 marks a comma-joined multi-file item, so all of
					// its files are removed together.
					if (item.getType() == 0 && item.getDuration() > 1){
						// isSuccess stays true only when every selected item's files are deleted.
						// Database rows are deleted whatever the file result.
						isSuccess = FileUtil.deleteUnionFiles(item.getPath(),",") && isSuccess;
					}else {
						isSuccess = FileUtil.deleteFile(item.getPath()) && isSuccess;
					}

					iterator.remove();
				}
			}

			if (isSuccess){
				CommonUtil.toast(this,"删除成功!");
			}
			// The new preview path is the second remaining row's path, cut to its first comma
			// entry for a multi-file item, and it stays null when fewer than two rows remain.
			if (mData.size() > 1){
				prePath = mData.get(1).getPath();
				if (mData.get(1).getType() == 0 && mData.get(1).getDuration() > 1){
					prePath = prePath.substring(0, prePath.indexOf(","));
				}
			}
			LogUtil.d("prePath:"+prePath);
			updateDir(title,prePath,num);
			// Deletion always ends selection mode.
			isModeOpt^=true;
			refreshOptView();
		}
	}

	@Override
	public void setProperty(boolean clickable,String text) {
		tv_edit.setClickable(clickable);
		if (clickable){
			tv_edit.setTextColor(getResources().getColor(R.color.blue));
		}else {
			tv_edit.setTextColor(getResources().getColor(R.color.fonter_color_9));
		}
		btn_choose.setText(text);
	}
}
