/*
 * Android and Compose UI types under the shrunk names callbacks.ActionLambda casts to: AndroidView is
 * the view Compose's AndroidView hosts (its holder is internal to compose-ui; the members called are
 * View's), ViewListener the served pooling-container listener, ClipboardManager Compose's clipboard.
 */
package com.raltevo.android.vhbuildertools.lambda2

typealias AndroidView = android.view.View
typealias ViewListener = androidx.customview.poolingcontainer.PoolingContainerListener
typealias ClipboardManager = androidx.compose.ui.platform.ClipboardManager
