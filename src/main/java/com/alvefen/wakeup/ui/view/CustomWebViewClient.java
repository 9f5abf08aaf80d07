/*
 * Routes a WebView's URL-loading and page-finished callbacks to the CustomWebView passed in. Its
 * overrideUrlLoading result decides whether the WebView skips loading the URL itself. Every SSL
 * error cancels the load, so pages with certificate errors do not load.
 */
package com.alvefen.wakeup.ui.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {

    private CustomWebView customWebView;

    public CustomWebViewClient(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return customWebView.overrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        customWebView.pageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

}
