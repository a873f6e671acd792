package com.lanlavel.dpsmart.album;

import static com.lanlavel.dpsmart.album.AlbumTest.draw;
import static com.lanlavel.dpsmart.album.AlbumTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.lib.FileTraversal;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.DisPlayChoiceImageActivity;
import com.lanlavel.dpsmart.ui.ImgsActivity;
import com.lanlavel.dpsmart.ui.LocalDoodleActivity;
import com.yalantis.ucrop.DoodleMultiActivity;
import com.yalantis.ucrop.model.CutInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Screens that nothing in the app starts, started with their extras. */
public class PickerScreensTest extends AppTest {
    @Test
    public void folderPickerTicksPicturesAlsoFromThePreview() throws Exception {
        FileTraversal folder = new FileTraversal();
        folder.filename = "Camera";
        folder.filecontent.add(png(new File(data, "Camera/a.png")).getPath());
        folder.filecontent.add(png(new File(data, "Camera/b.png")).getPath());
        ImgsActivity picker = Robolectric.buildActivity(ImgsActivity.class,
                new Intent().putExtra("data", folder).putExtra("type", 1)).setup().get();
        GridView grid = picker.findViewById(R.id.gridView1);
        android.view.View cell = grid.getAdapter().getView(1, null, grid);
        ((CheckBox) cell.findViewById(R.id.item_section_select)).setChecked(true);
        Button choose = picker.findViewById(R.id.button3);
        assertEquals("选择(1)", choose.getText().toString());

        cell.findViewById(R.id.iv_image).performClick();
        Intent preview = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(1, preview.getIntExtra("number", -1));
        DisPlayChoiceImageActivity shown = Robolectric.buildActivity(DisPlayChoiceImageActivity.class, preview).setup().get();
        CheckBox box = shown.findViewById(R.id.cb_choice);
        assertTrue(box.isChecked());
        box.setChecked(false);
        assertTrue(ConnectionManager.imgaeList.isEmpty());
        shadowOf(picker).receiveResult(preview, shadowOf(shown).getResultCode(), null);
        assertEquals("选择(0)", choose.getText().toString());
    }

    @Test
    public void localDoodleSavesTheDrawingAndHandsItsPathOn() throws Exception {
        File picture = png(new File(data, "pic/a.png"));
        LocalDoodleActivity doodle = Robolectric.buildActivity(LocalDoodleActivity.class,
                new Intent().putExtra("path", picture.getPath())).setup().get();
        draw(doodle.findViewById(R.id.doodle_dv_edit));
        doodle.findViewById(R.id.doodle_btn_send).performClick();
        assertEquals(2, shadowOf(doodle).getResultCode());
        assertTrue(ConnectionManager.currentPath, ConnectionManager.currentPath.matches(".*/pic/a_\\d+\\.png"));
        assertTrue(doodle.isFinishing());
    }

    @Test
    public void doodleMultiReturnsTheEditedPictureAmongTheOthers() throws Exception {
        ArrayList<String> cuts = new ArrayList<>();
        cuts.add(png(new File(data, "pic/a.png")).getPath());
        cuts.add(png(new File(data, "pic/b.png")).getPath());
        DoodleMultiActivity multi = Robolectric.buildActivity(DoodleMultiActivity.class,
                new Intent().putStringArrayListExtra("com.yalantis.ucrop.cuts", cuts)).setup().get();
        multi.findViewById(R.id.tv_edit).performClick();
        draw(multi.findViewById(R.id.doodle));
        multi.findViewById(R.id.tv_done).performClick();
        multi.findViewById(R.id.tv_send).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());
        @SuppressWarnings("unchecked")
        List<CutInfo> out = (List<CutInfo>) shadowOf(multi).getResultIntent().getSerializableExtra("com.yalantis.ucrop.OutputUriList");
        assertTrue(out.get(0).isCut() && out.get(0).getCutPath().matches(".*/pic/a_\\d+\\.png"));
        assertEquals(cuts.get(1), out.get(1).getPath());
    }
}
