package com.alvefen.cms.entity.core;

/**
 * The kinds of CoreItem; the name is what goes into an item's item_class.
 */
public enum CoreType {
    story,
    photo_gallery,
    video,
    none
}
