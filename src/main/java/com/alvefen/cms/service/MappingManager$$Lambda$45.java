/*
 * Binds one MappingManager into an RxJava Func1 that feeds each incoming RestManagerConfig to its
 * weathervayneConditionsOf method.
 */
package com.alvefen.cms.service;


import rx.functions.Func1;

final class MappingManager$$Lambda$45 implements Func1 {
    private final MappingManager arg$1;

    private MappingManager$$Lambda$45(MappingManager mappingManager) {
        this.arg$1 = mappingManager;
    }

    private static Func1 get$Lambda(MappingManager mappingManager) {
        return new MappingManager$$Lambda$45(mappingManager);
    }

    public static Func1 lambdaFactory$(MappingManager mappingManager) {
        return new MappingManager$$Lambda$45(mappingManager);
    }

    @Override
    public Object call(Object input) {
        // This call uses the bound manager's own state, so the function stays tied to the manager
        // it was created from.
        return this.arg$1.weathervayneConditionsOf((RestManagerConfig) input);
    }
}
