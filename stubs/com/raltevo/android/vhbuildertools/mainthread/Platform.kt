/*
 * kotlinx.coroutines-android's main dispatcher under the release build's renamed names (served
 * kotlinx-coroutines-android 1.8.1): Platform is HandlerDispatcher; DefaultPlatform builds its
 * HandlerContext over a handler, which the library keeps Kotlin-internal, so this constructor hands on
 * to the real one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.raltevo.android.vhbuildertools.mainthread

import android.os.Handler

typealias Platform = kotlinx.coroutines.android.HandlerDispatcher

fun DefaultPlatform(handler: Handler): Platform = kotlinx.coroutines.android.HandlerContext(handler)
