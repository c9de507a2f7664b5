/*
 * OkHttp under the names the release build's renaming gave it (http.HttpResponse, http.HttpHeaders).
 */
package com.raltevo.android.vhbuildertools.http

typealias HttpResponse = okhttp3.Response
typealias HttpHeaders = okhttp3.Headers
