/* Play services tasks' OnFailureListener (served play-services-tasks) under the release build's name. */
package com.raltevo.android.vhbuildertools.transport

typealias ScheduleCallback = com.google.android.gms.tasks.OnFailureListener
