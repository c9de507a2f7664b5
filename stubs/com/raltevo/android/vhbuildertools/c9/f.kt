// Play services' GoogleApi (served play-services-base 18.0.1) under its release build's shrunk name `c9.f`,
// with the shrunk members the SDK calls: c(kind, call) runs a d9.t call on this client (kind 0 read, 1 write),
// b(key, methodKey) is doUnregisterEventListener, b_3 the context attribution tag.
package com.raltevo.android.vhbuildertools.c9

import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.tasks.Task

typealias f = GoogleApi<*>

fun f.c(kind: Int, call: com.raltevo.android.vhbuildertools.d9.t): Task<Any?> = call.d!!.run(this)

fun f.b(key: ListenerHolder.ListenerKey<*>, methodKey: Int): Task<Boolean> = doUnregisterEventListener(key, methodKey)

/** The client's context attribution tag (protected on GoogleApi): its context's tag, from Android 11 on. */
val f.b_3: String? get() = if (android.os.Build.VERSION.SDK_INT >= 30) applicationContext.attributionTag else null
