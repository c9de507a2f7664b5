/*
 * Short name of Moshi's builder (the served moshi 1.15): a adds an adapter factory.
 */
package com.raltevo.android.vhbuildertools.zb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

typealias n = Moshi.Builder

fun Moshi.Builder.a(factory: JsonAdapter.Factory): Moshi.Builder = add(factory)
