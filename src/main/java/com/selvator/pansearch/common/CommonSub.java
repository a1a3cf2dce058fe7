package com.selvator.pansearch.common;

import rx.Subscriber;

/**
 * A subscriber whose callbacks do nothing until a subclass overrides them.
 */
public class CommonSub<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(T t) {
    }
}
