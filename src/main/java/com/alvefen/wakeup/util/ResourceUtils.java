/*
 * Turns an XML resource made of entry elements into a string map by walking the pull parser's
 * events.
 */
package com.alvefen.wakeup.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ResourceUtils {
    private static final String TAG = ResourceUtils.class.getSimpleName();

    /**
     * Reads an XML resource of the form {@code <map><entry key="k">value</entry>...</map>}.
     */
    public static Map<String, String> getHashMapResource(Context context, int xmlResourceId) {
        Map<String, String> map = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResourceId);
        try {
            // Holds the key of the entry whose text is awaited; an entry without a key attribute
            // leaves it null, so its text is skipped.
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("entry")) {
                    key = parser.getAttributeValue(null, "key");
                } else if (event == XmlPullParser.TEXT && key != null) {
                    // A repeated key keeps the later value, and resetting the key means only the
                    // first text event after an entry tag is stored.
                    map.put(key, parser.getText());
                    key = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse or read error the entries read so far are still returned instead of an
            // exception.
            Log.e(TAG, "cannot read the map resource", e);
        } finally {
            parser.close();
        }
        return map;
    }
}
