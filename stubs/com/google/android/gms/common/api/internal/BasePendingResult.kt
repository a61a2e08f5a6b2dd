// Stand-in for Google Play services' pending result (play-services-base); see README.
package com.google.android.gms.common.api.internal

import com.google.android.gms.common.api.Status

class BasePendingResult {
    var failure: Status? = null
        private set

    fun forceFailureUnlessReady(status: Status) {
        failure = failure ?: status
    }
}
