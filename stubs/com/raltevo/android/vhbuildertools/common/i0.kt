/* androidx.lifecycle's LiveData under the release build's shrunk name common.i0. */
package com.raltevo.android.vhbuildertools.common

typealias i0<T> = androidx.lifecycle.LiveData<T>
