/*
 * Robolectric tests that point MediaPlayerExtension at an HLS playlist on a local origin and check
 * what comes back under short names such as prog_index.m3u8 and fileSequence0.ts, and the ID3 tags
 * reported for each fetched segment. setUp starts a CmsStubServer on a free port, rooted at the
 * parent of the HLS folder so its files appear under /hls/. It also registers a listener that
 * records each tag list and whether it arrived on the main looper. Each test sets a data source,
 * fetches through the MpxExample helpers and compares the results with the origin's files.
 * tearDown releases the player, then stops the origin.
 */
package com.torvetia.mpx.mediaplayer;

import static com.torvetia.mpx.example.MpxExample.PROXY_PLAYLIST;
import static com.torvetia.mpx.example.MpxExample.awaitMainLooper;
import static com.torvetia.mpx.example.MpxExample.fetch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cms.CmsStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerExtensionTest {
    /**
     * A relative path, resolved against the working directory, so the tests must run where stubs/
     * is reachable.
     */
    private static final File HLS = new File("stubs/cms/content/hls");

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private CmsStubServer origin;
    private MediaPlayerExtension player;
    /**
     * One entry per listener call, in call order; an entry is null for a segment that has no tag,
     * as the first test asserts.
     */
    private final List<ArrayList<String>> tags = new ArrayList<>();
    /**
     * Kept in step with tags: entry i records whether call i ran on the main looper.
     */
    private final List<Boolean> onMainThread = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which originUrl reads back through getPort.
        origin = CmsStubServer.start(0, HLS.getParentFile());
        player = new MediaPlayerExtension(RuntimeEnvironment.getApplication());
        player.setID3TagListener(id3Tags -> {
            tags.add(id3Tags);
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
        });
        // Robolectric's ShadowMediaPlayer needs media info registered for a data source before it
        // can prepare it; this gives the PROXY_PLAYLIST source a 20000 ms duration and no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PROXY_PLAYLIST), new ShadowMediaPlayer.MediaInfo(20000, 0));
    }

    @After
    public void tearDown() {
        player.release();
        origin.stop();
    }

    private String originUrl(String path) {
        return "http://127.0.0.1:" + origin.getPort() + "/" + path;
    }

    @Test
    public void segmentTagsReachTheListenerOnTheMainThread() throws Exception {
        player.setDataSource(originUrl("hls/prog_index.m3u8"));

        String playlist = new String(fetch("prog_index.m3u8"), "UTF-8");
        assertTrue(playlist.contains("fileSequence0.ts"));
        assertArrayEquals(Files.readAllBytes(new File(HLS, "fileSequence0.ts").toPath()), fetch("fileSequence0.ts"));
        fetch("fileSequence1.ts");
        // Tags are delivered on the main looper, so the test waits there until both fetched
        // segments have been reported, one call per segment.
        awaitMainLooper(() -> tags.size() == 2);

        assertEquals(2, tags.size());
        String tag = tags.get(0).get(0);
        // The first segment carries a single tag of 249 characters; only its two ends are checked.
        assertEquals(249, tag.length());
        assertTrue(tag.startsWith("www.nielsen.com/abc"));
        assertTrue(tag.endsWith("XYZ-_/00000/00000/00"));
        // A segment with no tag is reported as a null list, not an empty one.
        assertNull("a segment without a tag", tags.get(1));
        assertEquals(java.util.Arrays.asList(true, true), onMainThread);
    }

    @Test
    public void absoluteSegmentUrlsAreRewrittenAndFetchedFromTheirOrigin() throws Exception {
        // The playlist written here names its one segment by an absolute URL on the first origin,
        // and a second origin serves that playlist.
        File live = folder.newFolder("live");
        Files.write(new File(live, "index.m3u8").toPath(), ("#EXTM3U\n#EXTINF:10,\n"
                + originUrl("hls/fileSequence0.ts") + "\n#EXT-X-ENDLIST\n").getBytes("UTF-8"));
        CmsStubServer liveOrigin = CmsStubServer.start(0, folder.getRoot());
        try {
            player.setDataSource("http://127.0.0.1:" + liveOrigin.getPort() + "/live/index.m3u8");
            String playlist = new String(fetch("prog_index.m3u8"), "UTF-8");
            // The leading newline shows that the segment line became the bare file name rather
            // than still ending an absolute URL.
            assertTrue(playlist.contains("\nfileSequence0.ts"));
            assertTrue(player.isInAbsoluteURL());
            // The map is keyed by the rewritten name and gives back the original absolute URL on
            // the first origin.
            assertEquals(originUrl("hls/fileSequence0.ts"), player.getAbsoluteURLMap().get("fileSequence0.ts"));
            assertEquals(564, fetch("fileSequence0.ts").length);
        } finally {
            liveOrigin.stop();
        }
    }

    @Test
    public void chunkedPlaylistsAndSegmentsArePassedOn() throws Exception {
        com.sun.net.httpserver.HttpServer chunked = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        chunked.createContext("/hls/", exchange -> {
            // Any path under /hls/ is served from the HLS file with the same last name segment;
            // folder parts are dropped.
            byte[] body = Files.readAllBytes(new File(HLS, new File(exchange.getRequestURI().getPath()).getName()).toPath());
            exchange.sendResponseHeaders(200, 0); // no length: chunked
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        chunked.start();
        try {
            player.setDataSource("http://127.0.0.1:" + chunked.getAddress().getPort() + "/hls/prog_index.m3u8");
            // Checking the second segment's name shows that the whole chunked body was passed on,
            // not just its first part.
            assertTrue(new String(fetch("prog_index.m3u8"), "UTF-8").contains("\nfileSequence1.ts"));
            assertArrayEquals(Files.readAllBytes(new File(HLS, "fileSequence0.ts").toPath()), fetch("fileSequence0.ts"));
        } finally {
            chunked.stop(0);
        }
    }

    @Test
    public void masterPlaylistsReachThePlayerAndASingleChildIsRewrittenInItsPlace() throws Exception {
        File live = folder.newFolder("live");
        // two.m3u8 lists two variants and one.m3u8 lists only low.m3u8; high.m3u8 is never written
        // because no test fetches it.
        Files.write(new File(live, "two.m3u8").toPath(), "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nlow.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2\nhigh.m3u8\n".getBytes("UTF-8"));
        Files.write(new File(live, "one.m3u8").toPath(), "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1\nlow.m3u8\n".getBytes("UTF-8"));
        Files.write(new File(live, "low.m3u8").toPath(), ("#EXTM3U\n#EXTINF:10,\n" + originUrl("hls/fileSequence0.ts") + "\n").getBytes("UTF-8"));
        CmsStubServer liveOrigin = CmsStubServer.start(0, folder.getRoot());
        try {
            player.setDataSource("http://127.0.0.1:" + liveOrigin.getPort() + "/live/two.m3u8");
            // A master with two variants reaches the player with both variant lines unchanged.
            assertTrue(new String(fetch("prog_index.m3u8"), "UTF-8").contains("low.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2\nhigh.m3u8"));
            // reset comes between sources; the last test shows that it stops the proxy.
            player.reset();
            player.setDataSource("http://127.0.0.1:" + liveOrigin.getPort() + "/live/one.m3u8");
            assertTrue(new String(fetch("prog_index.m3u8"), "UTF-8").contains("\nlow.m3u8"));
            // With a single variant, the child playlist itself is served, and its absolute segment
            // URL is cut down to fileSequence0.ts.
            assertEquals("#EXTM3U\n#EXTINF:10,\nfileSequence0.ts\n", new String(fetch("low.m3u8"), "UTF-8"));
        } finally {
            liveOrigin.stop();
        }
    }

    @Test
    public void missingAndUnmappedFilesAreNotProxied() throws Exception {
        player.setDataSource(originUrl("hls/prog_index.m3u8"));
        // The fixed port 8080 is the one these tests address the proxy on; "Connection: close"
        // asks the server to close the connection after the response rather than keep it alive.
        HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:8080/missing.ts").openConnection();
        missing.setRequestProperty("Connection", "close");
        // missing.ts does not exist on the origin, so the request is passed on and the origin's
        // 404 comes back.
        assertEquals("the origin's 404 reaches the player", 404, missing.getResponseCode());
        HttpURLConnection aac = (HttpURLConnection) new URL("http://127.0.0.1:8080/audio.aac").openConnection();
        aac.setRequestProperty("Connection", "close");
        // A name ending in .aac gets 501 rather than being fetched from the origin.
        assertEquals(501, aac.getResponseCode());
    }

    @Test
    public void resetStopsTheProxyAndANewSourceStartsItAgain() throws Exception {
        player.setDataSource(originUrl("hls/prog_index.m3u8"));
        fetch("prog_index.m3u8");
        player.reset();
        try {
            // After reset nothing listens on the proxy port, so the fetch must fail with
            // ConnectException.
            fetch("prog_index.m3u8");
            fail("the proxy still answers after reset");
        } catch (ConnectException expected) {
        }
        // A new data source starts the proxy again on the same names.
        player.setDataSource(originUrl("hls/prog_index.m3u8"));
        assertTrue(new String(fetch("prog_index.m3u8"), "UTF-8").contains("fileSequence1.ts"));
    }
}
