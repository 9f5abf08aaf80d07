/*
 * Resolves a navigation menu item to its configured data source and turns it into EventBus events,
 * analytics updates and, for playlists, a feed fetch. navigateTo stores the item and an
 * application context, then loads the data source map on an io thread and delivers it on the main
 * thread. onNext picks the entry for the item's data source identifier, and onSuccess, run on
 * completion, branches on that entry's type. The item, context and data source fields are shared
 * by all these callbacks, so each navigateTo call overwrites what later callbacks read.
 * navigateToAppStore separately opens the store link from the kill switch configuration.
 */
package com.alvefen.wakeup.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.alvefen.cms.entity.config.AnvatoModel;
import com.alvefen.cms.entity.config.BrightcoveModel;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.config.DataSourceType;
import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.cms.service.MappingManager;
import com.alvefen.wakeup.analytics.AnalyticsManager;
import com.alvefen.wakeup.analytics.DefaultAnalyticsMap;
import com.alvefen.wakeup.event.CloseNavigationDrawerEvent;
import com.alvefen.wakeup.event.CloseVideoEvent;
import com.alvefen.wakeup.event.OpenAnvatoVideoViewEvent;
import com.alvefen.wakeup.event.OpenBrightcoveVideoViewEvent;
import com.alvefen.wakeup.event.OpenLiveVideoViewEvent;
import com.alvefen.wakeup.event.OpenWebViewEvent;
import com.alvefen.wakeup.event.PauseVideoEvent;
import com.alvefen.wakeup.event.PopBackStackInclusiveEvent;
import com.alvefen.wakeup.event.VideoSelectedEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NavigationManager {

    /**
     * Set by onNext and read by onSuccess; null when the map has no entry for the item's
     * identifier, in which case onSuccess does nothing.
     */
    private DataSourceModel.DataSource dataSource;
    private Context context;
    private Subscription navigationSubscription;
    /**
     * The item from the latest navigateTo call; its title feeds analytics and the opened views.
     */
    private NavigationModel.Item item;

    /**
     * Lazily created on the first getInstance call and then reused for every navigation.
     */
    private static NavigationManager navigationManager;

    public static NavigationManager getInstance() {
        if (navigationManager == null)
            navigationManager = new NavigationManager();

        return navigationManager;
    }

    /**
     * Returns at once; the work happens in the subscription callbacks on the main thread, and the
     * lock only covers storing the fields and starting the request.
     */
    public synchronized void navigateTo(final NavigationModel.Item item, final Context context) {
        this.item = item;
        // The application context, so the shared instance holds no activity.
        this.context = context.getApplicationContext();

        // Kept so that onFailure and onSuccess can unsubscribe once the request ends.
        navigationSubscription = MappingManager.getInstance(null).getDataSourceMap()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNext, this::onFailure, this::onSuccess);
    }

    /**
     * Logs the message only; no event is posted, so the menu tap has no visible effect.
     */
    void onFailure(@NonNull Throwable throwable) {
        System.out.println(throwable.getMessage());
        navigationSubscription.unsubscribe();
    }

    void onNext(Map<String, DataSourceModel.DataSource> map) {
        dataSource = map.get(item.getDataSourceIdentifier());
    }

    /**
     * Runs after onNext, so dataSource already holds the entry for this item.
     */
    void onSuccess() {
        navigationSubscription.unsubscribe();

        if(dataSource != null) {

            // The stored type is upper-cased to match the enum constant, e.g. "webview" becomes
            // WEBVIEW; a name with no matching constant makes valueOf throw
            // IllegalArgumentException, and a type with no case here posts nothing.
            switch (DataSourceType.valueOf(dataSource.getType().toUpperCase())) {
                case HOME:
                    EventBus.getDefault().post(new PopBackStackInclusiveEvent());
                    break;
                case WEBVIEW:
                    EventBus.getDefault().post(new PauseVideoEvent());
                    // The previous page must be taken before the current page is replaced, or both
                    // would end up as the item title.
                    AnalyticsManager.getInstance().setPreviousPage(AnalyticsManager.getInstance().getCurrentPage());
                    AnalyticsManager.getInstance().setCurrentPage(item.getTitle());
                    AnalyticsManager.getInstance().fireAnalytics(DefaultAnalyticsMap.newInstance().getClickTabMap(this.context, this.item));
                    EventBus.getDefault().post(new OpenWebViewEvent(item.getTitle(), this.dataSource));
                    EventBus.getDefault().post(new CloseNavigationDrawerEvent());
                    break;
                case PLAYLIST:
                    EventBus.getDefault().post(new CloseVideoEvent());
                    // Posted sticky so that subscribers registering after this point still receive
                    // it.
                    EventBus.getDefault().postSticky(new VideoSelectedEvent());
                    AnalyticsManager.getInstance().setPreviousPage(AnalyticsManager.getInstance().getCurrentPage());
                    AnalyticsManager.getInstance().setCurrentPage(item.getTitle());
                    AnalyticsManager.getInstance().fireAnalytics(DefaultAnalyticsMap.newInstance().getClickVideoMap(this.context, this.item));

                    // Matched exactly and case-sensitively; any other source fetches no feed, but
                    // the drawer is still closed below.
                    switch (this.dataSource.getSource()) {
                        case "brightcove":
                            MappingManager.getInstance(null).getBrightcoveFeed(this.dataSource)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::brightcoveOnNext, this::brightcoveOnFailure, this::brightcoveOnSuccess);
                            break;
                        case "anvato":
                            MappingManager.getInstance(null).getAnvatoFeed(this.dataSource)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::anvatoOnNext, this::anvatoOnFailure, this::anvatoOnSuccess);
                            break;
                    }

                    EventBus.getDefault().post(new CloseNavigationDrawerEvent());
                    break;
                case LIVE_VIDEO_FEED:
                    EventBus.getDefault().post(new CloseVideoEvent());
                    EventBus.getDefault().postSticky(new VideoSelectedEvent());
                    AnalyticsManager.getInstance().setPreviousPage(AnalyticsManager.getInstance().getCurrentPage());
                    AnalyticsManager.getInstance().setCurrentPage(item.getTitle());
                    AnalyticsManager.getInstance().fireAnalytics(DefaultAnalyticsMap.newInstance().getClickVideoMap(this.context, this.item));
                    EventBus.getDefault().post(new OpenLiveVideoViewEvent(item.getTitle(), dataSource));
                    EventBus.getDefault().post(new CloseNavigationDrawerEvent());
                    break;
            }
        }
    }

    /**
     * Opens the full-length URL of the first video in the feed, titled with the menu item's title.
     */
    void brightcoveOnNext(BrightcoveModel brightcoveModel) {
        EventBus.getDefault().post(new OpenBrightcoveVideoViewEvent(item.getTitle(), brightcoveModel.getVideos().get(0).getVideoFullLength().getUrl()));
    }

    void brightcoveOnFailure(@NonNull Throwable throwable) {

    }

    void brightcoveOnSuccess() {

    }

    /**
     * Unlike the Brightcove path, the title comes from the feed's first item rather than the menu
     * item, along with the upload id of that item's first media content.
     */
    void anvatoOnNext(AnvatoModel anvatoModel) {

        EventBus.getDefault().post(new OpenAnvatoVideoViewEvent(
                anvatoModel.getItem().get(0).getTitle(),
                anvatoModel.getItem().get(0).getMediaContent().get(0).getUploadId()
        ));
    }

    void anvatoOnFailure(@NonNull Throwable throwable) {
        System.out.println(throwable.getMessage());
    }

    void anvatoOnSuccess() {
    }

    /**
     * Uses the caller's context, not the stored application context, to start the view intent for
     * the configured link.
     */
    public void navigateToAppStore(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigurationManager.getInstance().getKillSwitchModel().getAndroid().getLink())));
    }
}
