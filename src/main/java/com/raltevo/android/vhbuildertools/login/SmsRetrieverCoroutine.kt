/*
 * Starts an SMS retriever task only while smsRetrieverStartedState holds false. It builds a client
 * from the context, submits a task and attaches a listener wrapping a StateUpdater on that same
 * state. Any exception is logged and swallowed.
 */
package com.raltevo.android.vhbuildertools.login

import android.content.Context
import com.raltevo.android.vhbuildertools.c9.c
import com.raltevo.android.vhbuildertools.da.b
import com.raltevo.android.vhbuildertools.o0.h1

suspend fun SmsRetrieverCoroutine(context: Context, smsRetrieverStartedState: h1<Any?>) {
    try {
        // A non-Boolean state value makes this cast throw, which the catch below logs.
        if (!(smsRetrieverStartedState.value as Boolean)) {
            timber.log.Timber.d("Initializing Sms Retriever client")
            val client: com.raltevo.android.vhbuildertools.c9.f = com.raltevo.android.vhbuildertools.q9.b(context)
            val builder = com.raltevo.android.vhbuildertools.d9.t()
            builder.d = com.raltevo.android.vhbuildertools.v9.s4(client, null)
            builder.a = arrayOf<com.raltevo.android.vhbuildertools.b9.d>(com.raltevo.android.vhbuildertools.v9.o4.h_3)
            builder.c = 1568
            val task = client.c(1, builder.a())
            val onStarted = com.raltevo.android.vhbuildertools.f0.StateUpdater(smsRetrieverStartedState, 9)
            val listener = FunctionConsumer(0, onStarted)
            task.b(com.raltevo.android.vhbuildertools.da.l.a, listener)
        }
    } catch (e: Exception) {
        timber.log.Timber.e(e)
    }
}
