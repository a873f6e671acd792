/*
 * Shows the checked-item records for one store and catalogue between two dates. onCreate reads the
 * extras, puts an empty adapter on the list, then posts one request. The reply's JSON is parsed on
 * the io thread, and its list replaces the adapter's rows on the main thread. An error code or
 * null data shows the server's message in a toast instead, while transport or parse errors are
 * only printed. The request's Disposable is kept in a field so onDestroy can cancel it.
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
import com.lanlavel.dpsmart.adapter.CheckdetialAdapter;
import com.lanlavel.dpsmart.bean.CheckDetial;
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
 * The checked items of one check catalogue in one store over a period: who checked each, when, and
 * whether it passed. Extras: startTime, endTime, storeId, catalogId.
 */
public class CheckdetialActivity extends AppCompatActivity {
    private CheckdetialAdapter adapter;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkdetial);
        Bundle extras = getIntent().getExtras();
        String startTime = extras.getString("startTime");
        String endTime = extras.getString("endTime");
        ((TextView) findViewById(R.id.tv_time)).setText(startTime + "——" + endTime);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView_check_detial);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty so the list is laid out before the reply arrives; setList fills
        // it later.
        adapter = new CheckdetialAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The token comes from the device prefs that LoginActivity writes; if none is saved, an
        // empty string is sent.
        disposable = HttpUtils.with(this).url(HttpURL.URL_GetRecordItemDetail)
                .param("token", getSharedPreferences("device", MODE_PRIVATE).getString("token", ""))
                .param("beginDate", startTime)
                .param("endDate", endTime)
                .param("storeId", extras.getString("storeId"))
                .param("catalogId", extras.getString("catalogId"))
                .post().map(response -> {
                    // map runs before observeOn, so reading and parsing the body stay on the io
                    // scheduler and off the main thread.
                    HomeNewBean<List<CheckDetial>> bean = new Gson().fromJson(response.body().string(),
                            new TypeToken<HomeNewBean<List<CheckDetial>>>() {
                            }.getType());
                    return bean;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Success needs errcode "0" and non-null data, so errcode "0" with null data
                    // still shows errmsg.
                    if ("0".equals(bean.getErrcode()) && bean.getData() != null) {
                        adapter.setList(bean.getData());
                    } else {
                        Utils.toast(this, bean.getErrmsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Disposing stops a pending reply from reaching this activity's adapter after the
            // activity is gone.
            disposable.dispose();
        }
    }
}
