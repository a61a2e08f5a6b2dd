// Stand-in for Google Play services' connection callbacks (play-services-base), under the binary
// name the first commit's library files import.
package com.google.android.gms.common.internal

interface `BaseGmsClient$BaseConnectionCallbacks` {
    fun onConnected()
    fun onConnectionSuspended(cause: Int)
}
