/*
 * Shows one tab of paged records created by the current user, with pull-to-refresh and load-more;
 * the page argument (1, 2 or 3) picks the unhandled, finished or expired status. onStart and
 * onRefresh reset that tab's page counter and list, then fire a POST whose callback posts a
 * Message to myHandler. In myHandler, code 1 carries an error text, codes 2 to 4 carry
 * AgentListData for each status, and code 5 hides a cover view. Filter values and a refresh flag
 * come from an AgentListViewModel scoped to the host activity, so every tab of that activity sees
 * the same filters. On page 1 the handler builds a new adapter and load-more wrapper; later pages
 * append.
 */
package com.lanlavel.dpsmart.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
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
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AgencyDetialActivity;
import com.lanlavel.dpsmart.viewmodel.AgentListViewModel;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one status, but it keeps the lists, adapters, wrappers, page counters and
 * load-more gates for all three; only the set matching mPage gets used.
 */
public class AgentListCreateFragment extends Fragment implements OnItemClickListener,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key for the tab number; 1 means unhandled, 2 finished and 3 expired, as the switch
     * statements read it.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private View contactsLayout;
    private int mPage;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private Toast mToast;
    /**
     * Adapters are rebuilt every time page 1 of their status arrives, so any reference held
     * elsewhere can go stale after a refresh.
     */
    private AgentListAdapter unHandleAdapter,handleAdapter,expiredAdapter;
    private List<AgentListBean> unHandleList;
    private List<AgentListBean> handleList;
    private List<AgentListBean> expiredList;
    /**
     * Holds the most recent response payload, shared by handler cases 2 to 4 and overwritten by
     * each one.
     */
    private AgentListData bean;
    private List<AgentListBean> list;
    /**
     * Each wrapper adds the load-more footer around its adapter; they stay null until page 1 of
     * their status has been handled.
     */
    private LoadMoreWrapper loadMoreWrapper,loadMoreWrapper1,loadMoreWrapper2;
    private String token;
    private String userId;
    private Context mContext;
    private DeviceManager dm;
    /**
     * iscomplete is set to 1, 2 or 3 by the handler case that last ran and is passed to the detail
     * screen when a row is clicked.
     */
    private int tag = 0,iscomplete=1;
    private View view;
    private SwipeRefreshLayout srl;
    /**
     * Posts to the main looper; used only for the delayed step that stops the spinner and
     * schedules hiding the cover view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private AgentListViewModel mViewModel;
    private Observer<String> mFlagObserver;

    /**
     * Load-more gates: each is set false when its request starts and true again when a reply or
     * error comes back, so scrolling during a request doesn't bump the page twice.
     */
    private boolean isNext,isNext1,isNext2;
    /**
     * One-based page counters, one per status, sent as pageNo with each request.
     */
    private int pageNo = 1,pageNo1=1,pageNo2=1;
    private int pageSize = 10;



    /**
     * Puts the tab number and the session token and user id into the arguments, which onCreateView
     * reads back.
     */
    public static AgentListCreateFragment newInstance(int page, String token, String userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putString("token", token);
        args.putString("userId", userId);
        AgentListCreateFragment fragment = new AgentListCreateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout srl) {
        this.srl = srl;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactsLayout = inflater.inflate(R.layout.fragment_item_check, container, false);
        // Using the activity rather than the fragment as scope makes all tabs in the activity
        // share one view model and its filters.
        mViewModel = ViewModelProviders.of(getActivity()).get(AgentListViewModel.class);
        // The null check registers the observer only once, even if the view is recreated. It is
        // tied to this fragment's lifecycle, so it fires only once the fragment is started, after
        // mPage has been read below.
        if (mFlagObserver == null) mViewModel.handleFlag.observe(this, mFlagObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String flag) {
                // The flag is a zero-based tab index; for example "1" equals mPage-1 only on tab
                // 2, so only the finished tab reloads.
                if(Integer.valueOf(flag) == mPage-1){
                    onRefresh();
                }
            }
        });
        mPage = getArguments().getInt(ARG_PAGE);
        token = getArguments().getString("token");
        userId = getArguments().getString("userId");
        mContext = getActivity();
        dm = DeviceManager.getInstance();
        // DeviceManager is a shared singleton, re-initialised with this user id each time a tab's
        // view is created.
        dm.init(mContext,userId);
        // findView must run first: it creates the three lists that onStart and the handler clear
        // and fill.
        findView();
        // The spinner shows right away; onStart turns it off about 500 ms later whether or not the
        // data has come back.
        refreshLayout.setRefreshing(true);
        initRefreshLayout();
        return contactsLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cover view stays visible for about one second: 500 ms until the Runnable runs, plus
        // a 500 ms delay on message 5, which hides it.
        view.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message msg = Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg, 500);

            }
        }, 500);
        // Every start, such as coming back from the detail screen, reloads this tab from page 1
        // and drops the rows already loaded.
        switch (mPage) {
            case 1:
                unHandleList.clear();
                pageNo = 1;
                getUnHandleByCondition();
                break;
            case 2:
                handleList.clear();
                pageNo1 = 1;
                getFinishedByCondition();
                break;
            case 3:
                expiredList.clear();
                pageNo2 = 1;
                getExpiredByCondition();
                break;
        }
    }

    /**
     * Looks up the views and makes the three empty backing lists; the click listener on the cover
     * view only logs, but because the view is clickable it stops touches from reaching the list
     * below while it shows.
     */
    private void findView() {
        view = contactsLayout.findViewById(R.id.view);
        recyclerView = contactsLayout.findViewById(R.id.handle_rv_content);
        refreshLayout = contactsLayout.findViewById(R.id.refreshLayout);
        unHandleList = new ArrayList<>();
        handleList = new ArrayList<>();
        expiredList = new ArrayList<>();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("zk","view.setOnClickListener");
            }
        });
    }

    /**
     * Registers this fragment as the pull-down listener, so a swipe calls onRefresh.
     */
    private void initRefreshLayout() {
        // 设置下拉刷新的按钮的颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Does the same reset as onStart, and also tells the adapter now set that its data
        // changed, because the list behind it was just cleared.
        view.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message msg=Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg,500);
            }
        }, 500);

        switch (mPage) {
            case 1:
                unHandleList.clear();
                pageNo = 1;
                getUnHandleByCondition();
                break;
            case 2:
                handleList.clear();
                pageNo1 = 1;
                getFinishedByCondition();
                break;
            case 3:
                expiredList.clear();
                pageNo2 = 1;
                getExpiredByCondition();
                break;
        }
        // The adapter is null until page 1 has arrived once, so the notify is skipped on a first
        // refresh.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Built with no looper argument, so it runs on the looper of the thread that creates the
     * fragment. Every list, adapter and view change here goes through this handler, not the
     * network callback.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Any server error turns all three gates back on, so load-more can try again on
                // whichever tab sent the request.
                case 1:
                    String msgStr = (String) msg.obj;
                    toast(msgStr);
                    isNext=true;
                    isNext1=true;
                    isNext2=true;
                    break;
                // On page 1 the handler replaces the layout manager and adapter outright. A reply
                // for a later page goes to the existing wrapper.
                case 2://未处理
                    refreshLayout.setRefreshing(false);
                    iscomplete = 1;
                    try {

                        bean = (AgentListData)msg.obj;
                        list = bean.getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // pageNo was reset to 1 by onStart or onRefresh, so this is a fresh load;
                        // clearing again drops rows that may have come in between.
                        if(pageNo==1){
                            unHandleList.clear();
                            addItem(list);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            unHandleAdapter = new AgentListAdapter(mContext, unHandleList);
                            loadMoreWrapper = new LoadMoreWrapper(unHandleAdapter);
                            // Load-more asks for the next page only when the previous request has
                            // finished; otherwise the call is ignored, and pageNo is left as it
                            // was.
                            loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    if(isNext){
                                        pageNo++;
                                        getUnHandleByCondition();
                                    }
                                }
                            });
                            recyclerView.setAdapter(loadMoreWrapper);
                            unHandleAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // A position outside unHandleList, such as after a refresh has
                                    // emptied it, throws IndexOutOfBoundsException, which is
                                    // caught so a stale click does nothing.
                                    try{
                                        Intent intent=new Intent();
                                        intent.setClass(mContext,AgencyDetialActivity.class);
                                        intent.putExtra("status",unHandleList.get(position).getStatus());
                                        intent.putExtra("agentId",unHandleList.get(position).getId());
                                        intent.putExtra("type",2);
                                        intent.putExtra("iscomplete",iscomplete);//1:未处理
                                        intent.putExtra("token", token);
                                        // Request code 1 marks the unhandled tab; the finished and
                                        // expired tabs use 2 and 3.
                                        startActivityForResult(intent, 1);
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if(pageNo!=bean.getPageNo()){
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                            pageNo--;
                        } else {
                            addItem(list);
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                        isNext=true;

                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same flow as case 2 for the finished list, using pageNo1, loadMoreWrapper1,
                // isNext1 and request code 2.
                case 3://已处理
                    refreshLayout.setRefreshing(false);
                    iscomplete = 2;
                    try {
                        bean = (AgentListData)msg.obj;
                        list = bean.getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Fresh load of finished records: the list is refilled and a new adapter
                        // and wrapper are put on the RecyclerView.
                        if(pageNo1==1){
                            handleList.clear();
                            addItem1(list);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            handleAdapter = new AgentListAdapter(mContext, handleList);
                            loadMoreWrapper1 = new LoadMoreWrapper(handleAdapter);
                            loadMoreWrapper1.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    if(isNext1){
                                        pageNo1++;
                                        getFinishedByCondition();
                                    }

                                }
                            });
                            recyclerView.setAdapter(loadMoreWrapper1);
                            handleAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    try{
                                        Intent intent = new Intent();
                                        intent.setClass(mContext, AgencyDetialActivity.class);
                                        intent.putExtra("status", handleList.get(position).getStatus());
                                        intent.putExtra("agentId", handleList.get(position).getId());
                                        intent.putExtra("type", 2);
                                        intent.putExtra("iscomplete", iscomplete);//1:未处理 2:已处理

                                        intent.putExtra("token", token);
                                        startActivityForResult(intent, 2);
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if(pageNo1!=bean.getPageNo()){
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper1.setNoMore(true);
                            pageNo1--;
                        } else {
                            addItem1(list);
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                        isNext1=true;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same flow as case 2 for the expired list, using pageNo2, loadMoreWrapper2,
                // isNext2 and request code 3.
                case 4://已过期
                    refreshLayout.setRefreshing(false);
                    iscomplete = 3;
                    try {
                        bean = (AgentListData)msg.obj;
                        list = bean.getList();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if(pageNo2==1){
                            expiredList.clear();
                            addItem2(list);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            expiredAdapter = new AgentListAdapter(mContext, expiredList);
                            loadMoreWrapper2 = new LoadMoreWrapper(expiredAdapter);
                            loadMoreWrapper2.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                                @Override
                                public void onLoadMore() {
                                    if(isNext2){
                                        pageNo2++;
                                        getExpiredByCondition();
                                    }
                                }
                            });
                            recyclerView.setAdapter(loadMoreWrapper2);
                            expiredAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    try{
                                        Intent intent=new Intent();
                                        intent.setClass(mContext,AgencyDetialActivity.class);
                                        intent.putExtra("status",expiredList.get(position).getStatus());
                                        intent.putExtra("agentId",expiredList.get(position).getId());
                                        intent.putExtra("type",2);
                                        intent.putExtra("iscomplete",iscomplete);//1:未处理 2:已处理 3:已过期
                                        intent.putExtra("token", token);
                                        startActivityForResult(intent, 3);
                                    } catch (IndexOutOfBoundsException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else if(pageNo2!=bean.getPageNo()){
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper2.setNoMore(true);
                            pageNo2--;
                        } else {
                            addItem2(list);
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                        isNext2=true;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
                // Sent by the delayed Runnable in onStart and onRefresh, about one second after
                // the load starts.
                case 5:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    };



    /**
     * Turns off load-more for this tab first. If there is no token it sends nothing and returns,
     * leaving isNext false.
     */
    private void getUnHandleByCondition(){
        isNext=false;
        Log.v("zk","getUnHandleByCondition");
        if (token == null){
            return;
        }

        // The status parameter picks the bucket; the other two loaders send the same query with
        // "finished" or "expired".
        HttpUtils httpUtils = HttpUtils.with(mContext).url("http://video.example:8080/a/patrol/eventRec/api/todoListByCondition");
        setHttpParam(httpUtils);
        httpUtils.param("token", token).param("type","myCreate")
                .param("status","unHandle").param("pageNo", String.valueOf(pageNo)).param("pageSize", String.valueOf(pageSize)).post(new HttpCallback(){

            @Override
            public void onSuccess(String t) {
                // The parameterized type lets Gson fill the generic data field of HomeNewBean with
                // AgentListData.
                ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, AgentListData.class);
                HomeNewBean<AgentListData> bean = new Gson().fromJson(t, type);
                // An errcode of "0" means success, and the payload goes to handler case 2; any
                // other code sends errmsg to case 1.
                if(bean.getErrcode().equals("0")){
                    Message msg=Message.obtain();
                    msg.what = 2;
                    msg.obj = bean.getData();
                    myHandler.sendMessageDelayed(msg, 0);
                }else{
                    String msgStr = bean.getErrmsg();
                    Message msg=Message.obtain();
                    msg.what = 1;
                    msg.obj = msgStr;
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }

            @Override
            public void onFailure(final Exception e) {
                // Runs on myHandler's thread. It undoes a load-more step only past page 1, when
                // the wrapper surely exists. For example, if page 3 fails, pageNo returns to 2 and
                // the footer goes back to idle, so the next scroll asks for page 3 again.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Loads the finished records for pageNo1 and sends the result to handler case 3; unlike the
     * unhandled loader, it has no token check.
     */
    private void getFinishedByCondition(){
        isNext1=false;
        HttpUtils httpUtils = HttpUtils.with(mContext).url("http://video.example:8080/a/patrol/eventRec/api/todoListByCondition");
        setHttpParam(httpUtils);
        httpUtils.param("token", token).param("type","myCreate")
                .param("status","finished").param("pageNo", String.valueOf(pageNo1)).param("pageSize", String.valueOf(pageSize)).post(new HttpCallback(){

            @Override
            public void onSuccess(String t) {
                ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, AgentListData.class);
                HomeNewBean<AgentListData> bean = new Gson().fromJson(t, type);
                if(bean.getErrcode().equals("0")){
                    Message msg=Message.obtain();
                    msg.what = 3;
                    msg.obj = bean.getData();
                    myHandler.sendMessageDelayed(msg, 0);
                }else{
                    String msgStr = bean.getErrmsg();
                    Message msg=Message.obtain();
                    msg.what = 1;
                    msg.obj = msgStr;
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }

            // If a later page fails, pageNo1 drops back by one and the gate reopens, so scrolling
            // again retries that page.
            @Override
            public void onFailure(final Exception e) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Loads the expired records for pageNo2 and sends the result to handler case 4.
     */
    private void getExpiredByCondition(){
        isNext2=false;
        Log.v("zk","getExpiredByCondition");
        HttpUtils httpUtils = HttpUtils.with(mContext).url("http://video.example:8080/a/patrol/eventRec/api/todoListByCondition");
        setHttpParam(httpUtils);
        httpUtils.param("token", token).param("type","myCreate")
                .param("status","expired").param("pageNo", String.valueOf(pageNo2)).param("pageSize", String.valueOf(pageSize)).post(new HttpCallback(){

            @Override
            public void onSuccess(String t) {
                ParameterizedType type = ConnectionManager.getInstance().type(HomeNewBean.class, AgentListData.class);
                HomeNewBean<AgentListData> bean = new Gson().fromJson(t, type);
                if(bean.getErrcode().equals("0")){
                    Message msg=Message.obtain();
                    msg.what = 4;
                    msg.obj = bean.getData();
                    myHandler.sendMessageDelayed(msg, 0);
                }else{
                    String msgStr = bean.getErrmsg();
                    Message msg=Message.obtain();
                    msg.what = 1;
                    msg.obj = msgStr;
                    myHandler.sendMessageDelayed(msg, 0);
                }
            }

            // Same rollback as the other loaders: only above page 1, pageNo2 drops by one and
            // loadMoreWrapper2 goes back to idle.
            @Override
            public void onFailure(final Exception e) {
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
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
     * Copies each filter from the shared view model into the request only when it is non-empty, so
     * unset filters don't reach the server at all. This must run before the paging params are
     * added.
     */
    private void setHttpParam(HttpUtils httpUtils){
        Log.v("zk","setHttpParam");
        if(!TextUtils.isEmpty(mViewModel.patrol_type.getValue())){
            httpUtils.param("patrolType",mViewModel.patrol_type.getValue());
        }
        if(!TextUtils.isEmpty(mViewModel.start_date.getValue())){
            httpUtils.param("beginTime",mViewModel.start_date.getValue());
        }
        if(!TextUtils.isEmpty(mViewModel.end_date.getValue())){
            httpUtils.param("endTime",mViewModel.end_date.getValue());
        }
        if(!TextUtils.isEmpty(mViewModel.hander_user.getValue())){
            httpUtils.param("handler",mViewModel.hander_user.getValue());
        }
        if(!TextUtils.isEmpty(mViewModel.cc_user.getValue())){
            httpUtils.param("cc",mViewModel.cc_user.getValue());
        }
        if(!TextUtils.isEmpty(mViewModel.store_id.getValue())){
            httpUtils.param("storeId",mViewModel.store_id.getValue());
        }
    }


    /**
     * Appends to the list the unhandled adapter was built on; the three addItem methods differ
     * only in their target list.
     */
    public void addItem(List<AgentListBean> list){
        unHandleList.addAll(list);
    }
    public void addItem1(List<AgentListBean> list){
        handleList.addAll(list);
    }
    public void addItem2(List<AgentListBean> list){
        expiredList.addAll(list);
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.v("zk","position = "+position);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reuses one Toast, so a new message replaces the text on screen instead of queueing another
     * toast behind it.
     */
    private void toast(String msgStr) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msgStr, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msgStr);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }




}
