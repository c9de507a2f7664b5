/* androidx.lifecycle's SavedStateHandle under the name the release build's later pass gave it. */
package com.raltevo.android.vhbuildertools.lifecycle

typealias SavedStateHandle = androidx.lifecycle.SavedStateHandle
