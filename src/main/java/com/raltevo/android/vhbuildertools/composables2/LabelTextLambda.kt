/*
 * Composable lambda that calls the labeledText helper with its two strings, the LabelStyle, two
 * integers and the composer.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.config2.AdobeIdentityStore
import com.raltevo.android.vhbuildertools.flags.ComposeUtils
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.o0.*

internal class LabelTextLambda(
    private val label: String,
    private val style: String,
    private val onValueChange: LabelStyle,
    private val maxLines: Int,
    private val minLines: Int,
    private val maxLength: Int,
    private val arg1: Int,
) : Function2<Composer?, Int, Unit>
{
    override fun invoke(
        composer: Composer?,
        index: Int,
    )
    {
        // maxLength, not maxLines or minLines, supplies the flags: it gets bit 0 set before
        // updateFlags, so 0 becomes 1, while arg1 is passed last unchanged.
        AdobeIdentityStore.labeledText(
            label,
            style,
            onValueChange,
            maxLines,
            minLines,
            composer,
            ComposeUtils.updateFlags(maxLength or 1),
            arg1
        )
    }
}
