/*
 * Turns each List into an Observable that emits its elements in order, as flatMap needs; one
 * instance is shared.
 */
package com.alvefen.cms.service;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

final
/* synthetic */ class MappingManager$$Lambda$78 implements Func1 {
    private static final MappingManager$$Lambda$78 instance = new MappingManager$$Lambda$78();

    private MappingManager$$Lambda$78() {
    }

    /**
     * The input must be a List; an empty list gives an Observable that completes without items.
     */
    public Object call(Object obj) {
        return Observable.from((List) obj);
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }
}
