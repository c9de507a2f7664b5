/*
 * Short names of OkHttp's client-builder timeouts (the served okhttp3 4.12), in milliseconds as
 * co.b.b(duration, unit) gives them: r connect, s read, t write.
 */
package com.raltevo.android.vhbuildertools.bo

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

var OkHttpClient.Builder.r: Int
    get() = build().connectTimeoutMillis
    set(value) { connectTimeout(value.toLong(), TimeUnit.MILLISECONDS) }

var OkHttpClient.Builder.s: Int
    get() = build().readTimeoutMillis
    set(value) { readTimeout(value.toLong(), TimeUnit.MILLISECONDS) }

var OkHttpClient.Builder.t: Int
    get() = build().writeTimeoutMillis
    set(value) { writeTimeout(value.toLong(), TimeUnit.MILLISECONDS) }
