/* Compose foundation's PagerState and PageSize under the names a later renaming pass gave them in the pager package. */
package com.raltevo.android.vhbuildertools.pager

typealias PageState = androidx.compose.foundation.pager.PagerState
typealias PageSize = androidx.compose.foundation.pager.PageSize
