/* OkHttp's parsed status line (okhttp3.internal.http.StatusLine, served okhttp3 4.12). */
package com.raltevo.android.vhbuildertools.go

typealias StatusLine = okhttp3.internal.http.StatusLine
