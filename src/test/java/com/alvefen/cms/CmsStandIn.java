/*
 * Test rule that starts the CmsStubServer before each test and stops it afterwards, clearing the
 * ConfigurationManager singleton and sticky events so no earlier test's state leaks in. serve
 * moves the server onto a temporary copy of the content that a test may rewrite. await pumps the
 * Robolectric main looper until a condition holds, and the two load helpers use it to wait for the
 * configuration's completion events.
 */
package com.alvefen.cms;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvefen.cms.event.FeaturedConfigurationRequestCompleteEvent;
import com.alvefen.cms.event.SoundConfigurationRequestCompleteEvent;
import com.alvefen.cms.service.ConfigurationManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import cms.CmsStubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

/**
 * Runs the CMS stand-in (stubs/cms) on its configured port for a test, with the library's shared
 * state cleared, and waits for work that reaches the main thread.
 */
public class CmsStandIn extends ExternalResource {
    /**
     * The library's requests go to this address, so it has to name the port the server listens on.
     */
    public static final String BASE_URL = "http://127.0.0.1:8089/";
    public static final String CONFIGURATION_PATH = "config/configuration.json";

    private CmsStubServer server;
    private File root;

    @Override
    protected void before() throws Throwable {
        server = CmsStubServer.start();
        ConfigurationManager.setInstance(null);
        // Without this, completion events left sticky by an earlier test would satisfy the load
        // helpers' waits at once.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    protected void after() {
        server.stop();
        // root is only set once serve has been called, so a test that never rewrites a document
        // leaves nothing to delete.
        if (root != null) {
            deleteTree(root);
        }
    }

    /** Serves a copy of the stand-in's documents with the document at path replaced by body. */
    public void serve(String path, String body) throws IOException {
        // The first call copies the whole content tree and restarts the server on the copy; later
        // calls only overwrite files inside it.
        if (root == null) {
            root = Files.createTempDirectory("cms").toFile();
            File content = new File("stubs/cms/content");
            try (Stream<Path> files = Files.walk(content.toPath())) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path copy = root.toPath().resolve(content.toPath().relativize(file).toString());
                    // Files.walk visits a directory before its contents, so each directory exists
                    // before files are copied into it; the content root itself maps to root, which
                    // already exists.
                    if (Files.isDirectory(file)) {
                        Files.createDirectories(copy);
                    } else {
                        Files.copy(file, copy);
                    }
                }
            }
            server.stop();
            server = CmsStubServer.start(CmsStubServer.DEFAULT_PORT, root);
        }
        // The path is relative to the copy and its parent directory must already exist there; for
        // example, feeds/medley/news.json relies on feeds/medley from the copied tree.
        Files.write(new File(root, path).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // Children go first because delete only removes empty directories.
        file.delete();
    }

    /** Runs the main looper until the condition holds, ten seconds at most. */
    public static boolean await(BooleanSupplier done) {
        return await(10000, done);
    }

    public static boolean await(long millis, BooleanSupplier done) {
        // The looper is idled before each check so posted callbacks have run; with 20 ms sleeps a
        // ten-second wait allows about 500 checks at most, and a limit of zero or less never
        // checks the condition.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports failure instead of waiting on.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Loads the news app's configuration bundle, and waits for its last events. */
    public static ConfigurationManager loadNewsAppConfiguration() {
        ConfigurationManager manager = ConfigurationManager.getInstance().initNewsAppAsync(BASE_URL, CONFIGURATION_PATH,
                "home_top_stories.json", "home_list.json", "home_tab_bar.json", "shortcuts.json", "weather_cities.json",
                "weather_tab_bar.json", "schedule.json", "breaking_news.json", "segments.json", "onboarding.json",
                "sponsored_content.json");
        // The two completion events are taken as the end of the load; if either is still missing
        // after ten seconds the test fails here.
        assertTrue("news app configuration loaded", await(() ->
                EventBus.getDefault().getStickyEvent(SoundConfigurationRequestCompleteEvent.class) != null
                        && EventBus.getDefault().getStickyEvent(FeaturedConfigurationRequestCompleteEvent.class) != null));
        return manager;
    }

    /** Loads the whole configuration as the app does, and waits for its last events. */
    public static ConfigurationManager loadConfiguration() {
        ConfigurationManager manager = ConfigurationManager.getInstance().initAsync(BASE_URL, CONFIGURATION_PATH);
        assertTrue("configuration loaded", await(() ->
                EventBus.getDefault().getStickyEvent(SoundConfigurationRequestCompleteEvent.class) != null
                        && EventBus.getDefault().getStickyEvent(FeaturedConfigurationRequestCompleteEvent.class) != null));
        return manager;
    }
}
