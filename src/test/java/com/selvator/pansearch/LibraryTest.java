/*
 * Exercises shared helpers on a MainActivity built fresh before each test: the OneTextDialog
 * confirm dialog, UIHelper navigation, the SystemUtils date, version, install and network helpers,
 * and AppTitleBar. Each test calls a helper and then checks views, or the intent it started,
 * through Robolectric shadows, so the asserted values are the contract a change to these helpers
 * has to keep.
 */
package com.selvator.pansearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvator.pansearch.common.SystemUtils;
import com.selvator.pansearch.common.UIHelper;
import com.selvator.pansearch.main.ui.activity.MainActivity;
import com.selvator.pansearch.search.ui.activity.SearchActivity;
import com.widget.AppTitleBar;
import com.widget.OneTextDialog;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    MainActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void confirmDownloadDialogShowsItsParts() {
        // The confirm dialog is expected to be non-cancelable, to show the given title and to
        // carry its own positive-button label, which the caller never sets.
        OneTextDialog dialog = UIHelper.showConfimDownloadDialog(activity, "确认下载？");
        dialog.setMsg("古典音乐合集");
        dialog.setListData(Arrays.asList("大小：900MB", "下载：120"));
        // A one-element array lets the lambda flip a flag, since a lambda can only capture
        // effectively final locals.
        boolean[] clicked = {false};
        dialog.setButtonClickListener(v -> clicked[0] = true);
        dialog.show();

        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("确认下载？", dialog.getTitleTV().getText().toString());
        assertEquals(View.VISIBLE, dialog.getMsgTV().getVisibility());
        ListView list = dialog.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        // Building row 0 straight from the list's adapter checks the rows' text colour without
        // laying the list out.
        TextView row = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(activity.getColor(R.color.text_gray2), row.getCurrentTextColor());
        TextView button = dialog.findViewById(R.id.positiveButton);
        assertEquals("下载", button.getText().toString());
        button.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void dialogHidesItsEmptyPartsWhenShown() {
        OneTextDialog dialog = new OneTextDialog(activity);
        dialog.setMsg("只有消息");
        dialog.show();
        // With only a message set, show hides the empty title and list, so visibility follows what
        // content is present when the dialog is shown.
        assertEquals(View.GONE, dialog.getTitleTV().getVisibility());
        assertEquals(View.VISIBLE, dialog.getMsgTV().getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void navigationStartsScreensWithTheirExtras() {
        Bundle args = new Bundle();
        args.putString("key", "合集");
        UIHelper.showActivity(activity, SearchActivity.class, args);
        assertEquals("合集", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));
        UIHelper.showActivity(activity, SearchActivity.class);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UIHelper.showActivityCleanTask(activity, MainActivity.class);
        // getFlags is compared whole, so showActivityCleanTask must set exactly these two flags
        // and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(activity).getNextStartedActivity().getFlags());

        // The cast selects the Activity overload of startActivityForResult rather than the
        // Fragment one used below.
        UIHelper.startActivityForResult((Activity) activity, SearchActivity.class, args, 7);
        IntentForResult fromActivity = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, fromActivity.requestCode);
        assertEquals("合集", fromActivity.intent.getStringExtra("key"));

        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        UIHelper.startActivityForResult(fragment, SearchActivity.class, args, 8);
        IntentForResult fromFragment = shadowOf(activity).getNextStartedActivityForResult();
        // A fragment's request code reaches the activity with the fragment's index packed into the
        // upper bits, so only the low 16 bits are compared with 8.
        assertEquals(8, fromFragment.requestCode & 0xffff);
        assertEquals("合集", fromFragment.intent.getStringExtra("key"));
    }

    @Test
    public void systemHelpers() throws Exception {
        // Year-based expectations come from the clock at run time, so the test holds in any year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // getYear holds 100 entries with index 99 being 99 years back, e.g. 1926 when the year is
        // 2025; getNextYears' index 49 is 49 years ahead.
        assertEquals(100, SystemUtils.getYear().size());
        assertEquals(String.valueOf(year - 99), SystemUtils.getYear().get(99));
        assertEquals(String.valueOf(year + 49), SystemUtils.getNextYears().get(49));
        // Index 11 holds 12, so months run from 1.
        assertEquals("12", SystemUtils.getMonth().get(11));
        assertEquals(year, SystemUtils.getCurrentDate()[0]);
        assertEquals("1.0.0", SystemUtils.getVersionName(activity));
        assertEquals(1, SystemUtils.getVersionCode(activity));
        // The agent is the URL-encoded join of Android/, the OS release and the version name with
        // no separator: release 9 gives Android/91.0.0, encoded as Android%2F91.0.0.
        assertEquals(URLEncoder.encode("Android/" + Build.VERSION.RELEASE + "1.0.0", "UTF-8"), SystemUtils.getAndroidAgent(activity));

        // The install intent must be a VIEW of a file URI built from the given path, typed with
        // the APK MIME type.
        SystemUtils.installApk(activity, "/sdcard/app.apk");
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file:///sdcard/app.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void daysOfAMonthWhateverToday() {
        // Fixed years keep this independent of today: leap 2024 gives February 29 days, 2023 gives
        // 28, April has 30, and December's 31 entries end with 31 at index 30.
        assertEquals(29, SystemUtils.getDays(2024, 2).size());
        assertEquals(28, SystemUtils.getDays(2023, 2).size());
        assertEquals(30, SystemUtils.getDays(2023, 4).size());
        assertEquals("31", SystemUtils.getDays(2023, 12).get(30));
    }

    @Test
    public void wifiOnlyWhenAWifiNetworkIsConnected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is connected while Wi-Fi is not, so isWifiOpen must look at the Wi-Fi network
        // itself rather than at any active connection.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(SystemUtils.isWifiOpen(activity));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(SystemUtils.isWifiOpen(activity));
    }

    @Test
    public void titleBarShowsTitleBackAndColour() {
        AppTitleBar bar = new AppTitleBar(activity);
        TextView title = bar.findViewById(R.id.titleBarCenterTitle);
        bar.setCenterTitle(R.string.app_search);
        assertEquals(activity.getString(R.string.app_search), title.getText().toString());
        bar.setCenterTitle("标题");
        assertEquals("标题", title.getText().toString());

        View back = bar.findViewById(R.id.titleBarAllLeftView);
        // setBackViewVisiable switches between VISIBLE and GONE, so a hidden back view takes no
        // space.
        bar.setBackViewVisiable(true);
        assertEquals(View.VISIBLE, back.getVisibility());
        boolean[] clicked = {false};
        bar.setBackListener(v -> clicked[0] = true);
        back.performClick();
        assertTrue(clicked[0]);
        bar.setBackViewVisiable(false);
        assertEquals(View.GONE, back.getVisibility());

        // The colour must land as a ColorDrawable background on the titleBar view, which the cast
        // below depends on.
        bar.setTitleBarBackgroundColor(0xFF336699);
        assertEquals(0xFF336699, ((ColorDrawable) bar.findViewById(R.id.titleBar).getBackground()).getColor());
    }
}
