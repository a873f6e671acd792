/*
 * Lets the user draw over an image given by path, picking a tool, colour and stroke size and
 * undoing steps, then saves the result as a new AlbumAudio record and optionally shares it.
 * actionStart packs the inputs into the Intent; onCreate binds views and initView reads them back
 * and builds the colour strip. onViewClick handles every button: tools change the DoodleView's
 * type, sizes change stroke width, and send saves and shares. Going back with drawings opens a
 * dialog whose answer comes back through doTask. saveIntoDB replaces bitmapPath with the saved
 * file, so a later share uses the edited image.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.ColorAdapter;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.bean.ShareManager;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.DoodleView;

import java.util.ArrayList;
import java.util.List;

public class DoodleActivity extends AppCompatActivity implements OnItemClickListener,OnOptionCallbackListener {
    @BindView(R.id.doodle_dv_edit)
    DoodleView mDoodle;
    @BindView(R.id.doodle_btn_send)
    Button doodle_btn_send;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.doodle_rela_set)
    LinearLayout rela_set;
    @BindView(R.id.doodle_rela_tool)
    RelativeLayout rela_tool;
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
    private ColorAdapter adapter;
    /**
     * onItemClick indexes this array by adapter position, and the same array is handed to
     * ColorAdapter, so both stay in step.
     */
    private String[] colors = {"#3B83FF","#32CD32","#FF6767","#FFD700","#9400D3","#97FFFF","#000000"};
    /**
     * bitmapPath starts as the source image and becomes the saved file after saveIntoDB; for share
     * type 1 it is a comma-separated list (see share).
     */
    private String bitmapPath,title,shareTo;
    private int type;
    private boolean isShare = false;
    /**
     * Supplies the type, duration, date, owner and time copied into each saved record, so
     * saveIntoDB needs it to be non-null.
     */
    private AlbumAudio mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doodle);
        // Must come before initView, which uses bound fields such as rela_x and mDoodle.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.black);
        initView();
        // Stroke 4 matches the smallest size box that initView highlights, so the UI and the view
        // start in agreement.
        mDoodle.setSize(4);
    }

    /**
     * The extra keys here must match those read in initView; the bean is stored as Serializable
     * and read back with getSerializableExtra.
     */
    public static void actionStart (Context context,String path,String title,String to, int type, boolean isShare, AlbumAudio bean){
        Intent intent = new Intent(context, DoodleActivity.class);
        intent.putExtra("path",path);
        intent.putExtra("title",title);
        intent.putExtra("to",to);
        intent.putExtra("type",type);
        intent.putExtra("share",isShare);
        intent.putExtra("bean",bean);
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initView(){
        Intent intent = getIntent();
        bitmapPath = intent.getStringExtra("path");
        title = intent.getStringExtra("title");
        shareTo = intent.getStringExtra("to");
        type = intent.getIntExtra("type",0);
        // Falls back to the field's initial false when the extra is absent.
        isShare = intent.getBooleanExtra("share", isShare);
        mBean = (AlbumAudio) intent.getSerializableExtra("bean");
        rela_x.setBackground(getResources().getDrawable(R.drawable.bound_select));
        // Colour taps come back through onItemClick on this activity.
        adapter = new ColorAdapter(this,colors);
        adapter.setListener(this);
        mDoodle.setPath(bitmapPath);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.doodle_rv_color);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(manager);
        // 设置item之间的间隔
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Example with the seven colours: positions 0 to 5 get a 5dp right gap and
                // position 6 gets 0, so the strip has no trailing gap.
                int itemCount = adapter.getItemCount();
                int position = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.top = CommonUtil.dip2px(DoodleActivity.this, 5);
                outRect.bottom = 0;
                // 每个Item(除了最后一个)的右侧间隔
                if (position != itemCount - 1)
                    outRect.right = CommonUtil.dip2px(DoodleActivity.this, 5);
                else
                    outRect.right = 0;
            }
        });
    }

    @Override
    public void onItemClick(View v, int index) {
        // The swatches need a parsed int, while the DoodleView takes the raw hex string.
        int color = Color.parseColor(colors[index]);
        // All three size previews take the new colour, so each one shows what a stroke of that
        // width will look like.
        v_x.setBackgroundColor(color);
        v_xx.setBackgroundColor(color);
        v_xxx.setBackgroundColor(color);
        mDoodle.setColor(colors[index]);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.doodle_rela_size_x,R.id.doodle_rela_size_xx,R.id.doodle_rela_size_xxx,
            R.id.doodle_iv_paint,R.id.doodle_iv_oval,R.id.doodle_iv_clip,R.id.doodle_iv_arrow,R.id.doodle_iv_rect,R.id.doodle_iv_undo,R.id.doodle_iv_words,
            R.id.iv_back,R.id.doodle_btn_send})
    public void onViewClick (View v){
        switch (v.getId()){
            case R.id.doodle_iv_paint:
                // prepareTool toggles the settings panel, so tapping a tool a second time hides
                // the panel while still setting the tool type.
                prepareTool();
                mDoodle.setType(DoodleView.ActionType.Path);
                break;
            case R.id.doodle_iv_oval:
                prepareTool();
                mDoodle.setType(DoodleView.ActionType.Circle);
                break;
            case R.id.doodle_iv_arrow:
                prepareTool();
                break;
            case R.id.doodle_iv_clip:
                prepareTool();
                break;
            case R.id.doodle_iv_rect:
                prepareTool();
                mDoodle.setType(DoodleView.ActionType.Rect);
                break;
            case R.id.doodle_iv_undo:
                // Undo leaves the panel as it is and only asks the view to drop its last action.
                mDoodle.back();
                break;
            case R.id.doodle_iv_words:
                prepareTool();
                iv_target.setVisibility(View.VISIBLE);
                mDoodle.setType(DoodleView.ActionType.Text);
                break;
            // Exactly one size box carries the bound_select background; the widths double from 4
            // to 8 to 16.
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
            case R.id.iv_back:
                // With at least one drawn action, the user is asked whether to save, and the
                // answer arrives in doTask; with none, the activity just closes.
                if (mDoodle.getActionSize() > 0){
                    DialogUtil.promptConfirm(new AlertDialog.Builder(this),"提示","是否保存已绘制内容",this, TaskTag.DEFAULT);
                }else finish();
                break;
            case R.id.doodle_btn_send:
                // In share mode the save happens only if something was drawn, and sharing and
                // finish go ahead whatever the save returns; with nothing drawn, the original path
                // is shared.
                if (isShare){
                    if (mDoodle.getActionSize() > 0)
                        saveIntoDB();
                    LogUtil.d("doodle path:" + bitmapPath);
                    share(type,title,shareTo);
                    finish();
                }else {
                    // Outside share mode it saves even with no drawing, and stays open on failure
                    // so the user can try again.
                    if (saveIntoDB()){
                        CommonUtil.toast(this,"保存成功!");
                        finish();
                    }else CommonUtil.toast(this,"保存失败!");
                }
                break;
        }
    }

    private boolean saveIntoDB() {
        // Writes the view's content and switches bitmapPath to the returned file, which share then
        // reads.
        String path = mDoodle.saveBitmap(mDoodle, bitmapPath);
        bitmapPath = path;
        // Stores a new record with mBean's metadata and the new path, and returns whatever save()
        // reports.
        return new AlbumAudio(mBean.getType(), mBean.getDuration(),path,mBean.getDate(),mBean.getBelong(),
                mBean.getTime()).save();
    }

    private void share(int type, String title, String to) {
        // Type 1 treats bitmapPath as a list whose first entry is a full path and the rest are
        // names in that entry's folder: "/a/b/1.jpg,2.jpg" gives mainPath "/a/b/" and the list
        // ["/a/b/1.jpg","/a/b/2.jpg"]. With no "/" in the first entry, mainPath is "" and the
        // names are used unchanged.
        if (type == 1){
            Intent intent = new Intent(this, CreateEventActivity.class);
            ArrayList<String> list = new ArrayList<>();
            String[] paths = bitmapPath.split(",");
            String mainPath = paths[0].substring(0,paths[0].lastIndexOf("/") + 1);
            list.add(paths[0]);
            for (int i = 1; i < paths.length; i ++){
                list.add(mainPath + paths[i]);
            }
            intent.putExtra("path",list);
            startActivity(intent);
        }else {
            // Every other type sends just the single path to ShareManager, together with the title
            // and recipient.
            Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();
            List<String> paths = new ArrayList<>();
            paths.add(bitmapPath);
            new ShareManager(this).setShareImage(type,paths,title,to);
        }
    }

    @Override
    public void doTask(boolean ifRunTask, TaskTag tag) {
        if (ifRunTask){
            if (saveIntoDB()){
                CommonUtil.toast(this,"保存成功!");
                finish();
            }else CommonUtil.toast(this,"保存失败!");
        }else finish();
    }

    /**
     * Toggles the panel: shown if hidden or invisible, and gone if already visible.
     */
    private void prepareTool(){
        if (rela_set.getVisibility() != View.VISIBLE)
            rela_set.setVisibility(View.VISIBLE);
        else rela_set.setVisibility(View.GONE);
    }
}
