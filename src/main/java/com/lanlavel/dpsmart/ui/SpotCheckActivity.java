/*
 * Shows the store spot-check records screen, which has two modes switched by a pair of buttons. In
 * the handled mode, rel_spot_check is visible with its own tabs and pager; in the configure mode,
 * rel_to_configure is visible with another. onCreate binds views and reads the token and user id
 * from the "device" preferences and the store id and name from the launching intent. It then
 * starts in the handled mode. Each switch builds a new PageAdapter over the same three tab titles.
 * isHandler records which mode is showing, so tapping the current button again does not rebuild
 * it.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.adapter.PageAdapter;
import com.lanlavel.dpsmart.data.ViewVisibilityManager;
import com.lanlavel.dpsmart.entity.KeyValueInfo;
import com.lanlavel.dpsmart.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡店记录页面
 */
public class SpotCheckActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_configure)
    Button btn_configure;
    @BindView(R.id.btn_spot_check)
    Button btn_spot_check;
    @BindView(R.id.btn_to_configure)
    Button btn_to_configure;
    @BindView(R.id.rel_spot_check)
    LinearLayout rel_spot_check;
    @BindView(R.id.tab_spot_check)
    TabLayout tab_spot_check;
    @BindView(R.id.vp_spot_check)
    ViewPager vp_spot_check;
    @BindView(R.id.rel_to_configure)
    LinearLayout rel_to_configure;
    @BindView(R.id.tab_to_configure)
    TabLayout tab_to_configure;
    @BindView(R.id.vp_to_configure)
    ViewPager vp_to_configure;
    /**
     * Reused by toast so that a new message replaces the text of the one on screen.
     */
    private Toast mToast;
    /**
     * True while the spot-check pager is shown; onViewClick reads it to avoid rebuilding the mode
     * that is already visible.
     */
    private boolean isHandler = true;
    private boolean isPopShowH;
    private String[] tabTitles;
    private PageAdapter adapter;
    private Context mContext;
    private SharedPreferences sp;
    private String token;
    private String userId;
    private String storeId;
    private String storeName;
    private List<KeyValueInfo> viewArrayList = new ArrayList<KeyValueInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_check);
        // Must follow setContentView: binding finds the ids in the layout just inflated, and
        // initView uses the bound fields.
        ButterKnife.bind(this);
        Utils.initTranslucentStatus(this, R.color.blue);
        mContext = this;
        // The same "device" preferences file that StoreListCheckedActivity reads its token from.
        sp = getSharedPreferences("device", MODE_PRIVATE);
        initView();

        new ViewVisibilityManager(this);
    }

    private void initView() {
        // Falls back to an empty string when the key was never stored, so the adapters get a
        // non-null token and userId.
        token = sp.getString("token", "");
        userId = sp.getString("userId", "");
        Intent intent = getIntent();
        // getStringExtra gives null when the caller did not put the extra, and that null is passed
        // on to every adapter.
        storeId = intent.getStringExtra("storeId");
        storeName = intent.getStringExtra("storeName");
        // Three titles, so tabTitles.length passed to both adapters is 3.
        tabTitles = new String[]{"未完成", "已完成", "已失效"};
        initHandle();
    }

    /**
     * 初始化 历史巡店 功能
     */
    private void initHandle() {
        // The flag is set first so that onViewClick knows this mode is active, and the visibility
        // pair shows only this mode's container.
        isHandler = true;
        rel_spot_check.setVisibility(View.VISIBLE);
        rel_to_configure.setVisibility(View.GONE);
        // Replaces the adapter field on every switch; the 5 here and the 55 in initCreate are the
        // only argument that differs between the two modes.
        adapter = new PageAdapter(
                getSupportFragmentManager(), this, tabTitles, null,
                tabTitles.length, 5, token, userId, storeId, storeName);
        vp_spot_check.setAdapter(adapter);
        // Links the tab strip to this pager so that tapping a tab and swiping pages stay in step.
        tab_spot_check.setupWithViewPager(vp_spot_check);
    }

    /**
     * 初始化 巡店计划 功能
     */
    private void initCreate() {
        // Mirror of initHandle: clears the flag, swaps which container is visible, and fills the
        // other pager.
        isHandler = false;
        rel_spot_check.setVisibility(View.GONE);
        rel_to_configure.setVisibility(View.VISIBLE);
        adapter = new PageAdapter(
                getSupportFragmentManager(), this, tabTitles, null,
                tabTitles.length, 55, token, userId, storeId, storeName);
        // Only the configure pager gets this adapter; the spot-check pager keeps whatever it was
        // given before.
        vp_to_configure.setAdapter(adapter);
        tab_to_configure.setupWithViewPager(vp_to_configure);
    }

    /**
     * One handler for all four clickable views, and the binder sends each of their clicks here.
     */
    @OnClick({R.id.iv_back, R.id.btn_configure, R.id.btn_spot_check, R.id.btn_to_configure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_configure:
                // ConfigureActivity receives the token, store id and store name, but not userId.
                Intent intent = new Intent();
                intent.setClass(mContext, ConfigureActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("storeId", storeId);
                intent.putExtra("storeName", storeName);
                startActivity(intent);
                break;
            case R.id.btn_spot_check:
                // Restyles both halves of the toggle: the chosen half turns white with blue text
                // and the other half blue with white text.
                btn_spot_check.setTextColor(getResources().getColor(R.color.blue));
                btn_spot_check.setBackgroundResource(R.drawable.shape_on_circle_half_left_white_4);
                btn_to_configure.setBackgroundResource(R.drawable.shape_on_circle_half_right_blue_4);
                btn_to_configure.setTextColor(getResources().getColor(R.color.white));
                // Rebuilds only when coming from the configure mode; tapping the already active
                // button just reapplies the colours.
                if (!isHandler) {
                    initHandle();
                }
                break;
            case R.id.btn_to_configure:
                btn_to_configure.setTextColor(getResources().getColor(R.color.blue));
                btn_to_configure.setBackgroundResource(R.drawable.shape_on_circle_half_right_white_4);
                btn_spot_check.setBackgroundResource(R.drawable.shape_on_circle_half_left_blue_4);
                btn_spot_check.setTextColor(getResources().getColor(R.color.white));
                // Switches to the configure mode only when the spot-check mode is showing.
                if (isHandler) {
                    initCreate();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a short toast, creating one Toast on first use and afterwards updating its text and
     * duration before showing it again.
     */
    private void toast(String toasttext) {
        if (mToast == null) {
            mToast = Toast.makeText(this, toasttext, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(toasttext);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

}
