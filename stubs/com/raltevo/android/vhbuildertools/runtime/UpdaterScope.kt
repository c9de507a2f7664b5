/* Compose runtime's SkippableUpdater of a layout node (what a modifier materializer takes) under the name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.runtime

typealias UpdaterScope = androidx.compose.runtime.SkippableUpdater<Any>
