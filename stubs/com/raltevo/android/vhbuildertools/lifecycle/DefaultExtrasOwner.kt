/* lifecycle-viewmodel's HasDefaultViewModelProviderFactory (an owner with default creation extras) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.lifecycle

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

typealias DefaultExtrasOwner = HasDefaultViewModelProviderFactory

fun HasDefaultViewModelProviderFactory.defaultExtras(): CreationExtras = defaultViewModelCreationExtras
