/*
 * Moshi's @Json (the JSON name of a property) under the release build's shrunk name jg.j.
 */
package com.raltevo.android.vhbuildertools.jg

typealias j = com.squareup.moshi.Json
