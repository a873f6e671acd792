package com.lanlavel.dpsmart.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lanlavel.dpsmart.R;
import com.lanlavel.dpsmart.ui.MainActivity;

import org.junit.Test;

public class LiveVideoTest extends VideoTest {
    static final String CAMS = OK + "{\"pageNo\":1,\"list\":[{\"id\":\"c1\",\"name\":\"Door\",\"areaName\":\"Hall\",\"isCloud\":\"1\",\"isZoom\":\"1\","
            + "\"channel\":{\"id\":\"ch1\",\"videoPlatformToken\":\"vt1\"},\"video\":{\"serialNum\":\"SN1\",\"password\":\"pw\",\"brand\":{\"label\":\"HK\"}}},"
            + "{\"id\":\"c2\",\"name\":\"Till\",\"areaName\":\"Hall\",\"isCloud\":\"0\",\"isZoom\":\"0\","
            + "\"channel\":{\"id\":\"ch2\",\"videoPlatformToken\":\"vt2\"},\"video\":{\"serialNum\":\"SN2\",\"brand\":{\"label\":\"DH\"}}}]}}";

    /** Home tab → more cameras → monitoring centre (areas, cameras) → a camera's live view. */
    @Test
    public void monitorCentreOpensCameraInWebPlayer() throws Exception {
        reply("a/patrol/patrolArea/api/get_area", OK + "[{\"id\":\"a1\",\"name\":\"Hall\"},{\"id\":\"a2\",\"name\":\"Yard\"}]}");
        reply("a/patrol/para/api/get_data", CAMS);
        MainActivity main = loginToMain();
        tab(main, "首页");
        main.findViewById(R.id.tvCameraMore).performClick();
        Activity core = next(main);
        RecyclerView cams = core.findViewById(R.id.recycle_right);
        waitFor(() -> findText(cams, "Till") != null);
        assertNotNull(findText(core.findViewById(R.id.recycle_left), "Yard"));
        assertSent("a/patrol/para/api/get_data", "token", "t-1", "storeId", "s1", "areaId", "a1", "pageNo", "1", "pageSize", "10");

        click(cams, "Till");
        Activity video = next(core);
        assertEquals("c2", video.getIntent().getStringExtra("alertId"));
        WebView web = video.findViewById(R.id.webView);
        assertEquals("http://video.example:8089/monitoring/index2.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        waitFor(() -> "callJSToken(\"vt2\")".equals(shadowOf(web).getLastEvaluatedJavascript()));
    }
}
