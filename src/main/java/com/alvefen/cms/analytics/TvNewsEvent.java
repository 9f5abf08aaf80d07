/*
 * Builds Google Analytics event hits for the TV news app from a TrackEvent plus whichever data
 * providers a static factory supplies. The getters getAction, getCategory, getLabel and getSummary
 * switch on the event constant to compose strings from those providers. map() feeds the getters'
 * results into a HitBuilders.EventBuilder and returns the built parameter map. A static raw-value
 * map, set by EventForHashMap and cleared by every other factory, makes map() send those raw pairs
 * instead. So an event from EventForHashMap must be mapped before any other factory runs. Story
 * and video dimensions are added only when the screen has a story data provider.
 */
package com.alvefen.cms.analytics;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class which represents an Event for the TV news app
 *
 */

public class TvNewsEvent implements TrackEventDataProvider {

    /**
     * Never null in practice, because getAction, getLabel and getSummary switch on it, and a
     * switch on a null enum throws a NullPointerException.
     */
    private TrackEvent event;
    /**
     * Set only by the EventForScreenData overload with three arguments and by EventForMenu; it
     * drives the MENU, NAVBAR and VIDEO actions and the MENU summary.
     */
    private TrackEventActionDataProvider eventActionData;
    /**
     * Set by EventForNavbar and EventForTabbar; it supplies the datasource identifier for NAVBAR
     * and the datasource title for TABBAR.
     */
    private TrackDatasourceDataProvider datasourceData;
    private TrackTabbarButtonDataProvider tabbarData;
    /**
     * Set only through EventForStartEvent's appName, and read only by the APP_START summary.
     */
    private String stationName;
    /**
     * Set by both EventForScreenData overloads; it gives the VIDEO label and, when it has a story
     * provider, every story and video dimension in map().
     */
    private TvNewsScreen tvScreen;

    private String TAG = TvNewsEvent.class.getSimpleName();


    //  raw hit values set by EventForHashMap; when present, map() sends these instead of the computed values
    private static HashMap<String, String> valuesMap;

    /**
     * Every argument but event may be null, and each reader checks for null before use, except
     * stationName, which is concatenated directly.
     */
    public TvNewsEvent(TrackEvent event,
                        TrackEventActionDataProvider eventActionData,
                        TrackDatasourceDataProvider datasourceData,
                        TrackTabbarButtonDataProvider tabbarData,
                        String stationName,
                        TvNewsScreen tvScreen) {

        this.event = event;
        this.eventActionData = eventActionData;
        this.datasourceData = datasourceData;
        this.tabbarData = tabbarData;
        this.stationName = stationName;
        this.tvScreen = tvScreen;
    }

    /**
     * This sets a static map shared by every instance; every other factory clears it, so events
     * they build send their own values.
     */
    public static TvNewsEvent EventForHashMap(TrackEvent ev, HashMap<String, String> values) {
         // The caller's map is stored by reference, so later changes the caller makes before map()
         // runs are sent too.
         valuesMap = values;
        // All providers stay null, so only the event's category and the raw map matter in map().
        return new TvNewsEvent(ev, null, null, null, null, null);
    }

    public static TvNewsEvent EventForScreenData(TrackEvent ev, TvNewsScreen tvScreen) {
        // The overloads differ only in whether an action provider is kept alongside the screen,
        // which matters for VIDEO events whose action comes from it.
        valuesMap = null;
        return new TvNewsEvent(ev, null, null, null, null, tvScreen);
    }

    public static TvNewsEvent EventForScreenData(TrackEvent ev,
                                               TrackEventActionDataProvider eventData,
                                               TvNewsScreen tvScreen) {
        valuesMap = null;
        return new TvNewsEvent(ev, eventData, null, null, null, tvScreen);
    }

    public static TvNewsEvent EventForStartEvent(TrackEvent ev, String appName) {
        valuesMap = null;
        return new TvNewsEvent(ev, null, null, null, appName, null);
    }

    public static TvNewsEvent EventForSimpleEvent(TrackEvent ev) {
        valuesMap = null;
        return new TvNewsEvent(ev, null, null, null, null, null);
    }

    public static TvNewsEvent EventForMenu(TrackEvent ev, TrackEventActionDataProvider eventData) {
        valuesMap = null;
        return new TvNewsEvent(ev, eventData, null, null, null, null);
    }

    public static TvNewsEvent EventForNavbar(TrackEvent ev, TrackDatasourceDataProvider datasourceData) {
        valuesMap = null;
        return new TvNewsEvent(ev, null, datasourceData, null, null, null);
    }

    public static TvNewsEvent EventForTabbar(TrackEvent ev, TrackDatasourceDataProvider datasourceData,
            TrackTabbarButtonDataProvider tabbarData) {
        valuesMap = null;
        return new TvNewsEvent(ev, null, datasourceData, tabbarData, null, null);
    }

    public String getAction() {
        // The prefix is the default and survives unchanged for any event not listed below, or when
        // the matching provider is null.
        String action = event.getActionPrefix();

        switch (event) {

            case APP_START:
                // Replaces the prefix outright rather than appending to it.
                action = "app: start";
                break;
            case NAVBAR:
            case MENU:
                if (eventActionData != null) {
                    // Menu events append the page title to the prefix.
                    action += AnalyticsString.PageTitleOrEmpty(eventActionData.getAction());
                }
                else if (datasourceData != null) {
                    // Navbar events built by EventForNavbar carry only a datasource, so the prefix
                    // is dropped. The action becomes the datasource's category followed by "
                    // icon".
                    action = AnalyticsString.CategoryForDatasource(datasourceData.getDatasourceIdentifier()) + " icon";
                }
                break;
            case TABBAR:
                if (tabbarData != null) {
                    // The button index is appended first, so index 2 and title "Weather" give
                    // prefix + "2: " + the dimension form of "Weather".
                    action += tabbarData.getTabbarButtonIndex();
                }

                if (datasourceData != null) {
                    String pageTitle = datasourceData.getDatasourceTitle();
                    action += ": " + AnalyticsString.DimensionOrEmpty(pageTitle);
                }
                break;
            case VIDEO:
                if (eventActionData != null) {
                    // VIDEO takes the provider's action verbatim, discarding the prefix.
                    action = eventActionData.getAction();
                }
                break;
        }

        return action;
    }

    public String getCategory() {
        return event.getCategory();
    }

    public String getLabel() {
        // Stays null for VIDEO when no screen was supplied.
        String label = null;
        switch (event) {
            case VIDEO:
                if(tvScreen!=null){
                    label = tvScreen.getPageName();
                }
                break;
            default:
                label = event.getLabel();
        }

        return label;
    }

    public String getSummary() {
        String summary = event.getEventSummary();

        switch (event) {

            case APP_START:
                // String concatenation turns a null stationName into the text "null", giving
                // "app_launch_tv_news_null".
                summary = "app_launch_tv_news_" + stationName;
                break;
            case NAVBAR:
                if (datasourceData != null && datasourceData.getDatasourceIdentifier() != null) {
                    // The suffix "-icon" below is appended even when no datasource identifier is
                    // present, leaving just the base summary plus "-icon".
                    summary += AnalyticsString.CategoryForDatasource(datasourceData.getDatasourceIdentifier(), "");
                }
                summary += "-icon";
                break;
            case MENU:
                if (eventActionData != null && eventActionData.getAction() != null) {
                    String pageName = eventActionData.getAction();
                    summary += AnalyticsString.PageNameOrEmpty(pageName);
                }
                break;
            case HAMBURGER:
                summary += "-icon";
                break;
            case TABBAR:
                if (tabbarData != null) {
                    // Mirrors getAction's tabbar case but uses "_" and the page-name form, so
                    // index 2 and title "Weather" give summary + "2_" + that name.
                    summary += tabbarData.getTabbarButtonIndex();
                }

                if (datasourceData != null && datasourceData.getDatasourceTitle() != null) {
                    String pageName = datasourceData.getDatasourceTitle();
                    summary += "_" + AnalyticsString.PageNameOrEmpty(pageName);
                }
                break;
        }

        return summary;
    }

    public Map<String, String> map() {
        HitBuilders.EventBuilder eventBuilder;

        //---- ADD ALL HASHMAP VALUES ----///
        if (valuesMap != null) {
            eventBuilder = new HitBuilders.EventBuilder()
                    .setAction(valuesMap.get("&ea"))
                    .setCategory(valuesMap.get("&ec"))
                    .setLabel(valuesMap.get("&el"))
                    .setCustomDimension(GaiDimensionKey.EVENT_SUMMARY.getKey(),
                            valuesMap.get(GaiDimensionKey.EVENT_SUMMARY.getMapKey()));
            // Fixed values for the raw branch; setAll below runs after them, so a raw entry under
            // the same key replaces them.
            eventBuilder.setCustomDimension(GaiDimensionKey.CONTENT_VERSION.getKey(),"free");
            eventBuilder.setCustomDimension(GaiDimensionKey.CONTENT_PAGE_TYPE.getKey(),"standalone page");

            Set<String> keyset = valuesMap.keySet();

            // drop null, empty and blank values before sending
            HashMap<String, String> tVMap = new HashMap<>();

            for (String key : keyset) {
                // Only the exact strings "" and " " are treated as blank; "  " (two spaces) or
                // "\t" pass through and are sent.
                if( valuesMap.get(key)!=null && ! (valuesMap.get(key).equals("")) && ! (valuesMap.get(key).equals(" ")))
                tVMap.put(key, valuesMap.get(key));
            }
            // The filtered copy replaces the shared static map, so the caller's original map is no
            // longer referenced. A later map() call in this mode re-filters the already filtered
            // copy.
            valuesMap = tVMap;

            eventBuilder.setAll(valuesMap);



        } else {

        //---- ADD SINGLE VALUES ----
        eventBuilder = new HitBuilders.EventBuilder()
                .setAction(getAction())
                .setCategory(getCategory())
                .setLabel(getLabel())
                .setCustomDimension(GaiDimensionKey.EVENT_SUMMARY.getKey(), getSummary());


        // Events that define a custom metric count once per hit, with value 1.0.
        GaiMetricKey eventMetric = event.getCustomMetric();
        if (eventMetric != null) {
            eventBuilder.setCustomMetric(eventMetric.getKey(), 1.0F);
        }

        //---- FOR ALL EVENTS ---------------------
            eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_CATEGORY.getKey(), "news");



        if (tvScreen != null && tvScreen.getStoryDataProvider() != null) {

            //---- Add story dimensions ----
            TrackStoryDataProvider tDp = tvScreen.getStoryDataProvider();
            String id = tDp.getContentId();
            // The Melville ID dimension is always sent as an empty string, and the page type is
            // always "standalone page".
            String melvilID = "";
            String pctype = "standalone page";

            String publishDataStr = AnalyticsString.DateFromStoryDate(tDp.getPublishDate());
            String updateDataStr = AnalyticsString.DateFromStoryDate(tDp.getUpdateDate());
            String pageAuthor = AnalyticsString.DimensionOrEmpty(tDp.getPageAuthor());
            String currentVendor = AnalyticsString.DimensionOrEmpty(tDp.getContentVendor());
            String contentKeywords = AnalyticsString.JoinedForKeywordsFromList(tDp.getContentKeywords());
            // Expected to be a list of "key":"value" strings, parsed in the loop below.
            List<String> videoData = tvScreen.getStoryDataProvider().getVideoData();

                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_SUB_CATEGORY.getKey(), tvScreen.getPageSubCategory());
                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_CONTENT_TYPE.getKey(), tvScreen.getPageContentType());
                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getKey(), tvScreen.getPageSubSubCategory());
                // The same content ID fills both the page content ID and the originating content
                // ID dimensions.
                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_CONTENT_ID.getKey(), id);
                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_MELVILLE_ID.getKey(), melvilID);
                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_PUBLISH_DATE.getKey(), publishDataStr);
                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_UPDATE_DATE.getKey(), updateDataStr);
                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_AUTHOR.getKey(), pageAuthor);
                eventBuilder.setCustomDimension(GaiDimensionKey.CONTENT_VENDOR.getKey(), currentVendor);
                eventBuilder.setCustomDimension(GaiDimensionKey.CONTENT_VERSION.getKey(), "free");
                eventBuilder.setCustomDimension(GaiDimensionKey.CONTENT_PAGE_TYPE.getKey(), pctype);
                eventBuilder.setCustomDimension(GaiDimensionKey.CONTENT_ORIGINATING_CMS.getKey(), tvScreen.getContentCms());
                eventBuilder.setCustomDimension(GaiDimensionKey.CONTENT_ORIGINATING_CONTENT_ID.getKey(), id);
                eventBuilder.setCustomDimension(GaiDimensionKey.CONTENT_KEYWORDS.getKey(), contentKeywords);
                // The photogallery marker reuses the page content type rather than a separate
                // value.
                eventBuilder.setCustomDimension(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getKey(), tvScreen.getPageContentType());

                eventBuilder.setCustomDimension(GaiDimensionKey.VIDEO_SOURCE.getKey(), tvScreen.getVideoSource());
                eventBuilder.setCustomDimension(GaiDimensionKey.VIDEO_NAME.getKey(), tvScreen.getPageTitle());
                eventBuilder.setCustomDimension(GaiDimensionKey.VIDEO_ID.getKey(), tvScreen.getVideoId());


                // Setting the same dimension key again overwrites the earlier "news" value in the
                // builder.
                eventBuilder.setCustomDimension(GaiDimensionKey.PAGE_CATEGORY.getKey(), tvScreen.getPageCategory());
                // These diagnostics log at warn level once per mapped story event and once per
                // video entry.
                Log.w(TAG, " is videoData ev null " + (videoData == null));
                if (videoData != null) {
                    Log.w(TAG, "videoData size: " + videoData.size());
                    for (int i = 0; i < videoData.size(); i++) {
                        Log.w(TAG, "video datum " + i + ": " + videoData.get(i));
                        // Each entry is matched by substring in the order playerName, videoType,
                        // duration, playType, so an entry containing two of these names only feeds
                        // the first. The value is the text after the first colon with quotes
                        // removed: "playerName":"jw" splits into "playerName" and "jw" (still
                        // quoted), which gives jw, and "duration":"1:30" gives 1:30.
                        if (videoData.get(i).contains("playerName")) {
                            String videoDatum = videoData.get(i);
                            // Every matching entry must contain a colon, because the second
                            // element of the split is read without a length check.
                            String[] datumSplit = videoDatum.split(":", 2);
                            String cleanString = datumSplit[1].replace("\"", "");
                            eventBuilder.setCustomDimension(GaiDimensionKey.VIDEO_PLAYER.getKey(), cleanString);
                        } else if (videoData.get(i).contains("videoType")) {
                            String videoDatum = videoData.get(i);
                            String[] datumSplit = videoDatum.split(":", 2);
                            String cleanString = datumSplit[1].replace("\"", "");
                            eventBuilder.setCustomDimension(GaiDimensionKey.VIDEO_CONTENT_TYPE.getKey(), cleanString);
                        } else if (videoData.get(i).contains("duration")) {
                            String videoDatum = videoData.get(i);
                            String[] datumSplit = videoDatum.split(":", 2);
                            String cleanString = datumSplit[1].replace("\"", "");
                            eventBuilder.setCustomDimension(GaiDimensionKey.VIDEO_TOTAL_TIME.getKey(), cleanString);
                        } else if (videoData.get(i).contains("playType")) {
                            String videoDatum = videoData.get(i);
                            String[] datumSplit = videoDatum.split(":", 2);
                            String cleanString = datumSplit[1].replace("\"", "");
                            eventBuilder.setCustomDimension(GaiDimensionKey.VIDEO_PLAYTYPE.getKey(), cleanString);
                        }
                    }
                }
            }
        }
        // With no story provider, the hit has only action, category, label, summary, the optional
        // metric and the "news" page category.
        return eventBuilder.build();
    }
}
