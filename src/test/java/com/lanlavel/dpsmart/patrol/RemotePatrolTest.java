/*
 * Drives the remote patrol screen end to end against stubbed server answers. open() stubs the
 * store, item-count, score-item, camera and snapshot calls, then opens the tile and fires the
 * page-load event and the count answer. It returns once the second score row is drawn, and the
 * patrol tests start from that state. The store-chooser tests stub their own calls and reach the
 * patrol screen through the chooser. Each test checks what the app sent, a toast, or whether the
 * screen finishes.
 */
package com.lanlavel.dpsmart.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.LongPatrolsActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Remote patrol of the login store, tile 远程巡店 (patrolManage). */
public class RemotePatrolTest extends PatrolAppTest {
    private LongPatrolsActivity open() throws Exception {
        // The login store s1 is listed second, after s9. The saved record's storeId 's1' shows
        // that the screen picks the login store rather than the first store listed.
        reply("a/sys/office/api/getStoreByAreaId", ok("[{'id':'s9','name':'九号店'},"
                + "{'id':'s1','name':'一号店','areaList':[{'id':'a1','name':'前厅'}]}]"));
        reply("a/patrol/patrolArea/api/getItemCount", ok("2"));
        reply("a/patrol/patrolScoreItem/api/get_item", ok("[{'id':'i1','patrolEventCatalog':{'name':'地面清洁'}},"
                + "{'id':'i2','patrolEventCatalog':{'name':'货架整齐'}}]"));
        // The single camera c1 carries the platform token vt-1, which the screen later passes to
        // the page as callJSToken('vt-1').
        reply("a/patrol/para/api/get_data", ok("{'pageNo':1,'list':[{'id':'c1','name':'门口','isCloud':'0',"
                + "'isZoom':'0','channel':{'videoPlatformToken':'vt-1'}}]}"));
        // The snapshot's relative strUrl /snap/1.jpg is what ends up, prefixed with the patrol
        // server's base, as the image URL of the failed item.
        reply("api/v1/Snapshot", q("{'bStatus':true,'strUrl':'/snap/1.jpg'}"));
        LongPatrolsActivity patrol = (LongPatrolsActivity) openTile("远程巡店", "patrolManage");
        WebView web = patrol.findViewById(R.id.webView);
        assertEquals("http://patrol-server.example:8089/monitoring/index2.html", shadowOf(web).getLastLoadedUrl());
        // The test fires the page-loaded event and the item-count answer itself before it looks
        // for score rows.
        pageLoaded(web);
        countAnswered();
        RecyclerView scores = patrol.findViewById(R.id.recycle_score);
        // Row 1 is the last of the two stubbed items, so finding its name means both items have
        // been bound.
        assertNotNull(findText(row(scores, 1), "货架整齐"));
        return patrol;
    }

    @Test
    public void scoresItemsWithSnapshotAndRemarkThenSaves() throws Exception {
        LongPatrolsActivity patrol = open();
        WebView web = patrol.findViewById(R.id.webView);
        // Waits until the camera token from the get_data answer has been evaluated in the page.
        waitFor(() -> "callJSToken('vt-1')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        RecyclerView scores = patrol.findViewById(R.id.recycle_score);
        row(scores, 0).findViewById(R.id.tv_qualified).performClick();
        // Marking i2 not qualified is followed by a snapshot request, and the remark typed next
        // and the confirm belong to that item.
        row(scores, 1).findViewById(R.id.tv_not_qualified).performClick();
        waitFor(() -> asked("/api/v1/Snapshot"));
        idle();
        ((EditText) patrol.findViewById(R.id.ed_detail)).setText("有杂物");
        patrol.findViewById(R.id.btn_confirm).performClick();
        // Worked score: i1 qualified counts 1 and i2 not qualified counts 0, out of the 2 items
        // from getItemCount, giving 1/2.
        assertEquals("得分 1/2", ((TextView) patrol.findViewById(R.id.tv_score)).getText().toString());

        reply("a/patrol/patrolRecord/api/saveData", ok("''"));
        idle();   // ButterKnife takes one click per frame
        patrol.findViewById(R.id.btn_commit).performClick();
        waitFor(patrol::isFinishing);
        String log = sentJson("/a/patrol/patrolRecord/api/saveData", "patrolRecords");
        // This screen saves patrolType '1', while the on-site patrol test expects '2'.
        assertTrue(log, log.contains("'storeId':'s1'") && log.contains("'patrolType':'1'"));
        assertTrue(log, log.contains("{'itemId':'i1','score':1") && log.contains("{'itemId':'i2','score':0,"
                + "'description':'有杂物','imgList':[{'imgUrl':'http://patrol-server.example:8089/snap/1.jpg'}]}"));
    }

    @Test
    public void leavingKeepsTheScoresAsADraftThatReopeningResumes() throws Exception {
        LongPatrolsActivity patrol = open();
        RecyclerView scores = patrol.findViewById(R.id.recycle_score);
        // Only i2 is marked here, yet the later 1/2 shows that the untouched i1 still counts as a
        // point.
        row(scores, 1).findViewById(R.id.tv_not_qualified).performClick();
        ((EditText) patrol.findViewById(R.id.ed_detail)).setText("有杂物");
        patrol.findViewById(R.id.btn_confirm).performClick();
        idle();
        // Backing out finishes the screen with no save reply stubbed, so the scores can only come
        // back as a draft.
        patrol.findViewById(R.id.long_patrol_iv_back).performClick();
        assertTrue(patrol.isFinishing());

        // Reopens with the same intent, so the same store is looked up; the page load and count
        // answer are replayed as in open().
        LongPatrolsActivity again = Robolectric.buildActivity(LongPatrolsActivity.class, patrol.getIntent()).setup().get();
        pageLoaded(again.findViewById(R.id.webView));
        countAnswered();
        RecyclerView resumed = again.findViewById(R.id.recycle_score);
        // The resumed row 1 shows the remark and the score again reads 1/2, so both the marks and
        // the text were kept.
        assertNotNull(findText(row(resumed, 1), "有杂物"));
        assertEquals("得分 1/2", ((TextView) again.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void storeChooserDrillsDownRegionsToTheirStores() throws Exception {
        // The same single region r1 answers every level, so each click below goes one level deeper
        // on that id.
        reply("a/sys/area/api/get_data", ok("[{'id':'r1','name':'华东'}]"));
        reply("a/sys/office/api/getStoreByAreaId", ok("[{'id':'s1','name':'一号店','favorite':'0',"
                + "'areaList':[{'id':'a1','name':'前厅'}]}]"));
        Activity chooser = openTile("门店", "storeManager");
        RecyclerView regions = chooser.findViewById(R.id.recycle_choise_store);
        // Each click on r1 asks get_data with type 2 and then 3, both times with areaId r1. The
        // loop waits until the chooser's type field shows that level before clicking again.
        for (String level : new String[] {"2", "3"}) {
            row(regions, 0).performClick();
            waitFor(() -> level.equals(sent("/a/sys/area/api/get_data", "type")));
            assertEquals("r1", sent("/a/sys/area/api/get_data", "areaId"));
            waitFor(() -> level.equals(levelShown(chooser)));
        }
        // The third click loads the stores of r1 through getStoreByAreaId into the expandable
        // list, whose group 0 must show 一号店.
        row(regions, 0).performClick();
        ExpandableListView stores = chooser.findViewById(R.id.expandable_store_list);
        waitFor(() -> stores.getExpandableListAdapter() != null);
        assertEquals("r1", sent("/a/sys/office/api/getStoreByAreaId", "areaId"));
        assertNotNull(findText(stores.getExpandableListAdapter().getGroupView(0, false, null, stores), "一号店"));
    }

    /** The region level the chooser shows, once an answer has been taken in. */
    private static String levelShown(Activity chooser) {
        try {
            // Reads the chooser's private int field type by reflection. A missing field or a
            // failed access surfaces as a test failure through AssertionError.
            Field type = chooser.getClass().getDeclaredField("type");
            type.setAccessible(true);
            return String.valueOf(type.getInt(chooser));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void recentStoreOpensItsRemotePatrol() throws Exception {
        // The recent footprint holds s1, and its area a1 from get_area is then used to ask for
        // cameras.
        reply("a/sys/userFootprint/api/list", ok("[{'storeId':'s1','storeName':'一号店'}]"));
        reply("a/patrol/patrolArea/api/get_area", ok("[{'id':'a1','name':'前厅'}]"));
        reply("a/patrol/para/api/get_data", ok("{'list':[{'id':'c1','video':{'platformType':{'id':'2'}}}]}"));
        Activity chooser = openTile("门店", "storeManager");
        row(chooser.findViewById(R.id.recycle_recently), 0).performClick();
        // Peeking leaves the intent queued, so getNextStartedActivity can still take it below.
        waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent patrol = shadowOf(chooser).getNextStartedActivity();
        assertEquals(LongPatrolsActivity.class.getName(), patrol.getComponent().getClassName());
        assertEquals("s1", patrol.getStringExtra("storeId"));
        // The camera request carries the area id a1 taken from the get_area answer.
        assertEquals("a1", sent("/a/patrol/para/api/get_data", "areaId"));
    }

    @Test
    public void recentStoreWithoutCamerasStillOpensItsRemotePatrol() throws Exception {
        reply("a/sys/userFootprint/api/list", ok("[{'storeId':'s1','storeName':'一号店'}]"));
        reply("a/patrol/patrolArea/api/get_area", ok("[{'id':'a1','name':'前厅'}]"));
        // An empty camera list. getStoreByAreaId is stubbed as in open(), because the patrol
        // screen really starts in this test.
        reply("a/patrol/para/api/get_data", ok("{'list':[]}"));
        reply("a/sys/office/api/getStoreByAreaId", ok("[{'id':'s1','name':'一号店','areaList':[{'id':'a1','name':'前厅'}]}]"));
        Activity chooser = openTile("门店", "storeManager");
        row(chooser.findViewById(R.id.recycle_recently), 0).performClick();
        waitFor(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        LongPatrolsActivity patrol = (LongPatrolsActivity) next(chooser);
        pageLoaded(patrol.findViewById(R.id.webView));
        // Even with no camera, the screen opens and reports it with the 没有设备 toast.
        waitFor(() -> ShadowToast.showedToast("没有设备"));
    }

    @Test
    public void refusedSaveIsShownAndThePatrolStaysOpen() throws Exception {
        LongPatrolsActivity patrol = open();
        // errcode '1' carries the refusal text. The toast must repeat that text and the screen
        // must stay open.
        reply("a/patrol/patrolRecord/api/saveData", q("{'errcode':'1','errmsg':'巡店已结束'}"));
        patrol.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "巡店已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(patrol.isFinishing());
    }
}
