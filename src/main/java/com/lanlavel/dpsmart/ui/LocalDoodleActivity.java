/*
 * Shows a screen for drawing over an image whose path arrives in the intent. A colour row, a
 * brush-size picker and tool buttons all drive a single DoodleView. onCreate binds the views,
 * initView loads the path into the canvas and fills the colour list, and size 8 is then set to
 * match the size button highlighted in initView. Colour taps go through onItemClick, and all other
 * buttons go through onViewClick, which switches on the view id. Back asks whether to save when
 * anything was drawn and gets the answer in doTask. Send saves first if needed, publishes the path
 * on ConnectionManager and finishes with result code 2.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.ColorAdapter;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.DoodleView;

/**
 * 项目名称：绘画页面
 */

public class LocalDoodleActivity extends AppCompatActivity implements OnItemClickListener,OnOptionCallbackListener {

    @BindView(R.id.doodle_dv_edit)
    DoodleView mDoodle;
    @BindView(R.id.doodle_rela_tool)
    RelativeLayout rela_tool;
    @BindView(R.id.doodle_rela_set)
    LinearLayout rela_set;
    @BindView(R.id.doodle_v_size_x)
    View v_x;
    @BindView(R.id.doodle_v_size_xx)
    View v_xx;
    @BindView(R.id.doodle_v_size_xxx)
    View v_xxx;
    @BindView(R.id.doodle_rela_size_x)
    RelativeLayout rela_x;
    @BindView(R.id.doodle_rela_size_xx)
    RelativeLayout rela_xx;
    @BindView(R.id.doodle_rela_size_xxx)
    RelativeLayout rela_xxx;
    @BindView(R.id.doodle_iv_target)
    ImageView iv_target;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.doodle_btn_send)
    Button doodle_btn_send;
    @BindView(R.id.rel_wait)
    RelativeLayout rel_wait;
    private ColorAdapter adapter;
    /**
     * Starts as the intent's "path" extra and is replaced by the path that saveBitmap returns once
     * the drawing is saved.
     */
    private String bitmapPath;
    /**
     * An index into this array equals an adapter position, and onItemClick uses it to look the
     * colour string up again.
     */
    private String[] colors = {"#3B83FF","#32CD32","#FF6767","#FFD700","#9400D3","#97FFFF","#000000"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doodle);
        // Binding must happen before initView, which dereferences rela_xx and mDoodle.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.black);
        initView();
        // 8 is the xx size, which matches the highlight that initView puts on rela_xx.
        mDoodle.setSize(8);
    }

    /**
     * View.setBackground exists only from API 16, which is why the method carries this annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        bitmapPath = getIntent().getStringExtra("path");
        rela_xx.setBackground(getResources().getDrawable(R.drawable.bound_select));
        // 准备工具条
        adapter = new ColorAdapter(this, colors);
        adapter.setListener(this);
        mDoodle.setPath(bitmapPath);
        RecyclerView view = (RecyclerView) findViewById(R.id.doodle_rv_color);
        view.setAdapter(adapter);
        view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Spaces the colour swatches. Every item gets 5dp above it, and every item except the last
        // gets 5dp on its right. With seven colours, positions 0 to 5 get the right gap and
        // position 6 ends flush.
        view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int count = adapter.getItemCount();// item总数
                int position = parent.getChildAdapterPosition(view);// 当前item的下标
                outRect.left = 0;
                outRect.top = CommonUtil.dip2px(LocalDoodleActivity.this, 5);
                outRect.bottom = 0;
                if (position != (count - 1)) {
                    outRect.right = CommonUtil.dip2px(LocalDoodleActivity.this, 5);
                } else {
                    outRect.right = 0;
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // For example, position 6 parses "#000000" and paints all three size previews with it. The
        // string itself, not the parsed int, goes to setColor.
        int color = Color.parseColor(colors[position]);
        v_x.setBackgroundColor(color);
        v_xx.setBackgroundColor(color);
        v_xxx.setBackgroundColor(color);
        mDoodle.setColor(colors[position]);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.doodle_iv_paint, R.id.doodle_iv_oval, R.id.doodle_iv_clip, R.id.doodle_iv_arrow,
            R.id.doodle_iv_rect, R.id.doodle_iv_undo, R.id.iv_back, R.id.doodle_btn_send,
            R.id.doodle_rela_size_x, R.id.doodle_rela_size_xx, R.id.doodle_rela_size_xxx,
            R.id.doodle_iv_words, R.id.rel_wait})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.doodle_iv_paint:
                // Each tool button first toggles the settings panel through prepareTool. Tapping a
                // tool a second time therefore hides the panel again while keeping that draw type.
                prepareTool();
                mDoodle.setType(DoodleView.ActionType.Path);
                break;
            case R.id.doodle_iv_oval:
                prepareTool();
                mDoodle.setType(DoodleView.ActionType.Circle);
                break;
            case R.id.doodle_iv_clip:
                prepareTool();
                break;
            case R.id.doodle_iv_arrow:
                prepareTool();
                break;
            case R.id.doodle_iv_rect:
                prepareTool();
                mDoodle.setType(DoodleView.ActionType.Rect);
                break;
            case R.id.doodle_iv_undo:
                // Undo leaves the panel's visibility as it is.
                mDoodle.back();
                break;
            case R.id.doodle_iv_words:
                prepareTool();
                iv_target.setVisibility(View.VISIBLE);
                mDoodle.setType(DoodleView.ActionType.Text);
                break;
            // The three size buttons act as one choice: the tapped one gets the bound_select
            // background and the other two lose theirs. The sizes are 4, 8 and 16.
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
            case R.id.iv_back://返回判断是否需要弹框提醒
                // The confirmation dialog appears only when something has been drawn. With no
                // actions this click closes the page.
                if (mDoodle.getActionSize() > 0) {
                    // The activity itself is the callback, so the answer arrives in doTask
                    // together with TaskTag.DEFAULT.
                    DialogUtil.promptConfirm(new AlertDialog.Builder(this), "提示", "是否保存已绘制内容", this, TaskTag.DEFAULT);
                } else {
                    finish();
                }
                break;
            case R.id.doodle_btn_send://发送本地包括连接状态
                // The save runs before currentPath is set, so the shared path is the one
                // saveBitmap returned. With nothing drawn, the incoming path is passed on
                // unchanged.
                rel_wait.setVisibility(View.VISIBLE);
                if (mDoodle.getActionSize() > 0) {
                    saveDoodle();
                }
                ConnectionManager.currentPath = bitmapPath;
                setResult(2);
                finish();
                break;
        }
    }

    /**
     * Writes the canvas through DoodleView and keeps the returned path in bitmapPath, which the
     * send branch then publishes.
     */
    private String saveDoodle() {
        bitmapPath = mDoodle.saveBitmap(mDoodle, bitmapPath);
        return bitmapPath;
    }

    @Override
    public void doTask(boolean param, TaskTag tag) {
        // This is the dialog callback. A false answer closes the page without saving, and a true
        // answer saves the drawing and then closes the page.
        if (param){
            saveDoodle();
        }
        finish();
    }

    /**
     * Toggles the settings panel: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
     */
    private void prepareTool(){
        if (rela_set.getVisibility()!=View.VISIBLE){
            rela_set.setVisibility(View.VISIBLE);
        }else{
            rela_set.setVisibility(View.GONE);
        }
    }
}
