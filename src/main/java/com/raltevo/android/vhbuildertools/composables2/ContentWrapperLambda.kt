/*
 * Composable lambda that, each time it is invoked, calls AppUiHelpers.iconContainer with its
 * captured values and the given composer; the index argument is not passed on.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.flags.ComposeUtils
import com.raltevo.android.vhbuildertools.graphics.Painter
import com.raltevo.android.vhbuildertools.helpers.AppUiHelpers
import com.raltevo.android.vhbuildertools.modifier.Modifier2
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.*

internal class ContentWrapperLambda(
    private val modifier: Modifier2,
    private val background: Modifier2,
    private val foreground: Function0<Unit>,
    private val tint: Float,
    private val content: Painter,
    private val textColor: Float,
    private val emphasis: Function2<Any?, Int, Unit>,
    private val arg1: Int,
    private val arg2: Int,
) : Function2<Composer?, Int, Unit>
{
    override fun invoke(
        composer: Composer?,
        index: Int,
    )
    {
        // Bit 0 of arg1 is set before ComposeUtils.updateFlags, so arg1 = 6 goes in as 7 and arg1
        // = 7 stays 7, while arg2 is passed through as is.
        AppUiHelpers.iconContainer(
            modifier,
            background,
            foreground,
            tint,
            content,
            textColor,
            emphasis,
            composer,
            ComposeUtils.updateFlags(arg1 or 1),
            arg2
        )
    }
}
