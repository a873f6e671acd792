package com.lanlavel.dpsmart.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;


import java.util.TreeSet;


/** Helpers of the home and store tests: answers, requests sent, list rows, screens started, pickers' results. */
public abstract class StoreAppTest extends AppTest {
    /** A tap, after the taps before it have been handled. */
    protected static void tap(View view) throws InterruptedException {
        idle();
        view.performClick();
    }

    /** Answers {@code path} with this JSON, written with ' for ". */
    @Override
    protected void reply(String path, String json) throws Exception {
        super.reply(path, json.replace('\'', '"'));
    }

    protected void ok(String path, String data) throws Exception {
        reply(path, "{'errcode':'0','errmsg':'ok','data':" + data + "}");
    }

    protected String log() {
        try {
            return requests();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request to {@code path} was sent with these form fields ("key", "value", ...). */
    protected boolean sent(String path, String... fields) {
        for (String line : log().split("\n")) {
            boolean match = line.contains("\"path\":\"/" + path + "\"");
            for (int i = 0; match && i < fields.length; i += 2) {
                match = line.contains("\"" + fields[i] + "\":\"" + fields[i + 1] + "\"");
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    protected void waitSent(String path, String... fields) throws Exception {
        waitFor(() -> sent(path, fields));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row {@code pos} of a list, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Waits until row {@code pos} of the list shows {@code text}; returns the row. */
    protected static View shows(View list, int pos, String text) throws InterruptedException {
        RecyclerView rv = (RecyclerView) list;
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos && findText(row(rv, pos), text) != null);
        return row(rv, pos);
    }

    protected static View fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Walks a region tree (region North → province Hill → city Town r3) whose first level is answered. */
    protected void walkTree(View screen) throws Exception {
        String[] levels = {"North", "Hill", "Town"};
        for (int i = 0; i < 3; i++) {
            View level = shows(screen.findViewById(R.id.recycle_choise_store), 0, levels[i]);
            if (i < 2) {
                ok("a/sys/area/api/get_data", "[{'id':'r" + (i + 2) + "','name':'" + levels[i + 1] + "'}]");
            }
            tap(level);
        }
        waitSent("a/sys/office/api/getStoreByAreaId", "areaId", "r3");
        assertTrue(sent("a/sys/area/api/get_data", "type", "3", "areaId", "r2"));
    }

    /** Hands the result the picker finished with back to the screen that started it. */
    protected static void answer(Activity from, Activity picker) {
        assertTrue("picker still open", picker.isFinishing());
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** The screen {@code from} started last (waited for) and its extras: "ui.Name key=value ...". */
    protected static String opened(Activity from) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getShortClassName().substring(1) + " " + extras(intent);
    }

    /** The extras of an intent, as "key=value" joined by spaces in key order. */
    protected static String extras(Intent intent) {
        StringBuilder b = new StringBuilder();
        for (String key : intent.getExtras() == null ? new TreeSet<String>() : new TreeSet<>(intent.getExtras().keySet())) {
            Object v = intent.getExtras().get(key);
            b.append(b.length() == 0 ? "" : " ").append(key).append('=')
                    .append(v instanceof String[] ? String.join("|", (String[]) v) : v);
        }
        return b.toString();
    }
}
