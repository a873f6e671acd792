/*
 * Shows one of two paged alarm lists in a pull-to-refresh RecyclerView. Page 1 requests alarms
 * with handleFlag 0 and page 2 with handleFlag 1, both with filters read from an activity-scoped
 * HandleVideoViewModel. A fetch starts from onStart, onRefresh or a ViewModel handleFlag change
 * and posts its parsed result to myHandler as message 2 or 3. That handler either rebuilds the
 * adapter for the first page or appends later pages behind a LoadMoreWrapper. Each mode keeps its
 * own page counter, busy flag, backing list and wrapper, and tapping a row opens
 * AlertVideosActivity with that alarm's ids.
 */
package com.lanlavel.dpsmart.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.adapter.MyAllAlertVideoAdapter;
import com.lanlavel.dpsmart.entity.AlertVideoData;
import com.lanlavel.dpsmart.entity.AlertVideoListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AlertVideosActivity;
import com.lanlavel.dpsmart.viewmodel.HandleVideoViewModel;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so the swipe gesture wired in initRefreshLayout lands in onRefresh.
 */
public class PageFragment2 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key for the page number: newInstance writes it, onCreateView reads it into mPage, and
     * the values 1 and 2 choose the list mode.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    private int tag = 0;
    private View contactsLayout;
    private RecyclerView recyclerView;
    private MyAllAlertVideoAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    private LoadMoreWrapper loadMoreWrappers;
    private MyAllAlertVideoAdapter mAdapter;
    private Toast mToast;
    private SharedPreferences sp;
    private Context mContext;
    private String token;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Items of the latest response, replaced on every page result and shared by both message
     * cases.
     */
    private List<AlertVideoListBean> list;
    /**
     * Rows of the handleFlag 1 list; mAdapter is built on this same list object and later pages
     * are appended to it.
     */
    private List<AlertVideoListBean> AlertVideo;
    /**
     * Rows of the handleFlag 0 list; adapter is built on this same list object and later pages are
     * appended to it.
     */
    private List<AlertVideoListBean> unAlertVideo;
    /**
     * Next page of the handleFlag 0 list to request: it starts at 1, load-more raises it and a
     * failure steps it back; pageNos plays the same role for handleFlag 1.
     */
    private int pageNo = 1;
    private int pageNos = 1;
    /**
     * Rows requested per page for both lists.
     */
    private int pageSize = 10;
    private SwipeRefreshLayout srl;
    /**
     * Bound to the main looper, so the spinner timers and the runnables posted from network
     * failure callbacks run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Overlay shown while loading; message 4 hides it.
     */
    private View view;
    /**
     * Load-more gate for the handleFlag 0 list. It is false while a request is in flight and set
     * true once a result or failure has been handled, so reaching the footer again cannot start
     * overlapping page requests; isNext1 does the same for handleFlag 1.
     */
    private boolean isNext;
    private boolean isNext1;
    private HandleVideoViewModel mViewModel;
    private int mPage;
    /**
     * Puts the page number in the arguments so mPage survives fragment re-creation by the
     * framework.
     */
    public static PageFragment2 newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment2 fragment = new PageFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Last page payload received by myHandler; its pageNo is compared with the requested page to
     * detect the end of the list.
     */
    private AlertVideoData bean;

    /**
     * Built with the no-argument constructor, so it dispatches on the looper of the thread that
     * constructs the fragment. Network callbacks send messages here so list and adapter changes
     * happen on that thread: what 1 shows a text, 2 and 3 apply a page of the handleFlag 0 and 1
     * lists, and 4 hides the overlay.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    toast(str);
                    break;
                case 2:
                    bean = (AlertVideoData) msg.obj;
                    // Without a payload nothing changes and isNext is left false, so load-more
                    // stays off until a later request for this list succeeds.
                    if (bean == null) {
                        return;
                    }
                    list = bean.getList();
                    // A missing list counts as an empty page, so the page check and addItem below
                    // still run.
                    if (list == null) {
                        list = new ArrayList<AlertVideoListBean>();
                    }

                    // The first page replaces the rows and builds a fresh adapter and wrapper.
                    // This is the path taken by onStart, onRefresh and the ViewModel trigger,
                    // which all reset pageNo to 1.
                    if (pageNo == 1) {
                        unAlertVideo.clear();
                        addItem(list);

                        /**开始渲染界面**/
                        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(manager);
                        adapter = new MyAllAlertVideoAdapter(mContext, unAlertVideo);
                        loadMoreWrapper = new LoadMoreWrapper(adapter);
                        // The footer asks for more only while isNext is true, and pageNo is raised
                        // before the request so the handler can compare it with the page the
                        // server reports.
                        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (isNext) {
                                    pageNo++;
                                    getAlertVideo();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrapper);
                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The position indexes unAlertVideo, the list the adapter was
                                // built on; an index outside it is caught and only printed, so the
                                // tap opens nothing.
                                try {
                                    Intent it = new Intent();
                                    videoPlatform = unAlertVideo.get(position).getAlarmpara().getVideo().getPlatformType().getId();
                                    it.setClass(mContext, AlertVideosActivity.class);
                                    it.putExtra("type", 1);

                                    it.putExtra("forwarderId", unAlertVideo.get(position).getForwardEventId());
                                    it.putExtra("alarmid", unAlertVideo.get(position).getId());
                                    startActivity(it);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A later page whose reported pageNo differs from the requested one is
                        // treated as past the end. The footer shows the end state, load-more is
                        // switched off and those rows are not appended; for example, requesting
                        // pageNo 4 and receiving pageNo 3 ends paging.
                        if (pageNo != bean.getPageNo()) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                        } else {
                            addItem(list);
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    // Reopens the load-more gate after either branch.
                    isNext = true;
                    break;
                case 3:
                    bean = (AlertVideoData) msg.obj;
                    if (bean == null) {
                        return;
                    }
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<AlertVideoListBean>();
                    }

                    // First page of the handleFlag 1 list: clears AlertVideo and rebuilds mAdapter
                    // and loadMoreWrappers around it.
                    if (pageNos == 1) {
                        AlertVideo.clear();
                        addItems(list);
                        // Hands the handled list to ConnectionManager, only when the first page
                        // arrives.
                        ConnectionManager.getInstance().setAlertVideoList(AlertVideo);
                        /**开始渲染界面**/
                        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(manager);
                        mAdapter = new MyAllAlertVideoAdapter(mContext, AlertVideo);
                        loadMoreWrappers = new LoadMoreWrapper(mAdapter);
                        loadMoreWrappers.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (isNext1) {
                                    pageNos++;
                                    getAlertMess();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrappers);
                        mAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    // Reads the row from AlertVideo, the list mAdapter was built
                                    // on, and passes its id and forward event id to
                                    // AlertVideosActivity.
                                    videoPlatform = AlertVideo.get(position).getAlarmpara().getVideo().getPlatformType().getId();

                                    Intent it = new Intent();
                                    it.setClass(mContext, AlertVideosActivity.class);
                                    it.putExtra("type", 1);
                                    it.putExtra("alarmid", AlertVideo.get(position).getId());
                                    it.putExtra("forwarderId", AlertVideo.get(position).getForwardEventId());
                                    startActivity(it);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Same end-of-list test as the handleFlag 0 branch, using pageNos and
                        // loadMoreWrappers.
                        if (pageNos != bean.getPageNo()) {
                            loadMoreWrappers.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrappers.setNoMore(true);
                        } else {
                            addItems(list);
                            loadMoreWrappers.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }

                    }
                    isNext1 = true;

                    break;
                case 4:
                    view.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Stores a layout supplied by the caller; the spinner this fragment drives is refreshLayout
     * from its own view.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout srl) {
        this.srl = srl;
    }

    /**
     * Holds the platform type id of the last tapped row; the click listeners assign it before
     * starting AlertVideosActivity.
     */
    private String videoPlatform = "f0193892344140669ee8c70f60049648";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contactsLayout = inflater.inflate(R.layout.fragment_item_check, container, false);
        mContext = getActivity();
        // The "device" preferences supply the token read below; a missing token reads as an empty
        // string.
        sp = mContext.getSharedPreferences("device", Context.MODE_PRIVATE);

        // Scoped to the activity, so filter values and handleFlag changes set elsewhere in that
        // activity are seen here.
        mViewModel = ViewModelProviders.of(getActivity()).get(HandleVideoViewModel.class);

        mViewModel.handleFlag.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String o) {
                // The value is parsed as a number, so a non-numeric string throws
                // NumberFormatException. Page 1 reacts to "0" and page 2 to "1", the same
                // handleFlag value each page sends.
                int i = Integer.valueOf(o);
                if (i == (mPage-1)){
                    onRefresh();
                }
            }
        });
        mPage = getArguments().getInt(ARG_PAGE);
        token = sp.getString("token", "");
        recyclerView = contactsLayout.findViewById(R.id.handle_rv_content);
        refreshLayout = contactsLayout.findViewById(R.id.refreshLayout);
        view = contactsLayout.findViewById(R.id.view);
        // The listener only logs, but it makes the overlay take taps while it is visible.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("zk","view.setOnClickListener");
            }
        });

        // Both lists are created here, before any request, because the handler clears and fills
        // them.
        AlertVideo = new ArrayList<>();
        unAlertVideo = new ArrayList<>();

        // The spinner stays on from creation until the delayed runnable in onStart turns it off.
        refreshLayout.setRefreshing(true);
        initRefreshLayout();

        return contactsLayout;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, including a return from AlertVideosActivity, so the current list
        // reloads from page 1 each time. An mPage other than 1 or 2 loads nothing and leaves the
        // spinner on.
        switch (mPage) {
            case 1:
                view.setVisibility(View.VISIBLE);
                // Clears the spinner after 500 ms and hides the overlay 500 ms later, about 1 s
                // after start. This runs on a timer, not when the response arrives.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        Message msg = Message.obtain();
                        msg.what = 4;
                        myHandler.sendMessageDelayed(msg, 500);
                    }
                }, 500);

                pageNo = 1;
                getAlertVideo();
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                        Message msg = Message.obtain();
                        msg.what = 4;
                        myHandler.sendMessageDelayed(msg, 500);
                    }
                }, 500);

                pageNos = 1;
                getAlertMess();
                break;
        }
    }

    /**
     * Called by the swipe gesture and by the ViewModel observer. It shows the spinner and overlay
     * with the same 1 s timer as onStart, then restarts the current list at page 1.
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
                msg.what = 4;
                myHandler.sendMessageDelayed(msg, 500);
            }
        }, 500);
        switch (mPage) {
            case 1:
                pageNo = 1;
                getAlertVideo();
                break;
            case 2:
                pageNos = 1;
                getAlertMess();
                break;
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Adds each ViewModel filter only when its value is neither null nor empty, so unset filters
     * are left out of the request rather than sent blank.
     */
    private void setHttpParam(HttpUtils httpUtils) {
        if ((!TextUtils.isEmpty(mViewModel.alarm_area.getValue()))) {
            httpUtils.param("alarm_area", mViewModel.alarm_area.getValue());
        }

        if ((!TextUtils.isEmpty(mViewModel.alarm_reason.getValue()))) {
            httpUtils.param("alarm_reason", mViewModel.alarm_reason.getValue());
        }

        if ((!TextUtils.isEmpty(mViewModel.start_date.getValue()))) {
            httpUtils.param("start_date", mViewModel.start_date.getValue());
        }

        if (!TextUtils.isEmpty(mViewModel.end_date.getValue())) {
            httpUtils.param("end_date", mViewModel.end_date.getValue());
        }

        if ((!TextUtils.isEmpty(mViewModel.store_id.getValue()))) {
            httpUtils.param("store_id", mViewModel.store_id.getValue());
        }

        if ((!TextUtils.isEmpty(mViewModel.submit_user.getValue()))) {
            httpUtils.param("submit_user", mViewModel.submit_user.getValue());
        }
    }

    /**
     * Requests pageNo of the handleFlag 0 list. isNext is cleared first so load-more waits for
     * this call; with a null token it returns before sending and isNext stays false.
     */
    private void getAlertVideo() {
        isNext = false;
        Log.v("zk","getAlertVideo");
        if (token == null) {
            return;
        }
        HttpUtils httpUtils = HttpUtils.with(mContext);

        httpUtils.url("http://video.alarmhost.example:8080/a/alarm/details/api/getAlarmList");
        setHttpParam(httpUtils);
        httpUtils.param("token", token)
                .param("handleFlag", "0")
                .param("pageNo", String.valueOf(pageNo))
                .param("pageSize", String.valueOf(pageSize))
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // Builds the generic type HomeNewBean<AlertVideoData> so Gson can fill the
                        // nested data field.
                        ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class);
                        HomeNewBean<AlertVideoData> bean = new Gson().fromJson(data, type);
                        // Errcode "0" means success and the data goes out as message 2; any other
                        // code sends errmsg to be shown as a toast.
                        if (bean.getErrcode().equals("0")) {
                            AlertVideoData alertVideoData = bean.getData();
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = alertVideoData;
                            msg.arg1 = 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Steps pageNo back so the next load-more asks for the same page
                                // again: if pageNo 3 fails it becomes 2, and the next scroll
                                // requests 3. A failed first page leaves pageNo at 1.
                                if (pageNo > 1) {
                                    pageNo--;
                                    if (loadMoreWrapper != null) {
                                        loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                    }
                                }
                                isNext = true;
                                toast("网络请求失败");
                            }
                        });
                    }
                });
    }

    /**
     * Same request as getAlertVideo for handleFlag 1, paging with pageNos and reporting results as
     * message 3.
     */
    private void getAlertMess() {
        isNext1 = false;
        if (token == null) {
            return;
        }
        HttpUtils httpUtils = HttpUtils.with(mContext);
        setHttpParam(httpUtils);
        httpUtils.url("http://video.alarmhost.example:8080/a/alarm/details/api/getAlarmList");
        httpUtils.param("token", token)
                .param("handleFlag", "1")
                .param("pageNo", String.valueOf(pageNos))
                .param("pageSize", String.valueOf(pageSize))
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, AlertVideoData.class);
                        HomeNewBean<AlertVideoData> bean = new Gson().fromJson(data, type);
                        if (bean.getErrcode().equals("0")) {
                            AlertVideoData alertVideoData = bean.getData();
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = alertVideoData;
                            msg.arg1 = 0;
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    }

                    @Override
                    public void onFailure(Exception e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same rollback as the handleFlag 0 failure path, applied to
                                // pageNos and loadMoreWrappers.
                                if (pageNos > 1) {
                                    pageNos--;
                                    if (loadMoreWrappers != null) {
                                        loadMoreWrappers.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                    }
                                }
                                isNext1 = true;
                                toast("网络请求失败");
                            }
                        });
                    }
                });
    }

    /**
     * Appends to unAlertVideo, the list object the handleFlag 0 adapter holds.
     */
    public void addItem(List<AlertVideoListBean> list) {
        unAlertVideo.addAll(list);
    }

    /**
     * Appends to AlertVideo, the list object mAdapter holds.
     */
    public void addItems(List<AlertVideoListBean> list) {
        AlertVideo.addAll(list);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reuses one Toast, so a new message replaces the text of the one showing instead of queuing
     * another.
     */
    private void toast(String str) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(str);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
