/*
 * Drives the on-site patrol screen in two tests, each stubbing every server call first and ending
 * by reading the saved patrolRecords JSON. One test scores two items, takes the failed item's
 * photo through the app's camera screen, uploads it and saves. The other opens the screen in
 * point-inspection mode from an existing record. It checks that the save goes only through the
 * spot-check endpoint.
 */
package com.lanlavel.dpsmart.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.PatrolSceneActivity;
import com.luck.picture.lib.CustomCameraActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** On-site patrol of the login store, tile 现场巡店 (diagramFlow), photos by the app's camera screen. */
public class ScenePatrolTest extends PatrolAppTest {
    @Test
    public void scoresItemWithPhotoAndRemarkThenSaves() throws Exception {
        reply("a/patrol/patrolArea/api/get_area", ok("[{'id':'a1','name':'前厅'}]"));
        reply("a/patrol/patrolArea/api/getItemCount", ok("2"));
        reply("a/patrol/patrolScoreItem/api/get_item", ok("[{'id':'i1','patrolEventCatalog':{'name':'地面清洁'}},"
                + "{'id':'i2','patrolEventCatalog':{'name':'货架整齐'}}]"));
        reply("a//sys/file/api/upload_file_thumb", ok("'http://files.example/p1.jpg'"));
        reply("a/patrol/patrolRecord/api/saveData", ok("''"));
        // Camera permission is granted up front so that tapping not qualified starts the camera
        // screen, which the test then takes as a request for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PatrolSceneActivity scene = (PatrolSceneActivity) openTile("现场巡店", "diagramFlow");
        countAnswered();
        RecyclerView scores = scene.findViewById(R.id.recycle_score);
        assertNotNull(findText(row(scores, 1), "货架整齐"));

        row(scores, 1).findViewById(R.id.tv_not_qualified).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(scene).getNextStartedActivityForResult();
        assertEquals(CustomCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File photo = folder.newFile("shot.jpg");
        // Returns RESULT_OK with the photo's file path in the path extra, as the camera screen
        // would, and the screen then uploads that file.
        shadowOf(scene).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        waitFor(() -> asked("/a//sys/file/api/upload_file_thumb"));
        // The upload's attach field carries only the file name, shot.jpg.
        assertEquals("shot.jpg", sent("/a//sys/file/api/upload_file_thumb", "attach"));
        idle();
        ((EditText) scene.findViewById(R.id.ed_detail)).setText("货架破损");
        scene.findViewById(R.id.btn_confirm).performClick();
        // i1 counts 1 and the failed i2 counts 0, out of the two items from getItemCount.
        assertEquals("得分 1/2", ((TextView) scene.findViewById(R.id.tv_score)).getText().toString());

        idle();   // ButterKnife takes one click per frame
        scene.findViewById(R.id.btn_commit).performClick();
        waitFor(scene::isFinishing);
        String record = sentJson("/a/patrol/patrolRecord/api/saveData", "patrolRecords");
        // The on-site screen saves patrolType '2', and i2's image URL is exactly the one the
        // upload answered.
        assertTrue(record, record.contains("'storeId':'s1'") && record.contains("'patrolType':'2'")
                && record.contains("{'itemId':'i1','score':1")
                && record.contains("{'itemId':'i2','score':0,'description':'货架破损',"
                + "'imgList':[{'imgUrl':'http://files.example/p1.jpg'}]}"));
    }

    @Test
    public void pointInspectionIsSavedAsItsSpotCheckRecord() throws Exception {
        reply("a/patrol/patrolRecord/api/get", ok("{'storeId':'s1','itemCount':1,'areaList':[{'id':'x1',"
                + "'areaId':'a1','areaName':'前厅','itemList':[{'id':'d1','itemId':'i1','categoryName':'地面清洁'}]}]}"));
        reply("a/patrol/patrolRecord/api/pointInsSaveData", ok("''"));
        loginToMain();
        // type 3 with storeId rec1 opens point-inspection mode. rec1 is sent as recordId to
        // patrolRecord get and comes back as the saved record's id.
        PatrolSceneActivity scene = Robolectric.buildActivity(PatrolSceneActivity.class,
                new Intent().putExtra("type", 3).putExtra("storeId", "rec1")).setup().get();
        assertNotNull(findText(row(scene.findViewById(R.id.recycle_score), 0), "地面清洁"));
        assertEquals("rec1", sent("/a/patrol/patrolRecord/api/get", "recordId"));
        idle();
        scene.findViewById(R.id.btn_commit).performClick();
        waitFor(scene::isFinishing);
        String record = sentJson("/a/patrol/patrolRecord/api/pointInsSaveData", "patrolRecords");
        // The area is saved by the record's own area entry id x1, not by area a1, and the item by
        // its itemId i1 as categoryId. patrolType '3' matches the type extra.
        assertTrue(record, record.contains("'id':'rec1'") && record.contains("'patrolType':'3'")
                && record.contains("'areaId':'x1'") && record.contains("'categoryId':'i1'"));
        // Point inspection must not also call the normal saveData endpoint.
        assertFalse(asked("/a/patrol/patrolRecord/api/saveData"));
    }
}
