/* Short name of kotlinx.coroutines' Mutex (`un.Mutex`). */
package com.raltevo.android.vhbuildertools.un

typealias Mutex = kotlinx.coroutines.sync.Mutex
