package com.raltevo.android.vhbuildertools.uniprovider

import android.util.Log

/**
 * Told by the account observers when a sibling app's shared account changed or was invalidated:
 * reads the account again.
 */
class ProviderCallback(private val provider: UniProvider) {
    fun onAccountChanged() {
        Log.d("UNI_PROVIDER", "account changed, user found: ${provider.readUserAccount() != null}")
    }
}
