/*
 * Exercises MappingManager's location weather and video feed lookups after setUp loads the
 * configuration and reads its data-source map. For a zip code the weather comes from the
 * weathervane source. One test removes that source from the shared configuration model and gets
 * the current-conditions values, so the lookup falls back to that source. A zip code the server
 * lacks fails with an HttpException, and the playlist test reads the first video of a Brightcove
 * feed and of an Anvato feed, each found by data-source name.
 */
package com.alvefen.cms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alvefen.cms.CmsStandIn;
import com.alvefen.cms.entity.config.AnvatoModel;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.weather.WeatherModel;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class MappingManagerTest {
    @Rule public CmsStandIn cms = new CmsStandIn();

    private MappingManager mappingManager;
    private Map<String, DataSourceModel.DataSource> dataSources;

    @Before
    public void loadConfiguration() {
        // The load comes before getInstance and getDataSourceMap, which read the data sources this
        // load stores.
        CmsStandIn.loadConfiguration();
        mappingManager = MappingManager.getInstance(null);
        // The map is fetched once per test, before any test edits the data-source list.
        dataSources = mappingManager.getDataSourceMap().toBlocking().first();
    }

    @Test
    public void locationWeatherComesFromTheWeathervaneSourceFirst() {
        // The one-argument overload picks the source itself; for 30303 it yields the weathervane
        // values.
        WeatherModel weather = mappingManager.getLocationBasedWeatherData("30303").toBlocking().first();

        assertEquals("58", weather.temperature);
        assertEquals("Partly Cloudy", weather.weather_text);
        assertEquals(3, weather.icon_code);
    }

    @Test
    public void locationWeatherComesFromCurrentConditionsWithoutAWeathervaneSource() {
        // Removing the entry from the list held by the configuration manager changes what the
        // lookup below finds, so it uses current conditions instead.
        ConfigurationManager.getInstance().getDataSourceModel().getDataSource()
                .removeIf(dataSource -> dataSource.getName().equals("weathervane_conditions"));

        WeatherModel weather = mappingManager.getLocationBasedWeatherData("10001").toBlocking().first();

        assertEquals("34", weather.temperature);
        assertEquals("Light Snow", weather.weather_text);
        assertEquals(14, weather.icon_code);
    }

    @Test
    public void weatherForAZipCodeTheServerLacksFails() {
        try {
            // The served documents have no answer for 99999, so the request fails.
            mappingManager.getLocationBasedWeatherData("99999").toBlocking().first();
            fail("weather for an unknown zip code");
        } catch (RuntimeException e) {
            // The HttpException may arrive directly or wrapped in the RuntimeException that the
            // blocking call throws.
            assertTrue(e.getCause() instanceof HttpException || e instanceof HttpException);
        }
    }

    @Test
    public void playlistsGiveTheirFirstVideo() {
        // getBrightcoveFeed takes the DataSource object itself; the first video's full-length URL
        // lies under BASE_URL.
        String url = mappingManager.getBrightcoveFeed(dataSources.get("weather_video")).toBlocking().first()
                .getVideos().get(0).getVideoFullLength().getUrl();
        assertEquals(CmsStandIn.BASE_URL + "video/clips/forecast.mp4", url);

        // Anvato items carry a list of media content, and the first entry's upload id is compared
        // as a string.
        AnvatoModel.Item item = mappingManager.getAnvatoFeed(dataSources.get("news_video")).toBlocking().first().getItem().get(0);
        assertEquals("Morning Headlines", item.getTitle());
        assertEquals("4011231", item.getMediaContent().get(0).getUploadId());
    }
}
