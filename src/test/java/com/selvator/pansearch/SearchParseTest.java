/*
 * Feeds hand-written HTML to SearchParse and checks what each parser extracts, so the snippets
 * record the page shape the parsers expect.
 */
package com.selvator.pansearch;

import static org.junit.Assert.assertEquals;

import com.selvator.pansearch.search.SearchDetailResult;
import com.selvator.pansearch.search.SearchItem;
import com.selvator.pansearch.search.SearchResult;
import com.selvator.pansearch.search.service.SearchParse;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchParseTest {

    @Test
    public void listReadsThreeRowsAnEntryAndThePagesFromThePager() {
        // An entry is three rows starting with one of height 25: the link's title attribute and
        // href, trimmed, give title and target, not the cut-short link text; the third row's
        // trimmed text is the description; the header row is skipped; and the page count comes
        // from the number in the pager text.
        SearchResult result = SearchParse.parseSearchList("<table>"
                + "<tr><td>排序</td></tr>"
                + "<tr height=\"25\"><td><a href=\" a.asp?id=7 \" title=\" 甲 \">甲…</a></td></tr><tr><td>大小：3MB</td></tr><tr><td> 描述一 </td></tr>"
                + "<tr height=\"25\"><td><a href=\"a.asp?id=8\" title=\"乙\">乙</a></td></tr><tr><td></td></tr><tr><td>描述二</td></tr>"
                + "</table><div>共 12 页 1/12 页 首页 尾页</div>");
        assertEquals("12", result.getTotalPage());
        assertEquals(2, result.getAllItem().size());
        SearchItem first = result.getAllItem().get(0);
        assertEquals(Arrays.asList("甲", "描述一", "a.asp?id=7"), Arrays.asList(first.getTitle(), first.getDes(), first.getTargetUrl()));
        assertEquals("描述二", result.getAllItem().get(1).getDes());

        SearchResult none = SearchParse.parseSearchList("<table><tr><td>没有找到相关资源</td></tr></table>");
        // With no entries the page count is 0 rather than absent.
        assertEquals("0", none.getTotalPage());
        assertEquals(0, none.getAllItem().size());
    }

    @Test
    public void detailReadsSharerPictureFactsAndLink() {
        // Picture and name come from the first centred div, whose line also opens the facts; a
        // repeated fact line appears once, with the space entity and inline tags dropped; the link
        // comes from the later centred div, not from the first centred link.
        SearchDetailResult detail = SearchParse.parseSearchDetail(
                "<div align=\"center\"><img src=\"head.asp?name=b\"><br>分享者：pan_b</div>\n"
                + "<div align=\"left\">\n<p>大小：&nbsp;2MB</p>\n<p>大小：&nbsp;2MB</p>\n<p><b>日期</b>：2020-01-02</p>\n</div>\n"
                + "<div align=\"center\"><a href=\"http://other.example/x\">x</a><img src=\"other.png\"></div>\n"
                + "<div align=\"center\"><a href=\"http://sbdp.baidudaquan.com/share.asp?id=8\">乙</a></div>");
        assertEquals("pan_b", detail.getPubName());
        assertEquals("head.asp?name=b", detail.getHeadUrl());
        assertEquals("http://sbdp.baidudaquan.com/share.asp?id=8", detail.getUrl());
        assertEquals(Arrays.asList("分享者：pan_b", "大小：2MB", "日期：2020-01-02"), detail.getSearchItemList());
    }
}
