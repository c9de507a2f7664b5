/* OkHttp's immutable-list helpers (served okhttp 4.12.0, okhttp3.internal.Util) under the shrunk holder callbacks.ActionLambda calls. */
package com.raltevo.android.vhbuildertools.httputil

import okhttp3.internal.toImmutableList

object HttpUtils {
    fun <T> immutableListOf(vararg elements: T): List<T> = okhttp3.internal.immutableListOf(*elements)

    fun <T> toImmutableList(list: List<T>): List<T> = list.toImmutableList()
}
