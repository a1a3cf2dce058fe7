/*
 * Runs SearchActivity, opened with a keyword extra, against the local site process that
 * SiteStandIn starts, and checks the list adapter after each load. Loads are asynchronous, so each
 * step triggers a request and then waits in loaded until the SwipeRefreshLayout stops refreshing,
 * taken as the end of a load. Covers paging, new keywords, order and type choices, visited-row
 * tinting and the about dialog; the expected counts and titles are the site's data.
 */
package com.selvator.pansearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.selvator.pansearch.search.SearchItem;
import com.selvator.pansearch.search.ui.activity.SearchActivity;
import com.selvator.pansearch.search.ui.activity.SearchDetailActivity;
import com.selvator.pansearch.search.ui.adapter.SearchAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    SearchActivity activity;
    SearchAdapter adapter;
    SwipeRefreshLayout refresh;

    @Before
    public void open() throws Exception {
        // The site must be running and the proxy set before setup, because the activity requests
        // its first page during setup.
        SiteStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key", "合集");
        activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        adapter = activity.getAdaper();
        refresh = activity.findViewById(R.id.homeRefresh);
        loaded();
    }

    void loaded() throws Exception {
        // The refresh spinner is the only completion signal used; a load that never clears it
        // fails after SiteStandIn's roughly ten seconds of polling.
        SiteStandIn.waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void listsFirstPageAndSearchesANewKeyword() throws Exception {
        // The first page yields 10 rows.
        assertEquals(10, adapter.getCount());
        SearchItem first = adapter.getItem(0);
        assertEquals("电影合集 经典老片", first.getTitle());
        assertEquals("经典老电影打包，画质清晰。", first.getDes());
        assertEquals("detail.asp?id=0", first.getTargetUrl());

        EditText search = activity.findViewById(R.id.tvSearch);
        search.setText("音乐");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded();
        // A new keyword replaces the rows instead of appending: 2 results, not 12.
        assertEquals(2, adapter.getCount());

        search.setText(" ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.search_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingToTheBottomAppendsPagesUntilTheLastThenToasts() throws Exception {
        ListView list = activity.findViewById(R.id.homeList);
        // Selecting the last row scrolls to the bottom, and idling the looper lets the scroll
        // listener run and request the next page.
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        loaded();
        // The second page appends 10 rows, so index 10 is its first row.
        assertEquals(20, adapter.getCount());
        assertEquals("软件安装包压缩合集", adapter.getItem(10).getTitle());
        activity.onLoadMore();
        loaded();
        // The third page adds only 2, giving 22.
        assertEquals(22, adapter.getCount());
        // Three pages in all: the next one is not asked for.
        activity.onLoadMore();
        // Past the last page no request starts, so refreshing stays false and the all-loaded toast
        // shows instead.
        assertFalse(refresh.isRefreshing());
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        assertEquals(22, adapter.getCount());

        list.setSelection(0);
        activity.onRefresh();
        // A scroll while page 0 is on its way asks for no other page.
        activity.onLoadMore();
        loaded();
        // The refresh replaces the 22 rows with the first page's 10.
        assertEquals(10, adapter.getCount());
    }

    @Test
    public void orderAndTypeReachTheRequest() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menuOrder);
        ShadowAlertDialog order = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The choices must be the order map's keys in its iteration order, so item 1 means the
        // second key.
        assertArrayEquals(SearchActivity.Companion.getSearchOrder().keySet().toArray(), order.getItems());
        order.clickOnItem(1);
        loaded();
        assertEquals("高清纪录片合集", adapter.getItem(0).getTitle());

        shadowOf(activity).clickMenuItem(R.id.menuType);
        ShadowAlertDialog type = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertArrayEquals(SearchActivity.Companion.getSearchType().keySet().toArray(), type.getItems());
        // Index 3 is the fourth key of the type map, and that type yields 3 rows.
        type.clickOnItem(3);
        loaded();
        assertEquals(3, adapter.getCount());
        assertEquals("英语学习音频合集", adapter.getItem(0).getTitle());
    }

    @Test
    public void aClickedRowOpensItsDetailAndStaysTintedAsVisited() throws Exception {
        ListView list = activity.findViewById(R.id.homeList);
        // Clicking a built row starts the detail screen with that row's SearchItem parcelled under
        // item.
        adapter.getView(1, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("detail.asp?id=1", next.<SearchItem>getParcelableExtra("item").getTargetUrl());

        // After a reload, the clicked row keeps the visited tint while an unclicked row stays
        // white, so visited state outlives the adapter's data being replaced.
        activity.onRefresh();
        loaded();
        int tint = activity.getColor(R.color.color_divide);
        assertEquals(tint, ((ColorDrawable) adapter.getView(1, null, list).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) adapter.getView(0, null, list).getBackground()).getColor());
    }

    @Test
    public void aboutShowsTheDisclaimerWhichItsButtonCloses() {
        shadowOf(activity).clickMenuItem(R.id.menuAbout);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("免责声明", shadowOf(about).getTitle().toString());
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dismissal that the button click posts run before the check.
        ShadowLooper.idleMainLooper();
        assertFalse(about.isShowing());
    }
}
