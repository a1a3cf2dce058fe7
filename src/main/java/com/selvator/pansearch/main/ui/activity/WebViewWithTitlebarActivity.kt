/*
 * Shows a web page under a title bar, with a banner ad below it. start() first reads the url and
 * title extras and configures the Tencent WebView with JavaScript, DOM storage, a database, app
 * cache and an extended user agent. It then creates the banner, adds it to layoutBanner and loads
 * it. Because initAD() runs before doRefreshBanner(), bv is already set there and only loadAD() is
 * called. Back walks the page history before leaving the activity.
 */
package com.selvator.pansearch.main.ui.activity

import android.text.TextUtils
import android.view.KeyEvent
import com.qq.e.ads.banner.ADSize
import com.qq.e.ads.banner.AbstractBannerADListener
import com.qq.e.ads.banner.BannerView
import com.selvator.pansearch.R
import com.selvator.pansearch.base.BaseFragmentActivity
import com.selvator.pansearch.common.SystemUtils
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebViewClient
import android.util.Log
import kotlinx.android.synthetic.main.activity_web_view_with_titlebar.*

class WebViewWithTitlebarActivity : BaseFragmentActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_web_view_with_titlebar
    }

    override fun start() {
        initWebView()
        initAD()
        doRefreshBanner()
    }

    var bv: BannerView? = null
    // Creates the banner only if none exists yet, then loads it; bv is non-null when loadAD()
    // runs.
    private fun doRefreshBanner() {
        if (bv == null) {
            initAD()
        }
        bv!!.loadAD()
    }

    private fun initAD() {
        bv = BannerView(this, ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID")
        bv!!.setRefresh(5)
        bv!!.setADListener(object : AbstractBannerADListener() {
            override fun onNoAD(eCode: Int) {
                Log.i("AD_DEMO", "BannerNoAD，eCode=$eCode")
            }

            override fun onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive")
            }
        })
        // Each initAD() call adds another BannerView to layoutBanner.
        layoutBanner.addView(bv)
    }

    private fun initWebView() {
        // The !! throws if the intent carries no extras; url itself may still be null.
        val url = intent.extras!!.getString(BUNDLE_URL)
        val title = intent.extras!!.getString(BUNDLE_TITLE)
        if (TextUtils.isEmpty(title)) {
            // An absent or empty title aborts start(), so callers must always supply BUNDLE_TITLE.
            throw RuntimeException("title can't null")
        }
        mTitleBar.setBackViewVisiable(true)
        mTitleBar.setCenterTitle(title!!)
        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {})
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        //使用默认缓存模式
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        //启用DOM存储
        webView.settings.domStorageEnabled = true
        //启用数据库
        webView.settings.databaseEnabled = true
        //启用应用缓存
        webView.settings.setAppCacheEnabled(true)
        // The activity's cache directory serves as the app cache location.
        val appCachePath = this.cacheDir.toString()
        webView.settings.setAppCachePath(appCachePath)
        val headers = HashMap<String, String>()
        val userAgent = webView.settings.userAgentString
        // Appends the app's agent to the WebView default after a space, so the default user agent
        // string stays at the front.
        webView.settings.userAgentString = userAgent + " " + SystemUtils.getAndroidAgent(this)
        // Loads with an empty header map.
        webView.loadUrl(url, headers)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first steps through web history; only with no history left does the activity handle
        // it.
        return if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    companion object {
        /**
         * Extra names that callers use to pass the page address and title.
         */
        val BUNDLE_URL = "url"
        val BUNDLE_TITLE = "title"
    }
}
