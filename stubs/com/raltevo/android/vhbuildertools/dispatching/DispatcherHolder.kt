/* kotlinx.coroutines' main dispatcher under the holder name a later renaming pass gave it (`dispatching.DispatcherHolder`). */
package com.raltevo.android.vhbuildertools.dispatching

object DispatcherHolder {
    val dispatcher get() = kotlinx.coroutines.Dispatchers.Main
}
