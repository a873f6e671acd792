/*
 * Opens the 随机巡店 tile and checks the random camera list: the request size, the area and store
 * label, and playback through the row's web player and its token. It also checks narrowing to one
 * store's cameras and opening that store's video screen. A second test covers a load with no
 * answer.
 */
package com.lanlavel.dpsmart.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.PatrolRandomsActivity;
import com.lanlavel.dpsmart.ui.StoreVideosActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Random patrol, tile 随机巡店 (collectingSilverManagement). */
public class RandomPatrolTest extends PatrolAppTest {
    /**
     * One camera in JSON. Its web player token is "vt-" plus its id, and its store id and name sit
     * under video.org.
     */
    private static String camera(String id, String name, String storeId, String store) {
        return "{'id':'" + id + "','name':'" + name + "','areaName':'东区','channel':{'videoPlatformToken':'vt-"
                + id + "'},'video':{'org':{'id':'" + storeId + "','name':'" + store + "','area':{'name':'东区'}}}}";
    }

    @Test
    public void randomCamerasPlayNarrowToTheirStoreAndOpenIt() throws Exception {
        reply("a/patrol/para/api/getRandomStore", ok("[" + camera("c1", "门口机", "s2", "二号店") + ","
                + camera("c2", "后仓机", "s3", "三号店") + "]"));
        reply("a/patrol/para/api/getParaByStore", ok("[" + camera("c3", "收银机", "s2", "二号店") + "]"));
        PatrolRandomsActivity random = (PatrolRandomsActivity) openTile("随机巡店", "collectingSilverManagement");
        RecyclerView list = random.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Random cameras are asked for five at a time.
        assertEquals("5", sent("/a/patrol/para/api/getRandomStore", "num"));
        View first = row(list, 0);
        // The label joins the area name and the store name with a dash.
        assertEquals("东区-二号店", ((android.widget.TextView) first.findViewById(R.id.tv_area_name)).getText().toString());

        // Play loads the player page in the row's own WebView, then passes the camera token
        // through callJSToken.
        first.findViewById(R.id.iv_play).performClick();
        WebView player = first.findViewById(R.id.myWebView);
        assertEquals("http://video.example:8089/monitoring/index2.html", shadowOf(player).getLastLoadedUrl());
        assertEquals("callJSToken(\"vt-c1\")",
                shadowOf((WebView) random.findViewById(R.id.myWebView)).getLastEvaluatedJavascript());

        row(list, 1).findViewById(R.id.btn_look).performClick();
        // Look replaces the list with the cameras of row 1's store, s3.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("s3", sent("/a/patrol/para/api/getParaByStore", "storeId"));
        View only = row(list, 0);
        // The narrowed list offers a button to go back from the narrowed view.
        assertEquals(View.VISIBLE, only.findViewById(R.id.btn_cancle_look).getVisibility());
        only.findViewById(R.id.tv_store_name).performClick();
        Intent store = shadowOf(random).getNextStartedActivity();
        assertEquals(StoreVideosActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("s2", store.getStringExtra("storeId"));
        // The store name opens StoreVideosActivity with the store id and this camera's id as
        // alertId.
        assertEquals("c3", store.getStringExtra("alertId"));
    }

    @Test
    public void failedLoadStopsTheSpinnerAndSaysSo() throws Exception {
        // No answer is given for getRandomStore, so the load fails: the spinner stops and a toast
        // says so.
        PatrolRandomsActivity random = (PatrolRandomsActivity) openTile("随机巡店", "collectingSilverManagement");
        SwipeRefreshLayout refresh = random.findViewById(R.id.refreshLayout);
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(ShadowToast.showedToast("加载失败"));
    }
}
