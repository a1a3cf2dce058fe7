/*
 * Fetches search pages from the site and parses them into results: the list through Retrofit with
 * a String body, the detail page through Jsoup, and images as raw bytes. commEnd subscribes each
 * chain on the I/O scheduler and delivers it on the Android main thread.
 */
package com.selvator.pansearch.search.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvator.pansearch.net.StringConverterFactory;
import com.selvator.pansearch.search.SearchDetailResult;
import com.selvator.pansearch.search.SearchResult;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;
import org.jsoup.Jsoup;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

public class SearchService extends Service<SearchAPI> {
    /**
     * Builds a new Retrofit on each call with the string converter instead of the base class's
     * Gson instance, so pages arrive as String; the argument is ignored and SearchAPI is always
     * created.
     */
    @Override
    public SearchAPI getRetrofit(Class aClass) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .build().create(SearchAPI.class);
    }

    public Observable<SearchResult> apiSearch(String url) {
        return commEnd(
                getRetrofit(SearchAPI.class)
                        .searchHtml(url)
                        .map(new Func1<String, SearchResult>() {
                            @Override
                            public SearchResult call(String s) {
                                // This map sits inside commEnd, so parsing runs on the I/O thread
                                // before results move to the main thread.
                                return SearchParse.parseSearchList(s);
                            }
                        })
        );
    }

    public Observable<SearchDetailResult> apiSearchDetail(String s) {
        return commEnd(
                Observable.just(s).flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String s) {
                        try {
                            // The argument is appended to baseUrl by plain concatenation, and
                            // Jsoup fetches it synchronously, on the I/O scheduler set by commEnd.
                            return Observable.just(Jsoup.connect(SearchService.this.baseUrl + s).execute().body());
                        } catch (IOException e) {
                            // The IOException is rethrown unchecked so RxJava passes it to
                            // onError; only its message is kept.
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                        .map(new Func1<String, SearchDetailResult>() {
                            @Override
                            public SearchDetailResult call(String s) {
                                return SearchParse.parseSearchDetail(s);
                            }
                        })
        );
    }

    public Observable<Bitmap> apiGetImage(@Nullable String headUrl) {
        return commEnd(
                getRetrofit(SearchAPI.class)
                        .getImage(headUrl))
                .map(new Func1<ResponseBody, Bitmap>() {
                    @Override
                    public Bitmap call(ResponseBody s) {
                        return BitmapFactory.decodeStream(s.byteStream());
                    }
                });

    }
}
