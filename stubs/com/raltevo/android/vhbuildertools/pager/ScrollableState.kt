/*
 * Stands in for Compose foundation's pager interval content (PagerLayoutIntervalContent, internal to
 * the library) that callbacks.ActionLambda's case 1 builds: the composable of each page, the key of
 * each page and how many pages there are.
 */
package com.raltevo.android.vhbuildertools.pager

class ScrollableState(
    val pageContent: Function4<*, *, *, *, *>,
    val key: Function1<*, *>,
    val pageCount: Int,
)
