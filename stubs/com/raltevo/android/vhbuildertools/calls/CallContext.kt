/*
 * Plain stand-in for the callback Retrofit's ExecutorCallbackCall wraps around its delegate's callback
 * (package-private in the served retrofit2), with the call it reports for.
 */
package com.raltevo.android.vhbuildertools.calls

import retrofit2.Call

class CallContext(val call: Call<Any?>)
