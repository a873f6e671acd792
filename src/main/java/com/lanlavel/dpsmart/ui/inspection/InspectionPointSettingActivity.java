/*
 * Shows a store's patrol points in a two-column grid and lets the user add, edit and delete them.
 * The list is fetched again on every onResume, so coming back from the add/edit screen refreshes
 * it, and each delete request fetches it again when it finishes, whether it succeeded or failed.
 * Network work runs on the io scheduler and results are handled on the main thread. Each
 * subscription is added to mDis so onDestroy can drop them. One boolean, isDelete, is read both by
 * the header buttons and by the adapter's rows, and it switches the screen between normal and
 * delete mode.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.inspection.InspectionPointGetBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.example.dialog.MenuDialog;
import com.example.qrcode.ScannerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class InspectionPointSettingActivity extends AppCompatActivity {

    /**
     * Passed to startActivityForResult when the scanner is opened from the add menu.
     */
    private static final int RESULT_REQUEST_CODE = 0x99;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.tvComplete)
    TextView tvComplete;
    private InspectionPointAdapter mAdapter;
    private Context mContext;
    private CompositeDisposable mDis;
    private Toast mToast;
    /**
     * Changed only by the delete and complete header clicks; read by titleStyle and by the
     * adapter's cover for every row.
     */
    private boolean isDelete = false;
    /**
     * Read from the "device" preferences in initView; it is an empty string if nothing is saved.
     */
    private String token;
    /**
     * storeId and storeName come from the launching intent and may be null. They are forwarded to
     * the editor only when storeId is non-empty.
     */
    private String storeId;
    private String storeName;
    /**
     * Replaced by each successful fetch; the item click handler indexes this field by adapter
     * position.
     */
    private List<InspectionPointGetBean> pointList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_point_setting);
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.bind(this);
        mContext = this;
        mDis = new CompositeDisposable();
        initTranslucentStatus();
        initView();
        new ViewVisibilityManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate means the grid is reloaded after returning from
        // AddInspectionPointActivity or the scanner.
        getPointList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes every pending request, so no callback touches the views or the adapter
        // after the activity is gone.
        mDis.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any RESULT_OK that carries data opens the editor
        // with its result_content as the id.
        switch (resultCode) {
            case RESULT_OK:
                if (data == null) {
                    return;
                }
                // The scanned code is used as the point id
                String result = data.getStringExtra("result_content");
                Intent intent = new Intent(InspectionPointSettingActivity.this, AddInspectionPointActivity.class);
                // Store extras go only with a non-empty storeId, so the editor receives either
                // both or neither.
                if (!TextUtils.isEmpty(storeId)) {
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("storeName", storeName);
                }
                intent.putExtra("id", result);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initView() {
        pointList = new ArrayList<>();
        token = getSharedPreferences("device", MODE_PRIVATE).getString("token", "");
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        // Two columns, so items fill the grid in rows of two.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mAdapter = new InspectionPointAdapter(pointList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // A tap on an item's delete view removes that point on the server. A tap anywhere else
        // opens the editor with only the point id and no store extras.
        mAdapter.setOnItemClickListener((view, position) -> {
            if (view.getId() == R.id.delete) {
                deletePoint(pointList.get(position).getId());
            } else {
                Intent intent = new Intent(InspectionPointSettingActivity.this, AddInspectionPointActivity.class);
                intent.putExtra("id", pointList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void initTranslucentStatus() {
        // On Lollipop and later both blocks run. The translucent flag set here is cleared again
        // below and replaced by layout flags that let content draw under the status bar, which is
        // painted blue. KitKat gets only the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * Posts token and storeId, then replaces the adapter's data with the returned points.
     */
    private void getPointList() {
        mDis.add(HttpUtils.with(this)
                .url("http://video.service.example:8080/a/patrol/point/api/list")
                .param("token", token)
                .param("storeId", storeId)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    // With RxJava 2 a null returned from map is turned into an error, so a missing
                    // body ends in the failure toast.
                    if (body == null) {
                        return null;
                    }
                    // The TypeToken subclass gives Gson the generic element type, so the data
                    // comes back as InspectionPointGetBean objects.
                    return (HomeNewBean<List<InspectionPointGetBean>>) new Gson()
                            .fromJson(body.string(), new InspectionPointSettingActivity$1(this).getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // errcode is compared as the string "0". Any other value leaves the grid
                    // unchanged and shows the server's errmsg.
                    if (bean.getErrcode().equals("0")) {
                        pointList = bean.getData();
                        // A null or empty data list gives the adapter a fresh empty list, which
                        // clears the grid.
                        if (pointList != null && pointList.size() > 0) {
                            mAdapter.setData(pointList);
                        } else {
                            mAdapter.setData(new ArrayList<>());
                        }
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("加载失败");
                }));
    }

    private void deletePoint(String id) {
        mDis.add(HttpUtils.with(this)
                .url("http://video.service.example:8080/a/patrol/point/api/delete")
                .param("token", token)
                .param("id", id)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    JsonObject result = (JsonObject) new JsonParser().parse(body.string());
                    // Only errmsg is read, and it is shown whether or not the server reports
                    // success.
                    return result.get("errmsg").getAsString();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    toast(msg);
                    // The list is reloaded after every delete, whether it succeeded or failed, so
                    // the grid reflects the server's state.
                    getPointList();
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("删除失败");
                    getPointList();
                }));
    }

    /**
     * One handler serves all four header views, which are told apart by id.
     */
    @OnClick({R.id.bar_iv_back, R.id.add, R.id.delete, R.id.tvComplete})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.add:
                List<String> list = new ArrayList<>();
                list.add("添加");
                list.add("扫码");
                // Position 0 ("添加") opens the editor directly with the store extras. Position 1
                // ("扫码") opens the scanner, and its result arrives in onActivityResult.
                MenuDialog.Builder builder = new MenuDialog.Builder(this);
                builder.setList(list)
                        .setOnListener(new MenuDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int position) {
                                Intent intent = new Intent();
                                switch (position) {
                                    case 0:
                                        intent.setClass(mContext, AddInspectionPointActivity.class);
                                        if (!TextUtils.isEmpty(storeId)) {
                                            intent.putExtra("storeId", storeId);
                                            intent.putExtra("storeName", storeName);
                                        }
                                        startActivity(intent);
                                        break;
                                    case 1:
                                        intent.setClass(mContext, ScannerActivity.class);
                                        startActivityForResult(intent, RESULT_REQUEST_CODE);
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.delete:
                // notifyDataSetChanged rebinds every row, so cover re-reads isDelete and shows the
                // delete icons.
                isDelete = true;
                titleStyle();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tvComplete:
                isDelete = false;
                titleStyle();
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * In delete mode, add and delete are hidden and only tvComplete is shown; in normal mode it is
     * the reverse.
     */
    private void titleStyle() {
        if (isDelete) {
            delete.setVisibility(View.GONE);
            add.setVisibility(View.GONE);
            tvComplete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
            tvComplete.setVisibility(View.GONE);
        }
    }

    private void toast(String msg) {
        // A single Toast is reused, so a new message replaces the text on screen instead of
        // queuing behind the old one.
        if (mToast == null) {
            mToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Declared as an inner (non-static) class so cover can read the activity's isDelete directly.
     */
    public class InspectionPointAdapter extends BaseAdapter<InspectionPointGetBean> {

        public InspectionPointAdapter(List<InspectionPointGetBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return R.layout.item_inspection_point;
        }

        @Override
        protected void cover(BaseViewHolder helper, InspectionPointGetBean item, int position) {
            // INVISIBLE rather than GONE keeps the delete icon's space, so cells keep the same
            // size when delete mode is toggled.
            helper.setText(R.id.tv_content, item.getName())
                    .setListener(R.id.delete)
                    .setVisibility(R.id.delete, isDelete ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
