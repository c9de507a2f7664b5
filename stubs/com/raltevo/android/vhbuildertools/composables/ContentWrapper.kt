/* Compose foundation's LazyLayoutItemProvider (the items a lazy layout composes) under the name a later renaming pass gave it. */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package com.raltevo.android.vhbuildertools.composables

typealias ContentWrapper = androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
