/*
 * Shows one of three spot-check record lists, picked by the page argument: 1 for status 0
 * (unfinished), 2 for status 1 (finished) and 3 for status 9 (expired). Each list is fetched ten
 * records per page by a POST on a new background thread. The parsed result is sent to myHandler as
 * a Message whose what code tells which list it belongs to (2, 3 or 4); code 1 carries text to
 * toast and code 5 hides the loading overlay. A first page rebuilds the list, its UnCheckAdapter
 * and its LoadMoreWrapper, while later pages are asked for by the wrapper's load-more callback and
 * appended to the same list object the adapter reads. Tapping an unfinished or finished row opens
 * a detail activity for a result, and a result code of 999 marks the list to be reloaded from page
 * one by a later onStart.
 */
package com.lanlavel.dpsmart.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.bean.PatrolRecorded;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolRecordedData;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.CheckItemsSceneActivity;
import com.lanlavel.dpsmart.ui.CheckItemsSceneedActivity;
import com.lanlavel.dpsmart.ui.PatrolSceneActivity;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class SpotCheckFragment extends Fragment implements OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key for the page number that decides which of the three lists this fragment loads.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Singleton obtained in initView and initialised there with the context and the user id.
     */
    private DeviceManager dm;
    private Context mContext;
    private Toast mToast;
    /**
     * Replaced on every result with that response's page only; the adapters read the three
     * accumulating lists below, not this one.
     */
    private List<PatrolRecorded> list;//当前页的点检数据
    /**
     * Each of these three lists is created once in initView and handed by reference to its
     * adapter, so clearing or appending here changes what the adapter shows once it is notified or
     * redrawn.
     */
    private List<PatrolRecorded> UnFinishList;//未完成巡查数据的集合
    private List<PatrolRecorded> finishList;//已完成巡查数据的集合
    private List<PatrolRecorded> expiredList;//巡查失效的数据集合

    private View contactsLayout;
    /**
     * Loading overlay: made visible by onStart and onRefresh, and hidden when a page result
     * arrives or when the delayed what 5 message is handled.
     */
    private View view;

    private int tag = 0;//fragment的type

    /**
     * Read from the arguments; 1, 2 and 3 select the unfinished, finished and expired list in
     * onStart and onRefresh, and any other value loads nothing.
     */
    private int mPage;//fragment的type

    private String token;//用户的特征符

    private String userId;//用户id

    /**
     * Set to 1, 2 or 3 by whichever result case ran last and read by every UnCheckAdapter when
     * binding a row, so it decides the badge colour and text for all rows drawn afterwards.
     */
    private int iscomplete = 1;//点检状态

    private RecyclerView recyclerView;

    /**
     * All three adapters and their wrappers are created anew each time page one of their list
     * arrives.
     */
    private UnCheckAdapter unCheckAdapter;//点检列表适配器对象

    private UnCheckAdapter finishAdapter;//点检列表适配器对象

    private UnCheckAdapter expiredAdapter;//点检列表适配器对象

    private LoadMoreWrapper loadMoreWrapper;//加载更多

    private LoadMoreWrapper loadMoreWrapper1;//加载更多

    private LoadMoreWrapper loadMoreWrapper2;//加载更多

    private SwipeRefreshLayout srl;

    /**
     * Payload of the latest result; its page number is compared against the requested one to
     * detect that no further page exists.
     */
    private PatrolRecordedData bean;//点检数据的实体类

    /**
     * A null value from the arguments turns every fetch into a no-op, since the fetch methods
     * require both token and storeId.
     */
    private String storeId = "";//区域id

    private SwipeRefreshLayout refreshLayout;//下拉刷新

    /**
     * One-based page counters for the three lists; raised before a load-more request and lowered
     * again when that request fails or the server reports a different page.
     */
    private int pageNo = 1;

    private int pageNo1 = 1;

    private int pageNo2 = 1;


    /**
     * Records requested per page.
     */
    private int pageSize = 10;

    /**
     * Cleared when a request for that list starts and set again once its page result is handled or
     * the request throws, so load-more callbacks fired in between do not request the next page
     * twice.
     */
    private boolean isNext;//是否加载更多的标志

    private boolean isNext1;//是否加载更多的标志

    private boolean isNext2;//是否加载更多的标志

    /**
     * Bound to the main looper; runs the overlay timers and the rollbacks posted from the fetch
     * threads after a failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts true so the first onStart loads; cleared when a detail activity is opened so that
     * returning does not reload, and set back by a 999 result.
     */
    private boolean isRefresh = true;

    public SpotCheckFragment() {
    }

    /**
     * The four values are read back from the arguments in initView, so a fragment made with the
     * plain constructor and no arguments fails there.
     */
    public static SpotCheckFragment newInstance(int page, String token, String userId, String storeId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putString("token", token);
        args.putString("userId", userId);
        args.putString("storeId", storeId);
        SpotCheckFragment fragment = new SpotCheckFragment();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * After 500 ms the spinner stops and what 5 is queued for another 500 ms, so the overlay goes
     * away about one second after start even if no data arrives; a page result hides it earlier.
     */
    @Override
    public void onStart() {
        super.onStart();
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
        // Reloads page one only when the list is marked for refresh or on the first start, when no
        // adapter is set yet; otherwise the rows loaded before stay as they are.
        if (isRefresh || recyclerView.getAdapter() == null) {
            switch (mPage) {
                case 1:
                    pageNo = 1;
                    getUnCheck();
                    break;

                case 2:
                    pageNo1 = 1;
                    getChecked();
                    break;

                case 3:
                    pageNo2 = 1;
                    getLoserCheck();
                    break;
            }

        }

    }

    /**
     * initView must run before initRefreshLayout and before onStart, since both use the
     * refreshLayout, view and recyclerView found there.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contactsLayout = inflater.inflate(R.layout.fragment_item_check, container, false);
        initView();
        initRefreshLayout();

        return contactsLayout;

    }

    /**
     * 初始化视图和参数的函数
     */

    private void initView() {
        mContext = getActivity();
        /*** 初始化点检数据的集合 */
        UnFinishList = new ArrayList<>();
        // Created before any fetch because the handler cases and the addItem methods write into
        // them.
        finishList = new ArrayList<>();
        expiredList = new ArrayList<>();
        /** PageList的直接对比值 */
        mPage = getArguments().getInt(ARG_PAGE);
        // getArguments is expected to be non-null, which holds when the fragment is built with
        // newInstance.
        token = getArguments().getString("token");
        userId = getArguments().getString("userId");
        storeId = getArguments().getString("storeId");
        dm = DeviceManager.getInstance();
        dm.init(mContext, userId);

        recyclerView = (RecyclerView) contactsLayout.findViewById(R.id.handle_rv_content);
        refreshLayout = (SwipeRefreshLayout) contactsLayout.findViewById(R.id.refreshLayout);
        view = contactsLayout.findViewById(R.id.view);
        // The empty listener makes the overlay clickable, so while it is visible it takes the taps
        // meant for the list underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Registering the fragment makes a pull gesture call onRefresh.
        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * Uses the same overlay timing as onStart, but the current list is emptied and always
     * refetched from page one, whatever isRefresh says.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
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
        switch (mPage) {
            case 1:
                UnFinishList.clear();
                pageNo = 1;
                getUnCheck();
                break;

            case 2:
                finishList.clear();
                pageNo1 = 1;
                getChecked();
                break;

            case 3:
                expiredList.clear();
                pageNo2 = 1;
                getLoserCheck();
                break;
        }
        // Tells the current adapter at once that its list was emptied, so old rows do not stay
        // visible while the request is pending.
        if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * Created without a looper argument, so it runs on the looper of the thread that constructs
     * the fragment; every list, adapter and view update from the fetch threads arrives through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Carries either the server's error text or the failure text set in the catch
                // blocks.
                case 1:
                    String errmsg = (String) msg.obj;
                    toast(errmsg);

                    break;
                case 2:
                    refreshLayout.setRefreshing(false);
                    view.setVisibility(View.GONE);
                    iscomplete = 1;
                    bean = (PatrolRecordedData) msg.obj;
                    // A null page from the server is treated as empty so that addAll below does
                    // not throw.
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // On the first page the list is rebuilt and a new adapter and wrapper are
                    // installed, which also drops the load-more state of any earlier run.
                    if (pageNo == 1) {
                        UnFinishList.clear();
                        addItem(list);
                        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearlayoutmanager);
                        unCheckAdapter = new UnCheckAdapter(mContext, UnFinishList);
                        loadMoreWrapper = new LoadMoreWrapper(unCheckAdapter);
                        // The wrapper calls back when the end of the list is reached; the next
                        // page is asked for only when no request for this list is pending.
                        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (isNext) {
                                    pageNo++;
                                    getUnCheck();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrapper);
                        unCheckAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    Intent intent = new Intent();
                                    // Check way "2" opens PatrolSceneActivity and anything else
                                    // opens CheckItemsSceneActivity; the record id goes under the
                                    // "storeId" extra with type 3. A position past the end of the
                                    // list is caught and ignored.
                                    if (UnFinishList.get(position).getCheckWay().equals("2")) {
                                        intent.setClass(mContext, PatrolSceneActivity.class);
                                    } else {
                                        intent.setClass(mContext, CheckItemsSceneActivity.class);

                                    }
                                    intent.putExtra("type", 3);
                                    intent.putExtra("storeId", UnFinishList.get(position).getId());
                                    // Keeps onStart from reloading on return unless the activity
                                    // answers with 999.
                                    isRefresh = false;
                                    startActivityForResult(intent, 1);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // A reply for a page other than the one asked for ends paging: the wrapper
                        // shows the end, stops further loads and the counter goes back. Example:
                        // asking for page 4 and getting a page that reports 3 leaves pageNo at 3.
                        if (pageNo != bean.getPageNo()) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                            pageNo--;
                        } else {
                            // 适配器与UnFinishList共用同一个集合，只添加一次
                            addItem(list);
                            // The new rows are already in the list shared with the adapter;
                            // completing the load state lets the wrapper offer the next page.
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }

                    }
                    // Set on both branches so that the next scroll to the end may trigger a
                    // request again.
                    isNext = true;
                    break;
                // Finished list: same flow as case 2, with its own counter, wrapper and flag.
                case 3:
                    refreshLayout.setRefreshing(false);
                    view.setVisibility(View.GONE);
                    iscomplete = 2;
                    bean = (PatrolRecordedData) msg.obj;
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (pageNo1 == 1) {
                        finishList.clear();
                        addItem1(list);
                        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearlayoutmanager);
                        finishAdapter = new UnCheckAdapter(mContext, finishList);
                        loadMoreWrapper1 = new LoadMoreWrapper(finishAdapter);
                        loadMoreWrapper1.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (isNext1) {
                                    pageNo1++;
                                    getChecked();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrapper1);
                        finishAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    Intent intent = new Intent();
                                    if (finishList.get(position).getCheckWay().equals("2")) {
                                        intent.setClass(mContext, PatrolSceneActivity.class);
                                    } else {
                                        intent.setClass(mContext, CheckItemsSceneedActivity.class);
                                    }
                                    // Finished rows open CheckItemsSceneedActivity unless the
                                    // check way is "2", and they pass type 2.
                                    intent.putExtra("type", 2);
                                    intent.putExtra("storeId", finishList.get(position).getId());
                                    isRefresh = false;
                                    startActivityForResult(intent, 1);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        if (pageNo1 != bean.getPageNo()) {
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper1.setNoMore(true);
                            pageNo1--;
                        } else {
                            // 适配器与finishList共用同一个集合，只添加一次
                            addItem1(list);
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }

                    }
                    isNext1 = true;
                    break;
                // Expired list: same flow using pageNo2 and isNext2, but its rows ignore taps.
                case 4:
                    refreshLayout.setRefreshing(false);
                    view.setVisibility(View.GONE);
                    iscomplete = 3;
                    bean = (PatrolRecordedData) msg.obj;
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (pageNo2 == 1) {
                        expiredList.clear();
                        addItem2(list);
                        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearlayoutmanager);
                        expiredAdapter = new UnCheckAdapter(mContext, expiredList);
                        loadMoreWrapper2 = new LoadMoreWrapper(expiredAdapter);
                        loadMoreWrapper2.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                if (isNext2) {
                                    pageNo2++;
                                    getLoserCheck();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrapper2);
                        expiredAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                            }
                        });
                    } else {
                        if (pageNo2 != bean.getPageNo()) {
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper2.setNoMore(true);
                            pageNo2--;
                        } else {
                            // 适配器与expiredList共用同一个集合，只添加一次
                            addItem2(list);
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    isNext2 = true;
                    break;
                // Queued by the onStart and onRefresh timers, about one second after either.
                case 5:
                    view.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取未点检项的方法
     */
    private void getUnCheck() {
        // Without a token or storeId no request is made and isNext stays as it was.
        if (token != null && storeId != null) {
            isNext = false;
            // Status 0 selects unfinished records; the same endpoint and field set serve all three
            // lists, which differ only in status and page counter.
            FormBody body = new FormBody.Builder().add("token", token)
                    .add("type", "myPointInspection")
                    .add("storeId", storeId).add("status", String.valueOf(0))
                    .add("pageNo", String.valueOf(pageNo))
                    .add("pageSize", String.valueOf(pageSize)).build();
            final Request request = new Request.Builder()
                    .url("http://video.example:8080/a/patrol/patrolRecord/api/pointInspectionList").post(body).build();
            // 创建一个Call
            new Thread(new Runnable() {
                // The blocking execute runs off the main thread, where Android forbids network
                // access.
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        // A non-2xx response is closed and turned into an IOException so it takes
                        // the same failure path as a lost connection.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String json = response.body().string();
                        HomeNewBean bean = new Gson().fromJson(json,
                                ConnectionManager.getInstance().type(HomeNewBean.class, PatrolRecordedData.class));
                        // Errcode "0" sends the payload as what 2; any other code sends the
                        // server's errmsg to be toasted.
                        if (bean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = bean.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Posted to the main looper because the counter, the flag and the wrapper
                        // are also touched there. A failed load-more steps the counter back so the
                        // same page is retried: scrolling to page 3 and failing leaves pageNo at
                        // 2, and the next load-more asks for 3 again.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pageNo > 1) {
                                    pageNo--;
                                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                }
                                isNext = true;
                            }
                        });
                        // Shows the failure text as a toast through case 1.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * 获取已点检的方法
     */
    private void getChecked() {
        if (token != null && storeId != null) {
            isNext1 = false;
            // Status 1 selects finished records; results come back as what 3.
            FormBody body = new FormBody.Builder().add("token", token)
                    .add("type", "myPointInspection")
                    .add("status", String.valueOf(1))
                    .add("storeId", storeId)
                    .add("pageNo", String.valueOf(pageNo1))
                    .add("pageSize", String.valueOf(pageSize)).build();
            final Request request = new Request.Builder()
                    .url("http://video.example:8080/a/patrol/patrolRecord/api/pointInspectionList").post(body).build();
            // 创建一个Call
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String json = response.body().string();
                        HomeNewBean bean = new Gson().fromJson(json,
                                ConnectionManager.getInstance().type(HomeNewBean.class, PatrolRecordedData.class));
                        if (bean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            msg.obj = bean.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pageNo1 > 1) {
                                    pageNo1--;
                                    loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                }
                                isNext1 = true;
                            }
                        });
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * 获取失效的方法
     */
    private void getLoserCheck() {
        // Status 9 selects expired records; results come back as what 4, and failures roll back
        // pageNo2 and loadMoreWrapper2.
        if (token != null && storeId != null) {
            isNext2 = false;
            FormBody body = new FormBody.Builder().add("token", token)
                    .add("type", "myPointInspection")
                    .add("storeId", storeId).add("status", String.valueOf(9))
                    .add("pageNo", String.valueOf(pageNo2))
                    .add("pageSize", String.valueOf(pageSize)).build();
            final Request request = new Request.Builder()
                    .url("http://video.example:8080/a/patrol/patrolRecord/api/pointInspectionList").post(body).build();
            // 创建一个Call
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        }
                        String json = response.body().string();
                        HomeNewBean bean = new Gson().fromJson(json,
                                ConnectionManager.getInstance().type(HomeNewBean.class, PatrolRecordedData.class));
                        if (bean.getErrcode().equals("0")) {
                            Message msg = Message.obtain();
                            msg.what = 4;
                            msg.obj = bean.getData();
                            myHandler.sendMessageDelayed(msg, 0);
                        } else {
                            String errmsg = bean.getErrmsg();
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = errmsg;
                            myHandler.sendMessageDelayed(msg, 0);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pageNo2 > 1) {
                                    pageNo2--;
                                    loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                }
                                isNext2 = true;
                            }
                        });
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * Only result code 999 marks the list for reload; the request code and the data are not looked
     * at.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 999) {
            isRefresh = true;
        }
    }

    /**
     * 初始化Adapter添加数据的方法
     *
     * @param list
     */
    public void addItem(List<PatrolRecorded> list) {
        // Appends to the list the unfinished adapter holds by reference; no notify is sent here.
        UnFinishList.addAll(list);
    }

    /**
     * 初始化Adapter添加数据的方法
     *
     * @param list
     */
    public void addItem1(List<PatrolRecorded> list) {
        // Same as addItem, for the finished list.
        finishList.addAll(list);
    }

    /**
     * Same as addItem, for the expired list.
     */
    public void addItem2(List<PatrolRecorded> list) {
        expiredList.addAll(list);
    }

    /**
     * Only logs the position; the rows use the listeners set in the handler instead.
     */
    @Override
    public void onItemClick(View view, int position) {
        Log.v("zk", "position = " + position);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 让toast可用的
     */
    private void toast(final String message) {
        // A single Toast is reused, so a new message replaces the text of the one shown instead of
        // queueing another.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, message,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    /**
     * An inner class, so onBindViewHolder reads the fragment's iscomplete; it keeps the list it is
     * given by reference rather than copying it.
     */
    class UnCheckAdapter extends RecyclerView.Adapter<UnCheckAdapter.GridViewHolder> {
        private Context mContext;
        private List<PatrolRecorded> list;
        private OnItemClickListener mOnItemClickListener;

        /**
         * Swaps the backing list and redraws every row.
         */
        public void setList(List<PatrolRecorded> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public UnCheckAdapter(Context context, List<PatrolRecorded> list) {
            mContext = context;
            this.list = list;
        }


        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item root's own layout_ attributes are not applied.
            View view = View.inflate(mContext, R.layout.item_patrol_recorded, null);
            GridViewHolder vh = new GridViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(final GridViewHolder holder, int position) {
            try {
                RequestOptions options = new RequestOptions().transform(new CenterCrop());
                // Check way "1" is labelled "by check item", and any other value "by area".
                if (list.get(position).getCheckWay().equals("1")) {
                    holder.tv_patrol_mode.setText("按点检项");
                } else {
                    holder.tv_patrol_mode.setText("按区域");
                }
                holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_3);
                holder.tv_patrol_record.setText(list.get(position).getStoreName());
                // The badge follows the fragment-wide iscomplete: 1 gives blue "unfinished", 2
                // gives green "finished", and anything else gives red "expired".
                if (iscomplete == 1) {
                    holder.btn_patrol_mode.setBackgroundResource(R.drawable.shape_on_circle_blue);
                    holder.btn_patrol_mode.setText("未完成");
                } else if (iscomplete == 2) {
                    holder.btn_patrol_mode.setBackgroundResource(R.drawable.shape_on_circle_green);
                    holder.btn_patrol_mode.setText("已完成");
                } else {
                    holder.btn_patrol_mode.setBackgroundResource(R.drawable.shape_on_circle_red);
                    holder.btn_patrol_mode.setText("已失效");
                }
                // Turns the score into text so that setText gets a CharSequence; an int argument
                // would be taken as a string resource id.
                holder.tv_score.setText(list.get(position).getScore() + "");
                holder.tv_start_time.setText(list.get(position).getBeginDate());
                holder.tv_conf_name.setText(list.get(position).getConfName());
                holder.tv_end_time.setText(list.get(position).getEndDate());
                holder.tv_patrol_people.setText(list.get(position).getUserName());
                final View itemView = holder.itemView;

                // The click listener is attached only when one was set before binding;
                // getLayoutPosition is read at click time, so it matches the row's current place.
                if (mOnItemClickListener != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int layoutPosition = holder.getLayoutPosition();
                            mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                        }
                    });
                }
            } catch (NullPointerException e) {
                // A null field in a record stops binding that row at that point instead of
                // crashing the list.
                e.printStackTrace();
            }

        }

        public void setOnItemClickListener(OnItemClickListener li) {
            mOnItemClickListener = li;
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from the shared list, which must be non-null.
            return list.size();
        }

        /**
         * Its view fields are filled by ButterKnife.bind in the constructor, which throws if any
         * of the ids is missing from the item layout.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_patrol_record)
            ImageView iv_patrol_record;
            @BindView(R.id.tv_patrol_record)
            TextView tv_patrol_record;
            @BindView(R.id.btn_patrol_mode)
            Button btn_patrol_mode;
            @BindView(R.id.tv_patrol_mode)
            TextView tv_patrol_mode;
            @BindView(R.id.tv_score)
            TextView tv_score;
            @BindView(R.id.tv_use_time)
            TextView tv_use_time;
            @BindView(R.id.tv_discover_problems)
            TextView tv_discover_problems;
            @BindView(R.id.tv_start_time)
            TextView tv_start_time;
            @BindView(R.id.tv_end_time)
            TextView tv_end_time;
            @BindView(R.id.tv_patrol_people)
            TextView tv_patrol_people;
            @BindView(R.id.tv_conf_name)
            TextView tv_conf_name;

            public GridViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

        /**
         * Appends without notifying, so the caller has to trigger a redraw.
         */
        public void addItem(List<PatrolRecorded> itemList) {
            //添加列表内容
            list.addAll(itemList);
        }
    }
}
