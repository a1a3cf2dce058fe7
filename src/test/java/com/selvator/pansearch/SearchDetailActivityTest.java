/*
 * Opens SearchDetailActivity with a fixed SearchItem against the local site and checks that the
 * detail fills the header image, title and fact list, that the get button opens the share link in
 * the web view screen, and that a failed load offers a retry that works once the site is reachable
 * again.
 */
package com.selvator.pansearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvator.pansearch.main.ui.activity.WebViewWithTitlebarActivity;
import com.selvator.pansearch.search.SearchItem;
import com.selvator.pansearch.search.ui.activity.SearchDetailActivity;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest {
    static final SearchItem ITEM = new SearchItem("古典音乐合集", "巴赫、莫扎特、贝多芬精选。", "detail.asp?id=3");

    @Before
    public void site() throws Exception {
        SiteStandIn.start();
    }

    SearchDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class).putExtra("item", ITEM);
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDetailAndItsButtonOpensTheLink() throws Exception {
        SearchDetailActivity activity = open();
        ImageView head = activity.findViewById(R.id.ivHead);
        // Waiting for the header image's drawable serves as the sign that the detail has loaded.
        SiteStandIn.waitFor(() -> head.getDrawable() != null);

        assertFalse(activity.getLoadingDialog().isShowing());
        assertEquals("pan_alice", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        ListView facts = activity.findViewById(R.id.mListView);
        // The list shows the page's fact lines; index 1 holds the size line.
        assertEquals(6, facts.getCount());
        assertEquals("大小：900MB", facts.getItemAtPosition(1));

        activity.findViewById(R.id.btnGet).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewWithTitlebarActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("古典音乐合集", next.getStringExtra("title"));
        assertEquals("http://sbdp.baidudaquan.com/share.asp?id=3", next.getStringExtra("url"));
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsAgain() throws Exception {
        // Binding port 0 gets a free port and closing it leaves nothing listening there, so
        // pointing the proxy at it makes the detail request fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        SearchDetailActivity activity = open();
        TextView empty = activity.findViewById(R.id.emptyView);
        SiteStandIn.waitFor(() -> "加载失败，点击重试".contentEquals(empty.getText()));
        Button get = activity.findViewById(R.id.btnGet);
        get.performClick();
        // Without a loaded link the button toasts instead of starting an activity.
        assertEquals("跳转链接丢失", ShadowToast.getTextOfLatestToast());

        // start re-points the proxy at the running site, so the retry can succeed.
        SiteStandIn.start();
        empty.performClick();
        // The button's tag is set once the detail loads, which the wait uses as its completion
        // signal.
        SiteStandIn.waitFor(() -> get.getTag() != null);
        assertEquals("pan_alice", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }
}
