/*
 * Album tests on top of AppTest. Local album screens are fed from LitePal records and PNG files
 * under the app's files folder, and the server album from answers written to the data folder.
 * Pickers, viewers and doodle editors are started directly with their extras. Small helpers do the
 * shared steps: png writes a small PNG, row lays out a RecyclerView so a row exists, draw
 * dispatches one stroke, text reads a TextView, and click clicks and then idles. Server tests
 * check what the app sent by searching the request log for JSON fragments.
 */
package com.lanlavel.dpsmart.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.bean.AlbumAudio;
import com.lanlavel.dpsmart.bean.AlbumDir;
import com.lanlavel.dpsmart.net.ConnectionManager;
import com.lanlavel.dpsmart.ui.*;
import com.trustyapp.gridheaders.TrustyGridGridView;
import com.yalantis.ucrop.DoodleMultiActivity;
import com.yalantis.ucrop.model.CutInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AlbumTest extends AppTest {
    /**
     * Creates the parent folders, writes a blank 40 × 30 ARGB bitmap as a PNG at full quality, and
     * returns the same file so calls can be nested.
     */
    static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static View row(RecyclerView list, int position) {
        // RecyclerView binds holders only during layout, so the list is measured and laid out at
        // 1080 × 1920 first; a position that is not laid out gives a null holder, and the call
        // then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** One stroke across the view. */
    static void draw(View canvas) {
        // Down at (10, 10), a move to (90, 90), and up there, all stamped with the same time.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 90, 90, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 90, 0));
    }

    public static String text(Object root, int id) {
        // Takes either an activity or a view as the root to search.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** A click, then the time ButterKnife's debouncing needs before the next one. */
    public static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        idle();
    }

    /** One snapshot of camera "cam1", folder "Door", as the video screens keep it; the album opened. */
    private AlbumActivity album(MainActivity main, File shot) throws Exception {
        // Expects the 全部 folder row to exist already after login, and points its preview at the
        // snapshot with a count of 1.
        AlbumDir all = LitePal.where("cate = ?", "全部").find(AlbumDir.class).get(0);
        all.setPrePath(shot.getPath());
        all.setCount(1);
        all.save();
        // The last argument matches the userId u1 of loginToMain's default answer.
        AlbumDir door = new AlbumDir(1, 0, "cam1", shot.getParent(), "Door", "u1");
        door.setPrePath(shot.getPath());
        door.save();
        // Two AlbumAudio rows for cam1/Door on one day: a three-argument one with -1 first, and
        // one holding the snapshot's path at 10:00:00.
        new AlbumAudio(-1, "cam1/Door", "2026-12-01").save();
        new AlbumAudio(0, 0, shot.getPath(), "2026-12-01", "cam1/Door", "10:00:00").save();
        // Starts the album the way those screens do, with an empty string and 0, then builds
        // whatever main started.
        AlbumActivity.actionStart(main, "", 0); // the video screens' album button
        return (AlbumActivity) next(main);
    }

    @Test
    public void allPicturesOpenSnapshotThatIsSharedAndDoodledIntoAnEvent() throws Exception {
        MainActivity main = loginToMain();
        File shot = png(new File(main.getFilesDir(), "DPSMonitor/cam1/Door/s1.png"));
        AlbumActivity album = album(main, shot);
        RecyclerView dirs = album.findViewById(R.id.album_rv);
        // Row 0 of the folder list is the 全部 folder seeded above.
        assertEquals("全部", text(row(dirs, 0), R.id.item_tv_title));
        row(dirs, 0).findViewById(R.id.item_rela_parent).performClick();
        GridRecyclerActivity grid = (GridRecyclerActivity) next(album);
        // Position 1 of the sectioned grid holds the snapshot's image, which opens CheckActivity.
        row(grid.findViewById(R.id.grid_section_prv), 1).findViewById(R.id.item_section_iv).performClick();
        CheckActivity check = (CheckActivity) next(grid);
        assertEquals("查看照片", text(check, R.id.bar_tv_title));
        assertEquals("cam1/Door", text(check, R.id.check_tv_device));

        // The share button opens a sheet dialog; its options are reached through the latest
        // dialog.
        click(check, R.id.bar_iv_share);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.prompt_tv_contact).performClick();
        // The contact option starts a chooser wrapping an ACTION_SEND whose stream extra names the
        // snapshot file.
        Intent chooser = shadowOf(check).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(String.valueOf(send.getExtras().get(Intent.EXTRA_STREAM)).endsWith("s1.png"));

        // The same sheet's event option asks for confirmation; the positive button leads to
        // DoodleActivity once the looper idles.
        sheet.findViewById(R.id.prompt_tv_event).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DoodleActivity doodle = (DoodleActivity) next(check);
        draw(doodle.findViewById(R.id.doodle_dv_edit));
        click(doodle, R.id.doodle_btn_send);
        Intent event = shadowOf(doodle).getNextStartedActivity();
        assertEquals(CreateEventActivity.class.getName(), event.getComponent().getClassName());
        ArrayList<String> paths = event.getStringArrayListExtra("path");
        // The drawing is saved to a new file named after the original with an underscore and
        // digits, for example s1_1712.png, and that file must exist.
        assertTrue(paths.get(0), paths.get(0).matches(".*/s1_\\d+\\.png") && new File(paths.get(0)).isFile());
        // A LitePal row is kept for the new file, with the snapshot's belong value cam1/Door.
        List<AlbumAudio> saved = LitePal.where("path = ?", paths.get(0)).find(AlbumAudio.class);
        assertEquals("cam1/Door", saved.get(0).getBelong());
    }

    @Test
    public void burstFramesAreDeletedFromItsStoredPathOneAtATime() throws Exception {
        MainActivity main = loginToMain();
        File dir = new File(main.getFilesDir(), "DPSMonitor/cam1/Door");
        for (String name : new String[] {"a.png", "bb.png", "c.png", "d.png"}) {
            png(new File(dir, name));
        }
        // A burst of 4 frames stores one path: the folder plus the first name, then the others as
        // bare names, all comma-separated.
        AlbumAudio burst = new AlbumAudio(0, 4, dir + "/a.png,bb.png,c.png,d.png", "2026-12-01", "cam1/Door", "10:00:00");
        burst.save();
        CheckActivity.actionStart(main, burst);
        CheckActivity check = (CheckActivity) next(main);
        // Deleting frame 1, bb.png, leaves a.png, c.png and d.png; the row's stored path is
        // rewritten while the row itself stays.
        deleteFrame(check, 1);
        assertEquals(dir + "/a.png,c.png,d.png", LitePal.findAll(AlbumAudio.class, burst.getId()).get(0).getPath());
        // Of the three frames left, index 2 is d.png, so the stored path ends with a.png,c.png.
        deleteFrame(check, 2); // the last
        assertEquals(dir + "/a.png,c.png", LitePal.findAll(AlbumAudio.class, burst.getId()).get(0).getPath());
    }

    private static void deleteFrame(CheckActivity check, int frame) throws Exception {
        RecyclerView frames = check.findViewById(R.id.check_rv_scroll);
        // Scrolling first makes sure the frame's row is laid out before row looks it up.
        frames.scrollToPosition(frame);
        // Tapping a frame selects it; the delete button then asks for confirmation before removing
        // that frame.
        row(frames, frame).findViewById(R.id.item_check_iv).performClick();
        click(check, R.id.bar_iv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void folderOpensTheSnapshotsKeptForIt() throws Exception {
        MainActivity main = loginToMain();
        File shot = png(new File(main.getFilesDir(), "DPSMonitor/cam1/Door/s1.png"));
        AlbumActivity album = album(main, shot);
        RecyclerView dirs = album.findViewById(R.id.album_rv);
        // Row 1 is the Door folder; it opens ShowActivity titled with camera and folder and
        // listing the single snapshot.
        assertEquals("Door", text(row(dirs, 1), R.id.item_tv_title));
        row(dirs, 1).findViewById(R.id.item_rela_parent).performClick();
        ShowActivity show = (ShowActivity) next(album);
        assertEquals("cam1/Door", text(show, R.id.bar_tv_title));
        RecyclerView grid = show.findViewById(R.id.show_rv);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void emptiedFolderShowsItsHintAndClosesOnBack() throws Exception {
        MainActivity main = loginToMain();
        File shot = png(new File(main.getFilesDir(), "DPSMonitor/cam1/Door/s1.png"));
        AlbumActivity album = album(main, shot);
        // The records still name the file, but it is gone from disk, so the folder screen shows
        // its hint.
        shot.delete(); // removed outside the app
        row(album.findViewById(R.id.album_rv), 1).findViewById(R.id.item_rela_parent).performClick();
        ShowActivity show = (ShowActivity) next(album);
        assertEquals(View.VISIBLE, show.findViewById(R.id.show_tv_hint).getVisibility());
        show.findViewById(R.id.bar_iv_back).performClick();
        assertTrue(show.isFinishing());
    }

    /** An answer of the server album holding these pictures (served from the data folder's img/). */
    static String pictures(String... ids) {
        // Builds the list with a comma before every entry but the first; each entry is type 1 with
        // a fixed creation time and a URL ending in img/<id>.png, so pictures("p1", "p2") gives
        // two entries in that order.
        String list = "";
        for (String id : ids) {
            list += (list.isEmpty() ? "" : ",") + "{\"id\":\"" + id + "\",\"type\":\"1\",\"createDate\":\"2026-12-01 10:00:00\","
                    + "\"url\":\"http://video.example:8080/img/" + id + ".png\"}";
        }
        return "{\"errcode\":\"0\",\"data\":{\"pageNo\":1,\"list\":[" + list + "]}}";
    }

    /** The user's server album, page "图片中心" (nothing in the app starts it). */
    private NewAlbumActivity serverAlbum(String answer) throws Exception {
        // The answer is written before login so it is in place for the page's first request.
        reply("a/sys/userFootprint/api/selectUserAlbum", answer);
        loginToMain();
        NewAlbumActivity albums = Robolectric.buildActivity(NewAlbumActivity.class).setup().get();
        // Waits until the request log shows the album query; requests throws a checked exception,
        // so the lambda rethrows it as AssertionError.
        waitFor(() -> {
            try {
                return requests().contains("selectUserAlbum");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The extra idle lets the app apply the answer it was sent.
        idle();
        return albums;
    }

    @Test
    public void serverPictureOpensWithEditIntoDoodleAndDelete() throws Exception {
        // Only p1's image file exists at this point; p2's is written later.
        png(new File(data, "img/p1.png"));
        reply("a/sys/userFootprint/api/deleteUserAlbum", "{\"errcode\":\"0\",\"errmsg\":\"删除成功\"}");
        NewAlbumActivity albums = serverAlbum(pictures("p1", "p2"));
        String sent = requests();
        // The album query carries type 1, a page size of 30 and the token t-1 from the login
        // answer.
        assertTrue(sent, sent.contains("\"type\":\"1\"") && sent.contains("\"pageSize\":\"30\"") && sent.contains("\"token\":\"t-1\""));
        TrustyGridGridView grid = albums.findViewById(R.id.gv_image);
        // The adapter counts more cells than the two pictures, so the wait is for more than 2; the
        // loop then finds the first cell whose item position is 0, which is the first picture.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 2);
        int cell = 0;
        while (grid.getItemPosition(cell) != 0) cell++;
        grid.performItemClick(null, cell, 0);
        Intent open = shadowOf(albums).getNextStartedActivity();
        // The date extra is the day part of the entry's createDate.
        assertEquals("2026-12-01", open.getStringExtra("date"));
        DisPlayAlbumActivity picture = Robolectric.buildActivity(DisPlayAlbumActivity.class, open).setup().get();
        // 1/2 reads as the first of two pictures.
        assertEquals("1/2", text(picture, R.id.tv_num));

        View edit = picture.findViewById(R.id.rel_edit);
        // Edit is clicked again on each poll, because it starts nothing until the page's picture
        // has loaded.
        waitFor(() -> {
            edit.performClick();
            return shadowOf(picture).peekNextStartedActivity() != null;
        });
        Intent doodle = shadowOf(picture).getNextStartedActivity();
        assertEquals(NewDoodleActivity.class.getName(), doodle.getComponent().getClassName());
        assertTrue(doodle.getStringExtra("path").endsWith(".png"));

        // the next page: edit waits for its own picture and never takes the page left
        png(new File(data, "img/p2.png"));
        shadowOf(picture).clearNextStartedActivities();   // waitFor's last check clicked once more
        ((ViewPager) picture.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        edit.performClick();
        // Checked at once, before the looper has run, nothing may have been started.
        assertNull(shadowOf(picture).peekNextStartedActivity());
        waitFor(() -> {
            edit.performClick();
            return shadowOf(picture).peekNextStartedActivity() != null;
        });

        // Delete acts on the current page, p2; after the confirm dialog's OK, the server's errmsg
        // appears as the toast and one page is left.
        picture.findViewById(R.id.rel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mian_dialog_exit_btn_ok).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        assertTrue(requests().contains("\"id\":\"p2\""));
        assertEquals(1, ((ViewPager) picture.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void serverAlbumDeletesTheTickedPictures() throws Exception {
        reply("a/sys/userFootprint/api/deleteUserAlbum", "{\"errcode\":\"0\",\"errmsg\":\"删除成功\"}");
        NewAlbumActivity albums = serverAlbum(pictures("p1", "p2", "p3"));
        TrustyGridGridView grid = albums.findViewById(R.id.gv_image);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 3);
        int first = 0;
        while (grid.getItemPosition(first) != 0) first++;
        // A long press on the first picture enters selection mode, in which the cells' checkboxes
        // can be ticked.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, first, 0);
        // Ticks the first two pictures, p1 and p2.
        for (int cell = first; cell < first + 2; cell++) {
            ((CheckBox) grid.getAdapter().getView(cell, null, grid).findViewById(R.id.item_section_select)).setChecked(true);
        }
        albums.findViewById(R.id.rel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mian_dialog_exit_btn_ok).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        // The ticked ids go in one request, joined by a comma as p1,p2.
        assertTrue(requests().contains("\"id\":\"p1,p2\""));
        // After the delete, the first picture cell holds p3, so clicking it opens p3's URL.
        grid.performItemClick(null, first, 0);
        assertEquals("http://video.example:8080/img/p3.png", shadowOf(albums).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void serverAlbumVideoPageMakesAnEventOfAndDeletesTheTickedVideo() throws Exception {
        reply("a/sys/userFootprint/api/deleteUserAlbum", "{\"errcode\":\"0\",\"errmsg\":\"删除成功\"}");
        NewAlbumActivity albums = serverAlbum("{\"errcode\":\"0\",\"data\":{\"pageNo\":1,\"list\":[{\"id\":\"v1\",\"type\":\"2\","
                + "\"createDate\":\"2026-12-01 10:00:00\",\"url\":\"http://video.example:8080/video/v1.mp4\"}]}}");
        ((View) findText(albums.findViewById(R.id.handle_tab_top_handler), "视频中心").getParent()).performClick();
        idle();
        // After the 视频中心 tab is clicked through its title's parent, the video page is found as the
        // second pager fragment by the tag FragmentPagerAdapter gives it: android:switcher:, the
        // pager id, a colon and index 1.
        View page = albums.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.handle_vp_content_handler + ":1").getView();
        TrustyGridGridView grid = page.findViewById(R.id.gv_image);
        // One video, so the wait is for more than one cell.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        int first = 0;
        while (grid.getItemPosition(first) != 0) first++;
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, first, 0);
        ((CheckBox) grid.getAdapter().getView(first, null, grid).findViewById(R.id.item_section_select)).setChecked(true);
        // Create acts on the ticked video and starts a screen with its URL.
        page.findViewById(R.id.rel_create).performClick();   // an event of the ticked video
        assertEquals("http://video.example:8080/video/v1.mp4", shadowOf(albums).getNextStartedActivity().getStringExtra("url"));
        page.findViewById(R.id.rel_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mian_dialog_exit_btn_ok).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功"));
        assertTrue(requests().contains("\"id\":\"v1\""));
        // With its only video deleted, the page's adapter holds no cells at all.
        assertEquals(0, grid.getAdapter().getCount());
    }

    @Test
    public void serverAlbumErrorAnswerShowsTheEmptyHint() throws Exception {
        // An answer with errcode 1 and no data leaves the grid empty and shows its hint.
        NewAlbumActivity albums = serverAlbum("{\"errcode\":\"1\",\"errmsg\":\"no\"}");
        assertEquals(View.VISIBLE, albums.findViewById(R.id.grid_tv_hint).getVisibility());
    }

    // Screens that nothing in the app starts, started with their extras.
    @Test
    public void folderPickerTicksPicturesAlsoFromThePreview() throws Exception {
        // Two PNGs in a folder named Camera under the data folder.
        String[] shots = {png(new File(data, "Camera/a.png")).getPath(), png(new File(data, "Camera/b.png")).getPath()};
        // A provider registered under the media authority answers every query with the requested
        // columns and one row per picture path.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(columns);
                for (String shot : shots) rows.addRow(new Object[]{shot});
                return rows;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String where, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        ImgFileListActivity folders = Robolectric.buildActivity(ImgFileListActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        View camera = row(folders.findViewById(R.id.rv_img_file), 0);
        assertEquals("Camera", text(camera, R.id.item_tv_title));
        // The Camera folder is listed with its picture count, 2张.
        assertEquals("2张", text(camera, R.id.item_tv_count));
        camera.performClick();
        ImgsActivity picker = (ImgsActivity) next(folders);
        GridView grid = picker.findViewById(R.id.gridView1);
        // Ticking the second cell counts one choice on the button.
        View cell = grid.getAdapter().getView(1, null, grid);
        ((CheckBox) cell.findViewById(R.id.item_section_select)).setChecked(true);
        Button choose = picker.findViewById(R.id.button3);
        assertEquals("选择(1)", choose.getText().toString());

        // Tapping the image itself opens the preview for a result, at index 1.
        cell.findViewById(R.id.iv_image).performClick();
        Intent preview = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(1, preview.getIntExtra("number", -1));
        DisPlayChoiceImageActivity shown = Robolectric.buildActivity(DisPlayChoiceImageActivity.class, preview).setup().get();
        CheckBox box = shown.findViewById(R.id.cb_choice);
        // The preview starts with the picture ticked; unticking it empties the shared static
        // ConnectionManager.imgaeList.
        assertTrue(box.isChecked());
        box.setChecked(false);
        assertTrue(ConnectionManager.imgaeList.isEmpty());
        // The preview's result is handed back by hand, and the picker's button count follows it to
        // 0.
        shadowOf(picker).receiveResult(preview, shadowOf(shown).getResultCode(), null);
        assertEquals("选择(0)", choose.getText().toString());
    }

    /** Picture 0 is missing, so the first page shows a picture only if it is the given one, 1. */
    @Test
    public void imageViewerShowsTheGivenPicture() throws Exception {
        ConnectionManager.imgaeList = new ArrayList<>(Arrays.asList(new File(data, "gone.png").getPath(),
                png(new File(data, "pic/b.png")).getPath()));
        DisPlayImageActivity viewer = Robolectric.buildActivity(DisPlayImageActivity.class,
                new Intent().putExtra("number", 1)).setup().get();
        waitFor(() -> {
            // Page 0's fragment is found by its FragmentPagerAdapter tag; the wait ends once its
            // photoview holds a drawable.
            Fragment page = viewer.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
            return page != null && page.getView() != null
                    && ((ImageView) page.getView().findViewById(R.id.photoview)).getDrawable() != null;
        });
    }

    @Test
    public void serverGridOpensAPictureAsTheCodeLinksIt() throws Exception {
        reply("a/sys/userFootprint/api/selectUserAlbum", "{\"errcode\":\"0\",\"data\":{\"pageNo\":1,\"list\":"
                + "[{\"id\":\"p1\",\"type\":\"0\",\"createDate\":\"2026-12-01 10:00:00\",\"url\":\"http://img.example/p1.png\"}]}}");
        // There is no login here, so the token comes only from the device preferences, and the
        // request must carry it.
        prefs("device").edit().putString("token", "t-9").commit();
        NewGridRecyclerActivity grid = Robolectric.buildActivity(NewGridRecyclerActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.grid_section_prv);
        // Waits until the list has an adapter before looking at the request log and row 0.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(requests().contains("\"token\":\"t-9\""));
        row(list, 0).performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        // The detail intent carries the picture's id p1 as agentId.
        assertEquals("p1", detail.getStringExtra("agentId"));
    }

    @Test
    public void localDoodleSavesTheDrawingAndHandsItsPathOn() throws Exception {
        File picture = png(new File(data, "pic/a.png"));
        LocalDoodleActivity doodle = Robolectric.buildActivity(LocalDoodleActivity.class,
                new Intent().putExtra("path", picture.getPath())).setup().get();
        draw(doodle.findViewById(R.id.doodle_dv_edit));
        click(doodle, R.id.doodle_btn_send);
        // The editor hands its result over with result code 2 and puts the saved path, named like
        // a_1712.png in the original's folder, in the static ConnectionManager.currentPath.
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
        // The stroke is drawn between edit and done, and send then returns the list.
        multi.findViewById(R.id.tv_edit).performClick();
        draw(multi.findViewById(R.id.doodle));
        multi.findViewById(R.id.tv_done).performClick();
        multi.findViewById(R.id.tv_send).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(multi).getResultCode());
        @SuppressWarnings("unchecked")
        List<CutInfo> out = (List<CutInfo>) shadowOf(multi).getResultIntent().getSerializableExtra("com.yalantis.ucrop.OutputUriList");
        // Only the edited first picture is marked cut, with a new a_<digits>.png path; the second
        // keeps its original path.
        assertTrue(out.get(0).isCut() && out.get(0).getCutPath().matches(".*/pic/a_\\d+\\.png"));
        assertEquals(cuts.get(1), out.get(1).getPath());
    }
}
