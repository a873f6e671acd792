/*
 * Lists the industry news items that match the search box. onCreate builds the list over shown,
 * pre-fills the box from the "text" extra, then posts the stored token and loads every item on an
 * IO thread. Back on the main thread, a successful response replaces all and runs filter(). Every
 * later text change also runs filter(), which rebuilds shown from all and refreshes the adapter.
 * all holds the full set and shown holds the current matches. The request is disposed in
 * onDestroy.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.MyIndustryAdapter;
import com.lanlavel.dpsmart.bean.IndustryBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpURL;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Industry-news search from the global search (extra text): the news whose title or keywords hold
 * the words; a news item opens as a web page.
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Not final, because a successful response replaces it with the server's list as a whole.
     */
    private List<IndustryBean> all = new ArrayList<>();
    /**
     * Final because the adapter holds this exact instance; filter() changes its contents in place
     * and never reassigns it.
     */
    private final List<IndustryBean> shown = new ArrayList<>();
    private MyIndustryAdapter adapter;
    private EditText edSearch;
    private Disposable disposable;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        edSearch = findViewById(R.id.ed_industry_search);
        RecyclerView recyclerView = findViewById(R.id.rv_industry_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyIndustryAdapter(this, shown);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(this, HomePageURLActivity.class);
            // position indexes shown, not all, since shown is the list the adapter displays.
            intent.putExtra("agreeMenturl", shown.get(position).getUrl());
            intent.putExtra("obs", 1);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        String text = getIntent().getStringExtra("text");
        // The text is set before the watcher is added, so this pre-fill does not run filter()
        // while all is still empty; the first filtering happens when the data arrives.
        edSearch.setText(text == null ? "" : text);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        disposable = HttpUtils.with(this)
                .url(HttpURL.URL_IndustryInformation)
                .param("token", getSharedPreferences("device", MODE_PRIVATE).getString("token", ""))
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    // body.string() reads the whole response; the cast only fixes the generic type
                    // Gson returns.
                    return (HomeNewBean<List<IndustryBean>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<IndustryBean>>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Errcode "0" with data is a success; a "0" response without data takes the
                    // toast branch.
                    if ("0".equals(bean.getErrcode()) && bean.getData() != null) {
                        all = bean.getData();
                        filter();
                    } else {
                        Utils.toast(this, bean.getErrmsg());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void filter() {
        // After trimming, an empty box gives "", which every non-null field contains:
        // "abc".contains("") is true, so every item with a title or keywords is shown.
        String words = edSearch.getText().toString().trim();
        shown.clear();
        for (IndustryBean bean : all) {
            // A match in either field is enough. The test is a case-sensitive substring match.
            if (contains(bean.getTitle(), words) || contains(bean.getKeywords(), words)) {
                shown.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static boolean contains(String field, String words) {
        return field != null && field.contains(words);
    }
}
