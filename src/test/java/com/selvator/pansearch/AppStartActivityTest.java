/*
 * Drives the launch screen under Robolectric: with no ad shown it starts MainActivity and
 * finishes, and once the ad calls back the screen shows a countdown, consumes back, and holds the
 * jump to MainActivity until it is resumed. Started intents are read through the activity's
 * shadow, which hands each one out only once.
 */
package com.selvator.pansearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selvator.pansearch.main.ui.activity.AppStartActivity;
import com.selvator.pansearch.main.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartActivityTest {

    @Test
    public void launcherWithNoAdOpensMainAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms the manifest's launcher entry is the start screen, then builds the activity
        // from that same intent.
        assertEquals(AppStartActivity.class.getName(), launch.getComponent().getClassName());

        AppStartActivity activity = Robolectric.buildActivity(AppStartActivity.class, launch).setup().get();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adCountdownAndCanJumpHandshake() {
        ActivityController<AppStartActivity> controller = Robolectric.buildActivity(AppStartActivity.class).setup();
        AppStartActivity activity = controller.get();
        // Drains the intent started during setup, so the later null check sees only what
        // onADDismissed starts.
        shadowOf(activity).getNextStartedActivity();

        // 2600 ms left shows as 3 seconds, not 2, so the label does not truncate the remaining
        // time.
        activity.onADTick(2600);
        assertEquals("点击跳过 3", ((TextView) activity.findViewById(R.id.skipView)).getText().toString());
        // true means the back press is consumed during the ad instead of closing the screen.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // The ad ends while the user is away after a click: the jump waits for the return.
        controller.pause();
        activity.onADDismissed();
        // While paused, the dismissal starts nothing; the resume that follows must start
        // MainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
