/*
 * Compose's observable list (SnapshotStateList) of tags under the release build's shrunk name: the
 * tag screen's discovered tags, by serial number.
 */
package com.raltevo.android.vhbuildertools.collections

import androidx.compose.runtime.snapshots.SnapshotStateList

typealias TagCollection = SnapshotStateList<String>
