/*
 * Stands in for a merged lambda class of the release build, in no file, whose kind 7 is the web view
 * state saver's restore block (accompanist-webview's, copied into webview/): a new webview.BundleState
 * holding the bundle saved under [key]. Only that kind is built (webview.WebViewStateHolder).
 */
package com.raltevo.android.vhbuildertools.trips

import android.os.Bundle
import com.raltevo.android.vhbuildertools.webview.BundleState

class TestTagSemantics(
    private val key: String,
    @Suppress("unused") private val kind: Int,
) : Function1<Map<String, *>, BundleState> {
    override fun invoke(saved: Map<String, *>): BundleState =
        BundleState().apply { savedBundle = saved[key] as Bundle? }
}
