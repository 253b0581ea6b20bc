/*
 * Shows a page in a WebView built in code, loading the URL from the intent's url extra, and passes
 * every link the page follows to MenuAction.setAction, whose boolean decides whether the WebView
 * still loads it.
 */
package com.obbedor.onlineshop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obbedor.onlineshop.helper.MenuAction;

public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // True means MenuAction handled the link and the WebView stays on its page; false
                // lets the WebView load the link itself.
                return new MenuAction(WebViewActivity.this).setAction(request.getUrl());
            }
        });
        setContentView(webView);
        // The client is set before this load, so links followed from the first page are routed
        // too.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
