/*
 * Compose runtime's CompositionLocalMap under the name lambdas.ActionRunnable uses (the persistent map the served
 * composer keeps is Kotlin-internal; the public interface is what the copy's locals are read through).
 */
package com.raltevo.android.vhbuildertools.runtime

typealias LocalMap = androidx.compose.runtime.CompositionLocalMap
