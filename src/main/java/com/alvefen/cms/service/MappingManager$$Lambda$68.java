/*
 * Lets a pair of values be combined through one MappingManager call, as a zip combiner would need;
 * the factory fixes the manager and a leading argument, and each call adds the two values it
 * receives.
 */
package com.alvefen.cms.service;

import java.util.List;
import java.util.Map;

import rx.functions.Func2;

/**
 * Func2 that hands the captured Object, then a List, then a Map to
 * newsFeedWithHeaderOf.
 */
final
/* synthetic */ class MappingManager$$Lambda$68 implements Func2 {
    private final MappingManager arg$1;
    private final Object arg$2;

    private MappingManager$$Lambda$68(MappingManager mappingManager, Object obj) {
        this.arg$1 = mappingManager;
        this.arg$2 = obj;
    }

    /**
     * The casts throw ClassCastException unless obj is a List and obj2 a Map, while null inputs
     * pass through unchanged.
     */
    public Object call(Object obj, Object obj2) {
        return this.arg$1.newsFeedWithHeaderOf(this.arg$2, (List) obj, (Map) obj2);
    }

    private static Func2 get$Lambda(MappingManager mappingManager, Object obj) {
        return new MappingManager$$Lambda$68(mappingManager, obj);
    }

    public static Func2 lambdaFactory$(MappingManager mappingManager, Object obj) {
        return new MappingManager$$Lambda$68(mappingManager, obj);
    }
}
