/*
 * Retrofit (served retrofit2 2.11) under the release build's names for the merged callable tasks.TaskRunner:
 * CallbackHandler a call's Callback; and a plain stand-in for DefaultCallAdapterFactory.ExecutorCallbackCall
 * (package-private in the served jar), a call that hands each member on to its delegate.
 */
package com.raltevo.android.vhbuildertools.http

import retrofit2.Call

typealias CallbackHandler = retrofit2.Callback<Any?>

class RealCall(val delegate: Call<Any?>) : Call<Any?> by delegate
