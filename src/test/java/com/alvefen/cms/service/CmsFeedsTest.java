/*
 * Exercises MappingManager against the CmsStubServer: each test starts from the news app
 * configuration loaded before it, fetches feeds from the data sources it names, and checks how
 * each mapper turns their documents into CoreItem, CoreImage and CoreVideo objects. Some tests
 * rewrite a served document through serve to reach empty or incomplete cases. Every observable is
 * read with toBlocking, so a test waits for the first emission.
 */
package com.alvefen.cms.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alvefen.cms.CmsStandIn;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.cms.entity.newsfeed.core.CoreImage;
import com.alvefen.cms.entity.newsfeed.core.CoreItem;
import com.alvefen.cms.entity.newsfeed.core.CoreVideo;
import com.alvefen.cms.service.methode.MethodeAPIMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;

import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class CmsFeedsTest {
    @Rule public CmsStandIn cms = new CmsStandIn();

    private MappingManager mappingManager;

    @Before
    public void loadTheNewsAppConfiguration() {
        CmsStandIn.loadNewsAppConfiguration();
        mappingManager = MappingManager.getInstance(null);
    }

    private List<CoreItem> stories(String dataSource) {
        // Takes only the first emitted list; an observable that completes without emitting makes
        // first() throw.
        return mappingManager.getCoreItems(dataSource).toBlocking().first();
    }

    private static NavigationModel.Item firstItem(NavigationModel model) {
        // Throws if the model has no section or its first section no item.
        return model.getSections().get(0).getItems().get(0);
    }

    @Test
    public void lakanaStoriesThroughEachOverloadAndByDeepLink() {
        List<LogRecord> logged = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // Collects whatever reaches the logger named after OkHttpClient during the first fetch;
        // removing the handler in finally keeps it from outliving this test.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        List<CoreItem> items;
        try {
            items = stories("top_stories");
        } finally {
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
        }
        assertTrue("requests and bodies are not logged outside debug mode", logged.isEmpty());
        assertEquals(3, items.size());
        // Three fetched items plus the first item of a second fetch make a set of three, so the
        // refetched item must equal the first one.
        assertEquals("items are equal by guid", 3, new HashSet<>(Arrays.asList(items.get(0), items.get(1), items.get(2),
                stories("top_stories").get(0))).size());
        CoreItem first = items.get(0);
        assertEquals("Overnight storms knock out power", first.getTitle());
        assertEquals("lakana", first.getDatasource_source());
        assertEquals("/6499/wakeup/top", first.getAd_tag());
        assertEquals("WFTV", first.getProvider().getName());
        assertEquals("lakana-2", first.getRelated_content().get(0).getGuid());
        // Image URLs are resolved against the server's address.
        assertEquals("http://127.0.0.1:8089/images/lakana-1.jpg", first.getImages().get(0).getUrl());

        // These overloads put the given menu name into each item's extra map, and the int overload
        // still returns all three items.
        assertEquals("TOP", mappingManager.getCoreItems("top_stories", "TOP").toBlocking().first().get(0).getExtra().get("menu_name"));
        assertEquals("News", mappingManager.getCoreItems("top_stories", "2", "News").toBlocking().first().get(1).getExtra().get("menu_name"));
        assertEquals(3, mappingManager.getCoreItems("top_stories", 2).toBlocking().first().size());
        // A data source looked up by name can be passed in place of the name.
        DataSourceModel.DataSource breaking = mappingManager.getDataSource("breaking_news").toBlocking().first();
        assertEquals("Tornado warning for the county", mappingManager.getCoreItems(breaking).toBlocking().first().get(0).getTitle());
        // The deep link finds a single story by its guid and type.
        assertEquals("Commute slowed by lane closures",
                mappingManager.getDeepLinkCoreItems("lakana-2", "lakana_story").toBlocking().first().get(0).getTitle());
    }

    @Test
    public void methodeStoriesAreMarkedAsMethodeWithTheirBodies() {
        List<CoreItem> items = stories("local_news");
        assertEquals(2, items.size());
        assertEquals("New park opens downtown", items.get(0).getTitle());
        assertEquals("methode", items.get(0).getExtra().get("source"));
        // The second story has no body in the feed and maps to an empty full text, not null.
        assertEquals("a missing body becomes empty", "", items.get(1).getFull_text());
        // newInstance on a mapper gives back an object of the same mapper class.
        assertTrue(new MethodeAPIMapper().newInstance(new MappingManagerConfig()) instanceof MethodeAPIMapper);
    }

    @Test
    public void medleyEntitiesBecomeStoriesAndGalleries() {
        List<CoreItem> items = stories("medley_news");
        assertEquals(3, items.size());
        CoreItem first = items.get(0);
        assertEquals("Cold front brings frost", first.getTitle());
        assertEquals("story", first.getItem_class());
        assertEquals("medley-2", first.getRelated_content().get(0).getGuid());
        // Widths are mapped as Integer, so the expected value is boxed for assertEquals.
        assertEquals(Integer.valueOf(640), first.getImages().get(0).getWidth());
        assertTrue(first.getShouldGetVideos());
        assertEquals("photo_gallery", items.get(2).getItem_class());
    }

    @Test
    public void aMedleyCategoryWithNoStoriesGivesAnEmptyList() throws Exception {
        // Replaces the category document with an empty entity array; the source then yields an
        // empty list rather than an error.
        cms.serve("feeds/medley/news.json", "{\"entities\": []}");
        assertTrue(stories("medley_news").isEmpty());
    }

    @Test
    public void worldNowItemsCarryDatelinesThumbnailsAndVideos() {
        List<CoreItem> items = stories("worldnow_news");
        assertEquals(2, items.size());
        // The dateline is placed before the body, with a single space between them.
        assertEquals("ORLANDO Traffic is moving again.", items.get(0).getFull_text());
        assertEquals("WFTV", items.get(0).getAuthor());
        assertEquals("http://127.0.0.1:8089/images/bridge.jpg", items.get(0).getImages().get(0).getUrl());
        assertEquals("story", items.get(0).getItem_class());
        assertEquals("video", items.get(1).getItem_class());
        assertEquals("http://127.0.0.1:8089/video/clips/update.mp4", items.get(1).getVideos().get(0).getUrl());
    }

    @Test
    public void worldNowStoriesWithoutAFeatureTypeAndGalleriesWithoutImages() throws Exception {
        // An item without a feature type is mapped as a story.
        cms.serve("index.json", "{\"rss\": {\"channel\": {\"item\": [{\"title\": \"Quiet night\", \"wn:storyId\": \"5553\"}]}}}");
        List<CoreItem> items = stories("worldnow_news");
        assertEquals("story", items.get(0).getItem_class());

        CoreItem gallery = items.get(0);
        // The guid is set to the id in the gallery path served below.
        gallery.setGuid("5551");
        cms.serve("feeds/galleries/5551/index.json", "{\"rss\": {\"channel\": {\"title\": \"Snow day photos\"}}}");
        // A channel with no items and a channel whose only item has no image both give an empty
        // image list.
        assertTrue(mappingManager.getCoreImages(gallery, RuntimeEnvironment.getApplication()).toBlocking().first().isEmpty());
        cms.serve("feeds/galleries/5551/index.json", "{\"rss\": {\"channel\": {\"item\": [{\"title\": \"Snow day photos\"}]}}}");
        assertTrue(mappingManager.getCoreImages(gallery, RuntimeEnvironment.getApplication()).toBlocking().first().isEmpty());
    }

    @Test
    public void anUnknownSourceGivesNoStoriesAndAMissingFeedFails() {
        // Both the sports source and an unknown name give empty lists rather than errors.
        assertTrue(stories("sports").isEmpty());
        assertTrue(stories("no_such_source").isEmpty());
        try {
            mappingManager.getDeepLinkCoreItems("missing", "lakana_story").toBlocking().first();
            fail("a feed the server lacks");
        } catch (RuntimeException e) {
            // The blocking call may surface the HttpException itself or wrapped in a
            // RuntimeException, so either form passes.
            assertTrue(e.getCause() instanceof HttpException || e instanceof HttpException);
        }
    }

    @Test
    public void storiesComeWithHeadersAdsAndSponsoredItems() {
        NavigationModel.Item topStories = firstItem(ConfigurationManager.getInstance().getHomeTopStoriesNavigationModel());
        // Expected layout of six items: a header first, sponsored markers at positions 2 and 4,
        // and stories in the other places.
        List<CoreItem> feed = mappingManager.getNewsFeedWithHeader(topStories).toBlocking().first();
        assertEquals("**HEADER**", feed.get(0).getFull_text());
        assertEquals("TOP STORIES", feed.get(0).getTitle());
        assertEquals("***NATIVO***", feed.get(2).getTitle());
        assertEquals("***NATIVO***", feed.get(4).getTitle());
        assertEquals(6, feed.size());

        // Each section arrives as one list; the top section opens with its header and closes with
        // an ad item that carries the section's ad tag.
        List<List<CoreItem>> sections = mappingManager.getStoriesWithHeaders().toList().toBlocking().first();
        assertEquals(2, sections.size());
        List<CoreItem> top = sections.get(0);
        assertEquals("TOP STORIES", top.get(0).getTitle());
        assertEquals("**AD**", top.get(top.size() - 1).getTitle());
        assertEquals("/6499/wakeup/top", top.get(top.size() - 1).getAd_tag());

        NavigationModel.Item local = firstItem(ConfigurationManager.getInstance().getHomeListNavigationModel());
        List<CoreItem> byDatasource = mappingManager.getStoriesWithHeadersByDatasource(local).toBlocking().first();
        assertEquals("LOCAL", byDatasource.get(0).getTitle());
        // A header followed by two stories.
        assertEquals(3, byDatasource.size());

        List<CoreItem> filtered = mappingManager.getFilteredStories(top, false).toBlocking().first();
        // Filtering the top section drops two of its items.
        assertEquals(top.size() - 2, filtered.size());
        // With this configuration the top news feed is empty.
        assertTrue(mappingManager.getTopNewsFeed(RuntimeEnvironment.getApplication()).toBlocking().first().isEmpty());
    }

    @Test
    public void breakingNewsComesFromItsNavigationAndItsDataSource() {
        assertEquals("Tornado warning for the county", mappingManager.getBreakingNewsFeed().toBlocking().first().get(0).getTitle());
        // The result is cast to a list of items, hence the suppressed unchecked warning.
        @SuppressWarnings("unchecked")
        List<CoreItem> breaking = (List<CoreItem>) mappingManager.getBreakingNews().toBlocking().first();
        // Items fetched through the breaking news navigation carry the data source name as
        // menu_name.
        assertEquals("breaking_news", breaking.get(0).getExtra().get("menu_name"));
    }

    @Test
    public void itemImagesAndVideosComeFromTheirMappers() {
        // Points the token URL, set on a static config shared by the mappers, at a document on the
        // server.
        CoreAPIMapper.mappingManagerConfig.setBrightcoveTokenUrl(CmsStandIn.BASE_URL + "feeds/brightcove/tokens.json");
        List<CoreItem> medley = stories("medley_news");
        // The third medley item is the photo gallery, which holds two images.
        List<CoreImage> gallery = mappingManager.getCoreImages(medley.get(2), RuntimeEnvironment.getApplication()).toBlocking().first();
        assertEquals(2, gallery.size());
        assertEquals("Frost on the fields", gallery.get(0).getCaption());
        List<CoreVideo> videos = mappingManager.getCoreVideos(medley.get(0), RuntimeEnvironment.getApplication()).toBlocking().first();
        assertEquals("http://127.0.0.1:8089/video/clips/frost.mp4", videos.get(0).getUrl());
        assertEquals("http://127.0.0.1:8089/video/clips/frost.vtt", videos.get(0).getCaptionUrl());

        CoreItem worldNow = stories("worldnow_news").get(0);
        List<CoreImage> photos = mappingManager.getCoreImages(worldNow, RuntimeEnvironment.getApplication()).toBlocking().first();
        assertEquals("http://127.0.0.1:8089/images/snow-1.jpg", photos.get(0).getUrl());
        assertEquals("Sledding hill", photos.get(0).getCaption());
        // A photo without a caption maps to an empty caption.
        assertEquals("", photos.get(1).getCaption());

        assertEquals("http://127.0.0.1:8089/images/weather-banner.jpg",
                mappingManager.getMedleyImage("medley_image", RuntimeEnvironment.getApplication()).toBlocking().first());
        // For these items getCoreImages returns null instead of an observable, so no blocking call
        // is made on the result.
        assertNull("lakana items have no gallery", mappingManager.getCoreImages(stories("top_stories").get(0), RuntimeEnvironment.getApplication()));
    }
}
