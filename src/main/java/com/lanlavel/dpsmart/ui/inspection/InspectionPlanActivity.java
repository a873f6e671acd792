/*
 * Lists the plans of one store, and lets the user open a plan for editing, start a new one, or
 * mark several plans and delete them on the server. initView binds the views, reads storeId and
 * storeName from the launching intent and installs PlanAdapter. getPlanList posts the token and
 * storeId, parses the reply on an io thread and hands the list to the adapter on the main thread.
 * A plan reaches InspectionPlanCreateActivity through the "plan" LiveDataBus channel rather than
 * through the intent, and add publishes null there. isDelete, count and each bean's delete flag
 * form the selection state shared by the click handlers, cancelDelete and the adapter.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.inspection.InspectionPlanBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.utils.LiveDataBus;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class InspectionPlanActivity extends BaseActivity {

    @BindView(R.id.bar_tv_title)
    TextView barTvTitle;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(R.id.tv_bottom_confirm)
    TextView bottom;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built in initView around the first, empty planList; each successful fetch swaps in the new
     * list through setData.
     */
    private PlanAdapter adapter;
    private String storeId;
    private CompositeDisposable mDis;
    private List<InspectionPlanBean> planList;
    /**
     * True while rows are being marked for deletion; PlanAdapter reads it to decide whether to
     * draw the mark icon.
     */
    private boolean isDelete = false;
    private Intent getIntent;
    private String storeName;
    /**
     * Number of rows currently marked, shown in the bottom button's label and reset to 0 by
     * cancelDelete.
     */
    private int count = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume shows plans that were added or changed on the create screen
        // once the user returns.
        getPlanList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes pending requests, so their callbacks do not touch the views of a
        // destroyed activity.
        mDis.clear();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_plan_setting;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mDis = new CompositeDisposable();
        barTvTitle.setText("巡更计划");
        planList = new ArrayList<>();
        getIntent = getIntent();
        storeId = getIntent.getStringExtra("storeId");
        storeName = getIntent.getStringExtra("storeName");
        LiveDataBus.get().with("plan", InspectionPlanBean.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanAdapter(planList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            if (isDelete) {
                // count is adjusted from the flag as it stands before setIsDelete() is called; for
                // example, tapping an unmarked row while count is 0 makes count 1 and the label
                // shows (1).
                if (planList.get(position).getIsDelete()) count--;else count++;
                bottom.setText(String.format("删除 (%d)", count));
                planList.get(position).setIsDelete();
                adapter.notifyItemChanged(position);
            } else {
                // The tapped bean is published on the "plan" channel for the create screen, so
                // this intent carries no plan data.
                LiveDataBus.get().with("plan").setValue(planList.get(position));
                Intent intent = new Intent();
                intent.setClass(mContext, InspectionPlanCreateActivity.class);
                startActivity(intent);
            }
        });

        getPlanList();
    }

    private void getPlanList() {
        mDis.add(HttpUtils.with(InspectionPlanActivity.this).url("http://video.example:8080/a/patrol/plan/api/list")
                .param("token", token)
                .param("storeId", storeId)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) return null;
                    Type type = new TypeToken<HomeNewBean<List<InspectionPlanBean>>>() {
                    }.getType();
                    return (HomeNewBean<List<InspectionPlanBean>>) new Gson().fromJson(body.string(), type);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // errcode is compared as the string "0"; any other value shows errmsg and
                    // leaves the list as it was.
                    if (bean.getErrcode().equals("0")) {
                        planList = bean.getData();
                        // A missing data field becomes an empty list, so the adapter and the
                        // delete loop never get null.
                        if (planList == null) planList = new ArrayList<>();
                        adapter.setData(planList);
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("网络请求失败");
                }));

    }

    //删除计划
    private void deletePlans(String checkIds) {
        mDis.add(HttpUtils.with(InspectionPlanActivity.this)
                .url("http://video.example:8080/a/patrol/plan/api/delete")
                .param("token", token)
                .param("ids", checkIds)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) return null;
                    // Only errmsg is read from the delete reply, and the success callback shows it
                    // as the toast whatever errcode says.
                    return ((JsonObject) new JsonParser().parse(body.string())).get("errmsg")
                            .getAsString();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Both outcomes refetch and leave selection mode, so after a failed delete the
                    // list still matches the server and no marks remain.
                    toast(msg);
                    //删除后刷新data
                    getPlanList();
                    cancelDelete();
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("删除失败");
                    getPlanList();
                    cancelDelete();
                }));
    }

    @OnClick({R.id.bar_iv_back, R.id.add, R.id.delete, R.id.tvComplete, R.id.tv_bottom_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.add:
                // Clears the "plan" channel so a plan tapped earlier is not left on it; the new
                // intent copies the launching intent's extras, so storeId and storeName go along.
                LiveDataBus.get().with("plan").setValue(null);
                Intent intent = new Intent(getIntent);
                intent.setClass(mContext, InspectionPlanCreateActivity.class);
                startActivity(intent);
                break;
            case R.id.delete:
                // Entering selection mode hides the add and delete icons and shows the complete
                // action and the bottom confirm button.
                isDelete = !isDelete;
                delete.setVisibility(View.GONE);
                add.setVisibility(View.GONE);
                tvComplete.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                break;
            case R.id.tvComplete:
                cancelDelete();
                break;
            case R.id.tv_bottom_confirm:
                StringBuilder checkIds = new StringBuilder();
                // Marked ids are joined with a trailing comma, so ids 3 and 7 give "3,7,"; with
                // nothing marked, an empty string is sent.
                for (InspectionPlanBean bean : planList) {
                    if (bean.getIsDelete()) {
                        checkIds.append(bean.getId()).append(",");
                    }
                }
                deletePlans(checkIds.toString());
                break;
        }
    }

    private void cancelDelete() {
        // Flips isDelete back and clears every bean's mark, then redraws all rows so the mark
        // icons disappear and the label returns to a count of 0.
        isDelete = !isDelete;
        delete.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
        tvComplete.setVisibility(View.GONE);
        for (InspectionPlanBean bean : planList) {
            bean.setIsDelete(false);
        }
        count = 0;
        bottom.setText("删除" + " (0)");
        adapter.notifyDataSetChanged();
    }

    public class PlanAdapter extends BaseAdapter<InspectionPlanBean> {
        public PlanAdapter(List<InspectionPlanBean> data) {
            super(data);
        }

        @Override
        protected void cover(BaseViewHolder holder, InspectionPlanBean item, int position) {
            holder.setText(R.id.tv_start_time, item.getBeginDate())
                    .setText(R.id.tv_end_time, item.getEndDate())
                    .setText(R.id.tv_plan_name, item.getName())
                    .setText(R.id.tvRouteName, item.getRouteName())
                    .setText(R.id.tv_user_name, item.getUserName());
            // Outside selection mode the icon is hidden on every row, so a leftover mark never
            // shows.
            if (isDelete) {
                holder.setVisibility(R.id.iv_delete, item.getIsDelete() ? View.VISIBLE : View.GONE);
            } else {
                holder.setVisibility(R.id.iv_delete,View.GONE);
            }
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_inspection_plan_list;
        }
    }

}
