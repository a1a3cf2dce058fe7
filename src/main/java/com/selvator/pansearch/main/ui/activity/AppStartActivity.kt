/*
 * Shows a splash ad when the app starts, then opens MainActivity. start() builds a SplashAD that
 * uses splashContainer, skipView and this activity as its listener, so the callbacks below drive
 * the screen. While the ad runs, the skip text counts down, and the placeholder is hidden once the
 * ad appears. On dismissal, next() works with onPause/onResume through canJump, so leaving via an
 * ad click only jumps once the user comes back. If no ad loads, it goes straight to MainActivity.
 */
package com.selvator.pansearch.main.ui.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.selvator.pansearch.R
import com.selvator.pansearch.base.BaseFragmentActivity
import kotlinx.android.synthetic.main.activity_start.*

class AppStartActivity : BaseFragmentActivity(), SplashADListener {

    companion object {
        /**
         * Format for the skip button; %d receives the whole seconds left, computed in onADTick.
         */
        private var SKIP_TEXT = "点击跳过 %d"
    }


    override fun getLayoutId() = R.layout.activity_start


    var splashAD: SplashAD? = null

    override fun start() {
        fetchSplashAD(this, splashContainer, skipView, "YOUR_APP_ID",
                "YOUR_SPLASH_POS_ID", this, 0)
    }

    private fun fetchSplashAD(activity: Activity, adContainer: ViewGroup, skipContainer: View,
                              appId: String, posId: String, adListener: SplashADListener, fetchDelay: Int) {
        // Nothing else in this class requests the ad, so every callback below follows from this
        // construction.
        splashAD = SplashAD(activity, adContainer, skipContainer, appId, posId,
                adListener, fetchDelay)

    }

    override fun onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent")
        // Hides the placeholder once the ad is on screen.
        splashHolder.visibility = View.INVISIBLE
    }

    override fun onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked")
    }

    override fun onADTick(millisUntilFinished: Long) {
        Log.i("AD_DEMO", "SplashADTick ${millisUntilFinished}ms")
        // Rounds to the nearest second, e.g. 2600 ms gives 2.6 and shows 3, while 2400 ms shows 2.
        skipView.text = String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f))

    }

    override fun onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed")
        next()
    }

    override fun onNoAD(errorCode: Int) {
        Log.i("AD_DEMO", "LoadSplashADFail, eCode=$errorCode")
        /** 如果加载广告失败，则直接跳转 */
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }


    // Jumps only on the second trigger. A click sets canJump false in onPause, dismissal then only
    // sets it true, and onResume sees true and calls next() to jump.
    private fun next() {
        if (canJump) {
            startActivity(Intent(this, MainActivity::class.java))
            this@AppStartActivity.finish()
        } else {
            canJump = true
        }
    }

    var canJump = false

    override fun onPause() {
        super.onPause()
        canJump = false//这里需要加上这句，原因：如果广告是可点击状态，点击出去再返回，触发至next()，此时，SkipView会自动重启，这里需要停掉。
    }

    override fun onResume() {
        super.onResume()
        if (canJump) {
            next()
        }
        canJump = true//必须在next()后面，因为需要在点击出去返回时，直接跳转
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 以下代码是为了屏蔽返回键和Home键
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
            // Returning true consumes the key, so the splash cannot be left before the ad flow
            // ends.
            true
        else super.onKeyDown(keyCode, event)
    }
}
