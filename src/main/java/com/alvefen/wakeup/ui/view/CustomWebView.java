package com.alvefen.wakeup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that keeps every page in the app and reports when a page has loaded.
 */
public class CustomWebView extends WebView {

    public interface OnPageFinishedListener {
        void onPageFinished(String title);
    }

    private OnPageFinishedListener onPageFinishedListener;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new CustomWebViewClient(this));
    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        this.onPageFinishedListener = onPageFinishedListener;
    }

    /**
     * Links open in this view.
     */
    public boolean overrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    public void pageFinished(WebView view, String url) {
        if (onPageFinishedListener != null) {
            onPageFinishedListener.onPageFinished(view.getTitle());
        }
    }
}
