package com.alvefen.cms.service;

import com.alvefen.cms.entity.newsfeed.core.CoreItem;

import java.util.List;

import rx.functions.Func1;

/**
 * Extracts the stories of a core item as a SubType list. The flag given to create stays fixed for
 * the object's life and is passed on as filterWithHeader.
 */
final class FilteredStoriesFunc implements Func1<CoreItem, List<SubType>> {

    private final MappingManager mapperManager;
    private final boolean filterWithHeader;

    private FilteredStoriesFunc(MappingManager mm, boolean f) {
        mapperManager = mm;
        filterWithHeader = f;
    }

    private static Func1<CoreItem, List<SubType>> wrap(MappingManager mm, boolean f) {
        return new FilteredStoriesFunc(mm, f);
    }

    public static Func1<CoreItem, List<SubType>> create(MappingManager mm, boolean f) {
        return FilteredStoriesFunc.wrap(mm, f);
    }

    @Override
    public List<SubType> call(CoreItem coreItem) {
        // The flag goes before the item, matching the parameter order of getFilteredStories.
        return mapperManager.getFilteredStories(filterWithHeader, coreItem);
    }
}
