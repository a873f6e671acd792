/*
 * Shows visitor lists as tabs, one per visitor type fetched from the server, and collects filter
 * choices that it writes into this activity's VisitorViewModel. onCreate binds the views, reads
 * the stored token and an optional preselected store, seeds the tab list with an entry whose id is
 * empty, then requests the remaining types. The pager adapter reads that same dictList, so the
 * list must be filled before the adapter is set. Date, time, store and sex choices each update a
 * local string and the matching view model value, and the reset action empties all of them
 * together.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.DictBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.fragment.VisitorFragment;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.viewmodel.VisitorViewModel;
import com.example.dialog.DateDialog;
import com.example.dialog.TimePickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class VisitorActivity extends AppCompatActivity {

    @BindView(R.id.bar_iv_back)
    ImageView barIvBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.startDate)
    TextView startDate;
    @BindView(R.id.endDate)
    TextView endDate;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.radio_group_sex)
    RadioGroup radioGroupSex;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Scoped to this activity, so it survives configuration changes; every filter change below is
     * written into it.
     */
    private VisitorViewModel mViewModel;
    /**
     * Only the tab request is held here; onDestroy disposes it so a late response cannot touch
     * views of a finished activity.
     */
    Disposable mDisposable;
    /**
     * Local copies of the filter values; an empty string means no filter, and the two times are
     * checked against each other when either one is picked.
     */
    private String sBeginDate = "";
    private String sEndDate = "";
    private String sStartTime = "";
    private String sEndTime = "";
    private String sex ="";
    private Toast mToast;
    private List<DictBean> dictList;
    /**
     * token is handed on to the store picker; storeId is null when the caller passed no store, and
     * resetFilter sets it to an empty string.
     */
    private String token,storeId,storeName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_new);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mViewModel = ViewModelProviders.of(this).get(VisitorViewModel.class);
        // Falls back to an empty string when no token was saved under the device preferences.
        token = getSharedPreferences("device",MODE_PRIVATE).getString("token","");
        storeId = getIntent().getStringExtra("storeId");
        // A store passed in by the caller becomes a filter before the tab request starts, and its
        // name replaces the label text.
        if (!TextUtils.isEmpty(storeId)){
            mViewModel.storeId.setValue(storeId);
            storeName = getIntent().getStringExtra("storeName");
            tvStore.setText(storeName);
        }
        // The seeded entry with an empty id is tab 0 whenever an adapter is set; server types are
        // appended after it, so tabs 1 to n follow the order of the response.
        dictList = new ArrayList<>();
        DictBean bean = new DictBean();
        bean.setId("");
        bean.setLabel("所有人");
        dictList.add(bean);
        getTabList();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }


    /**
     * One handler serves every clickable view and dispatches on the view id; the Intent is created
     * up front, though only the add and store cases use it.
     */
    @OnClick({R.id.bar_iv_back, R.id.startDate, R.id.endDate, R.id.tvStartTime, R.id.tvEndTime, R.id.tv_store,
            R.id.filter_reset, R.id.filter_confirm, R.id.filter_menu,R.id.iv_add})
    public void onViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_add:
                intent.setClass(this,AddVisitorActivity.class);
                startActivity(intent);
                break;
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.startDate:
                // This dialog is preset from the view model's start date and the end date dialog
                // from the local copy; onSelected and resetFilter write both places together, so
                // they hold the same value.
                new DateDialog.Builder(this)
                        .setOldDate(mViewModel.startDate.getValue())
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                // Month and day are padded to two digits, so month 3 and day 5
                                // give "-03-05" after the year.
                                sBeginDate = String.format("%d-%02d-%02d", year, month, day);
                                mViewModel.startDate.setValue(sBeginDate);
                                startDate.setText(sBeginDate);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.endDate:
                new DateDialog.Builder(this)
                        .setOldDate(sEndDate)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                sEndDate = String.format("%d-%02d-%02d", year, month, day);
                                mViewModel.endDate.setValue(sEndDate);
                                endDate.setText(sEndDate);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.tvStartTime:
                new TimePickerDialog.Builder(this)
                        .setOldTime(sStartTime)
                        .setListener((dialog, newTime) -> {
                            // Times are compared as strings, character by character, which orders
                            // them correctly only when both share one fixed-width format; the
                            // check is skipped while no end time is set, and a rejected pick keeps
                            // the previous start time.
                            if (!TextUtils.isEmpty(sEndTime) && newTime.compareTo(sEndTime) > 0){
                                toast("开始时间不能大于结束时间");
                                return;
                            }
                            tvStartTime.setText(newTime);
                            sStartTime = newTime;
                            mViewModel.startTime.setValue(sStartTime);
                        }).show();
                break;
            case R.id.tvEndTime:
                new TimePickerDialog.Builder(this)
                        .setOldTime(sEndTime)
                        .setListener((dialog, newTime) -> {
                            // Mirrors the start-time check: it is skipped while no start time is
                            // set, and equal times pass.
                            if (!TextUtils.isEmpty(sStartTime) && newTime.compareTo(sStartTime) < 0){
                                toast("结束时间不能小于开始时间");
                                return;
                            }
                            tvEndTime.setText(newTime);
                                    sEndTime = newTime;
                                    mViewModel.endTime.setValue(sEndTime);
                        })
                        .show();
                break;
            case R.id.tv_store:
                intent.setClass(this, AllStoreListActivity.class);
                intent.putExtra("token", token);
                // Request code 4 is what onActivityResult matches on; the token travels to the
                // picker as an extra.
                startActivityForResult(intent, 4);
                break;
            case R.id.filter_reset:
                resetFilter();
                break;
            case R.id.filter_confirm:
                // Only the sex value is applied on confirm, because dates, times and the store
                // were already written to the view model when they were picked.
                drawerLayout.closeDrawer(Gravity.END);
                // "0" = man, "1" = woman, "" = no sex filter
                switch (radioGroupSex.getCheckedRadioButtonId()){
                    case R.id.man:
                        sex = "0";
                        break;
                    case R.id.woman:
                        sex = "1";
                        break;
                    default:
                        sex = "";
                }
                mViewModel.sex.setValue(sex);
                break;
            case R.id.filter_menu:
                drawerLayout.openDrawer(Gravity.END);
                break;
        }
    }


    /**
     * Clears every filter in three places at once: local strings, view model values and visible
     * text. The store label gets a fixed text instead of an empty one.
     */
    private void resetFilter() {
        sBeginDate = "";
        sEndDate = "";
        sStartTime = "";
        sEndTime = "";
        sex = "";
        storeId = "";
        mViewModel.startDate.setValue("");
        mViewModel.endDate.setValue("");
        mViewModel.startTime.setValue( "");
        mViewModel.endTime.setValue("");
        mViewModel.storeId.setValue("");
        mViewModel.sex.setValue("");
        radioGroupSex.clearCheck();
        startDate.setText("");
        endDate.setText("");
        tvStartTime.setText("");
        tvEndTime.setText("");
        tvStore.setText("全部");
    }

    /**
     * Loads the visitor types and builds the tabs from them. If the request fails, only the "all"
     * tab is shown.
     */
    private void getTabList() {

        // The request and the JSON parsing run on the io scheduler, and the result is delivered on
        // the main thread, where dictList and the views are changed.
        mDisposable = HttpUtils.with(this)
                .url("http://video.vendor.example:8080/a/sys/dict/api/listByType")
                .param("type", "customer_type")
                .post()
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        // RxJava 2 does not allow null values, so an empty body ends in the error
                        // handler and only the "all" tab is built.
                        return null;
                    }
                    return (HomeNewBean<List<DictBean>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<DictBean>>>() {
                    }.getType());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // An adapter is set here only when errcode is "0" and at least one type came
                    // back; with "0" and no data no tabs are built, and any other errcode shows
                    // the server's message.
                    if (bean.getErrcode().equals("0")) {
                        List<DictBean> data = bean.getData();
                        if (data != null && data.size() > 0) {
                            dictList.addAll(data);
                            VisitorPageAdapter adapter = new VisitorPageAdapter(getSupportFragmentManager());
                            viewpager.setAdapter(adapter);
                            tablayout.setupWithViewPager(viewpager);
                        }
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("加载失败");
                    viewpager.setAdapter(new VisitorPageAdapter(getSupportFragmentManager()));
                    tablayout.setupWithViewPager(viewpager);
                });
    }

    /**
     * Reads dictList directly, so the list must not change once the adapter is on the pager; each
     * page is a VisitorFragment for the type id at that position, titled with its label.
     */
    public class VisitorPageAdapter extends FragmentPagerAdapter {

        public VisitorPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.v("zk","position = " + position);
            // FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
            // for that position yet, so a new fragment is made once per position.
            return VisitorFragment.newInstance(dictList.get(position).getId());
        }

        @Override
        public int getCount() {
            return dictList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return dictList.get(position).getLabel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 with data, answering request 4, is taken; the chosen store then
        // replaces both the store filter and its label.
        if (resultCode == 2 && requestCode == 4 && data != null) {
            storeId = data.getStringExtra("storeId");
            storeName = data.getStringExtra("storeName");
            mViewModel.storeId.setValue(storeId);
            tvStore.setText(storeName);
        }
    }

    /**
     * Reuses one Toast, so a new message replaces the one on screen instead of queuing behind it.
     */
    private void toast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
