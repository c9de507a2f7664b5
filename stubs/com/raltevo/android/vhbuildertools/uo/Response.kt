/*
 * Short name of Retrofit (served retrofit2 2.11) the app's token refreshers use: uo.Response is
 * retrofit2.Response.
 */
package com.raltevo.android.vhbuildertools.uo

typealias Response<T> = retrofit2.Response<T>
