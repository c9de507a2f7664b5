/*
 * Library short name: `uo.v0` is Retrofit (retrofit2.Retrofit); `b(service)` is its create.
 */
package com.raltevo.android.vhbuildertools.uo

typealias v0 = retrofit2.Retrofit

fun <T> v0.b(service: Class<T>): T = create(service)
