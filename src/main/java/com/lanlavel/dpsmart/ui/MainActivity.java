/*
 * Hosts the app's main tabs and shares the logged-in user's data with them through public fields
 * read once from the device prefs. onCreate seeds ConnectionManager with the session and the
 * stored message lists, starts the IM login, and makes sure the user's default album row exists.
 * It then builds one radio button per tab and checks the first. Button id i+1 shows fragment i,
 * and each fragment is added with the tag "tab"+index, so after recreation the fragment the
 * manager kept is reused instead of a new one. Only the token field follows later pref changes,
 * through a listener registered in onCreate and removed in onDestroy.
 */
package com.lanlavel.dpsmart.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.bean.FileUtil;
import com.lanlavel.dpsmart.fragment.FunctionFragment;
import com.lanlavel.dpsmart.fragment.MessageFragment;
import com.lanlavel.dpsmart.fragment.MyFragment;
import com.lanlavel.dpsmart.fragment.NewHomePageFragment;
import com.lanlavel.dpsmart.fragment.ReportFragment;
import com.lanlavel.dpsmart.fragment.StoreManagerFragment;
import com.lanlavel.dpsmart.lib.ActivityCollector;
import com.lanlavel.dpsmart.mipushdemo.DemoApplication;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.net.DeviceManager;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：底部标签切换各个页面，登录信息供各页面读取
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These fields are public so the tab fragments can read them; all except token stay fixed
     * after onCreate.
     */
    public String token, userId, role, storeId, storeName, videoPlatform, phone, address, userName, photoUrl, domainName, port;

    private DrawerLayout drawer_layout;
    private RadioGroup main_tabs;
    /**
     * tabTitles and tabFragments are parallel lists: index i holds the title and the fragment of
     * tab i.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private final List<Fragment> tabFragments = new ArrayList<>();
    /**
     * The fragment now shown; showTab compares against it to skip reselecting the same tab.
     */
    private Fragment current;
    // 重新登录后 ConnectionManager 把新 token 写进 device，各页面读的 token 随之更新
    private final SharedPreferences.OnSharedPreferenceChangeListener tokenListener = (prefs, key) -> {
        // Changes to other keys are ignored, so a new userId written to prefs does not reach the
        // field here.
        if ("token".equals(key)) {
            token = prefs.getString(key, "");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ActivityCollector.addActivity(this);
        DemoApplication.setMainActivity(this);
        SharedPreferences sp = getSharedPreferences("device", MODE_PRIVATE);
        token = sp.getString("token", "");
        // The listener is held in a field because SharedPreferences keeps only weak references to
        // listeners, so a lambda passed inline could be collected and stop firing.
        sp.registerOnSharedPreferenceChangeListener(tokenListener);
        userId = sp.getString("userId", "");
        role = sp.getString("role", "");
        storeId = sp.getString("storeId", "");
        storeName = sp.getString("storeName", "");
        videoPlatform = sp.getString("videoPlatform", "");
        phone = sp.getString("phone", "");
        address = sp.getString("address", "");
        userName = sp.getString("userName", "");
        // These defaults apply only when the key is absent from prefs.
        domainName = sp.getString("domainName", "video.company.example");
        port = sp.getString("port", "9500");
        ConnectionManager.getInstance().setToken(token);
        ConnectionManager.getInstance().setUserId(userId);
        ConnectionManager.getInstance().setStore(storeId);
        ConnectionManager.getInstance().setAddress(address);
        // Paired with doImLogout in onDestroy.
        ConnectionManager.getInstance().imLogin(this);
        // Runs after userId is read, since DeviceManager is initialised for that user.
        initMessages();
        initAlbum();

        drawer_layout = findViewById(R.id.drawer_layout);
        ((TextView) findViewById(R.id.tv_drawer_store)).setText(storeName);
        main_tabs = findViewById(R.id.main_tabs);
        initTabs();
        // One button per title is built in code, each with weight 1, so the buttons share the
        // bar's width equally.
        for (int i = 0; i < tabTitles.size(); i++) {
            RadioButton tab = new RadioButton(this);
            // Ids start at 1, and the listener subtracts 1 to get the tab index: id 3 shows tab 2,
            // the functions fragment.
            tab.setId(i + 1);
            tab.setText(tabTitles.get(i));
            tab.setButtonDrawable(null);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.main_tab_text));
            tab.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT, 1));
            main_tabs.addView(tab);
        }
        main_tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId - 1));
        if (!tabTitles.isEmpty()) {
            // The listener is set first, so checking id 1 fires it and shows the home fragment.
            main_tabs.check(1);
        }
    }

    /**
     * 各标签页
     */
    private void initTabs() {
        // The call order here fixes each tab's index, its button id and its fragment tag.
        addTab(getString(R.string.tab_home), new NewHomePageFragment());
        addTab(getString(R.string.tab_store), new StoreManagerFragment());
        addTab(getString(R.string.tab_function), new FunctionFragment());
        addTab(getString(R.string.tab_report), new ReportFragment());
        addTab(getString(R.string.tab_message), new MessageFragment());
        addTab(getString(R.string.tab_my), new MyFragment());
    }

    /**
     * 读出本用户保存的消息列表，推送到来时刷新消息页的数量
     */
    private void initMessages() {
        DeviceManager dm = DeviceManager.getInstance();
        dm.init(this, userId);
        ConnectionManager cm = ConnectionManager.getInstance();
        cm.setAlertListMess(dm.getAlertmessList());
        cm.setAlertListMessNum(dm.getAlertmessListNum());
        cm.setEventListMess(dm.getEventmessList());
        cm.setEventListMessNum(dm.getEventmessListNum());
        cm.setHumiturListMess(dm.getHumiturmessList());
        cm.setHumiturListMessNum(dm.getHumiturmessListNum());
        cm.setVisitorListMess(dm.getVisitorList());
        cm.setVisitorListMessNum(dm.getVisitorListNum());
        cm.setRecAlertDataCallBackListeners(list -> refreshMsgList());
        cm.setRecEventDataCallBackListeners(list -> refreshMsgList());
        cm.setRecHumiturDataCallBackListeners(list -> refreshMsgList());
        cm.setVisitorDataCallBackListeners(list -> refreshMsgList());
    }

    /**
     * 本地相册的“全部”目录，各页面保存图片时更新它
     */
    private void initAlbum() {
        // The "全部" album row is created only if none exists for this user, so repeated starts do
        // not add duplicates.
        if (LitePal.where("userId = ? and cate = ?", userId, "全部").find(AlbumDir.class).isEmpty()) {
            String path = FileUtil.getDiskFileDir(this, "DPSMonitor");
            new AlbumDir(0, 0, "全部", path, "全部", userId).save();
        }
    }

    private void addTab(String title, Fragment fragment) {
        tabTitles.add(title);
        // The list size before adding is this tab's index, so the tag matches "tab"+index in
        // showTab; a fragment the manager restored after recreation replaces the new instance.
        Fragment restored = getFragmentManager().findFragmentByTag("tab" + tabFragments.size());
        tabFragments.add(restored != null ? restored : fragment);
    }

    private void showTab(int index) {
        Fragment fragment = tabFragments.get(index);
        // Reselecting the tab that is already shown does nothing.
        if (fragment == current) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Hides every other fragment that is added, so only one stays visible; fragments never
        // shown yet are not added at all.
        for (Fragment other : tabFragments) {
            if (other != fragment && other.isAdded()) {
                ft.hide(other);
            }
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // The first show adds the fragment with the tag that addTab looks up after recreation.
            ft.add(R.id.main_content, fragment, "tab" + index);
        }
        // commitAllowingStateLoss lets a tab switch go through even after state is saved, but the
        // change is lost if the activity is restored.
        ft.commitAllowingStateLoss();
        current = fragment;
    }

    public void showDrawer() {
        // Public so the tab fragments can open the side drawer.
        drawer_layout.openDrawer(GravityCompat.START);
    }

    /**
     * token 过期（217）时用保存的账号重新登录
     */
    public void postRequest() {
        // Delegates the re-login with the saved account to ConnectionManager, using this activity
        // as the context.
        ConnectionManager.getInstance().postRequest(this);
    }

    /**
     * 收到聊天消息后刷新消息页
     */
    public void refreshMsgList() {
        // Rebuilds only the message fragment's view, and only once it has been added.
        for (Fragment msg : tabFragments) {
            if (msg instanceof MessageFragment && msg.isAdded()) {
                // two transactions: detach and attach in one leave the view as it was
                getFragmentManager().beginTransaction().detach(msg).commitAllowingStateLoss();
                // The detach runs immediately, before the attach, so the fragment's view is really
                // destroyed and then created again.
                getFragmentManager().executePendingTransactions();
                getFragmentManager().beginTransaction().attach(msg).commitAllowingStateLoss();
                getFragmentManager().executePendingTransactions();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // The same listener object registered in onCreate must be passed here for the unregister
        // to take effect.
        getSharedPreferences("device", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(tokenListener);
        // Ends the IM session that imLogin started in onCreate.
        ConnectionManager.getInstance().doImLogout(this);
    }
}
