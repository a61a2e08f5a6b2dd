// Stand-in for Google Play services' object wrapper (play-services-basement); see README.
package com.google.android.gms.dynamic

class ObjectWrapper<T>(val wrapped: T)
