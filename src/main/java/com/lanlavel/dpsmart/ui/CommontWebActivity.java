/*
 * Shows a web page under a titled toolbar, both taken from the launching intent's "title" and
 * "url" extras. initView binds the views, sets up back navigation, enables JavaScript, loads the
 * page and keeps later link navigations inside the same WebView. Page scripts can call
 * getDoorResult through the object registered as "android", which returns an integer errCode to
 * the caller as the activity result and closes the screen.
 */
package com.lanlavel.dpsmart.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.R;

public class CommontWebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.lanlavel.dpsmart.R.id.web_view)
    WebView webView;
    private String title, url;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // The navigation icon closes the activity without setting a result.
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setTitle(title);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // Exposes this object's @JavascriptInterface methods to page scripts under the name
        // android.
        webView.addJavascriptInterface(new JavaScriptinterface(this),"android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.lanlavel.dpsmart.R.layout.activity_commont_web;
    }


    /**
     * Js调用Android
     * 1.Android中要定义一个供JS调用的类 JavaScriptinterface，然后把它通过addJavascriptInterface加入到WebView中。
       2.注意一定要给这些JS调用添加@JavascriptInterface注解。

     */
    public class JavaScriptinterface {
        Context mContext;
        public JavaScriptinterface() {
        }
        public JavaScriptinterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void getDoorResult(String errCode) {
            Log.v("getDoorResult", "errCode = " + errCode);
            // errCode must be a decimal integer string, or parseInt throws before any result is
            // set. For example, "3" returns RESULT_OK with an errCode extra of 3.
            setResult(RESULT_OK, new Intent().putExtra("errCode", Integer.parseInt(errCode)));
            finish();
        }
    }

}
