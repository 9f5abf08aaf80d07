/*
 * Turns the data sources held by ConfigurationManager into RxJava Observables of feeds, weather,
 * video and configuration objects. Most methods first build a name-keyed map of data sources, pick
 * one entry by name, and split its base URL and path into a RestManagerConfig (endpoint, path,
 * query map) that is handed to a RestApiManager call. Story feeds are fetched through a mapper
 * class found by reflection from the data source's source name. Header, ad and sponsored
 * placeholder items are then added to those feeds. One shared instance lives in a static field,
 * and getInstance(MappingManagerConfig) must run before getKillswitchSettings or
 * getBrightcoveTokens, which read the config it stores.
 */
package com.alvefen.cms.service;

import android.content.Context;
import android.net.Uri;

import com.alvefen.cms.application.CMGApplication;
import com.alvefen.cms.entity.breaking_news.BreakingNewsVideoResponse;
import com.alvefen.cms.entity.brightcove.BrightcoveTokenResponse;
import com.alvefen.cms.entity.brightcove.BrightcoveVideoResponse;
import com.alvefen.cms.entity.config.AnvatoModel;
import com.alvefen.cms.entity.config.BrightcoveModel;
import com.alvefen.cms.entity.config.ConfigResponse;
import com.alvefen.cms.entity.config.ConfigurationModel;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.config.Menu;
import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.cms.entity.config.SoundModel;
import com.alvefen.cms.entity.config.SponsoredContentModel;
import com.alvefen.cms.entity.config.Widget;
import com.alvefen.cms.entity.killswitch.KillSwitchResult;
import com.alvefen.cms.entity.newsfeed.core.CoreImage;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.entity.newsfeed.core.CoreVideo;
import com.alvefen.cms.entity.newsfeed.medley.Entities;
import com.alvefen.cms.entity.schedule.ScheduleModel;
import com.alvefen.cms.entity.taboola.TaboolaResult;
import com.alvefen.cms.entity.weather.ExtendedForecastModel;
import com.alvefen.cms.entity.weather.WeatherItem;
import com.alvefen.cms.entity.weather.WeatherModel;
import com.alvefen.cms.entity.weather.WeatherCityModel;
import com.alvefen.cms.entity.weather.WeatherVideoResponse;
import com.alvefen.cms.entity.weather.WeathervayneData;
import com.alvefen.cms.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;

import rx.Observable;

public class MappingManager {

  /**
   * Asset name opened through the context's AssetManager by loadJSONFromAsset, which feeds
   * getLocalAppConfig.
   */
  private static final String LOCAL_CONFIG = "local.json";

  /**
   * Shared instance, created on the first call to either getInstance overload and returned by both
   * afterwards.
   */
  private static MappingManager mMappingManager;

  /**
   * Gateway for every network call made here; it is filled from RestApiManager.getInstance() when
   * the object is built.
   */
  private RestApiManager mRestApiManager;

  /**
   * Supplies the killswitch and Brightcove token URLs. It stays null on an instance until
   * getInstance(MappingManagerConfig) stores a value.
   */
  private MappingManagerConfig mMappingManagerConfig;

  /**
   * A new object has no RestApiManager yet, so the constructor takes the shared one.
   */
  public MappingManager() {
    if (mRestApiManager == null) {
      mRestApiManager = RestApiManager.getInstance();
    }
  }

  /**
   * The passed config is stored on every call, even when the instance already exists, so the most
   * recent caller's config is the one later requests use.
   */
  public static MappingManager getInstance(MappingManagerConfig mappingManagerConfig) {
    if (mMappingManager == null) {
      mMappingManager = new MappingManager();
    }
    mMappingManager.mMappingManagerConfig = mappingManagerConfig;
    return mMappingManager;
  }

  /**
   * Returns the shared instance and leaves any stored MappingManagerConfig untouched.
   */
  public static MappingManager getInstance() {
    if (mMappingManager == null) {
      mMappingManager = new MappingManager();
    }
    return mMappingManager;
  }

  /**
   * Each call rebuilds the map from ConfigurationManager and emits the entry named "home", or null
   * when no data source has that name.
   */
  public Observable<DataSourceModel.DataSource> getHomeScreenDataSource() {
    return getDataSourceMap().flatMap(items -> Observable.just(items.get("home")));
  }

  /**
   * Emits the data source named "alarms", or null when it is absent.
   */
  public Observable<DataSourceModel.DataSource> getSoundDataSource() {
    return getDataSourceMap().flatMap(items -> Observable.just(items.get("alarms")));
  }

  /**
   * Emits the data source named "featured", or null when it is absent.
   */
  public Observable<DataSourceModel.DataSource> getFeaturedDataSource() {
    return getDataSourceMap().flatMap(items -> Observable.just(items.get("featured")));
  }

  public Observable<DataSourceModel.DataSource> getVideosDataSource() {
    return getDataSourceMap().flatMap(items -> videosDataSourceOf(items));
  }

  /**
   * Emits the "videos" entry of the given map, or null when the map lacks it.
   */
  static Observable<DataSourceModel.DataSource> videosDataSourceOf(Map<String, DataSourceModel.DataSource> items) {
    return Observable.just(items.get("videos"));
  }

  public Observable<DataSourceModel.DataSource> getGalleriesDataSource() {
    return getDataSourceMap().flatMap(items -> galleriesDataSourceOf(items));
  }

  /**
   * Emits the "galleries" entry of the given map, or null when the map lacks it.
   */
  static Observable<DataSourceModel.DataSource> galleriesDataSourceOf(Map<String, DataSourceModel.DataSource> items) {
    return Observable.just(items.get("galleries"));
  }

  public Observable<DataSourceModel.DataSource> getScheduleDataSource() {
    return getDataSourceMap().flatMap(items -> scheduleDataSourceOf(items));
  }

  /**
   * Emits the "tv_schedule" entry of the given map, or null when the map lacks it.
   */
  static Observable<DataSourceModel.DataSource> scheduleDataSourceOf(Map<String, DataSourceModel.DataSource> items) {
    return Observable.just(items.get("tv_schedule"));
  }

  /**
   * Passes the ConfigurationManager straight to RestApiManager with no local processing.
   */
  public Observable<ConfigurationModel> getConfiguration(ConfigurationManager config) {
    return mRestApiManager.getConfiguration(config);
  }

  public Observable<NavigationModel> getHomeScreenConfiguration() {
    // concatMap makes one navigation request for each emitted data source and keeps the results in
    // emission order.
    return getHomeScreenDataSource().concatMap(
            dataSource -> homeScreenConfigurationOf(dataSource));
  }

  /**
   * Fetches the home navigation model described by the given data source.
   */
  Observable<NavigationModel> homeScreenConfigurationOf(DataSourceModel.DataSource dataSource) {
    return mRestApiManager.getHomeScreenNavigationConfiguration(dataSource);
  }

  public Observable<SoundModel> getSoundConfiguration() {
    return getSoundDataSource().concatMap(dataSource -> soundConfigurationOf(dataSource));
  }

  /**
   * Fetches the sound model described by the given data source.
   */
  Observable<SoundModel> soundConfigurationOf(DataSourceModel.DataSource dataSource) {
    return mRestApiManager.getSoundConfiguration(dataSource);
  }

  public Observable<NavigationModel> getFeaturedConfiguration() {
    return getFeaturedDataSource().concatMap(dataSource -> featuredConfigurationOf(dataSource));
  }

  /**
   * Fetches the featured navigation model described by the given data source.
   */
  Observable<NavigationModel> featuredConfigurationOf(DataSourceModel.DataSource dataSource) {
    return mRestApiManager.getFeaturedConfiguration(dataSource);
  }
  /**
   * Resolves the "videos" data source, then requests its navigation model.
   */
  public Observable<NavigationModel> getVideosConfiguration() {
    return getVideosDataSource().concatMap(dataSource -> mRestApiManager.getVideosConfiguration(dataSource));
  }

  /**
   * Resolves the "galleries" data source, then requests its navigation model.
   */
  public Observable<NavigationModel> getGalleriesConfiguration() {
    return getGalleriesDataSource().concatMap(dataSource -> mRestApiManager.getGalleriesConfiguration(dataSource));
  }

  /**
   * Resolves the "tv_schedule" data source, then requests its schedule model.
   */
  public Observable<ScheduleModel> getScheduleConfiguration() {
    return getScheduleDataSource().concatMap(dataSource -> mRestApiManager.getScheduleConfiguration(dataSource));
  }

  /**
   * concat subscribes to each request only after the previous one completes, so results arrive in
   * this order: data sources, navigation, kill switch. Items of different types share one Object
   * stream, so subscribers must check each item's type. An error in one request ends the stream
   * before the later requests start.
   */
  public Observable<Object> getAllConfigurations(ConfigurationManager config) {
    return Observable.concat(
            mRestApiManager.getDataSources(config.getConfigurationModel()),
            mRestApiManager.getNavigationConfiguration(config.getConfigurationModel()),
            mRestApiManager.getKillSwitchConfiguration(config.getConfigurationModel())
    );
  }

  /**
   * Chains fourteen requests in a fixed order: a concat group of six, then a concat group of eight
   * joined with concatWith. Each request starts only after the previous one completes, and the
   * order holds across the join. As in getAllConfigurations, subscribers receive mixed types as
   * Object, and any error stops the rest.
   */
  public Observable<Object> getAllNewsAppConfigurations(ConfigurationManager config) {
    return Observable.concat(
            mRestApiManager.getDataSources(config.getConfigurationModel()),
            mRestApiManager.getNavigationConfiguration(config.getConfigurationModel()),
            mRestApiManager.getKillSwitchConfiguration(config.getConfigurationModel()),
            mRestApiManager.getHomeTopStoriesConfiguration(config.getConfigurationModel()),
            mRestApiManager.getHomeListConfiguration(config.getConfigurationModel()),
            mRestApiManager.getSponsoredContentConfiguration(config.getConfigurationModel())
    ).concatWith(Observable.concat(
            mRestApiManager.getHomeTabBarConfiguration(config.getConfigurationModel()),
            mRestApiManager.getShortcutsConfiguration(config.getConfigurationModel()),
            mRestApiManager.getWeatherCitiesConfiguration(config.getConfigurationModel()),
            mRestApiManager.getWeatherTabBarConfiguration(config.getConfigurationModel()),
            mRestApiManager.getScheduleConfiguration(config.getConfigurationModel()),
            mRestApiManager.getSegmentsConfiguration(config.getConfigurationModel()),
            mRestApiManager.getOnboardingConfiguration(config.getConfigurationModel()),
            mRestApiManager.getBreakingNewsConfiguration(config.getConfigurationModel())
    ));
  }

  /**
   * Fetches the production config. cache() lets every subscriber of the returned Observable share
   * one server response. The flatMap then rewrites that shared response object's menu field in
   * place, and each call to this method builds a new chain.
   */
  public Observable<ConfigResponse> getAppConfig() {
    return getAppConfigFromServer(AppMode.PRODUCTION).cache().flatMap(config -> {
      // prepend a "Home" entry to the menu received from the server
      Menu[] resultMenu = new Menu[config.menu.length + 1];

      Menu homeMenuItem = new Menu();
      homeMenuItem.name = "Home";
      // Home gets an empty item array rather than null, so code that iterates items needs no null
      // check for it.
      homeMenuItem.items = new Menu.Item[]{};
      resultMenu[0] = homeMenuItem;
      // Copies each server entry one slot to the right, keeping their relative order.
      int i = 1;
      for (Menu menuItem : config.menu) {
        resultMenu[i] = menuItem;
        i++;
      }
      config.menu = resultMenu;

      // Emits the rewritten config. The argument to cache is only a capacity hint.
      return Observable.just(config).cache(1);
    });

  }

  /**
   * Flattens the home widgets into a name-keyed map and picks "traffic". When names repeat, the
   * later widget wins. A missing name yields null. Each widget method fetches its own app config.
   */
  public Observable<Widget> getTrafficWidget() {
    return getAppConfig().map(config -> config.home.widgets).flatMap(widgets -> Observable.from(widgets))
            .toMap(widget -> widget.name).map(widgetMap -> widgetMap.get("traffic"));
  }

  /**
   * Same lookup as getTrafficWidget, for the widget named "weather".
   */
  public Observable<Widget> getWeatherWidget() {
    return getAppConfig().map(config -> config.home.widgets).flatMap(widgets -> Observable.from(widgets))
            .toMap(widget -> widget.name).map(widgetMap -> widgetMap.get("weather"));
  }

  /**
   * Same lookup as getTrafficWidget, for the widget named "live".
   */
  public Observable<Widget> getLiveWidget() {
    return getAppConfig().map(config -> config.home.widgets).flatMap(widgets -> Observable.from(widgets))
            .toMap(widget -> widget.name).map(widgetMap -> widgetMap.get("live"));
  }

  public Observable<Map<String, Widget>> getWidgetMap() {
    // merge subscribes to all three lookups at once, and toMap keys each result by its name. A
    // widget missing from config arrives as null, and reading its name throws, so all three must
    // exist for the map to be emitted.
    return Observable.merge(getLiveWidget(), getWeatherWidget(), getTrafficWidget()).toMap(widget -> widget.name);
  }

  public Observable<ConfigResponse> getLocalAppConfig(Context context) {
    // The asset is read and parsed when this method is called, not on subscription. If
    // loadJSONFromAsset returns null, Gson returns null and the Observable emits null.
    Gson gson = new GsonBuilder().create();
    return Observable.just(gson.fromJson(loadJSONFromAsset(context), ConfigResponse.class));
  }

  /**
   * Endpoint and path always come from the ConfigurationManager singleton. DEBUG and PRODUCTION
   * take the same RestApiManager call. Any other mode gives an Observable that completes without
   * emitting.
   */
  public Observable<ConfigResponse> getAppConfigFromServer(AppMode appMode) {
    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(ConfigurationManager.getInstance().getConfigurationBaseUrl());
    config.setPath(ConfigurationManager.getInstance().getConfigurationPath());
    switch (appMode) {
      case DEBUG:
        return mRestApiManager.getConfigFromServerProd(config);
      case PRODUCTION:
        return mRestApiManager.getConfigFromServerProd(config);
      default:
        return Observable.empty();
    }
  }

  /**
   * Emits the data source with the given name, or null when none matches.
   */
  public Observable<DataSourceModel.DataSource> getDataSource(String name) {
    return getDataSourceMap().map(dataSourceMap -> dataSourceMap.get(name));
  }

  /**
   * The data source list is read from ConfigurationManager when this method is called, so the map
   * reflects the list at that moment. toMap keys each entry by getName, and when names repeat the
   * later entry wins. The map is emitted once and the Observable completes.
   */
  public Observable<Map<String, DataSourceModel.DataSource>> getDataSourceMap() {
    return Observable.from(ConfigurationManager.getInstance().getDataSourceModel().getDataSource())
                              .toMap(DataSourceModel.DataSource::getName);
  }

  /**
   * Emits each configured home news item separately, in config order.
   */
  public Observable<ConfigResponse.Home.NewsItem> getHomeNewsItemsConifg() {
    return getAppConfig().map(config -> config.home.news_items).concatMap(newsItems -> Observable.from(newsItems));
  }

  public Observable<String[]> getSchedule() {
    // Emits the schedule string array from the app config's tvschedule section.
    return getAppConfig().map(config -> config.tvschedule.schedule);
  }

  /**
   * zip pairs the n-th fetched story list with the n-th news item config and a data source map.
   * repeat() re-subscribes to the map source endlessly so each pair gets one, and zip stops when
   * the news item stream ends. concatMap fetches the lists in news item order, which keeps each
   * list matched with its own config entry. For two news items this emits two lists, each shaped
   * as header, stories, ad.
   */
  public Observable<List<CoreItem>> getStoriesWithHeaders() {
    return Observable.zip(getHomeNewsItemsConifg().concatMap(newsItem ->
            getCoreItems(newsItem.data_source, newsItem.size, newsItem.name)), getHomeNewsItemsConifg(),
            getDataSourceMap().repeat(), (stories, newsItem, dataSourceMap) -> {
              LinkedList<CoreItem> result = new LinkedList<>();
              result.addAll(stories);
              // A header placeholder carrying the upper-cased section name is placed in front of
              // the stories.
              CoreItem header = new CoreItem(newsItem.name.toUpperCase(), "**HEADER**");
              result.add(0, header);
              CoreItem ad = new CoreItem("**AD**", "**AD**");
              // The ad takes its tag from the news item's data source. If that name is missing
              // from the map, this throws NullPointerException inside zip and errors the stream.
              ad.setAd_tag(dataSourceMap.get(newsItem.data_source).getAdTag());
              // Adding at index size appends the ad after the last story.
              result.add(result.size(), ad);
              return result;
    });
  }

  public Observable<List<CoreItem>> getStoriesWithHeadersByDatasource(NavigationModel.Item  item) {
    // The "size" custom data value is parsed when this method is called. A missing or non-numeric
    // value throws NumberFormatException to the caller instead of erroring the Observable.
    return Observable.zip(getCoreItems(item.getDataSourceIdentifier(),
            Integer.parseInt(item.getCustomData().get("size"))),
            getDataSourceMap().repeat(), (stories, dataSourceMap) -> {
              LinkedList<CoreItem> result = new LinkedList<>();
              result.addAll(stories);
              // Sponsored items are inserted before the header is added, so their configured
              // indexes count from the first story. The header then shifts every item by one.
              insertNativoAds(result, item.getDataSourceIdentifier());
              CoreItem header = new CoreItem(item.getTitle().toUpperCase(), "**HEADER**");
              result.add(0, header);
              return result;
    });
  }

  // inserts a sponsored placeholder item at every configured ad index that lies within the list
  private void insertNativoAds(List<CoreItem> result, String datasourceName) {
    SponsoredContentModel.SponsoredContent nativoId = getSponsoredContentModel(datasourceName);
    if (nativoId != null) {
      // Indexes are applied in configured order, and each insert shifts later items. For example,
      // indexes [2, 5] on 6 stories put one ad at 2, giving 7 items, then one at 5 in the grown
      // list. An index equal to or beyond the current size is skipped, so nothing is appended at
      // the end.
      for (Integer pos : nativoId.getAdIndexes()) {
        if (pos < result.size()) {
          CoreItem ad = new CoreItem("***NATIVO***", "***NATIVO***");
          ad.setItem_class("story");
          // The list is never empty here because pos < size held. Every sponsored item copies the
          // ad tag of whatever item is first at that moment.
          ad.setAd_tag(result.get(0).getAd_tag());
          // The provider URL serves as both the canonical URL and the ad provider URL.
          ad.setCanonical_url(nativoId.getAdProviderUrl());
          ad.setAdProviderUrl( nativoId.getAdProviderUrl());
          result.add(pos, ad);
        }
      }
    }
  }

  /**
   * Returns the first sponsored content entry whose feed identifier equals the data source name.
   * It returns null when no sponsored model is loaded or no entry matches.
   */
  private SponsoredContentModel.SponsoredContent getSponsoredContentModel(String datasourceName) {
    if(ConfigurationManager.getInstance().getSponsoredContentModel() != null) {
      for (SponsoredContentModel.SponsoredContent sponsoredContent : ConfigurationManager.getInstance().getSponsoredContentModel().getSponsoredContent()) {

        if (sponsoredContent.getFeedDataSourceIdentifier().equals(datasourceName)) {
          return sponsoredContent;
        }
      }
    }

    return null;
  }

  public Observable<Object> getBreakingNews() {
    // A missing "breaking_news" source yields an empty Observable. A source of "lakana" is fetched
    // through its mapper, with "breaking_news" as the navigation name. Any other source is
    // requested directly from its base URL.
    return getDataSource("breaking_news").flatMap(dataSource -> {
      Observable observable = Observable.empty();
      if (dataSource != null) {

        if (dataSource.getSource() != null && dataSource.getSource().equals("lakana")) {
          Uri newsUri = Uri.parse(dataSource.getBaseUrl());

          observable = getCoreItems(dataSource.getName(), "breaking_news") ;
        } else {

          Uri newsUri = Uri.parse(dataSource.getBaseUrl());
          RestManagerConfig config = new RestManagerConfig();
          config.setEndpoint(buildUrlWithoutQueries(newsUri.getScheme(), newsUri.getEncodedAuthority(), newsUri.getPath()))
                  .setQueryMap(Utils.buildQueryMap(newsUri));
          return mRestApiManager.getBreakingNews(config);
        }

      }
      return observable;
    });
  }

  public Observable<List<CoreItem>>  getFilteredStories(List<CoreItem> items, boolean useDescription) {
    // The list is copied to an array, filtered, and gathered back into one emitted list. Input
    // order is kept.
    return Observable.from(items.toArray(new CoreItem[items.size()])).filter(item -> {
      return hasValidContentToShow(item, useDescription);
    }).toList();
  }

  /**
   * Accepts an item only if it has full text and that text is neither of the header or ad marker
   * strings.
   */
  private boolean hasValidBodyContent(CoreItem item) {
    return item != null && item.getFull_text() != null &&
            !item.getFull_text().equals("**HEADER**") &&
            !item.getFull_text().equals("**AD**");
  }

  /**
   * Items with full text go through hasValidBodyContent. Items without full text are kept only
   * when useDescription is true and they have a content description. For example, an item with
   * null full text and description "x" passes with true and fails with false.
   */
  private boolean hasValidContentToShow(CoreItem item, boolean useDescription){
    if(item != null){
      if (item.getFull_text() != null) {
        return hasValidBodyContent(item);
      } else{
        if(useDescription){
          return item != null ? item.getContentDescription() != null : false;
        } else {
          return false;
        }
      }
    }
    return false;
  }

  public Observable<ConfigResponse.Weather.City> getWeatherConfig() {
    // Emits each configured weather city in order.
    return getAppConfig().map(config -> config.weather).concatMap(weather -> Observable.from(weather.cities));
  }

  public Observable<Uri> getWeatherUris() {
    // Pairs each city with a repeated data source map. The stream completes after the last city.
    return Observable.zip(getWeatherConfig(), getDataSourceMap().repeat(), (city, dataSourceMap) -> weatherUriOf(city, dataSourceMap));
  }

  static Uri weatherUriOf(ConfigResponse.Weather.City city, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    // Throws NullPointerException when the city's data_source name is missing from the map. The
    // base URL is parsed once for the log line and again for the result.
    Uri uri = Uri.parse(dataSourceMap.get(city.data_source).getBaseUrl());
    System.out.println("Weather uris :" + uri.getHost());
    return Uri.parse(dataSourceMap.get(city.data_source).getBaseUrl());
  }

  public Observable<WeatherModel> getLocationBasedWeatherData(String zipCode) {
    RestManagerConfig config = new RestManagerConfig();
    Map<String, String> query = new HashMap<>();
    query.put("format", "json");
    query.put("nowrap", "yes");
    // The format=json and nowrap=yes query is used only when the map has no
    // "weathervane_conditions" source and falls back to "current_conditions".
    return getDataSourceMap().concatMap(dataSourceMap -> zipCodeWeatherOf(config, zipCode, query, dataSourceMap));
  }

  static Observable<WeatherModel> zipCodeWeatherModelOf(WeathervayneData weathervayneData) {
    WeatherModel weatherModel = new WeatherModel();
    weatherModel.temperature = weathervayneData.current_conditions.TempF;
    weatherModel.weather_text = weathervayneData.current_conditions.Sky;
    // A non-numeric icon code throws NumberFormatException, which errors the stream.
    weatherModel.icon_code = Integer.parseInt(weathervayneData.current_conditions.IconCode);
    return Observable.just(weatherModel);
  }

  Observable<WeatherModel> zipCodeWeatherOf(RestManagerConfig config, String zipCode, Map<String, String> query, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    // "weathervane_conditions" takes priority over "current_conditions". The zip code becomes a
    // path segment with slashes on both sides, so path "/cc" and zip 30301 give "/cc/30301/". The
    // passed config object is filled in place.
    if (dataSourceMap.get("weathervane_conditions") != null) {
      DataSourceModel.DataSource selectedDataSourceModel = dataSourceMap.get("weathervane_conditions");
      config.setEndpoint(selectedDataSourceModel.getBaseUrl()).setPath(selectedDataSourceModel.getPath() + "/"+zipCode+"/");
      return mRestApiManager.getWeathervayneCurrentConditions(config).flatMap(weathervayneData -> zipCodeWeatherModelOf(weathervayneData));

    } else if (dataSourceMap.get("current_conditions") != null) {
      DataSourceModel.DataSource selectedDataSourceModel = dataSourceMap.get("current_conditions");
      config.setEndpoint(selectedDataSourceModel.getBaseUrl()).setPath(selectedDataSourceModel.getPath() + "/" + zipCode + "/").setQueryMap(query);
      // first() emits only the first model of the returned list. An empty list makes first() error
      // with NoSuchElementException.
      return mRestApiManager.getWeatherCurrentConditions(config).concatMap(Observable::from).first();
    }
    // When neither data source is configured, the Observable completes without emitting.
    return Observable.empty();
  }

  public Observable<WeatherModel> getLocationBasedWeatherData(String zipCode, DataSourceModel.DataSource dataSource) {
    RestManagerConfig config = new RestManagerConfig();
    Map<String, String> query = new HashMap<>();
    query.put("format", "json");
    query.put("nowrap", "yes");
    // The given data source is wrapped and arrives back as selectedDataSourceModel, so both
    // arguments below refer to the same object.
    return Observable.just(dataSource).concatMap(selectedDataSourceModel -> dataSourceWeatherOf(config, dataSource, zipCode, query, selectedDataSourceModel));
  }

  static Observable<WeatherModel> dataSourceWeatherModelOf(WeathervayneData weathervayneData) {
    WeatherModel weatherModel = new WeatherModel();
    weatherModel.temperature = weathervayneData.current_conditions.TempF;
    weatherModel.weather_text = weathervayneData.current_conditions.Sky;
    weatherModel.icon_code = Integer.parseInt(weathervayneData.current_conditions.IconCode);
    return Observable.just(weatherModel);
  }

  Observable<WeatherModel> dataSourceWeatherOf(RestManagerConfig config, DataSourceModel.DataSource dataSource, String zipCode, Map<String, String> query, DataSourceModel.DataSource selectedDataSourceModel) {
    // For source "weathervane" the base URL and path are used as given, and the zip code and query
    // are not added. Any other source appends "/zip/" to the path and sends format=json and
    // nowrap=yes. A null source throws NullPointerException.
    if(selectedDataSourceModel.getSource().equals("weathervane")){
      config.setEndpoint(dataSource.getBaseUrl()).setPath(dataSource.getPath());
      return mRestApiManager.getWeathervayneCurrentConditions(config).flatMap(weathervayneData -> dataSourceWeatherModelOf(weathervayneData));

    } else {
      config.setEndpoint(dataSource.getBaseUrl()).setPath(dataSource.getPath() + "/" + zipCode + "/").setQueryMap(query);
      return mRestApiManager.getWeatherCurrentConditions(config).concatMap(Observable::from).first();
    }
  }

  public Observable<BrightcoveModel> getBrightcoveFeed(DataSourceModel.DataSource dataSource) {
    // Base URL and path are joined only so they can be parsed. The endpoint keeps the raw base
    // URL, while the path and query map come from the parsed URI.
    Uri brightcoveFeedUri = Uri.parse(dataSource.getBaseUrl() + dataSource.getPath());
    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(dataSource.getBaseUrl())
            .setPath(brightcoveFeedUri.getPath()).setQueryMap(Utils.buildQueryMap(brightcoveFeedUri));
    return mRestApiManager.getBrightcoveFeed(config);
  }

  public Observable<AnvatoModel> getAnvatoFeed(DataSourceModel.DataSource dataSource) {
    // Splits the joined URL into the same three parts as getBrightcoveFeed, for the Anvato feed.
    Uri anvatoFeedUri = Uri.parse(dataSource.getBaseUrl() + dataSource.getPath());
    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(dataSource.getBaseUrl())
            .setPath(anvatoFeedUri.getPath()).setQueryMap(Utils.buildQueryMap(anvatoFeedUri));
    return mRestApiManager.getAnvatoFeed(config);
  }

  public Observable<List<CoreItem>> getBreakingNewsFeed() {
     // Uses the first item's data source identifier from each breaking news section. Sections are
     // fetched one after another, in order.
     return Observable.from(ConfigurationManager.getInstance().getBreakingNewsNavigationModel().getSections())
             .map(section -> firstDataSourceIdentifierOf(section))
             .concatMap(dataSourceIdentifier -> breakingNewsItemsOf(dataSourceIdentifier));
  }

  static String firstDataSourceIdentifierOf(NavigationModel.Section section) {
    // A section with an empty item list throws IndexOutOfBoundsException.
    return section.getItems().get(0).getDataSourceIdentifier();
  }

  /**
   * Fetches the stories of the named data source through its mapper.
   */
  Observable<List<CoreItem>> breakingNewsItemsOf(String dataSourceIdentifier) {
    return getCoreItems(dataSourceIdentifier);
  }

  public Observable<WeatherModel> getWeatherData() {
    // Pairs each configured city with a repeated "weather_current_conditions" data source. Cities
    // are requested one at a time in order, and each response becomes a WeatherModel.
    return Observable.zip(Observable.from(ConfigurationManager.getInstance().getWeatherCitiesModel().getCities()),
            getDataSource("weather_current_conditions").repeat(),
            (weatherCity, dataSource) -> weatherCityConfigOf(weatherCity, dataSource)).concatMap(config -> weathervayneConditionsOf(config)).concatMap(weathervayneData -> cityWeatherModelOf(weathervayneData));

  }

  static RestManagerConfig weatherCityConfigOf(WeatherCityModel weatherCity, DataSourceModel.DataSource dataSource) {
    RestManagerConfig config = new RestManagerConfig();
    // The path is the zip code plus a slash, so zip 30301 gives "30301/". The query map is empty.
    config.setEndpoint(dataSource.getBaseUrl()).setPath(weatherCity.getZipCode() + "/").setQueryMap(new HashMap<>());
    return config;
  }

  /**
   * Fetches the current conditions described by the given config.
   */
  Observable<WeathervayneData> weathervayneConditionsOf(RestManagerConfig config) {
    return mRestApiManager.getWeathervayneCurrentConditions(config);
  }

  /**
   * Fields the response lacks get fixed values: -1 for the counts, 0 for precipitation and wind
   * speed, and empty strings for text. Each numeric string is parsed, so one non-numeric value
   * errors the stream. Wind reads like "NW at 10 mph". Sunrise and sunset come from daily.zero.
   */
  static Observable<WeatherModel> cityWeatherModelOf(WeathervayneData weathervayneData) {
    WeatherModel weatherModel = new WeatherModel();
    weatherModel.cityName = weathervayneData.city != null ? weathervayneData.city.name : null;
    weatherModel.stateName = weathervayneData.city != null  ? weathervayneData.city.stateAbbreviation : null;
    weatherModel.alert_count = -1;
    weatherModel.dew_point = Integer.parseInt(weathervayneData.current_conditions.dew_point);
    weatherModel.feels_like = Integer.parseInt(weathervayneData.current_conditions.FeelsLikeF);
    weatherModel.feed_status = -1;
    weatherModel.humidity = Integer.parseInt(weathervayneData.current_conditions.humidity);
    weatherModel.icon_code = Integer.parseInt(weathervayneData.current_conditions.IconCode);
    weatherModel.id = "";
    weatherModel.image_url = "";
    weatherModel.precipitation = 0;
    weatherModel.pressure = Float.parseFloat(weathervayneData.current_conditions.Pressure);
    weatherModel.relative_humidity = -1;
    weatherModel.resource_uri = "";
    weatherModel.sky = weathervayneData.current_conditions.Sky;
    weatherModel.source_url = "";
    weatherModel.temperature = weathervayneData.current_conditions.TempF;
    weatherModel.updated = "";
    weatherModel.visibility =  Float.parseFloat(weathervayneData.current_conditions.visibility);
    weatherModel.weather_text = "";
    weatherModel.wind = weathervayneData.current_conditions.WndDirCardinal + " at "+ weathervayneData.current_conditions.WndSpdMph +" mph";
    weatherModel.wind_compass = "";
    weatherModel.wind_speed = 0;
    weatherModel.sunrise = weathervayneData.daily.zero.Sunrise;
    weatherModel.sunset = weathervayneData.daily.zero.Sunset;
    return Observable.just(weatherModel);
  }

  public Observable<List<WeatherModel>> getWeatherCurrentConditions(Context context) {
    // Picks the "weather_current_conditions" source, parses its base URL, and makes one request. A
    // missing source throws in currentConditionsUriOf.
    return getDataSourceMap()
            .map(dataSourceMap -> currentConditionsDataSourceOf(dataSourceMap))
            .map(weather -> currentConditionsUriOf(weather))
            .flatMap(uri -> currentConditionsOf(uri));
  }

  static DataSourceModel.DataSource currentConditionsDataSourceOf(Map<String, DataSourceModel.DataSource> dataSourceMap) {
    // Returns null when the map has no "weather_current_conditions" entry.
    return dataSourceMap.get("weather_current_conditions");
  }

  static Uri currentConditionsUriOf(DataSourceModel.DataSource weather) {
    System.out.println("weather :"+weather.getBaseUrl());
    // Logs the base URL to stdout before parsing it. A null data source throws
    // NullPointerException.
    return Uri.parse(weather.getBaseUrl());
  }

  Observable<List<WeatherModel>> currentConditionsOf(Uri uri) {
    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
            .setPath(uri.getPath().replaceFirst("/", "")).setQueryMap(Utils.buildQueryMap(uri));
    return mRestApiManager.getWeatherCurrentConditions(config);
  }

  public Observable<KillSwitchResult> getKillswitchSettings() {
    // Needs mMappingManagerConfig set through getInstance(MappingManagerConfig). Removing
    // "/version.json" from the path turns ".../app/version.json" into an endpoint ending in
    // ".../app/".
    Uri killswitchUrl = Uri.parse(mMappingManagerConfig.getKillswitchUrl());
    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(buildUrlWithoutQueries(killswitchUrl.getScheme(), killswitchUrl.getEncodedAuthority(), killswitchUrl.getPath().replace("/version.json", "")));
    return mRestApiManager.getKillswitchSettings(config);
  }

  public Observable<Map<String, BrightcoveTokenResponse.BrightcoveTokenItem>> getBrightcoveTokens() {
    // Needs the stored MappingManagerConfig. "/tokens.json" is removed from the path to form the
    // endpoint, and the returned items are keyed by site_id, where a repeated id keeps the later
    // item.
    Uri brightcoveTokenUrl = Uri.parse(mMappingManagerConfig.getBrightcoveTokenUrl());
    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(buildUrlWithoutQueries(brightcoveTokenUrl.getScheme(), brightcoveTokenUrl.getEncodedAuthority(), brightcoveTokenUrl.getPath().replace("/tokens.json", "")));
    return mRestApiManager.getBrightcoveTokens(config).map(brightcoveTokenResponse -> tokenItemsOf(brightcoveTokenResponse))
            .flatMap(items -> Observable.from(items)).toMap(item -> siteIdOf(item));
  }

  static BrightcoveTokenResponse.BrightcoveTokenItem[] tokenItemsOf(BrightcoveTokenResponse brightcoveTokenResponse) {
    // Reads the item array from the response's data section.
    return brightcoveTokenResponse.data.items;
  }

  static String siteIdOf(BrightcoveTokenResponse.BrightcoveTokenItem item) {
    // Map key used by getBrightcoveTokens.
    return item.site_id;
  }

  public Observable<ConfigResponse.Home.HomeTopStory> getTopStory() {
    // Emits the home top story from the app config.
    return getAppConfig().map(config -> topStoryOf(config));
  }

  static ConfigResponse.Home.HomeTopStory topStoryOf(ConfigResponse config) {
    return config.home.top_story;
  }

  public Observable<List<CoreItem>> getTopNewsFeed(Context context) {
    // Always emits one empty list without any network call.
    List<CoreItem> items = new ArrayList<>();
    return Observable.just(items);
  }

  public Observable<String> getMedleyImage(String name, Context context) {
    // Looks up the data source by name and logs its base URL. Its image feed is then requested
    // with a large count.
    return getDataSourceMap().map(dataSourceMap -> medleyDataSourceOf(name, dataSourceMap))
            .map(newsSource -> medleyUriOf(name, newsSource))
            .flatMap(uri -> medleyImageOf(uri));
  }

  static DataSourceModel.DataSource medleyDataSourceOf(String name, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    // Returns null when the name is missing, which makes medleyUriOf throw.
    return dataSourceMap.get(name);
  }

  static Uri medleyUriOf(String name, DataSourceModel.DataSource newsSource) {
    System.out.println(name + " : " + newsSource.getBaseUrl());
    return Uri.parse(newsSource.getBaseUrl());
  }

  Observable<String> medleyImageOf(Uri uri) {
    // Adds count=1000 to the URI's existing query before it is split into parts.
    uri = uri.buildUpon().appendQueryParameter("count", "1000").build();
    // The config comes from RestManagerConfig.getInstance() instead of a new object, and its
    // endpoint, path and query map are overwritten here.
    RestManagerConfig config = RestManagerConfig.getInstance();
    config.setEndpoint(buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
            .setPath(uri.getPath())
            .setQueryMap(Utils.buildQueryMap(uri));
    return mRestApiManager.getMedleyImage(config);
  }

  public Observable<List<CoreImage>> getCoreImages(CoreItem item, Context context) {
    // Loads the mapper class named after the item's source and builds it with its public no-arg
    // constructor. It returns null when the class is missing or reflection fails, so callers must
    // check for null. A class that does not implement CoreAPIMapper throws ClassCastException,
    // which is not caught.
    Observable<List<CoreImage>> observable = null;
    try {
      Class<?> clientClass = Class.forName(convertSourceToClassName(item.getDatasource_source()));
      Constructor<?> constructor = clientClass.getConstructor();
      Object clientObj = constructor.newInstance();
      observable = ((CoreAPIMapper) clientObj).getImages(item);
    } catch (ClassNotFoundException e) {
      // no mapper for this source; return null
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return observable;
  }

  public Observable<List<CoreVideo>> getCoreVideos(CoreItem item, Context context) {
    // Uses the same reflection and null-on-failure rules as getCoreImages, but asks the mapper for
    // videos.
    Observable<List<CoreVideo>> observable = null;
    try {
      Class<?> clientClass = Class.forName(convertSourceToClassName(item.getDatasource_source()));
      Constructor<?> constructor = clientClass.getConstructor();
      Object clientObj = constructor.newInstance();
      observable = ((CoreAPIMapper) clientObj).getVideos(item);
    } catch (ClassNotFoundException e) {
      // no mapper for this source; return null
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    return observable;
  }

  public Observable<List<CoreItem>> getDeepLinkCoreItems(String id, String dataSourceName) {
    // Looks up the named data source and logs the name to stdout. Stories for the given id are
    // then fetched from it.
    return getDataSourceMap().map(dataSourceMap -> deepLinkDataSourceOf(dataSourceName, dataSourceMap)).concatMap(dataSource -> deepLinkCoreItemsOf(id, dataSource));
  }

  static DataSourceModel.DataSource deepLinkDataSourceOf(String dataSourceName, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    System.out.println(dataSourceName);
    return dataSourceMap.get(dataSourceName);
  }

  Observable<List<CoreItem>> deepLinkCoreItemsOf(String id, DataSourceModel.DataSource dataSource) {
    List<CoreItem> coreItems = new ArrayList<CoreItem>();
    try {
      Uri uri;
      if (dataSource.getPath() != null) {
        uri = Uri.parse(dataSource.getBaseUrl() + dataSource.getPath() + id
                );
      } else {
        uri = Uri.parse(dataSource.getBaseUrl()+id);
      }

      // The mapper is chosen by the data source's source field, through convertSourceToClassName.
      Class<?> clientClass = Class.forName(convertSourceToClassName(
              dataSource.getSource()));
      Constructor<?> constructor = clientClass.getConstructor();
      Object clientObj = constructor.newInstance();

      RestManagerConfig baseUrlPathMap = new RestManagerConfig();
      // The endpoint keeps only scheme and authority. The query is split and turned into a map by
      // Utils, and the URI path is set separately.
      baseUrlPathMap.setEndpoint(
              buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
              .setQueryMap(
                      Utils.getPathMap(Utils.splitQuery(new URL(uri.toString()))))
              .setPath(uri.getPath());
      return  ((CoreAPIMapper) clientObj).getStories(
              dataSource, "", baseUrlPathMap);
    } catch (Exception e){
      return  Observable.just(coreItems);
    }
  }

  public Observable<List<CoreItem>> getCoreItems(String datasource, String navigationDatasource) {
    // Same flow as getCoreItems(String), except the navigation name is passed to the mapper's
    // getStories.
    return getDataSourceMap().map(dataSourceMap -> navigationDataSourceOf(datasource, dataSourceMap)).concatMap(dataSource -> navigationCoreItemsOf(navigationDatasource, dataSource));
  }

  static DataSourceModel.DataSource navigationDataSourceOf(String datasource, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    System.out.println(datasource);
    return dataSourceMap.get(datasource);
  }

  Observable<List<CoreItem>> navigationCoreItemsOf(String navigationDatasource, DataSourceModel.DataSource dataSource) {
    // Builds the request the same way as deepLinkCoreItemsOf, without an id. Any exception yields
    // one empty list.
    List<CoreItem> coreItems = new ArrayList<CoreItem>();
    try {
      Uri uri;
      if (dataSource.getPath() != null) {
        uri = Uri.parse(dataSource.getBaseUrl() + dataSource.getPath());
      } else {
        uri = Uri.parse(dataSource.getBaseUrl());
      }

      Class<?> clientClass = Class.forName(convertSourceToClassName(
              dataSource.getSource()));
      Constructor<?> constructor = clientClass.getConstructor();
      Object clientObj = constructor.newInstance();

      RestManagerConfig baseUrlPathMap = new RestManagerConfig();
      baseUrlPathMap.setEndpoint(
              buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
              .setQueryMap(
                      Utils.getPathMap(Utils.splitQuery(new URL(uri.toString()))))
              .setPath(uri.getPath());
      return  ((CoreAPIMapper) clientObj).getStories(
              dataSource, navigationDatasource, baseUrlPathMap);
    } catch (Exception e){
      return  Observable.just(coreItems);
    }
  }


  public Observable<List<CoreItem>> getCoreItems(DataSourceModel.DataSource selectedDataSource) {
    // Skips the name lookup and fetches from the given data source.
    return Observable.just(selectedDataSource).concatMap(dataSource -> selectedCoreItemsOf(dataSource));
  }

  Observable<List<CoreItem>> selectedCoreItemsOf(DataSourceModel.DataSource dataSource) {
    // Same request building and empty-list fallback as coreItemsOf, for a data source passed in
    // directly.
    List<CoreItem> coreItems = new ArrayList<CoreItem>();
    try {
      Uri uri;
      if (dataSource.getPath() != null) {
        uri = Uri.parse(dataSource.getBaseUrl() + dataSource.getPath());
      } else {
        uri = Uri.parse(dataSource.getBaseUrl());
      }

      Class<?> clientClass = Class.forName(convertSourceToClassName(
              dataSource.getSource()));
      Constructor<?> constructor = clientClass.getConstructor();
      Object clientObj = constructor.newInstance();

      RestManagerConfig baseUrlPathMap = new RestManagerConfig();
      baseUrlPathMap.setEndpoint(
              buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
              .setQueryMap(
                      Utils.getPathMap(Utils.splitQuery(new URL(uri.toString()))))
              .setPath(uri.getPath());
      return  ((CoreAPIMapper) clientObj).getStories(
              dataSource, "", baseUrlPathMap);
    } catch (Exception e){
      return  Observable.just(coreItems);
    }
  }

  public Observable<List<CoreItem>> getCoreItems(String datasource) {
    // Looks up the named data source, logs the name, and fetches its stories with an empty
    // navigation name.
    return getDataSourceMap().map(dataSourceMap -> namedDataSourceOf(datasource, dataSourceMap)).concatMap(dataSource -> coreItemsOf(dataSource));
  }

  static DataSourceModel.DataSource namedDataSourceOf(String datasource, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    System.out.println(datasource);
    return dataSourceMap.get(datasource);
  }

  Observable<List<CoreItem>> coreItemsOf(DataSourceModel.DataSource dataSource) {
    // A null path means the base URL alone is requested. Any exception, including a null data
    // source, yields one empty list.
    List<CoreItem> coreItems = new ArrayList<CoreItem>();
    try {
      Uri uri;
      if (dataSource.getPath() != null) {
        uri = Uri.parse(dataSource.getBaseUrl() + dataSource.getPath());
      } else {
        uri = Uri.parse(dataSource.getBaseUrl());
      }

      Class<?> clientClass = Class.forName(convertSourceToClassName(
              dataSource.getSource()));
      Constructor<?> constructor = clientClass.getConstructor();
      Object clientObj = constructor.newInstance();

      RestManagerConfig baseUrlPathMap = new RestManagerConfig();
      baseUrlPathMap.setEndpoint(
              buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
              .setQueryMap(
                      Utils.getPathMap(Utils.splitQuery(new URL(uri.toString()))))
              .setPath(uri.getPath());
      return  ((CoreAPIMapper) clientObj).getStories(
              dataSource, "", baseUrlPathMap);
    } catch (Exception e){
      return  Observable.just(coreItems);
    }
  }

  public Observable<List<CoreItem>> getCoreItems(String datasource, String count, String navigationDatasource) {
    // Looks up the named data source and fetches its stories, passing navigationDatasource to the
    // mapper.
    return getDataSourceMap().map(dataSourceMap -> countedDataSourceOf(datasource, dataSourceMap)).concatMap(dataSource -> countedCoreItemsOf(navigationDatasource, dataSource));
  }

  static DataSourceModel.DataSource countedDataSourceOf(String datasource, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    System.out.println(datasource);
    return dataSourceMap.get(datasource);
  }

  Observable<List<CoreItem>> countedCoreItemsOf(String navigationDatasource, DataSourceModel.DataSource dataSource) {
    // Same steps as navigationCoreItemsOf, with the same empty-list fallback.
    List<CoreItem> coreItems = new ArrayList<CoreItem>();
    try {
      Uri uri;
      if (dataSource.getPath() != null) {
        uri = Uri.parse(dataSource.getBaseUrl() + dataSource.getPath());
      } else {
        uri = Uri.parse(dataSource.getBaseUrl());
      }

      Class<?> clientClass = Class.forName(convertSourceToClassName(
              dataSource.getSource()));
      Constructor<?> constructor = clientClass.getConstructor();
      Object clientObj = constructor.newInstance();

      RestManagerConfig baseUrlPathMap = new RestManagerConfig();
      baseUrlPathMap.setEndpoint(
              buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
              .setQueryMap(
                      Utils.getPathMap(Utils.splitQuery(new URL(uri.toString()))))
              .setPath(uri.getPath());
      return  ((CoreAPIMapper) clientObj).getStories(
              dataSource, navigationDatasource, baseUrlPathMap);
    } catch (Exception e){
      return  Observable.just(coreItems);
    }
  }
  public Observable<List<CoreItem>> getCoreItems(String datasource, int size) {
    // Looks up the named data source and fetches its stories limited to the given size.
    return getDataSourceMap().map(dataSourceMap -> sizedDataSourceOf(datasource, dataSourceMap)).concatMap(dataSource -> sizedCoreItemsOf(size, dataSource));
  }

  static DataSourceModel.DataSource sizedDataSourceOf(String datasource, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    System.out.println(datasource);
    return dataSourceMap.get(datasource);
  }

  Observable<List<CoreItem>> sizedCoreItemsOf(int size, DataSourceModel.DataSource dataSource) {
    List<CoreItem> coreItems = new ArrayList<CoreItem>();
    try {
      Uri uri;
      if (dataSource.getPath() != null) {
        uri = Uri.parse(dataSource.getBaseUrl() + dataSource.getPath());
      } else {
        uri = Uri.parse(dataSource.getBaseUrl());
      }

      Class<?> clientClass = Class.forName(convertSourceToClassName(
              dataSource.getSource()));
      Constructor<?> constructor = clientClass.getConstructor();
      Object clientObj = constructor.newInstance();

      RestManagerConfig baseUrlPathMap = new RestManagerConfig();
      Map<String, String> pathMap = Utils.getPathMap(Utils.splitQuery(new URL(uri.toString())));
      // The mapper's own count parameter is set to the size and overrides any value already in the
      // URL. For example, size 5 sends "5" under that name.
      pathMap.put(((CoreAPIMapper) clientObj).getCountParameter(), Integer.toString(size));
      baseUrlPathMap.setEndpoint(
              buildUrlWithoutQueries(uri.getScheme(), uri.getEncodedAuthority(), ""))
              .setQueryMap(pathMap)
              .setPath(uri.getPath());
      return  ((CoreAPIMapper) clientObj).getStories(
              dataSource, "", baseUrlPathMap);
    } catch (Exception e){
      return  Observable.just(coreItems);
    }
  }

  public Observable<List<CoreItem>> getNewsFeedWithHeader(Object navigationItem) {
    // The upper-cased item name is passed as the navigation name. An item of an unknown type has a
    // null name, so toUpperCase throws when this method is called.
    return Observable.zip(getCoreItems(getNavigationDatasource(navigationItem),
            getNavigationName(navigationItem).toUpperCase()),
            getDataSourceMap().repeat(), (stories, dataSourceMap) -> newsFeedWithHeaderOf(navigationItem, stories, dataSourceMap));
  }

  List<CoreItem> newsFeedWithHeaderOf(Object navigationItem, List<CoreItem> stories, Map<String, DataSourceModel.DataSource> dataSourceMap) {
    // Removes story items whose full text is non-null but empty. It then inserts sponsored items
    // and puts a header with the upper-cased name first. For example, 5 stories with one empty
    // story and ad index 2 give 6 items: header, 2 stories, ad, 2 stories. A null item class on an
    // empty-text item throws.
    List<CoreItem> result = new ArrayList<>();
    result.addAll(stories);
    Iterator<CoreItem> iterator = result.iterator();
    // drop stories whose body text is empty
    while (iterator.hasNext()) {
      CoreItem storyItem = iterator.next();
      if (storyItem.getFull_text() != null) {
        if ((storyItem.getFull_text() != null && storyItem.getFull_text().length() <= 0)
                && storyItem.getItem_class().contains("story")) {
          iterator.remove();
        }
      }
    }
    insertNativoAds(result, getNavigationDatasource(navigationItem));
    CoreItem header = new CoreItem();
    header.setFull_text("**HEADER**");
    header.setTitle(getNavigationName(navigationItem).toUpperCase());
    result.add(0, header);


    return result;
  }

  public Observable<List<ConfigResponse.Home.TabBar>> getTabBars() {
    // Emits the tab bar array as a fixed-size list backed by that array.
    return getAppConfig().map(config -> tabBarsOf(config)).map(tabbar -> tabBarListOf(tabbar));
  }

  static ConfigResponse.Home.TabBar[] tabBarsOf(ConfigResponse config) {
    // Reads the tab bar array from the home section of the app config.
    return config.home.tabbar;
  }

  static List<ConfigResponse.Home.TabBar> tabBarListOf(ConfigResponse.Home.TabBar[] tabbar) {
    return Arrays.asList(tabbar);
  }

  public Observable<TaboolaResult> getTabula(CMGApplication application, String endpoint, String appType, String appApiKey, String recCount,
      String recType, String recVisible, String sourceType, String sourceId, String sourceUrl, String userSession, String sourcePlacement, String deviceId) {
    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(endpoint);
    // A Taboola session already stored on the application is sent in preference to the passed
    // userSession.
    if (application.getTaboolaSession() != null) {
               return mRestApiManager.getTabula(config, appType, appApiKey, recCount, recType, recVisible, sourceType, sourceId, sourceUrl,
                                   application.getTaboolaSession(), sourcePlacement,  deviceId);
    } else {
      return mRestApiManager.getTabula(config, appType, appApiKey, recCount, recType, recVisible, sourceType, sourceId, sourceUrl, userSession,
              sourcePlacement,  deviceId);

    }
  }

  public Observable<Entities> getBrightcoveVideoFeed(String url){
    // Looks up the "story_videos" data source and requests its video feed.
    return getDataSource("story_videos").concatMap(dataSource -> brightcoveVideoFeedOf(url, dataSource));
  }

  Observable<Entities> brightcoveVideoFeedOf(String url, DataSourceModel.DataSource dataSource) {
    // Every "00000" in the base URL is replaced with the url argument before parsing. "/library"
    // is then removed from the path to form the endpoint.
    Uri videoUri = Uri.parse(dataSource.getBaseUrl().replace("00000", url));

    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(buildUrlWithoutQueries(videoUri.getScheme(), videoUri.getEncodedAuthority(), videoUri.getPath().replace("/library",""))).setQueryMap(Utils.buildQueryMap(videoUri));

    return mRestApiManager.getBrightcoveVideoFeed(config);
  }

  public Observable<BrightcoveVideoResponse> getBrightcoveVideos(String endpoint){

      // The argument is a full URL. It is split into an endpoint without "/library" and a query
      // map.
      Uri videoUri = Uri.parse(endpoint);

      RestManagerConfig config = new RestManagerConfig();
      config.setEndpoint(buildUrlWithoutQueries(videoUri.getScheme(), videoUri.getEncodedAuthority(), videoUri.getPath().replace("/library",""))).setQueryMap(Utils.buildQueryMap(videoUri));

      return mRestApiManager.getBrightcoveVideos(config);

  }

  public Observable<List<WeatherItem>> getWeatherForecast(){
    // Looks up "weather_extended_forecast" and requests its forecast items.
    return getDataSource("weather_extended_forecast").concatMap(dataSource -> weatherForecastOf(dataSource));
  }

  Observable<List<WeatherItem>> weatherForecastOf(DataSourceModel.DataSource dataSource) {
    Uri weatherUri = Uri.parse(dataSource.getBaseUrl()+dataSource.getPath());

    RestManagerConfig config = new RestManagerConfig();
    // The full URI path appears both in the endpoint and as the request path. The query map comes
    // from the joined URL.
    config.setEndpoint(buildUrlWithoutQueries(weatherUri.getScheme(), weatherUri.getEncodedAuthority(), weatherUri.getPath())).setPath(weatherUri.getPath()).setQueryMap(Utils.buildQueryMap(weatherUri));

    return mRestApiManager.getWeatherForecast(config);
  }

  public Observable<List<ExtendedForecastModel>> getExtendedForecast() {
    return getDataSource("weather_extended_forecast").concatMap(dataSource -> extendedForecastOf(dataSource));
  }

  Observable<List<ExtendedForecastModel>> extendedForecastOf(DataSourceModel.DataSource dataSource) {
    // Here the endpoint is the raw base URL, and the parsed path and query are set separately.
    Uri weatherUri = Uri.parse(dataSource.getBaseUrl()+dataSource.getPath());

    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(dataSource.getBaseUrl()).setPath(weatherUri.getPath()).setQueryMap(Utils.buildQueryMap(weatherUri));

    return mRestApiManager.getExtendedForecast(config);
  }

  public Observable<WeatherVideoResponse> getWeatherVideo(String datasource){
    // The datasource argument is a data source name, looked up in the map.
    return getDataSource(datasource).concatMap(dataSource -> weatherVideoOf(dataSource));
  }

  Observable<WeatherVideoResponse> weatherVideoOf(DataSourceModel.DataSource dataSource) {
    Uri videoUri = Uri.parse(dataSource.getBaseUrl());

    RestManagerConfig config = new RestManagerConfig();
    // The endpoint drops "/library" from the path, and the query moves to the query map.
    config.setEndpoint(buildUrlWithoutQueries(videoUri.getScheme(), videoUri.getEncodedAuthority(), videoUri.getPath().replace("/library", ""))).setQueryMap(Utils.buildQueryMap(videoUri));

    return mRestApiManager.getWeatherVideo(config);
  }

  public Observable<BreakingNewsVideoResponse> getBreakingNewsVideo(String dataSource){
    // The argument is a full URL, not a data source name. It is split like the other video
    // endpoints.
    Uri videoUri = Uri.parse(dataSource);

    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(buildUrlWithoutQueries(videoUri.getScheme(), videoUri.getEncodedAuthority(), videoUri.getPath().replace("/library", ""))).setQueryMap(Utils.buildQueryMap(videoUri));

    return mRestApiManager.getBreakingNewsVideo(config);
  }

    public Observable<Object> postTabulaNotifyVisible(String endpoint, String appType, String appApiKey, String responseId,
                                                          String responseSession) {
    // Sends the visibility notice to the given endpoint, and RestApiManager fills in the remaining
    // fields.
    RestManagerConfig config = new RestManagerConfig();
    config.setEndpoint(endpoint);
    return mRestApiManager.postTabulaNotifyVisible(config, appType, appApiKey, responseId, responseSession);

  }

  /**
   * The buffer is sized by available() and filled with one read() call, then decoded as UTF-8. An
   * IOException prints its trace and returns null.
   */
  public String loadJSONFromAsset(Context APP_CONTEXT) {
    String json = null;
    try {
      InputStream is = APP_CONTEXT.getAssets().open(LOCAL_CONFIG);

      int size = is.available();

      byte[] buffer = new byte[size];

      is.read(buffer);

      is.close();

      json = new String(buffer, "UTF-8");


    } catch (IOException ex) {
      ex.printStackTrace();
      return null;
    }
    return json;

  }

  // maps a source such as "foo_bar" to <package>.foobar.FooBarAPIMapper
  private String convertSourceToClassName(String sourceName) {
    String className = "";
    // Underscore names drop the underscores, lower-cased, for the package segment, and capitalize
    // each part for the class name. A name without underscores uses its lower-cased form as the
    // package and a capitalized form as the class, so "lakana" maps to
    // <package>.lakana.LakanaAPIMapper. WordUtils.capitalize changes only the first letter of each
    // part. A null name throws NullPointerException, which the story builders turn into an empty
    // list.
    if (sourceName.contains("_")) {

      String[] splitSourceName = sourceName.split("_");
      className =  MappingManager.class.getPackage().getName()+"." + sourceName.replace("_", "").toLowerCase() + ".";
      for (int i = 0; i < splitSourceName.length; i++) {
        className += WordUtils.capitalize(splitSourceName[i]);
      }
      className += "APIMapper";
    } else {
      className = MappingManager.class.getPackage().getName()+"."+sourceName.toLowerCase()+"." +
              WordUtils.capitalize(sourceName) + "APIMapper";
    }
    return className;
  }
  /**
   * Reads the display name from one of four item types. Any other type, or null, gives null.
   */
  private String getNavigationName(Object navigationItem) {
    String navigationName = null;
    if (navigationItem instanceof Widget) {
      Widget item = (Widget) navigationItem;
      navigationName = item.name;
    } else if (navigationItem instanceof Menu.Item) {
      Menu.Item item = (Menu.Item) navigationItem;
      navigationName = item.name;
    } else if (navigationItem instanceof ConfigResponse.Home.TabBar) {
      ConfigResponse.Home.TabBar item = (ConfigResponse.Home.TabBar) navigationItem;
      navigationName = item.name;
    } else if (navigationItem instanceof NavigationModel.Item) {
      NavigationModel.Item item = (NavigationModel.Item) navigationItem;
      navigationName = item.getTitle();
    }
    return navigationName;
  }
  /**
   * Reads the data source name from one of four item types. Any other type, or null, gives null.
   */
  private String getNavigationDatasource(Object navigationItem) {
    String datasource = null;
    if (navigationItem instanceof Widget) {
      Widget item = (Widget) navigationItem;
      datasource = item.data_source;
    } else if (navigationItem instanceof Menu.Item) {
      Menu.Item item = (Menu.Item) navigationItem;
      datasource = item.data_source;
    } else if (navigationItem instanceof ConfigResponse.Home.TabBar) {
      ConfigResponse.Home.TabBar item = (ConfigResponse.Home.TabBar) navigationItem;
      datasource = item.data_source;
    } else if (navigationItem instanceof NavigationModel.Item) {
      NavigationModel.Item item = (NavigationModel.Item) navigationItem;
      datasource = item.getDataSourceIdentifier();
    }
    return datasource;
  }

  /**
   * The host may carry its port (a URI's authority).
   */
  public static String buildUrlWithoutQueries(String scheme, String host, String path) {
    return scheme + "://" + host + path +"/";
  }


}
