/* lifecycle's ViewModelStoreOwner under the release build's shrunk name common.r1. */
package com.raltevo.android.vhbuildertools.common

typealias r1 = androidx.lifecycle.ViewModelStoreOwner
