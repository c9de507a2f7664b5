/* Datatransport's SynchronizationException (served transport-runtime) under the release build's package. */
package com.raltevo.android.vhbuildertools.synchronization

typealias SynchronizationException = com.google.android.datatransport.runtime.synchronization.SynchronizationException
