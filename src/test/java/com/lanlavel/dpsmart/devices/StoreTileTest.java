package com.lanlavel.dpsmart.devices;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.robolectric.shadows.ShadowToast;

/** Helpers of the store-tile jobs: launcher → login → 门店 tab → a recently viewed store → its tile. */
public abstract class StoreTileTest extends AppTest {
    /** The stand-in answers {@code path} with errcode "0" and this data; ' stands for ". */
    protected void ok(String path, String data) throws Exception {
        reply(path, ("{'errcode':'0','errmsg':'','data':" + data + "}").replace('\'', '"'));
    }

    protected void refuse(String path, String errmsg) throws Exception {
        reply(path, "{\"errcode\":\"1\",\"errmsg\":\"" + errmsg + "\"}");
    }

    /** The store home of store s1 (店一), then the activity its tile {@code title} starts. */
    protected Activity storeTile(String title) throws Exception {
        ok("a/sys/userFootprint/api/list", "[{'storeId':'s1','storeName':'店一'}]");
        MainActivity main = loginToMain();
        tab(main, "门店");
        click(main, "店一");
        Activity home = next(main);
        click(home, title);
        return next(home);
    }

    /** Lays out the lists under {@code root} until {@code text} shows there, and returns its view. */
    protected static View find(View root, String text) throws InterruptedException {
        View[] found = {null};
        waitFor(() -> {
            layout(root);
            return (found[0] = shown(root, text)) != null;
        });
        return found[0];
    }

    protected static void shows(Activity a, String... texts) throws InterruptedException {
        for (String text : texts) {
            find(a.getWindow().getDecorView(), text);
        }
    }

    /** Clicks the row or view that shows {@code text}. */
    protected static void click(Activity a, String text) throws InterruptedException {
        click(a.getWindow().getDecorView(), text);
    }

    protected static void click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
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

    private static void layout(View root) {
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

    /** The texts of these views of {@code a}, joined by spaces. */
    protected static String texts(Activity a, int... ids) {
        StringBuilder joined = new StringBuilder();
        for (int id : ids) {
            joined.append(joined.length() == 0 ? "" : " ").append(((TextView) a.findViewById(id)).getText());
        }
        return joined.toString();
    }

    protected static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** The fields {@code names} of the last request to {@code path} (waited for), joined by spaces. */
    protected String sent(String path, String... names) throws Exception {
        waitFor(() -> log().contains("\"path\":\"/" + path + "\""));
        JsonObject form = null;
        for (String line : log().split("\n")) {
            if (line.contains("\"path\":\"/" + path + "\"")) {
                form = new JsonParser().parse(line).getAsJsonObject().getAsJsonObject("form");
            }
        }
        StringBuilder joined = new StringBuilder();
        for (String name : names) {
            joined.append(joined.length() == 0 ? "" : " ").append(form.has(name) ? form.get(name).getAsString() : null);
        }
        return joined.toString();
    }

    protected String log() {
        try {
            return requests();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Also lets a ButterKnife click listener take the next click (it waits for a posted runnable). */
    protected static void toastIs(String text) throws InterruptedException {
        idle();
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
