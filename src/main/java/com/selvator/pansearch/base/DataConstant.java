/*
 * Holds shared string constants: a preference file name and cache key, the base address of the
 * search site, and the app and ad slot identifiers.
 */
package com.selvator.pansearch.base;

public class DataConstant {


    public static final String PRE_NAME = "com.pre.pansearch";
    public static final String CACHE_URL = "com.cache.url";
    public static final String SEARCH_URL = "http://sobaidupan.com/";


    public static final String APPID = "YOUR_APP_ID";
    public static final String BannerPosID = "YOUR_BANNER_POS_ID";
    public static final String InterteristalPosID = "YOUR_INTERSTITIAL_POS_ID";
    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";

}
