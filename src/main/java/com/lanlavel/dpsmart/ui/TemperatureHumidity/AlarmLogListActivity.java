/*
 * Shows a paged, filterable list of alarm log entries for one store, fetched from a remote list
 * endpoint and shown in a RecyclerView wrapped by a load-more adapter. Filters chosen in an
 * end-side drawer (device type, status, store, handler, date range) are kept in fields, and
 * setHttpParam adds them to each request. The store and handler pickers return their choice
 * through onActivityResult. Every request result is posted to myHandler on the main thread, which
 * either shows an error toast or, for page 1, rebuilds the adapter over alarmLogList and otherwise
 * appends to it. onResume, pull-to-refresh and the drawer's confirm button all clear the list,
 * reset pageNo to 1 and fetch again, while scrolling to the end fetches the next page only while
 * isNext is true.
 */
package com.lanlavel.dpsmart.ui.TemperatureHumidity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.AlarmLogListAdapter;
import com.lanlavel.dpsmart.adapter.LoadMoreWrapper;
import com.lanlavel.dpsmart.bean.HumitureBean.AlarmLogList;
import com.lanlavel.dpsmart.bean.HumitureBean.AlarmLogListBean;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.interfaces.OnItemClickListener;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.ui.AllStoreListActivity;
import com.lanlavel.dpsmart.ui.ContactsActivity;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.view.MultiLineRadioGroup;
import com.example.dialog.DateDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警日志列表
 */
public class AlarmLogListActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Store filter. It starts from the launching intent and may be cleared to "" or replaced by
     * the store picker's result; while it is null, getAlarmLogList sends no request.
     */
    private String storeId;

    /**
     * Taken from the launching intent's "deviceId" extra and sent as alarmDeviceId on every
     * request; nothing in this class changes it.
     */
    private String alarmDeviceId;

    private boolean isOn = true;

    private DrawerLayout drawerLayout;

    private RecyclerView recycle_alarm_log_list;

    private SwipeRefreshLayout refreshLayout;

    private RadioGroup radio_group;

    private RadioButton status_erasure;

    private RelativeLayout rel_store_choise;

    private RelativeLayout rel_create_handle;

    private TextView tv_create_handle;

    private TextView tv_start_time;

    private TextView tv_end_time;

    private TextView tv_store_choise;

    /**
     * Comma-joined ids of the chosen handlers built by getIds. It is sent as manageUserId and
     * passed back to the contacts picker as "ids".
     */
    private String handler;

    private MultiLineRadioGroup multiLineRadioGroup;

    private Button btn_confirm;

    private Button btn_cancel;

    private ImageView iv_screen;

    private ImageView iv_end_time_close;

    private ImageView iv_start_time_close;

    private ImageView iv_store_choise_close;

    private ImageView iv_create_handle_close;

    private RelativeLayout rel_start_time;

    private RelativeLayout rel_end_time;

    private ImageView bar_iv_back;

    /**
     * Overlay shown during pull-to-refresh and hidden after a successful load or by message 5;
     * taps on it reach onClick and fall to the default case.
     */
    private View view;

    private Context mContext;

    private String token;

    /**
     * list holds only the latest page from the server, while alarmLogList is the accumulated data
     * the adapter shows and is cleared before each page-1 reload.
     */
    private List<AlarmLogList> list, alarmLogList;

    /**
     * 1-based page being requested; load-more increases it, and it is stepped back when the server
     * answers with a different page.
     */
    private int pageNo = 1;

    private int pageSize = 10;

    private AlarmLogListAdapter adapter;

    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Gate for load-more: false from the start of each request until a successful response is
     * handled, so only one page request runs at a time. After a failure it stays false, so
     * load-more does nothing until a later request succeeds.
     */
    private boolean isNext;

    private SharedPreferences sp;

    private double radio;

    /**
     * deviceType, beginDate, endDate and status hold drawer filter values, where "" or null means
     * the filter is left out of the request.
     */
    private String name, deviceType, beginDate, endDate, status;

    private String storeName;

    /**
     * One Intent is reused for every screen launched from here, so extras put by earlier launches
     * stay on it.
     */
    Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_alarm_log_list);
        Utils.initTranslucentStatus(this, R.color.blue);

        sp = getSharedPreferences("device", Context.MODE_PRIVATE);
        mContext = this;
        initView();
        // Spinner is turned on before the first fetch, which onResume starts right after onCreate.
        refreshLayout.setRefreshing(true);

        initRefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and after coming back from the detail, store or contacts
        // screens, so each return reloads from page 1 with the current filters. Picker results are
        // already applied because onActivityResult runs before onResume.
        alarmLogList.clear();
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
        pageNo = 1;
        getAlarmLogList();
    }

    private void initRefreshLayout() {
        // 设置下拉圆圈上的颜色，蓝色、红色、橙色、绿色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        refreshLayout.setOnRefreshListener(this);
    }

    private void initView() {
        // 获取传过来的门店Id
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        alarmDeviceId = intent.getStringExtra("deviceId");
        // Token comes from the "device" preferences and is "" when absent, which still passes the
        // null check in getAlarmLogList.
        token = sp.getString("token", "");

        alarmLogList = new ArrayList<>();
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        bar_iv_back = (ImageView) findViewById(R.id.bar_iv_back);
        iv_screen = (ImageView) findViewById(R.id.iv_screen);
        view = findViewById(R.id.view);
        recycle_alarm_log_list = (RecyclerView) findViewById(R.id.recycle_alarm_log_list);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        multiLineRadioGroup = (MultiLineRadioGroup) findViewById(R.id.multiLineRadioGroup);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        status_erasure = (RadioButton) findViewById(R.id.status_erasure);
        rel_store_choise = (RelativeLayout) findViewById(R.id.rel_store_choise);
        rel_create_handle = (RelativeLayout) findViewById(R.id.rel_create_handle);
        tv_create_handle = (TextView) findViewById(R.id.tv_create_handle);
        tv_store_choise = (TextView) findViewById(R.id.tv_store_choise);
        iv_store_choise_close = (ImageView) findViewById(R.id.iv_store_choise_close);
        iv_create_handle_close = (ImageView) findViewById(R.id.iv_create_handle_close);
        rel_start_time = (RelativeLayout) findViewById(R.id.rel_start_time);
        rel_end_time = (RelativeLayout) findViewById(R.id.rel_end_time);
        iv_start_time_close = (ImageView) findViewById(R.id.iv_start_time_close);
        iv_end_time_close = (ImageView) findViewById(R.id.iv_end_time_close);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        radio_group = (RadioGroup) findViewById(R.id.radio_group);

        tv_store_choise.setText(storeName);

        // The erasure status option is visible only while the smoke type is chosen.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.sort_all) {
                    status_erasure.setVisibility(View.INVISIBLE);
                } else if (group.getCheckedRadioButtonId() == R.id.sort_smoke) {
                    status_erasure.setVisibility(View.VISIBLE);
                } else if (group.getCheckedRadioButtonId() == R.id.sort_temperture_humidity) {
                    status_erasure.setVisibility(View.INVISIBLE);
                }
            }
        });

        bar_iv_back.setOnClickListener(this);
        view.setOnClickListener(this);
        iv_screen.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        rel_store_choise.setOnClickListener(this);
        rel_create_handle.setOnClickListener(this);
        iv_store_choise_close.setOnClickListener(this);
        iv_create_handle_close.setOnClickListener(this);
        rel_start_time.setOnClickListener(this);
        rel_end_time.setOnClickListener(this);
        iv_start_time_close.setOnClickListener(this);
        iv_end_time_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;

            case R.id.iv_screen:
                drawerLayout.openDrawer(Gravity.END);
                break;

            case R.id.btn_cancel:
                // The panel stays open; see resetFilter for what is and is not cleared.
                resetFilter();

                break;

            case R.id.btn_confirm:
                drawerLayout.closeDrawer(Gravity.END);

                // Type maps as all -> "" (omitted), smoke -> "1", temperature/humidity -> "2". If
                // no button matches, deviceType keeps its previous value.
                if (radio_group.getCheckedRadioButtonId() == R.id.sort_all) {
                    deviceType = "";
                } else if (radio_group.getCheckedRadioButtonId() == R.id.sort_smoke) {
                    deviceType = "1";
                } else if (radio_group.getCheckedRadioButtonId() == R.id.sort_temperture_humidity) {
                    deviceType = "2";
                }

                // 获取多选框所选中的id值
                if (multiLineRadioGroup.getCheckedRadioButtonId() == R.id.status_all) {
                    status = "";
                } else if (multiLineRadioGroup.getCheckedRadioButtonId() == R.id.status_alarming) {
                    status = "1";
                } else if (multiLineRadioGroup.getCheckedRadioButtonId() == R.id.status_alarmed) {
                    status = "0";
                } else if (multiLineRadioGroup.getCheckedRadioButtonId() == R.id.status_erasure) {
                    Log.v("zk", "3");
                }

                // Clearing and notifying before the request makes the old rows disappear at once,
                // and pageNo 1 makes the response handler rebuild the adapter.
                alarmLogList.clear();
                if (loadMoreWrapper != null) {
                    loadMoreWrapper.notifyDataSetChanged();
                }
                pageNo = 1;
                getAlarmLogList();

                break;

            case R.id.rel_store_choise:
                intent.setClass(AlarmLogListActivity.this, AllStoreListActivity.class);
                intent.putExtra("token", token);
                // Request code 4 is matched in onActivityResult, which reads storeId and storeName
                // from the returned intent.
                startActivityForResult(intent, 4);
                break;

            case R.id.rel_create_handle:
                intent.setClass(mContext, ContactsActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("type", 2);
                intent.putExtra("ids", handler);
                // Request code 2; the chosen users come back through ConnectionManager's choice
                // list, not through the result intent.
                startActivityForResult(intent, 2);
                break;

            case R.id.rel_start_time:
                new DateDialog.Builder(AlarmLogListActivity.this)
                        .setOldDate(beginDate)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                // The parts are joined exactly as the dialog gives them, with
                                // hyphens and no zero-padding, so a single-digit month or day
                                // stays one digit. The new date is used only on the next confirm
                                // or resume.
                                beginDate = "" + year + "-" + month + "-" + day;
                                tv_start_time.setText(beginDate);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;

            case R.id.rel_end_time:
                new DateDialog.Builder(AlarmLogListActivity.this)
                        .setOldDate(endDate)
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                endDate = "" + year + "-" + month + "-" + day;
                                tv_end_time.setText(endDate);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;

            case R.id.iv_store_choise_close:
                tv_store_choise.setText("");
                // Set to "" rather than null, so getAlarmLogList still sends requests after the
                // store is cleared.
                storeId = "";

                break;

            case R.id.iv_create_handle_close:
                tv_create_handle.setText("");
                handler = "";

                break;

            case R.id.iv_start_time_close:
                tv_start_time.setText("");
                beginDate = "";
                break;

            case R.id.iv_end_time_close:
                tv_end_time.setText("");
                endDate = "";
                break;

            default:

                break;
        }
    }

    /**
     * Clears store, handler and both dates and sets their labels to "全部". Device type, status and
     * the radio groups keep their state, and nothing reloads until confirm.
     */
    private void resetFilter() {
        beginDate = "";
        endDate = "";
        handler = "";
        storeId = "";
        tv_start_time.setText("");
        tv_end_time.setText("");
        tv_create_handle.setText("全部");
        tv_store_choise.setText("全部");
    }

    /**
     * Shows the overlay and, 500 ms later, stops the spinner and queues message 5 for another 500
     * ms. The overlay is therefore hidden about 1 s after the pull even if the reload is still
     * running, while page 1 is fetched again below.
     */
    @Override
    public void onRefresh() {
        view.setVisibility(View.VISIBLE);

        refreshLayout.setRefreshing(true);

        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Message msg = Message.obtain();
                msg.what = 5;
                myHandler.sendMessageDelayed(msg, 500);
            }

        }, 500);

        alarmLogList.clear();
        if (loadMoreWrapper != null) {
            loadMoreWrapper.notifyDataSetChanged();
        }
        pageNo = 1;
        getAlarmLogList();

    }

    /**
     * Builds a POST with the token, store, device, paging and optional filters, then posts the
     * outcome to myHandler: what 2 with the data on errcode "0", otherwise what 1 with the
     * message. arg1 is 217 when errcode is "217", so no toast is shown.
     */
    private void getAlarmLogList() {
        isNext = false;
        // With no token or store the method returns before any request, leaving isNext false.
        if (token == null || storeId == null) {
            return;
        }

        // 请求报警日志列表
        HttpUtils httpUtils = HttpUtils.with(mContext);
        httpUtils.url("http://api.example:8080/a/alarm/alarmLog/api/list");
        // 设置请求参数
        setHttpParam(httpUtils);
        httpUtils.param("token", token)
                .param("storeId", storeId)
                .param("alarmDeviceId", alarmDeviceId)
                .param("pageNo", pageNo)
                .param("pageSize", pageSize)
                .post(new HttpCallback() {

                    @Override
                    public void onSuccess(String json) {
                        Gson gson = new Gson();
                        // ConnectionManager supplies the generic type, so data is parsed as
                        // AlarmLogListBean inside HomeNewBean.
                        HomeNewBean bean = gson.fromJson(json, ConnectionManager.getInstance().type(HomeNewBean.class,
                                AlarmLogListBean.class));

                        Message msg = Message.obtain();
                        if (bean.getErrcode().equals("0")) {
                            msg.what = 2;
                            msg.obj = bean.getData();
                        } else {
                            msg.what = 1;
                            msg.obj = bean.getErrmsg();
                            msg.arg1 = "217".equals(bean.getErrcode()) ? 217 : 0;
                        }
                        // Both callbacks hand off to myHandler, so views are touched only from the
                        // main thread.
                        myHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "网络请求失败";
                        myHandler.sendMessage(msg);
                    }
                });
    }

    /**
     * 设置请求参数
     */
    private void setHttpParam(HttpUtils httpUtils) {
        // 判断这些值是否为空
        if (!TextUtils.isEmpty(storeId)) {
            // Each filter is added only when non-empty, so "" and null both mean no filter.
            httpUtils.param("storeId", storeId);
        }

        if (!TextUtils.isEmpty(deviceType)) {
            httpUtils.param("deviceType", deviceType);
        }

        if (!TextUtils.isEmpty(handler)) {
            httpUtils.param("manageUserId", handler);
        }

        if (!TextUtils.isEmpty(status)) {
            httpUtils.param("status", status);
        }

        if (!TextUtils.isEmpty(beginDate)) {
            httpUtils.param("beginDate", beginDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            httpUtils.param("endDate", endDate);
        }
    }

    /**
     * Created during construction on the main thread, so it handles messages on the main looper.
     * Its codes are 1 for an error, 2 for page data and 5 to hide the overlay.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    refreshLayout.setRefreshing(false);
                    String text = (String) msg.obj;
                    int code = msg.arg1;
                    // 错误码 217 时不提示
                    switch (code) {
                        case 217:

                            break;

                        default:
                            toast(text);
                            break;
                    }
                    break;

                case 2:
                    refreshLayout.setRefreshing(false);
                    AlarmLogListBean alarmLogListBean = (AlarmLogListBean) msg.obj;

                    // Returning here instead of breaking leaves the overlay visible and isNext
                    // false.
                    if (alarmLogListBean == null) {
                        return;
                    }


                    list = alarmLogListBean.getList();
                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    // Page 1 always gets a new layout manager, adapter and wrapper over
                    // alarmLogList, so the list starts again at the top.
                    if (pageNo == 1) {
                        addItem(list);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                                LinearLayoutManager.VERTICAL, false);
                        recycle_alarm_log_list.setLayoutManager(layoutManager);
                        // 将适配器放入Adapter
                        adapter = new AlarmLogListAdapter(mContext, alarmLogList);
                        loadMoreWrapper = new LoadMoreWrapper(adapter);
                        loadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                // For example, at pageNo 2 with isNext true this requests page 3;
                                // while a request is in flight isNext is false and nothing
                                // happens.
                                if (isNext) {
                                    pageNo++;
                                    getAlarmLogList();
                                }
                            }
                        });

                        recycle_alarm_log_list.setAdapter(loadMoreWrapper);

                        adapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                try {
                                    intent.setClass(mContext, AlarmLogDetialActivity.class);
                                    // The catch covers a position that no longer exists because a
                                    // reload cleared alarmLogList.
                                    intent.putExtra("alarmId", alarmLogList.get(position).getId());
                                    startActivity(intent);
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        // A page number different from the one requested is taken as the end of
                        // the data. For example, asking for page 4 and getting page 3 back stops
                        // load-more and sets pageNo back to 3.
                        if (pageNo != alarmLogListBean.getPageNo()) {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_END);
                            loadMoreWrapper.setNoMore(true);
                            pageNo--;
                        } else {
                            addItem(list);
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_COMPLETE);
                        }
                    }
                    // Success path: hide the overlay and allow the next load-more.
                    view.setVisibility(View.GONE);
                    isNext = true;

                    break;

                case 5:
                    view.setVisibility(View.GONE);
                    break;

                default:

                    break;
            }
        }
    };

    /**
     * Appends without notifying the adapter itself.
     */
    public void addItem(List<AlarmLogList> list) {
        this.alarmLogList.addAll(list);
    }

    private Toast mToast;

    /**
     * Reuses one Toast, so a new message replaces the shown text instead of queuing another toast.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 接收所选处理人或门店的返回数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("zk", "resultCode = " + resultCode);
        // Only result code 2 is accepted from either picker; any other code leaves the filters
        // unchanged.
        if (resultCode != 2) {
            return;
        }

        switch (requestCode) {
            case 2:
                // Ids and names come from the same shared choice list, so the label and the
                // manageUserId filter stay in step.
                handler = getIds(ConnectionManager.getInstance().getChoiceList());
                name = getNames(ConnectionManager.getInstance().getChoiceList());
                tv_create_handle.setText(name);
                break;
            case 4:
                // 如果Activity的返回值为空
                if (data == null) {
                    return;
                } else {
                    storeId = data.getStringExtra("storeId");
                    storeName = data.getStringExtra("storeName");

                    tv_store_choise.setText(storeName);
                }
                break;

            default:

                break;
        }

    }

    /**
     * 拼接所有用户id，以逗号分隔
     *
     * @param userBeanList
     * @return
     */
    private String getIds(List<UserBean> userBeanList) {
        // For example, users with ids "7" and "9" give "7,9": each id but the last gets a trailing
        // comma, and an empty list gives "".
        String text = "";
        for (int i = 0; i < userBeanList.size(); i++) {
            if (i == userBeanList.size() - 1) {
                text += userBeanList.get(i).getId();
            } else {
                text += userBeanList.get(i).getId() + ",";
            }
        }

        return text;
    }

    /**
     * 拼接所有用户Name，以逗号分隔
     *
     * @param userBeanList 用户对象类
     * @return
     */
    private String getNames(List<UserBean> userBeanList) {
        // Same joining as getIds but over names, used for the handler label.
        String name = "";
        for (int i = 0; i < userBeanList.size(); i++) {
            if (i == userBeanList.size() - 1) {
                name += userBeanList.get(i).getName();
            } else {
                name += userBeanList.get(i).getName() + ",";
            }
        }

        return name;
    }

}
