/* Short name of OkHttp's RealInterceptorChain (the served okhttp3 4.12) and its members. */
package com.raltevo.android.vhbuildertools.go

import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

typealias e = RealInterceptorChain

val RealInterceptorChain.f: Request get() = request()
fun RealInterceptorChain.b(request: Request): Response = proceed(request)
