/*
 * Starts WebViewWithTitlebarActivity with a title and a link and checks that it shows the title,
 * loads the link with no extra headers, appends the app's agent to the web view's user agent, adds
 * a banner, and lets back walk page history before finishing; an empty title stops startup with an
 * exception.
 */
package com.selvator.pansearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.banner.BannerView;
import com.selvator.pansearch.common.SystemUtils;
import com.selvator.pansearch.main.ui.activity.WebViewWithTitlebarActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewWithTitlebarActivityTest {
    static final String URL = "http://sbdp.baidudaquan.com/share.asp?id=3";

    Intent intent(String title) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewWithTitlebarActivity.class)
                .putExtra("title", title).putExtra("url", URL);
    }

    @Test
    public void loadsTheLinkUnderItsTitleWithTheAppsAgentAndABanner() {
        WebViewWithTitlebarActivity activity = Robolectric.buildActivity(WebViewWithTitlebarActivity.class, intent("古典音乐合集")).setup().get();
        assertEquals("古典音乐合集", ((TextView) activity.findViewById(R.id.titleBarCenterTitle)).getText().toString());

        WebView webView = activity.findViewById(R.id.webView);
        // The SDK WebView wraps a platform WebView, reached through getView, which is what
        // Robolectric's shadow can inspect.
        ShadowWebView shadow = shadowOf((android.webkit.WebView) webView.getView());
        assertEquals(URL, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastAdditionalHttpHeaders().isEmpty());
        // The app's agent is appended after a space to the existing user agent instead of
        // replacing it.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" " + SystemUtils.getAndroidAgent(activity)));
        assertTrue(((ViewGroup) activity.findViewById(R.id.layoutBanner)).getChildAt(0) instanceof BannerView);

        // Back walks the page history first.
        shadow.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With history available, one back press calls goBack once and the screen stays open.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        View back = activity.findViewById(R.id.titleBarAllLeftView);
        assertEquals(View.VISIBLE, back.getVisibility());
        // The title bar's back finishes even though page history is still available.
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStartWithoutATitleStops() {
        // An empty title counts as missing: setup throws with this message, so callers must pass a
        // non-empty title.
        RuntimeException stop = assertThrows(RuntimeException.class,
                () -> Robolectric.buildActivity(WebViewWithTitlebarActivity.class, intent("")).setup());
        assertEquals("title can't null", stop.getMessage());
    }
}
