/*
 * Lazily created holder for the sound name map read from XML and the sound resource list from the
 * configuration; both are loaded only when the configuration already has a sound model at
 * construction, and otherwise stay null until set through the chaining setters.
 */
package com.alvefen.wakeup.audio;

import android.content.Context;

import com.alvefen.cms.entity.config.SoundModel;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.util.ResourceUtils;

import java.util.List;
import java.util.Map;

public class SoundManager {

    private static SoundManager soundManager = null;


    Map<String, String> soundMap;
    List<SoundModel.Resource> soundList;
    Context mContext;


    /**
     * The constructor is public, so instances besides the shared one from getInstance can exist.
     */
    public SoundManager(Context context) {
        mContext = context;
        if (ConfigurationManager.getInstance().getSoundModel() != null) {
            soundMap = ResourceUtils.getHashMapResource(mContext, R.xml.sound_map);
            soundList = ConfigurationManager.getInstance().getSoundModel().getResources();
        }
    }

    /**
     * Later contexts are ignored once the instance exists.
     */
    public static SoundManager getInstance(Context context) {
        if (soundManager == null) {
            soundManager = new SoundManager(context);
        }
        return soundManager;
    }

    public Map<String, String> getSoundMap() {
        return soundMap;
    }

    public SoundManager setSoundMap(Map<String, String> soundMap) {
        this.soundMap = soundMap;
        return this;
    }

    public List<SoundModel.Resource> getSoundList() {
        return soundList;
    }

    public SoundManager setSoundList(List<SoundModel.Resource> soundList) {
        this.soundList = soundList;
        return this;
    }
}
