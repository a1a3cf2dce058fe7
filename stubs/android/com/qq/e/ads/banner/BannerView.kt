// Stand-in for the ad service's banner: an empty view; this service has no ad to give, so every
// load answers through the listener's onNoAD.
package com.qq.e.ads.banner

import android.app.Activity
import android.widget.FrameLayout
import com.qq.e.ads.splash.SplashAD

class BannerView(activity: Activity, size: ADSize, appId: String, posId: String) : FrameLayout(activity) {
    private var listener: AbstractBannerADListener? = null

    fun setRefresh(seconds: Int) {}

    fun setADListener(listener: AbstractBannerADListener) {
        this.listener = listener
    }

    fun loadAD() {
        listener?.onNoAD(SplashAD.NO_AD)
    }
}
