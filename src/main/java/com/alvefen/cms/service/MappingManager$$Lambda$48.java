/*
 * Wraps the static MappingManager.currentConditionsUriOf as a stateless RxJava Func1 over
 * DataSourceModel.DataSource values. lambdaFactory$ returns the one shared instance on every call.
 */
package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.DataSourceModel;


import rx.functions.Func1;

final class MappingManager$$Lambda$48 implements Func1 {
    private static final MappingManager$$Lambda$48 instance;

    static {
        instance = new MappingManager$$Lambda$48();
    }

    private MappingManager$$Lambda$48() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override
    public Object call(Object input) {
        return MappingManager.currentConditionsUriOf((DataSourceModel.DataSource) input);
    }
}
