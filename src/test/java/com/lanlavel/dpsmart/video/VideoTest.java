package com.lanlavel.dpsmart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlavel.dpsmart.AppTest;

import java.net.URLDecoder;

/** The video and alarm tests' shared bits: answers and the form the app sent last to a path. */
abstract class VideoTest extends AppTest {
    static final String OK = "{\"errcode\":\"0\",\"errmsg\":\"\",\"data\":";

    /** Clicks the row showing {@code text}: the nearest view holding it that takes clicks. */
    static void click(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The form (or query) fields of the last request to {@code path}, or null if none went. */
    JsonObject sent(String path) throws Exception {
        JsonObject form = null;
        for (String line : requests().split("\n")) {
            if (line.contains("\"path\":\"/" + path + "\"")) {
                JsonObject request = new JsonParser().parse(line).getAsJsonObject();
                form = request.getAsJsonObject("form");
                for (String pair : request.get("query").getAsString().split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2) {
                        form.addProperty(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                    }
                }
            }
        }
        return form;
    }

    /** Waits for a request to {@code path} and checks its fields, given as name, value, name, value... */
    void assertSent(String path, String... fields) throws Exception {
        waitFor(() -> {
            try {
                return sent(path) != null;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        JsonObject form = sent(path);
        for (int i = 0; i < fields.length; i += 2) {
            assertEquals(path + " " + form, fields[i + 1], form.has(fields[i]) ? form.get(fields[i]).getAsString() : null);
        }
    }
}
