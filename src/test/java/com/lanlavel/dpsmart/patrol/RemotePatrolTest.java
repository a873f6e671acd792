package com.lanlavel.dpsmart.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.LongPatrolsActivity;

import org.junit.Test;

/** J7: remote patrol of the login store, tile 远程巡店 (patrolManage). */
public class RemotePatrolTest extends PatrolAppTest {
    private LongPatrolsActivity open() throws Exception {
        reply("a/sys/office/api/getStoreByAreaId", ok("[{\"id\":\"s9\",\"name\":\"九号店\"},"
                + "{\"id\":\"s1\",\"name\":\"一号店\",\"areaList\":[{\"id\":\"a1\",\"name\":\"前厅\"}]}]"));
        reply("a/patrol/patrolArea/api/getItemCount", ok("2"));
        reply("a/patrol/patrolScoreItem/api/get_item", ok("[{\"id\":\"i1\",\"patrolEventCatalog\":{\"name\":\"地面清洁\"}},"
                + "{\"id\":\"i2\",\"patrolEventCatalog\":{\"name\":\"货架整齐\"}}]"));
        reply("a/patrol/para/api/get_data", ok("{\"pageNo\":1,\"list\":[{\"id\":\"c1\",\"name\":\"门口\",\"isCloud\":\"0\","
                + "\"isZoom\":\"0\",\"channel\":{\"videoPlatformToken\":\"vt-1\"}}]}"));
        reply("api/v1/Snapshot", "{\"bStatus\":true,\"strUrl\":\"/snap/1.jpg\"}");
        LongPatrolsActivity patrol = (LongPatrolsActivity) openTile("远程巡店", "patrolManage");
        WebView web = patrol.findViewById(R.id.webView);
        assertEquals("http://patrol-server.example:8089/monitoring/index2.html", shadowOf(web).getLastLoadedUrl());
        pageLoaded(web);
        RecyclerView scores = patrol.findViewById(R.id.recycle_score);
        assertNotNull(findText(row(scores, 1), "货架整齐"));
        return patrol;
    }

    @Test
    public void scoresItemsWithSnapshotAndRemarkThenSaves() throws Exception {
        LongPatrolsActivity patrol = open();
        WebView web = patrol.findViewById(R.id.webView);
        waitFor(() -> "callJSToken('vt-1')".equals(shadowOf(web).getLastEvaluatedJavascript()));
        RecyclerView scores = patrol.findViewById(R.id.recycle_score);
        row(scores, 0).findViewById(R.id.tv_qualified).performClick();
        row(scores, 1).findViewById(R.id.tv_not_qualified).performClick();
        waitFor(() -> asked("/api/v1/Snapshot"));
        idle();
        ((EditText) patrol.findViewById(R.id.ed_detail)).setText("有杂物");
        patrol.findViewById(R.id.btn_confirm).performClick();
        assertEquals("得分 1/2", ((TextView) patrol.findViewById(R.id.tv_score)).getText().toString());

        reply("a/patrol/patrolRecord/api/saveData", ok("\"\""));
        idle();   // ButterKnife takes one click per frame
        patrol.findViewById(R.id.btn_commit).performClick();
        waitFor(patrol::isFinishing);
        String log = sent("/a/patrol/patrolRecord/api/saveData", "patrolRecords");
        assertTrue(log, log.contains("\"storeId\":\"s1\"") && log.contains("\"patrolType\":\"1\""));
        assertTrue(log, log.contains("{\"itemId\":\"i1\",\"score\":1") && log.contains("{\"itemId\":\"i2\",\"score\":0,"
                + "\"description\":\"有杂物\",\"imgList\":[{\"imgUrl\":\"http://patrol-server.example:8089/snap/1.jpg\"}]}"));
    }
}
