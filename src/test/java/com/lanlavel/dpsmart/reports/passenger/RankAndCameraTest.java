package com.lanlavel.dpsmart.reports.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.reports.ReportsBase;
import com.lanlavel.dpsmart.ui.DiagramActivity;
import com.lanlavel.dpsmart.ui.DiagramVideoActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.RankActivity;
import com.xm.DevInfo;
import com.xm.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RankAndCameraTest extends ReportsBase {
    private static final String CAMERA = "{\"id\":\"c%d\",\"name\":\"Door %d\",\"isZoom\":\"0\",\"isCloud\":\"0\",\"channel\":{\"id\":\"ch%d\",\"channel\":\"1\","
            + "\"videoPlatformToken\":\"vt%d\"},\"video\":{\"serialNum\":\"SN%d\",\"password\":\"pw\",\"org\":{\"name\":\"East\"},"
            + "\"brand\":{\"label\":\"PC-%d\"},\"platformType\":{\"id\":\"p\"}}}";

    private static String camera(int i) {
        return String.format(CAMERA, i, i, i, i, i, i);
    }

    /** The function tile with this name on the functions tab, tapped. */
    private static void tile(MainActivity main, String name) throws InterruptedException {
        tab(main, "功能");
        View[] found = new View[1];
        waitFor(() -> (found[0] = findText(main.findViewById(R.id.main_content), name)) != null);
        View v = found[0];
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void rankTileShowsVisitorAndAlarmRankings() throws Exception {
        reply("a/sys/user/api/getPageFunAclByPermission", ok("[{\"name\":\"功能\",\"subItems\":[{\"name\":\"报表\",\"subItems\":"
                + "[{\"name\":\"排行榜\",\"permission\":\"rankReport\",\"hasPermission\":\"1\"}]}]}]"));
        reply("a/passenger/report/api/role_passenger_store_rank", ok("[{\"storeName\":\"East\",\"totalNum\":120},"
                + "{\"storeName\":\"West\",\"totalNum\":80},{\"storeName\":\"North\",\"totalNum\":60},{\"storeName\":\"South\",\"totalNum\":9}]"));
        reply("a/alarm/details/api/role_alarm_analyze", ok("[{\"storeName\":\"West\",\"alarmNum\":7}]"));
        MainActivity main = loginToMain();
        tile(main, "排行榜");
        Activity rank = next(main);
        assertEquals(RankActivity.class, rank.getClass());
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> (list[0] = findRecycler(rank.findViewById(R.id.viewpager))) != null && count(list[0]) == 4);
        sent("/a/passenger/report/api/role_passenger_store_rank", "token", "t-1", "type", "passenger");
        assertNotNull(findText(row(list[0], 0), "East"));
        assertNotNull(findText(row(list[0], 0), "120"));
        assertNotNull(findText(row(list[0], 3), "4"));

        ((TabLayout) rank.findViewById(R.id.tablayout)).getTabAt(1).select();
        sent("/a/alarm/details/api/role_alarm_analyze", "token", "t-1");
    }

    @Test
    public void storeCamerasListOpensWebPlayerWithCameraToken() throws Exception {
        reply("a/passenger/report/api/passenger_analyze", ok("{\"totalNum\":1}"));
        reply("a/sys/office/api/getStoreById", ok("{\"name\":\"East\"}"));
        reply("a/passenger/para/api/get_data", ok("{\"count\":2,\"list\":[" + camera(1) + "," + camera(2) + "]}"));
        loginToMain();
        Intent code = new Intent().putExtra("storeId", "s7").putExtra("storeName", "East").putExtra("isReport", true);
        Activity flow = Robolectric.buildActivity(com.lanlavel.dpsmart.ui.PassengerFlowActivity.class, code).setup().get();
        waitFor(() -> text(flow, R.id.tv_storeName).equals("East"));
        click(flow.findViewById(R.id.iv_passenger_store));
        sent("/a/passenger/para/api/get_data", "token", "t-1", "storeId", "s7");
        waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);
        Activity cameras = next(flow);
        RecyclerView list = cameras.findViewById(R.id.recyclerView_alert_device);
        waitFor(() -> count(list) == 2);
        assertNotNull(findText(row(list, 1), "Door 2"));
        row(list, 1).performClick();
        Intent play = shadowOf(cameras).peekNextStartedActivity();
        assertEquals("vt2", play.getStringExtra("videoPlatformToken"));
        assertEquals("ch2", play.getStringExtra("channelId"));
        Activity player = next(cameras);
        assertEquals("设备型号： PC-2", text(player, R.id.detail_tv4));
        String url = shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("/monitoring/index2.html", url.substring(url.indexOf("/monitoring")));
    }

    @Test
    public void nativePlayerLogsIntoTheCameraItIsGiven() throws Exception {
        loginToMain();
        DiagramListBean bean = new Gson().fromJson(camera(3), DiagramListBean.class);
        ConnectionManager.getInstance().setDiagramBean(bean);
        ConnectionManager.getInstance().setDeviceName(bean.getName());
        GlobalData.mLoginId = 0;
        Activity player = Robolectric.buildActivity(DiagramVideoActivity.class, new Intent().putExtra("type", 0)).setup().get();
        assertEquals("设备型号： PC-3", text(player, R.id.patrol_tv_defatil_4));
        waitFor(() -> GlobalData.mLoginId != 0);
        java.lang.reflect.Field f = DiagramVideoActivity.class.getDeclaredField("mDevInfo");
        f.setAccessible(true);
        DevInfo dev = (DevInfo) f.get(player);
        assertEquals("SN3", new String(dev.UserName));
        assertEquals("pw", dev.PassWord);
    }

    @Test
    public void olderHomeFlowShowsTheDayThenAsksByMonth() throws Exception {
        reply("a/passenger/rec/api/getByDate", ok("{\"totalPeopleNumIn\":\"120\",\"totalAmount\":\"5000\","
                + "\"totalOrderNum\":\"40\",\"dataList\":[],\"weather\":[]}"));
        loginToMain();
        Activity diagram = Robolectric.buildActivity(DiagramActivity.class).setup().get();
        waitFor(() -> text(diagram, R.id.diagram_tv_passenger_val).equals("120"));
        assertEquals("5000", text(diagram, R.id.diagram_tv_income_val));
        sent("/a/passenger/rec/api/getByDate", "token", "t-1", "storeId", "s1");
        click(diagram.findViewById(R.id.btn_choise_month));
        sent("/a/passenger/rec/api/getByMonth", "token", "t-1", "storeId", "s1",
                "year", String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
        assertNotEquals(View.VISIBLE, diagram.findViewById(R.id.lin_today_datas).getVisibility());
    }
}
