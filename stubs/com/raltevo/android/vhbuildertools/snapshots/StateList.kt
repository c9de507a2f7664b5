/* Compose runtime's SnapshotStateList under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.snapshots

typealias StateList<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
