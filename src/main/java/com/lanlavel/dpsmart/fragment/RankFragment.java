/*
 * Shows one ranking list of stores, selected by the "type" argument that newInstance derives from
 * a tab position. onCreateView inflates and binds the view and reads the token and type.
 * onActivityCreated installs an empty RankAdapter and tries a first load. prepareFetchData lets a
 * load start only once the view exists and the page is visible, and only once unless that load
 * fails. loadData posts the request, and the parsed list replaces the adapter's data on the main
 * thread; onDestroyView unbinds the views and disposes the pending request.
 */
package com.lanlavel.dpsmart.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 排行榜
 */
public class RankFragment extends Fragment {
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private View rootView;

    /**
     * Set in onActivityCreated; together with isVisibleToUser it gates the first load.
     */
    private boolean hasCreateView;

    private boolean isVisibleToUser;

    /**
     * True once a load has been started; the request error handlers reset it to false so the next
     * visibility change retries.
     */
    private boolean isDataInit;
    private String type;

    private RankAdapter adapter;

    private String token;
    /**
     * Holds only the most recent request: each load overwrites it, and onDestroyView disposes
     * whichever is current.
     */
    private Disposable disposable;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rank, container, false);
        // A missing token reads as the empty string here, not null.
        token = getActivity().getSharedPreferences("device", Context.MODE_PRIVATE).getString("token", "");
        // Needs the arguments set by newInstance; type picks both the endpoint in loadData and the
        // number shown in each row.
        type = getArguments().getString("type");
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hasCreateView = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RankAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Covers a setUserVisibleHint(true) that arrived before the view existed: that call found
        // hasCreateView false and skipped, so the load starts here instead.
        prepareFetchData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing keeps a late response from reaching the adapter after the views have been
        // unbound.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void prepareFetchData(boolean forceRefresh) {
        // Example: view created, visible and nothing loaded yet gives a load; a later
        // setUserVisibleHint(true) finds isDataInit true and does nothing unless forceRefresh is
        // true.
        if (hasCreateView && isVisibleToUser && (!isDataInit || forceRefresh)) {
            loadData();
            // Set before the response arrives, so returning to the page while a request is in
            // flight does not start a second one.
            isDataInit = true;
        }
    }

    /**
     * fragment可见时
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData(false);
        }
    }

    @OnClick({R.id.tvMonth, R.id.iconCalendar})
    public void onViewClicked(View view) {
        view.getId();
    }

    public class RankAdapter extends BaseAdapter<PassengerRankFragment.PassengerRank> {


        /**
         * Position 0 uses the top layout and every other row the normal one; see getItemViewType.
         */
        private static final int TYPE_TOP = 1;

        private static final int TYPE_NORMAL = 2;

        public RankAdapter(List<PassengerRankFragment.PassengerRank> data) {
            super(data);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            if (viewType == TYPE_TOP) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_top, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
            }
            return new BaseViewHolder(itemView);
        }

        @Override
        protected int getItemResId() {
            // Row layouts are picked by view type in onCreateViewHolder, not by this id.
            return 0;
        }

        @Override
        protected void cover(BaseViewHolder helper, PassengerRankFragment.PassengerRank item, int position) {
            // Stays empty for any type other than the three cases, so tvValue is set to an empty
            // string.
            String value = "";
            switch (type) {
                case "passenger":
                    value = item.getTotalNum() + "";
                    break;
                case "alarm":
                    value = item.getAlarmNum() + "";
                    break;
                case "ratio":
                    value = item.getRatio() + "";
                    break;
                default:
                    break;
            }
            helper.setText(com.luck.picture.lib.R.id.tvStoreName, item.getStoreName())
                    .setImage(getActivity(), R.id.ivStore, item.getThumbnail())
                    .setText(R.id.tvValue, value);
            // Only normal rows get a rank marker: an icon slot for the first three positions and a
            // number after that.
            if (getItemViewType(position) == TYPE_NORMAL) {
                switch (position) {
                    case 0:
                    case 1: // no icon for second place: a recycled row's one goes
                        helper.setImage(getActivity(), R.id.ivRank, 0);
                        break;
                    case 2:
                        helper.setImage(getActivity(), R.id.ivRank, R.mipmap.icon_rank_third);
                        break;
                    default:
                        break;
                }
                // Example: position 3 hides the icon but keeps its space, since INVISIBLE is used,
                // and shows "4" in tvRank.
                if (position > 2) {
                    helper.setVisibility(R.id.ivRank, View.INVISIBLE).setVisibility(R.id.tvRank, View.VISIBLE).setText(R.id.tvRank, String.valueOf(position + 1));
                } else {
                    helper.setVisibility(R.id.ivRank, View.VISIBLE).setVisibility(R.id.tvRank, View.GONE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_TOP;
            } else {
                return TYPE_NORMAL;
            }
        }
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // The alarm type has its own endpoint; passenger, ratio and any other value share getRank,
        // which sends type as a parameter.
        switch (type) {
            case "alarm":
                getAlarmRank();
                break;
            default:
                getRank();
                break;
        }
    }

    private void getRank() {
        disposable = HttpUtils.with(getActivity()).url("http://video.example:8080/a/passenger/report/api/role_passenger_store_rank")
                .param("token", token)
                .param("type", type)
                .post().map(response -> {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        // RxJava 2 does not accept a null map result, so an empty body turns into
                        // an error and lands in the error consumer below.
                        return null;
                    }
                    String jsonStr = responseBody.string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<HomeNewBean<List<PassengerRankFragment.PassengerRank>>>() {
                    }.getType();
                    HomeNewBean<List<PassengerRankFragment.PassengerRank>> bean = gson.fromJson(jsonStr, type);
                    return bean;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Errcode "0" means success; any other code shows the server's errmsg and
                    // leaves both the list and isDataInit unchanged.
                    if (bean.getErrcode().equals("0")) {
                        adapter.setData(bean.getData());
                    } else {
                        Utils.toast(getActivity(), bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Lets the next visible call to prepareFetchData try again.
                    isDataInit = false;
                    Utils.toast(getActivity(), "网络请求失败");
                });
    }

    private void getAlarmRank() {
        // Unlike getRank, this request sends no type parameter, but the reply is parsed into the
        // same PassengerRank list.
        disposable = HttpUtils.with(getActivity()).url("http://video.example:8080/a/alarm/details/api/role_alarm_analyze")
                .param("token", token)
                .post().map(response -> {
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        return null;
                    }
                    String jsonStr = responseBody.string();
                    Gson gson = new Gson();
                    Type type = new TypeToken<HomeNewBean<List<PassengerRankFragment.PassengerRank>>>() {
                    }.getType();
                    HomeNewBean<List<PassengerRankFragment.PassengerRank>> bean = gson.fromJson(jsonStr, type);
                    return bean;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getErrcode().equals("0")) {
                        adapter.setData(bean.getData());
                    } else {
                        Utils.toast(getActivity(), bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    isDataInit = false;
                    Utils.toast(getActivity(), "网络请求失败");
                });
    }

    /**
     * Maps a tab position to the type argument: 0 is passenger, 1 alarm and 2 ratio. Any other
     * position leaves the bundle without a type.
     */
    public static RankFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putString("type", "passenger");
                break;
            case 1:
                bundle.putString("type", "alarm");
                break;
            case 2:
                bundle.putString("type", "ratio");
                break;
            default:
                break;
        }

        RankFragment rankFragment = new RankFragment();
        rankFragment.setArguments(bundle);
        return rankFragment;
    }
}
