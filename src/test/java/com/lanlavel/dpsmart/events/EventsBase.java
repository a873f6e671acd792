package com.lanlavel.dpsmart.events;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the events and spot-check tests: answers, the functions tab, what was sent. */
public abstract class EventsBase extends AppTest {
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    protected static String ok(String data) {
        return "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":" + data + "}";
    }

    /** Login, the 功能 tab, then the tile named {@code name} (code {@code code}): the screen it opens. */
    protected Activity function(String code, String name) throws Exception {
        reply("a/sys/user/api/getPageFunAclByPermission", ok("[{\"name\":\"功能\",\"permission\":\"function\",\"subItems\":[{\"name\":\"事务\",\"sort\":1,"
                + "\"subItems\":[{\"name\":\"" + name + "\",\"sort\":1,\"permission\":\"" + code + "\",\"hasPermission\":\"1\"}]}]}]"));
        MainActivity main = loginToMain();
        tab(main, "功能");
        waitFor(() -> findText(main.getWindow().getDecorView(), name) != null);
        ((View) findText(main.getWindow().getDecorView(), name).getParent()).performClick();
        return next(main);
    }

    /** The JSON lines sent to {@code path}. */
    protected List<String> sent(String path) throws Exception {
        List<String> lines = new ArrayList<>();
        for (String line : requests().split("\n")) {
            if (line.contains("\"path\":\"/" + path + "\"")) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Asserts that one request to {@code path} carried every field given as "name=value". */
    protected void assertSent(String path, String... fields) throws Exception {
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

    /** Waits until a request holding {@code part} was sent. */
    protected void waitSent(String part) throws InterruptedException {
        waitFor(() -> {
            try {
                return requests().contains(part);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    protected static View shown(Activity activity, String text) throws InterruptedException {
        waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a RecyclerView item) that shows {@code text}, clicked. */
    protected static void clickRow(Activity activity, String text) throws InterruptedException {
        View view = shown(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The contacts picker that {@code from} started: these users listed, {@code name} picked, confirmed. */
    protected void pickContact(Activity from, String name) throws Exception {
        reply("a/sys/user/api/getTenantUsers", ok("{\"count\":\"2\",\"list\":[{\"id\":\"u2\",\"name\":\"Ann\"},"
                + "{\"id\":\"u3\",\"name\":\"Bob\"}]}"));
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity contacts = next(from);
        View row = shown(contacts, name);
        ListView list = contacts.findViewById(com.lanlavel.dpsmart.R.id.lv_contacts);
        int position = list.getPositionForView(row);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        contacts.findViewById(com.lanlavel.dpsmart.R.id.btn_confirm).performClick();
        shadowOf(from).receiveResult(request, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        idle();
    }

    /** A click on the view with this id, then the main looper runs (ButterKnife takes one click a frame). */
    protected static View click(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
        return view;
    }
}
