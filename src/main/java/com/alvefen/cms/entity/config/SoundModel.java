package com.alvefen.cms.entity.config;

import java.util.List;

/**
 * The alarm sounds: {"resources": [{"identifier": "..."}]}; each identifier names a raw sound of
 * the app.
 */
public class SoundModel {
    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public static class Resource {
        private String identifier;

        public String getIdentifier() {
            return identifier;
        }
    }
}
