/*
 * Pulls video metadata out of a player status string by splitting it on commas and searching each
 * piece for a key name, rather than parsing it as JSON. getVideoData picks the pieces that
 * setVideoData later turns into analytics dimensions. computeDuration and getSeekTime each turn
 * one numeric piece into a whole number by keeping only its digits and dividing by 1000.
 * getSeekTime reads the status from the SDK handle held statically by HomeActivity, isLiveVideo
 * reads it from the video passed in, and both fall back to a fixed answer when no status exists.
 */
package com.alvefen.wakeup.ui.video;

import android.util.Log;

import com.anvato.androidsdk.integration.AnvatoSDK;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.wakeup.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class VideoUtil {

    private static String TAG = VideoUtil.class.getSimpleName();

    /**
     * Keeps, in input order, each comma-separated piece that names playerName, videoType or
     * duration; a piece naming several keys is added once. A value that itself holds a comma is
     * cut at it, and its later part is dropped because it names no key.
     */
    public static List<String> getVideoData(String videoData) {
        List<String> dataArray = new ArrayList<>();
        String[] strDataArray = videoData.split(",");
        for (int i = 0; i < strDataArray.length; i++) {

            Log.d(TAG, "video data util " + strDataArray[i]);

            if (strDataArray[i].contains("playerName")) {
                dataArray.add(strDataArray[i]);
            } else if (strDataArray[i].contains("videoType")) {
                dataArray.add(strDataArray[i]);
            } else if (strDataArray[i].contains("duration")) {
                dataArray.add(strDataArray[i]);
            }

        }
        return dataArray;
    }

    /**
     * Finds the first piece containing duration, keeps the digits after its first colon and
     * divides by 1000 with truncation: "duration":"90500" gives 90500, then 90. Returns 0 when no
     * piece matches. Because split takes every colon, only the text up to a second colon counts,
     * so "1:30" yields 1. The matched piece needs a colon and one to ten digits after it, or the
     * indexing or Integer.valueOf throws.
     */
    public static int computeDuration(String text) {
        // key to search for.
        String pattern = "duration";
        String[] video;
        String duration = "";
        int timeDuration = 0;

        String[] strDataArray = text.split(",");
        for (int i = 0; i < strDataArray.length; i++) {

            if(strDataArray[i].contains(pattern)) {
                video = strDataArray[i].split(":");

                int len = video[1].length();

                for (int z = 0; z < len; z++) {
                    char c = video[1].charAt(z);
                    if (Character.isDigit(c)) duration += c;
                }

                timeDuration = Integer.valueOf(duration);
                break;
            }
        }

        return timeDuration/1000;
    }

    /**
     * Applies the same digit extraction to the playheadTime piece of the shared SDK's current
     * video status, read through its string form, so 42750 becomes 42. Returns 0 when no piece
     * matches.
     */
    public static int getSeekTime() {
        String pattern = "playheadTime";
        String seekTime = "";
        int timeSeek = 0;
        String[] video;

        // Both null checks come before the status is split; with no SDK or no status there is no
        // position to read, reported as 0.
        if (HomeActivity.anvSDK == null) {
            return 0;
        }

        if (HomeActivity.anvSDK.video.getStatus() == null) {
            return 0;
        }

        String[] strDataArray = HomeActivity.anvSDK.video.getStatus().toString().split(",");
        for (int i = 0; i < strDataArray.length; i++) {
            if(strDataArray[i].contains(pattern)) {
                video = strDataArray[i].split(":");
                int len = video[1].length();

                for (int z = 0; z < len; z++) {
                    char c = video[1].charAt(z);
                    if (Character.isDigit(c)) seekTime += c;
                }

                timeSeek = Integer.valueOf(seekTime);
                break;
            }
        }

        return timeSeek / 1000;
    }

    /**
     * Reports live unless the status has a videoType other than live: a missing status and a
     * missing key (the JSONException from getString) both count as live. The comparison is
     * case-sensitive, so Live gives false.
     */
    public static boolean isLiveVideo(AnvatoSDK.VideoAPI video) {
        try {
            if (video.getStatus() == null) {
                return true;
            }
            if(video.getStatus().getString("videoType").equals("live")) {
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Fills analytics dimensions from "key:value" pieces, lowercased; the value is all after the
     * first colon, so "duration":"1:30" gives 1:30. A later piece with the same key overwrites an
     * earlier one.
     */
    public static void setVideoData(HashMap<String, String> videoDataMap, List<String> videoData) {

        // Branch order settles a piece that names several keys: playerName wins, then videoType,
        // then duration, then playType.
        for (int i=0; i < videoData.size(); i++) {
            Log.w(TAG, "video datum " + i + ": " + videoData.get(i));
            if (videoData.get(i).contains("playerName")) {
                String[] data = videoData.get(i).split(":", 2);
                String value = data[1].replace("\\", "").replace("\"", "");
                videoDataMap.put(GaiDimensionKey.VIDEO_PLAYER.getMapKey(), value.toLowerCase());
            } else if (videoData.get(i).contains("videoType")) {
                String[] data = videoData.get(i).split(":", 2);
                String value = data[1].replace("\\", "").replace("\"", "");
                videoDataMap.put(GaiDimensionKey.VIDEO_CONTENT_TYPE.getMapKey(), value.toLowerCase());
            } else if (videoData.get(i).contains("duration")) {
                String[] data = videoData.get(i).split(":", 2);
                // Unlike the other branches, this strips closing braces and keeps backslashes, so
                // the trailing } on a piece such as "duration":"90"} is removed.
                String value = data[1].replace("}", "").replace("\"", "");
                videoDataMap.put(GaiDimensionKey.VIDEO_TOTAL_TIME.getMapKey(), value.toLowerCase());
            } else if (videoData.get(i).contains("playType")) {
                String[] data = videoData.get(i).split(":", 2);
                String value = data[1].replace("\\", "").replace("\"", "");
                videoDataMap.put(GaiDimensionKey.VIDEO_PLAYTYPE.getMapKey(), value.toLowerCase());
            }
        }
    }

}
