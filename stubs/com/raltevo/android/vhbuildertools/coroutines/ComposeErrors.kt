/*
 * Compose runtime's invalid-applier failure under the holder name a later renaming pass gave it:
 * a layout node met a composer whose applier is not the UI's, which Compose reports as an
 * IllegalStateException.
 */
package com.raltevo.android.vhbuildertools.coroutines

object ComposeErrors {
    @JvmStatic fun invalidApplier(): Nothing = throw IllegalStateException("Invalid applier")
    @JvmStatic fun reportInvalidApplier(): Nothing = invalidApplier()
}
