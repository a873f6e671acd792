package com.lanlavel.dpsmart.patrol;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;

import android.support.v7.widget.RecyclerView;

import com.example.qrcode.ScannerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Area helpers: the 功能 tab's tiles, list rows, the web player's page load. */
public abstract class PatrolAppTest extends AppTest {
    /** JSON written with ' for " . */
    protected static String q(String json) {
        return json.replace('\'', '"');
    }

    /** The stand-in's success answer around {@code data} (JSON written with ' for " ). */
    protected static String ok(String data) {
        return q("{'errcode':'0','errmsg':'成功','data':" + data + "}");
    }

    /** Logs in, opens 功能 with one tile (name, permission) and taps it: the screen it starts. */
    protected Activity openTile(String name, String permission) throws Exception {
        reply("a/sys/user/api/getPageFunAclByPermission", ok("[{'name':'功能','sort':1,'subItems':[{'name':'巡店',"
                + "'sort':1,'subItems':[{'name':'" + name + "','sort':1,'permission':'" + permission
                + "','hasPermission':'1','appIcon':''}]}]}]"));
        MainActivity main = loginToMain();
        tab(main, "功能");
        waitFor(() -> findText(main.getWindow().getDecorView(), name) != null);
        View tile = findText(main.getWindow().getDecorView(), name);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        return next(main);
    }

    /** The last value of form field {@code field} that the app sent to {@code path}, or null. */
    protected String sent(String path, String field) {
        String value = null;
        for (String line : log().split("\n")) {
            JsonObject request = line.isEmpty() ? null : new JsonParser().parse(line).getAsJsonObject();
            if (request != null && request.get("path").getAsString().equals(path)
                    && request.getAsJsonObject("form").has(field)) {
                value = request.getAsJsonObject("form").get(field).getAsString();
            }
        }
        return value;
    }

    /** {@link #sent} of a JSON field, with ' for " . */
    protected String sentJson(String path, String field) {
        return sent(path, field).replace('"', '\'');
    }

    /** Whether the app has sent a request to {@code path}. */
    protected boolean asked(String path) {
        return log().contains("\"path\":\"" + path + "\"");
    }

    private String log() {
        try {
            return requests();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The scanner that {@code from} started for a result reads {@code code}; its answer goes back to {@code from}. */
    protected static void scan(Activity from, String code) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (!ScannerActivity.class.getName().equals(started.intent.getComponent().getClassName()));
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        findText(form, "确定").performClick();
        shadowOf(from).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The store's item count is answered: the score line reads "得分 n/count" only from then on. */
    protected void countAnswered() throws InterruptedException {
        waitFor(() -> asked("/a/patrol/patrolArea/api/getItemCount"));
        idle();
    }

    /** The web player reports its page loaded, as the WebView does. */
    protected static void pageLoaded(WebView web) {
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    }

    /** The row at {@code position}, laid out. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
