// Play services location's activity-transition registration call under its shrunk name `g5.q1`: hands on to
// the public ActivityRecognitionClient.requestActivityTransitionUpdates.
package com.raltevo.android.vhbuildertools.g5

import android.app.PendingIntent
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.tasks.Task
import com.raltevo.android.vhbuildertools.d9.Call

@Suppress("UNCHECKED_CAST")
fun q1(kind: Int, request: ActivityTransitionRequest, intent: PendingIntent): Call =
    Call { (it as ActivityRecognitionClient).requestActivityTransitionUpdates(request, intent) as Task<Any?> }
