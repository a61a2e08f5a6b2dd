// Stand-in for Google Mobile Ads' interstitial ads (com.google.android.gms:play-services-ads).
// It serves no ad: load always answers onAdFailedToLoad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        const val ERROR_CODE_NO_FILL = 3

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // The callback runs here before load returns; the real library requests an ad and
            // calls back later.
            callback.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads"))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
