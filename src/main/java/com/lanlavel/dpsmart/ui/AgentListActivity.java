/*
 * Shows agent items in one of two tabbed ViewPager layouts and lets the user filter them from an
 * end-side drawer. onCreate binds the views, gets AgentListViewModel and calls initView, which
 * reads the intent extras and builds the first layout. The two mode buttons switch layouts by
 * building a new PageAdapter each time. Drawer rows change only local strings and labels, some by
 * starting ContactsActivity or AllStoreListActivity and reading the result in onActivityResult.
 * Only the confirm button copies those values into the view model's fields, so a choice has no
 * effect until confirm is pressed.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PageAdapter;
import com.lanlavel.dpsmart.entity.UserBean;
import com.lanlavel.dpsmart.fragment.AgentListFragment;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.utils.Utils;
import com.lanlavel.dpsmart.viewmodel.AgentListViewModel;
import com.example.dialog.DateDialog;
import com.example.dialog.StringPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * All clickable views are handled by onViewClick, and all filter state lives in the string fields
 * below until confirm publishes it.
 */
public class AgentListActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    private String token;
    private String userId;
    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.check_btn_my_handle)
    Button check_btn_my_handle ;
    @BindView(R.id.check_btn_my_create)
    Button check_btn_my_create;
    /**
     * Filled with three titles in initView; their positions 0, 1 and 2 are the page indexes the
     * confirm handler selects from the radio group.
     */
    private String[] tabTitles;
    @BindView(R.id.handle_tab_top_handler)
    TabLayout handle_tab_top_handler;
    @BindView(R.id.handle_vp_content_handler)
    ViewPager handle_vp_content_handler;
    @BindView(R.id.handle_tab_top_create)
    TabLayout handle_tab_top_create;
    @BindView(R.id.handle_vp_content_create)
    ViewPager handle_vp_content_create;
    @BindView(R.id.rel_handler)
    LinearLayout rel_handler;
    @BindView(R.id.rel_create)
    LinearLayout rel_create;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private boolean isPopShowH;
    private Context mContext;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.rel_start_time)
    RelativeLayout rel_start_time;
    @BindView(R.id.iv_start_time_close)
    ImageView iv_start_time_close;
    @BindView(R.id.rel_end_time)
    RelativeLayout rel_end_time;
    @BindView(R.id.iv_end_time_close)
    ImageView iv_end_time_close;
    @BindView(R.id.rel_agent_classify)
    RelativeLayout rel_agent_classify;
    @BindView(R.id.iv_agent_classify_close)
    ImageView iv_agent_classify_close;
    @BindView(R.id.rel_create_handle)
    RelativeLayout rel_create_handle;
    @BindView(R.id.iv_create_handle_close)
    ImageView iv_create_handle_close;
    @BindView(R.id.rel_cc)
    RelativeLayout rel_cc;
    @BindView(R.id.iv_cc_close)
    ImageView iv_cc_close;
    @BindView(R.id.rel_store_choise)
    RelativeLayout rel_store_choise;
    @BindView(R.id.iv_store_choise_close)
    ImageView iv_store_choise_close;
    @BindView(R.id.tv_store_choise)
    TextView tv_store_choise;
    @BindView(R.id.tv_cc)
    TextView tv_cc;
    @BindView(R.id.tv_create_handle)
    TextView tv_create_handle;
    @BindView(R.id.tv_agent_classify)
    TextView tv_agent_classify;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    private String name;
    private AgentListViewModel mViewModel;
    /**
     * True while the first layout (rel_handler) is showing. The mode buttons check it so that they
     * rebuild a layout only when it actually changes.
     */
    private boolean isHandler=true;
    /**
     * Accumulates the contacts picked through rel_cc across several picker results; only
     * iv_cc_close and resetFilter empty it.
     */
    private List<UserBean> contactsList1 = new ArrayList<>();
    private Toast mToast;
    private AgentListFragment agentListFragment;
    /**
     * Starts from the storeId extra, which is null if the intent lacks it. resetFilter and
     * iv_store_choise_close set it to the empty string.
     */
    private String storeId="";
    private String storeName;
    /**
     * An empty string in these fields means no filter; confirm copies them into the view model as
     * they are.
     */
    private String handler="";
    private String cc="";
    private String patrolType="";
    private String start_time="";
    private String end_time="";
    /**
     * setContentView must run before ButterKnife.bind, because bind looks up views in the content
     * just set. The view model must exist before initView, which writes store_id.
     */
    @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_agent_list);
                ButterKnife.bind(this);
                mViewModel= ViewModelProviders.of(this).get(AgentListViewModel.class);
                Utils.initTranslucentStatus(this,R.color.blue);
                mContext=this;
                initView();
            }

            /**
             * The store label and the view model's store_id are both seeded from the extras, so
             * the first pages load with that store preselected.
             */
            private void initView() {
                Intent intent=getIntent();
                token=intent.getStringExtra("token");
                userId=intent.getStringExtra("userId");
                storeId=intent.getStringExtra("storeId");
                storeName=intent.getStringExtra("storeName");
                tabTitles=new String[]{"待处理","已复检","已失效"};
                tv_store_choise.setText(storeName);
                mViewModel.store_id.setValue(storeId);
                initHandle();

            }
            /**
             * Builds a new adapter every time it runs, so each switch back to this mode starts the
             * pager over. The only differences from initCreate are the integer passed to
             * PageAdapter (4 here, 44 there) and which pager and tab strip it fills.
             */
            private void initHandle() {
                isHandler=true;
                rel_handler.setVisibility(View.VISIBLE);
                rel_create.setVisibility(View.GONE);
                PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(),
                        this, tabTitles, null,tabTitles.length,4,token,userId);
                handle_vp_content_handler.setAdapter(pageAdapter);
                handle_tab_top_handler.setupWithViewPager(handle_vp_content_handler);



            }
            /**
             * Mirror of initHandle for the second layout; it hides rel_handler and shows
             * rel_create.
             */
            private void initCreate() {
                isHandler=false;
                rel_handler.setVisibility(View.GONE);
                rel_create.setVisibility(View.VISIBLE);
                PageAdapter pageAdapter = new PageAdapter(getSupportFragmentManager(),
                        this, tabTitles, null,tabTitles.length,44,token,userId);
                handle_vp_content_create.setAdapter(pageAdapter);
                handle_tab_top_create.setupWithViewPager(handle_vp_content_create);

            }
            /**
             * Clears both the local filter fields and the view model at once, so unlike the drawer
             * rows it takes effect without confirm. It leaves the radio group, handleFlag and the
             * drawer's open state unchanged. The date labels become empty, while the other labels
             * get the default text.
             */
            private void resetFilter() {
                this.start_time = ""; this.end_time = ""; this.patrolType = "";
                this.cc = ""; this.handler = ""; this.storeId = "";
                contactsList1.clear();
                mViewModel.start_date.setValue("");
                mViewModel. end_date.setValue("");
                mViewModel.store_id.setValue("");
                mViewModel.patrol_type.setValue("");
                mViewModel.hander_user.setValue("");
                mViewModel.id.setValue("");
                mViewModel.cc_user.setValue("");
                tv_start_time.setText("");
                tv_end_time.setText("");
                tv_cc.setText("全部");
                tv_create_handle.setText("全部");
                tv_store_choise.setText("全部");
                tv_agent_classify.setText("全部");
            }

            /**
             * Handles all eighteen bound ids. The intent built first is used only by the three
             * cases that start another activity.
             */
            @OnClick({R.id.iv_back,R.id.iv_screen,R.id.check_btn_my_handle,
                    R.id.check_btn_my_create,R.id.rel_start_time,R.id.iv_start_time_close,
                    R.id.iv_end_time_close,R.id.rel_end_time,R.id.rel_agent_classify,
                    R.id.iv_agent_classify_close,R.id.rel_create_handle,R.id.iv_create_handle_close,
                    R.id.rel_cc,R.id.iv_cc_close,R.id.rel_store_choise,R.id.iv_store_choise_close,
                    R.id.btn_cancel,R.id.btn_confirm})
            public void onViewClick(View view) {
                Intent intent = new Intent();
                switch (view.getId()){
                    case R.id.iv_back:
                        finish();
                        break;
                    case R.id.iv_screen:
                        drawerLayout.openDrawer(Gravity.END);
                        break;
                    // Restyles both buttons so this one appears selected, then builds the second
                    // layout only if the first was showing.
                    case R.id.check_btn_my_create:
                        check_btn_my_create.setTextColor(getResources().getColor(R.color.blue));
                        check_btn_my_create.setBackgroundResource(R.drawable.shape_on_circle_half_right_white_4);

                        check_btn_my_handle.setBackgroundResource(R.drawable.shape_on_circle_half_left_blue_4);
                        check_btn_my_handle.setTextColor(getResources().getColor(R.color.white));
                        if(isHandler){
                            initCreate();
                        }

                        break;
                    case R.id.check_btn_my_handle:
                        check_btn_my_handle.setTextColor(getResources().getColor(R.color.blue));
                        check_btn_my_handle.setBackgroundResource(R.drawable.shape_on_circle_half_left_white_4);
                        check_btn_my_create.setBackgroundResource(R.drawable.shape_on_circle_half_right_blue_4);

                        check_btn_my_create.setTextColor(getResources().getColor(R.color.white));
                        if(!isHandler){
                            initHandle();
                        }

                        break;
                    case R.id.btn_cancel:
                        resetFilter();
                        break;
                    case R.id.btn_confirm:
                        drawerLayout.closeDrawer(Gravity.END);
                        // Stays 0 when no radio button is checked: getCheckedRadioButtonId then
                        // matches none of the ids, no page is selected, and handleFlag is still
                        // published as "0".
                        int currentIndex = 0;
                        // Each branch moves whichever pager is active. For example, "expired"
                        // checked while the second layout is showing selects page 2 of
                        // handle_vp_content_create and later sets handleFlag to "2".
                        if(radioGroup.getCheckedRadioButtonId() == R.id.unHandle){
                            if(isHandler){
                                handle_vp_content_handler.setCurrentItem(0);
                            }else{
                                handle_vp_content_create.setCurrentItem(0);

                            }
                        }else if(radioGroup.getCheckedRadioButtonId() == R.id.finished){
                            if(isHandler){
                                handle_vp_content_handler.setCurrentItem(1);
                            }else{
                                handle_vp_content_create.setCurrentItem(1);
                            }
                             currentIndex=1;
                        }else if(radioGroup.getCheckedRadioButtonId() ==R.id.expired){
                            if(isHandler){
                                handle_vp_content_handler.setCurrentItem(2);
                            }else{
                                handle_vp_content_create.setCurrentItem(2);
                            }
                            currentIndex=2;
                        }
                        // This is the only place the drawer's selections reach the view model; the
                        // dialogs and pickers above change only the local fields and labels.
                        mViewModel.start_date.setValue(start_time);
                        mViewModel.hander_user.setValue(handler);
                        mViewModel.store_id.setValue(storeId);
                        mViewModel.cc_user.setValue(cc);
                        mViewModel.patrol_type.setValue(patrolType);
                        mViewModel.end_date.setValue(end_time);
                        mViewModel.handleFlag.setValue(""+currentIndex);


                        break;
                    case R.id.rel_start_time:
                        new DateDialog.Builder(this)
                                .setOldDate(start_time)
                                .setListener(new DateDialog.OnListener() {
                                    @Override
                                    public void onSelected(Dialog dialog, int year, int month, int day) {
                                        // Year, month and day are joined with hyphens and no zero
                                        // padding, so a single-digit month or day stays one digit
                                        // in the string sent as start_date.
                                        start_time=year+"-"+month+"-"+day;
                                        tv_start_time.setText(start_time);
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {

                                    }
                                })
                                .show();
                        break;
                    case R.id.iv_start_time_close:
                        tv_start_time.setText("");
                        // Clearing only resets the local value; the view model keeps its old
                        // start_date until the next confirm or cancel.
                        start_time="";
                        break;
                    case R.id.rel_end_time:
                        new DateDialog.Builder(this)
                                .setOldDate(end_time)
                                .setListener(new DateDialog.OnListener() {
                                    @Override
                                    public void onSelected(Dialog dialog, int year, int month, int day) {
                                        end_time=year+"-"+month+"-"+day;
                                        tv_end_time.setText(end_time);
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {

                                    }
                                })
                                .show();
                        break;
                    case R.id.iv_end_time_close:
                            tv_end_time.setText("");
                            end_time="";
                        break;
                    case R.id.rel_agent_classify:
                        // A raw list is passed to the picker, and the anonymous listener can read
                        // it because it is effectively final.
                        List list=new ArrayList();
                        list.add("远程巡店");
                        list.add("现场巡店");
                        new StringPickerDialog.Builder(this, list)
                                .setData(list)
                                .setTitle("请选择报警地点")
                                .setListener(new StringPickerDialog.OnListener() {
                                    @Override
                                    public void onSelected(Dialog dialog, int position) {
                                        tv_agent_classify.setText((String) list.get(position));
                                        // The stored type is the 1-based position as a string, so
                                        // the first option gives "1" and the second gives "2".
                                        patrolType=String.valueOf( position +1);
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {

                                    }
                                })
                                .show();

                        break;
                    case R.id.iv_agent_classify_close:
                        tv_agent_classify.setText("");
                        patrolType="";
                        break;

                    case R.id.rel_create_handle:
                        // Request code 2 must match the case in onActivityResult. The current
                        // comma-separated handler ids are passed as the "ids" extra.
                        intent.setClass(mContext, ContactsActivity.class);
                        intent.putExtra("token",token);
                        intent.putExtra("type",2);
                        intent.putExtra("ids",handler);
                        startActivityForResult(intent, 2);
                        break;
                    case R.id.iv_create_handle_close:
                        tv_create_handle.setText("");
                        handler="";
                        break;

                    case R.id.rel_cc:
                        // Request code 3; unlike the handler picker, no current ids are passed,
                        // and results are merged into contactsList1 rather than replacing it.
                        intent.setClass(this, ContactsActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("token",token);
                        startActivityForResult(intent, 3);
                        break;
                    case R.id.iv_cc_close:
                        // Emptying the list here means the next cc pick starts a new selection
                        // instead of adding to the old one.
                        contactsList1.clear();
                        tv_cc.setText("");
                        cc="";
                        break;
                    case R.id.rel_store_choise:
                        // Request code 4; the chosen store comes back as extras on the result
                        // intent, not through ConnectionManager.
                        intent.setClass(this, AllStoreListActivity.class);
                        intent.putExtra("token",token);
                        startActivityForResult(intent, 4);
                        break;
                    case R.id.iv_store_choise_close:
                        tv_store_choise.setText("");
                        storeId="";
                        break;

                }
            }
            /**
             * Reuses one Toast instance, so a new message replaces the text of the current one
             * instead of queueing another.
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
            /**
             * Scans in order and returns false on the first element whose id equals target's id.
             * An element with a null id ends the scan and reports true even if a later element
             * matches, and an empty list also gives true.
             */
            private boolean isAbsent(List<UserBean> mLists, UserBean target) {
                for (int i = 0; i < mLists.size(); i++) {
                    if (mLists.get(i).getId() == null) {
                        return true;
                    } else if (mLists.get(i).getId().equals(target.getId())) {
                        return false;
                    }
                }
                return true;
            }
            /**
             * Joins the contacts' names and ids with commas in list order, for example ids 7 and 9
             * give cc "7,9". An empty list gives an empty cc and an empty label.
             */
            private void setCommitorTxt() {
                StringBuilder name = new StringBuilder();
                StringBuilder id = new StringBuilder();
                for (int i = 0; i < contactsList1.size(); i++) {
                    if (i != 0) {
                        name.append(",");
                        id.append(",");
                    }
                    name.append(contactsList1.get(i).getName());
                    id.append(contactsList1.get(i).getId());
                }
                cc = id.toString();
                tv_cc.setText(name.toString());
            }
            /**
             * Adds a comma after every id except the last, so ids 3 and 8 give "3,8" and an empty
             * list gives "". A null id becomes the text "null".
             */
            private String getIds(List<UserBean> list) {
                String ids = "";
                for (int j = 0; j < list.size(); j++) {

                    if (j == list.size() - 1) {
                        ids += list.get(j).getId();
                    } else {
                        ids += list.get(j).getId() + ",";
                    }
                }
                return ids;
            }
            /**
             * Same joining rule as getIds, applied to names, so the label lines up with the ids in
             * handler.
             */
            private String getNames(List<UserBean> list) {
                String names = "";
                for (int j = 0; j < list.size(); j++) {

                    if (j == list.size() - 1) {
                        names += list.get(j).getName();
                    } else {
                        names += list.get(j).getName() + ",";
                    }
                }
                return names;
            }

            /**
             * Only resultCode 2 is handled, so any other result, including a cancel, leaves the
             * filters unchanged. Contact results are read from ConnectionManager's shared choice
             * list, not from data.
             */
            @Override
            protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (resultCode == 2) {
                    switch (requestCode) {
                        case 2:
                            // The handler selection replaces the previous one completely, both the
                            // ids and the label.
                            handler = getIds(ConnectionManager.getInstance().getChoiceList());
                             name = getNames(ConnectionManager.getInstance().getChoiceList());
                            tv_create_handle.setText(name);
                            break;
                            case 3:
                            // Each chosen contact is appended only if isAbsent finds no entry with
                            // the same id, so picking someone twice keeps one copy. The label and
                            // cc are then rebuilt from the whole list.
                            for (int i = 0; i < ConnectionManager.getInstance().getChoiceList().size(); i++) {
                                if (isAbsent(contactsList1, ConnectionManager.getInstance().getChoiceList().get(i))) {
                                    contactsList1.add(contactsList1.size(), ConnectionManager.getInstance().getChoiceList().get(i));
                                }
                            }
                            setCommitorTxt();
                            break;
                            case 4:
                            // data can be null when the store screen returns without an intent; in
                            // that case the current store is kept.
                            if(data!=null){
                                storeId=data.getStringExtra("storeId");
                                storeName = data.getStringExtra("storeName");
                                tv_store_choise.setText(storeName);
                            }
                            break;
                    }
                }
            }

        }
