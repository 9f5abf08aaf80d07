package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;


import rx.functions.Func1;

/**
 * Func1 that binds a MappingManager and a String and passes each DataSourceModel.DataSource to
 * countedCoreItemsOf, with that String as the first argument.
 */
final
/* synthetic */ class MappingManager$$Lambda$65 implements Func1 {
    private final MappingManager arg$1;
    private final String arg$2;

    private MappingManager$$Lambda$65(MappingManager mappingManager, String str) {
        this.arg$1 = mappingManager;
        this.arg$2 = str;
    }

    public Object call(Object obj) {
        // The cast throws ClassCastException if anything but a DataSource is emitted.
        return this.arg$1.countedCoreItemsOf(this.arg$2, (DataSourceModel.DataSource) obj);
    }

    private static Func1 get$Lambda(MappingManager mappingManager, String str) {
        return new MappingManager$$Lambda$65(mappingManager, str);
    }

    public static Func1 lambdaFactory$(MappingManager mappingManager, String str) {
        return new MappingManager$$Lambda$65(mappingManager, str);
    }
}
