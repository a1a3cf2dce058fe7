/*
 * Base for API services: the constructor builds one Retrofit with the site address, an RxJava call
 * adapter and a Gson converter, getRetrofit turns it into an interface proxy, and commEnd applies
 * the threading that subclasses share.
 */
package com.selvator.pansearch.search.service;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class Service<T> {
    /**
     * Field initializers run before the constructor body, so the Retrofit built there already sees
     * this address; subclasses read it too.
     */
    public String baseUrl = "http://sobaidupan.com/";

    private Retrofit retrofit;

    public Service() {
        retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public T getRetrofit(Class aClass) {
        // Unchecked cast: the caller must pass the interface that matches T.
        return (T) retrofit.create(aClass);
    }


    public static Observable commEnd(Observable observable) {
        // Upstream work runs on the I/O pool, and emissions then move to the main thread, so
        // operators chained after this call also run on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
