/*
 * Holds what a detail page yields: the sharer's name, the sharer's picture address, a title, the
 * share link and the page's fact lines in order. Values are set once in the constructor and only
 * read back through getters, and parseSearchDetail returns one.
 */
package com.selvator.pansearch.search;

import java.util.List;

/**
 * A detail page: the sharer, the sharer's picture, the share's link and the facts, one a line.
 */
public class SearchDetailResult {
    private String pubName;
    private String headUrl;
    private String title;
    private String url;
    private List<String> searchItemList;

    public SearchDetailResult(String pubName, String headUrl, String title, String url, List<String> searchItemList) {
        this.pubName = pubName;
        this.headUrl = headUrl;
        this.title = title;
        this.url = url;
        this.searchItemList = searchItemList;
    }

    public String getPubName() {
        return pubName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getSearchItemList() {
        return searchItemList;
    }
}
