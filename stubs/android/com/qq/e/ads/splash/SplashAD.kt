// Stand-in for the ad service's splash ad: this service has no ad to give, so every fetch
// answers through the listener's onNoAD and nothing is shown.
package com.qq.e.ads.splash

import android.app.Activity
import android.view.View
import android.view.ViewGroup

class SplashAD(activity: Activity, adContainer: ViewGroup, skipContainer: View, appId: String,
               posId: String, listener: SplashADListener, fetchDelay: Int) {
    companion object {
        const val NO_AD = 1
    }

    init {
        listener.onNoAD(NO_AD)
    }
}
