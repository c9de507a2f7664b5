/* kotlinx.coroutines' flowOf under the release build's shrunk name on.j. */
package com.raltevo.android.vhbuildertools.on

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

fun <T> j(values: Array<T>): Flow<T> = flowOf(*values)
