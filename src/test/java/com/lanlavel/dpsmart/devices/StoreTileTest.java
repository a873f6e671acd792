package com.lanlavel.dpsmart.devices;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.robolectric.shadows.ShadowToast;

/** Helpers of the store-tile jobs: launcher → login → 门店 tab → a recently viewed store → its tile. */
public abstract class StoreTileTest extends AppTest {
    /** The stand-in answers {@code path} with errcode "0" and this data; ' stands for ". */
    protected void ok(String path, String data) throws Exception {
        reply(path, "{'errcode':'0','errmsg':'','data':".replace('\'', '"') + data.replace('\'', '"') + "}");
    }

    protected void refuse(String path, String errmsg) throws Exception {
        reply(path, "{\"errcode\":\"1\",\"errmsg\":\"" + errmsg + "\"}");
    }

    /** The store home of store s1 (店一), then the activity its tile {@code title} starts. */
    protected Activity storeTile(String title) throws Exception {
        ok("a/sys/userFootprint/api/list", "[{'storeId':'s1','storeName':'店一'}]");
        MainActivity main = loginToMain();
        tab(main, "门店");
        waitFor(() -> clickable(main.getWindow().getDecorView(), "店一"));
        click(main.getWindow().getDecorView(), "店一");
        Activity home = next(main);
        click(home.getWindow().getDecorView(), title);
        return next(home);
    }

    /** Lays out every list under {@code root}, then clicks the row or view that shows {@code text}. */
    protected static void click(View root, String text) {
        layout(root);
        View view = shown(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static boolean clickable(View root, String text) {
        layout(root);
        return shown(root, text) != null;
    }

    /** The first TextView showing {@code text} whose ancestors are all visible. */
    private static View shown(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Row {@code i} of the list, laid out. */
    protected static View row(RecyclerView list, int i) {
        layout(list);
        return list.getLayoutManager().findViewByPosition(i);
    }

    protected static void layout(View root) {
        if (root instanceof RecyclerView) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 3000);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                layout(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The form of the last request to {@code path}, waited for. */
    protected JsonObject sent(String path) throws Exception {
        waitFor(() -> log().contains("\"path\":\"" + path + "\""));
        JsonObject form = null;
        for (String line : log().split("\n")) {
            if (line.contains("\"path\":\"" + path + "\"")) {
                form = new JsonParser().parse(line).getAsJsonObject().getAsJsonObject("form");
            }
        }
        return form;
    }

    protected String log() {
        try {
            return requests();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String f(JsonObject form, String name) {
        return form.has(name) ? form.get(name).getAsString() : null;
    }

    /** Also lets a ButterKnife click listener take the next click (it waits for a posted runnable). */
    protected static void toastIs(String text) throws InterruptedException {
        idle();
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
