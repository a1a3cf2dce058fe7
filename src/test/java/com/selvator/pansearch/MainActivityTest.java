/*
 * Checks MainActivity's search box and back key: the IME search action trims the keyword and opens
 * SearchActivity with it under key, a blank keyword toasts instead, and back only leaves when
 * pressed twice within about two seconds.
 */
package com.selvator.pansearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selvator.pansearch.main.ui.activity.MainActivity;
import com.selvator.pansearch.search.ui.activity.SearchActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void searchActionOpensResultsAndBlankKeywordToasts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText editText = activity.findViewById(R.id.editText);

        // The surrounding spaces must be trimmed before the keyword goes into the extra.
        editText.setText(" 合集 ");
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("合集", next.getStringExtra("key"));

        editText.setText("   ");
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Whitespace-only input counts as blank: nothing starts and the search_text toast is
        // shown.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.search_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Advancing the main looper 2100 ms lets the first press expire, so the next press counts
        // as a new first press rather than the second.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        // This press follows the previous one with no time advanced, so it falls inside the window
        // and finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
