/* lifecycle's Lifecycle.Event under the release build's shrunk name s4.u. */
package com.raltevo.android.vhbuildertools.s4

typealias u = androidx.lifecycle.Lifecycle.Event
