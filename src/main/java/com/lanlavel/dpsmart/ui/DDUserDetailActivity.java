/*
 * Shows the stores one supervisor has checked and has not, with a count above each list. Both
 * lists use the same adapter class, told apart only by a boolean flag, and both start empty. One
 * request sends the token and userId from the intent, not from prefs, and its reply is one object
 * parsed on the io thread. On the main thread its counts fill the two headers, and each non-null
 * list fills its adapter. onDestroy cancels the request through the kept Disposable.
 */
package com.lanlavel.dpsmart.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.DDUserDetailAdapter;
import com.lanlavel.dpsmart.bean.DDUserDetial;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpURL;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The stores one supervisor has patrolled and has not. Extras: userId, token.
 */
public class DDUserDetailActivity extends AppCompatActivity {
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dd_user_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // true marks the checked-stores list and false the unchecked one; the flag is the only
        // constructor argument that differs between the two.
        DDUserDetailAdapter checkAdapter = new DDUserDetailAdapter(this, new ArrayList<>(), true);
        DDUserDetailAdapter unCheckAdapter = new DDUserDetailAdapter(this, new ArrayList<>(), false);
        RecyclerView checkList = findViewById(R.id.recycle_check_store);
        checkList.setLayoutManager(new LinearLayoutManager(this));
        checkList.setAdapter(checkAdapter);
        RecyclerView unCheckList = findViewById(R.id.recycle_uncheck_store);
        unCheckList.setLayoutManager(new LinearLayoutManager(this));
        unCheckList.setAdapter(unCheckAdapter);
        // Unlike the other screens, the token here is an intent extra rather than a pref, so the
        // caller must pass it.
        disposable = HttpUtils.with(this).url(HttpURL.URL_GetByDDUserStore)
                .param("token", getIntent().getStringExtra("token"))
                .param("userId", getIntent().getStringExtra("userId"))
                .post().map(response -> {
                    HomeNewBean<DDUserDetial> bean = new Gson().fromJson(response.body().string(),
                            new TypeToken<HomeNewBean<DDUserDetial>>() {
                            }.getType());
                    return bean;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Any error code or missing data shows errmsg and returns before the headers
                    // are set, so the count texts keep their layout defaults.
                    if (!"0".equals(bean.getErrcode()) || bean.getData() == null) {
                        Utils.toast(this, bean.getErrmsg());
                        return;
                    }
                    // One object carries both counts and both store lists.
                    DDUserDetial detail = bean.getData();
                    ((TextView) findViewById(R.id.tv_check_count)).setText(getString(R.string.area_f_checked_count, detail.getCheckStoreCount()));
                    ((TextView) findViewById(R.id.tv_uncheck_count)).setText(getString(R.string.area_f_unchecked_count, detail.getUnCheckStoreCount()));
                    // Each list is checked on its own, so a null list leaves only that adapter
                    // empty while the other can still fill.
                    if (detail.getCheckStoreList() != null) {
                        checkAdapter.setList(detail.getCheckStoreList());
                    }
                    if (detail.getUnCheckStoreList() != null) {
                        unCheckAdapter.setList(detail.getUnCheckStoreList());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late reply from writing to this activity's views after it is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
