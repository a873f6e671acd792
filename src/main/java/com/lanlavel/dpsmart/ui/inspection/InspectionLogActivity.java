/*
 * Shows a paged list of patrol inspection logs for one store, with a drawer on the end edge for
 * filtering by status, handle flag, date range and executing people. initView binds views, wires
 * the toolbar, wraps the adapter in LoadMoreWrapper and loads the first page. getLogList posts the
 * current filter fields plus token and page number. It appends the results and advances page only
 * when the returned page number matches the one requested. Filter controls write into shared
 * fields that take effect only when confirm resets page to 1, clears the list and reloads. The
 * people filter returns from ContactsActivity through onActivityResult and ConnectionManager's
 * choice list.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.bean.PageBean;
import com.lanlavel.dpsmart.bean.inspection.InspectionLog;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.example.dialog.DateDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class InspectionLogActivity extends BaseActivity {

    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.unhandle)
    RadioButton unhandle;
    @BindView(R.id.handled)
    RadioButton handled;
    @BindView(R.id.leakHandled)
    RadioButton leakHandled;
    @BindView(R.id.radio_group_statue)
    RadioGroup radioGroupStatue;
    @BindView(R.id.radio_group_handle)
    RadioGroup radioGroupHandle;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.exe_time)
    TextView exeTime;
    @BindView(R.id.exe_people)
    TextView exePeople;
    @BindView(R.id.filter_reset)
    TextView filterReset;
    @BindView(R.id.filter_confirm)
    TextView filterConfirm;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Shared by reference with the adapter, so it must be changed in place with clear and addAll;
     * reassigning it would leave the adapter showing the old list.
     */
    private List<InspectionLog> logList;

    /**
     * Filter values sent with each request; a null or empty value means the parameter is left out.
     */
    private String beginDate;
    private String endDate;
    private String status;
    private String handleFlag;
    private String userId;
    private String storeId;
    /**
     * People chosen in the contacts screen; their ids are joined into userId by setCommitorTxt.
     */
    private List<UserBean> contactsList1 = new ArrayList<>();

    /**
     * Handle of the in-flight list request. It is disposed before each new request and in
     * onDestroy, so a late response cannot update a destroyed activity.
     */
    private Disposable mDisposable;
    private LoadMoreWrapper mLoadMoreWrapper;
    private InspectionLogAdapter adapter;
    /**
     * Next page to request, starting at 1; it only grows after a page is accepted.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_log;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null)
            mDisposable.dispose();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        logList = new ArrayList<>();
        toolbar.inflateMenu(R.menu.toolbar_menu_choose);
        toolbar.setNavigationOnClickListener(view -> finish());
        // The menu item toggles the filter drawer on the end edge; returning false leaves the
        // event unconsumed.
        toolbar.setOnMenuItemClickListener(item -> {
            if (drawerLayout.isDrawerOpen(Gravity.END))
                drawerLayout.closeDrawer(Gravity.END);
            else
                drawerLayout.openDrawer(Gravity.END);
            return false;
        });
        // storeId comes from the launching intent and is never cleared by resetFilter, so every
        // request stays scoped to that store.
        storeId = getIntent().getStringExtra("storeId");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectionLogAdapter(logList);
        mLoadMoreWrapper = new LoadMoreWrapper(adapter);
        recyclerView.setAdapter(mLoadMoreWrapper);
        adapter.setOnItemClickListener((view, position) -> {
            // Both values must contain a space separating date and time. s[0] is sent as the date,
            // and the two time parts are joined as start~end.
            String[] s = logList.get(position).getBeginDate().split(" ");
            String[] s2 = logList.get(position).getEndDate().split(" ");
            Intent intent = new Intent(mContext, InspectionExecuteActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title", logList.get(position).getPatrolPlanName());
            intent.putExtra("id", logList.get(position).getId());
            intent.putExtra("orderly", logList.get(position).getOrderly());
            intent.putExtra("date", s[0]);
            intent.putExtra("time", s[1] + "~" + s2[1]);
            startActivity(intent);
        });
        // Reaching the footer triggers another getLogList with the current page and filters.
        mLoadMoreWrapper.setOnLoadMoreListener(this::getLogList);
        getLogList();
    }

    private void getLogList() {
        HttpUtils utils = HttpUtils.with(this);
        // Each filter is added only when non-empty, so cleared filters are absent from the request
        // rather than sent blank.
        if (!TextUtils.isEmpty(status)) {
            utils.param("status", status);
        }
        if (!TextUtils.isEmpty(handleFlag)) {
            utils.param("handleFlag", handleFlag);
        }
        if (!TextUtils.isEmpty(beginDate)) {
            utils.param("beginDate", beginDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            utils.param("endDate", endDate);
        }
        if (!TextUtils.isEmpty(userId)) {
            utils.param("userId", userId);
        }
        if (!TextUtils.isEmpty(storeId)) {
            utils.param("storeId", storeId);
        }
        // Cancels any earlier request first, so two responses cannot both append rows and advance
        // page.
        if (mDisposable != null)
            mDisposable.dispose();
        mDisposable = utils.url("http://video.example:8080/a/patrol/patrolLog/api/getPage")
                .param("token", token)
                .param("pageNo", page)
                .post()
                .map(response -> {
                    // Runs on the io scheduler because of subscribeOn below. The TypeToken keeps
                    // the nested generic type HomeNewBean<PageBean<InspectionLog>> for Gson, which
                    // a plain class literal would lose.
                    ResponseBody body = response.body();
                    if (body == null)
                        return null;
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<HomeNewBean<PageBean<InspectionLog>>>() {
                    }.getType();
                    return (HomeNewBean<PageBean<InspectionLog>>) gson.fromJson(body.string(), jsonType);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Errcode "0" means success; any other code shows errmsg and leaves page and
                    // the load state unchanged.
                    if (bean.getErrcode().equals("0")) {
                        // A page is accepted only if a list came back and its pageNo equals the
                        // requested page. For example, if a request for page 3 comes back with
                        // pageNo 2, nothing is appended and the footer switches to LOADING_END.
                        if ((bean.getData().getList() != null) && (bean.getData().getPageNo() == page)) {
                            page++;
                            mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                            logList.addAll(bean.getData().getList());
                            mLoadMoreWrapper.notifyDataSetChanged();
                        } else {
                            mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                        }
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    // On a network or parse error page stays the same, so the next load-more asks
                    // for it again. The state returns to LOADING_COMPLETE so the footer can fire
                    // again.
                    throwable.printStackTrace();
                    mLoadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                    toast("加载失败");
                });
    }

    /**
     * Clears the filter fields and controls only. It does not reload, does not empty contactsList1
     * and keeps storeId, so the list changes only after confirm.
     */
    private void resetFilter() {
        beginDate = "";
        endDate = "";
        userId = "";
        status = "";
        handleFlag = "";
        radioGroupHandle.clearCheck();
        radioGroupStatue.clearCheck();
        startTime.setText("");
        endTime.setText("");
        exeTime.setText("全部");
        exePeople.setText("全部");
    }

    /**
     * Single dispatcher for all bound clicks, chosen by view id; ids without a case do nothing.
     */
    @OnClick({R.id.startTime, R.id.endTime, R.id.exe_time, R.id.exe_people, R.id.filter_reset, R.id.filter_confirm, R.id.drawer_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.endTime:
                new DateDialog.Builder(this)
                        .setOldDate(endDate)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                // Month and day are zero-padded as passed by the dialog, e.g.
                                // month 3 and day 7 end the string with "-03-07".
                                endDate = String.format("%d-%02d-%02d", year, month, day);
                                endTime.setText(endDate);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.exe_people:
                // Opens the contacts picker with request code 2. The selection is applied in
                // onActivityResult only when both the result code and the request code are 2.
                Intent intent = new Intent(this, ContactsActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("token", this.token);
                startActivityForResult(intent, 2);
                break;
            case R.id.filter_confirm:
                drawerLayout.closeDrawer(Gravity.END);
                // The radio groups are read only here, and -1 means no button is checked, which
                // clears the filter. Normal maps to "0", abnormal to "1".
                switch (radioGroupStatue.getCheckedRadioButtonId()) {
                    case R.id.normal:
                        status = "0";
                        break;
                    case R.id.abnormal:
                        status = "1";
                        break;
                    case -1:
                        status = "";
                        break;
                }
                // These codes match the ones the adapter decodes: "0" unfinished, "1" finished,
                // "9" missed.
                switch (radioGroupHandle.getCheckedRadioButtonId()) {
                    case R.id.unhandle:
                        handleFlag = "0";
                        break;
                    case R.id.handled:
                        handleFlag = "1";
                        break;
                    case R.id.leakHandled:
                        handleFlag = "9";
                        break;
                    case -1:
                        handleFlag = "";
                        break;
                }
                // Restarts from page 1 with an empty list. The adapter is notified before the
                // request is sent, so old rows disappear at once.
                page = 1;
                logList.clear();
                adapter.notifyDataSetChanged();
                getLogList();
                break;
            case R.id.filter_reset:
                resetFilter();
                break;
            case R.id.startTime:
                new DateDialog.Builder(this)
                        .setOldDate(beginDate)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                beginDate = String.format("%d-%02d-%02d", year, month, day);
                                startTime.setText(beginDate);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Linear scan by id. It returns false when an entry has the same id as bean, and true
     * otherwise. It also returns true as soon as it meets an entry whose id is null.
     */
    private boolean isAbsent(List<UserBean> list, UserBean bean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == null) {
                return true;
            }
            if (list.get(i).getId().equals(bean.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins names and ids in the same order with commas; two people give "A,B" on screen and
     * "idA,idB" as userId. An empty list makes userId empty, so the people filter is dropped.
     */
    private void setCommitorTxt() {
        StringBuilder allNames = new StringBuilder();
        StringBuilder allId = new StringBuilder();
        for (int i = 0; i < contactsList1.size(); i++) {
            if (i != 0) {
                allNames.append(",");
                allId.append(",");
            }
            allNames.append(contactsList1.get(i).getName());
            allId.append(contactsList1.get(i).getId());
        }
        userId = allId.toString();
        exePeople.setText(allNames.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 2:
                switch (requestCode) {
                    case 2:
                        // Rebuilt from scratch from ConnectionManager's current choices each time,
                        // keeping the first occurrence of each id. The new selection reaches the
                        // list only after confirm.
                        contactsList1 = new ArrayList<>();
                        for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                            if (isAbsent(contactsList1, ConnectionManager.getInstance().getChoiceList().get(i))) {
                                contactsList1.add(contactsList1.size(), ConnectionManager.getInstance().getChoiceList().get(i));
                            }
                        }
                        setCommitorTxt();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inner adapter over the activity's logList; cover fills one row from one log.
     */
    public class InspectionLogAdapter extends BaseAdapter<InspectionLog> {

        public InspectionLogAdapter(List<InspectionLog> dataList) {
            super(dataList);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_inspection_new_log;
        }

        @Override
        protected void cover(BaseViewHolder holder, InspectionLog bean, int position) {
            String state;
            // Maps handle-flag codes to status labels, and unknown codes show an empty label. A
            // switch on a String throws if getHandleFlag() returns null.
            switch (bean.getHandleFlag()) {
                case "0":
                    state = "未完成";
                    break;
                case "1":
                    state = "已完成";
                    break;
                case "9":
                    state = "漏巡";
                    break;
                default:
                    state = "";
                    break;
            }
            // The row shows beginDate~endDate in full, while the click handler splits the same
            // values into date and time.
            holder.setText(R.id.tvPlanName, bean.getPatrolPlanName())
                    .setText(R.id.tvStatue, state)
                    .setText(R.id.tvName, "巡更人: " + bean.getUserName())
                    .setText(R.id.tvFaild, "不合格: " + bean.getNoStandardNum())
                    .setText(R.id.tvFinishTime, "结束时间: " + bean.getFinishTime())
                    .setText(R.id.tvTime, bean.getBeginDate() + "~" + bean.getEndDate());
        }
    }
}
