/*
 * Binds one MappingManager into an RxJava Func1 that passes each incoming String to its
 * breakingNewsItemsOf method.
 */
package com.alvefen.cms.service;


import rx.functions.Func1;

final class MappingManager$$Lambda$43 implements Func1 {
    private final MappingManager arg$1;

    private MappingManager$$Lambda$43(MappingManager mappingManager) {
        this.arg$1 = mappingManager;
    }

    private static Func1 get$Lambda(MappingManager mappingManager) {
        return new MappingManager$$Lambda$43(mappingManager);
    }

    /**
     * Creates a new wrapper per call, so two wrappers over the same manager behave alike but are
     * distinct objects.
     */
    public static Func1 lambdaFactory$(MappingManager mappingManager) {
        return new MappingManager$$Lambda$43(mappingManager);
    }

    @Override
    public Object call(Object input) {
        return this.arg$1.breakingNewsItemsOf((String) input);
    }
}
