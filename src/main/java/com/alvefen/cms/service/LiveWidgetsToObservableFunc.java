package com.alvefen.cms.service;

import com.alvefen.cms.entity.config.Widget;

import rx.Observable;
import rx.functions.Func1;

/**
 * Flattens a widget array into a stream of single widgets, emitted in array order.
 */
final class LiveWidgetsToObservableFunc implements Func1<Widget[], Observable<Widget>> {

    private static final LiveWidgetsToObservableFunc instance = new LiveWidgetsToObservableFunc();

    private LiveWidgetsToObservableFunc() {

    }

    public static Func1<Widget[], Observable<Widget>> create() {
        return instance;
    }

    @Override
    public Observable<Widget> call(Widget[] variables) {
        // An empty array gives a stream that completes without emitting anything.
        return Observable.from(variables);
    }
}
