/*
 * Compose UI graphics' Color under the readable name a later pass gave it (graphics.ColorPalette),
 * with only what the callers read: `stability`, the stability flag compiled code reads first so the
 * colour class is initialised before the colours built from it (0: stable, as the Compose compiler
 * marks it); h a packed colour's text.
 */
package com.raltevo.android.vhbuildertools.graphics

object ColorPalette {
    @JvmField
    val stability: Int = 0

    /** A packed colour's text, as Color's toString writes it. */
    @JvmStatic
    fun h(color: Long): String = androidx.compose.ui.graphics.Color(color.toULong()).toString()

    // textfield: Color boxed from its packed Long, as UnderlineModifierFactory builds its remember key
    @JvmStatic
    operator fun invoke(color: Long): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(color.toULong())

    // lambda.MultiLambda: no colour, so the text keeps its paragraphs' own colours.
    val EMPTY: androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Unspecified

    // uilib (composables2.PainterContentLambda): Color.Unspecified packed, as an icon's tint is passed, so the icon keeps its painter's colours.
    val unspecified: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong()
}
