// Stand-in for Google Play services' app set id client (play-services-appset); see README.
package com.google.android.gms.appset

import com.google.android.gms.tasks.zzw

interface AppSetIdClient {
    fun getAppSetIdInfo(): zzw
}
