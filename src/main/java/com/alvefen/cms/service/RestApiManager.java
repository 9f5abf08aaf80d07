/*
 * Builds Retrofit clients over OkHttp and Gson and exposes each remote call of the app as an
 * RxJava Observable. Configuration methods take a base URL and path from a ConfigurationModel or a
 * DataSourceModel.DataSource, while data methods take the base URL, and usually a path and query
 * map, from a RestManagerConfig. Every public method first passes its base URL to
 * createAlveFenRestApi and then calls one method on the returned AlveFenRestApi proxy, in a few
 * cases mapping the result. A ConfigurationModel, as getConfiguration emits, supplies the URLs for
 * most later configuration calls. No client, converter or Retrofit instance is kept between calls,
 * and the only field is a static constant.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.breaking_news.BreakingNewsResponse;
import com.alvefen.cms.entity.breaking_news.BreakingNewsVideoResponse;
import com.alvefen.cms.entity.brightcove.BrightcoveTokenResponse;
import com.alvefen.cms.entity.brightcove.BrightcoveVideoResponse;
import com.alvefen.cms.entity.config.AnvatoModel;
import com.alvefen.cms.entity.config.BreakingNewsNavigationModel;
import com.alvefen.cms.entity.config.BrightcoveModel;
import com.alvefen.cms.entity.config.ConfigResponse;
import com.alvefen.cms.entity.config.ConfigurationModel;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.config.HomeListNavigationModel;
import com.alvefen.cms.entity.config.HomeTabBarNavigationModel;
import com.alvefen.cms.entity.config.HomeTopStoriesNavigationModel;
import com.alvefen.cms.entity.config.KillSwitchModel;
import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.cms.entity.config.OnboardingModel;
import com.alvefen.cms.entity.config.SegmentsModel;
import com.alvefen.cms.entity.config.ShortcutsNavigationModel;
import com.alvefen.cms.entity.config.SoundModel;
import com.alvefen.cms.entity.config.SponsoredContentModel;
import com.alvefen.cms.entity.config.WeatherCitiesModel;
import com.alvefen.cms.entity.config.WeatherTabBarNavigationModel;
import com.alvefen.cms.entity.killswitch.KillSwitchResult;
import com.alvefen.cms.entity.newsfeed.medley.Entities;
import com.alvefen.cms.entity.schedule.ScheduleModel;
import com.alvefen.cms.entity.taboola.TaboolaResult;
import com.alvefen.cms.entity.weather.ExtendedForecastModel;
import com.alvefen.cms.entity.weather.WeatherItem;
import com.alvefen.cms.entity.weather.WeatherModel;
import com.alvefen.cms.entity.weather.WeatherVideoResponse;
import com.alvefen.cms.entity.weather.WeathervayneData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class RestApiManager {

    private static final int SIZE_OF_CACHE = 52400;

    /**
     * Returns a new object on every call rather than a shared one; since the class keeps no
     * instance state, separate instances behave the same.
     */
    public static RestApiManager getInstance() {
        return new RestApiManager();
    }

    //configuration

    public Observable<ConfigurationModel> getConfiguration(ConfigurationManager configurationManager) {
        // Unlike the other configuration calls, the base URL and path here come from the
        // ConfigurationManager, so this request needs no earlier response.
        return createAlveFenRestApi(configurationManager.getConfigurationBaseUrl()).getConfiguration(configurationManager.getConfigurationPath());
    }

    public Observable<DataSourceModel> getDataSources(ConfigurationModel configurationModel) {
        // The base URL and path come from the ConfigurationModel, and an empty map is handed to
        // the API method where the data methods pass RestManagerConfig.getQueryMap().
        return createAlveFenRestApi(configurationModel.getDataSourceBaseUrl())
                .getDatasources(configurationModel.getDataSourcePath(), new HashMap<String, String>())
                .map(dataSourceModel -> {
                    HashMap<String, DataSourceModel.DataSource> dataSources = new HashMap<String, DataSourceModel.DataSource>();
                    for (DataSourceModel.DataSource dataSource : dataSourceModel.getDataSource()) {
                        dataSources.put(dataSource.getName(), dataSource);
                    }
                    return dataSourceModel;
                });
    }

    /**
     * The returned Observable is cold: no request is sent until it is subscribed, and each
     * subscription sends the request again.
     */
    public Observable<NavigationModel> getNavigationConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getNavigationConfigurationBaseUrl())
                .getNavigationConfiguration(configurationModel.getNavigationConfigurationPath(), new HashMap<String, String>());
    }

    /**
     * Both this method and getFeaturedConfiguration call getHomeScreenNavigationConfiguration on
     * the API, so for the same data source they make the same request and differ only in the
     * caller's intent.
     */
    public Observable<NavigationModel> getHomeScreenNavigationConfiguration(DataSourceModel.DataSource dataSource) {
        return createAlveFenRestApi(dataSource.getBaseUrl())
                .getHomeScreenNavigationConfiguration(dataSource.getPath(), new HashMap<>());
    }

    public Observable<BreakingNewsNavigationModel> getBreakingNewsConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getBreakingNewsBaseUrl())
                .getBreakingNews(configurationModel.getBreakingNewsPath(), new HashMap<>());
    }

    /**
     * Shares the API method with getHomeScreenNavigationConfiguration; only the DataSource passed
     * in decides which document is fetched.
     */
    public Observable<NavigationModel> getFeaturedConfiguration(DataSourceModel.DataSource dataSource) {
        return createAlveFenRestApi(dataSource.getBaseUrl())
                .getHomeScreenNavigationConfiguration(dataSource.getPath(), new HashMap<>());
    }

    public Observable<NavigationModel> getVideosConfiguration(DataSourceModel.DataSource dataSource) {
        return createAlveFenRestApi(dataSource.getBaseUrl())
                .getVideosConfiguration(dataSource.getPath(), new HashMap<>());
    }

    public Observable<NavigationModel> getGalleriesConfiguration(DataSourceModel.DataSource dataSource) {
        return createAlveFenRestApi(dataSource.getBaseUrl())
                .getGalleriesConfiguration(dataSource.getPath(), new HashMap<>());
    }

    /**
     * Overload that reads base URL and path from a data source entry; the ConfigurationModel
     * overload below calls the same API method with URLs from the main configuration.
     */
    public Observable<ScheduleModel> getScheduleConfiguration(DataSourceModel.DataSource dataSource) {
        return createAlveFenRestApi(dataSource.getBaseUrl())
                .getScheduleConfiguration(dataSource.getPath(), new HashMap<>());
    }

    public Observable<SoundModel> getSoundConfiguration(DataSourceModel.DataSource dataSource) {
        return createAlveFenRestApi(dataSource.getBaseUrl())
                .getSoundConfiguration(dataSource.getPath(), new HashMap<>());
    }

    public Observable<KillSwitchModel> getKillSwitchConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getKillSwitchBaseUrl())
                .getKillSwitch(configurationModel.getKillSwitchPath(), new HashMap<>());
    }

    /**
     * Same API call as the DataSource overload, but the base URL and path come from the schedule
     * fields of the ConfigurationModel.
     */
    public Observable<ScheduleModel> getScheduleConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getScheduleBaseUrl())
                .getScheduleConfiguration(configurationModel.getSchedulePath(), new HashMap<>());
    }

    public Observable<SegmentsModel> getSegmentsConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getSegmentsBaseUrl())
                .getSegmentsConfiguration(configurationModel.getSegmentsPath(), new HashMap<>());
    }

    public Observable<OnboardingModel> getOnboardingConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getOnboardingBaseUrl())
                .getOnboardingConfiguration(configurationModel.getOnboardingPath(), new HashMap<>());
    }

    public Observable<SponsoredContentModel> getSponsoredContentConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getSponsoredContentBaseUrl())
                .getSponsoredContentConfiguration(configurationModel.getSponsoredContentPath(), new HashMap<>());
    }

    public Observable<HomeTopStoriesNavigationModel> getHomeTopStoriesConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getHomeTopStoriesBaseUrl())
                .getHomeTopStories(configurationModel.getHomeTopStoriesPath(), new HashMap<>());
    }

    public Observable<HomeListNavigationModel> getHomeListConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getHomeListBaseUrl())
                .getHomeList(configurationModel.getHomeListPath(), new HashMap<>());
    }

    public Observable<HomeTabBarNavigationModel> getHomeTabBarConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getHomeTabBarBaseUrl())
                .getHomeTabBar(configurationModel.getHomeTabBarPath(), new HashMap<>());
    }

    public Observable<ShortcutsNavigationModel> getShortcutsConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getShortcutsBaseUrl())
                .getShortcuts(configurationModel.getShortcutsPath(), new HashMap<>());
    }

    public Observable<WeatherCitiesModel> getWeatherCitiesConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getWeatherCitiesBaseUrl())
                .getWeatherCities(configurationModel.getWeatherCitiesPath(), new HashMap<>());
    }

    public Observable<WeatherTabBarNavigationModel> getWeatherTabBarConfiguration(ConfigurationModel configurationModel) {
        return createAlveFenRestApi(configurationModel.getWeatherTabBarBaseUrl())
                .getWeatherTabBar(configurationModel.getWeatherTabBarPath(), new HashMap<>());
    }

    //data

    public Observable<String> getMedleyImage(RestManagerConfig restManagerConfig) {
        // Takes the first entity only. If the response holds no entities, the index or null access
        // throws inside map, and RxJava delivers that exception to the subscriber as onError
        // rather than throwing to the caller.
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getStories(restManagerConfig.getPath(), restManagerConfig.getQueryMap())
                .map(response -> response.entities[0].details.media_url);
    }

    /**
     * Emits just the first element of the entities array; an empty array ends the stream with
     * onError, as in getMedleyImage.
     */
    public Observable<Entities> getBrightcoveVideoFeed(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getStories(restManagerConfig.getPath(), restManagerConfig.getQueryMap())
                .map(response -> response.entities[0]);
    }

    /**
     * Only the endpoint, path and query map of the RestManagerConfig are used; the list is emitted
     * as Gson decodes it.
     */
    public Observable<List<WeatherModel>> getWeatherCurrentConditions(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getWeatherCurrentConditions(restManagerConfig.getPath(), restManagerConfig.getQueryMap());
    }

    public Observable<WeathervayneData> getWeathervayneCurrentConditions(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getWeathervayneCurrentConditions(restManagerConfig.getPath(), restManagerConfig.getQueryMap());
    }

    public Observable<BrightcoveModel> getBrightcoveFeed(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getBrightcoveFeed(restManagerConfig.getPath(), restManagerConfig.getQueryMap());
    }

    public Observable<AnvatoModel> getAnvatoFeed(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getAnvatoFeed(restManagerConfig.getPath(), restManagerConfig.getQueryMap());
    }

    /**
     * Only the endpoint of the RestManagerConfig is used; its path and query map are ignored, so
     * the request path is whatever the API method itself defines. The same holds for the token,
     * kill switch and test configuration calls below.
     */
    public Observable<ConfigResponse> getConfigFromServerProd(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getConfigFromServerProd();
    }

    public Observable<BrightcoveTokenResponse> getBrightcoveTokens(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getBrightcoveTokens();
    }

    public Observable<KillSwitchResult> getKillswitchSettings(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getKillswitchSettings();
    }

    /**
     * Differs from getConfigFromServerProd only in the API method called; both read the endpoint
     * from the given RestManagerConfig.
     */
    public Observable<ConfigResponse> getConfigFromServerTest(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getConfigFromServerTest();
    }

    /**
     * Forwards the strings from appType through sourcePlacement unchanged and in this order, so
     * their positions must match the API method's parameter list; RestManagerConfig contributes
     * only the endpoint.
     */
    public Observable<TaboolaResult> getTabula(RestManagerConfig restManagerConfig, String appType, String appApiKey, String recCount,
                                               String recType, String recVisible, String sourceType, String sourceId,
                                               String sourceUrl, String userSession, String sourcePlacement, String deviceId) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getTabula(appType, appApiKey, recCount, recType, recVisible, sourceType, sourceId, sourceUrl, userSession, sourcePlacement);
    }

    /**
     * Emits Object because the response body is not given a model type here; callers can treat the
     * call as fire-and-forget and rely on onError for failures.
     */
    public Observable<Object> postTabulaNotifyVisible(RestManagerConfig restManagerConfig, String appType, String appApiKey, String responseId,
                                                      String responseSession) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .postTabulaNotifyVisible(appType, appApiKey, responseId, responseSession);
    }

    /**
     * Only the query map is sent; the path is not taken from the RestManagerConfig. The video and
     * Brightcove calls below follow the same pattern.
     */
    public Observable<BreakingNewsResponse> getBreakingNews(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getBreakingNews(restManagerConfig.getQueryMap());
    }

    public Observable<WeatherVideoResponse> getWeatherVideo(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getWeatherVideo(restManagerConfig.getQueryMap());
    }

    public Observable<BrightcoveVideoResponse> getBrightcoveVideos(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getBrightcoveVideos(restManagerConfig.getQueryMap());
    }

    public Observable<BreakingNewsVideoResponse> getBreakingNewsVideo(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getBreakingNewsVideo(restManagerConfig.getQueryMap());
    }

    public Observable<List<WeatherItem>> getWeatherForecast(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getWeatherForecast(restManagerConfig.getPath(), restManagerConfig.getQueryMap());
    }

    public Observable<List<ExtendedForecastModel>> getExtendedForecast(RestManagerConfig restManagerConfig) {
        return createAlveFenRestApi(restManagerConfig.getEndpoint())
                .getExtendedForecast(restManagerConfig.getPath(), restManagerConfig.getQueryMap());
    }

    /**
     * Called once per public method call, and eagerly: the client is built before the Observable
     * is returned. A null or malformed endpoint therefore throws from the public method itself
     * instead of reaching the subscriber through onError.
     */
    private AlveFenRestApi createAlveFenRestApi(final String endpoint) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Only in debug mode are the request line, the headers and the complete bodies of every
        // call made through this client printed.
        logging.setLevel(CoreAPIMapper.loggingLevel());

        // A fresh OkHttpClient is built each time, so connection pools and settings are not shared
        // between requests made through different calls.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        // Connect, read and write each allow up to five minutes, so a stalled server can hold a
        // subscription open for a long time before onError.
        httpClient.connectTimeout(5, TimeUnit.MINUTES);
        httpClient.readTimeout(5, TimeUnit.MINUTES);
        httpClient.writeTimeout(5, TimeUnit.MINUTES);
        // Lenient parsing lets Gson accept JSON that strict mode rejects, such as unquoted names
        // or single-quoted strings, instead of failing the stream.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Retrofit rejects a base URL whose path does not end in a slash; for example a base URL
        // of a host plus a path segment without a trailing slash throws IllegalArgumentException
        // here. Relative paths from the API methods are resolved against this URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient.build())
                .build();

        // The proxy turns each annotated AlveFenRestApi method into an HTTP call on the client
        // built above.
        return retrofit.create(AlveFenRestApi.class);
    }
}
