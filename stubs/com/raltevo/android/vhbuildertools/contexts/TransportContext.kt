/* Datatransport's TransportContext (served transport-runtime) under the release build's package. */
package com.raltevo.android.vhbuildertools.contexts

typealias TransportContext = com.google.android.datatransport.runtime.TransportContext
