/*
 * Shows one user's album as a paged grid of either pictures (page 1) or videos (page 2) inside
 * NewAlbumActivity. Pages are fetched over HTTP by getImgageByType or getVideoByType. Their
 * callbacks turn the JSON reply into a Message for myHandler, which appends the page to albumList
 * or videoList and gives that list to ImageAdapter. onStart and pull-to-refresh clear the list and
 * restart at page 1, while scrolling to the bottom asks for the next page. A long press enters
 * selection mode, where the bottom bar shares, deletes or builds an event from the positions the
 * adapter reports as selected; a successful delete then removes those positions from the list.
 */
package com.lanlavel.dpsmart.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.ImageAdapter;
import com.lanlavel.dpsmart.bean.TaskTag;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumBean;
import com.lanlavel.dpsmart.entity.SelectUserAlbumListBean;
import com.lanlavel.dpsmart.interfaces.OnCheckBox;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.interfaces.OnOptionCallbackListener;
import com.lanlavel.dpsmart.interfaces.OnWidgetPropertyListener;
import com.lanlavel.dpsmart.lib.ToastUtils;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.CreateEventActivity;
import com.lanlavel.dpsmart.ui.DisPlayAlbumActivity;
import com.lanlavel.dpsmart.ui.NewAlbumActivity;
import com.lanlavel.dpsmart.ui.VideoPlayerActivity;
import com.google.gson.Gson;
import com.trustyapp.gridheaders.TrustyGridGridView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the album screen; the page number in its arguments decides whether every list
 * operation below works on albumList or videoList.
 */
public class AlbumFragment extends Fragment implements OnItemClickListener, OnOptionCallbackListener, OnWidgetPropertyListener, SwipeRefreshLayout.OnRefreshListener , AbsListView.OnScrollListener {
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * 1 selects the picture list; the selection handlers treat 2 as video, and item clicks treat
     * every value other than 1 as video.
     */
    private int mPage;
    private View contactsLayout;
    private Context mContext;
    private NewAlbumActivity activity;
    private ImageView iv_back;
    private TextView tv_ablum,grid_tv_hint;
    private RelativeLayout rel_share,rel_edit,rel_delete,rel_create,rel_more;
    private LinearLayout lin_bottom;
    private TrustyGridGridView gv_image;
    private Toast mToast;
    private SwipeRefreshLayout srl;
    /**
     * Overlay over the grid, shown while a load is running; its empty click listener swallows taps
     * so the grid underneath cannot be touched.
     */
    private View view;// 新打开界面占用整改页面  但是不影响原页面
    public ImageAdapter adapter;
    private ViewPropertyAnimator animator;
    private SwipeRefreshLayout refreshLayout;// 刷新组件

    /**
     * list holds the most recent page from the server; albumList and videoList accumulate every
     * page loaded so far for each tab.
     */
    private ArrayList<SelectUserAlbumListBean> list,albumList,videoList; // 照片/视频 集合
    private SelectUserAlbumBean bean; // 照片/视频 实体

    /**
     * Next picture page to request; it advances only when a page is accepted in myHandler.
     */
    private int pageNo = 1; // 第一页
    private int pageSize = 30; // 每页30张
    /**
     * Next video page to request, kept apart from pageNo so the two tabs page independently.
     */
    private int pageNo1 = 1; // 第一页
    private String token; // 令牌
    private String userId; // id
    private int selectedListNum;
    /**
     * True while selection mode is on; it controls whether checkbox clicks update the "已选择(n)"
     * title.
     */
    private boolean opt = false;
    /**
     * Bound to the main looper, so the delayed overlay timer and the network-error UI updates
     * always run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Selected grid positions as decimal strings, taken from the adapter on each checkbox click;
     * it stays null until the first click.
     */
    ArrayList<String> selectedNumList;
    /**
     * One Intent is reused by the picture-item click and the create button, so extras set by one
     * remain on it for the other.
     */
    Intent intent = new Intent();
    /**
     * Content URIs of selected pictures saved to MediaStore; background threads in returnBitMap
     * add to it, so every access locks on the list itself.
     */
    ArrayList<Uri> uriList = new ArrayList<Uri>();

    /**
     * Receives results posted by the HTTP callbacks: 1 is a server error, 2 a picture page, 3 a
     * video page, 4 a finished delete, and 5 hides the overlay. Because it uses the no-argument
     * constructor, it runs on the looper of the thread that creates the fragment.
     */
    private Handler myHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str;
            switch (msg.what){
                // Error reply: obj carries the server's errmsg text and arg1 is 217 or 0, as set
                // by the callbacks.
                case 1:
                    str = (String)msg.obj;
                    int code = msg.arg1;
                    // Code 217 returns at once and leaves the overlay and the refresh spinner as
                    // they are.
                    if(code == 217)
                    {
                        return;
                    }
                    else
                    {
                        view.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);

                        bean = msg.obj instanceof SelectUserAlbumBean ? (SelectUserAlbumBean) msg.obj : null; // an error answer carries its message
                        // For an error reply obj is the message text, so bean is null here and the
                        // empty hint replaces the grid.
                        if(bean ==  null){
                            grid_tv_hint.setVisibility(View.VISIBLE);
                            gv_image.setVisibility(View.GONE);
                        }else{
                            list = bean.getList();
                            if(list==null){
                                list = new ArrayList<SelectUserAlbumListBean>();
                            }
                            // Same accept rule as case 2; a server error with a non-null bean only
                            // arises if obj is already a SelectUserAlbumBean.
                            if(pageNo==1){
                                addItem(list);
                                adapter.setData(albumList);
                                pageNo++;
                            }else if(pageNo==bean.getPageNo()){
                                addItem(list);
                                adapter.setData(albumList);
                                pageNo++;
                            }
                        }
                    }
                    break;
                // A successful picture page: obj is the data object parsed from the reply.
                case 2:
                    //获取相册稿件成功
                    view.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);

                    bean = (SelectUserAlbumBean) msg.obj;
                    // A null data object hides the grid and shows the empty-list hint instead of
                    // appending anything.
                    if(bean ==  null){
                        grid_tv_hint.setVisibility(View.VISIBLE);
                        gv_image.setVisibility(View.GONE);
                    }else{
                        list = bean.getList();
                        if(list==null){
                            list = new ArrayList<SelectUserAlbumListBean>();
                        }
                        // The first page is always accepted; a later page is accepted only if the
                        // server echoes the page number being waited for. Example: pageNo 1
                        // appends and becomes 2, the next scroll requests 2, and a reply with
                        // pageNo 2 appends and moves it to 3, while a late duplicate reply for
                        // page 2 is then ignored.
                        if(pageNo==1){
                            addItem(list);
                            adapter.setData(albumList);
                            pageNo++;
                        }else if(pageNo==bean.getPageNo()){
                            addItem(list);
                            adapter.setData(albumList);
                            pageNo++;
                        }
                    }
                    break;
                // Video counterpart of case 2, using pageNo1, addItem1 and videoList.
                case 3:
                    //获取视频稿件成功
                    view.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);

                    bean = (SelectUserAlbumBean) msg.obj;
                    if(bean ==  null){
                        grid_tv_hint.setVisibility(View.VISIBLE);
                        gv_image.setVisibility(View.GONE);
                    }else{
                        list = bean.getList();
                        if(list==null){
                            list = new ArrayList<SelectUserAlbumListBean>();
                        }
                        // Same accept rule as for pictures, checked against pageNo1.
                        if(pageNo1==1){
                            addItem1(list);
                            adapter.setData(videoList);
                            pageNo1++;
                        }else if(pageNo1==bean.getPageNo()){
                            addItem1(list);
                            adapter.setData(videoList);
                            pageNo1++;
                        }
                    }
                    break;
                // Delete succeeded on the server: show its message, then drop the selected entries
                // locally so the grid matches without reloading.
                case 4:
                    //删除照片成功
                    str = (String)msg.obj;
                    toast(str);
                    // from the highest position down, so that each removal leaves the others in place
                    java.util.Collections.sort(selectedNumList, (a, b) -> Integer.parseInt(b) - Integer.parseInt(a));
                    // Example: selection "1","4" sorts to "4","1"; removing index 1 first would
                    // move the old item 4 to index 3.
                    for(int i=0;i<selectedNumList.size();i++)
                    {
                        int num = Integer.parseInt(selectedNumList.get(i));
                        (mPage == 2 ? videoList : albumList).remove(num);
                    }
                   // Clears the adapter's selection after the removal, because the stored
                   // positions no longer point at the same items.
                   adapter.setSelectedNumList();
                   adapter.setData(mPage == 2 ? videoList : albumList);
                    break;
                // Sent by the overlay timer in onStart and onRefresh, so the overlay disappears
                // even when no reply has arrived yet.
                case 5:
                    view.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Packs the page type, token and user id into the arguments bundle, where onCreateView reads
     * them back; the arguments are kept by the fragment framework across recreation.
     */
    public static AlbumFragment newInstance(int page , String token ,String userId){
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE,page);
        bundle.putString("token",token);
        bundle.putString("userId",userId);
        AlbumFragment fragment = new AlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //显示到parent的同时，将fragment显示界面作为参数new 出来返回。
    // ，inflater 填充器，用来将layout的内容转换未view，
    // container 是显示的界面，
    //最后一个为保存状态。
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be inflated and findView must run before refreshLayout is used on the
        // following lines.
        contactsLayout = inflater.inflate(R.layout.fragment_item_album,container,false);

        mContext = getActivity();
        // The cast requires the host activity to be NewAlbumActivity; any other host throws
        // ClassCastException here.
        activity = (NewAlbumActivity) getActivity();
        // The arguments must come from newInstance, because getArguments() is used without a null
        // check.
        mPage = getArguments().getInt(ARG_PAGE);
        token = getArguments().getString("token");
        userId = getArguments().getString("userId");
        findView();
        refreshLayout.setRefreshing(true);
        initRefreshLayout();
        return contactsLayout;
    }

    @Override
    public void onStart() {
        // Each return to the foreground reloads the tab from page 1.
        super.onStart();
        view.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        // Timer: after 500 ms the spinner stops, and after 500 ms more message 5 hides the
        // overlay, so the overlay is gone about 1 s after the start whatever the network does.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message msg = Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg, 500);
            }
        }, 500);
        // Clearing the list and resetting the page counter before the request makes the reply
        // count as page 1, so it is appended to an empty list.
        switch (mPage) {
            case 1:
                tv_ablum.setText("图片中心");
                albumList.clear();
                pageNo = 1 ;
                getImgageByType(1);
                break;
            case 2:
                tv_ablum.setText("视频中心");
                videoList.clear();
                pageNo1 = 1 ;
                getVideoByType(2);
                break;
        }
    }

    /**
     *
     * @function 列表页面数据加载 及事件监听
     * @return void
     */
    private void findView(){
        // The lists are created here before the adapter, which is built around albumList; the
        // video tab swaps in videoList later through setData.
        albumList = new ArrayList<SelectUserAlbumListBean>();
        videoList = new ArrayList<SelectUserAlbumListBean>();
        iv_back = (ImageView)contactsLayout.findViewById(R.id.iv_back);
        tv_ablum = (TextView)contactsLayout.findViewById(R.id.tv_ablum);
        rel_share = (RelativeLayout) contactsLayout.findViewById(R.id.rel_share);
        rel_edit = (RelativeLayout) contactsLayout.findViewById(R.id.rel_edit);
        rel_delete = (RelativeLayout) contactsLayout.findViewById(R.id.rel_delete);
        rel_create = (RelativeLayout) contactsLayout.findViewById(R.id.rel_create);
        rel_more = (RelativeLayout) contactsLayout.findViewById(R.id.rel_more);
        lin_bottom = (LinearLayout)contactsLayout.findViewById(R.id.lin_bottom);
        grid_tv_hint = (TextView)contactsLayout.findViewById(R.id.grid_tv_hint);
        gv_image = (TrustyGridGridView) contactsLayout.findViewById(R.id.gv_image);
        refreshLayout = (SwipeRefreshLayout)contactsLayout.findViewById(R.id.refreshLayout);
        view = contactsLayout.findViewById(R.id.view);
        adapter = new ImageAdapter(mContext, albumList);
        gv_image.setAdapter(adapter);
        // Picture tap opens the viewer with the tapped URL; video tap opens the player with the
        // video URL.
        gv_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mPage==1){
                    try{
                        // Hands the whole picture list to the ConnectionManager singleton before
                        // the viewer is started, so the viewer can look it up there.
                        ConnectionManager.getInstance().setAlbumList(albumList);
                        // Splits the creation date at spaces and passes only the part before the
                        // first space as "date".
                        String url[] = albumList.get(position).getCreateDate().split(" ");
                        intent.setClass(mContext, DisPlayAlbumActivity.class);
                        intent.putExtra("url", albumList.get(position).getUrl());
                        intent.putExtra("date",url[0]);
                        mContext.startActivity(intent);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }else{

                    Log.v("zk","videoList.get(position).getUrl() = "+videoList.get(position).getUrl());
                    Intent intent = new Intent(mContext,VideoPlayerActivity.class);
                    intent.putExtra("url",videoList.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });
        // Any long press enters selection mode without selecting the pressed item, which is why
        // the title starts at 0.
        gv_image.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                iv_back.setVisibility(View.VISIBLE);
                iv_back.setImageResource(R.mipmap.image_ic_delete);
                tv_ablum.setText("已选择(0)");
                lin_bottom.setVisibility(View.VISIBLE);
                opt  = true;
                adapter.setOptions(opt);
                return true;
            }
        });
        gv_image.setOnScrollListener(this);
        // Called by the adapter after a checkbox changes; num is the new selection count.
        adapter.setOnCheckClickListener(new OnCheckBox() {
            @Override
            public void onCheckBoxClick(int num) {
                // Starts the URI list again so it matches the current selection; each selected
                // picture is then downloaded again.
                synchronized (uriList) {
                    uriList.clear();
                }
                selectedNumList = adapter.getSelectedNumList();
                for(int i=0;i<selectedNumList.size();i++)
                {
                    // Only pictures get a shareable URI; for the video tab nothing is downloaded,
                    // so the share list stays empty.
                    int number = Integer.parseInt(selectedNumList.get(i));
                    if (mPage == 1) {
                        // Each call starts its own thread, so uriList fills in some order after
                        // this listener returns.
                        returnBitMap(albumList.get(number).getUrl());
                    } else {
                    }
                }
                selectedListNum = num;
                if(opt)
                {
                    tv_ablum.setText("已选择("+num+")");
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // In selection mode this icon exits the mode; the title returns to the tab name and the
        // adapter leaves checkbox mode.
        iv_back.setOnClickListener(new View.OnClickListener() {//返回监听
            @Override
            public void onClick(View v) {
                iv_back.setVisibility(View.GONE);
                lin_bottom.setVisibility(View.GONE);
                opt = false;
                adapter.setOptions(opt);
                tv_ablum.setText(mPage == 2 ? "视频中心" : "图片中心");
            }
        });
        rel_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs at least one selected position; the adapter's list is null until
                // the first checkbox click.
                if(selectedNumList!=null)
                {
                    if(selectedNumList.size()!=0)
                    {
                        // Copies the URIs under the lock, so download threads adding to uriList
                        // cannot change the list while the share intent is built; only downloads
                        // already finished are shared.
                        synchronized (uriList) {
                            shareSingleImage(new ArrayList<Uri>(uriList));
                        }
                    }
                }
            }
        });
        rel_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedNumList!=null)
                {
                    if(selectedNumList.size() == 0)
                    {

                    }
                }
            }
        });
        // Builds a comma-separated list of server ids from the selected positions and asks for
        // confirmation before deleting.
        rel_delete.setOnClickListener(new View.OnClickListener() {//删除
            @Override
            public void onClick(View v) {
                if(selectedNumList!=null)
                {
                    if(selectedNumList.size()!=0)
                    {
                        String ids = "";
                        for(int i=0;i<selectedNumList.size();i++)
                        {
                            int number = Integer.parseInt(selectedNumList.get(i));
                            // The first id goes in alone and later ones are prefixed with a comma;
                            // for example positions "0","2" with ids a and c give "a,c".
                            if(ids=="")
                            {
                                ids = (mPage == 2 ? videoList : albumList).get(number).getId();
                            }else{
                                ids = ids + "," +(mPage == 2 ? videoList : albumList).get(number).getId();
                            }
                        }
                        showDialog(ids);
                    }
                }
            }
        });
        // Joins the URLs of the selected items with commas and opens CreateEventActivity with type
        // 1 and empty store fields.
        rel_create.setOnClickListener(new View.OnClickListener() {//新建
            @Override
            public void onClick(View v) {
                if(selectedNumList!=null)
                {
                    if(selectedNumList.size()!=0)
                    {
                        String url = "";
                        for(int i=0;i<selectedNumList.size();i++)
                        {
                            int number = Integer.parseInt(selectedNumList.get(i));
                            // Same joining as for delete ids: URLs u1 and u2 become "u1,u2".
                            if(url=="")
                            {
                                url = (mPage == 2 ? videoList : albumList).get(number).getUrl();
                            }else{
                                url = url + "," +(mPage == 2 ? videoList : albumList).get(number).getUrl();
                            }
                        }
                        Log.v("zk","url = "+url);
                        intent.setClass(mContext, CreateEventActivity.class);
                        intent.putExtra("token",token);
                        intent.putExtra("type",1);
                        intent.putExtra("storeId","");
                        intent.putExtra("storeName","");
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }
        });
        rel_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Sends every URI in one ACTION_SEND_MULTIPLE intent through a chooser; an empty list still
     * opens the chooser, and only null shows the toast.
     */
    public void shareSingleImage(ArrayList<Uri> list){
        if (list==null) {
            ToastUtils.showToast(getActivity(), "找不到您要分享的图片文件");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Keeps an outside SwipeRefreshLayout in srl; loading and pull-to-refresh in this class use
     * refreshLayout from the fragment's own layout.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout srl) {
        this.srl = srl;
    }

    /**
     * The spinner cycles through the four colours, and registering this makes a pull call
     * onRefresh.
     */
    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(view.getId() ==R.id.gv_image&&scrollState == SCROLL_STATE_IDLE){
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滑到底部时加载下一页
        if (view.getId() ==R.id.gv_image && (firstVisibleItem + visibleItemCount) == totalItemCount) {
            // With totalItemCount 0 the first test also passes, because 0 + 0 == 0, but getChildAt
            // then returns null, so the null check stops the request.
            View lastVisibleItemView = gv_image.getChildAt(gv_image.getChildCount() - 1);
            if (lastVisibleItemView != null
                    && lastVisibleItemView.getBottom() == gv_image.getHeight()) {
                Log.v("zk","lastVisibleItemView.getBottom() = "+lastVisibleItemView.getBottom());
                Log.v("zk","gv_image.getHeight()"+gv_image.getHeight());
                Log.v("zk","滑到底部");
                // The request uses pageNo or pageNo1 unchanged; the counter only advances when
                // myHandler accepts the reply.
                if (mPage == 1) {
                    getImgageByType(1);
                } else {
                    getVideoByType(2);
                }
            }
        }
    }

    /**
     * Pull-to-refresh: does the same overlay timing and reset to page 1 as onStart, without
     * changing the title.
     */
    @Override
    public void onRefresh() {
        view.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message msg = Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg, 500);
            }
        }, 500);
        switch (mPage) {
            case 1:
                albumList.clear();
                pageNo = 1 ;
                getImgageByType(1);
                break;
            case 2:
                videoList.clear();
                pageNo1 = 1 ;
                getVideoByType(2);
                break;
        }
    }

    /**
     * Saves a picture from the network into the device gallery so it can be shared by content URI.
     * Each call runs on its own new thread.
     */
    public void returnBitMap(final String urls) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    // If the URL cannot be parsed, url stays null and the next block fails on it.
                    url = new URL(urls);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    // Reads the whole response body and decodes it as a bitmap.
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    Log.v("zk","bitmap = "+bitmap);
                    // insertImage writes the bitmap into MediaStore and returns the new row's
                    // content URI as a string, which is parsed and added under the list lock.
                    String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, null,null);
                    Uri uri=Uri.parse(path);
                    synchronized (uriList) {
                        uriList.add(uri);
                    }
                    // The stream is closed only on the success path; an IOException is printed and
                    // the URI is not added.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     *
     * @function 选择相册类型的稿件
     * @param type 类型  1是图片  2是视频
     * @return void
     */
    private void getImgageByType(int type){
        HttpUtils.with(mContext)
                .url("http://video.album.example:8080/a/sys/userFootprint/api/selectUserAlbum")
                .param("token", token)
                .param("type",String.valueOf(type))
                .param("pageNo", pageNo)
                .param("pageSize", pageSize)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json_data) {
                        Gson gson =new Gson();
                        // The reply is parsed as a HomeNewBean whose data is a
                        // SelectUserAlbumBean, using the type built by ConnectionManager.
                        HomeNewBean homeNewBean = gson.fromJson(json_data, ConnectionManager.getInstance().type(HomeNewBean.class,SelectUserAlbumBean.class));
                        // Errcode "0" posts the page to myHandler as message 2; any other code
                        // posts message 1 with the server text and arg1 217 or 0.
                        if(homeNewBean.getErrcode().equals("0")){
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = homeNewBean.getData();
                            // Posting with zero delay moves the UI work onto myHandler's thread
                            // instead of running it in the callback.
                            myHandler.sendMessageDelayed(msg, 0);

                        }
                        else{
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = homeNewBean.getErrmsg();
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        showNetworkError();
                    }
                });
    }

    /**
     *
     * @function 选择视频类型的稿件
     * @param type 类型  1是图片  2是视频
     * @return void
     */
    private void getVideoByType(int type) {
        HttpUtils.with(mContext)
                .url("http://video.album.example:8080/a/sys/userFootprint/api/selectUserAlbum")
                .param("token", token)
                .param("type", String.valueOf(type))
                .param("pageNo", pageNo1)
                .param("pageSize", pageSize)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json_data) {
                        Gson gson =new Gson();
                        HomeNewBean homeNewBean = gson.fromJson(json_data, ConnectionManager.getInstance().type(HomeNewBean.class,SelectUserAlbumBean.class));
                        if(homeNewBean.getErrcode().equals("0")){
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = homeNewBean.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                        else{
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = homeNewBean.getErrmsg();
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        showNetworkError();
                    }
                });
    }

    /**
     * @return void
     * @function 在页面显示一条提示
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Confirmation dialog for delete; touching outside does not close it, so only the two buttons
     * end it.
     */
    private void showDialog(final String photoId) {//显示Dialog
        final Dialog dialog = new Dialog(getActivity(), R.style.popupDialog);
        dialog.setContentView(R.layout.dialog_main_delete);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button btnOk = (Button) dialog.findViewById(R.id.mian_dialog_exit_btn_ok);
        Button bntCancel = (Button) dialog.findViewById(R.id.mian_dialog_exit_btn_cancel);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, and the ids reach deleteImage
                // unchanged.
                dialog.dismiss();
                deleteImage(photoId);
            }
        });
        bntCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除照片
     */
    private void deleteImage(String id) {
        HttpUtils.with(mContext)
                .url("http://video.album.example:8080/a/sys/userFootprint/api/deleteUserAlbum")
                .param("token", token)
                .param("id", id)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String json_data) {
                        Gson gson =new Gson();
                        // For this call the data part is parsed as a String, because only errcode
                        // and errmsg are used.
                        HomeNewBean homeNewBean = gson.fromJson(json_data, ConnectionManager.getInstance().type(HomeNewBean.class,String.class));
                        if(homeNewBean.getErrcode().equals("0")){
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = homeNewBean.getErrmsg();
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                        else{
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = homeNewBean.getErrmsg();
                            msg.arg1 = "217".equals(homeNewBean.getErrcode()) ? 217 : 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        }
                    }
                    @Override
                    public void onFailure(Exception e) {
                        showNetworkError();
                    }
                });
    }

    /**
     * Runs through the main-looper handler, so the view changes happen on the UI thread whichever
     * thread delivers the failure.
     */
    private void showNetworkError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                toast("网络连接失败");
            }
        });
    }

    /**
     * Appends a page to the picture list; myHandler calls it only for accepted pages.
     */
    public void addItem(List<SelectUserAlbumListBean> listBeen){
        this.albumList.addAll(listBeen);
    }


    /**
     * Video counterpart of addItem, appending to videoList.
     */
    public void addItem1(List<SelectUserAlbumListBean> listBeen){
        this.videoList.addAll(listBeen);
    }


    @Override
    public void doTask(boolean isChecked, TaskTag taskTag) {

    }

    @Override
    public void setProperty(boolean bool, String property) {

    }

    @Override
    public void onItemClick(View view, int position) {
        Log.v("zk","position = "+position);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
