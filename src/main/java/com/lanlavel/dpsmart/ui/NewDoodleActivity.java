/*
 * A screen for drawing over an image named by the launching intent's "path" extra: the user picks
 * a tool, a stroke size and a colour, then saves through the DoodleView. ButterKnife injects the
 * views in onCreate, and every button routes through onViewClick, which switches on the view id.
 * Going back with drawn actions opens a confirm dialog whose answer returns through doTask. Both
 * that path and the send button write through saveDoodle, which replaces bitmapPath with the path
 * the view returns.
 */
package com.lanlavel.dpsmart.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.ColorAdapter;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.DoodleView;

public class NewDoodleActivity extends AppCompatActivity implements OnItemClickListener, OnOptionCallbackListener {

	/**
	 * Indexes line up with ColorAdapter positions, and onItemClick parses the entry at the clicked
	 * position; every entry is a #RRGGBB string that Color.parseColor accepts.
	 */
	private String[] colors = new String[] {"#3B83FF", "#32CD32", "#FF6767", "#FFD700", "#9400D3", "#97FFFF", "#000000"};
	@BindView(R.id.doodle_rela_set) LinearLayout rela_set;
	@BindView(R.id.doodle_rela_size_x) RelativeLayout rela_x;
	@BindView(R.id.doodle_rela_size_xx) RelativeLayout rela_xx;
	@BindView(R.id.doodle_rela_size_xxx) RelativeLayout rela_xxx;
	@BindView(R.id.doodle_dv_edit) DoodleView mDoodle;
	@BindView(R.id.doodle_v_size_x) View v_x;
	@BindView(R.id.doodle_v_size_xx) View v_xx;
	@BindView(R.id.doodle_v_size_xxx) View v_xxx;
	@BindView(R.id.doodle_rela_tool) RelativeLayout rela_tool;
	@BindView(R.id.iv_back) ImageView iv_back;
	@BindView(R.id.doodle_iv_target) ImageView iv_target;
	private ColorAdapter adapter;
	/**
	 * Stays false unless the intent carries a "share" extra set to true.
	 */
	private boolean isShare = false;
	private String bitmapPath;
	private String shareTo;
	private String title;
	private int type;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_doodle);
		// Must follow setContentView so the views exist, and must come before initView, which uses
		// the bound fields.
		ButterKnife.bind(this);
		Utils.initTranslucentStatus(this, R.color.black);
		initView();
		// Size 4 matches the doodle_rela_size_x highlight that initView applies, the same state a
		// click on that box produces.
		mDoodle.setSize(4);
	}

	private void initView() {
		// Expects the intent to carry extras; "path" names both the image loaded into the
		// DoodleView and the default target for saving.
		Bundle bundle = getIntent().getExtras();
		bitmapPath = bundle.getString("path");
		shareTo = bundle.getString("to");
		type = bundle.getInt("type", 0);
		isShare = bundle.getBoolean("share", isShare);

		// Marks the smallest size box as selected at startup, to match the size set in onCreate.
		rela_x.setBackground(getResources().getDrawable(R.drawable.bound_select));
		adapter = new ColorAdapter(this, colors);
		adapter.setListener(this);

		mDoodle.setPath(bitmapPath);

		RecyclerView rv = (RecyclerView) findViewById(R.id.doodle_rv_color);
		rv.setAdapter(adapter);
		rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		rv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				// Every swatch gets 5dp above it, and all but the last get 5dp on the right. With
				// the 7 colours, positions 0 to 5 get right spacing and position 6 gets none, so
				// gaps appear only between swatches.
				int count = adapter.getItemCount();
				int position = parent.getChildAdapterPosition(view);
				outRect.left = 0;
				outRect.top = CommonUtil.dip2px(NewDoodleActivity.this, 5);
				outRect.bottom = 0;
				if (position != count - 1) {
					outRect.right = CommonUtil.dip2px(NewDoodleActivity.this, 5);
				} else {
					outRect.right = 0;
				}
			}
		});
	}

	@Override public void onItemClick(View itemView, int position) {
		// The three size previews take the chosen colour so the size boxes show it, while the
		// DoodleView receives the hex string itself.
		int color = Color.parseColor(colors[position]);
		v_x.setBackgroundColor(color);
		v_xx.setBackgroundColor(color);
		v_xxx.setBackgroundColor(color);
		mDoodle.setColor(colors[position]);
	}

	@OnClick({
		R.id.doodle_iv_arrow, R.id.doodle_iv_paint, R.id.doodle_iv_oval, R.id.doodle_iv_words, R.id.doodle_iv_undo, R.id.iv_back, R.id.doodle_btn_send, R.id.doodle_rela_size_x, R.id.doodle_rela_size_xx, R.id.doodle_rela_size_xxx, R.id.doodle_iv_rect, R.id.doodle_iv_clip
	})
	public void onViewClick(View view) {
		switch(view.getId()) {
			case R.id.iv_back:
				// The dialog appears only when the view has recorded actions; with none the screen
				// closes at once.
				if (mDoodle.getActionSize() > 0)
					DialogUtil.promptConfirm(new android.support.v7.app.AlertDialog.Builder(this), "提示", "是否保存已绘制内容", this, TaskTag.DEFAULT);
				else
					finish();
				break;
			case R.id.doodle_iv_arrow:
				// Arrow and clip only show or hide the settings panel; they leave the drawing type
				// unchanged.
				prepareTool();
				break;
			case R.id.doodle_iv_paint:
				// Each tool button toggles the panel through prepareTool, so tapping a tool while
				// the panel is open hides it again.
				prepareTool();
				mDoodle.setType(DoodleView.ActionType.Path);
				break;
			case R.id.doodle_iv_oval:
				prepareTool();
				mDoodle.setType(DoodleView.ActionType.Circle);
				break;
			case R.id.doodle_iv_rect:
				prepareTool();
				mDoodle.setType(DoodleView.ActionType.Rect);
				break;
			case R.id.doodle_iv_clip:
				prepareTool();
				break;
			case R.id.doodle_iv_words:
				prepareTool();
				iv_target.setVisibility(View.VISIBLE);
				mDoodle.setType(DoodleView.ActionType.Text);
				break;
			case R.id.doodle_iv_undo:
				// Undo calls back() on the view and leaves the panel as it is.
				mDoodle.back();
				break;
			case R.id.doodle_btn_send:
				// In share mode, save only when something was drawn, then close
				if (isShare) {
					if (mDoodle.getActionSize() > 0) {
						saveDoodle();
					}
					// bitmapPath here is the saved path, null if the save failed, or the incoming
					// path if nothing was drawn.
					LogUtil.d("doodle path:" + bitmapPath);
					finish();
					break;
				}

				// Outside share mode the screen closes only after a successful save; on failure it
				// stays open after the toast.
				if (saveDoodle()) {
					CommonUtil.toast(this, "保存成功!");
					finish();
				} else {
					CommonUtil.toast(this, "保存失败!");
				}
				break;
			// Each size box highlights itself, clears the other two and sets the stroke size: 4, 8
			// or 16 for x, xx and xxx.
			case R.id.doodle_rela_size_x:
				rela_x.setBackground(getResources().getDrawable(R.drawable.bound_select));
				rela_xx.setBackground(null);
				rela_xxx.setBackground(null);
				mDoodle.setSize(4);
				break;
			case R.id.doodle_rela_size_xx:
				rela_x.setBackground(null);
				rela_xx.setBackground(getResources().getDrawable(R.drawable.bound_select));
				rela_xxx.setBackground(null);
				mDoodle.setSize(8);
				break;
			case R.id.doodle_rela_size_xxx:
				rela_x.setBackground(null);
				rela_xx.setBackground(null);
				rela_xxx.setBackground(getResources().getDrawable(R.drawable.bound_select));
				mDoodle.setSize(16);
				break;
		}
	}

	private boolean saveDoodle() {
		// The field takes whatever path saveBitmap returns, and null counts as failure.
		bitmapPath = mDoodle.saveBitmap(mDoodle, bitmapPath);
		return bitmapPath != null;
	}

	/**
	 * Result of the confirm dialog opened by the back button. True saves and closes only on
	 * success; false closes without saving. The TaskTag is not examined.
	 */
	@Override public void doTask(boolean result, TaskTag task) {
		if (result) {
			if (saveDoodle()) {
				CommonUtil.toast(this, "保存成功!");
				finish();
			} else {
				CommonUtil.toast(this, "保存失败!");
			}
		}else {
			finish();
		}
	}

	/**
	 * Toggles the settings panel: any state other than VISIBLE, including INVISIBLE, becomes
	 * VISIBLE, and VISIBLE becomes GONE.
	 */
	private void prepareTool() {
		if (rela_set.getVisibility() != View.VISIBLE) {
			rela_set.setVisibility(View.VISIBLE);
		} else {
			rela_set.setVisibility(View.GONE);
		}
	}
}
