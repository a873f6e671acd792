package com.lanlavel.dpsmart.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlavel.dpsmart.R;

/**
 * A web page: an article from the home banner or news (extra agreeMenturl, obs 0 or 1), a VR
 * showcase (agreeMenturl, obs 99) or an FAQ answer (url). The bar shows the page's title.
 */
public class HomePageURLActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commont_web);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("agreeMenturl");
        if (url == null) {
            url = getIntent().getStringExtra("url");
        }
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                toolbar.setTitle(title);
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
