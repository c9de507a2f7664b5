/* androidx.lifecycle's ViewModel under another name the release build's later pass gave it (navigation-compose's back-stack entry holder extends it). */
package com.raltevo.android.vhbuildertools.common

typealias ScreenCallbacks = androidx.lifecycle.ViewModel
