/*
 * Exercises ConfigurationManager and MappingManager against the news-app configuration that setUp
 * loads through CmsStandIn, reading every Rx result synchronously with toBlocking().first() and
 * checking values from the served documents. Setup loads the configuration before taking the
 * MappingManager instance, and the lookups of data sources by name in the tests read what that
 * load stored. The token and kill-switch tests build their own MappingManager from a
 * MappingManagerConfig that carries a URL under CmsStandIn.BASE_URL. The last test checks that a
 * URL the server lacks surfaces as an HttpException, either thrown directly or as the cause of the
 * RuntimeException that the blocking call throws.
 */
package com.alvefen.cms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alvefen.cms.CmsStandIn;
import com.alvefen.cms.application.CMGApplication;
import com.alvefen.cms.entity.brightcove.BrightcoveTokenResponse;
import com.alvefen.cms.entity.config.ConfigResponse;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.weather.ExtendedForecastModel;
import com.alvefen.cms.entity.weather.WeatherItem;
import com.alvefen.cms.entity.weather.WeatherModel;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class CmsMoreTest {
    /**
     * JUnit makes a new test instance for each test method, so this rule object is fresh for every
     * test.
     */
    @Rule public CmsStandIn cms = new CmsStandIn();

    private ConfigurationManager configuration;
    private MappingManager mappingManager;

    @Before
    public void loadTheNewsAppConfiguration() {
        // The configuration is loaded before the MappingManager is taken, because the data sources
        // that the tests look up by name come from this load.
        configuration = CmsStandIn.loadNewsAppConfiguration();
        // Here getInstance is passed null, while the token and kill-switch tests pass a
        // MappingManagerConfig carrying the URL they need.
        mappingManager = MappingManager.getInstance(null);
    }

    /**
     * Looks up a data source by its configured name and blocks on the first emission; the weather
     * test uses it to hand getLocationBasedWeatherData an explicit source.
     */
    private DataSourceModel.DataSource dataSource(String name) {
        return mappingManager.getDataSource(name).toBlocking().first();
    }

    @Test
    public void theNewsAppBundleLoadsEachOfItsDocuments() {
        // Each navigation model is checked by the title of its first section, so a document loaded
        // into the wrong getter fails here.
        assertEquals("TOP STORIES", configuration.getHomeTopStoriesNavigationModel().getSections().get(0).getTitle());
        assertEquals("HOME", configuration.getHomeListNavigationModel().getSections().get(0).getTitle());
        assertEquals("TABS", configuration.getHomeTabBarNavigationModel().getSections().get(0).getTitle());
        assertEquals("SHORTCUTS", configuration.getShortcutsNavigationModel().getSections().get(0).getTitle());
        assertEquals("WEATHER", configuration.getWeatherTabBarNavigationModel().getSections().get(0).getTitle());
        assertEquals("BREAKING", configuration.getBreakingNewsNavigationModel().getSections().get(0).getTitle());
        // Index 1 is the second city; its zip code 10001 is the one the weather test later uses
        // with the weathervane source.
        assertEquals("10001", configuration.getWeatherCitiesModel().getCities().get(1).getZipCode());
        // Two ad indexes in the first sponsored entry show that its nested list was parsed as well
        // as the entry itself.
        assertEquals(2, configuration.getSponsoredContentModel().getSponsoredContent().get(0).getAdIndexes().size());
        assertNotNull(configuration.getScheduleModel());
        assertNotNull(configuration.getSegmentsModel());
        assertNotNull(configuration.getOnboardingModel());
        assertTrue(configuration.isDataAvailible());
    }

    @Test
    public void dataSourceConfigurationsLoadByName() {
        // The configuration getters return section models, checked by title, while the data-source
        // getters return DataSource entries, checked by path or type.
        assertEquals("VIDEOS", mappingManager.getVideosConfiguration().toBlocking().first().getSections().get(0).getTitle());
        assertEquals("GALLERIES", mappingManager.getGalleriesConfiguration().toBlocking().first().getSections().get(0).getTitle());
        assertNotNull(mappingManager.getScheduleConfiguration().toBlocking().first());
        assertEquals("config/videos.json", mappingManager.getVideosDataSource().toBlocking().first().getPath());
        assertEquals("alarms", mappingManager.getSoundDataSource().toBlocking().first().getType());
    }

    @Test
    public void weatherForTheCitiesTheForecastAndByZipCode() {
        // getWeatherData emits one WeatherModel per city, so toList gathers them before blocking;
        // Atlanta comes first and New York second.
        List<WeatherModel> cities = mappingManager.getWeatherData().toList().toBlocking().first();
        assertEquals(2, cities.size());
        assertEquals("Atlanta", cities.get(0).cityName);
        assertEquals("NW at 8 mph", cities.get(0).wind);
        assertEquals("7:36 AM", cities.get(0).sunrise);
        assertEquals("New York", cities.get(1).cityName);
        assertEquals(14, cities.get(1).icon_code);

        // Current conditions take the application context, which Robolectric's RuntimeEnvironment
        // supplies.
        List<WeatherModel> current = mappingManager.getWeatherCurrentConditions(RuntimeEnvironment.getApplication()).toBlocking().first();
        assertEquals("Light Snow", current.get(1).weather_text);

        List<WeatherItem> forecast = mappingManager.getWeatherForecast().toBlocking().first();
        assertEquals("Friday", forecast.get(0).day);
        List<ExtendedForecastModel> extended = mappingManager.getExtendedForecast().toBlocking().first();
        assertEquals("55", extended.get(1).getHigh_temp());
        assertNotNull(mappingManager.getWeatherVideo("weather_video_library").toBlocking().first());

        // The zip code and the source are passed separately; for 30303 the current_conditions
        // source answers with a temperature of 58.
        assertEquals("58", mappingManager.getLocationBasedWeatherData("30303", dataSource("current_conditions")).toBlocking().first().temperature);
        // setPath's result, a weathervane source aimed at the 10001 conditions path, is the source
        // that the next lookup reads.
        DataSourceModel.DataSource city = dataSource("weathervane_conditions").setPath("weather/conditions/10001/");
        assertEquals("Light Snow", mappingManager.getLocationBasedWeatherData("10001", city).toBlocking().first().weather_text);
    }

    @Test
    public void videoFeedsTokensAndLibraries() {
        // The video id is resolved through the served feed, and its media_url is compared
        // verbatim, host and port included.
        assertEquals("http://127.0.0.1:8089/brightcove/video?bctid=4242",
                mappingManager.getBrightcoveVideoFeed("medley-video-7").toBlocking().first().media_url);
        assertEquals("http://127.0.0.1:8089/video/clips/frost.mp4",
                mappingManager.getBrightcoveVideos(CmsStandIn.BASE_URL + "feeds/brightcove/4242/library?token=tok-wftv").toBlocking().first().videoFullLength.url);
        assertNotNull(mappingManager.getBreakingNewsVideo(CmsStandIn.BASE_URL + "video/breaking/library").toBlocking().first());

        // This separate instance is built from a config holding the token URL; the tokens come
        // back in a map keyed by a short name.
        Map<String, BrightcoveTokenResponse.BrightcoveTokenItem> tokens = MappingManager.getInstance(new MappingManagerConfig()
                .setBrightcoveTokenUrl(CmsStandIn.BASE_URL + "feeds/brightcove/tokens.json")).getBrightcoveTokens().toBlocking().first();
        assertEquals("tok-wsb", tokens.get("wsb").token);
    }

    @Test
    public void theAppMenuConfigurationAndItsParts() {
        // The served config has three menu entries; only the first two names are checked.
        ConfigResponse config = mappingManager.getAppConfig().toBlocking().first();
        assertEquals(3, config.menu.length);
        assertEquals("Home", config.menu[0].name);
        assertEquals("News", config.menu[1].name);

        assertEquals("traffic", mappingManager.getTrafficWidget().toBlocking().first().data_source);
        assertEquals("weather_current_conditions", mappingManager.getWeatherWidget().toBlocking().first().data_source);
        assertEquals("live", mappingManager.getLiveWidget().toBlocking().first().data_source);
        // The widget map's size is checked only; its entries are not compared with the three
        // widgets read one by one above.
        assertEquals(3, mappingManager.getWidgetMap().toBlocking().first().size());
        // In this model size is a string field, so it is compared with "2" and not with a number.
        assertEquals("2", mappingManager.getHomeNewsItemsConifg().toBlocking().first().size);
        // The schedule comes back as a plain array of display strings, and index 1 is its second
        // entry.
        assertEquals("18:00 Evening News", mappingManager.getSchedule().toBlocking().first()[1]);
        assertEquals("Weather", mappingManager.getTabBars().toBlocking().first().get(1).name);
        assertNotNull(mappingManager.getTopStory().toBlocking().first());
        assertEquals("weathervane_conditions", mappingManager.getWeatherConfig().toList().toBlocking().first().get(1).data_source);
        assertEquals("/weather/conditions/", mappingManager.getWeatherUris().toBlocking().first().getPath());

        // getLocalAppConfig takes the application context instead of a URL; its home news items
        // start with Top Stories.
        ConfigResponse local = mappingManager.getLocalAppConfig(RuntimeEnvironment.getApplication()).toBlocking().first();
        assertEquals("Top Stories", local.home.news_items[0].name);
    }

    @Test
    public void killSwitchSettingsAndTaboolaRecommendations() {
        // The kill-switch URL comes only from the config, so each test builds the instance that
        // points at the document it wants.
        assertNotNull(MappingManager.getInstance(new MappingManagerConfig()
                .setKillswitchUrl(CmsStandIn.BASE_URL + "app/version.json")).getKillswitchSettings().toBlocking().first());

        // getTabula takes thirteen positional arguments; only a non-null first emission is
        // checked.
        assertNotNull(mappingManager.getTabula(new CMGApplication(), CmsStandIn.BASE_URL + "taboola/", "mobile", "key", "1",
                "mix", "true", "text", "story-1", CmsStandIn.BASE_URL, "init", "home", "device-1").toBlocking().first());
        // Notify-visible goes to the same taboola base and carries a recommendation id and a
        // session id.
        assertNotNull(mappingManager.postTabulaNotifyVisible(CmsStandIn.BASE_URL + "taboola/", "mobile", "key", "rec-1",
                "taboola-session-1").toBlocking().first());
    }

    @Test
    public void aSettingTheServerLacksFails() {
        try {
            MappingManager.getInstance(new MappingManagerConfig().setKillswitchUrl(CmsStandIn.BASE_URL + "missing/version.json"))
                    .getKillswitchSettings().toBlocking().first();
            // fail is reached only if the blocking call returns; it throws an AssertionError,
            // which is not a RuntimeException and so is not caught below.
            fail("settings the server lacks");
        } catch (RuntimeException e) {
            // Both shapes are accepted: the HttpException thrown directly, or a RuntimeException
            // wrapping it.
            assertTrue(e.getCause() instanceof HttpException || e instanceof HttpException);
        }
    }
}
