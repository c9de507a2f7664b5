/*
 * Stands in for accompanist-webview's navigator (rememberWebViewNavigator's class), which the release
 * build copied into webview/ and whose class is in no file, nor in a served jar of the pom: it keeps the
 * composition's coroutine scope its commands run on. Only webview.WebViewStateHolder builds it.
 */
package com.raltevo.android.vhbuildertools.webview

import kotlinx.coroutines.CoroutineScope

class WebViewController(val coroutineScope: CoroutineScope)
