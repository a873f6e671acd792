/*
 * Shows one patrol run: its date, time window, assignee, an ordered list of route points and a
 * circular count of handled points. initView takes the id either from a push message or from plain
 * extras and sets type, which decides on each onResume which of two POST requests reloads the run.
 * Responses are parsed on the io scheduler and applied on the main thread, refreshing data,
 * exePosition and orderly, which the adapter rows and the click handler read. Tapping a point
 * posts its details to LiveDataBus and opens the point screen, read-only when that point may not
 * be executed now.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.inspection.InspectionExeBean;
import com.lanlavel.dpsmart.bean.inspection.PatrolLogRouteDetailsBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.utils.LiveDataBus;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.lanlavel.dpsmart.view.CircleProgressView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class InspectionExecuteActivity extends BaseActivity {

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress)
    CircleProgressView progressView;
    /**
     * Collects every request subscription so onDestroy can dispose them together.
     */
    private CompositeDisposable mDis;
    /**
     * Last successful response body; null until a load succeeds, and the click handler indexes
     * into its route list.
     */
    private InspectionExeBean data;
    private InspectionExeAdapter adapter;
    private String id, date, time;

    /**
     * Index of the first route point with handle flag "0", or -1 when there is none; recomputed on
     * every successful load.
     */
    private int exePosition = -1;
    private int type;  // 0: can execute; 1: load by log id
    /**
     * Starts from the intent (-1 when absent) and is replaced by the response's orderly value when
     * that is non-empty; when it is 1, only the point at exePosition can be opened for execution.
     * It is also sent with the log-id request.
     */
    private int orderly = -1;
    /**
     * True only when type is 0; both the row highlight and the click handler check it.
     */
    private boolean canExecute = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_execute;
    }

    @Override
    protected void initView() {
        // Binding has to happen before any bound view field below is touched.
        ButterKnife.bind(this);
        mDis = new CompositeDisposable();
        toolbar.setNavigationOnClickListener(v -> finish());
        Intent intent = getIntent();
        MiPushMessage messageBean = (MiPushMessage) intent.getSerializableExtra("key_message");
        if (messageBean != null) {
            // The push content is parsed as JSON; the date kept is the text of "createTime" before
            // its first space, e.g. "X Y" gives "X".
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(messageBean.getContent());
            id = jsonObject.get("id").getAsString();
            date = jsonObject.get("createTime").getAsString().split(" ")[0];
            // A pushed run is always opened in execute mode.
            type = 0;

        } else {
            toolbar.setTitle(intent.getStringExtra("title"));
            id = intent.getStringExtra("id");
            date = intent.getStringExtra("date");
            time = intent.getStringExtra("time");
            orderly = intent.getIntExtra("orderly", -1);
            tvDate.setText(date);
            tvTime.setText(time);
            // A missing type extra gives -1, which makes canExecute false and sends onResume to
            // the plan-id request.
            type = intent.getIntExtra("type", -1);
        }
        canExecute = type == 0 ? true : false;
        adapter = new InspectionExeAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Intent i = new Intent(mContext, InspectionPointExecuteActivity.class);
            // The chosen point is posted to the bus before the activity starts, so the point
            // screen can read it from there.
            LiveDataBus.get().with("route_detail", PatrolLogRouteDetailsBean.class).setValue(data.getPatrolLogRouteDetails().get(position));
            // Read-only (type 1) when the screen is not executable, when ordered execution is on
            // and this is not the first unhandled point, or when the point is already handled; &&
            // binds tighter than ||, so the orderly test only pairs with the position test.
            if (!canExecute || orderly == 1 && exePosition != position || data.getPatrolLogRouteDetails().get(position).getHandleFlag().equals("1")) {
                i.putExtra("type", 1);
            }
            i.putExtra("storeId", data.getStoreId());
            i.putExtra("storeName", data.getStoreName());
            i.putExtra("routeId", data.getPatrolLogRouteDetails().get(position).getId());
            i.putExtra("pointId", data.getPatrolLogRouteDetails().get(position).getPointId());
            startActivity(i);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including after coming back from a point screen; no request is
        // sent without an id.
        if (!TextUtils.isEmpty(id)) {
            if (type == 1) getPatrolLogNo();
            else getPatrolLog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing pending requests keeps their callbacks from touching views after the activity
        // is gone.
        mDis.clear();
    }

    /**
     * Loads the run by plan id and date; on success it also fills the date, time window, assignee
     * and toolbar title from the response.
     */
    private void getPatrolLog() {
        mDis.add(HttpUtils.with(this)
                .url("http://api.example:8080/a/patrol/patrolLog/api/getByPlanId")
                .param("token", token)
                .param("planId", id)
                .param("date", date)
                .post()
                .map(new Function<Response, HomeNewBean<InspectionExeBean>>() {
                    @Override
                    public HomeNewBean<InspectionExeBean> apply(Response s) throws Exception {
                        ResponseBody body = s.body();
                        if (body == null) return null;
                        HomeNewBean<InspectionExeBean> result = new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<InspectionExeBean>>() {
                        }.getType());
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Only errcode "0" is success; any other code shows the server's errmsg.
                    if (s.getErrcode().equals("0")) {
                        data = s.getData();
                        if (data == null) return;
                        if (data.getPatrolLogRouteDetails() == null) return;
                        // The window is the text after the first space of the begin and end values
                        // joined by "~", e.g. "A 08:00" and "A 10:00" give "08:00~10:00".
                        time = data.getBeginDate().split(" ")[1] + "~" + data.getEndDate().split(" ")[1];
                        tvDate.setText(date);
                        tvTime.setText(time);
                        tvPeople.setText(data.getUserName());
                        toolbar.setTitle(data.getPatrolPlanName());
                        // The current point is recomputed from the fresh list before the rows are
                        // replaced and progress is redrawn.
                        exePosition = getExePosition(data.getPatrolLogRouteDetails());
                        adapter.setData(data.getPatrolLogRouteDetails());
                        if (!TextUtils.isEmpty(data.getOrderly()))
                            orderly = Integer.valueOf(data.getOrderly());
                        setProgress(data.getPatrolLogRouteDetails());
                    } else toast(s.getErrmsg());
                }, throwable -> {
                    // Network and parse errors both end here with a failure toast.
                    throwable.printStackTrace();
                    toast("网络请求失败");
                }));
    }

    /**
     * Loads the run by log id, sending the current orderly; unlike getPatrolLog it leaves date,
     * time and title as the intent set them.
     */
    private void getPatrolLogNo() {
        mDis.add(HttpUtils.with(this)
                .url("http://api.example:8080/a/patrol/patrolLog/api/getDetailByLogId")
                .param("token", token)
                .param("logId", id)
                .param("orderly", orderly)
                .post()
                .map(new Function<Response, HomeNewBean<InspectionExeBean>>() {
                    @Override
                    public HomeNewBean<InspectionExeBean> apply(Response s) throws Exception {
                        ResponseBody body = s.body();
                        if (body == null) return null;
                        HomeNewBean<InspectionExeBean> result = new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<InspectionExeBean>>() {
                        }.getType());
                        return result;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.getErrcode().equals("0")) {
                        data = s.getData();
                        if (data == null) return;
                        if (data.getPatrolLogRouteDetails() == null) return;
                        exePosition = getExePosition(data.getPatrolLogRouteDetails());
                        adapter.setData(data.getPatrolLogRouteDetails());
                        tvPeople.setText(data.getUserName());
                        if (!TextUtils.isEmpty(data.getOrderly()))
                            orderly = Integer.valueOf(data.getOrderly());
                        setProgress(data.getPatrolLogRouteDetails());
                    } else toast(s.getErrmsg());
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("网络请求失败");
                }));
    }

    /**
     * Returns the index of the first point whose flag is "0", e.g. flags 1,1,0,0 give 2; a null
     * list or no such point gives -1. Every flag must be non-null.
     */
    private int getExePosition(List<PatrolLogRouteDetailsBean> bean) {
        if (bean == null) return -1;
        for (int i = 0; i < bean.size(); i++) {
            if (bean.get(i).getHandleFlag().equals("0")) return i;
        }
        return -1;
    }

    /**
     * Max is the point count and progress the number with flag "1", e.g. flags 1,0,1 show 2 of 3;
     * flags other than "1" count as not done.
     */
    private void setProgress(List<PatrolLogRouteDetailsBean> bean) {
        int progress = 0;
        for (PatrolLogRouteDetailsBean b : bean) {
            if (b.getHandleFlag().equals("1")) progress++;
        }
        progressView.setMax(bean.size());
        progressView.setProgress(progress);
    }

    /**
     * Renders one row per route point, reading exePosition, orderly and canExecute from the
     * enclosing activity.
     */
    public class InspectionExeAdapter extends BaseAdapter<PatrolLogRouteDetailsBean> {

        public InspectionExeAdapter(List<PatrolLogRouteDetailsBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_inspeciton_route;
        }

        @Override
        protected void cover(BaseViewHolder viewHolder, PatrolLogRouteDetailsBean bean, int position) {
            // Flag "0" shows the locking icon; any other flag shows the problem icon when
            // noStandardNum is above zero, else the chosen icon.
            int iconRes = bean.getHandleFlag().equals("0") ? R.mipmap.icon_locking :
                    bean.getNoStandardNum() > 0 ? R.mipmap.icon_problem : R.mipmap.icon_choose;
            viewHolder.setText(R.id.name, bean.getPointName())
                    .setText(R.id.order, String.valueOf(position + 1))
                    .setImage(InspectionExecuteActivity.this.mContext, R.id.handle_flag, iconRes);
            if (orderly == 1)
                viewHolder.setVisibility(R.id.handle_flag, exePosition == position && canExecute ? View.GONE : View.VISIBLE);
            // Both branches set every background, tint and text color, so a recycled row never
            // keeps another position's highlight.
            if (orderly == 1 && exePosition == position && canExecute) {
                viewHolder.setTextBackgroud(R.id.name, R.drawable.shape_on_circle_blue_4)
                        .setTextBackgroud(R.id.order, R.drawable.shape_on_circle_blue_4)
                        .setImageTine(InspectionExecuteActivity.this.mContext, R.id.ic_arrow, R.color.blue)
                        .setTextColor(R.id.name, getResources().getColor(R.color.white))
                        .setTextColor(R.id.order, getResources().getColor(R.color.white));
            } else {
                viewHolder.setTextBackgroud(R.id.name, R.mipmap.text_field)
                        .setTextBackgroud(R.id.order, R.drawable.shape_on_circle_white_4)
                        .setImageTine(InspectionExecuteActivity.this.mContext, R.id.ic_arrow, R.color.white)
                        .setTextColor(R.id.name, getResources().getColor(R.color.black))
                        .setTextColor(R.id.order, getResources().getColor(R.color.black));
            }
            // Connector lines join rows: the first row hides its top line and the last its bottom
            // line, e.g. with 3 rows row 0 hides top and row 2 hides bottom; a single row hides
            // both.
            if (getItemCount() > 1) {
                viewHolder.setVisibility(R.id.top_line, position == 0 ? View.GONE : View.VISIBLE)
                        .setVisibility(R.id.bottom_line, position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            } else {
                viewHolder.setVisibility(R.id.top_line, View.GONE)
                        .setVisibility(R.id.bottom_line, View.GONE);
            }
        }
    }
}
