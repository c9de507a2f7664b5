/*
 * Library short name: `uo.s` is Retrofit's HttpException (retrofit2.HttpException); `H` is its
 * status code and `I` its response, handed on to the real members.
 */
package com.raltevo.android.vhbuildertools.uo

typealias s = retrofit2.HttpException

val s.H: Int get() = code()
val s.I: retrofit2.Response<*>? get() = response()
val s.errorCode: Int get() = code()
