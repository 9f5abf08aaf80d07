/*
 * A vertical, horizontally centred container that requests a publisher banner ad and shows it only
 * once it has loaded. Each loadAd call clears the current children and builds a new
 * PublisherAdView. Its size comes from the smart-banner flag first, then an explicit size, then
 * resource and tablet checks. The ad view is added from the load callback, so a failed load leaves
 * the container empty.
 */
package com.alvefen.wakeup.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.util.AppUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class CustomAdView extends LinearLayout {

    public CustomAdView(Context context) {
        super(context);
        initView();
    }

    public CustomAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }


    /**
     * A null ad unit returns before removeAllViews, so an ad already shown stays in place.
     */
    public void loadAd(String adUnit, AdSize adSize, boolean smartBanner) {
        if (adUnit == null)
            return;

        removeAllViews();

        final PublisherAdView mAdView = new PublisherAdView(getContext());
        if (smartBanner) {
            mAdView.setAdSizes(AdSize.SMART_BANNER);
        } else if (adSize != null) {
            mAdView.setAdSizes(adSize);
        } else {
            setAdSize(getContext(), mAdView);
        }
        mAdView.setAdUnitId(adUnit);
        // The ad view is added only in onAdLoaded, where removeAllViews first clears anything
        // added meanwhile so the container holds just this ad; a failed load adds nothing.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeAllViews();

                addView(mAdView);
            }
        });
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * A null size lets setAdSize choose when smartBanner is false.
     */
    public void loadAd(String adUnit, boolean smartBanner) {
        loadAd(adUnit, null, smartBanner);
    }

    public void loadAd(String adUnit) {
        loadAd(adUnit, false);
    }

    /**
     * Chooses a smart banner when the smart_banner_ads boolean resource is true, otherwise a
     * leaderboard when AppUtil.isTablet says so, otherwise a standard banner.
     */
    private static void setAdSize(Context context, PublisherAdView mAdView) {
        if (context.getResources().getBoolean(R.bool.smart_banner_ads)) {
            mAdView.setAdSizes(AdSize.SMART_BANNER);
        } else if (AppUtil.isTablet(context)) {
            mAdView.setAdSizes(AdSize.LEADERBOARD);
        } else {
            mAdView.setAdSizes(AdSize.BANNER);
        }
    }
}
