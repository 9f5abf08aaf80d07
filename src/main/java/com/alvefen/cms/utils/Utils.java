package com.alvefen.cms.utils;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {

    /**
     * The query of a URI as a map for Retrofit's encoded query maps: the values stay encoded, and a
     * repeated name keeps its first value.
     */
    public static Map<String, String> buildQueryMap(Uri uri) {
        Map<String, String> queryMap = new HashMap<>();
        String query = uri.getEncodedQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                if (!name.isEmpty() && !queryMap.containsKey(name)) {
                    queryMap.put(name, equals < 0 ? "" : pair.substring(equals + 1));
                }
            }
        }
        return queryMap;
    }

    /**
     * The decoded query of a URL, each name with its values in order.
     */
    public static Map<String, List<String>> splitQuery(URL url) throws UnsupportedEncodingException {
        Map<String, List<String>> queryPairs = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                if (!queryPairs.containsKey(name)) {
                    queryPairs.put(name, new ArrayList<>());
                }
                queryPairs.get(name).add(value);
            }
        }
        return queryPairs;
    }

    /**
     * One value a name (the first) from a split query, in a map that callers may add to.
     */
    public static Map<String, String> getPathMap(Map<String, List<String>> queryPairs) {
        Map<String, String> pathMap = new HashMap<>();
        for (Map.Entry<String, List<String>> pair : queryPairs.entrySet()) {
            pathMap.put(pair.getKey(), pair.getValue().get(0));
        }
        return pathMap;
    }

    /**
     * A title as analytics values carry it: trimmed, lower case, with each run of spaces as one
     * "-"; "Weather Now" gives "weather-now". Null gives "".
     */
    public static String formatAnalyticsTitle(String title) {
        if (title == null) {
            return "";
        }
        return title.trim().toLowerCase(Locale.US).replaceAll("\\s+", "-");
    }
}
