/*
 * Drives a form that creates or edits a spot-check configuration: name, store, executing users,
 * weekdays, time of day, a date range, and either check areas or check items. Clicks go through
 * onViewClicked. Slide-up panels and a shared view_dialog overlay collect weekdays, time and
 * areas. Dates use DateDialog, and store, users and items come from other activities via
 * onActivityResult. Network results from getArea, getDetial and commit are posted as Messages to
 * myHandler, which updates the shared fields and views. In edit mode (type 1) the form is
 * prefilled from the ConfigureListBean held by ConnectionManager before the user submits.
 */
package com.lanlavel.dpsmart.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.ConfigureListBean;
import com.lanlavel.dpsmart.bean.spotCheckBean.CataListBean;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.AreaListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.example.dialog.DateDialog;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 新增点检
 */
public class AddSpotCheckActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ed_name)
    EditText ed_name;
    @BindView(R.id.tv_choise_store)
    TextView tv_choise_store;
    @BindView(R.id.tv_choise_week)
    TextView tv_choise_week;
    @BindView(R.id.tv_choise_time)
    TextView tv_choise_time;
    @BindView(R.id.tv_choise_start_date)
    TextView tv_choise_start_date;
    @BindView(R.id.tv_choise_end_date)
    TextView tv_choise_end_date;
    @BindView(R.id.tv_pepole)
    TextView tv_pepole;
    @BindView(R.id.view_dialog)
    View view_dialog;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.recycle_choise_area)
    RecyclerView recycle_choise_area;
    @BindView(R.id.radio_item)
    RadioButton radio_item;
    @BindView(R.id.radio_area)
    RadioButton radio_area;
    @BindView(R.id.rel_week)
    RelativeLayout rel_week;
    @BindView(R.id.rel_areaList)
    RelativeLayout rel_areaList;
    @BindView(R.id.checkbox_all_election)
    CheckBox checkbox_all_election;
    @BindView(R.id.checkbox_week_1)
    CheckBox checkbox_week_1;
    @BindView(R.id.checkbox_week_2)
    CheckBox checkbox_week_2;
    @BindView(R.id.checkbox_week_3)
    CheckBox checkbox_week_3;
    @BindView(R.id.checkbox_week_4)
    CheckBox checkbox_week_4;
    @BindView(R.id.checkbox_week_5)
    CheckBox checkbox_week_5;
    @BindView(R.id.checkbox_week_6)
    CheckBox checkbox_week_6;
    @BindView(R.id.checkbox_week_7)
    CheckBox checkbox_week_7;
    @BindView(R.id.rel_start_date)
    RelativeLayout rel_start_date;
    @BindView(R.id.rel_end_date)
    RelativeLayout rel_end_date;
    @BindView(R.id.rel_timePicker)
    RelativeLayout rel_timePicker;
    @BindView(R.id.rel_choise_mode)
    RelativeLayout rel_choise_mode;
    @BindView(R.id.rel_choise_content)
    RelativeLayout rel_choise_content;
    @BindView(R.id.start_date_btn_confirm)
    Button start_date_btn_confirm;
    @BindView(R.id.week_btn_confirm)
    Button week_btn_confirm;
    @BindView(R.id.end_date_btn_confirm)
    Button end_date_btn_confirm;
    @BindView(R.id.area_btn_confirm)
    Button area_btn_confirm;
    @BindView(R.id.time_btn_confirm)
    Button time_btn_confirm;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.startPicker)
    DatePicker startPicker;
    @BindView(R.id.endPicker)
    DatePicker endPicker;
    @BindView(R.id.time_picker)
    TimePicker time_picker;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_choise_content)
    TextView tv_choise_content;

    private Context mContext;
    /**
     * Passed to ViewPropertyAnimator.setDuration, so every panel slide in either direction takes
     * 500 ms.
     */
    private int duration = 500;                           //底部弹窗动画时间
    /**
     * Set to the screen height in initView; a hidden panel sits translated this far down, fully
     * below the visible area.
     */
    private int dialogHeight;                             //底部弹窗高度
    private String className;
    /**
     * Sent as the "id" request parameter only when non-empty (see setHttpParam), so a new
     * configuration is saved without one.
     */
    private String id = "";//点检id 编辑时用
    /**
     * Comma-joined user ids built by getIds from the contact picker's choice, e.g. users 3 and 8
     * give "3,8"; empty blocks submission.
     */
    private String ids = "";//执行人id
    private String name = "";//执行人名称
    private List<UserBean> contactsList;                  //执行人
    /**
     * Comma-joined weekday digits from the seven checkboxes in ascending order, e.g. boxes 2 and 5
     * give "2,5"; edit mode tests it with contains() to restore the boxes.
     */
    private String week = "";                             //执行周期
    private String storeId = "";                          //门店id
    private String storeName = "";                        //门店名称
    private String startTime = "";                        //开始时间
    private String endTime = "";                          //结束时间
    /**
     * Replaced by a zero-padded "HH:mm" string when the time panel is confirmed, while the default
     * keeps an unpadded hour.
     */
    private String time = "9:00";                           //点检时间点   默认9
    private String today;
    /**
     * The same list object is handed to the adapter, so checkbox changes in the list and the
     * select-all box write straight into these beans.
     */
    private List<AreaListBean> areaList;
    /**
     * Comma-joined ids of the checked areas, rebuilt whenever the area panel is confirmed or an
     * area list arrives; required for submission in area mode.
     */
    private String areaid = "";                           //点检区域id
    private String areaName = "";                         //点检区域名称
    /**
     * "1" means check items and "2" means check areas (as documented at the saveConf parameter).
     * It picks which field submission requires and what tv_choise_content opens.
     */
    private String checkWay = "2";                        //点检方式
    /**
     * Comma-joined catalog ids, filled from the item-selection activity or appended to by message
     * 4; required for submission in item mode.
     */
    private String catalogIds = "";                       //点检项ids
    private String itemName = "";                         //点检项名称
    private String token;
    private boolean isPopShowH = false;                   //底部弹窗是否弹出

    /**
     * One Intent instance is reused for every startActivityForResult call, so extras put for one
     * launch stay on it for later launches.
     */
    Intent intent = new Intent();
    /**
     * Read from the "type" extra; only the value 1 triggers the edit-mode prefill in initView.
     */
    private int type = 0;                                   //0为新增 1为编辑
    private ConfigureListBean configureListBean;             //编辑时实体类
    private List<KeyValueInfo> viewArrayList = new ArrayList<>();

    /**
     * Created with no Looper argument while the activity is constructed, so it runs on the main
     * thread. The HTTP callbacks send results here so that fields and views are changed on that
     * thread. Message codes: 1 error text, 2 save success, 3 area list, 4 configuration detail.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String error = (String) msg.obj;
                    toast(error);
                    break;
                // Save succeeded: show the server's message, then close this screen.
                case 2:
                    String result = (String) msg.obj;
                    toast(result);
                    finish();
                    break;
                // A null payload becomes an empty list, so the loops below and the adapter never
                // see null.
                case 3:
                    areaList = (List<AreaListBean>) msg.obj;
                    if (areaList == null) {
                        areaList = new ArrayList<>();
                    }

                    // Pre-checks every area whose id occurs within the current areaid string. In
                    // edit mode that is the saved selection; after a store change it is the
                    // previous one.
                    for (int i = 0; i < areaList.size(); i++) {
                        String areaId = areaList.get(i).getId();
                        if (areaid.contains(areaId)) {
                            //编辑时候
                            areaList.get(i).setCheck(true);
                        } else {
                            areaList.get(i).setCheck(false);
                        }
                    }
                    // Rebuilds areaid and areaName from the checks just set, joining with commas
                    // only between entries. For example, checked areas 5 "A" and 7 "B" give "5,7"
                    // and "A,B".
                    areaid = "";
                    areaName = "";
                    for (int i = 0; i < areaList.size(); i++) {
                        if (areaList.get(i).isCheck() && areaid.equals("")) {
                            areaid = areaList.get(i).getId();
                            areaName = areaList.get(i).getName();
                        } else if (areaList.get(i).isCheck() && !areaid.equals("")) {
                            areaid = areaid + "," + areaList.get(i).getId();
                            areaName = areaName + "," + areaList.get(i).getName();

                        }
                    }
                    // The label keeps its earlier text when nothing is checked, because an empty
                    // name is never written here.
                    if (!areaName.equals("")) {
                        tv_choise_content.setText(areaName);
                    }
                    // The field was just reassigned to the received list, so the adapter is
                    // pointed at the same new instance and redrawn.
                    storeAreaListAdapter.setList(areaList);
                    break;
                // Detail of an item-mode configuration: the label shows the item count, and each
                // catalog id is appended to catalogIds with a comma. For example, an empty
                // catalogIds and items 11 and 12 give "11,12".
                case 4:
                    try {
                        ConfigureListBean configureListBean = (ConfigureListBean) msg.obj;
                        cataList = configureListBean.getCataList();
                        tv_choise_content.setText("已选择" + cataList.size() + "项");
                        for (int i = 0; i < cataList.size(); i++) {
                            if (catalogIds.equals("")) {
                                catalogIds = cataList.get(i).getCatalogId();
                            } else {
                                catalogIds = catalogIds + "," + cataList.get(i).getCatalogId();
                            }
                        }
                        Log.v("zk", "catalogIds = " + catalogIds);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private Toast mToast;
    private ArrayList<CataListBean> cataList;
    private StoreAreaListAdapter storeAreaListAdapter;

    /**
     * Views must be bound before initView runs, because initView reads and configures them
     * immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_spot_check);
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        initView();
        new ViewVisibilityManager(this);

    }

    /**
     * Element 0 of a freshly created Throwable's stack is this method's own frame, so className
     * becomes this activity's fully qualified class name.
     */
    private void getLogTagWithMethod() {
        StackTraceElement[] stacks = new Throwable().fillInStackTrace().getStackTrace();
        className = stacks[0].getClassName().trim();
    }


    /**
     * Reads the launch extras, hides every slide-up panel off screen, sets default dates, wires
     * the area list and listeners, and in edit mode overwrites the defaults from the stored
     * configuration. getExtras() must be non-null because it is dereferenced without a check.
     */
    private void initView() {
        Intent intent = getIntent();
        type = intent.getExtras().getInt("type");
        token = intent.getExtras().getString("token");
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        id = intent.getExtras().getString("id");
        // A store handed in by the caller lets the mode and content rows show at once and starts
        // loading that store's areas.
        if (storeId != null && storeName != null) {
            tv_choise_store.setText(storeName);
            rel_choise_mode.setVisibility(View.VISIBLE);
            rel_choise_content.setVisibility(View.VISIBLE);
            rel_choise_content.setVisibility(View.VISIBLE);
            getArea();
        }

        // Translating each panel by the full display height keeps it out of view until a pull
        // method animates it to 0.
        dialogHeight = getWindowManager().getDefaultDisplay().getHeight();
        rel_week.setTranslationY(dialogHeight);
        rel_timePicker.setTranslationY(dialogHeight);
        rel_start_date.setTranslationY(dialogHeight);
        rel_end_date.setTranslationY(dialogHeight);
        rel_areaList.setTranslationY(dialogHeight);

        contactsList = new ArrayList<>();
        areaList = new ArrayList<>();
        today = Utils.getTodayString();

        // Starts from whatever the weekday label shows, so a preset label counts as a chosen week
        // until the week panel is confirmed.
        week = tv_choise_week.getText().toString().trim();


        // Defaults to a range from today to the last day of the current month, both as
        // "yyyy-MM-dd". For example, the 10th of a 30-day month gives an end on the 30th of the
        // same month.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        startTime = "" + df.format(calendar.getTime());
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        endTime = df.format(calendar.getTime());
        tv_choise_start_date.setText(startTime);
        tv_choise_end_date.setText(endTime);

        storeAreaListAdapter = new StoreAreaListAdapter(mContext, areaList);

        //设置RecycleView管理器
        recycle_choise_area.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycle_choise_area.setAdapter(storeAreaListAdapter);

        // Select-all only flips every bean's flag and redraws. areaid and the label change later,
        // when area_btn_confirm rebuilds them.
        checkbox_all_election.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < areaList.size(); i++) {
                        areaList.get(i).setCheck(true);
                    }
                    storeAreaListAdapter.setList(areaList);
                } else {
                    for (int i = 0; i < areaList.size(); i++) {
                        areaList.get(i).setCheck(false);
                    }
                    storeAreaListAdapter.setList(areaList);
                }
            }
        });

        // Switching mode changes checkWay and the row title only; neither areaid nor catalogIds is
        // cleared, so the other mode's selection remains and is still sent by commit.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.radio_item) {
                    checkWay = "1";
                    tv_content.setText("点检项目");
                } else if (group.getCheckedRadioButtonId() == R.id.radio_area) {
                    checkWay = "2";
                    tv_content.setText("点检区域");
                }

            }
        });

        // Edit mode copies every stored field into the state and labels. In area mode, areaid is
        // assigned before getArea is called, so when message 3 arrives the saved areas come back
        // checked. In the same branch the weekday boxes are restored by testing whether week
        // contains each digit. Item mode instead fetches the full detail by id to get the item
        // list.
        if (type == 1) {
            try {
                configureListBean = ConnectionManager.getInstance().getConfigureListBean();
                checkWay = configureListBean.getCheckWay();
                rel_choise_mode.setVisibility(View.VISIBLE);
                ed_name.setText(configureListBean.getName());
                storeId = configureListBean.getStoreId();
                week = configureListBean.getExecutionDate();
                time = configureListBean.getExecutionTime();
                startTime = configureListBean.getBeginDate();
                endTime = configureListBean.getEndDate();
                ids = configureListBean.getUserId();
                areaid = configureListBean.getAreaId();
                tv_choise_store.setText(configureListBean.getStoreName());
                tv_choise_week.setText(week);
                tv_choise_time.setText(time);
                tv_choise_end_date.setText(endTime);
                tv_choise_start_date.setText(startTime);
                tv_pepole.setText(configureListBean.getUserName());
                rel_choise_content.setVisibility(View.VISIBLE);
                if (checkWay.equals("2")) {
                    tv_content.setText("点检区域");
                    radio_item.setChecked(false);
                    radio_area.setChecked(true);
                    getArea();
                    if (week.contains("1")) {
                        checkbox_week_1.setChecked(true);
                    } else {
                        checkbox_week_1.setChecked(false);
                    }
                    if (week.contains("2")) {
                        checkbox_week_2.setChecked(true);
                    } else {
                        checkbox_week_2.setChecked(false);
                    }
                    if (week.contains("3")) {
                        checkbox_week_3.setChecked(true);
                    } else {
                        checkbox_week_3.setChecked(false);
                    }
                    if (week.contains("4")) {
                        checkbox_week_4.setChecked(true);
                    } else {
                        checkbox_week_4.setChecked(false);
                    }
                    if (week.contains("5")) {
                        checkbox_week_5.setChecked(true);
                    } else {
                        checkbox_week_5.setChecked(false);
                    }
                    if (week.contains("6")) {
                        checkbox_week_6.setChecked(true);
                    } else {
                        checkbox_week_6.setChecked(false);
                    }
                    if (week.contains("7")) {
                        checkbox_week_7.setChecked(true);
                    } else {
                        checkbox_week_7.setChecked(false);
                    }
                } else {
                    getDetial(id);
                    tv_content.setText("点检项目");
                    radio_item.setChecked(true);
                    radio_area.setChecked(false);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Single dispatcher for every bound click. The API level M requirement comes from
     * TimePicker.getHour and getMinute used when confirming the time.
     */
    @OnClick({R.id.iv_back, R.id.tv_choise_store, R.id.tv_choise_start_date, R.id.tv_choise_end_date, R.id.tv_choise_week, R.id.tv_choise_time, R.id.tv_pepole, R.id.view_dialog, R.id.week_btn_confirm, R.id.end_date_btn_confirm, R.id.area_btn_confirm, R.id.time_btn_confirm, R.id.btn_confirm, R.id.start_date_btn_confirm, R.id.tv_choise_content, 2131297683, 2131297679, 2131297800})
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.start_date_btn_confirm:
                // DatePicker months are 0-based, hence the +1. Parts are not zero-padded, e.g.
                // month index 2 and day 5 give "<year>-3-5".
                startTime = startPicker.getYear() + "-" + (startPicker.getMonth() + 1) + "-" + startPicker.getDayOfMonth();
                tv_choise_start_date.setText(startTime);
                startDateCancel();
                break;
            case R.id.end_date_btn_confirm:
                endTime = endPicker.getYear() + "-" + (endPicker.getMonth() + 1) + "-" + endPicker.getDayOfMonth();
                tv_choise_end_date.setText(endTime);
                endDateCancel();
                break;
            case R.id.week_btn_confirm:
                // Rebuilt from scratch in box order so digits ascend, with a comma only before
                // later entries. If no box is checked the result is "", which makes submission
                // fail validation.
                week = "";
                if (checkbox_week_1.isChecked()) {
                    if (week.equals("")) {
                        week = week + "1";
                    } else {
                        week = week + ",1";
                    }
                }
                if (checkbox_week_2.isChecked()) {
                    if (week.equals("")) {
                        week = week + "2";
                    } else {
                        week = week + ",2";
                    }
                }
                if (checkbox_week_3.isChecked()) {
                    if (week.equals("")) {
                        week = week + "3";
                    } else {
                        week = week + ",3";
                    }
                }
                if (checkbox_week_4.isChecked()) {
                    if (week.equals("")) {
                        week = week + "4";
                    } else {
                        week = week + ",4";
                    }
                }
                if (checkbox_week_5.isChecked()) {
                    if (week.equals("")) {
                        week = week + "5";
                    } else {
                        week = week + ",5";
                    }
                }
                if (checkbox_week_6.isChecked()) {
                    if (week.equals("")) {
                        week = week + "6";
                    } else {
                        week = week + ",6";
                    }
                }
                if (checkbox_week_7.isChecked()) {
                    if (week.equals("")) {
                        week = week + "7";
                    } else {
                        week = week + ",7";
                    }
                }
                tv_choise_week.setText(week);
                weekCancel();
                break;
            case R.id.area_btn_confirm:
                // Commits the checkbox state of the area list into areaid and areaName, using the
                // same joining rule as message 3; unlike there, an empty selection does clear the
                // label.
                areaid = "";
                areaName = "";
                for (int i = 0; i < areaList.size(); i++) {
                    if (areaList.get(i).isCheck() && areaid.equals("")) {
                        areaid = areaList.get(i).getId();
                        areaName = areaList.get(i).getName();
                    } else if (areaList.get(i).isCheck() && !areaid.equals("")) {
                        areaid = areaid + "," + areaList.get(i).getId();
                        areaName = areaName + "," + areaList.get(i).getName();

                    }
                }
                tv_choise_content.setText(areaName);
                areaCancel();
                break;
            case R.id.time_btn_confirm:
                // Hours and minutes below 10 get a leading zero, e.g. 8 and 5 give "08:05".
                time = time_picker.getHour() < 10 ? "0" + time_picker.getHour() : time_picker.getHour() + "";
                time = time + ":" + (time_picker.getMinute() < 10 ? "0" + time_picker.getMinute() : time_picker.getMinute() + "");
                tv_choise_time.setText(time);
                timeCancel();
                break;
            // Every shared field must be non-empty. Area mode also needs areaid and item mode
            // needs catalogIds; the name is trimmed both for the check and for the value sent.
            case R.id.btn_confirm:
                if (checkWay.equals("2")) {
                    //点检区域
                    if (!ed_name.getText().toString().trim().equals("") && !storeId.equals("") && !ids.equals("") && !week.equals("") && !startTime.equals("") && !endTime.equals("") && !time.equals("") && !areaid.equals("")) {
                        commit(ed_name.getText().toString().trim());
                    } else {
                        toast("不能为空");
                    }
                } else {
                    //点检项目
                    if (!ed_name.getText().toString().trim().equals("") && !storeId.equals("") && !ids.equals("") && !week.equals("") && !startTime.equals("") && !endTime.equals("") && !time.equals("") && !catalogIds.equals("")) {
                        commit(ed_name.getText().toString().trim());
                    } else {
                        toast("不能为空");
                    }
                }
                break;
            // Tapping the overlay closes every panel. Cancelling a panel that is already hidden
            // just animates it to the offset it already has.
            case R.id.view_dialog:
                areaCancel();
                weekCancel();
                startDateCancel();
                endDateCancel();
                timeCancel();
                break;
            // Store picker uses request code 3; its answer is read in onActivityResult only when
            // the result code is 2.
            case R.id.tv_choise_store:
                intent.setClass(mContext, AllStoreListActivity.class);
                intent.putExtra("token", token);
                startActivityForResult(intent, 3);
                break;
            case R.id.tv_choise_week:
                weekPull();
                break;
            case R.id.tv_choise_start_date:
                // The chosen day is formatted with the dialog's month as given, zero-padded to
                // "yyyy-MM-dd". If Utils.compareDate(today, time) returns true the choice is
                // refused with a toast. Otherwise it is compared with endTime, and startTime and
                // its label change only when both calls return false.
                new DateDialog.Builder(this)
                        .setOldDate(startTime)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                // This local shadows the time-of-day field; the field is not
                                // touched by date selection.
                                String time = String.format("%d-%02d-%02d", year, month, day);
                                boolean before = Utils.compareDate(today, time);
                                if (before) {
                                    toast("开始时间不能小于今天，请重新选择");
                                } else {
                                    boolean after = Utils.compareDate(time, endTime);
                                    if (after) {
                                        toast("开始时间不能大于结束时间，请重新选择");
                                    } else {
                                        tv_choise_start_date.setText(time);
                                        startTime = time;
                                    }
                                }
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
            // Same format as the start date. The pick is refused when Utils.compareDate(startTime,
            // time) returns true; otherwise endTime and its label are updated.
            case R.id.tv_choise_end_date:
                new DateDialog.Builder(this)
                        .setOldDate(endTime)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                String time = String.format("%d-%02d-%02d", year, month, day);
                                boolean after = Utils.compareDate(startTime, time);
                                if (after) {
                                    toast("结束时间不能小于开始时间，请重新选择");
                                } else {
                                    tv_choise_end_date.setText(time);
                                    endTime = time;
                                }
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.tv_choise_time:
                timePull();
                break;
            // Contact picker uses request code 2 and receives the currently selected ids. The
            // chosen users are read back from ConnectionManager, not from the result Intent.
            case R.id.tv_pepole:
                intent.setClass(mContext, ContactsActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("type", 2);
                intent.putExtra("ids", ids);
                startActivityForResult(intent, 2);
                break;
            // In area mode the choice is made in the slide-up list. In item mode the selection
            // activity is started with request code 4 and the current catalogIds.
            case R.id.tv_choise_content:
                if (checkWay.equals("2")) {
                    areaPull();
                } else {
                    intent.setClass(mContext, SelectCheckItemsActivity.class);
                    intent.putExtra("catalogIds", catalogIds);
                    startActivityForResult(intent, 4);
                }
                break;
        }
    }

    /**
     * Posts token and id, then parses the reply as a HomeNewBean whose data is a
     * ConfigureListBean. Error code "0" sends message 4 with that data; any other code sends
     * message 1 with the server's error text.
     */
    private void getDetial(String id) {
        HttpUtils httpUtils = HttpUtils.with(mContext);
        httpUtils.url("http://server.example:8080/a/patrol/pointInspectionConf/api/get");
        httpUtils.param("token", token)
                .param("id", id)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        // The generic type is assembled at runtime by ConnectionManager.type so
                        // Gson can build the nested data object rather than a plain map.
                        HomeNewBean configureResult = new Gson().fromJson(t, ConnectionManager.getInstance().type(HomeNewBean.class, ConfigureListBean.class));
                        Message message = Message.obtain();
                        if (configureResult.getErrcode().equals("0")) {
                            message.what = 4;
                            message.obj = configureResult.getData();

                        } else {
                            message.what = 1;
                            message.obj = configureResult.getErrmsg();
                        }
                        myHandler.sendMessage(message);
                    }


                    @Override
                    public void onFailure(Exception e) {

                    }
                });


    }

    /**
     * setHttpParam runs first so an edit carries the configuration id. areaId and catalogIds are
     * both sent whatever the mode, and cycle and expiredType are always "1". A reply with error
     * code "0" becomes message 2, which shows the message and closes the screen; other codes
     * become message 1.
     */
    private void commit(String name) {
        HttpUtils httpUtils = HttpUtils.with(mContext);
        httpUtils.url("http://server.example:8080/a/patrol/pointInspectionConf/api/saveConf");
        setHttpParam(httpUtils);
        httpUtils.param("token", token)
                .param("name", name)
                .param("storeId", storeId)//门店ID
                .param("areaId", areaid)//点检区域ID
                .param("userId", ids)//	执行人ID
                .param("cycle", "1")//执行周期
                .param("executionDate", week)//执行日期
                .param("executionTime", time)//执行时间
                .param("beginDate", startTime)//开始日期
                .param("endDate", endTime)//结束日期
                .param("expiredType", "1")//过期类型
                .param("checkWay", checkWay)//点检方式（1：项目；2：区域)
                .param("catalogIds", catalogIds)//点检项目id
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String t) {
                        // The data part is typed as String here because only the error code and
                        // message are read from the reply.
                        HomeNewBean configureResult = new Gson().fromJson(t, ConnectionManager.getInstance().type(HomeNewBean.class, String.class));
                        Message message = Message.obtain();
                        if (configureResult.getErrcode().equals("0")) {
                            message.what = 2;
                            message.obj = configureResult.getErrmsg();

                        } else {
                            message.what = 1;
                            message.obj = configureResult.getErrmsg();
                        }
                        myHandler.sendMessage(message);
                    }


                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Adds the id parameter only for a non-empty id, which keeps the new-configuration request
     * free of it.
     */
    private void setHttpParam(HttpUtils httpUtils) {
        if (!TextUtils.isEmpty(id))
            httpUtils.param("id", id);
    }

    /**
     * Only result code 2 is acted on; RESULT_OK falls into an empty branch. The request code
     * selects the field updated: 2 executors, 3 store, 4 check items.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("zk", "requestCode = " + requestCode);
        Log.v("zk", "resultCode = " + resultCode);
        if (resultCode == RESULT_OK) {

        } else if (resultCode == 2) {
            switch (requestCode) {
                case 2:
                    // The selection comes from ConnectionManager's shared choice list, joined in
                    // list order into comma-separated ids and names.
                    ids = getIds(ConnectionManager.getInstance().getChoiceList());
                    name = getNames(ConnectionManager.getInstance().getChoiceList());
                    tv_pepole.setText(name);
                    break;
                case 3:
                    if (data != null) {
                        storeId = data.getStringExtra("storeId");
                        storeName = data.getStringExtra("storeName");
                        tv_choise_store.setText(storeName);
                    }

                    // This runs even when no data came back, in which case the previously held
                    // storeId decides whether areas are reloaded.
                    if (!storeId.equals("")) {
                        rel_choise_mode.setVisibility(View.VISIBLE);
                        rel_choise_content.setVisibility(View.VISIBLE);
                        getArea();
                    }
                    break;
                case 4:
                    if (data != null) {
                        catalogIds = data.getStringExtra("itemId");
                        itemName = data.getStringExtra("itemName");
                        tv_choise_content.setText(itemName);
                    }
                    break;
            }
        }
    }

    /**
     * Skipped unless both token and storeId are non-null. The reply is parsed as a HomeNewBean
     * carrying a List of AreaListBean, and becomes message 3 on error code "0" or message 1
     * otherwise. A delay of 0 queues the message at once.
     */
    private void getArea() {
        Log.v("zk", "token = " + token);
        Log.v("zk", "storeId = " + storeId);
        if (token != null && storeId != null) {
            HttpUtils.with(this).url("http://server.example:8080/a/patrol/patrolArea/api/get_area")
                    .param("token", token)
                    .param("storeId", storeId)
                    .post(new HttpCallback() {
                        @Override
                        public void onSuccess(final String t) {
                            Gson gson = new Gson();
                            ParameterizedType type = ConnectionManager.getInstance()
                                    .type(List.class, AreaListBean.class);
                            HomeNewBean result = gson.fromJson(t, ConnectionManager.getInstance().type(HomeNewBean.class, type));
                            if (result.getErrcode().equals("0")) {
                                Message message = Message.obtain();
                                message.what = 3;
                                message.obj = result.getData();
                                myHandler.sendMessageDelayed(message, 0);

                            } else {
                                String error = result.getErrmsg();
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = error;
                                myHandler.sendMessageDelayed(message, 0);
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                        }
                    });
        }
    }

    /**
     * Joins ids with commas and no trailing separator. An empty list gives "", e.g. ids 3 and 8
     * give "3,8".
     */
    private String getIds(List<UserBean> contactsList) {
        String temp = "";
        for (int i = 0; i < contactsList.size(); i++) {
            if (i == contactsList.size() - 1) {
                temp = temp + contactsList.get(i).getId();
            } else {
                temp = temp + contactsList.get(i).getId() + ",";
            }
        }
        return temp;
    }

    /**
     * Same joining rule as getIds applied to names, so the two strings stay index-aligned.
     */
    private String getNames(List<UserBean> contactsList) {
        String temp = "";
        for (int i = 0; i < contactsList.size(); i++) {
            if (i == contactsList.size() - 1) {
                temp = temp + contactsList.get(i).getName();
            } else {
                temp = temp + contactsList.get(i).getName() + ",";
            }
        }
        return temp;
    }

    /**
     * Returns false as soon as an entry has data's id. It returns true for an empty list, when no
     * id matches, or on reaching an entry whose id is null before any match.
     */
    private boolean isAbsent(List<UserBean> contactsList, UserBean data) {
        for (int i = 0; i < contactsList.size(); i++) {
            if (contactsList.get(i).getId() == null) {
                return true;
            }
            if (contactsList.get(i).getId().equals(data.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Renders one row per area with a name and checkbox. It holds the activity's list object, so
     * toggles change the beans the activity later reads when building areaid.
     */
    class StoreAreaListAdapter extends RecyclerView.Adapter<StoreAreaListAdapter.AlertViewHolder> {
        private Context mContext;
        private List<AreaListBean> areaList;

        public StoreAreaListAdapter(Context mContext, List<AreaListBean> areaList) {
            this.mContext = mContext;
            this.areaList = areaList;

        }

        /**
         * Replaces the backing list and redraws every row; callers pass the activity's current
         * list after changing check flags.
         */
        public void setList(List<AreaListBean> areaList) {
            this.areaList = areaList;
            notifyDataSetChanged();
        }


        @Override
        public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row's root layout parameters from the XML are not
            // applied by a container.
            View v = View.inflate(mContext, R.layout.item_store_area_list, null);
            AlertViewHolder holder = new AddSpotCheckActivity.StoreAreaListAdapter.AlertViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(AlertViewHolder holder, final int position) {
            holder.area_name.setText(areaList.get(position).getName());
            // a recycled holder still carries the listener of its previous position
            holder.checkbox_area.setOnCheckedChangeListener(null);
            if (areaList.get(position).isCheck()) {
                holder.checkbox_area.setChecked(true);
            } else {
                holder.checkbox_area.setChecked(false);
            }
            // The listener captures this row's position and writes the new state into that bean.
            // Because it is attached after setChecked, binding itself never triggers it.
            holder.checkbox_area.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        areaList.get(position).setCheck(true);
                    } else {
                        areaList.get(position).setCheck(false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the held list, which setList keeps in step with the activity's
            // list.
            return areaList.size();
        }

        public class AlertViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.area_name)
            TextView area_name;
            @BindView(R.id.checkbox_area)
            CheckBox checkbox_area;

            /**
             * Binds area_name and checkbox_area from the inflated row view.
             */
            public AlertViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Makes the panel visible, animates it up to translation 0 and pins it there when the
     * animation ends, then shows the overlay that closes panels on tap. The other pull methods
     * repeat this pattern for their own panels.
     */
    public void startDatePull() {
        isPopShowH = true;
        rel_start_date.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = rel_start_date.animate().translationY(0).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_start_date.setTranslationY(0);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the panel back down by dialogHeight and hides the overlay at once. The panel stays
     * VISIBLE but sits off screen. The other cancel methods mirror this for their own panels.
     */
    public void startDateCancel() {
        isPopShowH = false;
        ViewPropertyAnimator animator = rel_start_date.animate().translationY(dialogHeight).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_start_date.setTranslationY(dialogHeight);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.GONE);
    }

    /**
     * Opened from the weekday row; the week string is only rebuilt when week_btn_confirm is
     * pressed.
     */
    public void weekPull() {
        isPopShowH = true;
        rel_week.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = rel_week.animate().translationY(0).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_week.setTranslationY(0);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Called after a weekday confirm and on an overlay tap; closing by overlay leaves week
     * unchanged even if boxes were toggled.
     */
    public void weekCancel() {
        isPopShowH = false;
        ViewPropertyAnimator animator = rel_week.animate().translationY(dialogHeight).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_week.setTranslationY(dialogHeight);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.GONE);
    }

    public void endDatePull() {
        isPopShowH = true;
        rel_end_date.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = rel_end_date.animate().translationY(0).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_end_date.setTranslationY(0);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.VISIBLE);
    }

    public void endDateCancel() {
        isPopShowH = false;
        ViewPropertyAnimator animator = rel_end_date.animate().translationY(dialogHeight).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_end_date.setTranslationY(dialogHeight);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.GONE);
    }

    /**
     * Opened from the time row; the picker value becomes time only through time_btn_confirm.
     */
    public void timePull() {
        isPopShowH = true;
        rel_timePicker.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = rel_timePicker.animate().translationY(0).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_timePicker.setTranslationY(0);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.VISIBLE);
    }

    public void timeCancel() {
        isPopShowH = false;
        ViewPropertyAnimator animator = rel_timePicker.animate().translationY(dialogHeight).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_timePicker.setTranslationY(dialogHeight);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.GONE);
    }

    /**
     * Opened from the content row in area mode; it shows the list loaded by getArea with its
     * current check flags.
     */
    public void areaPull() {
        isPopShowH = true;
        rel_areaList.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animator = rel_areaList.animate().translationY(0).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_areaList.setTranslationY(0);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Called after area confirm and on an overlay tap. Closing via the overlay keeps any toggled
     * flags in the beans without updating areaid.
     */
    public void areaCancel() {
        isPopShowH = false;
        ViewPropertyAnimator animator = rel_areaList.animate().translationY(dialogHeight).setDuration(duration);
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_areaList.setTranslationY(dialogHeight);
            }
        });
        animator.start();
        view_dialog.setVisibility(View.GONE);
    }

    /**
     * One Toast is reused so a new message replaces the text of the current one instead of queuing
     * another toast behind it.
     */
    private void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

        }
    }
}
