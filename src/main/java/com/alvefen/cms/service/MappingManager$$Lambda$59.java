/*
 * Binds a String into an RxJava Func1 that calls the static MappingManager.navigationDataSourceOf
 * with that String and each incoming Map.
 */
package com.alvefen.cms.service;

import java.util.Map;

import rx.functions.Func1;

final class MappingManager$$Lambda$59 implements Func1 {
    private final String arg$1;

    private MappingManager$$Lambda$59(String value) {
        this.arg$1 = value;
    }

    private static Func1 get$Lambda(String value) {
        return new MappingManager$$Lambda$59(value);
    }

    public static Func1 lambdaFactory$(String value) {
        return new MappingManager$$Lambda$59(value);
    }

    @Override
    public Object call(Object input) {
        // The bound String stays fixed across emissions, and only the Map varies.
        return MappingManager.navigationDataSourceOf(this.arg$1, (Map) input);
    }
}
