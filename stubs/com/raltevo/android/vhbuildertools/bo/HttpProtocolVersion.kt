/* OkHttp's Protocol (served okhttp3 4.12) under the name the SDK's status-line parser uses. */
package com.raltevo.android.vhbuildertools.bo

typealias HttpProtocolVersion = okhttp3.Protocol
