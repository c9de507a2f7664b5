/* Compose UI's platform composition locals under the shrunk holder name lambda2.CompositionLocalsHolder, with the one the callers read. */
package com.raltevo.android.vhbuildertools.lambda2

object CompositionLocalsHolder {
    val LocalDensity get() = androidx.compose.ui.platform.LocalDensity

    // Compose UI's private noLocalProvidedFor, as the copy state2.LocalProviderFactory calls it here
    fun fail(name: String): Nothing = com.raltevo.android.vhbuildertools.platform.LocalProviderErrors.fail(name)
}
