/*
 * Declares the HTTP endpoints that Retrofit turns into request methods, each returning an RxJava
 * Observable of the response body parsed into the named type. Most take a relative path and a
 * query map from the caller, so one declaration shape serves many feeds and the caller decides
 * which URL a call hits; a few use fixed file names, and the getTabula pair take single named
 * query parameters instead. Every path resolves against the base URL of the Retrofit instance that
 * builds the implementation.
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
import com.alvefen.cms.entity.newsfeed.medley.NewsResponse;
import com.alvefen.cms.entity.schedule.ScheduleModel;
import com.alvefen.cms.entity.taboola.TaboolaResult;
import com.alvefen.cms.entity.weather.ExtendedForecastModel;
import com.alvefen.cms.entity.weather.WeatherItem;
import com.alvefen.cms.entity.weather.WeatherModel;
import com.alvefen.cms.entity.weather.WeatherVideoResponse;
import com.alvefen.cms.entity.weather.WeathervayneData;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AlveFenRestApi
{
    /**
     * encoded = true on the path means slashes and other reserved characters in path are sent as
     * given, so a value like "feeds/news/top" reaches the server as three segments; encoded query
     * map values are likewise not escaped, so the caller must encode them first.
     */
    @GET("{path}")
    Observable<NewsResponse> getStories(@Path(encoded = true, value = "path") String path,
                                        @QueryMap(encoded = true) Map<String, String> options);

    /**
     * Same path-and-options shape as getStories; only the type the body is parsed into differs.
     */
    @GET("{path}")
    Observable<DataSourceModel> getDatasources(@Path(encoded = true, value = "path") String path,
                                               @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<BrightcoveModel> getBrightcoveFeed(@Path(encoded = true, value = "path") String path,
                                                  @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<AnvatoModel> getAnvatoFeed(@Path(encoded = true, value = "path") String path,
                                          @QueryMap(encoded = true) Map<String, String> options);

    //Configuration
    @GET("{path}")
    Observable<ConfigurationModel> getConfiguration(@Path(encoded = true, value = "path") String path);

    /**
     * Weather cities come back as one WeatherCitiesModel, whereas the next three weather calls
     * expect a JSON array and parse into a List.
     */
    @GET("{path}")
    Observable<WeatherCitiesModel> getWeatherCities(@Path(encoded = true, value = "path") String path,
                                                    @QueryMap(encoded = true) Map<String, String> options);

    /**
     * The body must be a JSON array; each element becomes a WeatherModel.
     */
    @GET("{path}")
    Observable<List<WeatherModel>> getWeatherCurrentConditions(@Path(encoded = true, value = "path") String path,
                                                               @QueryMap(encoded = true) Map<String, String> options);

    /**
     * Returns bare-field WeatherItem elements, while getExtendedForecast returns the
     * accessor-based ExtendedForecastModel for the same field set.
     */
    @GET("{path}")
    Observable<List<WeatherItem>> getWeatherForecast(@Path(encoded = true, value = "path") String path,
                                                     @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<List<ExtendedForecastModel>> getExtendedForecast(@Path(encoded = true, value = "path") String path,
                                                                @QueryMap(encoded = true) Map<String, String> options);
    /**
     * Overloads the query-only getBreakingNews further down; Java tells them apart by parameter
     * list, and they parse into different types.
     */
    @GET("{path}")
    Observable<BreakingNewsNavigationModel> getBreakingNews(@Path(encoded = true, value = "path") String path,
                                                            @QueryMap(encoded = true) Map<String, String> options);

    /**
     * This and four other NavigationModel methods have identical signatures, so only the path
     * passed in chooses which navigation feed is loaded.
     */
    @GET("{path}")
    Observable<NavigationModel> getNavigationConfiguration(@Path(encoded = true, value = "path") String path,
                                                           @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<NavigationModel> getHomeScreenNavigationConfiguration(@Path(encoded = true, value = "path") String path,
                                                           @QueryMap(encoded = true) Map<String, String> options);
    /**
     * Returns its own model type rather than NavigationModel, so the body is parsed with that
     * class's fields.
     */
    @GET("{path}")
    Observable<HomeTabBarNavigationModel> getHomeTabBar(@Path(encoded = true, value = "path") String path,
                                                        @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<WeatherTabBarNavigationModel> getWeatherTabBar(@Path(encoded = true, value = "path") String path,
                                                                        @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<HomeTopStoriesNavigationModel> getHomeTopStories(@Path(encoded = true, value = "path") String path,
                                                                                  @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<HomeListNavigationModel> getHomeList(@Path(encoded = true, value = "path") String path,
                                                    @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<NavigationModel> getFeaturedConfiguration(@Path(encoded = true, value = "path") String path,
                                                         @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<NavigationModel> getGalleriesConfiguration(@Path(encoded = true, value = "path") String path,
                                                          @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<NavigationModel> getVideosConfiguration(@Path(encoded = true, value = "path") String path,
                                                       @QueryMap(encoded = true) Map<String, String> options);
    @GET("{path}")
    Observable<SoundModel> getSoundConfiguration(@Path(encoded = true, value = "path") String path,
                                                 @QueryMap(encoded = true) Map<String, String> options);
    /**
     * Fixed relative path "library"; getBreakingNewsVideo and getWeatherVideo use the same path
     * and differ only in options and in the type the response is parsed into.
     */
    @GET("library")
    Observable<BrightcoveVideoResponse> getBrightcoveVideos(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * POST with no body or parameters; the response is parsed into a token response.
     */
    @POST("tokens.json")
    Observable<BrightcoveTokenResponse> getBrightcoveTokens();

    /**
     * Unlike getWeatherCurrentConditions, this parses a single object holding nested current
     * conditions, city and daily data, not a list.
     */
    @GET("{path}")
    Observable<WeathervayneData> getWeathervayneCurrentConditions(@Path(encoded = true, value = "path") String path,
                                                                  @QueryMap(encoded = true) Map<String, String> options);
    @GET("{path}")
    Observable<KillSwitchModel> getKillSwitch(@Path(encoded = true, value = "path") String path,
                                              @QueryMap(encoded = true) Map<String, String> options);
    @GET("{path}")
    Observable<ShortcutsNavigationModel> getShortcuts(@Path(encoded = true, value = "path") String path,
                                                      @QueryMap(encoded = true) Map<String, String> options);

    @GET("menu.json")
    Observable<ConfigResponse> getConfigFromServerProd();

    /**
     * Same response type as getConfigFromServerProd; only the file name differs, so switching
     * environments comes down to which method is called.
     */
    @GET("menu-test.json")
    Observable<ConfigResponse> getConfigFromServerTest();

    /**
     * The path "." resolves to the base URL's own directory, so the request goes to the base URL
     * itself with only the given query options appended.
     */
    @GET(".")
    Observable<BreakingNewsResponse> getBreakingNews(@QueryMap(encoded = true) Map<String, String> options);

    @GET("library")
    Observable<BreakingNewsVideoResponse> getBreakingNewsVideo(@QueryMap(encoded = true) Map<String, String> options);

    @GET("library")
    Observable<WeatherVideoResponse> getWeatherVideo(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * Sponsored content, segments, schedule and onboarding each use the path-and-options shape
     * with their own model type.
     */
    @GET("{path}")
    Observable<SponsoredContentModel> getSponsoredContentConfiguration(@Path(encoded = true, value = "path") String path,
                                                                       @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<SegmentsModel> getSegmentsConfiguration(@Path(encoded = true, value = "path") String path,
                                                                       @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<ScheduleModel> getScheduleConfiguration(@Path(encoded = true, value = "path") String path,
                                                       @QueryMap(encoded = true) Map<String, String> options);

    @GET("{path}")
    Observable<OnboardingModel> getOnboardingConfiguration(@Path(encoded = true, value = "path") String path,
                                                           @QueryMap(encoded = true) Map<String, String> options);

    @GET("recommendations.get")
    Observable<TaboolaResult> getTabula(@Query("app.type") String app_type,
                                        @Query("app.apikey") String app_apikey,
                                        @Query("rec.count") String rec_count,
                                        @Query("rec.type") String rec_type,
                                        @Query("rec.visible") String rec_visible,
                                        @Query("source.type") String source_type,
                                        @Query("source.id") String source_id,
                                        @Query("source.url") String source_url,
                                        @Query("user.session") String user_session,
                                        @Query("source.placement") String source_placement);

    /**
     * Sends its values as query parameters on a POST with no body; the reply is parsed into a
     * plain Object, so callers cannot rely on any typed fields.
     */
    @POST("recommendations.notify-visible")
    Observable<Object> postTabulaNotifyVisible(@Query("app.type") String app_type,
                                              @Query("app.apikey") String app_apikey,
                                              @Query("response.id") String response_id,
                                              @Query("response.session") String response_session);
    /**
     * POST rather than GET to fetch version.json, with no parameters; the result is parsed into
     * KillSwitchResult, distinct from the path-based getKillSwitch.
     */
    @POST("version.json")
    Observable<KillSwitchResult> getKillswitchSettings();
}
