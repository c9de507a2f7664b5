/* Compose UI's AndroidComposeView (internal to the served library) under the name the merged lambda.MultiLambda uses. */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.platform

internal typealias ComposeHostView = androidx.compose.ui.platform.AndroidComposeView
