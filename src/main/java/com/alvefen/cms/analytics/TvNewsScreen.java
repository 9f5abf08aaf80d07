/*
 * Builds the Google Analytics screen-view parameters for one app screen. A factory chooses which
 * of three optional providers (datasource, CMS, story) an instance holds. Each getter switches on
 * the TrackScreenView value to pick a fixed string, a provider value or another getter's result,
 * then lowercases it. map() has two paths: it either sends the shared static valuesMap after
 * dropping blank values, or assembles custom dimensions from those getters, plus story and video
 * fields when a story provider exists. Because valuesMap is static, the most recent factory call
 * decides which path every instance takes.
 */
package com.alvefen.cms.analytics;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each switch in this class handles only the screen values it lists, and anything else reaches
 * default and throws RuntimeException. A new TrackScreenView constant therefore needs a case in
 * every switch. A null screen throws NullPointerException at the switch itself.
 */
public class TvNewsScreen implements TrackScreenViewInterface {

    /**
     * The screen kind that every switch below branches on. The constructor sets it and getScreen
     * returns it.
     */
    protected TrackScreenView screen;

    /**
     * Static, so every instance shares one map. forValuesMap sets it and every other factory
     * clears it. While it is non-null it overrides the per-screen switches in getPageTitle,
     * getPageName, getPageUrl, getPageContentType, getContentCms and map.
     */
    private static HashMap<String,String> valuesMap;

    /**
     * Supplies the datasource title and identifier for list, image and weather screens. It is
     * non-null only when passed to ForSimpleScreenWithTitle, ForSimpleScreenWithTitleAndStoryData,
     * ForStoryList or the constructor.
     */
    private TrackDatasourceDataProvider datasourceDataProvider;
    /**
     * Supplies the CMS name read by getContentCms. It is set only through
     * forSimpleStoryandCMSData, ForHome or the constructor.
     */
    private CmsDataProvider cmsDataProvider;
    /**
     * Supplies titles, categories and video fields. Its presence also decides whether map() sends
     * any of the story and video dimensions.
     */
    private TrackStoryDataProvider storyDataProvider;
    private String TAG = TvNewsScreen.class.getSimpleName();

    /**
     * Stores the providers as given, nulls included, and logs whether the story provider is null.
     * It leaves valuesMap alone, so calling it directly keeps whichever mode the last factory set.
     */
    public TvNewsScreen(TrackScreenView screen, TrackDatasourceDataProvider datasourceDataProvider,
                        CmsDataProvider cmsData, TrackStoryDataProvider storyDataProvider) {
        this.screen = screen;
        this.datasourceDataProvider = datasourceDataProvider;
        this.cmsDataProvider = cmsData;
        this.storyDataProvider = storyDataProvider;
        Log.w("analytics ", " is dataprovider null " + (storyDataProvider == null ));
    }

    /**
     * Stores the caller's map itself rather than a copy, so the first later map() call writes its
     * fixed entries into that same map. For example, forValuesMap(a, m) followed by ForStory(b, p)
     * nulls valuesMap again, and the first instance then answers from its switches with no
     * providers at all.
     */
    public static TvNewsScreen forValuesMap(TrackScreenView screen,HashMap<String,String> map) {
        TvNewsScreen.valuesMap = map;
        return new TvNewsScreen(screen,null,null,null);
    }

    /**
     * Every factory from here down clears the shared valuesMap before constructing. Each call
     * therefore also returns every existing instance to the switch-based getters.
     */
    public static TvNewsScreen forSimpleStoryandCMSData(TrackScreenView screen,
                                                        CmsDataProvider cmsData,
                                                        TrackStoryDataProvider storyDataProvider) {
        valuesMap = null;
        return new TvNewsScreen(screen,null, cmsData,storyDataProvider);
    }

    /**
     * Passes the same constructor arguments as ForStory.
     */
    public static TvNewsScreen forSimpleStoryData(TrackScreenView screen,
                                                  TrackStoryDataProvider storyDataProvider) {
        valuesMap = null;
        return new TvNewsScreen(screen,null, null,storyDataProvider);
    }

    public static TvNewsScreen ForSimpleScreenWithTitleAndStoryData(TrackScreenView screen,
                                                                    TrackDatasourceDataProvider datasourceDataProvider,
                                                                    TrackStoryDataProvider storyDataProvider) {
        valuesMap = null;
        return new TvNewsScreen(screen,datasourceDataProvider,null,storyDataProvider);
    }

    /**
     * Passes the same constructor arguments as ForStoryList.
     */
    public static TvNewsScreen ForSimpleScreenWithTitle(TrackScreenView screen,
                                                        TrackDatasourceDataProvider datasourceDataProvider) {
        valuesMap = null;
        return new TvNewsScreen(screen,datasourceDataProvider,null,null);
    }

    /**
     * With only a CMS provider, a HOME screen gets the category online and takes its CMS name from
     * the provider.
     */
    public static TvNewsScreen ForHome(TrackScreenView screen, CmsDataProvider cmsDataProvider) {
        valuesMap = null;
        return new TvNewsScreen(screen,null,cmsDataProvider,null);
    }

    public static TvNewsScreen ForStoryList(TrackScreenView screen,
                                            TrackDatasourceDataProvider datasourceDataProvider) {
        valuesMap = null;
        return new TvNewsScreen(screen,datasourceDataProvider,null,null);
    }

    public static TvNewsScreen ForStory(TrackScreenView screen,
                                        TrackStoryDataProvider storyDataProvider) {
        valuesMap = null;
        return new TvNewsScreen(screen,null,null,storyDataProvider);
    }

    @Override
    public TrackScreenView getScreen() {
        return screen;
    }

    /**
     * In map mode this returns the PAGE_TITLE entry exactly as stored, possibly null, without
     * lowercasing. Otherwise story, video, photo and current-conditions screens use the story
     * title, and list and image screens use the datasource title. The three map screens get fixed
     * titles whatever providers exist. OTHER, or a missing provider, leaves the title null before
     * AnalyticsString.DimensionOrEmpty is applied.
     */
    @Override
    public String getPageTitle() {
        if(valuesMap!=null){
            return valuesMap.get(GaiDimensionKey.PAGE_TITLE.getMapKey());
        }else {
            String titleForCurrentScreen = null;
            switch (this.screen) {
                case OTHER:
                    break;
                case HOME:
                    titleForCurrentScreen = "live";
                    break;
                case STORY:
                    if (storyDataProvider != null) {
                        titleForCurrentScreen = storyDataProvider.getPageTitle();
                    }
                    break;
                case LIST_STORY:
                case LIST_VIDEO:
                    if (datasourceDataProvider != null) {
                        titleForCurrentScreen = datasourceDataProvider.getDatasourceTitle();
                    }
                    break;
                case VIDEO:
                    if (storyDataProvider != null) {
                        titleForCurrentScreen = storyDataProvider.getPageTitle();
                    }
                    break;
                case IMAGE:
                    if (datasourceDataProvider != null) {
                        titleForCurrentScreen = datasourceDataProvider.getDatasourceTitle();
                    }
                    break;
                case PHOTO:
                    if (storyDataProvider != null) {
                        titleForCurrentScreen = storyDataProvider.getPageTitle();
                    }
                    break;
                case MAP_INCIDENTS:
                    titleForCurrentScreen = "traffic incidents";
                    break;
                case MAP_TRAFFIC:
                    titleForCurrentScreen = "live traffic";
                    break;
                case MAP_WEATHER:
                    titleForCurrentScreen = "weather interactive radar";
                    break;
                case VIDEO_FORECAST:
                    if (storyDataProvider != null) {
                        titleForCurrentScreen = storyDataProvider.getPageTitle();
                    }
                    break;
                case WEATHER_CURRENT_CONDITIONS:
                    if (storyDataProvider != null) {
                        titleForCurrentScreen = storyDataProvider.getPageTitle();
                    }
                    break;
                case WEATHER_EXTENDED:
                    if (datasourceDataProvider != null
                            && datasourceDataProvider.getDatasourceTitle() != null) {
                        // The category comes first. For example, category weather with datasource
                        // title 7 Day gives weather 7 Day, which the lowercasing below turns into
                        // weather 7 day. The datasource title is fetched twice, once for the check
                        // and once for the text.
                        titleForCurrentScreen = String.format("%s %s",getPageCategory(),datasourceDataProvider.getDatasourceTitle());
                    }
                    break;
                default:
                    throw new RuntimeException("unhandled case");
            }
            if (titleForCurrentScreen != null) {
                titleForCurrentScreen = titleForCurrentScreen.toLowerCase();
            }
            return AnalyticsString.DimensionOrEmpty(titleForCurrentScreen);
        }
    }

    /**
     * In map mode this is always empty. Otherwise several screens build the name from getPageTitle
     * or getPageCategory and so inherit their provider fallbacks. The lowercased result goes
     * through AnalyticsString.PageNameOrEmpty, which receives null for OTHER and MAP_INCIDENTS.
     */
    @Override
    public String getPageName() {
        if(valuesMap!=null){
            return "";
        }else {
            String pageNameForCurrentScreen = null;
            switch (this.screen) {
                case HOME:
                    pageNameForCurrentScreen = "/landing-page/";
                    break;
                case STORY:
                    // The story provider's title, or "" without one.
                    pageNameForCurrentScreen = getPageTitle();
                    break;
                case LIST_STORY:
                case LIST_VIDEO:
                    // The category comes first and the datasource title second. For LIST_STORY the
                    // category is news; for LIST_VIDEO it comes from CategoryForDatasource.
                    pageNameForCurrentScreen = String.format(AnalyticsString.CATEGORY_PAGENAME_FORMAT,getPageCategory(),getPageTitle());
                    break;
                case IMAGE:
                    if (datasourceDataProvider != null) {
                        datasourceDataProvider.getDatasourceTitle();
                    }
                    // falls through
                case MAP_TRAFFIC:
                case MAP_WEATHER:
                case WEATHER_EXTENDED:
                    // IMAGE falls through to here. Without a datasource provider the name stays
                    // null, which gives "".
                    if (datasourceDataProvider != null) {
                        pageNameForCurrentScreen = String.format(AnalyticsString.CATEGORY_PAGENAME_FORMAT,getPageCategory(),datasourceDataProvider.getDatasourceTitle());
                    }
                    break;
                // VIDEO names the page from the datasource, not the story provider. A screen built
                // by ForStory therefore gets a null name here, and getPageUrl uses the story's
                // video page instead.
                case VIDEO:{
                    String datasourceTitle = null;
                    if (datasourceDataProvider != null) {
                        datasourceTitle = datasourceDataProvider.getDatasourceTitle();
                    }
                    pageNameForCurrentScreen = datasourceTitle;
                    break;
                }
                case PHOTO:
                    // PHOTO formats the page title alone, with PAGENAME_FORMAT instead of the
                    // category format.
                    pageNameForCurrentScreen = String.format(AnalyticsString.PAGENAME_FORMAT,getPageTitle());
                    break;
                case VIDEO_FORECAST:
                    pageNameForCurrentScreen = "VIDEO FORECAST NAME";
                    break;
                case WEATHER_CURRENT_CONDITIONS:
                    // The name comes from the datasource even though this screen's title comes
                    // from the story provider, so the two can disagree.
                    if (datasourceDataProvider != null) {
                        pageNameForCurrentScreen = datasourceDataProvider.getDatasourceTitle();
                    }
                    break;
                case OTHER:
                case MAP_INCIDENTS:
                    break;
                default:
                    throw new RuntimeException("unhandled case");
            }
            if (pageNameForCurrentScreen != null) {
                pageNameForCurrentScreen = pageNameForCurrentScreen.toLowerCase();
            }
            return AnalyticsString.PageNameOrEmpty(pageNameForCurrentScreen);
        }
    }

    /**
     * Unlike the title and name getters, this result is neither wrapped nor defaulted.
     * MAP_WEATHER, and IMAGE without a story provider, return null. In map mode it returns the
     * PAGE_URL entry unchanged and ignores baseUrlForSite.
     */
    @Override
    public String getPageUrl(String baseUrlForSite) {
        if(valuesMap!=null){
            return valuesMap.get(GaiDimensionKey.PAGE_URL.getMapKey());
        }else {
            String urlForCurrentScreen = null;
            switch (this.screen) {
                case OTHER:
                    urlForCurrentScreen = baseUrlForSite + getPageName();
                    break;
                case HOME:
                    // HOME repeats the /landing-page/ path directly instead of going through
                    // getPageName, though that method yields the same path for HOME.
                    urlForCurrentScreen = baseUrlForSite + "/landing-page/";
                    break;
                case STORY:
                case PHOTO:
                case WEATHER_EXTENDED:
                    // The result is the base followed by the lowercased page name. For STORY that
                    // name is derived from the story title, and for WEATHER_EXTENDED it comes from
                    // the category format.
                    urlForCurrentScreen = baseUrlForSite + getPageName();
                    break;
                case LIST_STORY:
                case LIST_VIDEO:
                    urlForCurrentScreen = baseUrlForSite + getPageName();
                    break;
                case IMAGE:
                    if (storyDataProvider != null) {
                        urlForCurrentScreen = storyDataProvider.getVideoPage();
                    }
                    break;
                case VIDEO:
                    // The story's video page is used whole, without the base. Only when there is
                    // no story provider does this fall back to the base plus the page name, which
                    // for VIDEO is the datasource title.
                    if (storyDataProvider != null) {
                        urlForCurrentScreen = storyDataProvider.getVideoPage();
                    } else {
                        urlForCurrentScreen = baseUrlForSite + getPageName();
                    }
                    break;
                case MAP_TRAFFIC:
                    urlForCurrentScreen = baseUrlForSite + "/traffic/live";
                    break;
                case MAP_INCIDENTS:
                    urlForCurrentScreen = baseUrlForSite + "/traffic/incidents";
                    break;
                case MAP_WEATHER:
                    break;
                case VIDEO_FORECAST:
                    urlForCurrentScreen = baseUrlForSite + getPageName();
                    break;
                case WEATHER_CURRENT_CONDITIONS:
                    urlForCurrentScreen = baseUrlForSite + "/weather/current-conditions";
                    break;
                default:
                    throw new RuntimeException("unhandled case");
            }

            // This lowercases the entire URL, including the base and any video page taken from the
            // story provider.
            if (urlForCurrentScreen != null) {
                urlForCurrentScreen = urlForCurrentScreen.toLowerCase();
            }
            return urlForCurrentScreen;
        }
    }

    /**
     * This method ignores valuesMap. getPageTitle uses it for WEATHER_EXTENDED, getPageName for
     * list, map and weather screens, and getPageContentType and map() use it as well. It returns
     * null for MAP_INCIDENTS and where a needed provider is absent, except HOME, which falls back
     * to online.
     */
    public String getPageCategory() {
        String pageCategoryValue = null;
        switch (this.screen) {
            case LIST_STORY:
                pageCategoryValue = "news";
                break;
            case LIST_VIDEO:
                pageCategoryValue = "videos";
                // LIST_VIDEO starts from videos and passes that, together with the datasource
                // identifier, to CategoryForDatasource.
                if (datasourceDataProvider != null) {
                    String datasourceIdentifier = datasourceDataProvider.getDatasourceIdentifier();
                    pageCategoryValue = AnalyticsString.CategoryForDatasource(datasourceIdentifier,pageCategoryValue);
                }
                break;
            case MAP_INCIDENTS:
                break;
            case MAP_TRAFFIC:
                pageCategoryValue = "traffic";
                break;
            case MAP_WEATHER:
                pageCategoryValue = "radar";
                break;
            case WEATHER_EXTENDED:
                pageCategoryValue = "weather";
                break;
            case IMAGE:
                pageCategoryValue = "image";

                if (datasourceDataProvider != null) {
                    String datasourceIdentifier = datasourceDataProvider.getDatasourceIdentifier();
                    pageCategoryValue = AnalyticsString.CategoryForDatasource(datasourceIdentifier,pageCategoryValue);
                }
                // For IMAGE, the story categories overwrite any datasource-based category. With
                // both providers present, the datasource identifier has no effect.
                if (storyDataProvider != null) {
                    pageCategoryValue = storyDataProvider.getCategoriesString();
                }

                break;
            case OTHER:

                if (storyDataProvider != null) {
                    pageCategoryValue = storyDataProvider.getCategoriesString();
                }
                break;
            case STORY:
            case PHOTO:

                pageCategoryValue = storyDataProvider.getCategoriesString();
                break;
            case VIDEO:

                if (storyDataProvider != null) {
                    pageCategoryValue = storyDataProvider.getCategoriesString();
                }
                Log.w(TAG,"get categories string " + pageCategoryValue);
                break;
            case VIDEO_FORECAST:

                if (storyDataProvider != null) {
                    pageCategoryValue = storyDataProvider.getCategoriesString();
                }
                break;
            case HOME:

                // HOME uses the story page title, not its categories string, as the category.
                if (storyDataProvider != null) {
                    pageCategoryValue = storyDataProvider.getPageTitle();
                }else{
                    pageCategoryValue = "online";
                }
                break;
            case WEATHER_CURRENT_CONDITIONS:
                Log.w("analytics","is it null "+(storyDataProvider==null));
                if (storyDataProvider!=null) {
                    pageCategoryValue = storyDataProvider.getCategoriesString();
                }
                break;
            default:
                throw new RuntimeException("unhandled case");
        }

        if (pageCategoryValue != null) {
            pageCategoryValue = pageCategoryValue.toLowerCase();
        }
        return pageCategoryValue;
    }

    /**
     * In map() this is called only when a story provider exists, so the empty-string fallbacks
     * matter only to other callers. WEATHER_EXTENDED always yields null. STORY, PHOTO and HOME
     * yield null when there is no story provider.
     */
    public String getPageSubCategory() {
        String pageSubCategoryValue = null;
        switch (this.screen) {
            case LIST_STORY:
            case LIST_VIDEO:
            case MAP_TRAFFIC:
            case MAP_WEATHER:
            case IMAGE:

                if (storyDataProvider != null) {
                    pageSubCategoryValue = storyDataProvider.getCategoriesString();
                }else{
                    pageSubCategoryValue = "";
                }
                break;
            case WEATHER_EXTENDED:

                break;
            case OTHER:

                pageSubCategoryValue = "";
                break;
            case STORY:
            case PHOTO:

                if (storyDataProvider != null) {
                    pageSubCategoryValue = storyDataProvider.getCategoriesString();
                }
                break;
            case VIDEO:

                pageSubCategoryValue = "";
                break;
            case VIDEO_FORECAST:

                pageSubCategoryValue = "";
                break;
            case HOME:

                if (storyDataProvider != null) {
                    pageSubCategoryValue = storyDataProvider.getCategoriesString();
                }
                break;
            case WEATHER_CURRENT_CONDITIONS:
                pageSubCategoryValue = "";
                break;
            case MAP_INCIDENTS:
                // This is the only fixed non-empty subcategory.
                pageSubCategoryValue = "incidents";
                break;
            default:
                throw new RuntimeException("unhandled case");
        }
        if (pageSubCategoryValue != null) {
            pageSubCategoryValue = pageSubCategoryValue.toLowerCase(); //TODO make safe lower case
        }
        return pageSubCategoryValue;
    }

    /**
     * The story categories are used where available; list, map, WEATHER_EXTENDED and OTHER screens
     * get null. For STORY, the same categories string therefore fills category, subcategory and
     * sub-subcategory alike.
     */
    public String getPageSubSubCategory() {
        String pageSubSubCategoryValue = null;
        switch (this.screen) {
            case LIST_STORY:
            case LIST_VIDEO:
            case MAP_INCIDENTS:
            case MAP_TRAFFIC:
            case MAP_WEATHER:
            case WEATHER_EXTENDED:
            case OTHER:
                break;
            case IMAGE:
            case HOME:
            if (storyDataProvider != null) {
                pageSubSubCategoryValue = storyDataProvider.getCategoriesString();
            }
            break;
            case VIDEO_FORECAST:
                pageSubSubCategoryValue =  "video forecast";
                break;
            case STORY:
            case PHOTO:
                if (storyDataProvider != null) {
                    pageSubSubCategoryValue = storyDataProvider.getCategoriesString();
                }
                break;
            case VIDEO:
                if (storyDataProvider != null) {
                    pageSubSubCategoryValue = storyDataProvider.getCategoriesString();
                }
                break;
            case WEATHER_CURRENT_CONDITIONS:
                if (storyDataProvider != null) {
                    pageSubSubCategoryValue = storyDataProvider.getCategoriesString();
                }
                break;
            default:
                throw new RuntimeException("unhandled case");
        }
        if (pageSubSubCategoryValue != null) {
            pageSubSubCategoryValue = pageSubSubCategoryValue.toLowerCase(); //TODO make safe lower case
        }
        return pageSubSubCategoryValue;
    }


    /**
     * In map mode this returns the PAGE_CONTENT_TYPE entry as stored. Otherwise STORY, IMAGE, the
     * two map screens and both weather screens reuse getPageCategory. For example, MAP_WEATHER
     * gives radar and WEATHER_EXTENDED gives weather. OTHER and VIDEO take the story provider's
     * content type, and MAP_INCIDENTS yields null.
     */
    @Override
    public String getPageContentType() {
        if(valuesMap!=null){
            return valuesMap.get(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey());
        }else {
            String pageContentTypeValue = null;
            switch (this.screen) {
                case OTHER:
                    if (storyDataProvider != null) {
                        pageContentTypeValue = storyDataProvider.getContentType();
                    }
                    break;
                case HOME:
                    pageContentTypeValue = "homepage";
                    break;
                case STORY:
                    pageContentTypeValue = getPageCategory();
                    break;
                case LIST_STORY:
                    pageContentTypeValue = "section front";
                    break;
                case LIST_VIDEO:
                    pageContentTypeValue = "videos";
                    break;
                case VIDEO:
                    if (storyDataProvider != null) {
                        pageContentTypeValue = storyDataProvider.getContentType();
                    }
                    break;
                case VIDEO_FORECAST:
                    pageContentTypeValue = "section front";
                    break;
                case IMAGE:
                case MAP_TRAFFIC:
                case MAP_WEATHER:
                    pageContentTypeValue = getPageCategory();
                    break;
                case PHOTO:
                    pageContentTypeValue = "gallery";
                    break;
                case MAP_INCIDENTS:
                    break;
                case WEATHER_EXTENDED:
                    pageContentTypeValue = getPageCategory();
                    break;
                case WEATHER_CURRENT_CONDITIONS:
                    pageContentTypeValue = getPageCategory();
                    break;
                default:
                    throw new RuntimeException("unhandled case");
            }
            if (pageContentTypeValue != null) {
                pageContentTypeValue = pageContentTypeValue.toLowerCase();
            }
            return pageContentTypeValue;
        }
    }

    /**
     * This returns empty in map mode, although map() doesn't call it on that path.
     * WEATHER_EXTENDED, VIDEO, OTHER and MAP_INCIDENTS always return null, which keeps the first
     * CONTENT_CMS dimension out of map() for them. The remaining screens read the CMS provider
     * when one is present.
     */
    @Override
    public String getContentCms() {
        if(valuesMap!=null){
            return "";
        }else {

            String originatingCms = null;
            switch (this.screen) {
                // VIDEO_FORECAST reads the provider the same way as the grouped screens below.
                case VIDEO_FORECAST:
                    if (cmsDataProvider != null) {
                        originatingCms = cmsDataProvider.getContentCms();
                    }
                    break;
                case HOME:
                    // Without a provider HOME reports an empty CMS, so map() sends an empty
                    // CONTENT_CMS dimension for it rather than leaving the dimension out.
                    originatingCms = "";
                    if (cmsDataProvider != null) {
                        originatingCms = cmsDataProvider.getContentCms();
                    }
                    break;
                case PHOTO:
                case STORY:
                case MAP_TRAFFIC:
                case MAP_WEATHER:
                case IMAGE:
                case LIST_STORY:
                case LIST_VIDEO:
                case WEATHER_CURRENT_CONDITIONS:
                    if (cmsDataProvider != null) {
                        originatingCms = cmsDataProvider.getContentCms();
                    }
                    break;
                case WEATHER_EXTENDED:
                case VIDEO:
                case OTHER:
                case MAP_INCIDENTS:
                    break;
                default:
                    throw new RuntimeException("unhandled case");
            }
            if (originatingCms != null) {
                originatingCms = originatingCms.toLowerCase();
            }
            return originatingCms;
        }
    }

    /**
     * These two return null without a story provider. map() uses them for the VIDEO_SOURCE and
     * VIDEO_ID dimensions.
     */
    public String getVideoSource() {
        return storyDataProvider != null ? storyDataProvider.getVideoSource() : null;
    }

    public String getVideoId() {
        return storyDataProvider != null ? storyDataProvider.getVideoId() : null;
    }

    /**
     * May return null, since most factories build without a story provider.
     */
    public TrackStoryDataProvider getStoryDataProvider() {
        return storyDataProvider;
    }

    /**
     * Returns the parameter map produced by the analytics builder. In map mode siteData is never
     * read; otherwise it supplies only the site format.
     */
    @Override
    public Map<String,String> map(TrackSiteInterface siteData) {
        HitBuilders.ScreenViewBuilder builder;
        if(valuesMap!=null){
            // These puts modify the shared map itself, which on the first call is the caller's own
            // map from forValuesMap. They run before the blank filter, so both fixed values always
            // survive it.
            valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(),"free");
            valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(),"standalone page");
            Log.w(TAG,"using new way");
            builder = new HitBuilders.ScreenViewBuilder();
            Set<String> setOfKeys = valuesMap.keySet();
            HashMap<String,String> tempValuesMap = new HashMap<>();

            // keep only entries with a non-blank value
            for(String key : setOfKeys){
                // A value that is null, empty or exactly one space is dropped, while two spaces or
                // any other text is kept. For example, title=weather, author of one space and
                // url=null leave only title.
                if(valuesMap.get(key)!=null && !valuesMap.get(key).equals("") && !valuesMap.get(key).equals(" ")){
                    tempValuesMap.put(key,valuesMap.get(key));
                }
            }
           // The static map is replaced by the filtered copy, so every instance now reads the
           // copy. The caller's map keeps its blank entries plus the two fixed ones.
           valuesMap = tempValuesMap;

            // setAll copies the entries under their own map keys, not through the numbered
            // custom-dimension setters used in the other branch.
            builder.setAll(valuesMap);
        }else {

            // These three dimensions are sent for every screen, even one built without a story
            // provider.
            builder = new HitBuilders.ScreenViewBuilder()
                    .setCustomDimension(GaiDimensionKey.PAGE_CATEGORY.getKey(), getPageCategory())
                    .setCustomDimension(GaiDimensionKey.CONTENT_ORIGINATING_SITE.getKey(), "lakana")
                    .setCustomDimension(GaiDimensionKey.SITE_FORMAT_2.getKey(), siteData.getSiteFormat());

            // This value is computed once and reused for this CONTENT_CMS entry and for both CMS
            // dimensions below.
            String originatingCms = getContentCms();
            if (originatingCms != null) {
                builder.setCustomDimension(GaiDimensionKey.CONTENT_CMS.getKey(), originatingCms);
            }

            // Every remaining dimension needs the story provider. Screens built without one send
            // only the dimensions above.
            if (storyDataProvider != null) {
                String contentId = storyDataProvider.getContentId();
                String publishDate = storyDataProvider.getPublishDate();
                // Dates, author and vendor go through AnalyticsString helpers before use. The
                // content ID and the video fields are sent as the provider returns them.
                publishDate = AnalyticsString.DateFromStoryDate(publishDate);
                String updateDate = storyDataProvider.getUpdateDate();
                updateDate = AnalyticsString.DateFromStoryDate(updateDate);
                String author = storyDataProvider.getPageAuthor();
                author = AnalyticsString.DimensionOrEmpty(author);
                String vendor = storyDataProvider.getContentVendor();
                vendor = AnalyticsString.DimensionOrEmpty(vendor);
                String keywords = AnalyticsString.JoinedForKeywordsFromList(storyDataProvider.getContentKeywords());
                List<String> videoData = storyDataProvider.getVideoData();

                // Single values feed several dimensions. The content ID fills both content-ID
                // dimensions, originatingCms fills both CMS dimensions, and the content type fills
                // both PAGE_CONTENT_TYPE and the photo-gallery marker. PAGE_CATEGORY is computed
                // again here and replaces the entry set earlier under the same index.
                builder.setCustomDimension(GaiDimensionKey.PAGE_SUB_CATEGORY.getKey(), getPageSubCategory())
                        .setCustomDimension(GaiDimensionKey.PAGE_CONTENT_TYPE.getKey(), getPageContentType())
                        .setCustomDimension(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getKey(), getPageSubSubCategory())
                        .setCustomDimension(GaiDimensionKey.PAGE_CONTENT_ID.getKey(), contentId)
                        .setCustomDimension(GaiDimensionKey.PAGE_PUBLISH_DATE.getKey(), publishDate)
                        .setCustomDimension(GaiDimensionKey.PAGE_UPDATE_DATE.getKey(), updateDate)
                        .setCustomDimension(GaiDimensionKey.PAGE_AUTHOR.getKey(), author)
                        .setCustomDimension(GaiDimensionKey.CONTENT_VENDOR.getKey(), vendor)
                        .setCustomDimension(GaiDimensionKey.CONTENT_VERSION.getKey(), "free")
                        .setCustomDimension(GaiDimensionKey.CONTENT_PAGE_TYPE.getKey(), "standalone page")
                        .setCustomDimension(GaiDimensionKey.CONTENT_ORIGINATING_CMS.getKey(), originatingCms)
                        .setCustomDimension(GaiDimensionKey.CONTENT_CMS.getKey(), originatingCms)
                        .setCustomDimension(GaiDimensionKey.CONTENT_ORIGINATING_CONTENT_ID.getKey(), contentId)
                        .setCustomDimension(GaiDimensionKey.CONTENT_KEYWORDS.getKey(), keywords)
                        .setCustomDimension(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getKey(), getPageContentType())
                        .setCustomDimension(GaiDimensionKey.VIDEO_SOURCE.getKey(), getVideoSource())
                        .setCustomDimension(GaiDimensionKey.VIDEO_NAME.getKey(), storyDataProvider.getVideoTitle())
                        .setCustomDimension(GaiDimensionKey.VIDEO_ID.getKey(), getVideoId())
                        .setCustomDimension(GaiDimensionKey.VIDEO_PAGENAME.getKey(), storyDataProvider.getVideoPage())
                        .setCustomDimension(GaiDimensionKey.VIDEO_TOPICS.getKey(), storyDataProvider.getVideoKeywords())

                        .setCustomDimension(GaiDimensionKey.PAGE_CATEGORY.getKey(), getPageCategory())
                        .setCustomDimension(GaiDimensionKey.PAGE_TITLE.getKey(), getPageTitle());

                Log.w(TAG,"videoData sv "+(videoData==null));

                // Each entry is matched by substring against playerName, videoType, duration and
                // playType in that order, and only the first match is applied. An entry containing
                // both playerName and duration therefore sets only the player. A later entry
                // matching the same keyword overwrites the earlier value.
                if(videoData!=null){
                    Log.w(TAG,"videoData size: "+videoData.size());
                    for(int i = 0; i < videoData.size(); i++){
                        Log.w(TAG,"video datum "+i+": "+videoData.get(i));
                        // A matching entry must contain a colon. Without one, the split returns a
                        // single element and reading index 1 throws
                        // ArrayIndexOutOfBoundsException.
                        if(videoData.get(i).contains("playerName")){
                            // Takes the text after the first colon and drops double quotes. For
                            // example, "playerName":"html5" gives html5, "duration":"1:30" gives
                            // 1:30, and an entry with nothing after its first colon gives "".
                            builder.setCustomDimension(GaiDimensionKey.VIDEO_PLAYER.getKey(),videoData.get(i).split(":", 2)[1].replace("\"",""));
                        }else if(videoData.get(i).contains("videoType")){
                            builder.setCustomDimension(GaiDimensionKey.VIDEO_CONTENT_TYPE.getKey(),videoData.get(i).split(":", 2)[1].replace("\"",""));
                        }else if(videoData.get(i).contains("duration")){
                            builder.setCustomDimension(GaiDimensionKey.VIDEO_TOTAL_TIME.getKey(),videoData.get(i).split(":", 2)[1].replace("\"",""));
                        }else if(videoData.get(i).contains("playType")){
                            builder.setCustomDimension(GaiDimensionKey.VIDEO_PLAYTYPE.getKey(),videoData.get(i).split(":", 2)[1].replace("\"",""));
                        }
                    }
                }
            }
        }
        // Both branches end here with the same builder type, so callers receive a plain string map
        // either way.
        return builder.build();
    }
}
