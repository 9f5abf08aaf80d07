package com.torvetia.mpx.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.torvetia.mpx.mediaplayer.MediaPlayerExtension;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import cms.CmsStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The mpx library's example: plays an HLS stream from the local origin (the CMS stand-in,
 * stubs/cms/content/hls/) through MediaPlayerExtension and prints each ID3 tag that reaches
 * the listener. Robolectric stands for the phone and its MediaPlayer does not fetch, so the
 * example does the player's part: it asks the proxy for the playlist and its segments.
 * Run: mvn -B test -Dtest=MpxExample
 */
@RunWith(RobolectricTestRunner.class)
public class MpxExample {
    /** Where Robolectric's MediaPlayer is pointed: its Wi-Fi address is 0.0.0.0. */
    public static final String PROXY_PLAYLIST = "http://0.0.0.0:8080/prog_index.m3u8";

    @Test
    public void playsTheStreamAndPrintsItsTags() throws Exception {
        CmsStubServer origin = CmsStubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        MediaPlayerExtension player = new MediaPlayerExtension(context);
        List<ArrayList<String>> tags = new ArrayList<>();
        player.setID3TagListener(id3Tags -> {
            tags.add(id3Tags);
            System.out.println("ID3 tag: " + (id3Tags == null ? "(none in this segment)" : id3Tags.get(0)));
        });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PROXY_PLAYLIST), new ShadowMediaPlayer.MediaInfo(20000, 0));
        try {
            player.setDataSource("http://127.0.0.1:" + origin.getPort() + "/hls/prog_index.m3u8");
            player.setOnPreparedListener(mp -> mp.start());
            player.prepareAsync();
            System.out.println(player.getVersionInfo() + " playing through " + PROXY_PLAYLIST);
            int segments = 0;
            for (String line : new String(fetch("prog_index.m3u8"), "UTF-8").split("\n")) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    fetch(line);
                    segments++;
                }
            }
            int expected = segments;
            awaitMainLooper(() -> tags.size() == expected);
            System.out.println("playing: " + player.isPlaying());
        } finally {
            player.release();
            origin.stop();
        }
    }

    /** GETs a path from the proxy on this machine, as the player does. */
    public static byte[] fetch(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
        // A connection apiece, as a new player opens them: none outlives the proxy it was opened to.
        connection.setRequestProperty("Connection", "close");
        // A proxy that takes the connection and never answers fails the caller rather than hanging it.
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** Runs the main looper until the condition holds (tags arrive from the extractor's thread), five seconds at most. */
    public static void awaitMainLooper(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
    }
}
