/* Compose runtime-saveable's SaveableStateHolder under the package a later renaming pass gave it. */
package com.raltevo.android.vhbuildertools.saveable

typealias SaveableStateHolder = androidx.compose.runtime.saveable.SaveableStateHolder
