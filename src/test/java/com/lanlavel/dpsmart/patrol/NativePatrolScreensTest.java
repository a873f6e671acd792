/*
 * Starts four patrol screens straight from their intent extras, after logging in, instead of
 * through a main-screen tile. It checks that each screen lists the answered data and sends the
 * expected form fields. The scene store list has no extra that sets its city. Its test therefore
 * finds the screen's location listener by reflection and feeds it a city, as the map client would.
 */
package com.lanlavel.dpsmart.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.LongPatrolActivity;
import com.lanlavel.dpsmart.ui.PatrolLongStoreActivity;
import com.lanlavel.dpsmart.ui.PatrolRandomActivity;
import com.lanlavel.dpsmart.ui.PatrolSceneStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The native-player patrol screens and the store list that nothing starts, started with their extras. */
public class NativePatrolScreensTest extends PatrolAppTest {
    /**
     * Logs in first, so the screen is built over the logged-in app rather than alone.
     */
    private Activity start(Class<? extends Activity> screen, Intent extras) throws Exception {
        loginToMain();
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    @Test
    public void nativeRemotePatrolListsTheStoreAreaItems() throws Exception {
        // The store's area list fills the region list, and items are then asked for by the first
        // area's id.
        reply("a/sys/office/api/getStoreByAreaId", ok("[{'id':'s1','name':'一号店','areaList':[{'id':'a1','name':'前厅'}]}]"));
        reply("a/patrol/patrolScoreItem/api/get_item", ok("[{'id':'i1','patrolEventCatalog':{'name':'地面清洁'}}]"));
        Activity patrol = start(LongPatrolActivity.class, new Intent().putExtra("type", 1).putExtra("storeId", "s1"));
        assertNotNull(findText(row(patrol.findViewById(R.id.recycle_score), 0), "地面清洁"));
        // Answers are registered without a leading slash, but the logged path has one.
        assertEquals("a1", sent("/a/patrol/patrolScoreItem/api/get_item", "areaId"));
        assertNotNull(findText(row(patrol.findViewById(R.id.recycle_region), 0), "前厅"));
    }

    @Test
    public void nativeRandomPatrolListsRandomCameras() throws Exception {
        reply("a/patrol/para/api/getRandomStore", ok("[{'id':'c1','name':'门口机','channel':{},"
                + "'video':{'org':{'id':'s2','name':'二号店','area':{'name':'东区'}}}}]"));
        Activity random = start(PatrolRandomActivity.class, new Intent());
        RecyclerView list = random.findViewById(R.id.recycle_patrol_random);
        assertNotNull(findText(row(list, 0), "门口机"));
        // Look asks for the cameras of the row's store, taken from video.org.id.
        row(list, 0).findViewById(R.id.btn_look).performClick();
        waitFor(() -> "s2".equals(sent("/a/patrol/para/api/getParaByStore", "storeId")));
    }

    @Test
    public void storeListSortsStoresByInitial() throws Exception {
        // Zhong店 comes first in the answer; Anqing店 is the one favourite and also comes first by
        // initial.
        reply("a/sys/office/api/getStoreByAreaId", ok("[{'id':'s2','name':'Zhong店','favorite':'0'},"
                + "{'id':'s1','name':'Anqing店','favorite':'1'}]"));
        Activity stores = start(PatrolLongStoreActivity.class, new Intent().putExtra("isRemote", 1));
        ExpandableListView list = stores.findViewById(R.id.exlist_all_store);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // The isRemote extra is sent on as a form field.
        assertEquals("1", sent("/a/sys/office/api/getStoreByAreaId", "isRemote"));
        // Group 0 must hold Anqing店, so the screen has reordered the answer.
        assertNotNull(findText(list.getExpandableListAdapter().getGroupView(0, false, null, list), "Anqing店"));
    }

    @Test
    public void sceneStoreListShowsTheStoresOfTheLocatedCity() throws Exception {
        reply("a/sys/office/api/getStoreByAreaName", ok("[{'id':'s1','name':'Anqing店','favorite':'0'}]"));
        Activity stores = start(PatrolSceneStoreActivity.class, new Intent());
        AMapLocation here = new AMapLocation("gps");
        here.setCity("合肥市");
        // Tries $1, $2 and so on until an anonymous inner class implements AMapLocationListener.
        // If none does before a number is missing, Class.forName throws and the test fails.
        for (int i = 1; ; i++) {   // the location listener the screen gave the map client, as the client calls it
            Class<?> inner = Class.forName(PatrolSceneStoreActivity.class.getName() + "$" + i);
            if (AMapLocationListener.class.isAssignableFrom(inner)) {
                java.lang.reflect.Constructor<?> make = inner.getDeclaredConstructor(PatrolSceneStoreActivity.class);
                make.setAccessible(true);
                ((AMapLocationListener) make.newInstance(stores)).onLocationChanged(here);
                break;
            }
        }
        ExpandableListView list = stores.findViewById(R.id.exlist_all_store);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // The located city is sent as the area name.
        assertEquals("合肥市", sent("/a/sys/office/api/getStoreByAreaName", "areaName"));
        assertNotNull(findText(list.getExpandableListAdapter().getGroupView(0, false, null, list), "Anqing店"));
    }
}
