/*
 * Compose UI's composition locals file (its static members) under the release build's shrunk holder name
 * lambda2.q1: `b` is its private noLocalProvidedFor, the failure of reading a local that nothing provides, as
 * platform.LocalProviderErrors has it.
 */
package com.raltevo.android.vhbuildertools.lambda2

import com.raltevo.android.vhbuildertools.platform.LocalProviderErrors

object q1 {
    fun b(name: String): Nothing = LocalProviderErrors.fail(name)
}
