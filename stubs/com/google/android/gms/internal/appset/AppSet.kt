// Stand-in for Google Play services' app set id internals (play-services-appset): the client,
// whose task never completes as no service answers, and the per-process holder.
package com.google.android.gms.internal.appset

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.zzw

class zzp(context: Context, availability: GoogleApiAvailabilityLight) {
    fun getAppSetIdInfo() = zzw()
}

class zzr(val context: Context) {
    companion object {
        @JvmField var zza: zzr? = null
    }
}
