/*
 * Tests the home tab of the main screen: the store header, menu, cameras, footprints, news and
 * banners. It also checks that changing store through each picker is sent back and reloads the
 * tab. `home()` registers every reply, logs in and waits until both the home store and the header
 * are shown, so each test starts from store s9 "Central". Chosen stores travel back through
 * `answer`, which returns a picker's result to the activity that opened it, and each switch is
 * confirmed by a footprint update for the new store. Further tests cover an expired session, a
 * null banner list, and the older home fragment with its home-power settings kept by
 * `DeviceManager`.
 */
package com.lanlavel.dpsmart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.Power;
import com.lanlavel.dpsmart.fragment.HomePageFragment;
import com.lanlavel.dpsmart.net.DeviceManager;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The home tab (store header, menu, news, banners, cameras, footprints, switching store); the older home. */
public class HomeTabTest extends StoreAppTest {
    /**
     * Every reply is registered before login, because the home tab sends these requests as soon as
     * it appears.
     */
    private MainActivity home() throws Exception {
        ok("a/sys/office/api/getHomeOffice", "{'id':'s9','name':'Central'}");
        ok("a/api/index/getHeadInfo", "{'totalNum':12,'score':'88','ratio':'5','weather':'晴','lowTemperature':'最低 3℃',"
                + "'highTemperature':'最高 9℃','office':{'favorite':true,'area':{'name':'Xuhui'}}}");
        ok("a/sys/menu/api/getTopMenu", "[{'name':'现场巡店','permission':'diagramFlow'}]");
        ok("a/cms/article/api/bannerList", "[{'title':'B','url':'http://news.example/b1'}]");
        ok("a/cms/article/api/newsList", "[{'title':'News one','url':'http://news.example/n1'}]");
        ok("a/patrol/patrolArea/api/get_area", "[{'id':'a1','name':'Front door'}]");
        ok("a/sys/userFootprint/api/list", "[{'storeId':'s2','storeName':'East'}]");
        ok("a/sys/userStoreFavorite/api/cancel", "null");
        ok("a/sys/userFootprint/api/update", "null");
        MainActivity main = loginToMain();
        View page = main.findViewById(R.id.main_content);
        // The test waits for both the store name and the temperature. Together they show that the
        // home office and header replies have been applied.
        waitFor(() -> text(page, R.id.store_name).equals("Central") && !text(page, R.id.tvTempratrue).isEmpty());
        return main;
    }

    @Test
    public void showsStoreAndSwitchesThroughMoreStores() throws Exception {
        MainActivity main = home();
        View page = main.findViewById(R.id.main_content);
        waitSent("a/api/index/getHeadInfo", "token", "t-1", "storeId", "s9");
        // The three texts joined read "12 5% Xuhui 晴 3℃~9℃". The "最低 " and "最高 " prefixes are
        // dropped, and the low and high values are joined with "~".
        assertEquals("12 5% Xuhui 晴 3℃~9℃", text(page, R.id.tvPeople) + " " + text(page, R.id.tvRatio) + " "
                + text(page, R.id.tvTempratrue));
        RecyclerView menu = main.findViewById(R.id.function_list);
        shows(menu, 0, "现场巡店");
        // A camera area opens its videos for the current store with type 0.
        tap(shows(main.findViewById(R.id.rvCamera), 0, "Front door"));
        assertEquals("ui.StoreVideosActivity areaName=Front door storeId=s9 type=0", opened(main));
        shows(main.findViewById(R.id.store_view_list), 0, "East");

        // "More stores" lists the footprints. Picking East sends its result back to the main
        // screen.
        tap(main.findViewById(R.id.tvStoreMore));
        Activity more = next(main);
        tap(shows(more.findViewById(R.id.recyclerView), 0, "East"));
        answer(main, more);
        // After the switch, the footprint update, the header and the camera areas all use s2.
        waitSent("a/sys/userFootprint/api/update", "storeId", "s2");
        assertEquals("East", text(page, R.id.store_name));
        assertTrue(sent("a/api/index/getHeadInfo", "storeId", "s2") && sent("a/patrol/patrolArea/api/get_area", "storeId", "s2"));
        tap(row(menu, 0));   // the menu now opens its screen for the chosen store
        assertEquals("ui.PatrolSceneActivity storeId=s2 type=1", opened(main));
    }

    @Test
    public void newsBannerHeartAndSettingsAct() throws Exception {
        MainActivity main = home();
        tap(shows(main.findViewById(R.id.news_list), 0, "News one"));
        assertEquals("ui.HomePageURLActivity agreeMenturl=http://news.example/n1 obs=1", opened(main));
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        tap(pager.getChildAt(0));
        assertEquals("ui.HomePageURLActivity agreeMenturl=http://news.example/b1 obs=0", opened(main));

        // The header reported favorite true, so tapping the heart sends a cancel for s9.
        tap(main.findViewById(R.id.ivCollecte));   // favourite from the header: on → off
        waitSent("a/sys/userStoreFavorite/api/cancel", "storeId", "s9");
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
        tap(main.findViewById(R.id.ivSetting));
        assertEquals("ui.SettingStoreActivity storeId=s9", opened(main));
    }

    /**
     * Both the all-stores picker and the global search reach a store, and each choice switches the
     * home store.
     */
    @Test
    public void allStoresAndGlobalSearchPickersSwitchStore() throws Exception {
        MainActivity main = home();
        ok("a/sys/area/api/get_data", "[{'id':'r1','name':'North'}]");
        ok("a/sys/office/api/getStoreByAreaId", "[{'id':'s5','name':'West'}]");
        tap(main.findViewById(R.id.ll_store_name));
        Activity all = next(main);
        walkTree(all.getWindow().getDecorView());
        tap(shows(all.findViewById(R.id.recyclerView_all_store), 0, "West"));
        answer(main, all);
        waitSent("a/sys/userFootprint/api/update", "storeId", "s5");
        assertEquals("West", text(main.findViewById(R.id.main_content), R.id.store_name));

        // The reply is registered again so that the search returns a different store from the area
        // picker.
        ok("a/sys/office/api/getStoreByAreaId", "[{'id':'s7','name':'South'}]");
        tap(main.findViewById(R.id.top_search));
        Activity global = next(main);
        tap(global.findViewById(R.id.rel_search_to_store));
        Activity search = next(global);
        RecyclerView found = search.findViewById(R.id.search_result);
        waitFor(() -> found.getAdapter() != null);
        // The adapter that exists before typing is kept, so the wait below can detect the new
        // result list.
        RecyclerView.Adapter<?> first = found.getAdapter();
        ((EditText) search.findViewById(R.id.ed_search)).setText("So");
        // Typing sends the search text with isRemote "1".
        waitSent("a/sys/office/api/getStoreByAreaId", "storeName", "So", "isRemote", "1");
        waitFor(() -> found.getAdapter() != first);
        tap(shows(search.findViewById(R.id.search_result), 0, "South"));
        // The result passes back through the global search to the main screen, one screen at a
        // time.
        answer(global, search);
        answer(main, global);
        waitSent("a/sys/userFootprint/api/update", "storeId", "s7");
        assertTrue(sent("a/api/index/getHeadInfo", "storeId", "s7"));
        assertEquals("South", text(main.findViewById(R.id.main_content), R.id.store_name));
    }

    /**
     * The top menu's 217 forces a second login, and the header's errcode "1" message is shown as a
     * toast while the menu stays empty.
     */
    @Test
    public void expiredSessionLogsInAgainAndHeaderErrorIsShown() throws Exception {
        reply("a/sys/menu/api/getTopMenu", "{'errcode':'217','errmsg':'token expired'}");
        reply("a/api/index/getHeadInfo", "{'errcode':'1','errmsg':'门店已停用'}");
        MainActivity main = loginToMain();
        // Two login requests split the log into three parts: the first login, and the second one
        // caused by 217.
        waitFor(() -> log().split("/a/api/login").length == 3);   // login, then again on 217
        assertTrue(sent("a/api/login", "username", "13800000000", "password", "secret", "tenantName", "tenantA"));
        waitFor(() -> "门店已停用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.function_list)).getAdapter().getItemCount());
    }

    /**
     * A null banner list leaves the banner pager empty but does not stop the store name or the
     * news.
     */
    @Test
    public void bannersWithoutDataLeaveStoreAndNewsShown() throws Exception {
        ok("a/cms/article/api/bannerList", "null");
        ok("a/sys/office/api/getHomeOffice", "{'id':'s9','name':'Central'}");
        ok("a/cms/article/api/newsList", "[{'title':'News one','url':'http://news.example/n1'}]");
        MainActivity main = loginToMain();
        waitSent("a/cms/article/api/bannerList", "token", "t-1");
        shows(main.findViewById(R.id.news_list), 0, "News one");
        waitFor(() -> text(main.findViewById(R.id.main_content), R.id.store_name).equals("Central"));
        // Pending work is flushed so that a late banner update would show up before the count is
        // checked.
        idle();
        assertEquals(0, ((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildCount());
    }

    /**
     * The older home fragment works when hosted in the main screen. Its settings screen saves the
     * home-power switches through `DeviceManager`.
     */
    @Test
    public void olderHomeWorksWhenHostedAndItsSettingsKeepSwitches() throws Exception {
        ok("a/cms/article/api/bannerList", "[{'title':'B','url':'http://news.example/b1'}]");
        ok("a/cms/article/api/newsList", "[{'title':'News one','url':'http://news.example/n1'}]");
        MainActivity main = loginToMain();
        HomePageFragment old = new HomePageFragment();
        // `commitNow` attaches the fragment synchronously, so its view can be read straight away.
        main.getFragmentManager().beginTransaction().add(R.id.main_content, old).commitNow();
        View page = old.getView();
        assertEquals("A road", text(page, R.id.tv_store_child));
        tap(shows(page.findViewById(R.id.recyclerView_Industry_information), 0, "News one"));
        assertEquals("ui.HomePageURLActivity agreeMenturl=http://news.example/n1 obs=1", opened(main));
        ViewPager banners = page.findViewById(R.id.alvp_viewpager);
        waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        tap(banners.getChildAt(0));
        assertEquals("ui.HomePageURLActivity agreeMenturl=http://news.example/b1 obs=0", opened(main));

        // Two home powers are saved under "u1", both switched on.
        DeviceManager dm = DeviceManager.getInstance();
        dm.setHomePower(new ArrayList<>(Arrays.asList(new Power(1, "alarmManage", "1", true), new Power(2, "patrolManage", "1", true))));
        dm.saveDeviceData("u1");
        tap(page.findViewById(R.id.iv_main_right));
        Activity settings = next(main);
        RecyclerView rows = settings.findViewById(R.id.check_rv);
        shows(rows, 1, "巡店管理");
        // Unticking row 0 turns alarmManage off, and saving closes the settings screen.
        tap(shows(rows, 0, "报警管理").findViewById(R.id.checkBox1));
        tap(settings.findViewById(R.id.btn_keep));
        assertTrue(settings.isFinishing());
        // The saved data is read back, so the checks below see the persisted switches: row 0 off
        // and row 1 still on.
        dm.init(settings, "u1");
        assertFalse(dm.getHomePower().get(0).isSwitch());
        assertTrue(dm.getHomePower().get(1).isSwitch());
    }
}
