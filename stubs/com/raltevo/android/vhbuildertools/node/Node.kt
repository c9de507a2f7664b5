/*
 * Plain stand-in for a library's node type (library-internal in the release build, in no file), which
 * common.ProcessConfigHelper's node releaser is handed.
 */
package com.raltevo.android.vhbuildertools.node

interface Node
