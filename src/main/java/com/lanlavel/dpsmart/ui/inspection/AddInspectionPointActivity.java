/*
 * Screen for creating a patrol point, or for viewing and then editing an existing one, chosen by
 * whether an "id" extra is present. onCreate loads the event-type catalogue, and when it arrives
 * with an id set, the saved point is fetched and its record items are matched against that
 * catalogue to fill the selected-items list in the RecyclerView. The user edits the name, picks a
 * store through AllStoreListActivity and adds items through EventListDialog, while isEdit decides
 * whether fields and delete icons are active. Saving serialises the screen state from confirm()
 * and posts it, and a new point first goes through ScannerActivity so the scanned content is sent
 * with it.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.inspection.InspectionPointBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.EventTypeBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.lanlavel.dpsmart.view.dialog.EventListDialog;
import com.example.qrcode.ScannerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @desc 新增巡更点
 */
public class AddInspectionPointActivity extends AppCompatActivity {

    @BindView(R.id.comfirm)
    TextView comfirm;
    @BindView(R.id.add_inspection_item)
    TextView addInspectionItem;
    @BindView(R.id.ed_point_name)
    EditText edPointName;
    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.btn_scan)
    Button btnScan;
    @BindView(R.id.ll_list)
    LinearLayout llList;


    /**
     * Request code for ScannerActivity; onActivityResult does not check it and treats any
     * RESULT_OK as a scan result.
     */
    private static final int RESULT_REQUEST_CODE = 153;

    /**
     * Full event-type catalogue from getEventType; it stays null until that request succeeds, and
     * while null the add-item dialog cannot open.
     */
    List<EventTypeBean> typeList;

    private CompositeDisposable mDis;
    private String token;
    private String id;

    /**
     * Children of the first catalogue entry, passed to the dialog as its child list.
     */
    List<EventTypeBean> childList;

    private Context mContext;
    private InspectionPointAdapter mAdapter;
    private Toast mToast;

    /**
     * Server id of the loaded point, set only by getInspectionPoint; it stays empty for a new
     * point and picks which branch the confirm and scan buttons take.
     */
    private String mPointId;
    private String storeId;
    private String storeName;

    /**
     * Scanned content for a new point, or the stored qrcode of a loaded one; confirm() writes it
     * into the saved bean.
     */
    private String scanId;

    /**
     * True while the form is editable: from the start for a new point, and after tapping 编辑 for an
     * existing one. It also controls the delete icons and the store picker.
     */
    private boolean isEdit = false;


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Record items of the loaded point; confirm() later rebuilds this list from selectors.
     */
    List<InspectionPointBean.PatrolRecordItemsBean> patrolRecordItems;
    /**
     * Currently chosen items shown by mAdapter; the dialog result replaces the list wholesale and
     * the delete icon removes from it.
     */
    List<EventTypeBean> selectors;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inspection_point);
        // Binding must come before initView, which reads and changes the bound views.
        ButterKnife.bind(this);
        //创建的时候设置沉浸式状态
        initTranslucentStatus();
        // Created before initView because getEventType adds its subscription to it.
        mDis = new CompositeDisposable();
        initView();
        new ViewVisibilityManager(this);
    }

    private void initView() {
        mContext = this;
        patrolRecordItems = new ArrayList<>();
        // The token comes from the "device" preferences, is empty if none was saved, and is sent
        // with every request.
        token = getSharedPreferences("device", Context.MODE_PRIVATE).getString("token", "");
        id = getIntent().getStringExtra("id");
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        // A store passed in by the caller is shown up front; without one the user must pick a
        // store before saving.
        if (!TextUtils.isEmpty(storeId)) {
            tvStore.setText(storeName);
        }
        // The catalogue request also starts loading an existing point once it completes, so the
        // point's items can be matched against the catalogue.
        getEventType();

        selectors = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new InspectionPointAdapter(selectors);
        recyclerView.setAdapter(mAdapter);

        // Only the delete icon reports clicks (see the adapter's setListener), and a click removes
        // the item at the tapped position.
        mAdapter.setOnItemClickListener((v, i) -> {
            if (v.getId() == R.id.iv_delete) {
                selectors.remove(i);
                mAdapter.notifyDataSetChanged();
            }
        });
        //id为空时 新增巡更点 否则查看已有巡更点
        if (!TextUtils.isEmpty(id)) {
            // View mode for an existing point: name input is disabled, the add and scan buttons
            // are hidden, and the confirm button shows 编辑 (edit) while isEdit stays false.
            addInspectionItem.setVisibility(View.GONE);
            comfirm.setText("编辑");
            comfirm.setVisibility(View.VISIBLE);
            edPointName.setInputType(InputType.TYPE_NULL);
            btnScan.setVisibility(View.GONE);
        } else {
            isEdit = true;
        }
    }

    /**
     * 设置透明状态
     */
    private void initTranslucentStatus() {
        // On KitKat the status bar is made translucent; from Lollipop that flag is cleared again,
        // and the layout is drawn under a status bar coloured blue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //自定义状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.blue));
        }
    }


    @SuppressLint("ShowToast")
    private void toast(String s) {
        // One Toast is reused, so a new message replaces the one on screen instead of queueing
        // behind it.
        if (mToast == null) {
            mToast = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(s);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result code 2 with request code 4 is the store picker returning storeId and storeName.
        if (resultCode == 2) {
            if (requestCode == 4 && intent != null) {
                storeId = intent.getStringExtra("storeId");
                storeName = intent.getStringExtra("storeName");
                tvStore.setText(storeName);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Any RESULT_OK is taken as a scan. Its content becomes scanId and the point is saved
            // at once, since the name, items and store were checked before the scanner opened.
            if (intent == null) {
                return;
            }
            intent.getStringExtra("result_code_type");
            //保存扫描到的内容
            scanId = intent.getStringExtra("result_content");
            saveInspectionPoint();
        }
    }


    @OnClick({R.id.bar_iv_back, R.id.comfirm, R.id.add_inspection_item, R.id.tv_store, R.id.btn_scan})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            //返回
            case R.id.bar_iv_back:
                finish();
                break;
            // 确定、编辑 保存当前巡更点 或切换为编辑状态

            case R.id.comfirm:
                // Saves when no point is loaded or the form is already editable; in view mode
                // (mPointId set, isEdit false) the first tap switches to edit mode instead.
                if (TextUtils.isEmpty(mPointId) || isEdit) {
                    if (TextUtils.isEmpty(edPointName.getText().toString())) {
                        toast("巡更点名称不能为空");
                        return;
                    }
                    if (selectors.size() == 0) {
                        toast("巡检项不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(storeId)) {
                        toast("请先选择一个关联门店");
                        return;
                    }
                    // Cleared before the request; saveInspectionPoint sets it back to true if the
                    // save fails, so the user can retry.
                    isEdit = false;
                    saveInspectionPoint();
                    return;
                }
                if (!isEdit) {
                    isEdit = true;
                    // Editing an existing point makes the name editable, hides the confirm button
                    // and turns btnScan, relabelled 完成 (done), into the save button; the list
                    // refresh makes the adapter show delete icons.
                    edPointName.setInputType(InputType.TYPE_CLASS_TEXT);
                    comfirm.setText("完成");
                    comfirm.setVisibility(View.GONE);
                    btnScan.setVisibility(View.VISIBLE);
                    btnScan.setText("完成");
                    mAdapter.notifyDataSetChanged();
                    addInspectionItem.setVisibility(View.VISIBLE);
                }
                break;

            // 添加巡检项弹窗
            case R.id.add_inspection_item:
                // Does nothing until getEventType has loaded the catalogue.
                if (typeList == null) {
                    return;
                }
                new EventListDialog.Builder(this)
                        .setSelector(selectors)
                        .setTypeList(typeList)
                        .setChildList(childList)
                        .setOnListener((dialog, selectors1) -> {
                            // The dialog's result list replaces selectors entirely, and the list
                            // area is shown.
                            llList.setVisibility(View.VISIBLE);
                            selectors = selectors1;
                            mAdapter.setData(selectors);
                        })
                        .show();
                break;
            // 切换门店
            case R.id.tv_store:
                // The store can be changed only while editing; the picker's answer arrives in
                // onActivityResult under request code 4.
                if (!isEdit) {
                    return;
                }
                intent.setClass(mContext, AllStoreListActivity.class);
                intent.putExtra("token", token);
                startActivityForResult(intent, 4);
                break;
            // 扫码 完成
            case R.id.btn_scan:
                if (TextUtils.isEmpty(edPointName.getText().toString())) {
                    toast("巡更点名称不能为空");
                    return;
                }
                if (selectors.size() == 0) {
                    toast("巡检项不能为空");
                    return;
                }
                if (TextUtils.isEmpty(storeId)) {
                    toast("请先选择一个关联门店");
                    return;
                }
                // An existing point is saved directly; only a new point goes through the scanner,
                // whose result triggers the save in onActivityResult.
                if (!TextUtils.isEmpty(mPointId)) {
                    saveInspectionPoint();
                    return;
                }
                intent.setClass(mContext, ScannerActivity.class);
                startActivityForResult(intent, RESULT_REQUEST_CODE);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending requests so their callbacks do not touch this activity's views after it
        // is destroyed.
        mDis.clear();
    }

    private void getEventType() {
        mDis.add(HttpUtils.with(this)
                .url("http://video.server.example:8080/a/patrol/eventCatalog/api/patrolList")
                .param("token", token)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    // A null from map is not a valid item in io.reactivex, so a missing body ends
                    // in the error handler and shows 加载失败 (load failed).
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean) new Gson().fromJson(body.string(),
                            new TypeToken<HomeNewBean<List<EventTypeBean>>>() {
                            }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A non-zero errcode leaves typeList null, which blocks the add-item dialog,
                    // but the existing point is still requested.
                    if (bean.getErrcode().equals("0")) {
                        typeList = (List<EventTypeBean>) bean.getData();
                        if (typeList != null && !typeList.isEmpty()) {
                            childList = typeList.get(0).getChildrens();
                        }
                    }
                    // Fetching the point only after the catalogue gives setSelectors a list to
                    // match against; if the catalogue request errors out, the point is never
                    // loaded.
                    if (!TextUtils.isEmpty(id)) {
                        getInspectionPoint(id);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("加载失败");
                }));
    }

    /**
     * 初始化当前选中
     */
    private void setSelectors() {
        // Each saved item is matched by catalogId against every child of every catalogue type, and
        // each match is appended. For example, saved ids A and B with children {A, C} and {B} add
        // [A, B].
        if (patrolRecordItems != null && patrolRecordItems.size() > 0) {
            //获取选择巡检项
            for (InspectionPointBean.PatrolRecordItemsBean itemsBean : patrolRecordItems) {
                //赋值
                if (typeList != null) {
                    for (EventTypeBean typeBean : typeList) {
                        List<EventTypeBean> bean = typeBean.getChildrens();
                        for (EventTypeBean bean1 : bean) {
                            if (itemsBean.getCatalogId().equals(bean1.getId())) {
                                selectors.add(bean1);
                            }
                        }
                    }
                }
            }
            mAdapter.setData(selectors);
        }
    }

    /**
     * 保存巡更点
     */
    private void saveInspectionPoint() {
        // The request carries the current screen state from confirm(), serialised as JSON in the
        // patrolPointStr parameter.
        String json = new Gson().toJson(confirm());
        mDis.add(HttpUtils.with(this)
                .url("http://video.server.example:8080/a/patrol/point/api/save")
                .param("token", token)
                .param("patrolPointStr", json)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean) new Gson().fromJson(body.string(),
                            new TypeToken<HomeNewBean<InspectionPointBean>>() {
                            }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The server's message is shown either way; success closes the screen, while a
                    // non-zero errcode restores isEdit so the form stays usable.
                    toast(bean.getErrmsg());
                    if (bean.getErrcode().equals("0")) {
                        finish();
                    } else {
                        isEdit = true;
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    isEdit = true;
                    toast("保存失败");
                }));
    }

    /**
     * 根据Id获取当前巡更点
     *
     * @param id 巡更点id
     */
    private void getInspectionPoint(String id) {
        mDis.add(HttpUtils.with(this)
                .url("http://video.server.example:8080/a/patrol/point/api/get")
                .param("token", token)
                .param("id", id)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean) new Gson().fromJson(body.string(),
                            new TypeToken<HomeNewBean<InspectionPointBean>>() {
                            }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // On success the loaded point fills the form and sets mPointId, which puts the
                    // confirm button into its switch-to-edit branch.
                    if (bean.getErrcode().equals("0")) {
                        InspectionPointBean bean1 = (InspectionPointBean) bean.getData();
                        edPointName.setText(bean1.getName());
                        mPointId = bean1.getId();
                        storeId = bean1.getStoreId();
                        storeName = bean1.getStoreName();
                        scanId = bean1.getQrcode();
                        tvStore.setText(storeName);
                        // The items list is shown and filled only when the point has at least one
                        // record item.
                        if (bean1.getPatrolRecordItems() != null && bean1.getPatrolRecordItems().size() > 0) {
                            patrolRecordItems = bean1.getPatrolRecordItems();
                            llList.setVisibility(View.VISIBLE);
                            setSelectors();
                        }
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // Hides the 编辑 button, so a point that failed to load cannot be switched into
                    // edit mode.
                    comfirm.setVisibility(View.GONE);
                    toast("加载失败");
                }));
    }

    /**
     * 确认 设置参数
     */
    private InspectionPointBean confirm() {
        // Only non-empty values are set. For example, with mPointId "p1" and scanId "s1" both
        // present, id ends as "s1" because the scanId step runs last.
        InspectionPointBean bean = new InspectionPointBean();
        if (!TextUtils.isEmpty(edPointName.getText().toString())) {
            bean.setName(edPointName.getText().toString());
        }
        if (!TextUtils.isEmpty(mPointId)) {
            bean.setId(mPointId);
        }
        if (!TextUtils.isEmpty(storeId)) {
            bean.setStoreId(storeId);
        }
        if (!TextUtils.isEmpty(scanId)) {
            bean.setId(scanId);
        }
        // Rebuilt from selectors on each call, with one record item per selected entry carrying
        // its id as catalogId and its name.
        patrolRecordItems = new ArrayList<>();
        for (EventTypeBean selector : selectors) {

            InspectionPointBean.PatrolRecordItemsBean patrolRecordItemsBean = new InspectionPointBean.PatrolRecordItemsBean();
            patrolRecordItemsBean.setCatalogId(selector.getId());
            patrolRecordItemsBean.setName(selector.getName());
            patrolRecordItems.add(patrolRecordItemsBean);

        }
        bean.setPatrolRecordItems(patrolRecordItems);
        return bean;
    }

    /**
     * Inner class so that cover can read the activity's isEdit.
     */
    public class InspectionPointAdapter extends BaseAdapter<EventTypeBean> {

        public InspectionPointAdapter(List<EventTypeBean> list) {
            super(list);
        }


        @Override
        protected int getItemResId() {
            return R.layout.item_inspection_text;
        }

        @Override
        protected void cover(BaseViewHolder holder, EventTypeBean bean, int position) {
            // Rows are numbered from 1 (position 0 shows "1、name"). The delete icon shows only if
            // isEdit holds when the row is bound, which is why the edit switch calls
            // notifyDataSetChanged.
            holder.setText(R.id.tv_content, (position + 1) + "、" + bean.getName())
                    .setVisibility(R.id.iv_delete, isEdit ? View.VISIBLE : View.GONE)
                    .setListener(R.id.iv_delete);
        }
    }
}
