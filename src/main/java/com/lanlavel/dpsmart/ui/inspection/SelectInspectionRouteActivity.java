/*
 * Loads the guard-tour routes of the store named by the storeId extra and returns the one tapped.
 * initView retitles the layout, hides its editing controls and binds RouteAdapter to datas. It
 * then posts the token and storeId and, on the main thread, swaps in the returned list. A tap sets
 * result code 2 with the route's id and name and finishes. The back arrow finishes without a
 * result. The request is disposed in onDestroy.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.inspection.InspectionRouteBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Picks one guard-tour route of the store (extra storeId) for a plan: the route's id and name go
 * back in the extras id and name, with result code 2 as the store chooser answers.
 */
public class SelectInspectionRouteActivity extends BaseActivity {

    /**
     * On success this is replaced, not filled. The same list is handed to the adapter through
     * setData, so the click handler and the rows read one list.
     */
    private List<InspectionRouteBean> datas = new ArrayList<>();
    private RouteAdapter adapter;
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_point_setting;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.bar_tv_title)).setText("选择巡更线路");
        findViewById(R.id.bar_iv_back).setOnClickListener(v -> finish());
        // The layout's add, delete and complete controls are hidden, since this screen only picks
        // a route.
        for (int id : new int[]{R.id.add, R.id.delete, R.id.tvComplete, R.id.tv_delete}) {
            findViewById(id).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new RouteAdapter(datas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            // position indexes datas, which the setData call below keeps the same as the adapter's
            // list.
            intent.putExtra("id", datas.get(position).getId());
            intent.putExtra("name", datas.get(position).getName());
            setResult(2, intent);
            finish();
        });
        disposable = HttpUtils.with(this)
                .url("http://video.company.example:8080/a/patrol/route/api/list")
                .param("token", token)
                .param("storeId", getIntent().getStringExtra("storeId"))
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<List<InspectionRouteBean>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<InspectionRouteBean>>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getErrcode().equals("0")) {
                        // A successful response with null data shows an empty list rather than
                        // storing null.
                        datas = bean.getData() == null ? new ArrayList<>() : bean.getData();
                        adapter.setData(datas);
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    // Any failure in the request or the parsing shows a load-failed toast, and the
                    // list stays as it was.
                    throwable.printStackTrace();
                    toast("加载巡更线路失败");
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public class RouteAdapter extends BaseAdapter<InspectionRouteBean> {

        public RouteAdapter(List<InspectionRouteBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_inspection_point;
        }

        @Override
        protected void cover(BaseViewHolder helper, InspectionRouteBean item, int position) {
            // The row layout's delete, selector and tv_delete views are hidden, so each row shows
            // only the route's name.
            helper.setText(R.id.tv_content, item.getName())
                    .setVisibility(R.id.delete, View.GONE)
                    .setVisibility(R.id.selector, View.GONE)
                    .setVisibility(R.id.tv_delete, View.GONE);
        }
    }
}
