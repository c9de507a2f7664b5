/* Compose runtime's MutableState under another name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.runtime

typealias SnapshotState<T> = androidx.compose.runtime.MutableState<T>
