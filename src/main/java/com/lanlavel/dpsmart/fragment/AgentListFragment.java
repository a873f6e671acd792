/*
 * Shows one paged list of patrol event records, filtered by status: unhandled, finished or
 * expired, picked by the page argument. Each load posts the shared filters from the
 * activity-scoped view model plus fixed parameters to one endpoint, and the result goes as a coded
 * Message to myHandler. On page one myHandler rebuilds the adapter and its load-more wrapper; on
 * later pages it appends rows. Per-status page counters and isNext flags are shared between the
 * request methods, the handler and the load-more listeners. A full-screen overlay swallows taps
 * while a refresh runs.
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
import com.lanlavel.dpsmart.adapter.AgentListAdapter;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.entity.AgentListBean;
import com.lanlavel.dpsmart.entity.AgentListData;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AgencyDetialActivity;
import com.lanlavel.dpsmart.viewmodel.AgentListViewModel;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the pull-to-refresh listener for its own SwipeRefreshLayout, so a pull and a
 * programmatic refresh take the same path.
 */
public class AgentListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound to the main looper and used only for the delayed spinner stop in refresh.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Bundle key for the page number: 1 selects unhandled records, 2 finished ones, and any other
     * value expired ones.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    //待办
    private int pageNo = 1;
    //已办
    private int pageNo1 = 1;
    //逾期
    private int pageNo2 = 1;

    /**
     * Sent with every request; the fragment itself never compares it with the number of rows
     * returned.
     */
    private int pageSize = 10;

    private int tag = 0;

    /**
     * Read from the arguments in onCreateView; it decides which request refresh sends and which
     * flag value triggers a reload.
     */
    private int mPage;
    private SharedPreferences sp;

    private Toast mToast;
    private Context mContext;

    /**
     * Scoped to the hosting activity, so every list fragment in that activity reads the same
     * filter values and flag.
     */
    private AgentListViewModel mViewModel;
    /**
     * Kept in a field so a second onCreateView on the same instance does not register another
     * observer.
     */
    private Observer<String> mFlagObserver;
    private SwipeRefreshLayout srl;

    private String token;
    private boolean isRefresh = true;

    private View contactsLayout;
    private RecyclerView recyclerView;
    private View view;

    private AgentListAdapter unHandleAdapter, handleAdapter, expiredAdapter;

    /**
     * list holds only the latest response page; the other three lists collect every loaded page
     * for their status and are the lists the adapters display.
     */
    private List<AgentListBean> list, unHandleList, handleList, expiredList;

    /**
     * Last parsed response; its pageNo is compared with the requested page to detect the end of
     * the data.
     */
    private AgentListData bean;
    private LoadMoreWrapper loadMoreWrapper, loadMoreWrapper1, loadMoreWrapper2;

    /**
     * The page goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static AgentListFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        AgentListFragment fragment = new AgentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        srl = swipeRefreshLayout;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        contactsLayout = inflater.inflate(R.layout.fragment_item_check, container, false);
        mContext = getActivity();
        sp = mContext.getSharedPreferences("device", Context.MODE_PRIVATE);

        // Using the activity, not the fragment, as owner is what makes the filter LiveData fields
        // shared with the screen that edits them.
        mViewModel = ViewModelProviders.of(getActivity()).get(AgentListViewModel.class);
        // Observed with the fragment as lifecycle owner, so callbacks stop when the fragment is
        // destroyed.
        if (mFlagObserver == null) mViewModel.handleFlag.observe(this, mFlagObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // The flag must hold a decimal integer string. For example, "0" reloads the
                // unhandled page (mPage 1), "1" reloads the finished page and "2" reloads the
                // expired page.
                if (Integer.valueOf(s).intValue() == mPage - 1) {
                    onRefresh();
                }
            }
        });
        mPage = getArguments().getInt(ARG_PAGE);
        // A missing token yields an empty string, which is still sent as the token parameter.
        token = sp.getString("token", "");
        mContext = getActivity();
        // Must run before the next line, because findView assigns refreshLayout.
        findView();
        refreshLayout.setRefreshing(true);
        initRefreshLayout();
        return contactsLayout;
    }

    /**
     * The layout's own refresh view, assigned in findView; every refresh call in the fragment uses
     * it.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * Besides binding views, it creates fresh empty lists, so rows from an earlier view do not
     * survive a new onCreateView.
     */
    private void findView() {
        recyclerView = contactsLayout.findViewById(R.id.handle_rv_content);
        refreshLayout = contactsLayout.findViewById(R.id.refreshLayout);

        // Overlay that sits above the list; refresh makes it visible and myHandler hides it.
        view = contactsLayout.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不要删除，拦截下面的点击事件，当数据正在刷新时，点击屏幕其他部分不做任何操作
            }
        });

        unHandleList = new ArrayList<AgentListBean>();
        handleList = new ArrayList<AgentListBean>();
        expiredList = new ArrayList<AgentListBean>();
    }

    /**
     * Registering this fragment as listener routes a pull gesture to onRefresh.
     */
    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Runs on every start, including the return from the detail screen, so the list is reloaded
     * from page one each time it comes back into view.
     */
    @Override
    public void onStart() {
        super.onStart();
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Shows the overlay and spinner, schedules them to go away, then resets this status's counter
     * to 1 and requests the first page.
     */
    private void refresh() {
        view.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        // After 500 ms the spinner stops and message 5 is queued for another 500 ms. The overlay
        // therefore hides about one second after the start even if the response has not arrived.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(false);
                Message message = Message.obtain();
                message.what = 5;
                myHandler.sendMessageDelayed(message, 500);
            }
        }, 500);

        // Only mPage decides the branch: 1 goes to unhandled, 2 to finished, and 3 or any other
        // value to expired.
        switch (mPage) {
            case 1:// 待办
                pageNo = 1;
                getUnHandleByCondition();
                break;
            case 2:// 已办
                pageNo1 = 1;
                getFinishedByCondition();
                break;
            default://逾期
                pageNo2 = 1;
                getExpiredByCondition();
                break;
        }
    }

    //待办
    private void getUnHandleByCondition() {
        // Clearing isNext makes the load-more listener ignore scrolls until this request succeeds
        // or fails.
        isNext = false;
        if (token == null)
            return;
        // Filters from the view model are added first, then token, type, status and paging.
        HttpUtils httpUtils = HttpUtils.with(mContext);
        httpUtils.url("http://api.example:8080/a/patrol/eventRec/api/todoListByCondition");
        setHttpParam(httpUtils);
        // 添加请求参数
        httpUtils.param("token", token);
        httpUtils.param("type", "myHandler");
        httpUtils.param("status", "unHandle");
        // Pages are 1-based; a refresh always sends 1.
        httpUtils.param("pageNo", String.valueOf(pageNo));
        httpUtils.param("pageSize", String.valueOf(pageSize));

        httpUtils.post(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The body is parsed as HomeNewBean whose data is read as AgentListData, the type
                // myHandler casts msg.obj to.
                ParameterizedType parameterizedType = ConnectionManager.getInstance().type(HomeNewBean.class, AgentListData.class);
                HomeNewBean homeNewBean = new Gson().fromJson(data, parameterizedType);
                // Errcode "0" sends the page to myHandler as code 2; any other code sends errmsg
                // as code 1, which only shows a toast.
                if (homeNewBean.getErrcode().equals("0")) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = homeNewBean.getData();
                    myHandler.sendMessageDelayed(message, 0);
                } else {
                    String errmsg = homeNewBean.getErrmsg();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = errmsg;
                    myHandler.sendMessageDelayed(message, 0);
                }
            }
            @Override
            public void onFailure(final Exception e) {
                // Reposted to myHandler so counters and the footer change on the same thread as
                // successful results.
                myHandler.post(new Runnable() {
                    @Override public void run() {
                        // A failed load-more rolls back the counter, so the next scroll asks for
                        // the same page again. For example, a failed page 3 sets pageNo back to 2,
                        // and the next load-more raises it to 3. A failed first page changes no
                        // counter, and message 5 still hides the overlay.
                        if (pageNo > 1) {
                            pageNo--;
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                        isNext = true;
                        toast("网络请求失败");
                    }
                });
            }
        });
    }

    //已办
    private void getFinishedByCondition() {
        // Same flow as the unhandled request, but with status "finished", counter pageNo1, success
        // code 3 and footer loadMoreWrapper1; it has no token null check.
        isNext1 = false;
        HttpUtils httpUtils = HttpUtils.with(mContext);
        httpUtils.url("http://api.example:8080/a/patrol/eventRec/api/todoListByCondition");
        setHttpParam(httpUtils);
        // 添加请求参数
        httpUtils.param("token", token);
        httpUtils.param("type", "myHandler");
        httpUtils.param("status", "finished");
        httpUtils.param("pageNo", String.valueOf(pageNo1));
        httpUtils.param("pageSize", String.valueOf(pageSize));

        httpUtils.post(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                ParameterizedType parameterizedType = ConnectionManager.getInstance().type(HomeNewBean.class, AgentListData.class);
                HomeNewBean homeNewBean = new Gson().fromJson(data, parameterizedType);
                if (homeNewBean.getErrcode().equals("0")) {
                    Message message = Message.obtain();
                    // Code 3 routes the page to the finished branch of myHandler.
                    message.what = 3;
                    message.obj = homeNewBean.getData();
                    myHandler.sendMessageDelayed(message, 0);
                } else {
                    String errmsg = homeNewBean.getErrmsg();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = errmsg;
                    myHandler.sendMessageDelayed(message, 0);
                }
            }
            @Override
            public void onFailure(final Exception e) {
                myHandler.post(new Runnable() {
                    @Override public void run() {
                        // Same rollback as the unhandled list: only a load-more failure lowers
                        // pageNo1 and resets loadMoreWrapper1.
                        if (pageNo1 > 1) {
                            pageNo1--;
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                        isNext1 = true;
                        toast("网络请求失败");
                    }
                });
            }
        });
    }

    //逾期
    private void getExpiredByCondition() {
        // Same flow again, with status "expired", counter pageNo2, success code 4 and footer
        // loadMoreWrapper2.
        isNext2 = false;
        Log.v("zk", "getExpiredByCondition");
        HttpUtils httpUtils = HttpUtils.with(mContext);
        httpUtils.url("http://api.example:8080/a/patrol/eventRec/api/todoListByCondition");
        setHttpParam(httpUtils);
        // 添加请求参数
        httpUtils.param("token", token);
        httpUtils.param("type", "myHandler");
        httpUtils.param("status", "expired");
        httpUtils.param("pageNo", String.valueOf(pageNo2));
        httpUtils.param("pageSize", String.valueOf(pageSize));

        httpUtils.post(new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                ParameterizedType parameterizedType = ConnectionManager.getInstance().type(HomeNewBean.class, AgentListData.class);
                HomeNewBean homeNewBean = new Gson().fromJson(data, parameterizedType);
                if (homeNewBean.getErrcode().equals("0")) {
                    Message message = Message.obtain();
                    // Code 4 routes the page to the expired branch of myHandler.
                    message.what = 4;
                    message.obj = homeNewBean.getData();
                    myHandler.sendMessageDelayed(message, 0);
                } else {
                    String errmsg = homeNewBean.getErrmsg();
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = errmsg;
                    myHandler.sendMessageDelayed(message, 0);
                }
            }
            @Override
            public void onFailure(final Exception e) {
                myHandler.post(new Runnable() {
                    @Override public void run() {
                        // A failed load-more of the expired list lowers pageNo2 and resets
                        // loadMoreWrapper2 so the page can be asked for again.
                        if (pageNo2 > 1) {
                            pageNo2--;
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                        isNext2 = true;
                        toast("网络请求失败");
                    }
                });
            }
        });
    }


    /**
     * Copies each non-empty filter from the shared view model into the request. A null or empty
     * filter is left out rather than sent blank, so the server sees only the filters that are set.
     */
    private void setHttpParam(HttpUtils httpUtils) {
        Log.v("zk", "setHttpParam");
        // The view model fields map to request names as follows: patrol_type to patrolType,
        // start_date to beginTime, end_date to endTime, hander_user to handler, cc_user to cc,
        // store_id to storeId.
        if (!TextUtils.isEmpty(mViewModel.patrol_type.getValue())) {
            httpUtils.param("patrolType", mViewModel.patrol_type.getValue());
        }
        if (!TextUtils.isEmpty(mViewModel.start_date.getValue())) {
            httpUtils.param("beginTime", mViewModel.start_date.getValue());
        }
        if (!TextUtils.isEmpty(mViewModel.end_date.getValue())) {
            httpUtils.param("endTime", mViewModel.end_date.getValue());
        }
        if (!TextUtils.isEmpty(mViewModel.hander_user.getValue())) {
            httpUtils.param("handler", mViewModel.hander_user.getValue());
        }
        if (!TextUtils.isEmpty(mViewModel.cc_user.getValue())) {
            httpUtils.param("cc", mViewModel.cc_user.getValue());
        }
        if (!TextUtils.isEmpty(mViewModel.store_id.getValue())) {
            Log.v("zk", "mViewModel.store_id.getValue() = " + mViewModel.store_id.getValue());
            httpUtils.param("storeId", mViewModel.store_id.getValue());
        }

    }

    /**
     * Only result code 999 forces a reload here; the request code (1, 2 or 3 from the item clicks)
     * is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 999) {
            refresh();
        }
    }

    /**
     * Each adapter was built over the same list instance, so rows appended here become part of
     * what that adapter shows.
     */
    public void addItem(List<AgentListBean> list) {
        unHandleList.addAll(list);
    }

    public void addItem1(List<AgentListBean> list) {
        handleList.addAll(list);
    }

    public void addItem2(List<AgentListBean> list) {
        expiredList.addAll(list);
    }

    /**
     * Created without a looper, so it uses the looper of the thread that constructs the fragment.
     * Code 1 shows an error toast, codes 2, 3 and 4 carry a result page for unhandled, finished
     * and expired, and code 5 hides the overlay.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String res = (String) msg.obj;
                    toast(res);
                    break;
                case 2://待办
                    // The spinner stops before the null check, so even an empty response ends the
                    // refresh animation.
                    refreshLayout.setRefreshing(false);
                    bean = (AgentListData) msg.obj;
                    // A null data object returns early, so isNext stays false and load-more stays
                    // off until a later request for this status resolves.
                    if (bean == null) {
                        return;
                    }
                    list = bean.getList();
                    // A missing list is treated as an empty page, so the clear-and-rebuild below
                    // still runs.
                    if (list == null) {
                        list = new ArrayList<AgentListBean>();
                    }

                    // A first page clears the list and builds a new layout manager, adapter and
                    // wrapper each time, which also resets the scroll position after every
                    // refresh.
                    if (pageNo == 1) {
                        unHandleList.clear();
                        addItem(list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);

                        unHandleAdapter = new AgentListAdapter(mContext, unHandleList);
                        loadMoreWrapper = new LoadMoreWrapper(unHandleAdapter);
                        // The listener acts only while isNext is true, so one request at a time
                        // runs for this status.
                        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override public void onLoadMore() {
                                if (isNext) {
                                    pageNo++;
                                    getUnHandleByCondition();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrapper);
                        // Opens the detail screen for the tapped row with its id and forward event
                        // id. A position outside the list throws IndexOutOfBoundsException, which
                        // is caught and only logged.
                        unHandleAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    Intent it = new Intent();
                                    it.setClass(mContext, AgencyDetialActivity.class);
                                    it.putExtra("agentId", unHandleList.get(position).getId());
                                    it.putExtra("forwarderId", unHandleList.get(position).getForwardEventId());
                                    it.putExtra("type", 2);
                                    it.putExtra("token", token);
                                    isRefresh = false;
                                    // The request codes are 1 for unhandled, 2 for finished and 3
                                    // for expired rows; onActivityResult looks only at the result
                                    // code.
                                    startActivityForResult(it, 1);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Log.v("zk", "loadMoreWrapper pageNo = " + pageNo);
                        // The server echoes the page it served, and a mismatch is read as the end
                        // of the data. For example, if page 4 is asked for and pageNo 3 comes
                        // back, the footer shows the end, setNoMore is set and the counter returns
                        // to 3.
                        if (pageNo != bean.getPageNo()) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                            pageNo--;
                        } else {
                            addItem(list);
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    // Success hides the overlay and sets isNext, which opens load-more for the
                    // next page.
                    view.setVisibility(View.GONE);
                    isNext = true;
                    break;
                case 3: //已办
                    // The finished list is handled exactly like code 2, using pageNo1, handleList
                    // and loadMoreWrapper1.
                    refreshLayout.setRefreshing(false);
                    bean = (AgentListData) msg.obj;
                    if (bean == null) {
                        return;
                    }
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<AgentListBean>();
                    }

                    // The first finished page rebuilds the adapter and wrapper over handleList.
                    if (pageNo1 == 1) {
                        handleList.clear();
                        addItem1(list);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager1);

                        handleAdapter = new AgentListAdapter(mContext, handleList);

                        loadMoreWrapper1 = new LoadMoreWrapper(handleAdapter);
                        loadMoreWrapper1.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override public void onLoadMore() {
                                if (isNext1) {
                                    pageNo1++;
                                    getFinishedByCondition();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrapper1);
                        handleAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    Intent it = new Intent();
                                    it.setClass(mContext, AgencyDetialActivity.class);
                                    it.putExtra("agentId", handleList.get(position).getId());
                                    it.putExtra("forwarderId", handleList.get(position).getForwardEventId());
                                    it.putExtra("type", 2);
                                    it.putExtra("token", token);
                                    isRefresh = false;
                                    startActivityForResult(it, 2);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Log.v("zk", "loadMoreWrapper pageNo1 = " + pageNo1);
                        // The same end-of-data check as for unhandled, using the finished counter
                        // and wrapper.
                        if (pageNo1 != bean.getPageNo()) {
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper1.setNoMore(true);
                            pageNo1--;
                        } else {
                            addItem1(list);
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    view.setVisibility(View.GONE);
                    isNext1 = true;
                    break;
                //逾期
                case 4:
                    // The expired list is handled exactly like code 2, using pageNo2, expiredList
                    // and loadMoreWrapper2.
                    refreshLayout.setRefreshing(false);
                    bean = (AgentListData) msg.obj;
                    if (bean == null) {
                        return;
                    }
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<AgentListBean>();
                    }

                    if (pageNo2 == 1) {
                        expiredList.clear();
                        addItem2(list);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager2);
                        expiredAdapter = new AgentListAdapter(mContext, expiredList);

                        loadMoreWrapper2 = new LoadMoreWrapper(expiredAdapter);
                        loadMoreWrapper2.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override public void onLoadMore() {
                                if (isNext2) {
                                    pageNo2++;
                                    getExpiredByCondition();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrapper2);
                        expiredAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    Intent it = new Intent();
                                    it.setClass(mContext, AgencyDetialActivity.class);
                                    it.putExtra("agentId", expiredList.get(position).getId());
                                    it.putExtra("forwarderId", expiredList.get(position).getForwardEventId());
                                    it.putExtra("type", 2);
                                    it.putExtra("token", token);
                                    isRefresh = false;
                                    startActivityForResult(it, 3);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // When the echoed page differs from pageNo2, the expired list is marked as
                        // having no more data and the counter is rolled back.
                        if (pageNo2 != bean.getPageNo()) {
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper2.setNoMore(true);
                            pageNo2--;
                        } else {
                            addItem2(list);
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    view.setVisibility(View.GONE);
                    isNext2 = true;
                    break;
                case 5:
                    // Sent by refresh one second after it starts; it hides the overlay whether or
                    // not data has arrived.
                    view.setVisibility(View.GONE);
                    break;
                case 6:
                    bean = (AgentListData) msg.obj;
                    if (bean == null) {
                        return;
                    }
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<AgentListBean>();
                    }
                    if (pageNo1 == 1) {
                        addItem1(list);
                        loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                    } else {
                        if (pageNo1 != bean.getPageNo()) {
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper1.setNoMore(true);
                            pageNo1--;
                        } else {
                            addItem1(list);
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * One flag per status. Each starts false, is cleared when a request starts, and is set when
     * that request resolves; only true lets the load-more listener ask for the next page.
     */
    private boolean isNext, isNext1, isNext2;

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reuses a single Toast, so a quick second message replaces the text on screen instead of
     * queueing behind the first.
     */
    private void toast(final String pMsg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, pMsg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(pMsg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
