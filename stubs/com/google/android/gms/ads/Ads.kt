// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which cannot be had here.
// It serves no ad: every load fails, so callers go on as they do without an ad.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    @JvmField val zza = code
    @JvmField val zzb: Any = message
    @JvmField val zzc: Any = domain

    fun zza(): Any = this
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}
