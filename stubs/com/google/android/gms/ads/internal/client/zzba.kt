// Stand-in for Google Mobile Ads internals (play-services-ads): the flag reader, which answers
// each flag's default, and the URL-load listener, which does nothing.
package com.google.android.gms.ads.internal.client

import com.google.android.gms.internal.ads.zzbar

class zzba {
    @JvmField val zzd: zzba = this

    fun zzb(flag: zzbar): Any = flag.zza

    companion object {
        @JvmField val zza = zzba()
    }
}
