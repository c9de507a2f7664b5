/* Short name of kotlinx.coroutines' Flow (`flow.ActionFlow`). */
package com.raltevo.android.vhbuildertools.flow

typealias ActionFlow<T> = kotlinx.coroutines.flow.Flow<T>
