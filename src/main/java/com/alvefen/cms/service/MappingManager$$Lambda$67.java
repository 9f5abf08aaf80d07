package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;


import rx.functions.Func1;

/**
 * Func1 that binds a MappingManager and an int. It passes each DataSourceModel.DataSource to
 * sizedCoreItemsOf, with the int first.
 */
final
/* synthetic */ class MappingManager$$Lambda$67 implements Func1 {
    private final MappingManager arg$1;
    private final int arg$2;

    private MappingManager$$Lambda$67(MappingManager mappingManager, int i) {
        this.arg$1 = mappingManager;
        this.arg$2 = i;
    }

    public Object call(Object obj) {
        // Any other input type fails the cast.
        return this.arg$1.sizedCoreItemsOf(this.arg$2, (DataSourceModel.DataSource) obj);
    }

    private static Func1 get$Lambda(MappingManager mappingManager, int i) {
        return new MappingManager$$Lambda$67(mappingManager, i);
    }

    public static Func1 lambdaFactory$(MappingManager mappingManager, int i) {
        return new MappingManager$$Lambda$67(mappingManager, i);
    }
}
