/*
 * Compose's observable list (SnapshotStateList) of tags under the release build's shrunk name: the
 * tag screen's discovered tags.
 */
package com.raltevo.android.vhbuildertools.collections

import androidx.compose.runtime.snapshots.SnapshotStateList
import it.oblaza.dgtagframework.model.DGTag

typealias TagCollection = SnapshotStateList<DGTag>
