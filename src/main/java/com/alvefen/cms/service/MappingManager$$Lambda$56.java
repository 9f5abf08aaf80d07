/*
 * Binds one MappingManager into an RxJava Func1 that passes each android.net.Uri to its
 * medleyImageOf method.
 */
package com.alvefen.cms.service;

import android.net.Uri;


import rx.functions.Func1;

final class MappingManager$$Lambda$56 implements Func1 {
    private final MappingManager arg$1;

    private MappingManager$$Lambda$56(MappingManager mappingManager) {
        this.arg$1 = mappingManager;
    }

    private static Func1 get$Lambda(MappingManager mappingManager) {
        return new MappingManager$$Lambda$56(mappingManager);
    }

    public static Func1 lambdaFactory$(MappingManager mappingManager) {
        return new MappingManager$$Lambda$56(mappingManager);
    }

    @Override
    public Object call(Object input) {
        // This call runs against the bound manager, so the result depends on which manager created
        // this function.
        return this.arg$1.medleyImageOf((Uri) input);
    }
}
