/*
 * Compose UI's UriHandler (v2) and its Android implementation (f1) under the release build's shrunk names;
 * f1.a(uri) is openUri, which starts the ACTION_VIEW intent for the link.
 */
package com.raltevo.android.vhbuildertools.lambda2

typealias v2 = androidx.compose.ui.platform.UriHandler

typealias f1 = androidx.compose.ui.platform.AndroidUriHandler

fun f1.a(uri: String) = openUri(uri)
