/*
 * The outlined layout sequence the release build keeps under x8.a: e runs a layout's materialized
 * modifier for the node being composed, then opens its content group.
 */
package com.raltevo.android.vhbuildertools.x8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater

object a {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(nodeComposer: Composer, materialized: Function3<*, *, *, *>, composer: Composer, changed: Int, key: Int) {
        (materialized as Function3<Any?, Any?, Any?, Any?>).invoke(SkippableUpdater<Any>(nodeComposer), composer, changed)
        composer.startReplaceableGroup(key)
    }
}
