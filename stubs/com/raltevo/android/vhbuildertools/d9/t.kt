// Play services' TaskApiCall.Builder (served play-services-base 18.0.1) under its shrunk name `d9.t`: d is the
// call (here the public client member it stands for), a the features, c the method key, a() builds;
// d9.l is ListenerHolders.createListenerKey.
package com.raltevo.android.vhbuildertools.d9

import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.ListenerHolders
import com.google.android.gms.tasks.Task

/** The remote call, run on the client by c9.f.c. */
fun interface Call {
    fun run(client: GoogleApi<*>): Task<Any?>
}

class t {
    @JvmField var d: Call? = null
    @JvmField var a: Array<*>? = null
    @JvmField var c: Int = 0

    fun a(): t = this
}

fun <L : Any> l(listener: L, listenerType: String): ListenerHolder.ListenerKey<L> =
    ListenerHolders.createListenerKey(listener, listenerType)
