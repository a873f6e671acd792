/*
 * Shows a tabbed pager of store video records with a right-hand filter drawer whose choices are
 * written into a HandleVideoViewModel. onCreate gets the view model, binds the views and intent
 * extras, then sends two POST requests whose Gson-parsed results fill the alarm-location and
 * alarm-reason lists that the picker dialogs offer. onClick handles each registered view. The date
 * and string pickers write straight into the view model's LiveData fields. The store and submitter
 * choices go through child activities and come back through onActivityResult. resetFilter clears
 * the same fields the pickers fill.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PageAdapter;
import com.lanlavel.dpsmart.bean.AlarmCause;
import com.lanlavel.dpsmart.entity.HomeNewBean;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.HttpCallback;
import com.lanlavel.dpsmart.net.HttpUtils;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.viewmodel.HandleVideoViewModel;
import com.example.dialog.DateDialog;
import com.example.dialog.StringPickerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HandleVideoActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager vp;
    private TabLayout tab;
    private TextView title;
    private ImageView back;
    private DrawerLayout drawerLayout;
    /**
     * Set from the length of the "tab" extra: 1 when exactly three titles are passed, 2 for any
     * other count.
     */
    private int type = 1;
    private TextView tvStartTime, tvEndTime, tvStore, tvAddress, tvReason, tvCommitor;
    private String token;
    private RadioGroup radioGroup;
    /**
     * Contacts built up over several returns from ContactsActivity; isAbsent keeps ids from
     * repeating, and only resetFilter empties the list.
     */
    private List<UserBean> contactsList1 = new ArrayList<>();
    private HandleVideoViewModel mViewModel;
    private String storeId, storeName;
    /**
     * Stays null until the getAddressList response is parsed, so the address click does nothing
     * before then or after a failed request.
     */
    private List<AlarmAddr> addrList;
    private List<AlarmCause> reasonList;
    /**
     * The initial value is replaced in initView by the stored "videoPlatform" preference (empty
     * string if missing) before PageAdapter receives it.
     */
    private String videoPlatform = "h5s";
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_video);
        Utils.initTranslucentStatus(this, R.color.blue);
        // The view model must exist before initLocalView, which writes store_id into it. Both
        // requests run after initLocalView, so the token they may use has already been read.
        mViewModel = ViewModelProviders.of(this).get(HandleVideoViewModel.class);
        initLocalView();
        getAddressList();
        getReason();
    }

    /**
     * Launch helper that packs the extras initLocalView reads; the length of the tab array decides
     * type and the pager's page count.
     */
    public static void actionStart(Context context, String storeId, String storename, String title, String[] tab) {
        Intent intent = new Intent(context, HandleVideoActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeName", storename);
        intent.putExtra("title", title);
        intent.putExtra("tab", tab);
        context.startActivity(intent);
    }

    private void initLocalView() {
        initView();
        Intent intent = getIntent();
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        tvStore.setText(storeName);
        mViewModel.store_id.setValue(storeId);
        title.setText(intent.getStringExtra("title"));
        // Empty string when no token is stored. It is sent with the address request and handed to
        // ContactsActivity and AllStoreListActivity.
        token = getSharedPreferences("device", MODE_PRIVATE).getString("token", "");

        String[] strings = intent.getStringArrayExtra("tab");
        if (strings.length == 3) {
            type = 1;
        } else {
            type = 2;
        }
        // The tab array length is passed as both count arguments, so the pager shows one page per
        // title.
        PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(), this, strings, null, strings.length, strings.length, videoPlatform);
        vp.setAdapter(pageAdapter);
        tab.setupWithViewPager(vp);
    }

    private void initView() {
        sp = getSharedPreferences("device", MODE_PRIVATE);
        videoPlatform = sp.getString("videoPlatform", "");
        vp = (ViewPager) findViewById(R.id.handle_vp_content);
        tab = (TabLayout) findViewById(R.id.handle_tab_top);
        title = (TextView) findViewById(R.id.bar_tv_title);
        back = (ImageView) findViewById(R.id.bar_iv_back);
        drawerLayout = findViewById(R.id.drawer_layout);
        tvStartTime = findViewById(R.id.startTime);
        tvEndTime = findViewById(R.id.endTime);
        tvStore = findViewById(R.id.store);
        tvAddress = findViewById(R.id.address);
        tvReason = findViewById(R.id.reason);
        tvCommitor = findViewById(R.id.commitor);
        radioGroup = findViewById(R.id.radio_group);
        back.setOnClickListener(this);
        findViewById(R.id.filter).setOnClickListener(this);
        findViewById(R.id.filter_reset).setOnClickListener(this);
        findViewById(R.id.filter_confirm).setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvReason.setOnClickListener(this);
        tvStore.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvCommitor.setOnClickListener(this);
    }

    /**
     * Fetches the alarm locations for the address picker; only success changes state, by replacing
     * addrList.
     */
    private void getAddressList() {
        HttpUtils.with(this)
                .url("http://video.example:8080/a/alarm/para/api/getAlarmAddr")
                .param("token", token)
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String tData) {
                        // The anonymous TypeToken keeps the generic type, so Gson builds AlarmAddr
                        // objects instead of plain maps.
                        HomeNewBean<List<AlarmAddr>> bean = new Gson().fromJson(tData, new TypeToken<HomeNewBean<List<AlarmAddr>>>() {
                        }.getType());
                        addrList = bean.getData();
                    }

                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }

    /**
     * Same pattern as getAddressList but sends no token; the parsed list backs the reason picker.
     */
    private void getReason() {
        HttpUtils.with(this)
                .url("http://video.example:8080/a/sys/dict/api/get_alarm_cause_list")
                .post(new HttpCallback() {
                    @Override
                    public void onSuccess(String tData) {
                        HomeNewBean<List<AlarmCause>> bean = new Gson().fromJson(tData, new TypeToken<HomeNewBean<List<AlarmCause>>>() {
                        }.getType());
                        reasonList = bean.getData();
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
    }

    /**
     * Clears every filter field, including the store_id that initLocalView set from the intent.
     * handleFlag and the current pager page are left unchanged. The four selector labels all get
     * the same fixed text.
     */
    private void resetFilter() {
        mViewModel.start_date.setValue("");
        mViewModel.end_date.setValue("");
        mViewModel.store_id.setValue("");
        mViewModel.alarm_area.setValue("");
        mViewModel.alarm_reason.setValue("");
        mViewModel.id.setValue("");
        mViewModel.submit_user.setValue("");
        contactsList1.clear();
        tvStartTime.setText("");
        tvEndTime.setText("");
        tvStore.setText("\u5168\u90e8");
        tvAddress.setText("\u5168\u90e8");
        tvReason.setText("\u5168\u90e8");
        tvCommitor.setText("\u5168\u90e8");
    }

    @Override
    public void onClick(View v) {
        // Only the commitor and store cases use this intent; the other cases ignore it.
        Intent intent1 = new Intent();
        switch (v.getId()) {
            case R.id.address:
                if (addrList == null) {
                    break;
                }
                // Names are added in addrList order, so the position the picker returns indexes
                // addrList directly.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < addrList.size(); i++) {
                    list.add(addrList.get(i).getName());
                }
                new StringPickerDialog.Builder(this, list)
                        .setData(list)
                        .setTitle("\u8bf7\u9009\u62e9\u62a5\u8b66\u5730\u70b9")
                        .setListener(new StringPickerDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int position) {
                                tvAddress.setText(addrList.get(position).getName());
                                // The view model gets the location id, while the label shows its
                                // name.
                                mViewModel.alarm_area.setValue(addrList.get(position).getId());
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.commitor:
                // Request code 2 routes the result to the contacts branch of onActivityResult. The
                // chosen contacts are read from ConnectionManager there, not from the result
                // intent.
                intent1.setClass(this, ContactsActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("token", token);
                startActivityForResult(intent1, 2);
                break;
            case R.id.endTime:
                new DateDialog.Builder(this)
                        .setOldDate(mViewModel.end_date.getValue())
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                // The parts are joined without zero padding, so a single-digit
                                // month or day stays one character wide.
                                String time = year + "-" + month + "-" + day;
                                tvEndTime.setText(time);
                                mViewModel.end_date.setValue(time);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.filter:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.filter_confirm:
                drawerLayout.closeDrawer(Gravity.END);
                int index;
                // Only the "handled" radio button selects page 1. Any other choice, or none,
                // selects page 0.
                if (radioGroup.getCheckedRadioButtonId() == R.id.handled) {
                    index = 1;
                } else {
                    index = 0;
                }
                vp.setCurrentItem(index);
                // The same index goes to the view model as the string "0" or "1".
                mViewModel.handleFlag.setValue(index + "");
                break;
            case R.id.filter_reset:
                resetFilter();
                break;
            case R.id.reason:
                if (reasonList == null) {
                    break;
                }
                List<String> list1 = new ArrayList<>();
                for (int i = 0; i < reasonList.size(); i++) {
                    list1.add(reasonList.get(i).getLabel());
                }
                new StringPickerDialog.Builder(this, list1)
                        .setData(list1)
                        .setTitle("\u8bf7\u9009\u62e9\u62a5\u8b66\u539f\u56e0")
                        .setListener(new StringPickerDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int position) {
                                tvReason.setText(reasonList.get(position).getLabel());
                                mViewModel.alarm_reason.setValue(reasonList.get(position).getId());
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.startTime:
                new DateDialog.Builder(this)
                        .setOldDate(mViewModel.start_date.getValue())
                        .setListener(new DateDialog.OnListener() {
                            @Override
                            public void onSelected(Dialog dialog, int year, int month, int day) {
                                String time = year + "-" + month + "-" + day;
                                tvStartTime.setText(time);
                                mViewModel.start_date.setValue(time);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
                break;
            case R.id.store:
                // Request code 4 pairs with the store branch of onActivityResult, which reads the
                // storeId and storeName extras from the returned intent.
                intent1.setClass(this, AllStoreListActivity.class);
                intent1.putExtra("token", token);
                startActivityForResult(intent1, 4);
                break;
        }
    }

    /**
     * Linear scan that returns false only when an entry's id equals the candidate's id. An empty
     * list returns true. An entry with a null id stops the scan and returns true, so later entries
     * are not checked.
     */
    private boolean isAbsent(List<UserBean> list, UserBean userBean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == null) {
                return true;
            }
            if (list.get(i).getId().equals(userBean.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins names and ids with commas in list order: two contacts named A and B with ids 7 and 9
     * give the label "A,B" and submit_user "7,9". An empty list yields empty strings for both.
     */
    private void setCommitorTxt() {
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < contactsList1.size(); i++) {
            if (i != 0) {
                names.append(",");
                ids.append(",");
            }
            names.append(contactsList1.get(i).getName());
            ids.append(contactsList1.get(i).getId());
        }
        tvCommitor.setText(names.toString());
        mViewModel.submit_user.setValue(ids.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks the result code first, so any code other than 2, including a cancelled child
        // activity, leaves the filter unchanged. Only then does the request code pick the branch.
        switch (resultCode) {
            case 2:
                switch (requestCode) {
                    case 2:
                        // Each pass reads the shared ConnectionManager choice list. New contacts
                        // are appended at the end, so earlier selections keep their place and
                        // order.
                        for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                            if (isAbsent(contactsList1, ConnectionManager.getInstance().getChoiceList().get(i))) {
                                contactsList1.add(contactsList1.size(), ConnectionManager.getInstance().getChoiceList().get(i));
                            }
                        }
                        // Called even when nothing new was added, which rewrites the label and ids
                        // from the full accumulated list.
                        setCommitorTxt();
                        break;
                    case 4:
                        // With no result intent the previous store id and label stay in place.
                        if (data != null) {
                            storeId = data.getStringExtra("storeId");
                            storeName = data.getStringExtra("storeName");
                            tvStore.setText(storeName);
                            mViewModel.store_id.setValue(storeId);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Gson target for each entry in the alarm-location response; only id and name are read in this
     * activity, for the picker label and the alarm_area value.
     */
    public class AlarmAddr {
        private String id;
        private boolean isNewRecord;
        private String tenantId;
        private String remarks;
        private String createDate;
        private String updateDate;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
