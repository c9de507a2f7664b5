// Play services location's public classes (served play-services-location 21.3.0) under their shrunk names:
// x9.b ActivityTransition (activity type, transition type; b.d checks a transition type), x9.d the
// ActivityTransitionRequest constructor (K its attribution tag), x9.g FusedLocationProviderClient, x9.h
// LocationCallback (a is onLocationResult), x9.i LocationRequest.Builder (c the min update interval, a() builds),
// x9.k LocationSettingsRequest.Builder's state (a the requests, b needBle), x9.l LocationSettingsRequest's constructor.
package com.raltevo.android.vhbuildertools.x9

import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest

class b(val activityType: Int, val transitionType: Int) {
    fun a(): ActivityTransition =
        ActivityTransition.Builder().setActivityType(activityType).setActivityTransition(transitionType).build()

    companion object {
        @JvmStatic
        fun d(transitionType: Int) = ActivityTransition.zza(transitionType)
    }
}

fun d(transitions: List<b>, tag: String?, clients: List<*>?, contextAttributionTag: String?) =
    ActivityTransitionRequest(transitions.map { it.a() }, tag, clients, contextAttributionTag)

/** Setting a tag hands on to the request's own setter; a null one leaves the request as it is. */
var ActivityTransitionRequest.K: String?
    get() = null
    set(value) { if (value != null) zza(value) }

typealias g = com.google.android.gms.location.FusedLocationProviderClient

abstract class h : LocationCallback() {
    abstract fun a(result: LocationResult)

    override fun onLocationResult(result: LocationResult) = a(result)
}

typealias i = LocationRequest.Builder

var i.c: Long
    get() = build().minUpdateIntervalMillis
    set(value) { setMinUpdateIntervalMillis(value) }

fun i.a(): LocationRequest = build()

class k {
    @JvmField val a = ArrayList<LocationRequest>()
    @JvmField var b = false
}

fun l(requests: List<LocationRequest>, alwaysShow: Boolean, needBle: Boolean): LocationSettingsRequest =
    LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(alwaysShow).setNeedBle(needBle).build()
