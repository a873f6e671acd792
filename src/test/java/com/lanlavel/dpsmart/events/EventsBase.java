package com.lanlavel.dpsmart.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Helpers of the events and spot-check tests: answers, the functions tab, screens, what was sent. */
public abstract class EventsBase extends AppTest {
    @Before
    public void grantPermissions() { // the voice and picture screens ask for them
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    protected static String ok(String data) {
        return "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":" + data + "}";
    }

    protected static String done(String message) {
        return "{\"errcode\":\"0\",\"errmsg\":\"" + message + "\"}";
    }

    /** Login, the 功能 tab, then its tile {@code name} (code {@code code}): the screen it opens. */
    protected Activity function(String code, String name) throws Exception {
        reply("a/sys/user/api/getPageFunAclByPermission", ok("[{\"name\":\"功能\",\"permission\":\"function\",\"subItems\":[{"
                + "\"name\":\"事务\",\"sort\":1,\"subItems\":[{\"name\":\"" + name + "\",\"sort\":1,\"permission\":\"" + code
                + "\",\"hasPermission\":\"1\"}]}]}]"));
        MainActivity main = loginToMain();
        tab(main, "功能");
        ((View) shown(main, name).getParent()).performClick();
        return next(main);
    }

    /** The JSON lines sent to {@code path}. */
    protected List<String> sent(String path) {
        try {
            return Arrays.stream(requests().split("\n")).filter(line -> line.contains("\"path\":\"/" + path + "\""))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected void waitSent(String path, int count) throws InterruptedException {
        waitFor(() -> sent(path).size() >= count);
    }

    /** Waits for one request to {@code path} that carries every field given as "name=value". */
    protected void assertSent(String path, String... fields) throws InterruptedException {
        try {
            waitFor(() -> sent(path).stream().anyMatch(line -> Arrays.stream(fields)
                    .allMatch(field -> line.contains("\"" + field.replaceFirst("=", "\":\"") + "\""))));
        } catch (AssertionError e) {
            throw new AssertionError(path + " " + String.join(", ", fields) + " not in " + sent(path));
        }
    }

    /** The TextViews on screen showing {@code text}, waited for until there are {@code count}. */
    protected static List<View> all(Activity activity, String text, int count) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            found.clear();
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(view -> !view.isShown() || !text.contentEquals(((TextView) view).getText()));
            return found.size() >= count;
        });
        return found;
    }

    protected static View shown(Activity activity, String text) throws InterruptedException {
        return all(activity, text, 1).get(0);
    }

    /** The list row (a RecyclerView item) that shows {@code text}, clicked. */
    protected static void clickRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A click on the view with this id, then the main looper runs (ButterKnife takes one click a frame). */
    protected static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen {@code from} started for a result, built; {@code done} finishes it, its result goes back. */
    protected static Activity answer(Activity from, Step done) throws Exception {
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity picker = next(from);
        done.run(picker);
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return picker;
    }

    protected interface Step {
        void run(Activity activity) throws Exception;
    }

    /** The contacts picker that {@code from} started: Ann and Bob listed, {@code name} picked, confirmed. */
    protected void pickContact(Activity from, String name) throws Exception {
        reply("a/sys/user/api/getTenantUsers", ok("{\"count\":\"2\",\"list\":[{\"id\":\"u2\",\"name\":\"Ann\"},"
                + "{\"id\":\"u3\",\"name\":\"Bob\"}]}"));
        answer(from, contacts -> {
            ListView list = contacts.findViewById(R.id.lv_contacts);
            int position = list.getPositionForView(shown(contacts, name));
            list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
            contacts.findViewById(R.id.btn_confirm).performClick();
        });
    }

    /** A photo picked in the picture picker that the add button ending {@code list} opens. */
    protected void attachPhoto(Activity activity, int list) throws Exception {
        File photo = folder.newFile();
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        RecyclerView view = activity.findViewById(list);
        waitFor(() -> view.getChildCount() > 0);
        view.getChildAt(view.getChildCount() - 1).findViewById(R.id.iv_image).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** A voice note of two seconds, held on the hold-to-talk button. */
    protected static void recordVoice(Activity activity) throws Exception {
        View voice = activity.findViewById(R.id.em_tv_btn);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Field path = voice.getClass().getDeclaredField("mFilePath");
        path.setAccessible(true);
        Files.write(Paths.get((String) path.get(voice)), new byte[] {4, 5, 6}); // what the recorder writes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 5, 5, 0));
    }
}
