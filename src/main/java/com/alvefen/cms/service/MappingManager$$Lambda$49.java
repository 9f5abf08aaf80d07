/*
 * Binds one MappingManager into an RxJava Func1 that passes each android.net.Uri to its
 * currentConditionsOf method.
 */
package com.alvefen.cms.service;

import android.net.Uri;


import rx.functions.Func1;

final class MappingManager$$Lambda$49 implements Func1 {
    private final MappingManager arg$1;

    private MappingManager$$Lambda$49(MappingManager mappingManager) {
        this.arg$1 = mappingManager;
    }

    private static Func1 get$Lambda(MappingManager mappingManager) {
        return new MappingManager$$Lambda$49(mappingManager);
    }

    /**
     * Each call allocates a new wrapper that holds the given manager.
     */
    public static Func1 lambdaFactory$(MappingManager mappingManager) {
        return new MappingManager$$Lambda$49(mappingManager);
    }

    @Override
    public Object call(Object input) {
        // The input must be a Uri or null, or the cast throws ClassCastException.
        return this.arg$1.currentConditionsOf((Uri) input);
    }
}
