// Stand-in for a Google Mobile Ads internal overlay listener (play-services-ads); it keeps what it
// is given and sends no event.
package com.google.android.gms.ads.internal.overlay

class zzw {
    @JvmField var zza: String? = null
    @JvmField var zzb: Any? = null
    @JvmField var zze = false

    fun zze(event: String, values: HashMap<String, String>) = Unit
}
