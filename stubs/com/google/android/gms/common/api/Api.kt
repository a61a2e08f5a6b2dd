// Stand-in for Google Play services' API results (play-services-base); see README.
package com.google.android.gms.common.api

class Status(val statusCode: Int)

class ApiException(val status: Status) : Exception("${status.statusCode}")
