/*
 * Lets the user pick several patrol points of a store from a two-column grid. The earlier
 * selection is read from the LiveDataBus key selectPoint and copied. The running count is posted
 * on the count key, which this screen observes to label the confirm button. Each point fetched
 * from the server has its id moved to pointId and is pre-marked if it is already in the selection.
 * Taps toggle points in and out of selectList. Confirm writes selectList back to selectPoint and
 * finishes, while back finishes without writing.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.inspection.InspectionPointGetBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.utils.LiveDataBus;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @File：SelectInspectionPointActivity
 * @Description：选择巡更点
 */
public class SelectInspectionPointActivity extends BaseActivity {

    @BindView(com.lanlavel.dpsmart.R.id.tv_bottom_confirm)
    TextView tvBottomConfirm;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private InspectionPointAdapter mAdapter;
    /**
     * Replaced by the server list after loading, and indexed by item clicks in step with the
     * adapter.
     */
    List<InspectionPointGetBean> pointList;
    /**
     * The working selection, matched to points by pointId and published only on confirm.
     */
    private List<InspectionPointGetBean> selectList;
    /**
     * Tracks selectList's size and is pushed to the count key after every change.
     */
    private int count = 0;
    private Disposable disposable;
    private String storeId;

    @Override
    @SuppressLint("DefaultLocale")
    protected void initView() {
        ButterKnife.bind(this);

        // Observed with this activity as lifecycle owner, so updates stop when it is destroyed.
        // For example, a count of 3 shows the confirm text followed by two spaces and (3).
        LiveDataBus.get().with("count", Integer.class)
                .observe(this, integer -> {
                    // Null or zero shows the plain confirm text.
                    if (integer != null && integer > 0) {
                        tvBottomConfirm.setText(String.format("%s  (%d)", getString(com.lanlavel.dpsmart.R.string.confirm), integer));
                    } else {
                        tvBottomConfirm.setText(getString(com.lanlavel.dpsmart.R.string.confirm));
                    }
                });
        storeId = getIntent().getStringExtra("storeId");


        pointList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mAdapter = new InspectionPointAdapter(pointList);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((view, position) -> {
            // The tick in the tapped row is shown or hidden at once, without rebinding the row.
            ImageView selector = (ImageView) view.findViewById(com.lanlavel.dpsmart.R.id.selector);
            // setSelect is called and isSelect is read back, so the branch follows the point's
            // state after the tap.
            pointList.get(position).setSelect();
            if (pointList.get(position).isSelect()) {
                selector.setVisibility(View.VISIBLE);
                selectList.add(pointList.get(position));
                count++;
            } else {
                selector.setVisibility(View.GONE);
                // Removes the entry whose pointId matches the tapped point.
                selectList.remove(getRemovePosition(pointList.get(position).getPointId()));
                count--;
            }
            // postValue delivers on the main thread later, and the observer then relabels the
            // confirm button.
            LiveDataBus.get().with("count").postValue(count);
        });

        // Null when no selection was stored earlier, and replaced by an empty list below.
        selectList = (List<InspectionPointGetBean>) LiveDataBus.get().with("selectPoint").getValue();
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        // A copy, so taps do not change the list stored on the bus until confirm writes it back.
        selectList = new ArrayList<>(selectList);
        // Seeds the count from the earlier selection; two points chosen before show (2) at once.
        count = selectList.size();
        LiveDataBus.get().with("count").postValue(count);
        getPointList();

    }

    @Override
    protected int getLayoutId() {
        return com.lanlavel.dpsmart.R.layout.activity_inspection_select_point;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the point request if it is still running when the screen closes.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Fetches the store's points and merges them with the current selection before showing them.
     */
    private void getPointList() {
        disposable = HttpUtils.with(this)
                .url("http://video.company.example:8080/a/patrol/point/api/list")
                .param("token", token)
                .param("storeId", storeId)
                .post()
                .map(response -> {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    return (HomeNewBean<List<InspectionPointGetBean>>) new Gson().fromJson(body.string(), new TypeToken<HomeNewBean<List<InspectionPointGetBean>>>() {
                    }.getType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getErrcode().equals("0")) {
                        pointList = bean.getData();
                        if (pointList == null) {
                            pointList = new ArrayList<>();
                        }
                        // server ids become point ids; an already selected point keeps its record id
                        for (InspectionPointGetBean model : pointList) {
                            // The server id becomes pointId and id is blanked, so id only holds a
                            // record id taken from the selection.
                            model.setPointId(model.getId());
                            model.setId("");
                            // For example, with selected pointIds [A, B], a point whose server id
                            // is B gets position 1, is marked selected and takes B's record id.
                            int position = getRemovePosition(model.getPointId());
                            if (position >= 0) {
                                model.setSelect();
                                model.setId(selectList.get(position).getId());
                            }
                        }
                        // An empty list leaves the grid as it was instead of clearing it.
                        if (pointList != null && pointList.size() > 0) {
                            mAdapter.setData(pointList);
                        }
                    } else {
                        toast(bean.getErrmsg());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    toast("网络请求失败");
                });
    }

    private void confirmSelector() {
        // setValue stores the selection at once on the main thread, before finish closes the
        // screen.
        LiveDataBus.get().with("selectPoint").setValue(selectList);
    }

    private boolean isSelect(String pointId) {
        for (InspectionPointGetBean bean : selectList) {
            if (bean.getId().equals(pointId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first entry whose pointId equals id, or -1. For pointIds [A, B] and
     * id B the result is 1.
     */
    private int getRemovePosition(String id) {
        for (int i = 0; i < selectList.size(); i++) {
            InspectionPointGetBean item = selectList.get(i);
            if (item.getPointId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @OnClick({com.lanlavel.dpsmart.R.id.bar_iv_back, com.lanlavel.dpsmart.R.id.tv_bottom_confirm, com.lanlavel.dpsmart.R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.lanlavel.dpsmart.R.id.bar_iv_back:
                finish();
                break;
            case com.lanlavel.dpsmart.R.id.tv_bottom_confirm:
            // Both confirm buttons save the selection and close the screen.
            case com.lanlavel.dpsmart.R.id.tv_confirm:
                confirmSelector();
                finish();
                break;
        }
    }


    public class InspectionPointAdapter extends BaseAdapter<InspectionPointGetBean> {

        public InspectionPointAdapter(List<InspectionPointGetBean> data) {
            super(data);
        }

        @Override
        protected int getItemResId() {
            return com.lanlavel.dpsmart.R.layout.item_inspection_point;
        }

        @Override
        protected void cover(BaseViewHolder helper, InspectionPointGetBean item, int position) {
            // Unselected points use GONE, so their tick takes no space.
            helper.setText(com.lanlavel.dpsmart.R.id.tv_content, item.getName())
                    .setVisibility(com.lanlavel.dpsmart.R.id.selector, item.isSelect() ? View.VISIBLE : View.GONE);
        }
    }
}
