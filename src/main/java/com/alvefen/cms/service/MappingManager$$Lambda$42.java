/*
 * Wraps the static MappingManager.firstDataSourceIdentifierOf as a stateless RxJava Func1 that
 * maps each NavigationModel.Section to that method's result, reusing one shared instance.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.NavigationModel;


import rx.functions.Func1;

final class MappingManager$$Lambda$42 implements Func1 {
    private static final MappingManager$$Lambda$42 instance;

    static {
        instance = new MappingManager$$Lambda$42();
    }

    private MappingManager$$Lambda$42() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return MappingManager.firstDataSourceIdentifierOf((NavigationModel.Section) input);
    }
}
