/* OkHttp's call (served okhttp 4.12.0), whose client callbacks.ActionLambda reads the proxy selector of, under its shrunk name. */
package com.raltevo.android.vhbuildertools.connection

typealias HttpClientHolder = okhttp3.internal.connection.RealCall
