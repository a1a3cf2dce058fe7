package com.selvator.pansearch.search;

import java.util.List;

/**
 * One page of results and the number of pages that the site reports.
 */
public class SearchResult {
    private String totalPage;
    private List<SearchItem> allItem;

    public SearchResult(String totalPage, List<SearchItem> allItem) {
        this.totalPage = totalPage;
        this.allItem = allItem;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<SearchItem> getAllItem() {
        return allItem;
    }
}
