package com.alvefen.cms.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AnalyticsString {
    public static String CATEGORY_WEATHER = "weather";
    public static String CATEGORY_TRAFFIC = "traffic";
    public static String VALUE_UNKNOWN = "unknown";
    public static String PAGENAME_FORMAT = "/%s/";
    public static String CATEGORY_PAGENAME_FORMAT = "/app/%s/%s";
    private static String CATEGORY_SEPARATOR = "/";

    /**
     * @param datasource possible valid datasource.
     * @return weather|traffic or keep it null
     */
    @Nullable
    public static String CategoryForDatasource(String datasource) {
        return CategoryForDatasource(datasource, null);
    }

    /**
     * @param datasource   naive href or datasource servicename.
     * @param defaultValue default if category is not reasonably calculable.
     * @return weather|traffic or the default value that was passed in.
     */
    @Nullable
    public static String CategoryForDatasource(String datasource, String defaultValue) {
        if (datasource != null) {
            String lcData = datasource.toLowerCase();
            // Weather is checked first, so a source containing both words yields weather. Matching
            // ignores case, e.g. "Traffic-Map" gives traffic.
            if (lcData.contains(CATEGORY_WEATHER)) {
                defaultValue = CATEGORY_WEATHER;
            } else if (lcData.contains(CATEGORY_TRAFFIC)) {
                defaultValue = CATEGORY_TRAFFIC;
            }
        }
        return defaultValue;
    }

    /**
     * Date from API format to MMddyyyyHHmmss.
     *
     * @param storyDate style EEE, dd MMM yyyy H:mm:ss ZZZ
     * @return MMddyyyyHHmmss, or null if missing or unparsable
     */
    @Nullable
    public static String DateFromStoryDate(String storyDate) {
        String date = null;

        // The day and month names are English whatever the device's language.
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEE, dd MMM yyyy H:mm:ss ZZZ", Locale.US);

        if (storyDate != null) {
            try {
                Date inDate = inputFormat.parse(storyDate);
                SimpleDateFormat outputFormat = new SimpleDateFormat("MMddyyyyHHmmss");
                // Output is in the default time zone. Any parse failure leaves the result null.
                date = outputFormat.format(inDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /**
     * Pretty basic: Escape nulls and lowercase.
     *
     * @param from         nullable string possibly valid.
     * @param defaultValue used when from is null.
     * @return lowercase escaped version of the string.
     */
    @NonNull
    public static String DimensionOr(String from, String defaultValue) {
        // When from is null, defaultValue must not be null, or toLowerCase throws.
        return ((from == null) ? defaultValue : from).toLowerCase();
    }

    /**
     * Pretty basic: Escape nulls and lowercase.
     *
     * @param from nullable string possibly valid.
     * @return lowercase escaped version of the string.
     */
    @NonNull
    public static String DimensionOrEmpty(String from) {
        return DimensionOr(from, "");
    }

    /**
     * Lowercase, spaces and underscores become dashes.
     *
     * @param from possible pageName.
     * @return naively-conforming pageName.
     */
    @NonNull
    public static String PageNameOrEmpty(String from) {
        // E.g. "Top Stories_Now" becomes "top-stories-now".
        return DimensionOrEmpty(from).replaceAll("[ _]", "-");
    }

    /**
     * Underscores are treated as spaces for Title.
     *
     * @param from possible Title.
     * @return title blindly stripped of underscores.
     */
    @NonNull
    public static String PageTitleOrEmpty(String from) {
        return DimensionOrEmpty(from).replaceAll("_", " ");
    }

    /**
     * Dirty one-off string splitter by /.
     *
     * @param atIndex 0-based index.
     */
    public static String StringFromSlashDelimited(String source, int atIndex) {
        String category = null;
        String[] categories = StringsFromSlashDelimited(source);
        // A negative atIndex throws. An index past the end, or a null source, gives null.
        if (categories != null && categories.length > atIndex) {
            category = categories[atIndex];
        }
        return category;
    }

    /**
     * Dirty one-off string splitter by /.
     *
     * @param source slash delimited list of strings.
     * @return strings found, or null.
     */
    @Nullable
    public static String[] StringsFromSlashDelimited(String source) {
        String[] categories = null;
        if (source != null) {
            // Only one leading slash is dropped so the first element is not empty, e.g. "/a/b/"
            // gives [a, b]. Split already drops trailing empty strings.
            String safeSplit = (source.startsWith(CATEGORY_SEPARATOR))
                    ? source.replaceFirst(CATEGORY_SEPARATOR, "")
                    : source;
            String[] someCategories = safeSplit.split(CATEGORY_SEPARATOR);
            // "//" splits to an empty array and so returns null. "" gives one empty string.
            if (someCategories.length >= 1) {
                categories = someCategories;
            }
        }
        return categories;
    }

    /**
     * @param storyKeys likely of story.getKeys().
     * @return null or string.join(",")
     */
    @NonNull
    public static String JoinedForKeywordsFromList(List<String> storyKeys) {
        // E.g. [A, b] becomes "a,b".
        return (storyKeys != null)
                ? DimensionOrEmpty(TextUtils.join(",", storyKeys))
                : null;
    }
}
