// Stand-in for a Google Mobile Ads internal listener (play-services-ads); it does nothing.
package com.google.android.gms.ads.internal.util

class zzbl {
    fun zzd(result: Any?) = Unit
}
