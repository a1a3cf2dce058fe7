// Stand-in for the ad service's splash listener: the calls the ad service makes.
package com.qq.e.ads.splash

interface SplashADListener {
    fun onADPresent()
    fun onADClicked()
    fun onADTick(millisUntilFinished: Long)
    fun onADDismissed()
    fun onNoAD(errorCode: Int)
}
