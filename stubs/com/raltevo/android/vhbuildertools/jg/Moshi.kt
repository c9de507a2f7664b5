/*
 * Short names of Moshi (the served moshi 1.15 with moshi-kotlin) that the app's DI graph uses: b0 is
 * Moshi; a(6) is the factory the graph adds to it, Kotlin classes' adapters.
 */
package com.raltevo.android.vhbuildertools.jg

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

typealias b0 = Moshi

/** The shrunk factory switch: the graph only asks for kind 6, the Kotlin reflective adapters. */
fun a(kind: Int): JsonAdapter.Factory = when (kind) {
    6 -> KotlinJsonAdapterFactory()
    else -> throw IllegalArgumentException("adapter factory $kind")
}
