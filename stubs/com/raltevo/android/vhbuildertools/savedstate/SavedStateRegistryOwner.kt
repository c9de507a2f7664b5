/* AndroidX SavedState's registry owner under the package name the release build gave it. */
package com.raltevo.android.vhbuildertools.savedstate

typealias SavedStateRegistryOwner = androidx.savedstate.SavedStateRegistryOwner
