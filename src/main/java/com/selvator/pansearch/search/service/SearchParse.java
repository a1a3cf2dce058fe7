/*
 * Turns search-site HTML into result objects with Jsoup. The list parser picks result rows and a
 * page count out of the page; the detail parser gathers distinct text lines, a download link and
 * an image source from aligned div blocks.
 */
package com.selvator.pansearch.search.service;

import android.text.Html;
import android.text.TextUtils;

import com.selvator.pansearch.search.SearchDetailResult;
import com.selvator.pansearch.search.SearchItem;
import com.selvator.pansearch.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SearchParse {
    /**
     * Result rows are table rows with height 25; each gives its first link's href and title plus
     * the cell text of the row two below.
     */
    public static SearchResult parseSearchList(String html) {
        List<SearchItem> searchItemList = new ArrayList<>();
        Document doc = Jsoup.parse(html);
        Elements allLink = doc.select("tr");
        for (int i = 0; i < allLink.size() - 1; i++) {
            Element element = allLink.get(i);
            if (element.attr("height").equals("25")) {
                Element link = element.select("a").first();
                String targetUrl = link.attr("href").trim();
                String title = link.attr("title").trim();
                // the description sits two rows below the title row, when the page holds it
                String des = i + 2 < allLink.size() ? allLink.get(i + 2).select("td").text().trim() : "";

                SearchItem result = new SearchItem(title, des, targetUrl);
                searchItemList.add(result);
                // Together with the loop increment this moves to the row three below, past the
                // description row just read.
                i += 2;
            }
        }
        // The page count is the text from just after "1/" up to three characters before the
        // home-page label; e.g. "1/12 页 首页" gives substring(2, 4), which is "12".
        String text = doc.text();
        // a page without the pager, such as one with no results, has no further pages
        String totalPage = !text.contains("1/") || !text.contains("首页") ? "0" :
                text.substring
                        (text.indexOf("1/") + 2, text.indexOf("首页") - 3);
        SearchResult result = new SearchResult(totalPage, searchItemList);
        result.setTotalPage(totalPage);
        return result;
    }


    /**
     * Precondition: at least one line must be collected, since get(0) is read unchecked; title is
     * always returned empty.
     */
    public static SearchDetailResult parseSearchDetail(String html) {
        String headUrl, title, url;
        List<String> searchItemList = new ArrayList<>();
        Elements div = Jsoup.parse(html).select("div");
        title = "";
        url = "";
        headUrl = "";
        for (Element item : div) {
            if (item.attr("align").equals("left") && item.text().length() != 0) {
                // Inner HTML of each non-empty left-aligned div is split on newlines after
                // dropping &nbsp;, and each piece is rendered to plain text, trimmed, and kept
                // only if non-empty and not already present, in page order.
                String[] textArray = item.html().replace("&nbsp;", "").split
                        ("\n");
                for (String piece : textArray) {
                    piece = Html.fromHtml(piece).toString().trim();
                    if (!TextUtils.isEmpty(piece) && !searchItemList.contains(piece)) {
                        searchItemList.add(piece);
                    }
                }
            }
            // In a centered div, a link is kept as the download url only on the matching host; a
            // div with no link adds its text without the duplicate check, and the first img src
            // found becomes headUrl.
            if (item.attr("align").equals("center")) {
                if (item.select("a").hasAttr("href")) {
                    String tmpurl = item.select("a").attr("href");
                    if (tmpurl.startsWith("http://sbdp.baidudaquan.com")) {
                        url = tmpurl;
                    }
                } else {
                    searchItemList.add(item.text());
                }
                if (headUrl.length() == 0) {
                    headUrl = item.select("img").attr("src");
                }
            }
        }
        // The name is the text after the first full-width colon of the first line; a line "X：Y"
        // gives "Y", and a line without one gives "".
        String[] firstLine = searchItemList.get(0).split("：");
        String name = firstLine.length > 1 ? firstLine[1] : "";
        return new SearchDetailResult(name, headUrl, title, url, searchItemList);
    }

}
