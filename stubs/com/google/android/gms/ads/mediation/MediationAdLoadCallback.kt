// Stand-in for Google Mobile Ads' mediation load callback (play-services-ads); see README.
package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError

interface MediationAdLoadCallback {
    fun onFailure(adError: AdError)
}
