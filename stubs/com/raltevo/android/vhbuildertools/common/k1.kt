/*
 * androidx.lifecycle's ViewModel (the view models' base class) under the release build's shrunk
 * name k1.
 */
package com.raltevo.android.vhbuildertools.common

typealias k1 = androidx.lifecycle.ViewModel
