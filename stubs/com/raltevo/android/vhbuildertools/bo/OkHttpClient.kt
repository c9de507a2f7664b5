/*
 * Short names of OkHttp (the served okhttp3 4.12) that the app's DI graph uses to build its clients:
 * a0 is the client builder (c_3 its interceptor list, g its authenticator, j its cookie jar), b0(builder)
 * the client built from it (OkHttp's own constructor for that is internal).
 */
package com.raltevo.android.vhbuildertools.bo

import okhttp3.Authenticator
import okhttp3.CookieJar
import okhttp3.OkHttpClient

typealias a0 = OkHttpClient.Builder

/** The client the builder's settings describe. */
fun b0(builder: OkHttpClient.Builder): OkHttpClient = builder.build()

val OkHttpClient.Builder.c_3: MutableList<okhttp3.Interceptor> get() = interceptors()

var OkHttpClient.Builder.g: Authenticator
    get() = build().authenticator
    set(value) { authenticator(value) }

var OkHttpClient.Builder.j: CookieJar
    get() = build().cookieJar
    set(value) { cookieJar(value) }
