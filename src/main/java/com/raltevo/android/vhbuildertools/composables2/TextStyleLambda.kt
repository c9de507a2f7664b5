/*
 * Composable lambda that calls CoroutineLauncher.coloredText with the String field named modifier,
 * the Long errorColor and the composer.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.flags.ComposeUtils
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.o0.*

internal class TextStyleLambda(
    private val arg0: Int,
    private val arg1: Int,
    private val errorColor: Long,
    private val modifier: String,
) : Function2<Composer?, Int, Unit>
{
    override fun invoke(
        composer: Composer?,
        index: Int,
    )
    {
        // arg0 gets bit 0 and goes through updateFlags as the flags value, so 4 becomes 5, while
        // arg1 follows unchanged.
        CoroutineLauncher.coloredText(
            modifier,
            errorColor,
            composer,
            ComposeUtils.updateFlags(arg0 or 1),
            arg1
        )
    }
}
