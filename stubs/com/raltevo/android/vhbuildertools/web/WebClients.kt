/*
 * Stand-ins for the Compose WebView library's chrome and web clients (not among the served packages;
 * the app holds copies of that library's state classes under webview/): plain WebChromeClient and
 * WebViewClient, as the merged lambda.MultiLambda attaches them to the WebView it builds.
 */
package com.raltevo.android.vhbuildertools.web

import android.webkit.WebChromeClient
import android.webkit.WebViewClient

open class AppChromeClient : WebChromeClient()

open class AppWebClient : WebViewClient()
