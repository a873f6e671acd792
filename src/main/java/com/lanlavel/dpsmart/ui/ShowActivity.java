/*
 * Shows the saved media items of one album folder in a two-column grid and lets the user select
 * items to delete, edit, share or attach to an event. The album title arrives as belong and the
 * folder path as path; items are AlbumAudio rows queried through LitePal by belong, and the same
 * mAudioSource list feeds the AudioAdapter and every action. The isModeOpt flag drives the option
 * bar and the adapter's selection state, while isPick, read from MessageCenter, makes the screen
 * send selected paths back to an event instead. Deletion goes through a confirmation dialog whose
 * answer arrives in doTask.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lanlavel.dpsmart.adapter.AudioAdapter;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.ShareManager;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.interfaces.OnWidgetPropertyListener;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.lib.MessageCenter;
import com.lanlavel.dpsmart.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class ShowActivity extends AppCompatActivity implements View.OnClickListener, OnOptionCallbackListener, OnWidgetPropertyListener {
    /**
     * Null until initView finds the folder non-empty; refreshData relies on that to skip reloading
     * for an empty folder.
     */
    private List<AlbumAudio> mAudioSource;
    private AudioAdapter audioAdapter;

    /**
     * True while the user is selecting items; each toggle is followed by refreshOptView so the bar
     * and adapter match the flag.
     */
    private boolean isModeOpt = false;

    private TextView tv_opera, tv_edit;
    private Button btn_choose;
    private RelativeLayout rela_opt;
    private String belong;
    /**
     * Bottom share dialog, created once in initView and reused by promptShare and onResume.
     */
    private Dialog custom;

    /**
     * Set from the event bundle in MessageCenter; when true the screen opens in select mode and
     * the operation button sends paths back instead of toggling.
     */
    private boolean isPick;

    /**
     * Both extras are needed: initView builds a File from path and uses belong as the title and
     * the query key.
     */
    public static void actionStart(Context context, String title, String path) {
        Intent intent = new Intent(context, ShowActivity.class);
        intent.putExtra("belong", title);
        intent.putExtra("path", path);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        Utils.initTranslucentStatus(this, R.color.blue);
        ActivityCollector.addActivity(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the rows so items changed by other screens show up on return.
        refreshData();
        // If the share dialog is still open on return, for example from a share target, it is
        // closed and select mode is flipped and redrawn.
        if (custom.isShowing()) {
            custom.dismiss();
            isModeOpt = !isModeOpt;
            refreshOptView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void refreshData() {
        // Skipped when the folder was empty at start, since audioAdapter was never created then.
        if (mAudioSource != null) {
            // Both placeholder arguments are passed as strings, as LitePal's where binds them.
            mAudioSource = LitePal.where("type > ? and belong = ?", "-1", belong).find(AlbumAudio.class);
            audioAdapter.setmSource(mAudioSource);
        }
    }

    private void initView() {
        // 初始化
        Intent it = getIntent();
        RecyclerView rvShow = (RecyclerView) findViewById(R.id.show_rv);
        TextView tv_title = (TextView) findViewById(R.id.bar_tv_title);
        Button btn_dele = (Button) findViewById(R.id.bar_btn_dele);
        tv_opera = (TextView) findViewById(R.id.bar_tv_operation);
        tv_edit = (TextView) findViewById(R.id.bar_tv_edit);
        btn_choose = (Button) findViewById(R.id.bar_btn_chose_state);
        TextView tv_hint = (TextView) findViewById(R.id.show_tv_hint);
        ImageView iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        rela_opt = (RelativeLayout) findViewById(R.id.bar_rela_edit);

        // Created before the empty-folder branch so onResume can call isShowing on it in every
        // case.
        custom = new Dialog(this, R.style.BottomDialogStyle);

        // 初始化数据
        belong = it.getStringExtra("belong");
        String path = it.getStringExtra("path");

        tv_title.setText(belong);
        iv_back.setOnClickListener(this);

        // 初始化数据
        File file = new File(path);
        // listFiles returns null when path is not a readable directory, so a null or empty listing
        // both show the hint text.
        if (file.listFiles() != null && file.listFiles().length > 0) {
            tv_hint.setVisibility(View.GONE);
            rvShow.setVisibility(View.VISIBLE);
            tv_opera.setVisibility(View.VISIBLE);

            GridLayoutManager gm = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            rvShow.setLayoutManager(gm);

            // Rows come from the database by belong, not from the files listed above; the file
            // check only decides whether the grid is shown.
            mAudioSource = LitePal.where("type > ? and belong = ?", "-1", belong).find(AlbumAudio.class);
            if (mAudioSource == null) {
                mAudioSource = new ArrayList<>();
            }

            audioAdapter = new AudioAdapter(this, mAudioSource, rvShow);
            audioAdapter.setOnWidgetPropertyListener(this);
            rvShow.setAdapter(audioAdapter);

            tv_opera.setOnClickListener(this);
            btn_dele.setOnClickListener(this);
            btn_choose.setOnClickListener(this);
            tv_edit.setOnClickListener(this);

            // Reads a bundle left under the event key; without one, isPick stays false and the
            // screen opens normally.
            Bundle bundle = MessageCenter.instance().passBackSpecificObservableData("event");
            if (bundle != null) {
                isPick = bundle.getBoolean("mode", false);
            }

            // 进入选择模式
            if (isPick) {
                // Select mode is entered directly, with the operation button showing its finish
                // label and the choose button made unclickable.
                isModeOpt = !isModeOpt;
                tv_opera.setText("完成");
                tv_opera.setVisibility(View.VISIBLE);
                rela_opt.setVisibility(View.VISIBLE);
                btn_choose.setClickable(false);
                audioAdapter.setOpt(isModeOpt);
            }

        } else {
            tv_hint.setVisibility(View.VISIBLE);
            rvShow.setVisibility(View.GONE);
        }
    }

    /**
     * Called by AudioAdapter as the selection changes: enables and colors the edit text and sets
     * the choose button's label to the text the adapter supplies.
     */
    @Override
    public void setProperty(boolean isClickable, String text) {
        tv_edit.setClickable(isClickable);
        if (isClickable) {
            tv_edit.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv_edit.setTextColor(getResources().getColor(R.color.fonter_color_9));
        }
        btn_choose.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Zero when the adapter was never created, so the delete and share branches fall back to
        // the select-at-least-one toast.
        int selectNum = audioAdapter != null ? audioAdapter.getSelectNum() : 0;

        switch (v.getId()) {
            // 空间：删除选中的项
            case R.id.bar_btn_dele:
                if (selectNum > 0) {
                    // Nothing is deleted here; the confirmation result comes back through doTask
                    // with TaskTag.DELETE.
                    String msg = "确定删除选中的" + selectNum + "项文件?";
                    // 二次确认
                    DialogUtil.promptConfirm(new AlertDialog.Builder(this), "删除文件", msg, this, TaskTag.DELETE);
                } else {
                    CommonUtil.toast(this, "请至少选择一项");
                }
                break;

            // 空间：选择或者是取消模式
            case R.id.bar_tv_operation:
                // The flip happens before the pick check; in pick mode the screen then closes, so
                // the new value is never drawn.
                isModeOpt = !isModeOpt;

                if (isPick) {
                    CommonUtil.toast(this, "请稍后");

                    List<String> list = new ArrayList<>();
                    for (AlbumAudio albumAudio : mAudioSource) {
                        if (albumAudio.isSelect()) {
                            String str = albumAudio.getPath();
                            // A type 0 item with duration above 1 holds several images in one
                            // comma-separated path, where only the first part carries the folder;
                            // for a/b/1.jpg,2.jpg the prefix is a/b/ and the list gets a/b/1.jpg
                            // and a/b/2.jpg.
                            if (albumAudio.getType() == 0 && albumAudio.getDuration() > 1) {
                                String preStr = str.substring(0, str.lastIndexOf("/") + 1);
                                String[] paths = albumAudio.getPath().split(",");
                                list.add(paths[0]);
                                for (int i = 1; i < paths.length; i++) {
                                    list.add(preStr + paths[i]);
                                }
                            } else {
                                list.add(str);
                            }
                        }
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("path", (ArrayList<String>) list);
                    // The paths go back through the event observer, every open activity except
                    // CreateEventActivity is finished, and the return skips refreshOptView.
                    MessageCenter.instance().notifySpecificObserver("event", bundle);

                    ActivityCollector.finishActivitiesExclude(CreateEventActivity.class);

                    return;
                }

                refreshOptView();

                break;

            // 选择界面：按钮组
            case R.id.bar_btn_chose_state:
                if (selectNum > 0) {
                    // More than one selected item while the adapter reports a video selected is
                    // refused with a toast; otherwise the share dialog opens.
                    if (audioAdapter.isVideoSelected() && selectNum > 1) {
                        CommonUtil.toast(this, "仅支持独立分享单份视频...");
                    } else {
                        promptShare();
                    }
                } else {
                    CommonUtil.toast(this, "请至少选择一项");
                }
                break;

            case R.id.bar_iv_back:
                finish();

                break;
            case R.id.bar_tv_edit:
                // Only a single non-video selection opens DoodleActivity; any other selection is
                // ignored without a message.
                if (selectNum == 1 && !audioAdapter.isVideoSelected()) {
                    AlbumAudio albumAudio = audioAdapter.getSingleSelected();
                    DoodleActivity.actionStart(this, albumAudio.getPath(), albumAudio.getTitle(), "",
                            0, false, albumAudio);
                }

                break;
            // Reached from the share dialog's event option; this branch splits combined items when
            // type is not 1, while the pick branch tests for type 0.
            case R.id.prompt_tv_event:
                Intent intent = new Intent(this, CreateEventActivity.class);

                List<String> eventPaths = new ArrayList<>();
                for (AlbumAudio s : mAudioSource) {
                    if (s.isSelect()) {
                        // 非视频的多图组合项拆分为各自的路径
                        if (s.getType() != 1 && s.getDuration() > 1) {
                            String[] paths = s.getPath().split(",");
                            String root = paths[0].substring(0, paths[0].lastIndexOf("/") + 1);
                            eventPaths.add(paths[0]);
                            for (int i = 1; i < paths.length; i++) {
                                eventPaths.add(root + paths[i]);
                            }
                        } else {
                            eventPaths.add(s.getPath());
                        }
                    }
                }
                intent.putStringArrayListExtra("path", (ArrayList<String>) eventPaths);
                startActivity(intent);

                break;
            // The three share options all pass type 0 and differ only in the title and message
            // handed to ShareManager.
            case R.id.prompt_tv_contact:
                share(0, "", "contact");
                break;
            case R.id.prompt_tv_wechat:
                share(0, "微信好友分享的说明", "wchat");
                break;
            case R.id.prompt_tv_qq:
                share(0, "QQ好友分享的说明", "qq");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In pick mode back leaves the screen; otherwise a first press leaves select mode and only
        // a press outside it finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPick) {
                finish();
            } else {
                if (isModeOpt) {
                    isModeOpt = false;
                    refreshOptView();
                } else {
                    finish();
                }
            }
            // Returning true consumes the back key so the default handling does not also run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void refreshOptView() {
        if (isModeOpt) {
            // 显示部件：选择界面
            rela_opt.setVisibility(View.VISIBLE);
            tv_opera.setText("取消");
        } else {
            // 显示部件：空间，实际上是取消
            rela_opt.setVisibility(View.GONE);
            tv_opera.setText("选择");
        }

        // The adapter mirrors the flag so items show or hide their selection state.
        audioAdapter.setOpt(isModeOpt);
    }

    private void promptShare() {
        View view = LayoutInflater.from(this).inflate(R.layout.prompt_share, null);
        TextView contact = (TextView) view.findViewById(R.id.prompt_tv_contact);
        TextView wechat = (TextView) view.findViewById(R.id.prompt_tv_wechat);
        TextView qq = (TextView) view.findViewById(R.id.prompt_tv_qq);
        TextView event = (TextView) view.findViewById(R.id.prompt_tv_event);
        TextView cancel = (TextView) view.findViewById(R.id.prompt_tv_cancel);

        // The four options route to this activity's onClick; only cancel is handled here, by
        // dismissing the dialog.
        contact.setOnClickListener(this);
        wechat.setOnClickListener(this);
        qq.setOnClickListener(this);
        event.setOnClickListener(this);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom.dismiss();
            }
        });

        custom.setContentView(view);
        Window window = custom.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans 95 percent of the screen width, for example 1026 of 1080 pixels, and
        // sits 20 pixels above the bottom edge.
        lp.width = (int)(0.95 * getWidth());
        lp.y = 20;
        window.setAttributes(lp);
        custom.show();
    }

    /**
     * Collects the selected paths, splitting combined items as the event branch does, and hands
     * them to ShareManager with the given type, title and message.
     */
    private void share(int weixinType, String title, String msg) {
        Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();

        List<String> list = new ArrayList<>();
        for (AlbumAudio s : mAudioSource) {
            if (s.isSelect()) {
                // 非视频的多图组合项拆分为各自的路径
                if (s.getType() != 1 && s.getDuration() > 1) {
                    String[] paths = s.getPath().split(",");
                    String root = paths[0].substring(0, paths[0].lastIndexOf("/") + 1);
                    list.add(paths[0]);
                    for (int i = 1; i < paths.length; i++) {
                        list.add(root + paths[i]);
                    }
                } else {
                    list.add(s.getPath());
                }
            }
        }

        // 执行分享
        new ShareManager(this).setShareImage(weixinType, list, title, msg);
    }

    private int getWidth() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        // Returns the default display's width in pixels, used to size the share dialog.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 数据更新：根据删除的项目，更新文件夹的数量与预览路径
     * @param cate 文件夹分类
     * @param path 新的预览路径
     * @param count 删除的数量
     */
    private void updateDir(String cate, String path, int count) {
        // Loads the rows of the given category plus the first row whose cate is the all-items
        // value; get(0) expects that row to exist.
        List<AlbumDir> dirs = new ArrayList<>();
        dirs.addAll(LitePal.where("cate = ?", cate).find(AlbumDir.class));
        dirs.add(LitePal.where("cate = ?", "全部").find(AlbumDir.class).get(0));

        for (AlbumDir dir : dirs) {
            // A row is adjusted when it is top level or when belong ends with its title.
            if (dir.getLevel() == 0 || belong.endsWith(dir.getTitle())) {
                dir.setCount(dir.getCount() - count);
                // path is null when the folder was emptied, which clears the stored preview.
                dir.setPrePath(path);
            }
        }

        // Saves every collected row at once, including rows the loop left unchanged.
        LitePal.saveAll(dirs);
    }

    @Override
    public void doTask(boolean isTrue, TaskTag tag) {
        // A declined confirmation does nothing.
        if (!isTrue) {
            return;
        }

        String path = null;
        boolean isDeleSuccess = true;

        // 删除执行
        if (tag == TaskTag.DELETE) {
            // Read before the loop removes items, so updateDir subtracts the number that was
            // selected.
            int selected = audioAdapter.getSelectNum();
            for (Iterator<AlbumAudio> it = mAudioSource.iterator(); it.hasNext();) {
                AlbumAudio s = it.next();
                if (s.isSelect()) {
                    // The database row goes first, and the item is removed from the list even if
                    // deleting its file fails.
                    LitePal.delete(AlbumAudio.class, s.getId());
                    // 多图组合项与单个文件分开处理
                    if (s.getType() == 0 && s.getDuration() > 1) {
                        // The delete call comes first in the expression so it runs for every item;
                        // the flag stays true only if all deletions succeed.
                        isDeleSuccess = FileUtil.deleteUnionFiles(s.getPath(), ",") && isDeleSuccess;
                    } else {
                        isDeleSuccess = FileUtil.deleteFile(s.getPath()) && isDeleSuccess;
                    }

                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping over the same list.
                    it.remove();
                }
            }

            // The toast needs every file deleted; the folder data follows the deleted rows.
            if (isDeleSuccess) {
                CommonUtil.toast(this, "删除成功!");
            }

            // The first remaining item gives the new folder preview; for a combined item only the
            // part before the first comma is kept.
            if (mAudioSource.size() > 0) {
                AlbumAudio s = mAudioSource.get(0);
                path = s.getPath();
                if (s.getType() == 0 && s.getDuration() > 1) {
                    path = path.substring(0, path.indexOf(","));
                }
            }
            // The category is the part of belong before the first slash, so belong must contain
            // one or substring throws; for cat/sub it is cat.
            String c = belong.substring(0, belong.indexOf("/"));
            updateDir(c, path, selected);

            // The flip leaves the select mode in which the delete button was pressed.
            isModeOpt = !isModeOpt;
            refreshOptView();
        }
    }
}
