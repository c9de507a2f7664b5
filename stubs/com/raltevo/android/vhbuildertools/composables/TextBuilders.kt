/*
 * Stands in for the release build's outlined StringBuilder helper (in no file) that
 * callbacks.ActionLambda starts a message with: a builder holding the given parts in order.
 */
package com.raltevo.android.vhbuildertools.composables

object TextBuilders {
    fun builderOf(vararg parts: String): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }
}
