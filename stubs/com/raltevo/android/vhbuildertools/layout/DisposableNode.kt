/*
 * Plain stand-in for a library node that can be disposed (library-internal in the release build, in no
 * file): common.ProcessConfigHelper's node releaser disposes it.
 */
package com.raltevo.android.vhbuildertools.layout

interface DisposableNode {
    fun dispose()
}
