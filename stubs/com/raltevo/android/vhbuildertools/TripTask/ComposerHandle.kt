/* Compose runtime's Composer and MutableState under names the release build's renaming gave them. */
package com.raltevo.android.vhbuildertools.TripTask

typealias ComposerHandle = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
