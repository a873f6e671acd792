package com.lanlavel.dpsmart.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlavel.dpsmart.AppTest;

import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** Helpers of the home and store tests: answers, the requests sent, list rows, pickers' results. */
public abstract class StoreAppTest extends AppTest {
    /** ButterKnife drops a click until the one before has been let through the main looper; a test that
     * ended right after a click would leave the next test's clicks dropped. */
    @Before
    public void clicksEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A tap, after the taps before it have been handled. */
    protected static void tap(View view) throws InterruptedException {
        idle();
        view.performClick();
    }

    protected static String ok(String data) {
        return "{\"errcode\":\"0\",\"errmsg\":\"ok\",\"data\":" + data + "}";
    }

    /** Answers {@code path} with {errcode 0, data}. */
    protected void ok(String path, String data) throws Exception {
        reply(path, ok(data));
    }

    /** The requests sent so far (requests.log). */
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

    /** Row {@code pos} of a list, laid out as on a phone screen. */
    protected static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Waits until row {@code pos} of the list shows {@code text}; returns the row. */
    protected static View shows(RecyclerView list, int pos, String text) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > pos
                && findText(row(list, pos), text) != null);
        return row(list, pos);
    }

    /** Hands the result the picker finished with back to the screen that started it. */
    protected static void answer(Activity from, Activity picker) {
        assertTrue("picker still open", picker.isFinishing());
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** The extras of an intent, as "key=value" joined by spaces in key order. */
    protected static String extras(Intent intent) {
        StringBuilder b = new StringBuilder();
        if (intent.getExtras() != null) {
            for (String key : new java.util.TreeSet<>(intent.getExtras().keySet())) {
                Object v = intent.getExtras().get(key);
                b.append(b.length() == 0 ? "" : " ").append(key).append('=')
                        .append(v instanceof String[] ? String.join("|", (String[]) v) : v);
            }
        }
        return b.toString();
    }
}
