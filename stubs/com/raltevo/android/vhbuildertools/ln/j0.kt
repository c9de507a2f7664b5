/*
 * Short name of kotlinx.coroutines' CoroutineScope statics (the shrinker merged them into `ln.j0`):
 * each member hands on to the real one.
 */
package com.raltevo.android.vhbuildertools.ln

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

object j0 {
    /** CoroutineScope(context) */
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** MainScope() */
    @JvmStatic
    fun b(): CoroutineScope = kotlinx.coroutines.MainScope()

    /** scope.isActive */
    @JvmStatic
    fun e(scope: CoroutineScope): Boolean = scope.isActive
}
