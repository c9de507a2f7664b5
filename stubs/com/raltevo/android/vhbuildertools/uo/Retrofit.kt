/*
 * Short name of Retrofit (the served retrofit2 2.11) that the sensing SDK uses: ApiResult is a
 * call's Response, with the shrunk member names handing on to the real members.
 */
package com.raltevo.android.vhbuildertools.uo

typealias ApiResult<T> = retrofit2.Response<T>

val retrofit2.Response<*>.isSuccess: Boolean get() = isSuccessful
val <T> retrofit2.Response<T>.body: T? get() = body()
val retrofit2.Response<*>.errorBody: okhttp3.ResponseBody? get() = errorBody()
val retrofit2.Response<*>.response: okhttp3.Response get() = raw()
