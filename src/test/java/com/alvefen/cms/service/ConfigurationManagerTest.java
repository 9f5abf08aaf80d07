/*
 * Checks that loading the configuration fills every model the manager exposes and posts sticky
 * completion events on the default EventBus. It also checks that data sources resolve by name
 * through MappingManager once loaded, and that a configuration path the server lacks loads
 * nothing. The events are read with getStickyEvent, so they can be checked after the load even
 * though no subscriber was registered before it.
 */
package com.alvefen.cms.service;

import static com.alvefen.cms.CmsStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alvefen.cms.CmsStandIn;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.event.CompositeConfigurationRequestCompleteEvent;
import com.alvefen.cms.event.HomeScreenConfigurationRequestCompleteEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationManagerTest {
    @Rule public CmsStandIn cms = new CmsStandIn();

    @Test
    public void configurationLoadStoresEachModelAndPostsItsEvents() {
        // loadConfiguration returns the loaded manager, and its getters are read directly below.
        ConfigurationManager manager = CmsStandIn.loadConfiguration();

        assertTrue(manager.isDataAvailible());
        // Sticky events stay on the bus after they are posted, so the test can query them once the
        // load is done.
        assertTrue(EventBus.getDefault().getStickyEvent(CompositeConfigurationRequestCompleteEvent.class) != null);
        assertTrue(EventBus.getDefault().getStickyEvent(HomeScreenConfigurationRequestCompleteEvent.class) != null);
        assertEquals("config/navigation.json", manager.getConfigurationModel().getNavigationConfigurationPath());
        assertEquals("WAKE UP", manager.getNavigationModel().getSections().get(0).getTitle());
        // The build number is held as a string and compared as text.
        assertEquals("140024", manager.getKillSwitchModel().getAndroid().getBuildNumber());
        // The first home section holds five items, and Weather is the first of them.
        assertEquals(5, manager.getHomeScreenNavigationModel().getSections().get(0).getItems().size());
        assertEquals("Weather", manager.getHomeScreenNavigationModel().getSections().get(0).getItems().get(0).getTitle());
        assertEquals("FEATURED", manager.getFeaturedNavigationModel().getSections().get(0).getTitle());
        assertEquals(5, manager.getSoundModel().getResources().size());
        assertEquals("alarm_1", manager.getSoundModel().getResources().get(0).getIdentifier());
    }

    @Test
    public void dataSourcesAreFoundByName() {
        // The load must come first, because the data-source map below is built from what it
        // stored.
        CmsStandIn.loadConfiguration();

        Map<String, DataSourceModel.DataSource> map = MappingManager.getInstance().getDataSourceMap().toBlocking().first();
        assertEquals("webview", map.get("traffic").getType());
        assertEquals("/6499/wakeup/live", map.get("live").getAdTag());
        // An unknown name emits null and does not complete empty: first() on an empty stream would
        // throw, not return null.
        assertNull("a name the data sources lack", MappingManager.getInstance().getDataSource("no_such_source").toBlocking().first());
    }

    @Test
    public void aConfigurationThatCannotBeFetchedLoadsNothing() {
        // initAsync starts the load and returns the manager at once, so the outcome has to be
        // waited for.
        ConfigurationManager manager = ConfigurationManager.getInstance().initAsync(CmsStandIn.BASE_URL, "config/missing.json");

        // await is given 2000 and the condition; a false result means the composite event was not
        // posted during that wait.
        assertFalse(await(2000, () -> EventBus.getDefault().getStickyEvent(CompositeConfigurationRequestCompleteEvent.class) != null));
        // With the fetch failed, isDataAvailible stays false.
        assertFalse(manager.isDataAvailible());
    }
}
