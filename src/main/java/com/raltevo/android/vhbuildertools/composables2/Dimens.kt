package com.raltevo.android.vhbuildertools.composables2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * The screens' spacing: paddings in dp as Float (the padding modifiers take them so) and the spacer
 * composables between sections. [u0] is its shrunk name: `u0.a` the instance, `u0.h`/`u0.i` the
 * horizontal and vertical paddings, `u0.e`/`u0.o` the item and bottom gaps.
 */
class Dimens private constructor() {
    companion object {
        @JvmField val INSTANCE = Dimens()
        @JvmField val a = INSTANCE

        const val horizontalPadding = 24f
        const val verticalPadding = 16f
        const val screenPadding = horizontalPadding
        const val screenHorizontalPadding = horizontalPadding
        const val screenVerticalPadding = 32f
        const val contentHorizontalPadding = horizontalPadding
        const val contentVerticalPadding = verticalPadding
        const val textHorizontalPadding = horizontalPadding
        const val DefaultSpacingHorizontal = horizontalPadding
        const val starHorizontalPadding = 4f
        const val textPadding = 8f
        const val spacing = 8f
        const val rowGap = 8f
        const val itemSpacing = 16f
        const val topPadding = 16f
        const val titleVerticalPadding = 16f
        const val labelTopPadding = 16f
        const val labelBottomPadding = 8f
        const val linkStartPadding = 8f
        const val buttonHeight = 48f

        const val h = horizontalPadding
        const val i = verticalPadding
        const val e = itemSpacing
        const val o = screenVerticalPadding

        private fun spacer(modifier: Modifier, composer: Composer) {
            val body: @Composable () -> Unit = { Spacer(modifier) }
            @Suppress("UNCHECKED_CAST")
            (body as (Composer, Int) -> Unit)(composer, 0)
        }

        /** Gap between two items of a column. */
        @JvmStatic fun ItemSpacer(composer: Composer, changed: Int) = spacer(Modifier.height(Dp(itemSpacing)), composer)

        /** Gap before a new section. */
        @JvmStatic fun SectionSpacer(composer: Composer, changed: Int) = spacer(Modifier.height(Dp(screenVerticalPadding)), composer)

        /** Gap between two paragraphs. */
        @JvmStatic fun ParagraphSpacer(composer: Composer, changed: Int) = spacer(Modifier.height(Dp(spacing)), composer)

        /** Gap above the footer. */
        @JvmStatic fun FooterSpacer(composer: Composer, changed: Int) = spacer(Modifier.height(Dp(screenVerticalPadding)), composer)

        /** Gap between two elements of a row. */
        @JvmStatic fun InlineSpacer(composer: Composer, changed: Int) = spacer(Modifier.width(Dp(spacing)), composer)

        @Composable
        fun VerticalSpacer() = Spacer(Modifier.height(Dp(verticalPadding)))
    }
}

typealias u0 = Dimens
