/*
 * Shows one tab of patrol records in a RecyclerView with swipe-to-refresh and paged loading.
 * onCreateView reads the token, store id, user id and tab index from the arguments, filters the
 * DeviceManager score list down to this store, and requests the first page. getPatrolRecorded
 * posts the form on a worker thread and reports back to myHandler with message code 1, 2 or 3. On
 * page 1 the handler builds the adapter and LoadMoreWrapper around the shared patrolRecorded list,
 * and on later pages it appends to that list. pageNo and isNext together gate paging, since isNext
 * is false while a request is in flight.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.bean.PatrolRecorded;
import com.lanlavel.dpsmart.bean.ScoreList;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.PatrolRecordedData;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.LongPatrolsActivity;
import com.lanlavel.dpsmart.ui.PatrolSceneActivity;
import com.lanlavel.dpsmart.utils.Utils;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class PatrolRecordFragment extends Fragment implements OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle key for the tab index; onRefresh reloads only for index 1 or 2.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * loadMoreWrapper wraps the recorded adapter and exists only after the first page reply, so it
     * is null before then.
     */
    private LoadMoreWrapper loadMoreWrapper,loadMoreWrapper1;
    /**
     * Runs on the main looper and is used only to turn the refresh spinner off after a delay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private DeviceManager dm;
    /**
     * scoreLists is everything DeviceManager returns; scoreList is the subset whose store id
     * matches this fragment's storeId.
     */
    private List<ScoreList> scoreList, scoreLists;
    /**
     * patrolRecorded accumulates rows across pages and is the very list the recorded adapter
     * reads, so clearing or appending to it changes what is shown; list holds only the latest
     * page.
     */
    private List<PatrolRecorded> list,patrolRecorded;
    private PatrolRecordedAdapter mPatrolRecordedAdapter;
    private PatrolRecordingAdapter mPatrolRecordingAdapter;

    private int mPage;
    private View contactsLayout;//总布局
    private Context mContext;
    private Toast mToast;

    private SwipeRefreshLayout srl;

    /**
     * Packs the tab index and the three request values into the arguments that initView reads
     * back; a null token makes every page request return without sending anything.
     */
    public static PatrolRecordFragment newInstance(int page,String token,String storeId,String userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putString("token",token);
        args.putString("storeId",storeId);
        args.putString("userId",userId);
        PatrolRecordFragment fragment = new PatrolRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.srl = swipeRefreshLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //获得总布局
        contactsLayout = inflater.inflate(R.layout.fragment_item_check, container, false);
        // initView must run first, because it sets mContext, the request values and refreshLayout
        // that the next two calls depend on.
        initView();
        initRefreshLayout();//刷新
        getPatrolRecorded();
        return contactsLayout;
    }

    private String token, storeId,userId;
    private PatrolRecordedData bean;

    private boolean isNext;
    /**
     * pageNo is the page in flight or last loaded, starting at 1, and each request asks for
     * pageSize rows.
     */
    private int pageNo = 1,pageNos = 1;
    private int pageSize = 10;

    private void initView() {
        mContext = getActivity();
        token = getArguments().getString("token");
        storeId = getArguments().getString("storeId");
        userId = getArguments().getString("userId");
        recyclerView = (RecyclerView) contactsLayout.findViewById(R.id.handle_rv_content);
        refreshLayout = (SwipeRefreshLayout) contactsLayout.findViewById(R.id.refreshLayout);
        mPage = getArguments().getInt(ARG_PAGE);
        dm = DeviceManager.getInstance();
        // init is called before getScoreList so the list is read for this user.
        dm.init(mContext, userId);
        scoreLists = dm.getScoreList();
        scoreList = new ArrayList<>();
        patrolRecorded = new ArrayList<>();

        // Keeps entries whose store id equals storeId, e.g. entries for stores A, B, A with
        // storeId A give scoreList two entries; equals is called on each entry's store id, so each
        // one must be non-null.
        for (int i = 0; i < scoreLists.size(); i++) {
            if (scoreLists.get(i).getStoreId().equals(storeId)) {
                scoreList.add(scoreLists.get(i));
            }
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The spinner is shown and then forced off after 500 ms whether or not the reload has
        // returned.
        refreshLayout.setRefreshing(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 500);
        // Tab 0 does nothing on refresh; tabs 1 and 2 restart paging from the first page.
        switch (mPage) {
            case 0:

                break;
            case 1:
            case 2://刷新
                // The shared list is cleared and the wrapper notified before the request, so stale
                // rows vanish at once; resetting pageNo to 1 makes the reply rebuild the adapter
                // and wrapper.
                patrolRecorded.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                pageNo = 1;
                getPatrolRecorded();
                break;
        }
    }

    /**
     * Fills the list from the store-filtered local scoreList, with no network call. A click opens
     * LongPatrolsActivity for an entry of type 1 and PatrolSceneActivity otherwise, passing type
     * 1, the entry's store id, and group and child both 0.
     */
    private void getPatrolRecording() {
        mPatrolRecordingAdapter = new PatrolRecordingAdapter(mContext, scoreList);
        recyclerView.setAdapter(mPatrolRecordingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mPatrolRecordingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                if (scoreList.get(position).getType() == 1) {
                    intent.setClass(mContext, LongPatrolsActivity.class);
                } else {
                    intent.setClass(mContext, PatrolSceneActivity.class);
                }
                intent.putExtra("type", 1);
                intent.putExtra("storeId", scoreList.get(position).getStoreId());
                intent.putExtra("group", 0);
                intent.putExtra("child", 0);
                mContext.startActivity(intent);
            }
        });
    }

    private void getPatrolRecorded() {
        // isNext is cleared before the token check, so with no token load-more stays blocked.
        isNext = false;
        if (token == null) return;
        // The current pageNo is sent as-is, so callers must change pageNo before calling, as
        // onLoadMore and onRefresh do.
        FormBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("storeId", storeId)
                .add("pageNo", String.valueOf(pageNo))
                .add("pageSize", String.valueOf(pageSize))
                .build();
        final Request request = new Request.Builder().url("http://server.example:8080/a/patrol/patrolRecord/api/get_data")
                .post(requestBody)
                .build();

        // The blocking call runs off the main thread, and results reach the UI only through
        // myHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = ConnectionManager.client.newCall(request).execute();
                    // A non-success HTTP status is turned into an IOException, so it follows the
                    // same path as a connection failure and ends as message 2.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response);
                    } else {
                        String responseData = response.body().string();
                        // The body is parsed as HomeNewBean whose data is typed as
                        // PatrolRecordedData, using the type that ConnectionManager builds.
                        HomeNewBean homeNewBeen = new Gson().
                                fromJson(responseData,
                                        ConnectionManager.getInstance().type
                                                (HomeNewBean.class, PatrolRecordedData.class));
                        // Only errcode "0" counts as success; any other code sends its errmsg as
                        // message 1.
                        if (homeNewBeen.getErrcode().equals("0")) {
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = homeNewBeen.getData();
                            myHandler.sendMessageDelayed(message, 0);
                        } else {
                            String errmsg = homeNewBeen.getErrmsg();
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = errmsg;
                            myHandler.sendMessageDelayed(message, 0);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    myHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * Message codes: 1 shows the server's error text, 2 handles a failed request, 3 delivers a
     * page of PatrolRecordedData.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1://失败!
                    String errmsg = (String) message.obj;
                    // This case changes neither pageNo nor isNext, so isNext keeps the false value
                    // set when the request started.
                    toast(errmsg);
                    break;
                case 2://网络请求失败
                    // A failed load-more undoes its page step, e.g. pageNo 3 goes back to 2, so
                    // the next scroll asks for page 3 again; a failed first page leaves pageNo at
                    // 1.
                    if (pageNo > 1) {
                        --pageNo;
                        if (loadMoreWrapper != null) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    // Setting isNext true lets a later scroll retry.
                    isNext = true;
                    toast("网络请求失败");
                    break;
                case 3:
                    bean = (PatrolRecordedData) message.obj;
                    list = bean.getList();

                    // A missing list is treated as an empty page, so addItem and the adapter never
                    // receive null.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Page 1, the first load or a refresh, rebuilds the layout manager, adapter
                    // and wrapper around patrolRecorded.
                    if (pageNo == 1) {
                        addItem(list);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(mLayoutManager);
                        mPatrolRecordedAdapter = new PatrolRecordedAdapter(mContext, patrolRecorded);
                        loadMoreWrapper = new LoadMoreWrapper(mPatrolRecordedAdapter);
                        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // Scrolls that arrive while a request is in flight are ignored,
                                // because isNext is false then.
                                if (isNext) {
                                    pageNo++;
                                    getPatrolRecorded();
                                }
                            }
                        });
                        recyclerView.setAdapter(loadMoreWrapper);
                        mPatrolRecordedAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position) {
                                // A position outside patrolRecorded throws
                                // IndexOutOfBoundsException, which is caught and only printed.
                                try {
                                    Intent intent = new Intent();
                                    // Rows with patrol type "现场巡店" open PatrolSceneActivity and
                                    // all others LongPatrolsActivity; the record id is sent under
                                    // the storeId key.
                                    if (patrolRecorded.get(position).getPatrolType().equals("现场巡店")) {
                                        intent.setClass(mContext, PatrolSceneActivity.class);
                                    } else {
                                        intent.setClass(mContext, LongPatrolsActivity.class);
                                    }
                                    intent.putExtra("type", 2);
                                    intent.putExtra("score", patrolRecorded.get(position).getScore());
                                    intent.putExtra("storeId", patrolRecorded.get(position).getId());
                                    startActivity(intent);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {//加载更多的逻辑处理
                        // When the page number in the reply differs from the one requested, the
                        // code treats it as no more data, e.g. asking for page 4 and getting 3
                        // back: the wrapper shows the end state, stops loading and pageNo returns
                        // to 3.
                        if (pageNo != bean.getPageNo()) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                            --pageNo;
                        } else {
                            // On a matching page the rows go into patrolRecorded, which the
                            // adapter already references, and the footer returns to the complete
                            // state.
                            addItem(list);
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    // Every data reply re-enables load-more, the end case included.
                    isNext = true;
                    break;
            }

        }

    };

    /**
     * Appends to the same list the recorded adapter was built on; it does not notify any adapter
     * itself.
     */
    public void addItem(List<PatrolRecorded> dataList) {
        patrolRecorded.addAll(dataList);
    }

    //点击事件的回调接口
    @Override
    public void onItemClick(View view, int position) {
        // The fragment's own listener only logs the position, since row clicks go to the listeners
        // set on the adapters.
        Log.v("zk", "position = " + position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One Toast is reused, so a new message replaces the text of the current one instead of
     * queuing another.
     */
    private void toast(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(message);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Shows finished patrol records from a list held by reference, so the fragment's clears and
     * appends are what it displays.
     */
    class PatrolRecordedAdapter extends RecyclerView.Adapter<PatrolRecordedAdapter.GridViewHolder> {
        private Context mContext;
        private List<PatrolRecorded> patrolRecorded;
        private OnItemClickListener mOnItemClickListener;

        public PatrolRecordedAdapter(Context context, List<PatrolRecorded> patrolRecorded) {
            this.mContext = context;
            this.patrolRecorded = patrolRecorded;
        }

        public void setList(List<PatrolRecorded> patrolRecorded) {
            this.patrolRecorded = patrolRecorded;
            notifyDataSetChanged();
        }

        public void addItem(List<PatrolRecorded> dataList) {
            patrolRecorded.addAll(dataList);
        }

        @Override
        public PatrolRecordedAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the item layout's root layout parameters are not
            // applied against the RecyclerView.
            View view = View.inflate(mContext, R.layout.item_patrol_recorded, null);
            return new PatrolRecordedAdapter.GridViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PatrolRecordedAdapter.GridViewHolder holder, int position) {
            RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
            // Picks the icon by patrol type: "远程巡店" gives patrol_record_1, "现场巡店" gives
            // patrol_record_2, anything else gives patrol_record_3.
            if (patrolRecorded.get(position).getPatrolType().equals("远程巡店")) {
                holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_1);
            } else if (patrolRecorded.get(position).getPatrolType().equals("现场巡店")) {
                holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_2);
            } else {
                holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_3);
            }
            holder.tv_patrol_record.setText(patrolRecorded.get(position).getStoreName());
            // Every finished row gets the green badge, against the blue one on in-progress rows.
            holder.btn_patrol_mode.setBackgroundResource(R.drawable.shape_on_circle_green);
            holder.tv_patrol_mode.setText(patrolRecorded.get(position).getPatrolType());
            holder.tv_score.setText(patrolRecorded.get(position).getScore() + "");
            // The consumed time is converted with Long.valueOf before Utils.formatTime turns it
            // into display text.
            holder.tv_use_time.setText(Utils.formatTime(Long.valueOf(patrolRecorded.get(position).getTimeConsuming())));
            holder.tv_discover_problems.setText(patrolRecorded.get(position).getProblemCount());
            holder.tv_start_time.setText(patrolRecorded.get(position).getBeginDate());
            holder.tv_end_time.setText(patrolRecorded.get(position).getEndDate());
            holder.tv_patrol_people.setText(patrolRecorded.get(position).getUserName());
            // The conf-name row is hidden for every record.
            holder.rl_conf_name.setVisibility(View.GONE);

            View itemView = holder.itemView;
            // The click listener is attached only if one is set at bind time, so rows bound
            // earlier keep no handler until they are bound again.
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it follows the row if it
                        // has moved since it was bound.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return patrolRecorded.size();
        }

        /**
         * ButterKnife.bind in the constructor fills the fields through the matching ViewBinder,
         * which needs every id to exist in item_patrol_recorded.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_patrol_record)
            ImageView iv_patrol_record;
            @BindView(R.id.tv_patrol_record)
            TextView tv_patrol_record;//巡店点名称

            @BindView(R.id.btn_patrol_mode)
            Button btn_patrol_mode;
            @BindView(R.id.tv_patrol_mode)
            TextView tv_patrol_mode;

            @BindView(R.id.tv_score)
            TextView tv_score;
            @BindView(R.id.tv_use_time)
            TextView tv_use_time;

            @BindView(R.id.tv_discover_problems)
            TextView tv_discover_problems;//发现问题

            @BindView(R.id.tv_start_time)
            TextView tv_start_time;
            @BindView(R.id.tv_end_time)
            TextView tv_end_time;
            @BindView(R.id.tv_patrol_people)
            TextView tv_patrol_people;

            @BindView(R.id.rl_conf_name)
            RelativeLayout rl_conf_name;

            public GridViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    //我的点巡店适配器
    class PatrolRecordingAdapter extends RecyclerView.Adapter<PatrolRecordingAdapter.GridViewHolder> {

        /**
         * Holds the store-filtered scoreList by reference and shows its entries as unfinished
         * patrols.
         */
        private Context mContext;
        private List<ScoreList> patrolRecording;
        private OnItemClickListener mOnItemClickListener;

        public PatrolRecordingAdapter(Context context, List<ScoreList> patrolRecorded) {
            this.mContext = context;
            this.patrolRecording = patrolRecorded;
        }

        public void setList(List<ScoreList> patrolRecording) {
            this.patrolRecording = patrolRecording;
            notifyDataSetChanged();
        }

        @Override
        public PatrolRecordingAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the same item layout as the finished-record adapter, inflated with a null
            // parent.
            View view = View.inflate(mContext, R.layout.item_patrol_recorded, null);
            return new PatrolRecordingAdapter.GridViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PatrolRecordingAdapter.GridViewHolder holder, int position) {
            RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
            // Type 1 shows "远程巡店" with patrol_record_1, type 2 shows "现场巡店" with patrol_record_2,
            // and any other type shows "点检巡店" with patrol_record_3.
            if (patrolRecording.get(position).getType() == 1) {
                holder.tv_patrol_mode.setText("远程巡店");
                holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_1);
            } else if (patrolRecording.get(position).getType() == 2) {
                holder.tv_patrol_mode.setText("现场巡店");
                holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_2);
            } else {
                holder.tv_patrol_mode.setText("点检巡店");
                holder.iv_patrol_record.setImageResource(R.mipmap.patrol_record_3);
            }
            holder.tv_patrol_record.setText(patrolRecording.get(position).getStoreName());
            // Every in-progress row gets the blue badge with the text "未完成".
            holder.btn_patrol_mode.setBackgroundResource(R.drawable.shape_on_circle_blue);
            holder.btn_patrol_mode.setText("未完成");
            holder.tv_score.setText(patrolRecording.get(position).getScore() + "");
            // getTime is passed straight to Utils.formatTime, with no Long.valueOf conversion as
            // in the finished-record adapter.
            holder.tv_use_time.setText(Utils.formatTime(patrolRecording.get(position).getTime()));
            holder.tv_start_time.setText(patrolRecording.get(position).getStartTime());
            holder.tv_end_time.setText(patrolRecording.get(position).getEndTime());
            // The patrol person shown is the current user from ConnectionManager, not a field of
            // the entry.
            holder.tv_patrol_people.setText(ConnectionManager.getInstance().getUserName());
            View itemView = holder.itemView;
            // As in the finished-record adapter, a listener set after a row is bound reaches that
            // row only once it is bound again.
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });

            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return patrolRecording.size();
        }

        /**
         * Binds ten views; unlike the finished-record holder it has no rl_conf_name.
         */
        public class GridViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_patrol_record)
            ImageView iv_patrol_record;
            @BindView(R.id.tv_patrol_record)
            TextView tv_patrol_record;//巡店点名称

            @BindView(R.id.btn_patrol_mode)
            Button btn_patrol_mode;
            @BindView(R.id.tv_patrol_mode)
            TextView tv_patrol_mode;

            @BindView(R.id.tv_score)
            TextView tv_score;
            @BindView(R.id.tv_use_time)
            TextView tv_use_time;

            @BindView(R.id.tv_discover_problems)
            TextView tv_discover_problems;//发现问题

            @BindView(R.id.tv_start_time)
            TextView tv_start_time;
            @BindView(R.id.tv_end_time)
            TextView tv_end_time;
            @BindView(R.id.tv_patrol_people)
            TextView tv_patrol_people;

            public GridViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}
