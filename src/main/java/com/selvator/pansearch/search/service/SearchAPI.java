/*
 * Retrofit endpoints that GET a URL passed per call, one returning the body as a String and the
 * other as raw bytes.
 */
package com.selvator.pansearch.search.service;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface SearchAPI {


    @GET
    public Observable<String> searchHtml(@Url String url);

    @GET
    public Observable<ResponseBody> getImage(@Url String url);

}
