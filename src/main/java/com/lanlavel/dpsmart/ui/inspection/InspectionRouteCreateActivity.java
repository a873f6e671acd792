/*
 * Lists a store's patrol routes and lets the user open, add or delete them. The store id comes
 * from the launching intent. The list is fetched from the server in initView and again on every
 * resume, parsed on an io thread and shown through the inner adapter on the main thread. The
 * delete icon switches on a delete mode that shows a delete button on each row. Tapping one sends
 * a delete request and then reloads the list. All requests are held in one CompositeDisposable,
 * which is cleared when the activity is destroyed.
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
import com.lanlavel.dpsmart.bean.inspection.InspectionRouteBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @File：InspectionRouteCreateActivity
 * @Description：设置巡更线路
 */
public class InspectionRouteCreateActivity extends BaseActivity {

    /**
     * These fields are filled by the binder when ButterKnife.bind runs, and are null before that.
     */
    @BindView(R.id.bar_tv_title)
    TextView barTvTitle;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced by the server list on each successful load, so item clicks index into what the
     * adapter last received.
     */
    private List<InspectionRouteBean> datas;
    private InspectionRouteAdapter adapter;
    private CompositeDisposable mDis;
    /**
     * Read by the adapter's cover, so changing it needs notifyDataSetChanged before rows update.
     */
    private boolean isDelete = false; //是否处于删除状态
    private String storeId;


    @Override
    protected void initView() {
        // Must run before any bound view, such as barTvTitle, is touched.
        ButterKnife.bind(this);
        mDis = new CompositeDisposable();
        storeId = getIntent().getStringExtra("storeId");

        barTvTitle.setText("设置巡更线路");

        datas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        adapter = new InspectionRouteAdapter(datas);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // A tap on a row's delete button deletes that route; a tap anywhere else opens the route
        // for editing.
        adapter.setOnItemClickListener((view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                deleteRoute(datas.get(position).getId());
            } else {
                // Cloning the launch intent carries its extras, including storeId, over to the
                // edit screen.
                Intent intent = (Intent) getIntent().clone();
                intent.setClass(mContext, AddInspectionRouteActivity.class);
                intent.putExtra("id", datas.get(position).getId());
                startActivity(intent);
            }
        });

        getRouteList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume shows routes added or edited in AddInspectionRouteActivity once
        // the user comes back.
        getRouteList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_point_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every pending request so no callback touches views after destruction.
        mDis.clear();
    }

    /**
     * Posts token and storeId, parses the reply off the main thread and updates the adapter on it.
     */
    private void getRouteList() {
        mDis.add(HttpUtils.with(mContext)
                .url("http://video.company.example:8080/a/patrol/route/api/list")
                .param("token", token)
                .param("storeId", storeId)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    // With RxJava 2 a null result from map becomes an error, so a missing body
                    // ends in the failure toast.
                    if (body == null) {
                        return null;
                    }
                    // The TypeToken keeps the nested generic type that Gson needs to build a list
                    // of InspectionRouteBean.
                    return (HomeNewBean<List<InspectionRouteBean>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<InspectionRouteBean>>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // An errcode of "0" counts as success; any other code shows the server's
                    // errmsg and leaves the rows unchanged.
                    if (bean.getErrcode().equals("0")) {
                        datas = bean.getData();
                        if (datas != null && datas.size() > 0) {
                            adapter.setData(datas);
                        } else {
                            // A null or empty list clears the rows instead of leaving stale routes
                            // on screen.
                            adapter.setData(new ArrayList<>());
                        }
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("获取巡更线路失败");
                })
        );
    }

    /**
     * Deletes one route by id and then reloads the list whether the request worked or not.
     */
    private void deleteRoute(String id) {
        mDis.add(HttpUtils.with(this)
                .url("http://video.company.example:8080/a/patrol/route/api/delete")
                .param("token", token)
                .param("id", id)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    JsonObject jsonObject = (JsonObject) new JsonParser().parse(body.string());
                    // Only errmsg is read, so the toast shows the server's message for both
                    // success and failure replies.
                    return jsonObject.get("errmsg").getAsString();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(errmsg -> {
                    toast(errmsg);
                    getRouteList();
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("删除失败");
                    getRouteList();
                })
        );
    }

    /**
     * Handles the four clickable views bound by the binder.
     */
    @OnClick({R.id.bar_iv_back, R.id.add, R.id.delete, R.id.tvComplete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.add:
                Intent intent = (Intent) getIntent().clone();
                intent.setClass(mContext, AddInspectionRouteActivity.class);
                startActivity(intent);
                break;
            case R.id.delete:
                // Entering delete mode swaps the add and delete icons for the complete button and
                // redraws rows so their delete buttons appear.
                isDelete = !isDelete;
                add.setVisibility(View.GONE);
                tvComplete.setVisibility(View.VISIBLE);
                delete.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvComplete:
                // Leaving delete mode restores the icons and redraws rows so their delete buttons
                // hide.
                isDelete = !isDelete;
                add.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * An inner class, so cover can read the activity's isDelete flag.
     */
    public class InspectionRouteAdapter extends BaseAdapter<InspectionRouteBean> {

        public InspectionRouteAdapter(List<InspectionRouteBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_inspection_point;
        }

        @Override
        protected void cover(BaseViewHolder helper, InspectionRouteBean item, int position) {
            // Registering tv_delete lets its tap reach the item listener, which tells it apart by
            // id. INVISIBLE hides the button but keeps its space, so rows do not shift when delete
            // mode changes.
            helper.setText(R.id.tv_content, item.getName())
                    .setListener(R.id.tv_delete)
                    .setVisibility(R.id.tv_delete, isDelete ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
