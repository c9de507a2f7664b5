/*
 * Delegates to the UniProvider constructor, so ProviderFactory(context) builds a new UniProvider.
 */
package com.raltevo.android.vhbuildertools.uniprovider

import android.content.Context

object ProviderFactory : (Context) -> UniProvider by ::UniProvider
