/*
 * Binds a MappingManager, a RestManagerConfig, a String and a Map into an RxJava Func1. The Func1
 * calls zipCodeWeatherOf on that manager with the three bound values followed by the incoming Map.
 * The bound values are fixed at construction, and only the fourth argument changes per emission.
 */
package com.alvefen.cms.service;

import java.util.Map;

import rx.functions.Func1;

final class MappingManager$$Lambda$40 implements Func1 {
    private final MappingManager arg$1;
    private final RestManagerConfig arg$2;
    private final String arg$3;
    private final Map arg$4;

    private MappingManager$$Lambda$40(MappingManager mappingManager, RestManagerConfig restManagerConfig, String value, Map map) {
        this.arg$1 = mappingManager;
        this.arg$2 = restManagerConfig;
        this.arg$3 = value;
        this.arg$4 = map;
    }

    private static Func1 get$Lambda(MappingManager mappingManager, RestManagerConfig restManagerConfig, String value, Map map) {
        return new MappingManager$$Lambda$40(mappingManager, restManagerConfig, value, map);
    }

    /**
     * Builds a fresh instance on each call, since the bound values differ from caller to caller.
     */
    public static Func1 lambdaFactory$(MappingManager mappingManager, RestManagerConfig restManagerConfig, String value, Map map) {
        return new MappingManager$$Lambda$40(mappingManager, restManagerConfig, value, map);
    }

    @Override
    public Object call(Object input) {
        return this.arg$1.zipCodeWeatherOf(this.arg$2, this.arg$3, this.arg$4, (Map) input);
    }
}
