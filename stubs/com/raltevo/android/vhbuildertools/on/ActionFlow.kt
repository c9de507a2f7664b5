/* kotlinx.coroutines' Flow of any value under the shrunk name collectAsState's body (t4/) uses. */
package com.raltevo.android.vhbuildertools.on

typealias ActionFlow = kotlinx.coroutines.flow.Flow<Any?>
