/*
 * androidx.lifecycle's ViewModel under the name the release build's later pass gave it.
 */
package com.raltevo.android.vhbuildertools.lifecycle

typealias BaseViewModel = androidx.lifecycle.ViewModel
