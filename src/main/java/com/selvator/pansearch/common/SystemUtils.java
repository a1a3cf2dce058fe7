/*
 * Static helpers with no shared state: string lists of years, months and days, the current date, a
 * Wi-Fi check, keyboard hiding, the app version, a URL-encoded agent string and an intent that
 * opens a package file for install.
 */
package com.selvator.pansearch.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

public class SystemUtils {
    /**
     * Gives 100 entries in descending order; with current year Y the list is Y, Y-1, …, Y-99.
     */
    public static ArrayList<String> getYear() {
        ArrayList<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        years.add(year + "");
        for (int i = 1; i < 100; i++) {
            years.add(String.valueOf(year - i));
        }
        return years;
    }

    /**
     * Gives 50 entries in ascending order, from the current year Y to Y+49.
     */
    public static ArrayList<String> getNextYears() {
        ArrayList<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        years.add(year + "");
        for (int i = 1; i < 50; i++) {
            years.add(String.valueOf(year + i));
        }
        return years;
    }

    /**
     * Entries are "1" to "12", with no zero padding.
     */
    public static ArrayList<String> getMonth() {
        ArrayList<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(String.format("%d", i + 1));
        }
        return months;
    }

    public static int[] getCurrentDate() {
        Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to give a month in the range 1–12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return new int[]{year, month, day};
    }

    /**
     * The month argument is 1-based, so January is 1; a leap-year February yields "1" to "29".
     */
    public static ArrayList<String> getDays(int year, int month) {
        ArrayList<String> days = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before the year and month, so a current day such as 31 cannot roll a
        // shorter target month over into the next one and give the wrong maximum.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        int dateOfMonth = cal.getActualMaximum(Calendar.DATE);
        for (int i = 0; i < dateOfMonth; i++) {
            days.add(String.format("%d", i + 1));
        }
        return days;
    }

    /**
     * Walks every network entry, and only connected ones change the result; a connected mobile
     * entry sets false and a connected Wi-Fi entry sets true, so the last such entry in the array
     * decides.
     */
    public static boolean isWifiOpen(Context ctx) {
        boolean isWifiConnect = false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        //wifi
        NetworkInfo[] infos = cm.getAllNetworkInfo();
        for (int i = 0; i < infos.length; i++) {
            if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                if (infos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
                    isWifiConnect = false;
                }
                if (infos[i].getType() == ConnectivityManager.TYPE_WIFI) {
                    isWifiConnect = true;
                }
            }
        }
        return isWifiConnect;
    }

    public static void hideSoftInputFromWindow(View view) {
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns the installed versionName; "1.0.0" comes back only when the package lookup throws or
     * returns null.
     */
    public static String getVersionName(Context ctx) {
        String version = "1.0.0";
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            if (packInfo != null) {
                return packInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Same lookup as getVersionName, falling back to 0.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode = 0;
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
            if (packInfo != null) {
                return packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private static final String AGENT_ANDROID = "Android/";

    public static String getAndroidAgent(Context ctx) {
        // The release and the version name are joined with no separator, e.g. release "9" and
        // version "1.0.0" give "Android/91.0.0", which encoding turns into "Android%2F91.0.0".
        String agent = AGENT_ANDROID + Build.VERSION.RELEASE + getVersionName(ctx);
        try {
            agent = URLEncoder.encode(agent, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return agent;
    }

    public static void installApk(Context ctx, String apkPath) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

}
