/*
 * Lets the user pick a store from a three-column grid loaded from the server with the user's
 * token, and returns the choice to the caller. initView binds the views, sets up the adapter and
 * starts the first load with the refresh spinner showing. Pulling down reloads through the same
 * method. HttpUtils builds the request; the body is parsed on an io thread and the result is
 * applied on the main thread. Tapping a store sets result code 2 with its storeId and storeName
 * extras and finishes.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.bean.StoreViewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class MoreStoreActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lanlavel.dpsmart.R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private List<StoreViewBean> storeList;
    private StoreViewAdapter mAdapter;

    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return com.lanlavel.dpsmart.R.layout.activity_more_store;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending load from touching views after destroy. Only the latest
        // request is held, since each refresh replaces the field.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(v -> finish());
        storeList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new StoreViewAdapter(storeList);
        recyclerView.setAdapter(mAdapter);
        // p indexes storeList, which is kept equal to the list last given to the adapter.
        mAdapter.setOnItemClickListener((view, p) -> {
            Intent intent = new Intent();
            intent.putExtra("storeId", storeList.get(p).getStoreId());
            intent.putExtra("storeName", storeList.get(p).getStoreName());
            setResult(2, intent);
            finish();
        });

        swipeRefresh.setOnRefreshListener(this::getStoreList);
        swipeRefresh.setRefreshing(true);
        getStoreList();
    }

    private void getStoreList() {
        mDisposable = HttpUtils.with(mContext)
                .url("http://app-server.example:8080/a/sys/userFootprint/api/list")
                .param("token", token)
                .post()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<List<StoreViewBean>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<StoreViewBean>>>() {
                    }.getType());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    swipeRefresh.setRefreshing(false);
                    // errcode "0" means success; any other code shows the server's message.
                    if (bean.getErrcode().equals("0")) {
                        storeList = bean.getData();
                        // Null data becomes an empty list, so the grid is cleared rather than left
                        // stale.
                        if (storeList == null) {
                            storeList = new ArrayList<>();
                        }
                        mAdapter.setData(storeList);
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, e -> {
                    // The spinner is stopped on both paths so that a failed pull can be retried.
                    swipeRefresh.setRefreshing(false);
                    e.printStackTrace();
                    toast("网络请求失败");
                });
    }


    public class StoreViewAdapter extends BaseAdapter<StoreViewBean> {

        public StoreViewAdapter(List<StoreViewBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return com.lanlavel.dpsmart.R.layout.item_more_store;
        }

        @Override
        protected void cover(BaseViewHolder holder, StoreViewBean data, int i) {
            // Each cell shows the store name and loads its thumbnail into the image view.
            holder.setText(com.lanlavel.dpsmart.R.id.tvStoreName, data.getStoreName())
                    .setImage(mContext, com.lanlavel.dpsmart.R.id.ivStroePhoto, data.getThumbnail());
        }
    }
}
