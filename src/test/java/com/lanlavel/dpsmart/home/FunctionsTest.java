/*
 * Checks that each permission code in the function lists starts the right screen with the right
 * extras. It also checks that a code not listed, or held with "0", gives a "没有权限" toast and starts
 * nothing. The function list is served once in `functions()` and then reached from the functions
 * tab and from the home "more" tile, which opens it for the home store. Further tests cover
 * renewing an expired token through a fresh login and opening a VR item in a web page. `opened`
 * and `extras` render a started intent as a class name followed by sorted `key=value` extras, and
 * `CODES` is compared against that format.
 */
package com.lanlavel.dpsmart.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.fragment.FunctionFragment;
import com.lanlavel.dpsmart.ui.FunctionActivity;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Every permission code opens its screen (functions tab, home "more" tile); the VR list. */
public class FunctionsTest extends StoreAppTest {
    /** Code, then the screen it opens with its extras (login: store s1 "tenantA", token t-1, role admin). */
    private static final String[][] CODES = {
            {"alarmManage", "ui.AgentListActivity storeId=s1 storeName=tenantA token=t-1"},
            {"alarmCenter", "ui.HandleVideoActivity storeId=s1 storeName=tenantA tab=未处理|已处理 title=报警视频"},
            {"dataCenter", "ui.SpotCheckActivity storeId=s1 storeName=tenantA"},
            {"collectingSilverManagement", "ui.PatrolRandomsActivity "},
            {"diagramFlow", "ui.PatrolSceneActivity storeId=s1 type=1"},
            {"assetManagement", "ui.PatrolRecordActivity storeId=s1 storeName=tenantA"},
            {"pessengerReport", "ui.PassengerFlowActivity isReport=false storeId=s1 storeName=tenantA token=t-1"},
            {"storeMattersReport", "ui.ShopReportActivity role=admin token=t-1 type="},
            {"alarmReport", "ui.AlarmReportActivity "},
            {"faceDetection", "ui.VisitorActivity storeId=s1 storeName=tenantA"},
            {"patrolManage", "ui.LongPatrolsActivity storeId=s1 type=1"},
            {"storeManager", "ui.PatrolLongListActivity isLong=false videoPlatform=1"},
            {"vrShow", "ui.VRListActivity "},
            {"keepwatch", "ui.inspection.InspectionActivity storeId=s1 storeName=tenantA"},
            {"autoRecv", "ui.NobodyReceiver.NBReceiveActivity storeId=s1 storeName=tenantA"},
            {"passengerList", "ui.DiagramListActivity storeId=s1"},
            {"tempAlarm", "ui.TemperatureHumidity.TemperatureHumidityActivity storeId=s1 storeName=tenantA"},
            {"passengerReport", "ui.PassengerFlowActivity isReport=true storeId=s1 storeName=tenantA token=t-1"},
            {"rankReport", "ui.RankActivity "},
            {"createEvent", "ui.CreateEventActivity storeId=s1 storeName=tenantA token=t-1"},
    };

    /** One group "日常" holding a tile per code, then an unknown code and a function not held. */
    private void functions() throws Exception {
        // Tile i has sort i and name "F"+i, so position i in the group shows "F"+i and maps to
        // `CODES[i]`.
        StringBuilder tiles = new StringBuilder();
        for (int i = 0; i < CODES.length; i++) {
            tiles.append(tile(i, CODES[i][0], "1")).append(',');
        }
        // Two extra tiles come after the codes: "riskManagement", which `CODES` does not contain,
        // and "alarmReport" with hasPermission "0". The flag decides here, because the same code
        // is held in its `CODES` row.
        tiles.append(tile(CODES.length, "riskManagement", "1")).append(',').append(tile(CODES.length + 1, "alarmReport", "0"));
        // "日常" has sort 1 and "报表" sort 2, and the test expects "报表" as the second tab.
        ok("a/sys/user/api/getPageFunAclByPermission", "[{'name':'全部功能','sort':1,'subItems':["
                + "{'name':'报表','sort':2,'subItems':[]},{'name':'日常','sort':1,'subItems':[" + tiles + "]}]}]");
        // The functions test later waits for this request to be sent with the login token and
        // store.
        ok("a/passenger/para/api/get_data", "{'count':2,'list':[{'name':'c1'},{'name':'c2'}]}");
        ok("a/cms/article/api/vrList", "[{'title':'Show room','url':'http://vr.example/1'}]");
    }

    /**
     * Builds one function tile. Its name is derived from its sort, so a tile's position and label
     * always match.
     */
    private static String tile(int sort, String code, String held) {
        return "{'name':'F" + sort + "','sort':" + sort + ",'permission':'" + code + "','hasPermission':'" + held + "'}";
    }

    /**
     * Group row 0 must show "日常", and its inner list holds the tiles.
     */
    private static RecyclerView tiles(View screen) throws InterruptedException {
        RecyclerView groups = screen.findViewById(R.id.recyclerView);
        return shows(groups, 0, "日常").findViewById(R.id.rv_function_group);
    }

    @Test
    public void functionsTabOpensEveryKnownCode() throws Exception {
        functions();
        MainActivity main = loginToMain();
        tab(main, "功能");
        View screen = fragment(main, FunctionFragment.class);
        RecyclerView tiles = tiles(screen);
        assertEquals("全部功能", text(screen, R.id.tv_function));
        assertEquals("报表", ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(1).getText().toString());
        // Each tap must start exactly the screen and extras listed in the same `CODES` row. The
        // code is used as the assertion message.
        for (int i = 0; i < CODES.length; i++) {
            tap(shows(tiles, i, "F" + i));
            assertEquals(CODES[i][0], CODES[i][1], opened(main));
        }
        waitSent("a/passenger/para/api/get_data", "token", "t-1", "storeId", "s1");
        // Toasts are reset first so that a previous tap's toast cannot satisfy the check.
        for (int i = CODES.length; i < CODES.length + 2; i++) {   // unknown code, function not held
            ShadowToast.reset();
            tap(shows(tiles, i, "F" + i));
            assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    /**
     * The home "more" tile opens the function list for the home store (s9 "Central"), not for the
     * login store s1.
     */
    @Test
    public void homeMoreTileOpensAllFunctionsForHomeStore() throws Exception {
        functions();
        StringBuilder menu = new StringBuilder("[");
        // Nine menu entries fill the home grid, so "更多" appears at position 9.
        for (int i = 0; i < 9; i++) {
            menu.append(i == 0 ? "" : ",").append("{'name':'M").append(i).append("','permission':'vrShow'}");
        }
        ok("a/sys/menu/api/getTopMenu", menu + "]");
        ok("a/sys/office/api/getHomeOffice", "{'id':'s9','name':'Central'}");
        MainActivity main = loginToMain();
        // The test waits for the home store to be shown before tapping, so the intent carries s9
        // instead of the login store.
        waitFor(() -> text(main.findViewById(R.id.main_content), R.id.store_name).equals("Central"));
        tap(shows(main.findViewById(R.id.function_list), 9, "更多"));
        Activity all = next(main);
        assertEquals(FunctionActivity.class, all.getClass());
        assertEquals("storeId=s9 storeName=Central", extras(all.getIntent()));
        tap(shows(tiles(all.getWindow().getDecorView()), 0, "F0"));
        assertEquals("ui.AgentListActivity storeId=s9 storeName=Central token=t-1", opened(all));
        // The function list is requested with permission "function".
        assertTrue(sent("a/sys/user/api/getPageFunAclByPermission", "token", "t-1", "permission", "function"));
    }

    /**
     * Code 217 on the function request triggers a new login with the stored credentials. Later
     * tabs then send the token returned by that login.
     */
    @Test
    public void expiredTokenOnFunctionsLogsInAgainAndTabsSendTheNewToken() throws Exception {
        MainActivity main = loginToMain();
        // These replies are registered after the first login, so only the renewal gets "t-2".
        ok("a/api/login", "{'token':'t-2'}");
        reply("a/sys/user/api/getPageFunAclByPermission", "{'errcode':'217','errmsg':'token expired'}");
        tab(main, "功能");
        waitFor(() -> "t-2".equals(main.token));
        assertTrue(sent("a/api/login", "username", "13800000000", "password", "secret", "tenantName", "tenantA"));
        tab(main, "报表");
        waitSent("a/patrol/patrolRecord/api/getRole", "token", "t-2");
    }

    /**
     * Tile 12 is "vrShow" in `CODES`. Its list opens the item's URL in a web page with obs=99.
     */
    @Test
    public void vrListOpensItemInWebPage() throws Exception {
        functions();
        MainActivity main = loginToMain();
        tab(main, "功能");
        View screen = main.findViewById(R.id.recyclerView).getRootView();
        tap(shows(tiles(screen), 12, "F12"));
        Activity vr = next(main);
        tap(shows(vr.findViewById(R.id.recyclerView), 0, "Show room"));
        waitSent("a/cms/article/api/vrList", "token", "t-1");
        Activity page = next(vr);
        assertEquals("agreeMenturl=http://vr.example/1 obs=99", extras(page.getIntent()));
        assertEquals("http://vr.example/1", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
