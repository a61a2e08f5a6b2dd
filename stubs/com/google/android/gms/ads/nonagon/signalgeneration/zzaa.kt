// Stand-in for Google Mobile Ads' signal generation (play-services-ads); it generates no signal.
package com.google.android.gms.ads.nonagon.signalgeneration

import com.google.android.gms.internal.ads.zzfvs
import java.util.concurrent.CompletableFuture

class zzaa {
    @JvmField val zzg: Any? = null

    fun zzQ(context: Any?, request: Any?, format: String, extras: Any?, listener: Any?) = Signals()

    class Signals {
        @JvmField val zzaM = this

        fun zzb() = zzfvs(CompletableFuture.completedFuture(null))
    }
}
