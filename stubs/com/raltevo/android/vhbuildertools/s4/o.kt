/* lifecycle's HasDefaultViewModelProviderFactory under the release build's shrunk name s4.o; e() = its default creation extras. */
package com.raltevo.android.vhbuildertools.s4

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

typealias o = HasDefaultViewModelProviderFactory

fun HasDefaultViewModelProviderFactory.e(): CreationExtras = defaultViewModelCreationExtras
