package com.alvefen.wakeup.ui.web;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.event.BackEvent;
import com.alvefen.wakeup.ui.view.CustomAdView;
import com.alvefen.wakeup.ui.view.CustomWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a web page under a toolbar with its title and a back arrow, above an ad slot.
 */
public class WebFragment extends Fragment {
    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private static final String ARG_AD_TAG = "adTag";

    /**
     * Without a title the toolbar shows the page's own title once it has loaded. Without an ad tag
     * no ad is requested.
     */
    public static WebFragment newInstance(String url, String title, String adTag) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_AD_TAG, adTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        String title = getArguments().getString(ARG_TITLE);
        titleTextView.setText(title);
        view.findViewById(R.id.backArrow).setOnClickListener(v -> EventBus.getDefault().post(new BackEvent()));

        CustomWebView webView = (CustomWebView) view.findViewById(R.id.webView);
        if (title == null) {
            webView.setOnPageFinishedListener(titleTextView::setText);
        }
        webView.loadUrl(getArguments().getString(ARG_URL));

        ((CustomAdView) view.findViewById(R.id.adView)).loadAd(getArguments().getString(ARG_AD_TAG));
        return view;
    }
}
