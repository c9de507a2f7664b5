/*
 * Plain stand-in for a library's node-release callback (library-internal in the release build, in no file),
 * which common.ProcessConfigHelper implements.
 */
package com.raltevo.android.vhbuildertools.release

import com.raltevo.android.vhbuildertools.node.Node

interface NodeReleaser {
    fun release(node: Node)
}
