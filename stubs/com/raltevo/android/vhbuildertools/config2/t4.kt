/*
 * Short name of a shrunk class merging static helpers of the DI library (Dagger's Preconditions) and
 * others: p is checkNotNullFromProvides, which fails where a @Provides method hands out null; e the
 * project's info row (yh/InfoRow.kt).
 */
package com.raltevo.android.vhbuildertools.config2

object t4 {
    @JvmStatic
    fun <T> p(value: T): T = value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    /** The console's info row (yh.infoRow), which the release build merged into this class. */
    @JvmStatic
    fun e(label: String, value: String, position: com.raltevo.android.vhbuildertools.yh.o0?, minLines: Int, maxLines: Int,
          composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        com.raltevo.android.vhbuildertools.yh.infoRow(label, value, position, minLines, maxLines, composer, changed, defaults)
}
