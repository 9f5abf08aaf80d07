/* Stand-in for the Anvato player SDK (a renderer and video service, not rebuilt here): its configuration keeps what is set on it. */
package com.anvato.androidsdk.integration;

import android.content.Context;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AnvatoConfig {
    public enum Plugin { nielsentvr, dfp }

    public enum NielsenParam { app_id, app_version, app_name, sf_code }

    public enum DFPClientParam { adTagUrl }

    private static AnvatoConfig instance;

    public final PluginConfig plugin = new PluginConfig();
    public final NielsenTVRConfig nielsenTVR = new NielsenTVRConfig();
    public final DFPConfig dfp = new DFPConfig();
    public final UIConfig ui = new UIConfig();

    public static AnvatoConfig createNew(Context context, String accessKey, String secretKey, JSONObject options) {
        instance = new AnvatoConfig();
        return instance;
    }

    public static AnvatoConfig getInstance() {
        if (instance == null) {
            instance = new AnvatoConfig();
        }
        return instance;
    }

    public static class PluginConfig {
        public final Set<Plugin> enabled = EnumSet.noneOf(Plugin.class);

        public void enablePlugin(Plugin plugin) {
            enabled.add(plugin);
        }

        public void disablePlugin(Plugin plugin) {
            enabled.remove(plugin);
        }
    }

    public static class NielsenTVRConfig {
        public final Map<NielsenParam, String> params = new EnumMap<>(NielsenParam.class);

        public void setNielsenTVRParam(NielsenParam param, String value) {
            params.put(param, value);
        }
    }

    public static class DFPConfig {
        public final Map<DFPClientParam, String> params = new EnumMap<>(DFPClientParam.class);

        public void setDFPClientParam(DFPClientParam param, String value) {
            params.put(param, value);
        }
    }

    public static class UIConfig {
        public boolean isExternalCCActive;
    }
}
