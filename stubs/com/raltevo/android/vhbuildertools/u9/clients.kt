// Play services location's clients (served play-services-location 21.3.0) under their shrunk names: u9.b the
// ActivityRecognitionClient, u9.e the FusedLocationProviderClient, u9.h the SettingsClient (each built from a
// Context); u9.g the remote calls the SDK issues through them, handing on to the public client members.
package com.raltevo.android.vhbuildertools.u9

import android.app.PendingIntent
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.raltevo.android.vhbuildertools.d9.Call

typealias b = com.google.android.gms.internal.location.zzaj
typealias e = com.google.android.gms.internal.location.zzbi
typealias h = com.google.android.gms.internal.location.zzda

/** Removes the activity transition updates sent to [intent]. */
@Suppress("UNCHECKED_CAST")
fun g(intent: PendingIntent, kind: Int): Call =
    Call { (it as ActivityRecognitionClient).removeActivityTransitionUpdates(intent) as Task<Any?> }

/** Checks the location settings against [request]. */
@Suppress("UNCHECKED_CAST")
fun g(request: LocationSettingsRequest, kind: Int): Call =
    Call { (it as SettingsClient).checkLocationSettings(request) as Task<Any?> }
