// Stand-in for the ad service's banner listener.
package com.qq.e.ads.banner

abstract class AbstractBannerADListener {
    abstract fun onNoAD(eCode: Int)
    abstract fun onADReceiv()
}
