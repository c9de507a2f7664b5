/*
 * Short names of Gson (the served com.google.code.gson 2.10.1) that the sensing SDK uses: n is
 * Gson, with the shrunk member names handing on to the real members.
 */
package com.raltevo.android.vhbuildertools.cd

typealias n = com.google.gson.Gson

fun com.google.gson.Gson.f(src: Any?): String = toJson(src)
