/*
 * Drives the stores tab of the main screen under Robolectric. Each test sets the server answers
 * its screens will ask for, logs in, then taps through the region tree, a store's home or the
 * store settings, and checks both what is shown and which requests went out with which parameters.
 * login() prepares every answer these screens need, storesOfCity() walks the tree down to one
 * city's stores, and storeHome() hearts and opens the first store. Tests chain them in that order
 * because each step works on the screen the previous one left open, and they replace single
 * answers after login for failure or empty cases.
 */
package com.lanlavel.dpsmart.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.StoreManagerFragment;
import com.lanlavel.dpsmart.home.StoreAppTest;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.MyMapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The stores tab (region tree, stores, favourites, footprints), a store's home and its 8 tiles; store settings. */
public class StoresTabTest extends StoreAppTest {
    /**
     * One store in the single-quoted JSON the answers use, serving both as the store-by-id answer
     * and as the entry of a city's store list; a later test strips its primaryPerson part with
     * String.replace, so that text must stay exactly as written for the test to keep working.
     */
    private static final String STORE = "{'id':'s5','name':'West','favorite':'0','address':'A road','phone':'021',"
            + "'shopId':'W1','acreage':120,'businessStartTime':'08:00','businessEndTime':'22:00',"
            + "'primaryPerson':{'id':'u3','name':'Wang'},'area':{'name':'Xuhui'},'areaList':[{'id':'a1','name':'Front'}]}";

    /**
     * Sets an answer for the requests the stores tab, a store home and store settings make, then
     * logs in and returns the main screen; the answers come before loginToMain because the main
     * screen may ask for some of them while starting, and a test that needs another answer for one
     * path sets it after this call.
     */
    private MainActivity login() throws Exception {
        ok("a/sys/office/api/getStoreById", STORE);
        // The store home header is built from this answer; the first test expects totalNum 1234
        // shown as "1,234", the two temperature labels reduced to "3℃~9℃" and ratio 5 as "5%".
        ok("a/api/index/getHeadInfo", "{'totalNum':1234,'score':'88','ratio':'5','lowTemperature':'最低 3℃',"
                + "'highTemperature':'最高 9℃','office':{'area':{'name':'Xuhui'}}}");
        ok("a/patrol/patrolArea/api/get_area", "[{'id':'a1','name':'Front'}]");
        ok("a/sys/userFootprint/api/list", "[{'storeId':'s2','storeName':'East'}]");
        ok("a/sys/userStoreFavorite/api/list", "[{'storeId':'s6','storeName':'Fav','areaList':[{'areaName':'Gate'}]}]");
        // The five write requests under a/sys/ are each answered with null; tests check what was
        // sent to them, not what they return.
        for (String path : new String[] {"userStoreFavorite/api/favorite", "userStoreFavorite/api/cancel",
                "userFootprint/api/update", "office/api/updCurrentStore", "office/api/saveStoreThumbnail"}) {
            ok("a/sys/" + path, "null");
        }
        // An empty parameter object for the patrol parameters the area header asks for at the end
        // of the first test.
        ok("a/patrol/para/api/get_data", "{}");
        // The region tree's top level holds one region, r1; the walk continues down to the city
        // r3, whose id the store list request must carry.
        ok("a/sys/area/api/get_data", "[{'id':'r1','name':'North'}]");
        return loginToMain();
    }

    /** The stores tab, its region tree walked down to the city whose stores are {@code stores}. */
    private View storesOfCity(MainActivity main, String stores) throws Exception {
        // Set before the tab opens, because walking the tree ends with a request for the city's
        // stores; a test passes "null" here for a city without stores.
        ok("a/sys/office/api/getStoreByAreaId", stores);
        tab(main, "门店");
        View tab = fragment(main, StoreManagerFragment.class);
        walkTree(tab);
        // Pins that the store request names the city the walk reached, along with isRemote=1.
        assertTrue(sent("a/sys/office/api/getStoreByAreaId", "areaId", "r3", "isRemote", "1"));
        return tab;
    }

    /** West's heart tapped, then West opened. */
    private Activity storeHome(MainActivity main, View tab) throws Exception {
        ExpandableListView list = tab.findViewById(R.id.expandable_store_list);
        // The adapter is null until the store list answer has been handled, so getGroupView cannot
        // be reached before this wait ends.
        waitFor(() -> list.getExpandableListAdapter() != null);
        // The first group's row is built straight from the adapter rather than taken from laid-out
        // children, so the test does not depend on layout having run.
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertNotNull(findText(group, "West"));
        // The heart is tapped before the name so the favourite request for s5 goes out before the
        // home opens; the first test waits for that request.
        tap(group.findViewById(R.id.iv_heart));
        tap(group.findViewById(R.id.tv_group));
        return next(main);
    }

    @Test
    public void treeOpensStoreHomeWhoseTilesOpenTheirScreens() throws Exception {
        MainActivity main = login();
        View tab = storesOfCity(main, "[" + STORE + "]");
        // Footprints and favourites come from the list answers set in login, store s2 and store s6
        // respectively.
        shows(tab.findViewById(R.id.recycle_recently), 0, "East");
        shows(tab.findViewById(R.id.recycle_love), 0, "Fav");
        Activity home = storeHome(main, tab);
        waitSent("a/sys/userStoreFavorite/api/favorite", "storeId", "s5");
        // The home is started with exactly these two extras and nothing more.
        assertEquals("storeId=s5 storeName=West", extras(home.getIntent()));
        View page = home.getWindow().getDecorView();
        // The header fields fill only after the head-info answer, so the flow text is waited for
        // before all four are read.
        waitFor(() -> !text(page, R.id.flow).isEmpty());
        assertEquals("West 1,234 Xuhui 3℃~9℃ 5%", String.join(" ", text(page, R.id.tv_store_name), text(page, R.id.flow),
                text(page, R.id.tempratrue), text(page, R.id.problem_rote)));
        // Opening a home asks for the store, its header and records a footprint, each keyed by s5
        // but under different parameter names, id for the store and storeId for the other two.
        assertTrue(sent("a/sys/office/api/getStoreById", "id", "s5") && sent("a/api/index/getHeadInfo", "storeId", "s5")
                && sent("a/sys/userFootprint/api/update", "storeId", "s5"));
        GridView areas = home.findViewById(R.id.myGridView);
        // The area grid is filled from get_area, which login answers with one area, a1.
        waitFor(() -> areas.getCount() == 1);
        areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);   // a camera area: its videos
        assertEquals("ui.StoreVideosActivity areaName=Front storeId=s5 type=0", opened(home));

        // tile, screen, the extras it reads (the store home reuses one intent, so earlier extras stay)
        String[] tiles = {"现场巡店 ui.PatrolSceneActivity storeId=s5 type=1", "远程巡店 ui.LongPatrolsActivity storeId=s5 type=1",
                "客流分析 ui.PassengerFlowActivity storeId=s5 token=t-1", "图片中心",
                "智能巡更 ui.inspection.InspectionActivity storeId=s5 storeName=West",
                "温湿报警 ui.TemperatureHumidity.TemperatureHumidityActivity storeId=s5 storeName=West",
                "无人收货 ui.NobodyReceiver.NBReceiveActivity", "门店设置 ui.SettingStoreActivity storeId=s5"};
        // Each tile entry splits on spaces into label, screen, then extras that must be present;
        // an entry with only a label means tapping that tile must start nothing.
        for (int i = 0; i < tiles.length; i++) {
            String[] want = tiles[i].split(" ");
            // shows() checks item i of the function list for the label and returns that item, so
            // the order of the array must match the order of the tiles.
            tap(shows(home.findViewById(R.id.recycle_function), i, want[0]));
            if (want.length == 1) {
                // Queued work is run before the check, so a start that was posted for later would
                // still be caught.
                idle();
                assertNull(shadowOf(home).getNextStartedActivity());
                continue;
            }
            // The trailing space lets every expected pair, including the last one, be matched as "
            // key=value ", so type=1 cannot match inside a longer value such as type=10.
            String got = opened(home) + " ";
            // The screen must come first; extras are then matched by containment because the
            // reused intent can carry more pairs than the entry lists.
            assertTrue(got, got.startsWith(want[1] + " "));
            for (int k = 2; k < want.length; k++) {
                assertTrue(want[0] + ": " + got, got.contains(" " + want[k] + " "));
            }
        }
        tap(home.findViewById(R.id.rel_store_home_area));   // the area header after the type=1 tiles: the cameras play, type 0
        String got = opened(home) + " ";
        assertTrue(got, got.startsWith("ui.ActivityMonitorCore ") && got.contains(" type=0 "));
        // The header's patrol parameters are requested for the store together with its first area,
        // a1.
        assertTrue(sent("a/patrol/para/api/get_data", "storeId", "s5", "areaId", "a1"));
    }

    @Test
    public void emptyCityAndStoreWithoutCamerasAreSaid() throws Exception {
        MainActivity main = login();
        // A null store list answer makes this city one without stores.
        View tab = storesOfCity(main, "null");
        waitFor(() -> "该城市没有门店".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView crumbs = tab.findViewById(R.id.select_title);
        waitFor(() -> crumbs.getAdapter().getItemCount() == 3);   // 区域 › North › Hill: the city is dropped

        // New answers for the next pick: one store, but a null area list, so it has no camera
        // areas.
        ok("a/sys/office/api/getStoreByAreaId", "[" + STORE + "]");
        ok("a/patrol/patrolArea/api/get_area", "null");
        // Picking the town from the choice list requests its stores again, now receiving the
        // one-store answer.
        tap(shows(tab.findViewById(R.id.recycle_choise_store), 0, "Town"));
        Activity home = storeHome(main, tab);
        // Waits until the area answer has been handled, so the tile below is judged against the
        // empty area list.
        waitFor(() -> ((GridView) home.findViewById(R.id.myGridView)).getAdapter() != null);
        // Remote patrol, tile 1, with no areas shows the no-device toast and starts nothing.
        tap(shows(home.findViewById(R.id.recycle_function), 1, "远程巡店"));
        assertTrue(ShadowToast.showedToast("没有设备"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void storeHomeWhoseDetailsFailedStillCreatesAnEvent() throws Exception {
        MainActivity main = login();
        // Only the store details answer is replaced, with errcode 1 and an error message; the
        // store list still opens the home.
        reply("a/sys/office/api/getStoreById", "{'errcode':'1','errmsg':'门店已停用'}");
        Activity home = storeHome(main, storesOfCity(main, "[" + STORE + "]"));
        waitFor(() -> ShadowToast.showedToast("门店已停用"));
        // The create-event button still opens its screen, carrying the store id and name that came
        // with the home's intent.
        tap(home.findViewById(R.id.float_button));
        assertEquals("ui.CreateEventActivity storeId=s5 storeName=West token=t-1 type=0", opened(home));
    }

    @Test
    public void favouritesWithoutDataHideOnlyTheirOwnList() throws Exception {
        MainActivity main = login();
        // Only the favourites answer becomes null; footprints keep their one entry.
        ok("a/sys/userStoreFavorite/api/list", "null");
        tab(main, "门店");
        View tab = fragment(main, StoreManagerFragment.class);
        shows(tab.findViewById(R.id.recycle_recently), 0, "East");
        // The favourites list is gone while the footprint list and its heading stay visible.
        waitFor(() -> tab.findViewById(R.id.recycle_love).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.recycle_recently).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_recently).getVisibility());
    }

    @Test
    public void mapSearchAndFavouritesScreensOpen() throws Exception {
        MainActivity main = login();
        tab(main, "门店");
        View tab = fragment(main, StoreManagerFragment.class);
        // A single ACTION_UP at (9, 9), with no preceding DOWN, is enough for the map view to open
        // the map screen.
        tab.findViewById(R.id.map_view).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 9, 9, 0));
        assertEquals(MyMapActivity.class, next(main).getClass());
        // The search screen's query uses the store-by-area path, answered here with one store, s7.
        ok("a/sys/office/api/getStoreByAreaId", "[{'id':'s7','name':'South'}]");
        tap(tab.findViewById(R.id.search));   // a store the search finds opens its home
        Activity search = next(main);
        tap(shows(search.findViewById(R.id.search_result), 0, "South"));
        // answer() hands the search screen's result back to the main screen, which then opens the
        // chosen store's home.
        answer(main, search);
        assertEquals("ui.StoreHomeActivity storeId=s7 storeName=South", opened(main));
        tap(tab.findViewById(R.id.collect));
        Activity favourites = next(main);
        View row = shows(favourites.findViewById(R.id.recyclerView), 0, "Fav");
        tap(row.findViewById(R.id.img_heart));
        // Tapping a favourite's heart sends the cancel with the token and the store id s6.
        waitSent("a/sys/userStoreFavorite/api/cancel", "token", "t-1", "storeId", "s6");
        waitFor(() -> "已经取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        tap(row);   // the store's camera areas unfold
        // The unfolded area appears as row 1, right under its store.
        shows(favourites.findViewById(R.id.recyclerView), 1, "Gate");
    }

    /** Store settings from the home tab's gear, its details loaded. */
    private Activity settings() throws Exception {
        // getHomeOffice is answered before login so the home tab shows this store, and the gear
        // then opens its settings.
        ok("a/sys/office/api/getHomeOffice", "{'id':'s5','name':'West'}");
        MainActivity main = login();
        // The store name in the home tab means the home office answer has been handled.
        waitFor(() -> text(main.findViewById(R.id.main_content), R.id.store_name).equals("West"));
        tap(main.findViewById(R.id.ivSetting));
        Activity settings = next(main);
        // The wait is on the manager field, which is filled from primaryPerson in the store
        // details.
        waitFor(() -> text(settings.getWindow().getDecorView(), R.id.tv_handle).equals("Wang"));
        assertTrue(sent("a/sys/office/api/getStoreById", "token", "t-1", "id", "s5"));
        return settings;
    }

    @Test
    public void settingsShowStorePickManagerAndSave() throws Exception {
        // Two tenant users for the manager picker, set before the screens open so the contacts
        // list receives both.
        ok("a/sys/user/api/getTenantUsers", "{'count':2,'list':[{'id':'u3','name':'Wang'},{'id':'u4','name':'Li'}]}");
        Activity settings = settings();
        View page = settings.getWindow().getDecorView();
        // Every field comes from STORE; acreage 120 is a JSON number but appears as the text
        // "120".
        assertEquals("West A road 021 W1 120 08:00 22:00", String.join(" ", text(page, R.id.ed_store_name),
                text(page, R.id.ed_address), text(page, R.id.ed_phone), text(page, R.id.ed_shop_id),
                text(page, R.id.ed_store_area), text(page, R.id.tv_start_time), text(page, R.id.tv_end_time)));

        tap(settings.findViewById(R.id.tv_handle));
        Activity contacts = next(settings);
        // The picker receives the current manager's id u3 and type 2.
        assertEquals("ids=u3 token=t-1 type=2", extras(contacts.getIntent()));
        ListView people = contacts.findViewById(R.id.lv_contacts);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        // The adapter's order is not relied on: the row showing the second user is index 0 if that
        // row holds the name, otherwise 1.
        int li = findText(people.getAdapter().getView(0, null, people), "Li") != null ? 0 : 1;
        people.performItemClick(people.getAdapter().getView(li, null, people), li, li);
        tap(contacts.findViewById(R.id.btn_confirm));
        // The picker's result goes back to the settings screen, which then shows the chosen user.
        answer(settings, contacts);
        assertEquals("Li", text(page, R.id.tv_handle));

        ((EditText) settings.findViewById(R.id.ed_phone)).setText("022");
        // Committing sends every field to updCurrentStore, including the edited phone 022 and the
        // new manager u4.
        tap(settings.findViewById(R.id.btn_commit));
        waitSent("a/sys/office/api/updCurrentStore", "token", "t-1", "id", "s5", "phone", "022", "shopId", "W1",
                "businessStartTime", "08:00", "businessEndTime", "22:00", "primaryPerson", "u4", "acreage", "120",
                "address", "A road", "name", "West");
        // After the save the screen finishes, and the latest toast reads ok.
        waitFor(settings::isFinishing);
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOfAStoreWithoutManagerShowItsDetails() throws Exception {
        ok("a/sys/office/api/getHomeOffice", "{'id':'s5','name':'West'}");
        MainActivity main = login();
        // Replaced after login, the details now lack primaryPerson; the screen must still show the
        // rest.
        ok("a/sys/office/api/getStoreById", STORE.replace("'primaryPerson':{'id':'u3','name':'Wang'},", ""));
        waitFor(() -> text(main.findViewById(R.id.main_content), R.id.store_name).equals("West"));
        tap(main.findViewById(R.id.ivSetting));
        View page = next(main).getWindow().getDecorView();
        // Shop id is what the test waits on, because the manager field stays empty here and cannot
        // serve as a signal.
        waitFor(() -> text(page, R.id.ed_shop_id).equals("W1"));
        assertEquals("West A road 021 120 08:00 22:00", String.join(" ", text(page, R.id.ed_store_name),
                text(page, R.id.ed_address), text(page, R.id.ed_phone), text(page, R.id.ed_store_area),
                text(page, R.id.tv_start_time), text(page, R.id.tv_end_time)));
    }

    @Test
    public void newThumbnailIsUploadedThenSaved() throws Exception {
        // The upload answer is a bare JSON string, the thumbnail address that the save request
        // must then carry.
        ok("a/sys/file/api/upload_file_thumb", "'http://img.example/t.jpg'");
        Activity settings = settings();
        tap(settings.findViewById(R.id.iv_camera));
        // The camera icon opens a popup, and its album entry starts a picker for a result.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.album));
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        // A real three-byte file in the test's temporary folder gives the returned URI something
        // to read.
        File photo = folder.newFile("shop.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        // Delivering the file as the gallery's result starts the upload, and the save follows.
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitSent("a/sys/office/api/saveStoreThumbnail", "token", "t-1", "id", "s5", "thumbnail", "http://img.example/t.jpg");
        assertTrue(sent("a//sys/file/api/upload_file_thumb"));
        waitFor(() -> "ok".equals(ShadowToast.getTextOfLatestToast()));
    }
}
