/* Compose runtime's SnapshotStateList under the name the merged lambda.MultiLambda gives it. */
package com.raltevo.android.vhbuildertools.snapshot

typealias StateList = androidx.compose.runtime.snapshots.SnapshotStateList<Any?>
