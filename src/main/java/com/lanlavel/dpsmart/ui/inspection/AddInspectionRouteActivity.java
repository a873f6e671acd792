/*
 * Activity screen that creates or edits an inspection route, which has a name, a store and an
 * ordered list of points. The point list lives in selectePoint and is replaced whenever a list is
 * published on LiveDataBus under SELECT_TAG; the observer also hands that list to the adapter. In
 * edit mode getRoutePoint posts the route id, its callback turns the reply into a Message for
 * myHandler, and handler case 2 fills the fields and republishes the points. complete validates
 * the input and builds the JSON for saveRoute, whose reply also goes through myHandler, and the
 * store picker reports back through onActivityResult.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.BaseAdapter;
import com.lanlavel.dpsmart.bean.inspection.InspectionPointGetBean;
import com.lanlavel.dpsmart.bean.inspection.InspectionRouteBean;
import com.lanlavel.dpsmart.bean.inspection.InspectionRoutePoint;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.utils.ItemDragCallback;
import com.lanlavel.dpsmart.utils.LiveDataBus;
import com.lanlavel.dpsmart.view.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddInspectionRouteActivity extends BaseActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_confirm) TextView tvConfirm;
    @BindView(R.id.group_route_name_line) Group groupRouteNameLine;
    @BindView(R.id.tv_note) TextView tvNote;
    @BindView(R.id.tv_delete_confirm) TextView tvDeleteConfirm;
    @BindView(com.luck.picture.lib.R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.ll_add_point) LinearLayout llAddPoint;
    @BindView(R.id.iv_delete) ImageView ivDelete;
    @BindView(R.id.editText) EditText editText;
    @BindView(R.id.tv_store) TextView tvStore;

    private InspectionRouteAdapter adapter;
    /**
     * Points in display order; complete numbers them from this order, and the bus observer swaps
     * in each newly published list.
     */
    List<InspectionPointGetBean> selectePoint;
    private String id;
    /**
     * True when no "id" extra arrived; in that case no route is loaded and the store comes from
     * intent extras.
     */
    private boolean isAdd = true;
    /**
     * Route loaded in edit mode; when it is non-null, complete copies its id into the saved JSON,
     * and in add mode it stays null.
     */
    private InspectionRouteBean datas = null;
    private String storeId;
    private String storeName;

    public static final String SELECT_TAG = "selectPoint";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_route_add;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats both a missing extra and "" as empty, so either one selects add
        // mode.
        isAdd = TextUtils.isEmpty(id);
        selectePoint = new ArrayList<>();
        // Replaces the list reference itself, not its contents, so complete and the handler always
        // work on the latest published list.
        LiveDataBus.get().with(SELECT_TAG).observe(this, value -> {
            selectePoint = (List<InspectionPointGetBean>) value;
            adapter.setData(selectePoint);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new InspectionRouteAdapter(selectePoint);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ItemDragCallback callback = new ItemDragCallback(adapter);
        callback.setContext(this);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        LiveDataBus.get().with(SELECT_TAG).setValue(selectePoint);
        if (!isAdd) {
            getRoutePoint();
        } else {
            // A missing storeName extra just leaves the label blank; a missing storeId is caught
            // later by the store check in complete.
            storeId = getIntent().getStringExtra("storeId");
            storeName =  getIntent().getStringExtra("storeName");
            tvStore.setText(storeName);
        }
    }

    private void getRoutePoint() {
        /**
         * 查询巡更路线测点
         */
        HttpUtils.with(this)
                .url("http://api.patrol.example:8080/a/patrol/route/api/get")
                .param("token", token)
                .param("id", id)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<InspectionRouteBean>>(){}.getType();
                        // The reply is a HomeNewBean wrapping the route; errcode "0" sends the
                        // route to the handler as what 2, and any other code becomes what 1
                        // carrying errmsg.
                        HomeNewBean<InspectionRouteBean> bean = gson.fromJson(response, type);
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 2;
                            message.obj = bean.getData();
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            // Example: errcode "217" sets arg1 to 217, so the handler shows
                            // nothing; errcode "5" leaves arg1 at 0, so errmsg is toasted.
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        // Routing the result through myHandler means every view change happens in
                        // handleMessage, on the thread that created the handler.
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message message = Message.obtain();
                        message.what = 1;
                        // arg1 stays 0 on an obtained message, so this fixed failure text is
                        // always shown.
                        message.obj = "网络请求失败";
                        myHandler.sendMessage(message);
                    }
                });
    }

    // 1: error message, 2: route loaded, 3: route saved
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result;
            switch (msg.what) {
                case 1:
                    result = (String) msg.obj;
                    // Errors with code 217 are silent; every other error shows its message.
                    if (msg.arg1 != 217) {
                        toast(result);
                    }
                    break;
                case 2:
                    datas = (InspectionRouteBean) msg.obj;
                    // Each route detail becomes an InspectionPointGetBean carrying its id, pointId
                    // and name, appended to the current list; the publish at the end pushes that
                    // list through the observer into the adapter.
                    if (datas.getRouteDetails() != null) {
                        List<InspectionRoutePoint> points = datas.getRouteDetails();
                        for (InspectionRoutePoint point : points) {
                            InspectionPointGetBean bean = new InspectionPointGetBean();
                            bean.setId(point.getId());
                            bean.setPointId(point.getPointId());
                            bean.setName(point.getPointName());
                            selectePoint.add(bean);
                        }
                    } else {
                        // With no details, an empty list is what gets published.
                        selectePoint = new ArrayList<>();
                    }
                    editText.setText(datas.getName());
                    tvStore.setText(datas.getStoreName());
                    // Taking storeId from the loaded route lets complete pass its store check
                    // without the store being picked again.
                    storeId = datas.getStoreId();
                    LiveDataBus.get().with(SELECT_TAG).setValue(selectePoint);
                    break;
                case 3:
                    // what 3 is sent only when the save reply has errcode "0", and the screen then
                    // closes.
                    toast("设置成功");
                    finish();
                    break;
            }
        }
    };

    /**
     * Posts complete's JSON as patrolRouteStr; only the reply's errcode and errmsg are used, with
     * the same error mapping as getRoutePoint.
     */
    private void saveRoute(String jsonStr) {
        HttpUtils.with(this)
                .url("http://api.patrol.example:8080/a/patrol/route/api/save")
                .param("token", token)
                .param("patrolRouteStr", jsonStr)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<HomeNewBean<InspectionRouteBean>>(){}.getType();
                        HomeNewBean<InspectionRouteBean> bean = gson.fromJson(response, type);
                        Message message = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            message.what = 3;
                        } else {
                            message.what = 1;
                            message.obj = bean.getErrmsg();
                            message.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = "网络请求失败";
                        myHandler.sendMessage(message);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.tv_delete_confirm, R.id.tv_add_point, R.id.tv_select_point, R.id.tv_store})
    public void onViewClicked(View view) {
        // A single Intent is built per click and is used only by the navigation cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                complete();
                break;
            case R.id.tv_delete_confirm:
                break;
            case R.id.tv_add_point:
                intent.setClass(mContext, AddInspectionPointActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_select_point:
                intent.setClass(mContext, SelectInspectionPointActivity.class);
                // storeId may still be null here in add mode when the intent had no storeId extra.
                intent.putExtra("storeId", storeId);
                startActivity(intent);
                break;
            case R.id.tv_store:
                intent.setClass(mContext, AllStoreListActivity.class);
                intent.putExtra("token", token);
                // onActivityResult matches request code 4, and it reads the result only when
                // resultCode is 2.
                startActivityForResult(intent, 4);
                break;
        }
    }

    private void complete() {
        // Emptiness is judged by length alone, so a name made only of spaces passes and is saved
        // as typed.
        String name = editText.getText().length() == 0 ? null : editText.getText().toString();
        if (name == null) {
            toast("请输入路线名称");
            return;
        }
        if (TextUtils.isEmpty(storeId)) {
            toast("请选择所属门店");
            return;
        }
        // The checks run name, then store, then points, and the first one that fails toasts and
        // returns before any request is sent.
        if (selectePoint == null || selectePoint.size() == 0) {
            toast("请选择巡更点");
            return;
        }
        InspectionRouteBean save = new InspectionRouteBean();
        List<InspectionRoutePoint> details = new ArrayList<>();
        for (int i = 0; i < selectePoint.size(); i++) {
            Log.v("select",selectePoint.get(i).getName());
            InspectionRoutePoint point = new InspectionRoutePoint();
            point.setPointId(selectePoint.get(i).getPointId());
            point.setId(selectePoint.get(i).getId());
            // Example: a list [A, B, C] gives orderNo 1, 2 and 3, so the saved order is the list's
            // order at confirm time.
            point.setOrderNo(i+1);
            details.add(point);
        }
        save.setName(editText.getText().toString());
        save.setRouteDetails(details);
        save.setStoreId(storeId);
        // In add mode datas is null and no id is set on the saved route.
        if (datas != null) {
            save.setId(datas.getId());
        }
        Gson gson = new Gson();
        saveRoute(gson.toJson(save));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code is ignored, and a null data intent leaves the previous store in
        // place.
        if(resultCode == 2){
            switch (requestCode){
                case 4:
                    if (data != null) {
                        storeId = data.getStringExtra("storeId");
                        storeName = data.getStringExtra("storeName");
                        tvStore.setText(storeName);
                    }
                    break;
            }
        }
    }

    /**
     * Row binder for the point list; it numbers rows from 1 and hides the connector lines at the
     * two ends of the list.
     */
    public class InspectionRouteAdapter extends BaseAdapter<InspectionPointGetBean> {

      public InspectionRouteAdapter(List<InspectionPointGetBean> data) {
        super(data);
      }

      @Override
      protected int getItemResId() {
        return R.layout.item_inspeciton_route;
      }

      @Override
      protected void cover(BaseViewHolder holder, InspectionPointGetBean item, int position) {
          // The order label is position+1, so rows show new numbers when they are bound again
          // after the list changes.
          holder.setText(R.id.order, String.valueOf(position+1))
                  .setText(R.id.name, selectePoint.get(position).getName());
        // Example with three rows: position 0 hides top_line, position 2 hides bottom_line and
        // position 1 shows both; a single row hides both lines.
        if (getItemCount() > 1) {
          holder.setVisibility(R.id.top_line, position == 0 ? View.GONE : View.VISIBLE)
              .setVisibility(R.id.bottom_line,
                  position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        } else {
          holder.setVisibility(R.id.top_line, View.GONE)
              .setVisibility(R.id.bottom_line, View.GONE);
        }
      }
    }
}
