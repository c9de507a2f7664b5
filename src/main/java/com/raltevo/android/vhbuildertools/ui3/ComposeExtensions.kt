package com.raltevo.android.vhbuildertools.ui3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.raltevo.android.vhbuildertools.composables2.Dimens

/**
 * The app's Compose extensions as compiled callers call them (receiver first, then the composer):
 * a composed modifier, and the vertical gaps of the screens' [Dimens], smallest to largest.
 */
object ComposeExtensions {
    /** Modifier.composed: [factory] is a (Modifier, Composer, Int) -> Modifier run in composition. */
    @JvmStatic
    fun composed(modifier: Modifier, inspectorInfo: Function1<*, *>, factory: Function3<*, *, *, *>): Modifier =
        com.raltevo.android.vhbuildertools.e6.f.k0(modifier, inspectorInfo, factory)

    /** The gap between a subtitle and the field under it. */
    @JvmStatic
    fun ExtraSmallVerticalSpacer(dimens: Dimens.Companion, composer: Composer, changed: Int) = gap(Dimens.spacing, composer)

    /** The gap above a block that follows another. */
    @JvmStatic
    fun SmallVerticalSpacer(dimens: Dimens.Companion, composer: Composer, changed: Int) = gap(Dimens.itemSpacing, composer)

    /** The gap between a title and its subtitle, or above a button. */
    @JvmStatic
    fun MediumVerticalSpacer(dimens: Dimens.Companion, composer: Composer, changed: Int) = gap(Dimens.verticalPadding, composer)

    /** The gap between a header and the content it introduces. */
    @JvmStatic
    fun LargeVerticalSpacer(dimens: Dimens.Companion, composer: Composer, changed: Int) = gap(Dimens.screenVerticalPadding, composer)

    private fun gap(height: Float, composer: Composer) {
        val body: @Composable () -> Unit = { Spacer(Modifier.height(Dp(height))) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
