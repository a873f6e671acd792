/*
 * Shows one of three patrol record lists (unfinished, finished, expired), chosen by the page
 * number passed to newInstance, with pull-to-refresh and paged loading on scroll. Each fetch
 * method posts a form request on a new background thread and sends the parsed data or the error
 * text to myHandler. On the first page, myHandler builds a fresh UnCheckAdapter inside a
 * LoadMoreWrapper; later pages are appended to the backing list. The worker threads, the handler
 * and the load-more callbacks share the per-list page counters and isNext flags, and a flag stays
 * false while its request is out. An overlay view covers the list while loading and is hidden by
 * the data messages or by a timed message.
 */
package com.lanlavel.dpsmart.fragment;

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
import com.lanlavel.dpsmart.entity.AgentListBean;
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

public class ConfigureFragment extends Fragment implements OnItemClickListener ,SwipeRefreshLayout.OnRefreshListener{


    /**
     * Bundle key for the list selector that initView reads back; onStart and onRefresh treat 1, 2
     * and 3 as the unfinished, finished and expired lists.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    private static final String API_HOME_PATROLRECORD = "http://video.patrol.example:8080/a/patrol/patrolRecord/api/pointInspectionList";

    /**
     * Copied from the arguments in initView. It alone decides which fetch method and which handler
     * case this instance uses, so one fragment shows only one of the lists.
     */
    private int mPage;
    private UnCheckAdapter expiredAdapter;
    private UnCheckAdapter finishAdapter;
    /**
     * Backing lists for the three lists. Each is the same object that its adapter holds, so
     * appending here is how a new page reaches the screen.
     */
    private List<PatrolRecorded> UnFinishList;
    private List<PatrolRecorded> finishList;
    private List<PatrolRecorded> expiredList;

    private View view;
    private Context mContext;
    private DeviceManager dm;


    private RecyclerView recyclerView;
    private Toast mToast;

    private String userId;
    private String token;
    private String storeId;

    private int tag = 0;

    /**
     * isNext, isNext1 and isNext2 gate loading more for the three lists. Each is false from the
     * moment its request starts until the handler has processed a data response.
     */
    private boolean isNext,isNext1,isNext2;


    private SwipeRefreshLayout refreshLayout;




    private LoadMoreWrapper loadMoreWrapper,loadMoreWrapper1,loadMoreWrapper2;


    private UnCheckAdapter unCheckAdapter;

    /**
     * bean and list hold the latest response and its rows. When the response carries no rows, list
     * is replaced by an empty list, so the add methods never receive null.
     */
    private PatrolRecordedData bean;

    /**
     * Set by whichever data case handled the last response, and read by every row bind to pick the
     * badge colour and text.
     */
    private int iscomplete = 1;//是否完成  1未完成  2 已完成 3 已失效

    private List<PatrolRecorded> list;

    /**
     * One page counter per list, each starting at 1. The counter is raised before a load-more
     * request and lowered again when that request fails or lands past the end.
     */
    private int pageNo = 1;
    private int pageNo1 = 1;
    private int pageNo2 = 1;

    /**
     * Rows requested per page, sent with every request.
     */
    private int pageSize = 10;


    private View contactsLayout;
    private SwipeRefreshLayout srl;



    /**
     * Puts the list selector and the session values into the arguments bundle rather than into
     * fields, because the fragment framework keeps arguments when it recreates a fragment, and
     * initView reads them from there.
     */
    public static ConfigureFragment newInstance(int page,String token,String userId,String storeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE, page);
        bundle.putString("token",token);
        bundle.putString("userId",userId);
        bundle.putString("storeId",storeId);
        ConfigureFragment fragment = new ConfigureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTag(int tag){
        this.tag = tag;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        srl = swipeRefreshLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reloads the selected list from page 1 each time the fragment starts. The overlay is shown
     * first. About 500 ms later the spinner stops and message 5 is queued for another 500 ms, so
     * the overlay is gone after roughly a second even when the request fails.
     */
    @Override
    public void onStart() {
        super.onStart();
        view.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message message = Message.obtain();
                message.what = 5;
                myHandler.sendMessageDelayed(message, 500);
            }
        }, 500);

        // Clearing the list and resetting its counter before the fetch sends the response down the
        // first-page path, which rebuilds the adapter.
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
    }

    /**
     * initView must run first because it creates the lists and finds refreshLayout. The spinner is
     * switched on here so it shows until the timed stop queued in onStart.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contactsLayout = inflater.inflate(R.layout.fragment_item_check, container, false);
        initView();
        refreshLayout.setRefreshing(true);
        initRefreshLayout();
        return contactsLayout;
    }

    /**
     * Expects arguments set the way newInstance sets them; without them getArguments() returns
     * null and this method throws.
     */
    private void initView() {
        UnFinishList = new ArrayList<>();
        finishList = new ArrayList<>();
        expiredList = new ArrayList<>();
        mPage = getArguments().getInt(ARG_PAGE);
        token = getArguments().getString("token");
        userId = getArguments().getString("userId");
        storeId = getArguments().getString("storeId");
        mContext = getActivity();
        dm = DeviceManager.getInstance();
        dm.init(mContext, userId);
        view = contactsLayout.findViewById(R.id.view);
        recyclerView = (RecyclerView) contactsLayout.findViewById(R.id.handle_rv_content);
        refreshLayout = (SwipeRefreshLayout) contactsLayout.findViewById(R.id.refreshLayout);
        // An empty listener still makes the overlay clickable, so while it is visible it takes the
        // taps that would otherwise reach the list underneath.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
    //加载
    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Swipe handler that runs the same reload-from-page-1 sequence as onStart. It also calls
     * notifyDataSetChanged at once, so the cleared list is drawn empty while the new first page
     * loads.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        view.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message message = Message.obtain();
                message.what = 5;
                myHandler.sendMessageDelayed(message, 500);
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
        // There is no adapter until a first-page response has installed one.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }
    //加载开始  未完成
    private void getUnCheck() {
        if (token != null && storeId != null) {
            // Cleared before the request so the load-more callback cannot start a second request
            // for the same list; the handler sets it back.
            isNext = false;
            FormBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("type", "myCreate")
                    .add("status", "0")
                    .add("storeId", storeId)
                    .add("pageNo", String.valueOf(pageNo))
                    .add("pageSize", String.valueOf(pageSize))
                    .build();

            final Request request = new Request.Builder()
                    .url(API_HOME_PATROLRECORD)
                    .post(requestBody)
                    .build();

            // OkHttp's execute() blocks, and Android does not allow network calls on the main
            // thread, so the call runs on a new thread that only posts results back.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        // A non-success status is thrown as an IOException so it takes the same
                        // catch path as a network failure.
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        } else {
                            String responseString = response.body().string();
                            // The body is parsed as HomeNewBean with PatrolRecordedData as its
                            // data type. An errcode of "0" sends the data as message 2; any other
                            // code sends errmsg as message 1, which is shown as a toast.
                            HomeNewBean homeNewMesNotifyBean = new Gson().fromJson(responseString, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolRecordedData.class));
                            if (homeNewMesNotifyBean.getErrcode().equals("0")) {
                                Message message = Message.obtain();
                                message.what = 2;
                                message.obj = homeNewMesNotifyBean.getData();
                                myHandler.sendMessageDelayed(message, 0);
                            } else {
                                String errmsg = homeNewMesNotifyBean.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = errmsg;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Back on the main thread, a failed load-more undoes its page increment,
                        // e.g. pageNo 3 goes back to 2, so the next scroll asks for page 3 again.
                        // A failed first request changes nothing here.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pageNo > 1) {
                                    pageNo--;
                                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                    isNext = true;
                                }
                            }
                        });
                    }
                }
            };
            new Thread(runnable).start();
        }
    }

    //加载 已完成
    private void getChecked() {
        if (token != null&&storeId!=null) {
            isNext1 = false;
            FormBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("type", "myCreate")
                    .add("status", "1")
                    .add("storeId", storeId)
                    .add("pageNo", String.valueOf(pageNo1))
                    .add("pageSize", String.valueOf(pageSize))
                    .build();

            final Request request = new Request.Builder()
                    .url(API_HOME_PATROLRECORD)
                    .post(requestBody)
                    .build();

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        } else {
                            String responseString = response.body().string();
                            HomeNewBean homeNewMesNotifyBean = new Gson().fromJson(responseString, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolRecordedData.class));
                            if (homeNewMesNotifyBean.getErrcode().equals("0")) {
                                Message message = Message.obtain();
                                message.what = 3;
                                message.obj = homeNewMesNotifyBean.getData();
                                myHandler.sendMessageDelayed(message, 0);
                            } else {
                                String errmsg = homeNewMesNotifyBean.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = errmsg;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pageNo1 > 1) {
                                    pageNo1--;
                                    loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                    isNext1 = true;
                                }
                            }
                        });
                    }
                }
            };
            new Thread(runnable).start();
        }
    }

    //  已失效
    private void getLoserCheck() {
        if (token != null&&storeId!=null) {
            isNext2 = false;
            FormBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("type", "myCreate")
                    .add("status", "9")
                    .add("storeId", storeId)
                    .add("pageNo", String.valueOf(pageNo2))
                    .add("pageSize", String.valueOf(pageSize))
                    .build();

            final Request request = new Request.Builder()
                    .url(API_HOME_PATROLRECORD)
                    .post(requestBody)
                    .build();

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = ConnectionManager.client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            response.close();
                            throw new IOException("Unexpected code " + response);
                        } else {
                            String responseString = response.body().string();
                            HomeNewBean homeNewMesNotifyBean = new Gson().fromJson(responseString, ConnectionManager.getInstance().type(HomeNewBean.class, PatrolRecordedData.class));
                            if (homeNewMesNotifyBean.getErrcode().equals("0")) {
                                Message message = Message.obtain();
                                message.what = 4;
                                message.obj = homeNewMesNotifyBean.getData();
                                myHandler.sendMessageDelayed(message, 0);
                            } else {
                                String errmsg = homeNewMesNotifyBean.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = errmsg;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (pageNo2 > 1) {
                                    pageNo2--;
                                    loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                                    isNext2 = true;
                                }
                            }
                        });
                    }
                }
            };
            new Thread(runnable).start();
        }
    }



    /**
     * Row adapter shared by all three lists. Each row shows one patrol record, and the badge comes
     * from the fragment's iscomplete rather than from the record.
     */
    class UnCheckAdapter extends RecyclerView.Adapter<UnCheckAdapter.GridViewHolder> {

        private Context mContext;
        private OnItemClickListener mOnItemClickListener;
        private List<PatrolRecorded> list;



        /**
         * Keeps the list object it is given, so rows the fragment appends to that list are counted
         * by getItemCount.
         */
        public UnCheckAdapter(Context context, List<PatrolRecorded> list) {
            mContext = context;
            this.list = list;
        }

        public void setList(List<PatrolRecorded> list) {
            this.list = list;
            notifyDataSetChanged();
        }


        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent and handed to the holder, whose constructor
            // binds its views.
            View layout = View.inflate(mContext, R.layout.item_patrol_recorded, null);
            UnCheckAdapter.GridViewHolder holder = new UnCheckAdapter.GridViewHolder(layout);
            return holder;
        }

        @Override
        public void onBindViewHolder(final GridViewHolder holder, final int position) {

            // A NullPointerException while filling the row is printed, and the fields after the
            // failing step are left as they were, so the list does not crash.
            try {

                RequestOptions options = new RequestOptions().transform(new CenterCrop());

                // Only records whose patrol type is exactly this string set the mode label and
                // icon; other types leave both views untouched.
                if ("点检巡店".equals(list.get(position).getPatrolType())){
                    holder.tv_patrol_mode.setText("点检巡店");
                    holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_3);
                }

                holder.tv_patrol_record.setText(list.get(position).getStoreName());



                // One badge style per list: 1 gives blue unfinished, 2 gives green finished, and
                // any other value gives red expired.
                if (iscomplete == 1){
                    holder.btn_patrol_mode.setBackgroundResource(R.drawable.shape_on_circle_blue);
                    holder.btn_patrol_mode.setText("未完成");
                }else if (iscomplete == 2){
                    holder.btn_patrol_mode.setBackgroundResource(R.drawable.shape_on_circle_green);
                    holder.btn_patrol_mode.setText("已完成");
                }else {
                    holder.btn_patrol_mode.setBackgroundResource(R.drawable.shape_on_circle_red);
                    holder.btn_patrol_mode.setText("已失效");
                }

                // Concatenating with an empty string turns the score into text whatever its type.
                holder.tv_score.setText(""+list.get(position).getScore());

                holder.tv_start_time.setText(list.get(position).getBeginDate());
                holder.tv_end_time.setText(list.get(position).getEndDate());

                holder.tv_patrol_people.setText(list.get(position).getUserName());
                holder.tv_conf_name.setText(list.get(position).getConfName());

                // 如果设置了回调，则设置点击事件
                if (mOnItemClickListener != null) {
                    // The position is read from the holder when the row is tapped, not taken from
                    // this bind call, so it still matches after rows shift.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = holder.getLayoutPosition();
                            mOnItemClickListener.onItemClick(holder.itemView, pos);
                        }
                    });
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the eleven views of one row. ButterKnife.bind fills the annotated fields by id
         * when the holder is built, so they are all set before onBindViewHolder runs.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder{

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

        public void addItem(List<PatrolRecorded> list) {

            this.list.addAll(list);
        }

    }

    /**
     * addItem, addItem1 and addItem2 append a page to the unfinished, finished and expired lists.
     * They notify no adapter themselves; the handler follows each call with setLoadState or by
     * installing a new adapter.
     */
    public void addItem(List<PatrolRecorded> list){
        UnFinishList.addAll(list);
    }

    public void addItem1(List<PatrolRecorded> list){
        finishList.addAll(list);
    }

    public void addItem2(List<PatrolRecorded> list){
        expiredList.addAll(list);
    }


    /**
     * mHandler posts to the main looper explicitly. myHandler is bound to the looper of the thread
     * that constructs the fragment, so the fragment has to be created on the main thread for its
     * view updates to be allowed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 carries server error text. Messages 2 to 4 carry a PatrolRecordedData for
            // the unfinished, finished and expired lists. Message 5 only hides the overlay.
            switch (msg.what) {
                case 1://错误信息
                    String errmsg = (String) msg.obj;
                    toast(errmsg);
                    break;
                case 2://未完成
                    refreshLayout.setRefreshing(false);
                    view.setVisibility(View.GONE);
                    iscomplete = 1;
                    bean = (PatrolRecordedData) msg.obj;
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // First page: append the rows, then build a new adapter and load-more wrapper
                    // around UnFinishList and install them, replacing whatever an earlier refresh
                    // installed.
                    if (pageNo == 1){
                        addItem(list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        unCheckAdapter = new UnCheckAdapter(mContext,UnFinishList);
                        loadMoreWrapper = new LoadMoreWrapper(unCheckAdapter);
                        // Reaching the footer asks for the next page only when no request is out.
                        // The counter goes up before the request so its response can be checked
                        // against it.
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
                            public void onItemClick(View v, int position) {

                                try {
                                    Intent intent = new Intent();
                                    // Records with check way "2" open the patrol scene and others
                                    // open the check item scene. The record id is passed under the
                                    // key storeId, together with type 3. A tap position outside
                                    // the list is caught and only printed.
                                    if (UnFinishList.get(position).getCheckWay().equals("2")) {
                                        intent.setClass(mContext, PatrolSceneActivity.class);
                                    }else {
                                        intent.setClass(mContext, CheckItemsSceneActivity.class);
                                    }
                                    intent.putExtra("type", 3);
                                    intent.putExtra("storeId", UnFinishList.get(position).getId());
                                    startActivity(intent);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else {
                        // Later pages compare the page number in the response with the one
                        // requested. When they differ, e.g. 4 asked and 3 returned, the list
                        // counts as finished: the footer shows its end state, no more loading is
                        // offered, and the counter drops back to 3. Otherwise the rows are
                        // appended and the footer goes back to its idle state.
                        if (pageNo != bean.getPageNo()) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                            pageNo--;
                        } else {
                            addItem(list);
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    // Set again after every data response, whichever branch ran.
                    isNext = true;

                    break;
                case 3://已完成
                    refreshLayout.setRefreshing(false);
                    view.setVisibility(View.GONE);

                    iscomplete = 2;

                    bean = (PatrolRecordedData) msg.obj;

                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Same first-page and later-page handling as case 2, for finishList with
                    // pageNo1 and loadMoreWrapper1.
                    if (pageNo1 == 1){
                        addItem1(list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        finishAdapter = new UnCheckAdapter(mContext,finishList);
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
                            public void onItemClick(View v, int position) {

                                try {
                                    Intent intent = new Intent();

                                    // Finished records with check way "2" also open the patrol
                                    // scene; others open the finished check item screen, and type
                                    // 2 is passed instead of 3.
                                    if (finishList.get(position).getCheckWay().equals("2")) {
                                        intent.setClass(mContext, PatrolSceneActivity.class);
                                    }else {
                                        intent.setClass(mContext, CheckItemsSceneedActivity.class);
                                    }
                                    intent.putExtra("type", 2);
                                    intent.putExtra("storeId", finishList.get(position).getId());
                                    startActivity(intent);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }else {
                        if (pageNo1 != bean.getPageNo()) {
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper1.setNoMore(true);
                            pageNo1--;
                        } else {
                            addItem1(list);
                            loadMoreWrapper1.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }

                    isNext1 = true;
                    break;
                case 4://已失效
                    refreshLayout.setRefreshing(false);
                    view.setVisibility(View.GONE);
                    iscomplete = 3;
                    bean = (PatrolRecordedData) msg.obj;
                    list = bean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Same handling for expiredList with pageNo2 and loadMoreWrapper2.
                    if (pageNo2 == 1){
                        addItem2(list);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        expiredAdapter = new UnCheckAdapter(mContext,expiredList);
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
                            public void onItemClick(View v, int position) {

                            }
                        });
                    }else {
                        if (pageNo2 != bean.getPageNo()) {
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper2.setNoMore(true);
                            pageNo2--;
                        } else {
                            addItem2(list);
                            loadMoreWrapper2.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    isNext2 = true;
                    break;
                // Queued by the timed runnable in onStart and onRefresh. It only hides the
                // overlay, which the data cases also do when their response arrives.
                case 5:
                    view.setVisibility(View.GONE);
                default:
                    break;
            }
        }
    };





    /**
     * The fragment's own OnItemClickListener only logs the position; row taps go to the listeners
     * that myHandler sets on each adapter.
     */
    @Override
    public void onItemClick(View v, int position){

        Log.v("zk", "position = " + position);
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    /**
     * One Toast is reused: the first call creates it and later calls replace its text, so quick
     * successive errors update a single message instead of queuing several.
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

    //设置刷新的方法
    private void updateRecyclerView(int fromIndex, int toIndex) {
        List<AgentListBean> newDatas = getDatas(fromIndex, toIndex);
    }

    private List<AgentListBean> getDatas(final int firstIndex, final int lastIndex) {
        List<AgentListBean> newDatas = new ArrayList<>();
        return newDatas;
    }

}
