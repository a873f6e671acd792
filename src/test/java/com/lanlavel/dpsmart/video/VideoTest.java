package com.lanlavel.dpsmart.video;

import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlavel.dpsmart.AppTest;
import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/** The video and alarm tests' shared bits: answers and the form the app sent last to a path. */
abstract class VideoTest extends AppTest {
    static final String OK = "{'errcode':'0','errmsg':'','data':";

    static final String CAMS = OK + "{'pageNo':1,'list':[{'id':'c1','name':'Door','isCloud':'0','isZoom':'0',"
            + "'channel':{'id':'ch1','channel':'1','videoPlatformToken':'vt1'},'video':{'serialNum':'SN1','password':'pw',"
            + "'org':{'name':'Shop A'},'brand':{'label':'HK'}}},"
            + "{'id':'c2','name':'Till','isCloud':'1','isZoom':'1',"
            + "'channel':{'id':'ch2','channel':'2','videoPlatformToken':'vt2'},'video':{'serialNum':'SN1','password':'pw',"
            + "'org':{'name':'Shop A'},'brand':{'label':'DH'}}}]}}";

    /** Home tab → more cameras: the monitoring centre with the store's areas and the first area's cameras. */
    Activity monitorCentre() throws Exception {
        reply("a/patrol/patrolArea/api/get_area", OK + "[{'id':'a1','name':'Hall'},{'id':'a2','name':'Yard'}]}");
        reply("a/patrol/para/api/get_data", CAMS);
        MainActivity main = loginToMain();
        tab(main, "首页");
        main.findViewById(R.id.tvCameraMore).performClick();
        Activity core = next(main);
        waitFor(() -> findText(core.findViewById(R.id.recycle_right), "Till") != null);
        return core;
    }

    /** The monitoring centre → camera "Till", playing in the web player once its page has loaded. */
    Activity openTill() throws Exception {
        reply("a/sys/userFootprint/api/selectUserAlbum", OK + "{'pageNo':1,'list':[]}}");
        Activity core = monitorCentre();
        click(core.findViewById(R.id.recycle_right), "Till");
        Activity video = next(core);
        WebView web = video.findViewById(R.id.webView);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        waitFor(() -> "callJSToken(\"vt2\")".equals(shadowOf(web).getLastEvaluatedJavascript()));
        return video;
    }

    static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    /** JSON written with single quotes, as the stand-in answers {@code path}. */
    @Override
    protected void reply(String path, String json) throws Exception {
        super.reply(path, json.replace('\'', '"'));
    }

    /** Clicks the row showing {@code text}: the nearest view holding it that takes clicks. */
    static void click(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The form (or query) fields of each request to {@code path}, in the order sent. */
    List<JsonObject> sent(String path) throws Exception {
        List<JsonObject> forms = new ArrayList<>();
        for (String line : requests().split("\n")) {
            if (line.contains("\"path\":\"/" + path + "\"")) {
                JsonObject request = new JsonParser().parse(line).getAsJsonObject();
                JsonObject form = request.getAsJsonObject("form");
                for (String pair : request.get("query").getAsString().split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        form.addProperty(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                    }
                }
                forms.add(form);
            }
        }
        return forms;
    }

    /** Waits for a request to {@code path} with these fields (name, value, ...; a null value: field absent). */
    void assertSent(String path, String... fields) throws Exception {
        try {
            waitFor(() -> {
                try {
                    return sent(path).stream().anyMatch(form -> {
                        for (int i = 0; i < fields.length; i += 2) {
                            String value = form.has(fields[i]) ? form.get(fields[i]).getAsString() : null;
                            if (!String.valueOf(fields[i + 1]).equals(String.valueOf(value))) {
                                return false;
                            }
                        }
                        return true;
                    });
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(path + " " + sent(path));
        }
    }
}
