/*
 * Opens the 巡店记录 tile and checks the record list: its request fields, the duration format and the
 * patrol mode. It then reopens records by mode. A remote record only starts LongPatrolsActivity,
 * while a scene record opens PatrolSceneActivity read-only with its saved scores and the score
 * line. Finally a refresh reloads page 1 and replaces the list.
 */
package com.lanlavel.dpsmart.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.LongPatrolsActivity;
import com.lanlavel.dpsmart.ui.PatrolRecordActivity;
import com.lanlavel.dpsmart.ui.PatrolSceneActivity;

import org.junit.Test;

/** The store's finished patrols, tile 巡店记录 (assetManagement), each reopened read-only. */
public class PatrolRecordTest extends PatrolAppTest {
    /**
     * One record row in JSON. timeConsuming is in seconds, and the patrol mode is chosen by type.
     */
    private static String record(String id, String type) {
        return "{'id':'" + id + "','storeName':'一号店','userName':'Lee','beginDate':'2026-12-01 09:00',"
                + "'endDate':'2026-12-01 09:01','timeConsuming':'65','patrolType':'" + type
                + "','score':50,'problemCount':'1'}";
    }

    @Test
    public void listsRecordsAndReopensOneWithItsScores() throws Exception {
        reply("a/patrol/patrolRecord/api/get_data", ok("{'pageNo':1,'list':[" + record("r1", "现场巡店") + ","
                + record("r2", "远程巡店") + "]}"));
        // The record detail: item d1 scored 0 with a note and item d2 scored 1, out of an
        // itemCount of 2.
        reply("a/patrol/patrolRecord/api/get", ok("{'storeId':'s1','itemCount':2,'areaList':[{'id':'x1',"
                + "'areaId':'a1','areaName':'前厅','itemList':[{'id':'d1','itemId':'i1','categoryName':'地面清洁',"
                + "'score':'0','description':'有杂物'},{'id':'d2','itemId':'i2','categoryName':'货架整齐','score':'1'}]}]}"));
        // The score line waits for this count before it shows a total.
        reply("a/patrol/patrolArea/api/getItemCount", ok("2"));
        PatrolRecordActivity records = (PatrolRecordActivity) openTile("巡店记录", "assetManagement");
        RecyclerView list = records.findViewById(R.id.handle_rv_content);
        View first = row(list, 0);
        assertEquals("s1", sent("/a/patrol/patrolRecord/api/get_data", "storeId"));
        assertEquals("1", sent("/a/patrol/patrolRecord/api/get_data", "pageNo"));
        // 65 seconds is shown as minutes and seconds, 01:05.
        assertEquals("01:05", ((TextView) first.findViewById(R.id.tv_use_time)).getText().toString());
        assertEquals("远程巡店", ((TextView) row(list, 1).findViewById(R.id.tv_patrol_mode)).getText().toString());

        row(list, 1).performClick();
        Intent remote = shadowOf(records).getNextStartedActivity();
        assertEquals(LongPatrolsActivity.class.getName(), remote.getComponent().getClassName());
        // The remote record passes the record id under the storeId extra.
        assertEquals("r2", remote.getStringExtra("storeId"));
        row(list, 0).performClick();
        PatrolSceneActivity scene = (PatrolSceneActivity) next(records);
        // A reopened scene record is started with type 2.
        assertEquals(2, scene.getIntent().getIntExtra("type", 0));
        RecyclerView scores = scene.findViewById(R.id.recycle_score);
        assertNotNull(findText(row(scores, 0), "有杂物"));
        assertEquals("r1", sent("/a/patrol/patrolRecord/api/get", "recordId"));
        assertNotNull(findText(row(scene.findViewById(R.id.recycle_region), 0), "前厅"));
        // The scored items add up to 0 + 1 = 1, out of the count of 2.
        waitFor(() -> "得分 1/2".contentEquals(((TextView) scene.findViewById(R.id.tv_score)).getText()));
        // A reopened record cannot be submitted again.
        assertEquals(View.GONE, scene.findViewById(R.id.btn_commit).getVisibility());

        reply("a/patrol/patrolRecord/api/get_data", ok("{'pageNo':1,'list':[" + record("r2", "远程巡店") + "]}"));
        ((SwipeRefreshLayout.OnRefreshListener) records.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 2); // one record and the footer
    }
}
