/*
 * Short names of OkHttp (the served okhttp3 4.12) that the sensing SDK's AuthInterceptor uses:
 * typealiases for the classes and extensions under the shrunk member names, each handing on to the
 * real member.
 */
package com.raltevo.android.vhbuildertools.bo

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.RequestBody

typealias f0 = okhttp3.Request
typealias k0 = okhttp3.Response
typealias u = okhttp3.Interceptor.Chain
typealias v = okhttp3.Interceptor

/** The request's constructor (internal to OkHttp's Kotlin callers), as its builder makes it. */
@Suppress("UNCHECKED_CAST")
fun f0(url: HttpUrl, method: String, headers: Headers, body: RequestBody?, tags: Map<*, *>): okhttp3.Request =
    okhttp3.Request.Builder().url(url).method(method, body).headers(headers).apply {
        (tags as Map<Class<Any>, Any>).forEach { (type, tag) -> tag(type, tag) }
    }.build()

val okhttp3.Request.b: HttpUrl get() = url
val okhttp3.Request.c: String get() = method
val okhttp3.Request.d: Headers get() = headers
val okhttp3.Request.e: RequestBody? get() = body

/** The request's tags (internal to OkHttp, so read through their JVM accessor). */
@Suppress("UNCHECKED_CAST")
val okhttp3.Request.f: Map<Class<*>, Any>
    get() = okhttp3.Request::class.java.getMethod("getTags\$okhttp").invoke(this) as Map<Class<*>, Any>

fun Headers.i(): Headers.Builder = newBuilder()
fun Headers.Builder.a(name: String, value: String): Headers.Builder = add(name, value)
fun Headers.Builder.c(): Headers = build()
