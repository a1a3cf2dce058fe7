/*
 * Carries one result row, its title, description and relative detail link, and can travel in an
 * Intent as a Parcelable, as the result list passes it to the detail screen under the key item.
 */
package com.selvator.pansearch.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the result list; its targetUrl is the detail page, relative to the site.
 */
public class SearchItem implements Parcelable {
    private String title;
    private String des;
    private String targetUrl;

    public SearchItem(String title, String des, String targetUrl) {
        this.title = title;
        this.des = des;
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel, because Parcel strings
        // come back by position; changing one without the other swaps fields.
        dest.writeString(title);
        dest.writeString(des);
        dest.writeString(targetUrl);
    }

    public static final Creator<SearchItem> CREATOR = new Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel in) {
            // Java evaluates the three readString arguments left to right, so they land as title,
            // des, targetUrl in the order written above.
            return new SearchItem(in.readString(), in.readString(), in.readString());
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };
}
