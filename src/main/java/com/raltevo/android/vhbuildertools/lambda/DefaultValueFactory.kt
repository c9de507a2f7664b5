/*
 * Supplies default values on demand. Each instance is a zero-argument function whose integer tag
 * decides, inside invoke, which value comes back. The companion holds one shared instance for each
 * tag from 0 to 29, so callers pass these constants wherever a lazy default is needed. Some tags
 * return shared constants or null, while others build a new object on every call, so the same
 * factory can hand out distinct instances. The three boolean tags go through flagValue, and the
 * last tag picks a frame clock depending on whether the main looper exists.
 */
package com.raltevo.android.vhbuildertools.lambda

import android.os.Looper
import com.raltevo.android.vhbuildertools.design.DesignColors
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import com.raltevo.android.vhbuildertools.effects.EffectDefaults
import com.raltevo.android.vhbuildertools.foundation.FoundationDefaults
import com.raltevo.android.vhbuildertools.foundation.FoundationState
import com.raltevo.android.vhbuildertools.graphics.ColorValue
import com.raltevo.android.vhbuildertools.lazylayout.LazyState
import com.raltevo.android.vhbuildertools.material.ColorPalette
import com.raltevo.android.vhbuildertools.material.MaterialDefaults
import com.raltevo.android.vhbuildertools.material.MaterialHolder
import com.raltevo.android.vhbuildertools.material.MaterialState
import com.raltevo.android.vhbuildertools.material.MaterialTextStyles
import com.raltevo.android.vhbuildertools.material.PaletteLocals
import com.raltevo.android.vhbuildertools.runtime.AndroidFrameClock
import com.raltevo.android.vhbuildertools.runtime.FallbackFrameClock
import com.raltevo.android.vhbuildertools.selection.SelectionDefaults
import com.raltevo.android.vhbuildertools.tokens.TokenStyles
import com.raltevo.android.vhbuildertools.tokens.TypeTokens
import com.raltevo.android.vhbuildertools.units.UnitValue
import java.util.UUID
import kotlin.jvm.internal.Lambda

/**
 * The tag is the only state and nothing changes it, so two instances with the same tag produce the
 * same kind of value.
 */
class DefaultValueFactory(@JvmField val tag: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Tags run from 0 to 29 in declaration order. Each name only labels the value its tag yields;
     * for example, FALSE_FLAG is tag 6, which flagValue maps to false.
     */
    companion object {
        @JvmField val RANDOM_UUID = DefaultValueFactory(0)
        @JvmField val NO_VALUE = DefaultValueFactory(1)
        @JvmField val NO_DEFAULT = DefaultValueFactory(2)
        @JvmField val NO_RESULT = DefaultValueFactory(3)
        @JvmField val FOUNDATION_DEFAULT = DefaultValueFactory(4)
        @JvmField val FOUNDATION_STATE = DefaultValueFactory(5)

        @JvmField val FALSE_FLAG = DefaultValueFactory(6)
        @JvmField val LAZY_STATE = DefaultValueFactory(7)
        @JvmField val NO_INITIAL = DefaultValueFactory(8)
        @JvmField val NO_SELECTION = DefaultValueFactory(9)
        @JvmField val SELECTION_DEFAULT = DefaultValueFactory(10)
        @JvmField val LIGHT_PALETTE = DefaultValueFactory(11)

        @JvmField val FULL_ALPHA = DefaultValueFactory(12)
        @JvmField val DEFAULT_BLACK = DefaultValueFactory(13)
        @JvmField val UNIT_VALUE = DefaultValueFactory(14)
        @JvmField val MATERIAL_DEFAULT = DefaultValueFactory(15)
        @JvmField val TRUE_FLAG = DefaultValueFactory(16)
        @JvmField val MATERIAL_STATE = DefaultValueFactory(17)

        @JvmField val MATERIAL_TEXT_STYLE = DefaultValueFactory(18)
        @JvmField val MATERIAL_HOLDER = DefaultValueFactory(19)
        @JvmField val EFFECT_DEFAULT = DefaultValueFactory(20)
        @JvmField val DESIGN_COLORS = DefaultValueFactory(21)
        @JvmField val BLACK_COLOR = DefaultValueFactory(22)
        @JvmField val ENABLED_FLAG = DefaultValueFactory(23)

        @JvmField val NO_CONTENT = DefaultValueFactory(24)
        @JvmField val DESIGN_STATE = DefaultValueFactory(25)
        @JvmField val ZERO_UNIT = DefaultValueFactory(26)
        @JvmField val TOKEN_TEXT_STYLE = DefaultValueFactory(27)
        @JvmField val TYPE_SCALE = DefaultValueFactory(28)
        @JvmField val FRAME_CLOCK = DefaultValueFactory(29)
    }

    /**
     * Only tag 6 maps to false. Tags 16 and 23, and any other tag that reaches here, map to true.
     */
    fun flagValue(): Boolean {
        return when (tag) {
            6 -> false
            16 -> true
            else -> true
        }
    }

    /**
     * Dispatches on tag. Tags 1, 2, 3, 8, 9 and 24 yield null, and every tag not listed, 29
     * included, falls through to the frame-clock branch at the end.
     */
    override fun invoke(): Any? {
        when (tag) {
            // Generates a new random UUID string on each call, so this tag never returns a cached
            // id.
            0 -> return UUID.randomUUID().toString()
            1, 2, 3 -> return null
            4 -> return FoundationDefaults.DEFAULT
            // Builds a fresh FoundationState per call, unlike tag 4, which returns the shared
            // DEFAULT. Tags 7, 17, 19 and 25 also build a new object each time.
            5 -> return FoundationState()
            6 -> return flagValue()
            7 -> return LazyState()
            8, 9 -> return null
            10 -> return SelectionDefaults.DEFAULT
            // Builds a new ColorPalette on each call from four literal colours plus an error
            // colour. White fills slots five, six, eight and twelve, and black fills slots nine to
            // eleven.
            11 -> {
                val localPalette = PaletteLocals.LOCAL_PALETTE
                val primary = androidx.compose.ui.graphics.a.c(4284612846L)
                val primaryVariant = androidx.compose.ui.graphics.a.c(4281794739L)
                val secondary = androidx.compose.ui.graphics.a.c(4278442694L)
                val secondaryVariant = androidx.compose.ui.graphics.a.c(4278290310L)
                val white = ColorValue.WHITE
                val error = androidx.compose.ui.graphics.a.c(4289724448L)
                val black = ColorValue.BLACK
                return ColorPalette(primary, primaryVariant, secondary, secondaryVariant, white, white, error, white, black, black, black, white)
            }
            // The Float is boxed because invoke returns Any?, so callers must cast it back.
            12 -> return 1f
            // Tags 13 and 22 both wrap ColorValue.BLACK in a new ColorValue, and tags 14 and 26
            // both build UnitValue(0). Each pair therefore yields separate objects of the same
            // kind.
            13 -> return ColorValue(ColorValue.BLACK)
            14 -> return UnitValue(0)
            15 -> return MaterialDefaults.DEFAULT
            16 -> return flagValue()
            17 -> return MaterialState()
            18 -> return MaterialTextStyles.BODY
            19 -> return MaterialHolder()
            20 -> return EffectDefaults.DEFAULT
            21 -> return DesignColors.withDefaults(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 536870911)
            22 -> return ColorValue(ColorValue.BLACK)
            23 -> return flagValue()
            24 -> return null
            25 -> return Shapes()
            26 -> return UnitValue(0)
            27 -> return TokenStyles.DEFAULT
            // Passes the fifteen TypeTokens by position in Typography's own order: display,
            // headline, title, body, then label, each from large to small. Reordering them would
            // swap styles without any error.
            28 -> return Typography(
                TypeTokens.DISPLAY_LARGE, TypeTokens.DISPLAY_MEDIUM, TypeTokens.DISPLAY_SMALL,
                TypeTokens.HEADLINE_LARGE, TypeTokens.HEADLINE_MEDIUM, TypeTokens.HEADLINE_SMALL,
                TypeTokens.TITLE_LARGE, TypeTokens.TITLE_MEDIUM, TypeTokens.TITLE_SMALL,
                TypeTokens.BODY_LARGE, TypeTokens.BODY_MEDIUM, TypeTokens.BODY_SMALL,
                TypeTokens.LABEL_LARGE, TypeTokens.LABEL_MEDIUM, TypeTokens.LABEL_SMALL
            )
            // the frame clock depends on whether a main looper is available
            else -> return if (Looper.getMainLooper() != null) AndroidFrameClock.INSTANCE else FallbackFrameClock.INSTANCE
        }
    }
}
