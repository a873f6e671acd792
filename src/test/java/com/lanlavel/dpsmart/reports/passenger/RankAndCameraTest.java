/*
 * Covers the ranking tile, a store's camera list and its players, and the older home
 * passenger-flow screen, each driven against canned answers. camera builds the JSON of one camera
 * numbered i, so channel id, platform token, serial and model label can be matched back to that
 * number. camerasOfFlow opens a store's flow screen directly and presses its camera button. The
 * native-player test fills the ConnectionManager singleton and GlobalData before the activity is
 * built, then reads the player's private device info by reflection.
 */
package com.lanlavel.dpsmart.reports.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.entity.DiagramListBean;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.reports.ReportsBase;
import com.lanlavel.dpsmart.ui.DiagramActivity;
import com.lanlavel.dpsmart.ui.DiagramVideoActivity;
import com.lanlavel.dpsmart.ui.DiagramVideosActivity;
import com.lanlavel.dpsmart.ui.MainActivity;
import com.lanlavel.dpsmart.ui.PassengerFlowActivity;
import com.xm.DevInfo;
import com.xm.GlobalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RankAndCameraTest extends ReportsBase {
    /**
     * The same i fills all five placeholders; camera(2), for example, gives name Door 2, channel
     * ch2, token vt2, serial SN2 and brand label PC-2.
     */
    private static String camera(int i) {
        return String.format("{\"name\":\"Door %d\",\"isZoom\":\"0\",\"isCloud\":\"0\",\"channel\":{\"id\":\"ch%d\",\"channel\":\"1\","
                + "\"videoPlatformToken\":\"vt%d\"},\"video\":{\"serialNum\":\"SN%d\",\"password\":\"pw\",\"org\":{},"
                + "\"brand\":{\"label\":\"PC-%d\"}}}", i, i, i, i, i);
    }

    /** A store's passenger flow (code passengerReport) whose camera button finds these cameras. */
    private Activity camerasOfFlow(String cameras) throws Exception {
        reply("a/sys/office/api/getStoreById", ok("{\"name\":\"East\"}"));
        reply("a/passenger/para/api/get_data", ok(cameras));
        loginToMain();
        // The flow screen is built directly with store s7 and the isReport flag, skipping the
        // ranking.
        Intent code = new Intent().putExtra("storeId", "s7").putExtra("isReport", true);
        Activity flow = Robolectric.buildActivity(PassengerFlowActivity.class, code).setup().get();
        polling.add(flow);
        waitFor(() -> text(flow, R.id.tv_storeName).equals("East"));
        // The camera button asks for the store's cameras, and what follows depends on the count in
        // the answer.
        click(flow.findViewById(R.id.iv_passenger_store));
        sent("a/passenger/para/api/get_data", "token", "t-1", "storeId", "s7");
        return flow;
    }

    @Test
    public void rankTileShowsVisitorThenAlarmRanking() throws Exception {
        // The menu answer grants the ranking permission, so the ranking tile is there to be found
        // under the tab opened below.
        reply("a/sys/user/api/getPageFunAclByPermission", ok("[{\"subItems\":[{\"name\":\"报表\",\"subItems\":"
                + "[{\"name\":\"排行榜\",\"permission\":\"rankReport\",\"hasPermission\":\"1\"}]}]}]"));
        // Four rows, two of them empty objects, and the list is still expected to draw all four.
        reply("a/passenger/report/api/role_passenger_store_rank", ok("[{\"storeName\":\"East\",\"totalNum\":120},"
                + "{},{},{\"storeName\":\"South\"}]"));
        MainActivity main = loginToMain();
        tab(main, "功能");
        View[] tile = new View[1];
        // The assignment inside the lambda keeps the found text view in the array for use after
        // the wait.
        waitFor(() -> (tile[0] = findText(main.findViewById(R.id.main_content), "排行榜")) != null);
        while (!tile[0].hasOnClickListeners()) tile[0] = (View) tile[0].getParent();
        tile[0].performClick();
        Activity rank = next(main);
        rows(list(rank), 4);
        sent("a/passenger/report/api/role_passenger_store_rank", "token", "t-1", "type", "passenger");
        assertNotNull(findText(row(list(rank), 0), "120"));
        assertNotNull(findText(row(list(rank), 3), "4"));
        ((TabLayout) rank.findViewById(R.id.tablayout)).getTabAt(1).select();
        sent("a/alarm/details/api/role_alarm_analyze", "token", "t-1");
    }

    @Test
    public void storeCamerasListOpensWebPlayerWithCameraToken() throws Exception {
        Activity flow = camerasOfFlow("{\"count\":2,\"list\":[" + camera(1) + "," + camera(2) + "]}");
        // The camera list starts only after the answer arrives, so the wait is on the started
        // intent.
        waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);
        Activity cameras = next(flow);
        rows(list(cameras), 2);
        // Row index 1 is the second camera, hence vt2, ch2 and model PC-2.
        row(list(cameras), 1).performClick();
        // The intent is only peeked, so next can still build the player from it.
        Intent play = shadowOf(cameras).peekNextStartedActivity();
        assertEquals("vt2", play.getStringExtra("videoPlatformToken"));
        assertEquals("ch2", play.getStringExtra("channelId"));
        Activity player = next(cameras);
        assertEquals("设备型号： PC-2", text(player, R.id.detail_tv4));
        assertNotNull(shadowOf((WebView) player.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void noCameraIsToldAndOneCameraPlaysAtOnce() throws Exception {
        Activity flow = camerasOfFlow("{\"count\":0,\"list\":[]}");
        // With count 0 a toast is shown and no screen starts.
        waitFor(() -> "没有摄像头".equals(ShadowToast.getTextOfLatestToast()));
        // A new answer with one camera replaces the empty one before the button is pressed again.
        reply("a/passenger/para/api/get_data", ok("{\"count\":1,\"list\":[" + camera(1) + "]}"));
        click(flow.findViewById(R.id.iv_passenger_store));
        waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);
        Intent play = shadowOf(flow).getNextStartedActivity();
        // With a single camera the player starts at once, without the list.
        assertEquals(DiagramVideosActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("vt1", play.getStringExtra("videoPlatformToken"));
    }

    @Test
    public void nativePlayerLogsIntoTheCameraItIsGiven() throws Exception {
        loginToMain();
        DiagramListBean bean = new Gson().fromJson(camera(3), DiagramListBean.class);
        ConnectionManager.getInstance().setDiagramBean(bean);
        ConnectionManager.getInstance().setDeviceName(bean.getName());
        // mLoginId is reset so the wait below is satisfied only by a login made by this player.
        GlobalData.mLoginId = 0;
        Activity player = Robolectric.buildActivity(DiagramVideoActivity.class, new Intent().putExtra("type", 0)).setup().get();
        assertEquals("设备型号： PC-3", text(player, R.id.patrol_tv_defatil_4));
        waitFor(() -> GlobalData.mLoginId != 0);
        java.lang.reflect.Field f = DiagramVideoActivity.class.getDeclaredField("mDevInfo");
        f.setAccessible(true);
        // The device info's UserName holds the serial as bytes, SN3 for camera 3.
        assertEquals("SN3", new String(((DevInfo) f.get(player)).UserName));
    }

    @Test
    public void olderHomeFlowShowsTheDayThenAsksByMonth() throws Exception {
        reply("a/passenger/rec/api/getByDate", ok("{\"totalPeopleNumIn\":\"120\",\"totalAmount\":\"5000\",\"totalOrderNum\":\"40\",\"dataList\":[],"
                + "\"weather\":[]}"));
        loginToMain();
        Activity diagram = Robolectric.buildActivity(DiagramActivity.class).setup().get();
        polling.add(diagram);
        waitFor(() -> text(diagram, R.id.diagram_tv_passenger_val).equals("120"));
        assertEquals("5000", text(diagram, R.id.diagram_tv_income_val));
        sent("a/passenger/rec/api/getByDate", "token", "t-1", "storeId", "s1");
        waitFor(() -> text(diagram, R.id.tv_current_time).length() > 0);   // the day and its comparison have loaded
        click(diagram.findViewById(R.id.btn_choise_month));
        // The month request is for the current year.
        sent("a/passenger/rec/api/getByMonth", "token", "t-1", "storeId", "s1",
                "year", "" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
    }

    @Test
    public void dayWithoutFlowShowsAnEmptyChartThatTakesATap() throws Exception {
        // All totals zero and no data points, so the chart has nothing to draw.
        reply("a/passenger/rec/api/getByDate", ok("{\"totalPeopleNumIn\":\"0\",\"totalAmount\":\"0\",\"totalOrderNum\":\"0\",\"dataList\":[],"
                + "\"weather\":[]}"));
        loginToMain();
        Activity diagram = Robolectric.buildActivity(DiagramActivity.class).setup().get();
        polling.add(diagram);
        waitFor(() -> text(diagram, R.id.tv_current_time).length() > 0);
        View chart = diagram.findViewById(R.id.diagram_hgv);
        // A down event at 100,100 with times 0 is dispatched to the empty chart. No assertion
        // follows, so the test passes if handling the touch throws nothing.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
    }
}
