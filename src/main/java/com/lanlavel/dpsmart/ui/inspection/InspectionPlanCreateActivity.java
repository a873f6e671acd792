/*
 * Screen that creates an inspection plan, or shows an existing one that another screen posted to
 * LiveDataBus under "plan". initView picks the mode: with a plan, setEditType copies its values
 * into the state fields and views and hides the confirm button; without one, the store comes from
 * intent extras and the date range defaults to one month from today. Store, route and person are
 * chosen in other activities and come back through onActivityResult with request codes 4, 3 and 2;
 * execution days, hours and dates come from dialogs in onViewClicked. Confirm runs checkConfirm,
 * then savePlan posts the state fields as a form, and the callback hands its outcome to myHandler,
 * which shows a toast and, on success, closes the screen.
 */
package com.lanlavel.dpsmart.ui.inspection;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.inspection.InspectionPlanBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;
import com.lanlavel.dpsmart.ui.BaseActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.utils.LiveDataBus;
import com.lanlavel.dpsmart.utils.Utils;
import com.example.dialog.DateDialog;
import com.example.dialog.RangTimePickerDialog;
import com.example.dialog.WeekPickerDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class InspectionPlanCreateActivity extends BaseActivity {

    /**
     * These view fields are filled by the ViewBinder during ButterKnife.bind and are null again
     * after unbind.
     */
    @BindView(R.id.select_store)
    TextView selectStore;
    @BindView(R.id.select_route)
    TextView selectRoute;
    @BindView(R.id.select_people)
    TextView selectPeople;
    @BindView(R.id.plan_cycle)
    RadioGroup planCycle;
    @BindView(R.id.select_execution_date)
    TextView selectExecutionDate;
    @BindView(R.id.select_execution_time)
    TextView selectExecutionTime;
    @BindView(R.id.slect_begin_date)
    TextView slectBeginDate;
    @BindView(R.id.select_end_date)
    TextView selectEndDate;
    @BindView(R.id.select_expird_type)
    TextView selectExpirdType;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.comfirm)
    TextView confirm;
    @BindView(R.id.radio_order)
    RadioButton radioOrder;
    @BindView(R.id.radio_disorder)
    RadioButton radioDisorder;
    @BindView(R.id.ordrly)
    RadioGroup ordrly;
    /**
     * These fields, not the view texts, are what savePlan sends, so every picker must update both
     * the view and its field.
     */
    private String storeId;
    private String storeName;
    private String routeId;
    private String peopleId;
    /**
     * "1" means weekly and "2" monthly, matching the planCycle listener; the default "1" applies
     * until the group changes.
     */
    private String cycle = "1";
    private String today;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    /**
     * "1" for ordered and "0" for unordered patrols, as set by the ordrly listener and read from
     * the plan in edit mode.
     */
    private String orderly = "1";
    /**
     * Comma-separated days from WeekPickerDialog; it starts as "" so the dialog's split works
     * before anything is picked and checkConfirm can still reject an empty choice.
     */
    private String exeDate = "";
    private InspectionPlanBean bean;
    /**
     * True when a plan was found on LiveDataBus; it locks the store choice and adds the plan id
     * when saving.
     */
    private boolean isEdit;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Whatever value is currently held under "plan" decides the mode: non-null means edit,
        // null means create.
        bean = LiveDataBus.get().with("plan", InspectionPlanBean.class).getValue();
        isEdit = bean != null;
        if (isEdit) {
            setEditType();
        } else {
            // The store may come preset from the caller; if the extra is missing, storeId stays
            // null and checkConfirm asks for a store.
            storeId = getIntent().getStringExtra("storeId");
            storeName = getIntent().getStringExtra("storeName");
            selectStore.setText(storeName);
        }
        today = Utils.getTodayString();
        // Only a new plan gets the default range; in edit mode setEditType has already taken both
        // dates from the plan.
        if (!isEdit) {
            startDate = today;
            endDate = Utils.addDate(startDate, 1, Utils.MONTH);
            slectBeginDate.setText(startDate);
            selectEndDate.setText(endDate);
        }
        // Both group listeners are registered after setEditType, so its check() calls do not fire
        // them; that is why setEditType also assigns cycle and orderly directly.
        planCycle.setOnCheckedChangeListener((group, checkedId) -> {
            // Reads the group's current checked id, not the checkedId argument; any id other than
            // the two listed leaves the value unchanged.
            switch (group.getCheckedRadioButtonId()) {
                case R.id.radio_week:
                    cycle = "1";
                    break;
                case R.id.radio_month:
                    cycle = "2";
                    break;
            }
        });
        ordrly.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.radio_order:
                    orderly = "1";
                    break;
                case R.id.radio_disorder:
                    orderly = "0";
                    break;
            }
        });
    }


    /**
     * Fills the form from the plan and copies its ids, cycle, days, hours and dates into the state
     * fields, so later pickers start from the stored values.
     */
    private void setEditType() {
        confirm.setVisibility(View.GONE);
        edName.setText(bean.getName());
        selectStore.setText(bean.getStoreName());
        selectRoute.setText(bean.getRouteName());
        selectPeople.setText(bean.getUserName());
        // Any cycle other than "1" is shown as monthly, and the same applies to orderly with the
        // order button.
        if (bean.getCycle().equals("1")) {
            planCycle.check(R.id.radio_week);
        } else {
            planCycle.check(R.id.radio_month);
        }
        if (bean.getOrderly().equals("1")) {
            ordrly.check(R.id.radio_order);
        } else {
            ordrly.check(R.id.radio_disorder);
        }
        orderly = bean.getOrderly();
        // The order choice is displayed but cannot be changed by tapping while editing.
        radioOrder.setClickable(false);
        radioDisorder.setClickable(false);

        // Trailing commas are stripped only for display; exeDate keeps the raw value, and savePlan
        // trims it again when sending.
        selectExecutionDate.setText(trimString(bean.getExecutionDate()));
        selectExecutionTime.setText(String.format("%s~%s", bean.getExecutionStartTime(), bean.getExecutionEndTime()));
        slectBeginDate.setText(bean.getBeginDate());
        selectEndDate.setText(bean.getEndDate());

        storeId = bean.getStoreId();
        routeId = bean.getRouteId();
        peopleId = bean.getUserId();
        cycle = bean.getCycle();
        exeDate = bean.getExecutionDate();
        startTime = bean.getExecutionStartTime();
        endTime = bean.getExecutionEndTime();
        startDate = bean.getBeginDate();
        endDate = bean.getEndDate();
    }

    /**
     * Walks back from the end while the last character is a comma: "1,3,5,," gives "1,3,5" and ","
     * gives ""; a string without trailing commas is returned unchanged.
     */
    private String trimString(String str) {
        int endIndex = str.length();
        while (endIndex > 0 && str.charAt(endIndex - 1) == ',') {
            endIndex--;
        }
        if (endIndex < str.length())
            str = str.substring(0, endIndex);
        return str;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspection_plan_create;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 is handled, so a cancelled or otherwise ended picker changes nothing.
        if (resultCode != 2) return;
        switch (requestCode) {
            case 2:
                // 选人员
                if (ConnectionManager.getInstance().getChoiceList() != null && ConnectionManager.getInstance().getChoiceList().size() > 0) {
                    peopleId = ConnectionManager.getInstance().getChoiceList().get(0).getId();
                    selectPeople.setText(ConnectionManager.getInstance().getChoiceList().get(0).getName());
                } else return;
                break;
            case 3:
                // 选路线
                if (data != null) {
                    routeId = data.getStringExtra("id");
                    String routeName = data.getStringExtra("name");
                    selectRoute.setText(routeName);
                }
                break;
            case 4:
                // 选门店
                if (data != null) {
                    storeId = data.getStringExtra("storeId");
                    String selectedStoreName = data.getStringExtra("storeName");
                    selectStore.setText(selectedStoreName);
                }
                break;
        }
    }

    /*
     * 保存巡更计划
     * */
    private void savePlan() {
        // Builds one form post from the state fields; the plan id is added only in edit mode,
        // before the shared parameters.
        HttpUtils utils = HttpUtils.with(this)
                .url("http://video.example:8080/a/patrol/plan/api/save");
        if (isEdit) {
            utils.param("id", bean.getId());
        }
        utils.param("token", token)
                .param("name", edName.getText().toString())
                .param("storeId", storeId)
                .param("routeId", routeId)
                .param("userId", peopleId)
                .param("cycle", cycle)
                .param("orderly", orderly)
                .param("executionDate", trimString(exeDate))

                .param("executionStartTime", startTime)
                .param("executionEndTime", endTime)
                .param("beginDate", startDate)
                .param("endDate", endDate)
                .param("expiredType", "1")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The response is read as a JSON object with errcode and errmsg; errcode
                        // "0" becomes what 2 (success), anything else what 1 carrying errmsg.
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(result);
                        Message message = Message.obtain();
                        if ("0".equals(jsonObject.get("errcode").getAsString())) {
                            message.what = 2;
                        } else {
                            message.what = 1;
                            message.obj = jsonObject.get("errmsg").getAsString();
                            // Errcode "217" is flagged in arg1 so the handler shows no toast for
                            // it; every other error code gets arg1 0.
                            message.arg1 = "217".equals(jsonObject.get("errcode").getAsString()) ? 217 : 0;
                        }
                        myHandler.sendMessage(message);
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        // A transport failure always goes to what 1 with a fixed network-error
                        // message, and arg1 stays 0 so the toast is shown.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = "保存失败，请检查网络";
                        myHandler.sendMessage(message);
                    }
                });
    }


    /**
     * Built with the no-argument constructor while the activity is being constructed, so it runs
     * on that thread's Looper; what 1 shows the error unless arg1 is 217, what 2 shows the success
     * text and finishes.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String errMsg = (String) msg.obj;
                    if (msg.arg1 != 217)
                        toast(errMsg);
                    break;
                case 2:
                    toast("巡更计划创建成功");
                    InspectionPlanCreateActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * Checks run in a fixed order and the first empty value shows its prompt and stops, so only
     * one message appears per tap; cycle and orderly always hold a default and are not checked.
     */
    private void checkConfirm() {
        if (TextUtils.isEmpty(edName.getText().toString())) {
            toast("请输入计划名称");
            return;
        }
        if (TextUtils.isEmpty(storeId)) {
            toast("请选择门店");
            return;
        }
        if (TextUtils.isEmpty(peopleId)) {
            toast("请选择巡更人");
            return;
        }
        if (TextUtils.isEmpty(routeId)) {
            toast("请选择巡更路线");
            return;
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            toast("请选择执行时间");
            return;
        }
        if (TextUtils.isEmpty(startDate)) {
            toast("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            toast("请选择结束日期");
            return;
        }
        // exeDate is checked last, so an empty day selection is reported only once every other
        // field is filled.
        if (TextUtils.isEmpty(exeDate)) {
            toast("请选择执行日期");
            return;
        }
        savePlan();
    }

    /**
     * One click handler serves all ten bound views; the ViewBinder's listeners route here, and the
     * switch on the view id picks the action.
     */
    @OnClick({R.id.bar_iv_back, R.id.comfirm, R.id.select_store, R.id.select_route, R.id.select_people,
            R.id.select_execution_date, R.id.select_execution_time, R.id.slect_begin_date,
            R.id.select_end_date, R.id.select_expird_type})
    public void onViewClicked(View view) {
        // One Intent is created per click and used only by the branches that start a picker.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.comfirm:
                checkConfirm();
                break;
            case R.id.select_store:
                // In edit mode the store is fixed, so the store picker is never opened.
                if (isEdit) return;
                intent.setClass(mContext, AllStoreListActivity.class);
                intent.putExtra("token", token);
                startActivityForResult(intent, 4);
                break;
            case R.id.select_route:
                intent.setClass(mContext, SelectInspectionRouteActivity.class);
                // The current storeId, possibly null, goes to the route picker; its result returns
                // with request code 3.
                intent.putExtra("storeId", storeId);
                startActivityForResult(intent, 3);
                break;
            case R.id.select_people:
                intent.setClass(mContext, ContactsActivity.class);
                // Type 2 and the token go to the contacts screen; the chosen person is later read
                // from ConnectionManager rather than from the returned intent.
                intent.putExtra("type", 2);
                intent.putExtra("token", token);
                startActivityForResult(intent, 2);
                break;
            case R.id.select_execution_date:
                new WeekPickerDialog.Builder(this)
                        .setOldPicker(exeDate.split(","))
                        .setListener((dialog, pickedDays) -> {
                            selectExecutionDate.setText(pickedDays);
                            exeDate = pickedDays;
                        })
                        .show();
                break;
            case R.id.select_execution_time:
                // The chosen hours are shown as "start~end", the same format setEditType uses, and
                // kept separately for savePlan.
                new RangTimePickerDialog.Builder(this).setListener((dialog, startHour, endHour) -> {
                    selectExecutionTime.setText(startHour + "~" + endHour);
                    startTime = startHour;
                    endTime = endHour;
                }).show();
                break;
            case R.id.slect_begin_date:
                new DateDialog.Builder(this)
                        .setOldDate(startDate)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                // Zero-pads month and day, so month 3 and day 7 give a string
                                // ending in "-03-07", matching the form of the other date strings.
                                String select = String.format("%d-%02d-%02d", year, month, day);
                                // When compareDate(select, endDate) is true the pick is refused
                                // and startDate keeps its old value; the message says the start
                                // may not be after the end.
                                if (Utils.compareDate(select, endDate)) {
                                    toast("开始时间不能大于结束时间，请重新选择");
                                    return;
                                }
                                slectBeginDate.setText(select);
                                startDate = select;
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
                break;
            case R.id.select_end_date:
                new DateDialog.Builder(this)
                        .setOldDate(endDate)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                String select = String.format("%d-%02d-%02d", year, month, day);
                                // The same check with the arguments in start, end order: if
                                // compareDate(startDate, select) is true, endDate is left
                                // unchanged.
                                if (Utils.compareDate(startDate, select)) {
                                    toast("结束时间不能小于开始时间，请重新选择");
                                    return;
                                }
                                selectEndDate.setText(select);
                                endDate = select;
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
                break;
            // The expiry-type row receives clicks but does nothing.
            case R.id.select_expird_type:
                break;
        }
    }
}
