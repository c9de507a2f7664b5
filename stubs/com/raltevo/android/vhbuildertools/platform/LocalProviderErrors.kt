/*
 * Compose UI's private noLocalProvidedFor (`platform.LocalProviderErrors.fail`): the failure of reading an
 * Android composition local that nothing provides, naming the local.
 */
package com.raltevo.android.vhbuildertools.platform

object LocalProviderErrors {
    fun fail(name: String): Nothing = error("CompositionLocal $name not present")
}
