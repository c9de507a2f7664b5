/*
 * A suspend lambda of arity two that reads an info object for the stored app context, takes its c
 * field as a String, logs it as the GAID and returns it. invoke builds a fresh instance through
 * create and runs invokeSuspend on it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.raltevo.android.vhbuildertools.sensing

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import com.raltevo.android.vhbuildertools.v8.c

internal class AdvertisingIdLambda(
    val appContext: Context,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as AdvertisingIdLambda).invokeSuspend(
            Result.success(Unit)
        )
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val info = com.raltevo.android.vhbuildertools.v8.a.a(appContext)
        // The cast throws if c is null or not a String, so this lambda never returns null.
        val gaid = info.c as String
        timber.log.Timber.d("GAID: $gaid")
        return gaid
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AdvertisingIdLambda(appContext, completion as Continuation<Any?>) as Continuation<Unit>
    }
}
