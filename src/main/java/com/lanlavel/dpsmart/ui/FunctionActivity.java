/*
 * Builds a tabbed, scrolling function menu for one store from a permission tree fetched in one
 * request. The first root of the tree names the page, its children become tabs, and each child's
 * own children become that tab's items; both levels are sorted by their sort field. Tab titles and
 * item groups are kept in two parallel lists that the adapter also holds, so tab i and section i
 * always match. Choosing a tab scrolls the list until that section is at the top. User data comes
 * from the device prefs and the store from the intent extras, and onDestroy disposes the request.
 */
package com.lanlavel.dpsmart.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.FunctionAdapter;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpURL;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * All functions, from the home menu's "more" tile (extras storeId, storeName): the same groups as
 * the functions tab, opened for the store the home tab shows.
 */
public class FunctionActivity extends AppCompatActivity {
    /**
     * tabTxt and power grow together in the reply handler, one entry each per group, so index i in
     * both lists refers to the same tab.
     */
    private final ArrayList<String> tabTxt = new ArrayList<>();
    private final ArrayList<ArrayList<Power>> power = new ArrayList<>();
    private Disposable disposable;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_function);
        SharedPreferences sp = getSharedPreferences("device", MODE_PRIVATE);
        String token = sp.getString("token", "");
        TabLayout tabLayout = findViewById(R.id.tablayout);
        TextView tvFunction = findViewById(R.id.tv_function);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The adapter gets the screen height now and the list's real height after layout, along
        // with the role, token, user, store and video platform read here.
        FunctionAdapter adapter = new FunctionAdapter(this, tabTxt, getResources().getDisplayMetrics().heightPixels, power,
                sp.getString("role", ""), token, sp.getString("userId", ""), getIntent().getStringExtra("storeId"),
                getIntent().getStringExtra("storeName"), sp.getString("videoPlatform", ""));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // post waits until the RecyclerView has been measured; getHeight read directly in onCreate
        // would return 0.
        recyclerView.post(() -> adapter.setLayoutHeight(recyclerView.getHeight()));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // An offset of 0 puts the section's first row at the top of the list, which works
                // because the section index equals the tab index.
                manager.scrollToPositionWithOffset(tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The permission value "function" asks the server for the function tree.
        disposable = HttpUtils.with(this)
                .url(HttpURL.BASE_URL + "/a/sys/user/api/getPageFunAclByPermission")
                .param("token", token)
                .param("permission", "function")
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    return (HomeNewBean<List<Power>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<Power>>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // An empty list also counts as failure, since get(0) below needs at least one
                    // root.
                    if (!"0".equals(bean.getErrcode()) || bean.getData() == null || bean.getData().isEmpty()) {
                        Utils.toast(this, bean.getErrmsg());
                        return;
                    }
                    // Only the first root is used, and any later roots in data are ignored.
                    Power root = bean.getData().get(0);
                    tvFunction.setText(root.getName());
                    ArrayList<Power> groups = sorted(root.getSubItems());
                    // Tabs are added in sorted order, so tab positions follow the groups' sort
                    // values: groups sorted first, second and third become tabs 0, 1 and 2.
                    for (Power group : groups) {
                        tabTxt.add(group.getName());
                        power.add(sorted(group.getSubItems()));
                        tabLayout.addTab(tabLayout.newTab().setText(group.getName()));
                    }
                    // These are the same list objects the adapter got in its constructor, now
                    // filled, passed again together with the token.
                    adapter.setDate(power, tabTxt, token);
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no reply lands while the activity is being torn down.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sorts in place and returns that same list; a null input gives a new empty list, so loops
     * over the result simply do nothing.
     */
    private static ArrayList<Power> sorted(ArrayList<Power> items) {
        ArrayList<Power> list = items == null ? new ArrayList<>() : items;
        Collections.sort(list, (a, b) -> a.getSort().compareTo(b.getSort()));
        return list;
    }
}
