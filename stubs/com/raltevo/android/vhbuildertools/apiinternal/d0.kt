/*
 * Short name of Retrofit's builder (the served retrofit2 2.11) that the app's DI graph uses: K is its
 * converter-factory list, a sets the base URL, I the OkHttp client, b builds.
 */
package com.raltevo.android.vhbuildertools.apiinternal

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

typealias d0 = Retrofit.Builder

val Retrofit.Builder.K: MutableList<Converter.Factory> get() = converterFactories()

fun Retrofit.Builder.a(baseUrl: String): Retrofit.Builder = baseUrl(baseUrl)

/** The builder hands its client back only inside the built Retrofit, so this is read from there. */
var Retrofit.Builder.I: OkHttpClient
    get() = build().callFactory() as OkHttpClient
    set(value) { client(value) }

fun Retrofit.Builder.b(): Retrofit = build()
