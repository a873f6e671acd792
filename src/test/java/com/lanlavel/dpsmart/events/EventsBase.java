package com.lanlavel.dpsmart.events;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the events and spot-check tests: answers, the functions tab, screens, what was sent. */
public abstract class EventsBase extends AppTest {
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    protected static String ok(String data) {
        return "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":" + data + "}";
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
        List<String> lines = new ArrayList<>();
        try {
            for (String line : requests().split("\n")) {
                if (line.contains("\"path\":\"/" + path + "\"")) {
                    lines.add(line);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return lines;
    }

    protected void waitSent(String path, int count) throws InterruptedException {
        waitFor(() -> sent(path).size() >= count);
    }

    /** Asserts that one request to {@code path} carried every field given as "name=value". */
    protected void assertSent(String path, String... fields) {
        List<String> lines = sent(path);
        for (String line : lines) {
            boolean all = true;
            for (String field : fields) {
                String[] kv = field.split("=", 2);
                all &= line.contains("\"" + kv[0] + "\":\"" + kv[1] + "\"");
            }
            if (all) {
                return;
            }
        }
        throw new AssertionError(path + " " + String.join(", ", fields) + " not in " + lines);
    }

    private static void find(View root, String text, List<TextView> found) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            found.add((TextView) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), text, found);
            }
        }
    }

    /** The TextViews on screen showing {@code text}, waited for. */
    protected static List<TextView> all(Activity activity, String text) throws InterruptedException {
        List<TextView> found = new ArrayList<>();
        waitFor(() -> {
            find(activity.getWindow().getDecorView(), text, found);
            return !found.isEmpty();
        });
        return found;
    }

    protected static TextView shown(Activity activity, String text) throws InterruptedException {
        return all(activity, text).get(0);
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
}
