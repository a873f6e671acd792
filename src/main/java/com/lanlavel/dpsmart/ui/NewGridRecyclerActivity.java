/*
 * Shows the user's album items in a four-column grid loaded page by page from a server, and lets
 * the user select items to share, delete or hand back to a calling screen. getImgageByType posts a
 * request whose callback does not touch views; it passes results to myHandler, where what 2
 * carries a page into initData and what 1 carries an error text. initData builds the adapter and
 * load-more wrapper on page 1 and appends on later pages, while isNext blocks further load
 * requests until the pending one is handled. Selection mode lives in isModeOpt and is shown by
 * refreshOptView; pick mode, read from the MessageCenter "event" bundle, returns the selected URLs
 * instead of sharing.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.adapter.NewGridRecyclerAdapter;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.CommonUtil;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.bean.LogUtil;
import com.lanlavel.dpsmart.bean.ShareManager;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.interfaces.OnWidgetPropertyListener;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.lib.DialogUtil;
import com.lanlavel.dpsmart.lib.MessageCenter;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.PinnedHeaderRecyclerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

public class NewGridRecyclerActivity extends AppCompatActivity implements View.OnClickListener, OnOptionCallbackListener, OnWidgetPropertyListener {

    private PinnedHeaderRecyclerView mRecyclerView;
    /**
     * Parallel copy of every loaded item in load order; click positions, share, pick and delete
     * all read selection state from this list.
     */
    private List<SelectUserAlbumListBean> mData;
    private NewGridRecyclerAdapter adapter;
    private TextView tv_opt, tv_edit;
    private Button btn_choose, btn_dele;
    private RelativeLayout rela_opt;
    /**
     * True while the selection bar is shown; the operation button, back key, contact share,
     * onResume and delete completion all flip or clear it.
     */
    private boolean isModeOpt = false;
    private String token;
    private Context mContext;
    private Dialog custom;
    /**
     * Set from the MessageCenter "event" bundle; when true, the operation button returns the
     * selected paths instead of toggling selection.
     */
    private boolean isPick;
    private SharedPreferences sp;
    private String userId;

    /**
     * One-based page number of the next or current request; raised before a load-more request and
     * lowered again when that request fails or hits the end.
     */
    private int pageNo = 1;
    private int pageSize = 30;
    /**
     * False while a request is pending and true once its result is handled, so onLoadMore ignores
     * scroll triggers in between and no duplicate page is requested.
     */
    private boolean isNext;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Last successful page response; its page number is compared with pageNo to detect that the
     * server has no further page.
     */
    private SelectUserAlbumBean bean;

    /**
     * Starts the screen with no extras, so pick mode can only come from the MessageCenter bundle.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, NewGridRecyclerActivity.class));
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


    /**
     * The token falls back to an empty string when the "device" preferences lack it; the share
     * dialog created here is reused by promptShare and checked in onResume.
     */
    private void initView() {
        sp = getSharedPreferences("device", MODE_PRIVATE);
        mContext = this;
        token = sp.getString("token", "");
        mData = new ArrayList<>();
        mRecyclerView = (PinnedHeaderRecyclerView) findViewById(R.id.grid_section_prv);
        rela_opt = (RelativeLayout) findViewById(R.id.bar_rela_edit);
        tv_opt = (TextView) findViewById(R.id.bar_tv_operation);
        tv_edit = (TextView) findViewById(R.id.bar_tv_edit);
        btn_choose = (Button) findViewById(R.id.bar_btn_chose_state);
        TextView tv_title = (TextView) findViewById(R.id.bar_tv_title);
        ImageView tv_back = (ImageView) findViewById(R.id.bar_iv_back);
        btn_dele = (Button) findViewById(R.id.bar_btn_dele);
        custom = new Dialog(this, R.style.BottomDialogStyle);
        tv_title.setText("全部");
        tv_back.setOnClickListener(this);
        getImgageByType(1);
    }

    /**
     * Sends pageNo and pageSize with the type; every path of the callback ends in a myHandler
     * message, so initData or the error branch always resets isNext.
     */
    private void getImgageByType(final int type) {
        // Cleared before sending so load-more triggers are ignored until this request is handled.
        isNext = false;//页码计算
        HttpUtils.with(mContext).url("http://video.example:8080/a/sys/userFootprint/api/selectUserAlbum")
                .param("token", token)
                .param("type", type + "")
                .param("pageNo", pageNo)
                .param("pageSize", pageSize)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // An errcode of "0" means success and forwards the page bean; any other
                        // code forwards the server's error text.
                        HomeNewBean<SelectUserAlbumBean> bean = new Gson().fromJson(data, ConnectionManager.getInstance().type(HomeNewBean.class, SelectUserAlbumBean.class));
                        if (bean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.obj = bean.getData();
                            msg.what = 2;
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            Message msg = Message.obtain();
                            msg.obj = bean.getErrmsg();
                            msg.what = 1;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.obj = "网络请求失败";
                        msg.what = 1;
                        myHandler.sendMessageDelayed(msg, 0);
                    }
                });
    }

    /**
     * A null list shows the hint text and hides the grid; any non-null list makes the operation
     * button visible.
     */
    private void initData(List<SelectUserAlbumListBean> datas) {
        if (datas == null) {
            TextView tvHint = (TextView) findViewById(R.id.grid_tv_hint);
            tvHint.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            tv_opt.setVisibility(View.VISIBLE);
            // The adapter is created with the page-1 list itself, while mData receives copies of
            // the same items, so both start with identical positions.
            if (pageNo == 1) {
                addItem(datas);
                GridLayoutManager manager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
                adapter = new NewGridRecyclerAdapter(mContext, datas, mRecyclerView, this, manager);
                mRecyclerView.setLayoutManager(manager);
                loadMoreWrapper = new LoadMoreWrapper(adapter);
                loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Only fetches when no request is pending; the page number is raised
                        // before the call so the request asks for the next page.
                        if (isNext) {
                            pageNo++;
                            getImgageByType(1);
                        }
                    }
                });
                mRecyclerView.setAdapter(loadMoreWrapper);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        try {
                            Intent intent = new Intent();
                            intent.setClass(mContext, AgencyDetialActivity.class);
                            // The position indexes mData, so it relies on mData and the adapter
                            // holding the same items in the same order; an out-of-range position
                            // is caught and only logged.
                            intent.putExtra("agentId", mData.get(pos).getId());
                            intent.putExtra("type", 2);
                            intent.putExtra("token", token);
                            startActivity(intent);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // The server echoes the page it served; if it differs, treat it as the end. For
                // example, asking for page 4 and getting page 3 back marks no more data and sets
                // pageNo back to 3.
                if (pageNo != bean.getPageNo()) {//加载到无更多页面
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                    loadMoreWrapper.setNoMore(true);
                    --pageNo;
                } else {//加载到有更多数据
                    // Appended to both mData and the adapter so click positions and selection stay
                    // aligned.
                    addItem(datas);
                    adapter.addItem(datas);
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                }
            }
            // Registered on every page load; each call replaces the previous listener, so repeats
            // are harmless.
            btn_choose.setOnClickListener(this);
            btn_dele.setOnClickListener(this);
            tv_edit.setOnClickListener(this);
            tv_opt.setOnClickListener(this);

            // Pick mode is re-read on each loaded page, so the adapter and bar stay in pick state
            // after load-more.
            Bundle bundle = MessageCenter.instance().passBackSpecificObservableData("event");
            if (bundle != null) {
                isPick = bundle.getBoolean("mode", false);
            }
            adapter.setIsPick(isPick);
            // Pick mode forces selection on, hides delete, labels the operation button as done and
            // disables the share button.
            if (isPick) {
                isModeOpt = true;
                tv_opt.setText("完成");
                btn_dele.setVisibility(View.GONE);
                tv_opt.setVisibility(View.VISIBLE);
                rela_opt.setVisibility(View.VISIBLE);
                btn_choose.setClickable(false);
                adapter.setOpt(isModeOpt);
            }
        }
        // Reached on all paths, including the empty-list branch, so later load-more triggers work
        // again.
        isNext = true;//页码计算
    }

    public void addItem(List<SelectUserAlbumListBean> datas) {
        mData.addAll(datas);
    }

    private void initEvent() {
        mRecyclerView.setOnPinnedHeaderClickListener(new PinnedHeaderRecyclerView.OnPinnedHeaderClickListener() {
            @Override
            public void onPinnedHeaderClick(int sectionPosition) {
                Toast.makeText(NewGridRecyclerActivity.this, "点击了悬浮标题 position = " + sectionPosition, Toast.LENGTH_SHORT).show();
            }
        });

    }

    private Handler myHandler = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Error path: shows the text, and for pages past the first rolls pageNo back and
                // releases the loading footer so scrolling retries the same page.
                case 1:
                    String result = (String) msg.obj;
                    CommonUtil.toast(mContext, result);
                    // Example: a failed request for page 3 sets pageNo to 2, and the next
                    // onLoadMore asks for page 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                        loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                    }
                    isNext = true;
                    break;
                case 2:
                    bean = (SelectUserAlbumBean) msg.obj;
                    initData(bean.getList());
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Read before the switch; stays 0 until the first page has created the adapter.
        int num = adapter != null ? adapter.getSelectedNum() : 0;
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_tv_operation:
                // In pick mode the branch below returns before refreshOptView, so the flipped flag
                // only matters outside pick mode.
                isModeOpt = !isModeOpt;
                if (isPick) {//前一页面选定路径
                    CommonUtil.toast(this, "请稍后");
                    ArrayList<String> paths = new ArrayList<>();
                    for (SelectUserAlbumListBean albumListBean : mData) {
                        if (albumListBean.isSelect()) {
                            paths.add(albumListBean.getUrl());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("path", paths);
                    // Selected URLs, in mData order, go back to the "event" observer; every
                    // activity except CreateEventActivity is then finished.
                    MessageCenter.instance().notifySpecificObserver("event", bundle);
                    ActivityCollector.finishActivitiesExclude(CreateEventActivity.class);
                    return;
                }
                refreshOptView();
                break;
            case R.id.bar_btn_chose_state:
                //share
                if (num > 0) {
                    boolean isVideo = adapter.isVideoSelected();//如果选中视频
                    // A selected video may only be shared alone; a video together with any other
                    // item is rejected.
                    if (isVideo && num > 1) {
                        CommonUtil.toast(this, "仅支持独立分享单份视频...");
                    } else {
                        promptShare();
                    }
                } else {
                    CommonUtil.toast(this, "请至少选择一项");
                }
                break;
            case R.id.bar_btn_dele:
                if (num > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The confirmation result comes back through doTask with TaskTag.DELETE.
                    DialogUtil.promptConfirm(builder, "删除文件", "确定删除选中的" + num + "项文件?", this, TaskTag.DELETE);

                } else {
                    CommonUtil.toast(this, "请至少选择一项");
                }
                break;
            // Contact sharing closes the dialog and leaves selection mode at once; the WeChat and
            // QQ branches leave the dialog open for onResume to close.
            case R.id.prompt_tv_contact:
                share(0, "", "contact");
                custom.dismiss();
                isModeOpt = !isModeOpt;
                refreshOptView();
                break;
            case R.id.prompt_tv_wechat:
                share(0, "微信好友分享的说明", "wchat");
                break;
            case R.id.prompt_tv_qq:
                share(0, "QQ好友分享的说明", "qq");
                break;
            case R.id.prompt_tv_event: {
                Intent intent = new Intent(this, CreateEventActivity.class);
                ArrayList<String> paths = new ArrayList<>();

                // Passes the selected URLs to a new event screen without leaving selection mode.
                for (SelectUserAlbumListBean albumListBean : mData) {
                    if (albumListBean.isSelect()) {
                        paths.add(albumListBean.getUrl());
                    }
                }
                intent.putStringArrayListExtra("path", paths);
                startActivity(intent);
                break;
            }
            case R.id.bar_tv_edit:

            case R.id.prompt_tv_cancel:
                break;
        }

    }

    /**
     * Back leaves selection mode first when it is on outside pick mode; otherwise it finishes.
     * Returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isPick) {//直接返回
                    finish();
                } else if (isModeOpt) {
                    isModeOpt = false;
                    refreshOptView();
                } else {
                    finish();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Expects the adapter to exist; it is called only after the first page has loaded or the share
     * dialog has been opened.
     */
    private void refreshOptView() {
        if (isModeOpt) {
            rela_opt.setVisibility(View.VISIBLE);
            tv_opt.setText("取消");
        } else {
            rela_opt.setVisibility(View.GONE);
            tv_opt.setText("选择");
        }
        adapter.setOpt(isModeOpt);
    }

    /**
     * Option views route their clicks to this activity's onClick, and cancel only dismisses the
     * dialog.
     */
    private void promptShare() {
        View view = LayoutInflater.from(this).inflate(R.layout.prompt_share, null);
        TextView tvContact = (TextView) view.findViewById(R.id.prompt_tv_contact);
        TextView tvWechat = (TextView) view.findViewById(R.id.prompt_tv_wechat);
        TextView tvQq = (TextView) view.findViewById(R.id.prompt_tv_qq);
        TextView tvEvent = (TextView) view.findViewById(R.id.prompt_tv_event);
        TextView tvCancel = (TextView) view.findViewById(R.id.prompt_tv_cancel);
        tvContact.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
        tvQq.setOnClickListener(this);
        tvEvent.setOnClickListener(this);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custom.dismiss();
            }
        });

        custom.setContentView(view);
        Window dialogWindow = custom.getWindow();
        //设置该dialog在窗口底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog takes 95% of the screen width; on a 1080 px wide screen that is 1026 px.
        lp.width = (int) (getWidth() * 0.95);
        // With bottom gravity, y is the offset from the bottom edge.
        lp.y = 20;//设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        custom.show();
    }

    /**
     * Collects the selected URLs in mData order and hands them to ShareManager with the type,
     * message and channel.
     */
    private void share(int t, String message, String channel) {
        Toast.makeText(this, "请稍后", Toast.LENGTH_SHORT).show();

        final int type = t;
        ArrayList<String> paths = new ArrayList<>();
        for (SelectUserAlbumListBean albumListBean : mData) {
            if (albumListBean.isSelect()) {
                paths.add(albumListBean.getUrl());
            }
        }
        ShareManager manger = new ShareManager(this);
        manger.setShareImage(type, paths, message, channel);
    }

    private int getWidth() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * When the share dialog is still open on return, it is closed and the flag is flipped, which
     * ends selection mode while it was on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
        if (custom.isShowing()) {
            custom.dismiss();
            isModeOpt = !isModeOpt;
            refreshOptView();
        }
    }

    private void refreshData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Runs only after a confirmed dialog; for DELETE it removes every selected item from mData and
     * deletes its file.
     */
    @Override
    public void doTask(boolean success, TaskTag taskTag) {
        if (!success) {
            return;
        }
        if (taskTag == TaskTag.DELETE) {
            boolean b = true;
            int num = adapter.getSelectedNum();
            String prePath = null;
            Iterator<SelectUserAlbumListBean> it = mData.iterator();
            while (it.hasNext()) {
                SelectUserAlbumListBean albumListBean = it.next();
                if (albumListBean.isSelect()) {
                    // deleteFile is called before the && so that one failure does not skip
                    // deleting the remaining files; b stays true only if every deletion succeeded.
                    b = FileUtil.deleteFile(albumListBean.getUrl()) && b;
                    it.remove();
                }
            }
            if (b) {
                CommonUtil.toast(this, "删除成功!");
                // Logs the second remaining item's URL when more than one item is left, otherwise
                // null.
                LogUtil.d("prePath:" + (mData.size() > 1 ? mData.get(1).getUrl() : prePath));
            }
            // Flipped rather than cleared, so it relies on selection mode being on when delete was
            // confirmed.
            isModeOpt = !isModeOpt;
            refreshOptView();
        }
    }

    /**
     * Uses the text before the first "/" as the category, adds the first "全部" record, and for
     * level-0 or matching-title directories subtracts num and stores prePath. Example:
     * "camera/a.jpg" selects category "camera". A path without "/" makes substring throw.
     */
    private void updateDir(String path, String prePath, int num) {
        List<AlbumDir> dirs = LitePal.where("cate = ?", path.substring(0, path.indexOf("/"))).find(AlbumDir.class);
        dirs.add(LitePal.where("cate = ?", "全部").find(AlbumDir.class).get(0));
        for (AlbumDir albumDir : dirs) {
            if (albumDir.getLevel() == 0 || path.endsWith(albumDir.getTitle())) {
                albumDir.setCount(albumDir.getCount() - num);
                albumDir.setPrePath(prePath);
            }
        }
        LitePal.saveAll(dirs);
    }

    /**
     * Enables or greys out the edit text and sets the share button's label, both as the caller
     * decides.
     */
    @Override
    public void setProperty(boolean enable, String title) {
        tv_edit.setClickable(enable);
        if (enable) {
            tv_edit.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv_edit.setTextColor(getResources().getColor(R.color.fonter_color_9));
        }
        btn_choose.setText(title);
    }
}
