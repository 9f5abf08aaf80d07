package com.alvefen.cms.service;

import java.util.Map;

import rx.functions.Func1;

/**
 * Func1 holding only a String. It calls the static sizedDataSourceOf, so no MappingManager
 * is kept. Each input must be a Map.
 */
final
/* synthetic */ class MappingManager$$Lambda$66 implements Func1 {
    private final String arg$1;

    private MappingManager$$Lambda$66(String str) {
        this.arg$1 = str;
    }

    public Object call(Object obj) {
        return MappingManager.sizedDataSourceOf(this.arg$1, (Map) obj);
    }

    private static Func1 get$Lambda(String str) {
        return new MappingManager$$Lambda$66(str);
    }

    public static Func1 lambdaFactory$(String str) {
        return new MappingManager$$Lambda$66(str);
    }
}
