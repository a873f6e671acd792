/*
 * Lists the forwarding records of one event. initView reads the "eventId" and "type" extras,
 * attaches a ForwardAdapter to the RecyclerView, and calls getEventList. getEventList posts the
 * token and event id to one of two endpoints chosen by type, parses the reply on an io thread, and
 * on the main thread either replaces the adapter's data or shows a toast. Each request's
 * Disposable is added to mDis, which onDestroy clears.
 */
package com.lanlavel.dpsmart.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.ForwardBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ForwardActivity extends BaseActivity {

    /**
     * Each row shows the receiver's name and update date, using the app's item_forward layout.
     */
    class ForwardAdapter extends BaseAdapter<ForwardBean> {

        public ForwardAdapter(List<ForwardBean> mData) {
            super(mData);
        }

        @Override
        protected int getItemResId() {
            // The app's R is written out in full because the imported R here refers to the picture
            // library.
            return com.lanlavel.dpsmart.R.layout.item_forward;
        }

        @Override
        protected void cover(BaseViewHolder holder, ForwardBean item, int position) {
            holder.setText(com.lanlavel.dpsmart.R.id.tvName, item.getReceiverName())
                    .setText(com.lanlavel.dpsmart.R.id.tvTime, item.getUpdateDate());
        }
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ForwardAdapter adapter;

    private CompositeDisposable mDis;
    private String type;
    private String eventId;

    @Override
    protected void initView() {

        // Must run before the toolbar and recyclerView fields are used below.
        ButterKnife.bind(this);
        // mDis is created here and cleared in onDestroy, so initView has to run before the
        // activity is destroyed.
        mDis = new CompositeDisposable();

        toolbar.setNavigationOnClickListener(v -> finish());

        eventId = getIntent().getStringExtra("eventId");
        // The type extra must be present, because getEventList calls equals on it.
        type = getIntent().getStringExtra("type");

        recyclerView.setLayoutManager(new LinearLayoutManager(ForwardActivity.this));

        adapter = new ForwardAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        getEventList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDis.clear();
    }

    private void getEventList() {
        String url;
        // "0" selects the alarm endpoint; any other value selects the patrol endpoint.
        if (type.equals("0")) {
            url = "http://server.example:8080/a/patrol/eventRec/api/getAlarmErfByFi";
        } else {
            url = "http://server.example:8080/a/patrol/eventRec/api/getPatrolErfByFi";
        }
        Disposable mDisposable = HttpUtils.with(ForwardActivity.this)
                .url(url)
                .param("token", token)
                .param("eventId", eventId)
                .post()
                .map(new Function<Response, HomeNewBean<List<ForwardBean>>>() {
                    @Override
                    public HomeNewBean<List<ForwardBean>> apply(Response response) throws Exception {
                        ResponseBody responseBody = response.body();
                        // Returning null makes RxJava 2 signal an error, which leads to the
                        // "网络请求失败" toast.
                        if (responseBody == null) return null;
                        return new Gson().fromJson(responseBody.string(),
                                new TypeToken<HomeNewBean<List<ForwardBean>>>() {
                                }.getType());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<HomeNewBean<List<ForwardBean>>>() {
                    @Override
                    public void accept(HomeNewBean<List<ForwardBean>> bean) throws Exception {
                        if (bean.getErrcode().equals("0")) {
                            List<ForwardBean> forward = bean.getData();
                            // A success reply with null data leaves the current rows in place.
                            if (forward != null) {
                                adapter.setData(forward);
                            }
                        } else {
                            toast(bean.getErrmsg());
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        toast("网络请求失败");
                    }
                });
        // Adding the request to mDis lets onDestroy's clear dispose it, so its callbacks don't run
        // after the activity is destroyed.
        mDis.add(mDisposable);
    }

    @Override
    protected int getLayoutId() {
        return com.lanlavel.dpsmart.R.layout.activity_forward;
    }
}
