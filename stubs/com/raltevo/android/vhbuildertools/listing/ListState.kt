/* Compose foundation's LazyListState under the name the merged lambda.MultiLambda uses. */
package com.raltevo.android.vhbuildertools.listing

typealias ListState = androidx.compose.foundation.lazy.LazyListState
