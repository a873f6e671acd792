package com.lanlavel.dpsmart.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.StoreManagerFragment;
import com.lanlavel.dpsmart.home.StoreAppTest;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.ShopCollectionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J4: the stores tab (region tree, stores, favourites, footprints) and a store's home with its 8 tiles. */
public class StoresTabTest extends StoreAppTest {
    static final String STORE = "{\"id\":\"s5\",\"name\":\"West\",\"favorite\":\"0\",\"thumbnail\":\"\",\"address\":\"A road\","
            + "\"phone\":\"021\",\"shopId\":\"W1\",\"acreage\":120,\"businessStartTime\":\"08:00\",\"businessEndTime\":\"22:00\","
            + "\"primaryPerson\":{\"id\":\"u3\",\"name\":\"Wang\"},\"area\":{\"name\":\"Xuhui\"},"
            + "\"areaList\":[{\"id\":\"a1\",\"name\":\"Front\"}]}";

    /** The stores tab, its region tree walked down to the city whose stores are {@code stores}. */
    private View storesOfCity(MainActivity main, String stores) throws Exception {
        ok("a/sys/area/api/get_data", "[{\"id\":\"r1\",\"name\":\"North\"}]");
        ok("a/sys/office/api/getStoreByAreaId", stores);
        tab(main, "门店");
        View tab = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            tab = f instanceof StoreManagerFragment ? f.getView() : tab;
        }
        String[] levels = {"North", "Hill", "Town"};
        for (int i = 0; i < 3; i++) {
            View level = shows(tab.findViewById(R.id.recycle_choise_store), 0, levels[i]);
            if (i < 2) {
                ok("a/sys/area/api/get_data", "[{\"id\":\"r" + (i + 2) + "\",\"name\":\"" + levels[i + 1] + "\"}]");
            }
            tap(level);
        }
        waitSent("a/sys/office/api/getStoreByAreaId", "areaId", "r3", "isRemote", "1");
        assertTrue(sent("a/sys/area/api/get_data", "type", "3", "areaId", "r2"));
        return tab;
    }

    /** The store home of West, opened from the stores tab. */
    static Activity storeHome(StoreAppTest test, MainActivity main, View tab) throws Exception {
        ExpandableListView list = tab.findViewById(R.id.expandable_store_list);
        waitFor(() -> list.getExpandableListAdapter() != null);
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertNotNull(findText(group, "West"));
        tap(group.findViewById(R.id.iv_heart));
        tap(group.findViewById(R.id.tv_group));
        return next(main);
    }

    private void storeData() throws Exception {
        ok("a/sys/office/api/getStoreById", STORE);
        ok("a/api/index/getHeadInfo", "{\"totalNum\":1234,\"score\":\"88\",\"ratio\":\"5\",\"lowTemperature\":\"最低 3℃\","
                + "\"highTemperature\":\"最高 9℃\",\"office\":{\"area\":{\"name\":\"Xuhui\"}}}");
        ok("a/patrol/patrolArea/api/get_area", "[{\"id\":\"a1\",\"name\":\"Front\"}]");
        ok("a/sys/userFootprint/api/list", "[{\"storeId\":\"s2\",\"storeName\":\"East\"}]");
        ok("a/sys/userStoreFavorite/api/list", "[{\"storeId\":\"s6\",\"storeName\":\"Fav\",\"areaList\":[{\"areaName\":\"Gate\"}]}]");
        ok("a/sys/userStoreFavorite/api/favorite", "null");
        ok("a/sys/userStoreFavorite/api/cancel", "null");
        ok("a/sys/userFootprint/api/update", "null");
        ok("a/patrol/para/api/get_data", "{}");
    }

    @Test
    public void treeOpensStoreHomeWhoseTilesOpenTheirScreens() throws Exception {
        storeData();
        MainActivity main = loginToMain();
        View tab = storesOfCity(main, "[" + STORE + "]");
        shows(tab.findViewById(R.id.recycle_recently), 0, "East");
        shows(tab.findViewById(R.id.recycle_love), 0, "Fav");
        Activity home = storeHome(this, main, tab);
        waitSent("a/sys/userStoreFavorite/api/favorite", "storeId", "s5");
        assertEquals("storeId=s5 storeName=West", extras(home.getIntent()));

        TextView flow = home.findViewById(R.id.flow);
        waitFor(() -> flow.length() > 0);
        assertEquals("1,234", flow.getText().toString());
        assertEquals("Xuhui 3℃~9℃", ((TextView) home.findViewById(R.id.tempratrue)).getText().toString());
        assertEquals("5%", ((TextView) home.findViewById(R.id.problem_rote)).getText().toString());
        assertEquals("West", ((TextView) home.findViewById(R.id.tv_store_name)).getText().toString());
        assertTrue(sent("a/sys/office/api/getStoreById", "id", "s5") && sent("a/api/index/getHeadInfo", "storeId", "s5")
                && sent("a/sys/userFootprint/api/update", "storeId", "s5"));
        waitFor(() -> ((android.widget.GridView) home.findViewById(R.id.myGridView)).getCount() == 1);

        // tile → screen and the extras it reads (the screen reuses one intent, so earlier extras stay)
        String[][] tiles = {{"现场巡店", "ui.PatrolSceneActivity", "storeId=s5 type=1"},
                {"远程巡店", "ui.LongPatrolsActivity", "storeId=s5 type=1"},
                {"客流分析", "ui.PassengerFlowActivity", "storeId=s5 token=t-1"},
                {"图片中心", null, ""},
                {"智能巡更", "ui.inspection.InspectionActivity", "storeId=s5 storeName=West"},
                {"温湿报警", "ui.TemperatureHumidity.TemperatureHumidityActivity", "storeId=s5 storeName=West"},
                {"无人收货", "ui.NobodyReceiver.NBReceiveActivity", ""},
                {"门店设置", "ui.SettingStoreActivity", "storeId=s5"}};
        RecyclerView grid = home.findViewById(R.id.recycle_function);
        for (int i = 0; i < tiles.length; i++) {
            tap(shows(grid, i, tiles[i][0]));
            if (tiles[i][1] == null) {
                idle();
                assertNull(shadowOf(home).getNextStartedActivity());
                continue;
            }
            waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals("com.lanlavel.dpsmart." + tiles[i][1], intent.getComponent().getClassName());
            for (String extra : tiles[i][2].isEmpty() ? new String[0] : tiles[i][2].split(" ")) {
                assertTrue(tiles[i][0] + ": " + extras(intent), (" " + extras(intent) + " ").contains(" " + extra + " "));
            }
        }
        assertTrue(sent("a/patrol/para/api/get_data", "storeId", "s5", "areaId", "a1"));
    }

    @Test
    public void emptyCityAndStoreWithoutCamerasAreSaid() throws Exception {
        storeData();
        MainActivity main = loginToMain();
        View tab = storesOfCity(main, "null");
        waitFor(() -> "该城市没有门店".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView crumbs = tab.findViewById(R.id.select_title);
        waitFor(() -> crumbs.getAdapter().getItemCount() == 3);   // 区域 › North › Hill: the city is dropped

        ok("a/sys/office/api/getStoreByAreaId", "[" + STORE + "]");
        ok("a/patrol/patrolArea/api/get_area", "null");
        tap(shows(tab.findViewById(R.id.recycle_choise_store), 0, "Town"));
        Activity home = storeHome(this, main, tab);
        waitFor(() -> ((android.widget.GridView) home.findViewById(R.id.myGridView)).getAdapter() != null);
        tap(shows(home.findViewById(R.id.recycle_function), 1, "远程巡店"));
        assertEquals("没有设备", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void favouritesScreenListsAndUnfavours() throws Exception {
        storeData();
        MainActivity main = loginToMain();
        tab(main, "门店");
        View tab = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            tab = f instanceof StoreManagerFragment ? f.getView() : tab;
        }
        tap(tab.findViewById(R.id.collect));
        Activity favourites = next(main);
        assertEquals(ShopCollectionActivity.class, favourites.getClass());
        View row = shows(favourites.findViewById(R.id.recyclerView), 0, "Fav");
        tap(row.findViewById(R.id.img_heart));
        waitSent("a/sys/userStoreFavorite/api/cancel", "token", "t-1", "storeId", "s6");
        waitFor(() -> "已经取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        tap(row);   // the store's camera areas unfold
        shows(favourites.findViewById(R.id.recyclerView), 1, "Gate");
    }
}
