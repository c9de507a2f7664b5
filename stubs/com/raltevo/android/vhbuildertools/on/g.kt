/* kotlinx.coroutines' Flow under the release build's shrunk name on.g. */
package com.raltevo.android.vhbuildertools.on

typealias g<T> = kotlinx.coroutines.flow.Flow<T>
