// Stand-in for Google Play services' base classes (play-services-base) that the first commit's
// library files name, with only the members they use; it connects to no service.
package com.google.android.gms.common

class GoogleApiAvailabilityLight {
    companion object {
        @JvmField val zza = GoogleApiAvailabilityLight()
    }
}
