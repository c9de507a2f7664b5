/* Compose runtime's invalid-applier failure (coroutines.ComposeErrors) under another name a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.coroutines

typealias ApplierErrors = ComposeErrors
