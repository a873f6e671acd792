/*
 * Shows a paged, filterable list of delivery-log entries fetched from a server, in a RecyclerView
 * wrapped for load-more inside a pull-to-refresh layout. initView wires the toolbar, list, filter
 * drawer and pickers, then loads page one. Each reload path resets pageNo and clears mData before
 * calling getLogList, while load-more only advances pageNo. getLogList sends the token, the page
 * number and whatever getFilter collects from the shared filter fields, parses the JSON off the
 * main thread and appends matching pages to mData. Picker results only update the filter fields;
 * the drawer's confirm button triggers the reload.
 */
package com.lanlavel.dpsmart.ui.NobodyReceiver;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.bean.PageBean;
import com.lanlavel.dpsmart.bean.nobody.PostLogBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.example.dialog.DateDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 无人收货机投递日志
 */
public class PostLogActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.abnormal)
    RadioButton abnormal;
    @BindView(R.id.radio_group_statue)
    RadioGroup radioGroupStatue;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.exe_people)
    TextView exePeople;
    @BindView(R.id.filter_reset)
    TextView filterReset;
    @BindView(R.id.filter_confirm)
    TextView filterConfirm;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * The 1-based page requested next. Refresh and filter confirm set it back to 1, and load-more
     * increments it before fetching.
     */
    private int pageNo = 1;

    /**
     * The list handed to the adapter at construction; clearing or appending here changes what the
     * list shows.
     */
    private List<PostLogBean> mData;
    private PostLogAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * The page number the server reported in the last successful response; it is -1 until one
     * arrives.
     */
    private int onlinePageNo = -1;

    /**
     * Filter dates in year-month-day form, set by the date pickers. A null or empty value means
     * that bound is not sent.
     */
    String beginDate, endDate;
    /**
     * userId holds comma-joined contact ids, and status is "1", "0" or empty for the radio choice.
     * storeId and storeName come from the launching intent or the store picker.
     */
    private String userId, status, storeId, storeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nobody_log;
    }

    /**
     * Only the most recent request's subscription is kept, so onDestroy disposes only that one.
     */
    Disposable mDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void initToolBar() {
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.inflateMenu(R.menu.toolbar_menu_choose);
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.choose:
                    if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                        drawerLayout.closeDrawer(GravityCompat.END);
                    } else {
                        drawerLayout.openDrawer(GravityCompat.END);
                    }
                    break;
            }
            return true;
        });
        // A store passed in by the caller presets the store filter, so the first load is already
        // limited to it.
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        if (!TextUtils.isEmpty(storeName)) {
            tvStore.setText(storeName);
        }

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initToolBar();
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PostLogAdapter(mData);
        mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
        recyclerView.setAdapter(mLoadMoreWrapper);
        // Load-more asks for the following page, and its rows are appended after the existing
        // ones.
        mLoadMoreWrapper.setOnLoadMoreListener(() -> {
            pageNo += 1;
            getLogList();
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(PostLogActivity.this, PostProcessActivity.class);
            intent.putExtra("type", 1);
            // Opens the process screen for the tapped row with a fixed type of 1, the row's store
            // and the id of its delivery plan.
            intent.putExtra("storeId", mData.get(position).getStoreId());
            intent.putExtra("storeName", mData.get(position).getStoreName());
            intent.putExtra("planId", mData.get(position).getDeliverGoodsPlan().getId());
            startActivity(intent);
        });
        // Pull-to-refresh starts over at page 1 and empties the list first, so old rows are not
        // shown while the request runs.
        swipeRefresh.setOnRefreshListener(() -> {
            pageNo = 1;
            mData.clear();
            mLoadMoreWrapper.notifyDataSetChanged();
            getLogList();
        });
        filterReset.setOnClickListener(view -> {
            resetFilter();
        });
        filterConfirm.setOnClickListener(view -> {
            drawerLayout.closeDrawer(GravityCompat.END);
            // Maps the radio choice to the status filter: nothing checked gives "", normal gives
            // "1" and abnormal gives "0". The empty value is later left out of the request.
            switch (radioGroupStatue.getCheckedRadioButtonId()) {
                case -1:
                    status = "";
                    break;
                case R.id.normal:
                    status = "1";
                    break;
                case R.id.abnormal:
                    status = "0";
                    break;
            }
            pageNo = 1;
            mData.clear();
            mLoadMoreWrapper.notifyDataSetChanged();
            // The spinner is started by hand because this reload does not come from a pull
            // gesture.
            swipeRefresh.setRefreshing(true);
            getLogList();

        });
        startTime.setOnClickListener(view -> {
            new DateDialog.Builder(this)
                    .setOldDate(beginDate)
                    .setListener(new DateDialog.OnListener() {
                        @Override
                        public void onSelected(Dialog dialog, int year, int month, int day) {
                            // Month and day are zero-padded, so month 3 and day 7 give a string
                            // ending in "-03-07". The value is stored at once but only reaches the
                            // server with the next request.
                            beginDate = String.format("%d-%02d-%02d", year, month, day);
                            startTime.setText(beginDate);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    })
                    .show();
        });
        endTime.setOnClickListener(view -> {
            new DateDialog.Builder(this)
                    .setOldDate(endDate)
                    .setListener(new DateDialog.OnListener() {
                        @Override
                        public void onSelected(Dialog dialog, int year, int month, int day) {
                            endDate = String.format("%d-%02d-%02d", year, month, day);
                            endTime.setText(endDate);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    })
                    .show();
        });
        // The contacts picker uses request code 2. Its selection is read in onActivityResult from
        // ConnectionManager, not from the result intent.
        exePeople.setOnClickListener(view -> {
            Intent intent = new Intent(this, ContactsActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("token", token);
            startActivityForResult(intent, 2);
        });
        // The store picker uses request code 4 and returns storeId and storeName extras.
        tvStore.setOnClickListener(view -> {
            Intent intent = new Intent(this, AllStoreListActivity.class);
            intent.putExtra("token", token);
            startActivityForResult(intent, 4);
        });
        swipeRefresh.setRefreshing(true);
        getLogList();
    }

    /**
     * Each call issues one POST. The caller must set pageNo first and, for a fresh list, clear
     * mData.
     */
    private void getLogList() {
        mDisposable = HttpUtils.with(this)
                .url("http://video.app.example:8080/a/door/door/api/getDglList")
                .param("token", token)
                .param("pageNo", pageNo)
                .maps(getFilter())
                .post()
                .map(response -> {
                    // This mapping runs on the io scheduler, so reading body.string() does not
                    // block the main thread.
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<PageBean<PostLogBean>>) new Gson().fromJson(body.string(),
                            new TypeToken<HomeNewBean<PageBean<PostLogBean>>>() {
                            }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    swipeRefresh.setRefreshing(false);
                    // "0" is the only errcode treated as success. Any other code shows the
                    // server's errmsg and leaves the list unchanged.
                    if (bean.getErrcode().equals("0")) {
                        onlinePageNo = bean.getData().getPageNo();
                        List<PostLogBean> list = bean.getData().getList();
                        // A missing list returns early and leaves the load state as it was.
                        if (list == null) {
                            return;
                        }
                        // Rows are appended only when the server echoes the requested page. If it
                        // answers with another number, such as 3 when 4 was asked, the footer
                        // switches to the end state and nothing is added.
                        if (onlinePageNo == pageNo) {
                            mData.addAll(list);
                            mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        } else {
                            mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                        }
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, e -> {
                    // On failure the spinner stops and a generic network-failure toast is shown.
                    // pageNo is not rolled back after a failed load-more.
                    swipeRefresh.setRefreshing(false);
                    e.printStackTrace();
                    toast("网络请求失败");
                });
    }

    /**
     * Only non-empty filter values become parameters, so after a reset only token and pageNo are
     * sent. The status value travels under the key "state".
     */
    private Map<String, Object> getFilter() {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId", storeId);
        }
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        if (!TextUtils.isEmpty(beginDate)) {
            map.put("beginDate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(status)) {
            map.put("state", status);
        }
        return map;
    }

    /**
     * Clears the filter values and their views but does not reload; the list changes only when
     * confirm is pressed. contactsList1 is left as it is.
     */
    private void resetFilter() {
        beginDate = "";
        endDate = "";
        userId = "";
        status = "";
        storeId = "";
        radioGroupStatue.clearCheck();
        startTime.setText("");
        endTime.setText("");
        exePeople.setText("全部");
        tvStore.setText("全部");
    }


    public class PostLogAdapter extends BaseAdapter<PostLogBean> {


        public PostLogAdapter(List<PostLogBean> datas) {
            super(datas);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_nobody_log;
        }

        @Override
        protected void cover(BaseViewHolder holder, PostLogBean data, int position) {
            // Rows alternate backgrounds: even positions are white and odd ones use gray_bg.
            if (position % 2 == 0) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            }
            // substring(5) drops the first five characters of curDate and throws if curDate is
            // shorter than that. The status column shows the completed label only when leaveTime
            // is non-empty.
            holder.setText(R.id.tv_date, data.getCurDate().substring(5))
                    .setText(R.id.tv_time, data.getExecutionTime())
                    .setText(R.id.tv_store, data.getStoreName())
                    .setText(R.id.tv_exe_people, data.getUserName())
                    .setText(R.id.tv_status, TextUtils.isEmpty(data.getLeaveTime()) ? "未完成" : "已完成");
        }

    }

    /**
     * The deduplicated contacts last chosen in the picker; the list is rebuilt from scratch on
     * each result.
     */
    private List<UserBean> contactsList1 = new ArrayList<>();

    /**
     * Returns true when no entry in the list has the bean's id, which includes an empty list. It
     * is a linear scan, and an entry with a null id ends the scan with true.
     */
    private boolean isAbsent(List<UserBean> list, UserBean bean) {
        boolean flag = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == null) {
                flag = true;
                break;
            }
            if (list.get(i).getId().equals(bean.getId())) {
                flag = false;
                break;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Joins names and ids in the same order with commas: contacts A and B with ids 7 and 9 give
     * the text "A,B" and userId "7,9". An empty list gives empty strings, which getFilter omits.
     */
    private void setCommitorTxt() {
        StringBuilder sb = new StringBuilder();
        StringBuilder userBuilder = new StringBuilder();

        for (int i = 0; i < contactsList1.size(); i++) {
            if (i != 0) {
                sb.append(",");
                userBuilder.append(",");
            }
            sb.append(contactsList1.get(i).getName());
            userBuilder.append(contactsList1.get(i).getId());
        }
        userId = userBuilder.toString();
        exePeople.setText(sb.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both pickers are handled only when they return result code 2; any other result code
        // leaves the filters untouched.
        if (resultCode == 2) {
            switch (requestCode) {
                case 2://组织架构
                    // A new list replaces the previous selection instead of adding to it.
                    // Duplicates by id in the choice list are kept once, at their first position.
                    contactsList1 = new ArrayList<>();
                    for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                        if (isAbsent(contactsList1, ConnectionManager.getInstance().getChoiceList().get(i))) {
                            contactsList1.add(contactsList1.size(), ConnectionManager.getInstance().getChoiceList().get(i));
                        }
                    }
                    setCommitorTxt();

                    break;
                case 4:
                    // The store changes only when the picker returned an intent, and the new value
                    // takes effect on the next request.
                    if (data != null) {
                        storeId = data.getStringExtra("storeId");
                        storeName = data.getStringExtra("storeName");
                        tvStore.setText(storeName);
                    }
                    break;
            }
        }
    }

}
