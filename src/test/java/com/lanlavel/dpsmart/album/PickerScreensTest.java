package com.lanlavel.dpsmart.album;

import static com.lanlavel.dpsmart.album.AlbumTest.draw;
import static com.lanlavel.dpsmart.album.AlbumTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.DisPlayChoiceImageActivity;
import com.lanlavel.dpsmart.ui.DisPlayImageActivity;
import com.lanlavel.dpsmart.ui.ImgFileListActivity;
import com.lanlavel.dpsmart.ui.ImgsActivity;
import com.lanlavel.dpsmart.ui.LocalDoodleActivity;
import com.lanlavel.dpsmart.ui.NewGridRecyclerActivity;
import com.yalantis.ucrop.DoodleMultiActivity;
import com.yalantis.ucrop.model.CutInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Screens that nothing in the app starts, started with their extras. */
public class PickerScreensTest extends AppTest {
    @Test
    public void folderPickerTicksPicturesAlsoFromThePreview() throws Exception {
        String[] shots = {png(new File(data, "Camera/a.png")).getPath(), png(new File(data, "Camera/b.png")).getPath()};
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                for (String shot : shots) rows.addRow(new Object[]{shot});
                return rows;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String where, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String where, String[] args) {
                return 0;
            }
        });
        ImgFileListActivity folders = Robolectric.buildActivity(ImgFileListActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        android.view.View camera = AlbumTest.row(folders.findViewById(R.id.rv_img_file), 0);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.item_tv_title)).getText().toString());
        assertEquals("2张", ((TextView) camera.findViewById(R.id.item_tv_count)).getText().toString());
        camera.performClick();
        ImgsActivity picker = (ImgsActivity) next(folders);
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
    public void imageViewerOpensOnTheGivenPicture() throws Exception {
        ConnectionManager.imgaeList = new ArrayList<>(Arrays.asList("http://img.example/a.jpg", "http://img.example/b.jpg"));
        DisPlayImageActivity viewer = Robolectric.buildActivity(DisPlayImageActivity.class,
                new Intent().putExtra("number", 1)).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        Fragment first = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals("http://img.example/b.jpg", first.getArguments().getString("url"));
    }

    @Test
    public void serverGridOpensAPictureAsTheCodeLinksIt() throws Exception {
        reply("a/sys/userFootprint/api/selectUserAlbum", "{\"errcode\":\"0\",\"data\":{\"pageNo\":1,\"list\":"
                + "[{\"id\":\"p1\",\"type\":\"0\",\"createDate\":\"2026-12-01 10:00:00\",\"url\":\"http://img.example/p1.png\"}]}}");
        prefs("device").edit().putString("token", "t-9").commit();
        NewGridRecyclerActivity grid = Robolectric.buildActivity(NewGridRecyclerActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.grid_section_prv);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(requests().contains("\"token\":\"t-9\""));
        AlbumTest.row(list, 0).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals("p1", detail.getStringExtra("agentId"));
    }

    @Test
    public void localDoodleSavesTheDrawingAndHandsItsPathOn() throws Exception {
        File picture = png(new File(data, "pic/a.png"));
        LocalDoodleActivity doodle = Robolectric.buildActivity(LocalDoodleActivity.class,
                new Intent().putExtra("path", picture.getPath())).setup().get();
        draw(doodle.findViewById(R.id.doodle_dv_edit));
        AlbumTest.click(doodle, R.id.doodle_btn_send);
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
