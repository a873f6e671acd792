package com.lanlavel.dpsmart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.HomePageURLActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.SettingStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J2: the home tab shows the current store, menu, banners, news, cameras and footprints; switching store. */
public class HomeTabTest extends StoreAppTest {
    private static final String HEAD = "{\"totalNum\":12,\"score\":\"88\",\"ratio\":\"5\",\"weather\":\"晴\","
            + "\"lowTemperature\":\"最低 3℃\",\"highTemperature\":\"最高 9℃\","
            + "\"office\":{\"favorite\":true,\"area\":{\"name\":\"Xuhui\"}}}";

    private MainActivity home() throws Exception {
        ok("a/sys/office/api/getHomeOffice", "{\"id\":\"s9\",\"name\":\"Central\"}");
        ok("a/api/index/getHeadInfo", HEAD);
        ok("a/sys/menu/api/getTopMenu", "[{\"name\":\"现场巡店\",\"permission\":\"diagramFlow\",\"appIcon\":\"\"}]");
        ok("a/cms/article/api/bannerList", "[{\"title\":\"B\",\"image\":\"\",\"url\":\"http://news.example/b1\"}]");
        ok("a/cms/article/api/newsList", "[{\"title\":\"News one\",\"keywords\":\"k\",\"updateDate\":\"2024-01-02\","
                + "\"url\":\"http://news.example/n1\"}]");
        ok("a/patrol/patrolArea/api/get_area", "[{\"id\":\"a1\",\"name\":\"Front door\"}]");
        ok("a/sys/userFootprint/api/list", "[{\"storeId\":\"s2\",\"storeName\":\"East\",\"thumbnail\":\"\"}]");
        ok("a/sys/userStoreFavorite/api/cancel", "null");
        ok("a/sys/userFootprint/api/update", "null");
        MainActivity main = loginToMain();
        TextView name = main.findViewById(R.id.store_name);
        waitFor(() -> "Central".contentEquals(name.getText()));
        waitFor(() -> ((TextView) main.findViewById(R.id.tvTempratrue)).length() > 0);
        return main;
    }

    @Test
    public void showsStoreAndSwitchesThroughMoreStores() throws Exception {
        MainActivity main = home();
        assertTrue(sent("a/api/index/getHeadInfo", "token", "t-1", "storeId", "s9"));
        assertEquals("12", ((TextView) main.findViewById(R.id.tvPeople)).getText().toString());
        assertEquals("88", ((TextView) main.findViewById(R.id.tvScore)).getText().toString());
        assertEquals("5%", ((TextView) main.findViewById(R.id.tvRatio)).getText().toString());
        assertEquals("Xuhui 晴 3℃~9℃", ((TextView) main.findViewById(R.id.tvTempratrue)).getText().toString());
        RecyclerView menu = main.findViewById(R.id.function_list);
        shows(menu, 0, "现场巡店");
        RecyclerView news = main.findViewById(R.id.news_list);
        shows(news, 0, "News one");
        RecyclerView cameras = main.findViewById(R.id.rvCamera);
        shows(cameras, 0, "Front door");
        RecyclerView viewed = main.findViewById(R.id.store_view_list);
        shows(viewed, 0, "East");

        tap(main.findViewById(R.id.tvStoreMore));
        Activity more = next(main);
        shows(more.findViewById(R.id.recyclerView), 0, "East").performClick();
        answer(main, more);
        waitSent("a/sys/userFootprint/api/update", "storeId", "s2");
        assertEquals("East", ((TextView) main.findViewById(R.id.store_name)).getText().toString());
        assertTrue(sent("a/api/index/getHeadInfo", "storeId", "s2"));
        assertTrue(sent("a/patrol/patrolArea/api/get_area", "storeId", "s2"));

        // the menu now opens its screen for the chosen store
        row(menu, 0).performClick();
        Intent patrol = shadowOf(main).getNextStartedActivity();
        assertEquals("storeId=s2 type=1", extras(patrol));
    }

    @Test
    public void newsBannerHeartAndSettingsAct() throws Exception {
        MainActivity main = home();
        shows(main.findViewById(R.id.news_list), 0, "News one").performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(HomePageURLActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("agreeMenturl=http://news.example/n1 obs=1", extras(article));

        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertEquals("agreeMenturl=http://news.example/b1 obs=0", extras(shadowOf(main).getNextStartedActivity()));

        tap(main.findViewById(R.id.ivCollecte));   // favourite from the header: on → off
        waitSent("a/sys/userStoreFavorite/api/cancel", "storeId", "s9");
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));

        tap(main.findViewById(R.id.ivSetting));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingStoreActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("storeId=s9", extras(settings));
    }

    @Test
    public void allStoresAndGlobalSearchPickersSwitchStore() throws Exception {
        MainActivity main = home();
        ok("a/sys/area/api/get_data", "[{\"id\":\"r1\",\"name\":\"North\"}]");
        ok("a/sys/office/api/getStoreByAreaId", "[{\"id\":\"s5\",\"name\":\"West\",\"favorite\":\"0\"}]");
        ok("a/sys/userStoreFavorite/api/list", "[]");

        tap(main.findViewById(R.id.ll_store_name));
        Activity all = next(main);
        String[] levels = {"North", "Hill", "Town"};   // region → province → city
        for (int i = 0; i < 3; i++) {
            View level = shows(all.findViewById(R.id.recycle_choise_store), 0, levels[i]);
            if (i < 2) {
                ok("a/sys/area/api/get_data", "[{\"id\":\"r" + (i + 2) + "\",\"name\":\"" + levels[i + 1] + "\"}]");
            }
            level.performClick();
        }
        assertTrue(sent("a/sys/area/api/get_data", "type", "3", "areaId", "r2"));
        waitSent("a/sys/office/api/getStoreByAreaId", "areaId", "r3");
        shows(all.findViewById(R.id.recyclerView_all_store), 0, "West").performClick();
        answer(main, all);
        waitSent("a/sys/userFootprint/api/update", "storeId", "s5");
        assertEquals("West", ((TextView) main.findViewById(R.id.store_name)).getText().toString());

        ok("a/sys/office/api/getStoreByAreaId", "[{\"id\":\"s7\",\"name\":\"South\",\"favorite\":\"0\"}]");
        tap(main.findViewById(R.id.top_search));
        Activity global = next(main);
        ((EditText) global.findViewById(R.id.ed_global_search)).setText("Ea");
        tap(global.findViewById(R.id.rel_search_to_store));
        Activity search = next(global);
        ((EditText) search.findViewById(R.id.ed_search)).setText("Ea");
        waitSent("a/sys/office/api/getStoreByAreaId", "storeName", "Ea", "isRemote", "1");
        shows(search.findViewById(R.id.search_result), 0, "South").performClick();
        answer(global, search);
        answer(main, global);
        waitSent("a/sys/userFootprint/api/update", "storeId", "s7");
        assertTrue(sent("a/api/index/getHeadInfo", "storeId", "s7"));
        assertEquals("South", ((TextView) main.findViewById(R.id.store_name)).getText().toString());
    }

    @Test
    public void expiredSessionLogsInAgainAndHeaderErrorIsShown() throws Exception {
        reply("a/sys/menu/api/getTopMenu", "{\"errcode\":\"217\",\"errmsg\":\"token expired\"}");
        reply("a/api/index/getHeadInfo", "{\"errcode\":\"1\",\"errmsg\":\"门店已停用\"}");
        MainActivity main = loginToMain();
        waitFor(() -> log().split("\"path\":\"/a/api/login\"").length == 3);
        String relogin = log().substring(log().lastIndexOf("\"path\":\"/a/api/login\""));
        assertTrue(relogin, relogin.startsWith("\"path\":\"/a/api/login\",\"query\":\"\",\"form\":{\"username\":\"13800000000\","
                + "\"password\":\"secret\",\"tenantName\":\"tenantA\"}"));
        waitFor(() -> "门店已停用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.function_list)).getAdapter().getItemCount());
    }
}
