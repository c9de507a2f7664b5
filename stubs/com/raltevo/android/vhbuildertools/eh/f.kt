/* lifecycle-viewmodel's ViewModelProvider.Factory under the release build's shrunk name eh.f. */
package com.raltevo.android.vhbuildertools.eh

typealias f = androidx.lifecycle.ViewModelProvider.Factory
