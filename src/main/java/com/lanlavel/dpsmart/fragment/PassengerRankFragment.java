/*
 * Builds its own RecyclerView in code, sends one POST for the rank list when the view is created,
 * and fills the adapter on the main thread. The 1-based type argument chooses both the adapter
 * mode (type - 1) and the rank key sent to the server. The request is held as a Disposable so
 * onDestroyView can drop it with the view. A non-zero code or missing data shows the server's
 * errmsg in a toast, while a network or parse failure shows a fixed message.
 */
package com.lanlavel.dpsmart.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlavel.dpsmart.adapter.PassengerRankAdapter;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpURL;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab of the store ranking on the report page: 1 ranks by visitors, 2 by turnover, 3 by
 * bag rate. The bars are scaled against the first store.
 */
public class PassengerRankFragment extends Fragment {
    /**
     * Rank keys sent to the server, indexed by type - 1: type 1 sends "passenger", 2 "amount", 3
     * "ratio".
     */
    private static final String[] RANK_TYPES = {"passenger", "amount", "ratio"};
    private PassengerRankAdapter adapter;
    private Disposable disposable;

    /**
     * Type and token go into the arguments so they survive when the system re-creates the
     * fragment.
     */
    public static PassengerRankFragment newInstance(int type, String token) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("token", token);
        PassengerRankFragment fragment = new PassengerRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int type = getArguments().getInt("type");
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PassengerRankAdapter(getContext(), new ArrayList<>());
        // The adapter takes a 0-based index, so tab 1 becomes mode 0.
        adapter.setType(type - 1);
        recyclerView.setAdapter(adapter);
        // type must be at least 1: type 4 wraps back to "passenger" through the modulo, but for
        // type 0, (0 - 1) % 3 is -1 in Java and the array index throws.
        disposable = HttpUtils.with(getContext()).url(HttpURL.URL_GetRolePassengerStoreRank)
                .param("token", getArguments().getString("token"))
                .param("type", RANK_TYPES[(type - 1) % RANK_TYPES.length])
                .post().map(response -> {
                    // Parsing runs inside map, so it happens on the io thread chosen by
                    // subscribeOn; a read or parse exception reaches the error handler below.
                    HomeNewBean<List<PassengerRank>> bean = new Gson().fromJson(response.body().string(),
                            new TypeToken<HomeNewBean<List<PassengerRank>>>() {
                            }.getType());
                    return bean;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only errcode "0" with non-null data replaces the rows; any other reply keeps
                    // the old rows and shows errmsg.
                    if ("0".equals(bean.getErrcode()) && bean.getData() != null) {
                        adapter.setData(bean.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        Utils.toast(getContext(), bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    Utils.toast(getContext(), "网络请求失败");
                });
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing keeps a late reply from reaching the adapter after the view is gone; the field
        // is null if onCreateView never ran.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * One store's place in a ranking.
     */
    public static class PassengerRank {
        /**
         * Gson fills these fields from the reply; there are no setters.
         */
        private String storeName;
        private String thumbnail;
        private int totalNum;
        private int alarmNum;
        private int orderNum;
        private double salesAmount;
        private double ratio;

        public String getStoreName() {
            return storeName;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getAlarmNum() {
            return alarmNum;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public double getSalesAmount() {
            return salesAmount;
        }

        public double getRatio() {
            return ratio;
        }
    }
}
