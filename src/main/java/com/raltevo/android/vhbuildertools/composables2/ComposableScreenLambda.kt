/*
 * Renders one of 25 numbered UI branches or a fallback, chosen by type, using text as the
 * displayed string and char as a number. invoke is the entry point with two arguments: it casts
 * them to k and Int and passes them to renderContent, which branches on type. Many branches build
 * a second ComposableScreenLambda with the same text and char but a lower type. They wrap it
 * through o4.s with a fixed integer key and hand it to a ButtonComponents or CardComponents call,
 * so one instance renders another when drawn. All three fields are fixed at construction and
 * nothing is mutated afterwards.
 */
package com.raltevo.android.vhbuildertools.composables2

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.components.CardComponents
import com.raltevo.android.vhbuildertools.d2.j0
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.htmltext.HtmlStyle
import com.raltevo.android.vhbuildertools.i0.m1
import com.raltevo.android.vhbuildertools.i0.n1
import com.raltevo.android.vhbuildertools.i0.o1
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.nb.b
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.o3
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.otp.OtpComposables
import com.raltevo.android.vhbuildertools.theme4.ThemeColors
import com.raltevo.android.vhbuildertools.theme.AppColors
import com.raltevo.android.vhbuildertools.theme.AppIcons
import com.raltevo.android.vhbuildertools.theme.ButtonComponents
import com.raltevo.android.vhbuildertools.config2.o4
import it.nornevel.tag.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class ComposableScreenLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    // Selects the branch in both renderContent and invoke; any value outside 0..24 reaches the
    // else branch, which draws CardComponents.InfoLabel.
    @JvmField
    val type: Int

    // Never drawn as a character: renderContent masks or shifts it into the last-but-two integer
    // argument of most calls, ORs it with 1 for types 16, 18 and the fallback, and prints it as
    // the limit in type 3.
    @JvmField
    val char: Int

    // Shown or passed on by every branch except type 3, which shows only its length.
    @JvmField
    val text: String

    // Takes (char, text, type) and sets the same fields as the other constructor; in renderContent
    // only type 4 uses this order.
    constructor(char: Int, text: String, type: Int) : super(2) {
        this.type = type
        this.char = char
        this.text = text
    }

    // Same result as the constructor above with text first; most nested instances in renderContent
    // are built this way.
    constructor(text: String, char: Int, type: Int) : super(2) {
        this.type = type
        this.text = text
        this.char = char
    }

    // composer is cast to p only inside the i check, and a composer that is not a p throws
    // ClassCastException there.
    fun renderContent(composer: k, i: Int) {
        when (type) {
            // Short-circuit order matters: C() runs only when i and 11 equals 2. For example, i =
            // 2 consults C(), while i = 3 gives 3 and draws at once. When C() returns true, O() is
            // called and nothing is drawn.
            0 -> if ((i and 11) != 2 || !(composer as p).C()) {
                val typographyLocal: o3 = o1.b
                // Reads a value from composer through l with key o1.b, casts it to n1 and uses its
                // i field as the style for m1.b.
                val style: j0 = ((composer as p).l(typographyLocal) as n1).i
                // The argument after composer keeps bits 1 to 3 of char shifted right by 27 and
                // adds 384. For example, char = 0 gives 384, and char = 1 shl 28 shifts to 2,
                // giving 386.
                m1.b(text, null, ThemeColors.skyBlue, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, ((char shr 27) and 14) or 384, 0, 65530)
            } else {
                (composer as p).O()
            }
            1 -> if ((i and 11) != 2 || !(composer as p).C()) {
                val font: j0 = ButtonComponents.textFont
                // The style is built by j0.b from AppColors.textColor, ButtonComponents.textFont
                // and l(3). The flag is (char shr 3) and 14, so char = 48 gives 6.
                OtpComposables.HtmlText(text, null, j0.b(16744446, AppColors.textColor, 0L, 0L, 0L, null, font, null, null, l(3)), HtmlStyle(32767, null, null, null, null, null, null, null, null, null, null, null, null, null, null), false, null, null, null, null, composer, (char shr 3) and 14, 498)
            } else {
                (composer as p).O()
            }
            2 -> if ((i and 11) != 2 || !(composer as p).C()) {
                // Wraps a type 1 instance under key 1568320938 as the button label, so the
                // HtmlText branch renders inside the button.
                ButtonComponents.PrimaryUiButton.label(o4.s(composer, 1568320938, ComposableScreenLambda(text, char, 1)), composer, 6)
            } else {
                (composer as p).O()
            }
            3 -> if ((i and 11) != 2 || !(composer as p).C()) {
                // Formats resource tag_alias_change_max_char with char, converted to a string, as
                // its only argument.
                e4.b(BatteryOnboardingComposables.getFormattedString(R.string.tag_alias_change_max_char, arrayOf<Any>(char.toString()), composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                // Shows the count against the limit: text "abcd" with char 20 gives "4/20", and an
                // empty text gives "0/20".
                e4.b(text.length.toString() + "/" + char, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            } else {
                (composer as p).O()
            }
            4 -> if ((i and 11) != 2 || !(composer as p).C()) {
                // The only nested instance built with the (char, text, type) constructor; it
                // places branch 3's two lines in PrimaryUiButton.content.
                ButtonComponents.PrimaryUiButton.content(o4.s(composer, -480613986, ComposableScreenLambda(char, text, 3)), composer, 6)
            } else {
                (composer as p).O()
            }
            5 -> if ((i and 11) != 2 || !(composer as p).C()) {
                // (char and 14) or 196608 keeps bits 1 to 3 of char, so char = 7 gives 196614. The
                // e4.b branches from 5 to 23 differ mainly in the d0 value they pass.
                e4.b(text, null, 0L, 0L, null, d0.N, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (char and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            6 -> if ((i and 11) != 2 || !(composer as p).C()) {
                ButtonComponents.PrimaryUiButton.label(o4.s(composer, 1157265695, ComposableScreenLambda(text, char, 5)), composer, 6)
            } else {
                (composer as p).O()
            }
            7 -> if ((i and 11) != 2 || !(composer as p).C()) {
                e4.b(text, null, 0L, 0L, null, d0.M, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (char and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            8 -> if ((i and 11) != 2 || !(composer as p).C()) {
                // Branches 4, 8 and 10 wrap a nested e4.b branch as button content, each under its
                // own o4.s key, while 2, 6, 13, 15 and 20 use label.
                ButtonComponents.PrimaryUiButton.content(o4.s(composer, 1671247537, ComposableScreenLambda(text, char, 7)), composer, 6)
            } else {
                (composer as p).O()
            }
            9 -> if ((i and 11) != 2 || !(composer as p).C()) {
                e4.b(text, null, 0L, 0L, null, d0.M, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (char and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            10 -> if ((i and 11) != 2 || !(composer as p).C()) {
                ButtonComponents.PrimaryUiButton.content(o4.s(composer, -1475532095, ComposableScreenLambda(text, char, 9)), composer, 6)
            } else {
                (composer as p).O()
            }
            11 -> if ((i and 11) != 2 || !(composer as p).C()) {
                // Unlike branches 5, 7 and 9, char is shifted right by 3 before masking, so char =
                // 56 gives 7 and 14 = 6, then 196614.
                e4.b(text, null, 0L, 0L, null, d0.N, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, ((char shr 3) and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            12 -> if ((i and 11) != 2 || !(composer as p).C()) {
                e4.b(text, null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (char and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            13 -> if ((i and 11) != 2 || !(composer as p).C()) {
                ButtonComponents.PrimaryUiButton.label(o4.s(composer, -1284138509, ComposableScreenLambda(text, char, 12)), composer, 6)
            } else {
                (composer as p).O()
            }
            14 -> if ((i and 11) != 2 || !(composer as p).C()) {
                e4.b(text, null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (char and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            15 -> if ((i and 11) != 2 || !(composer as p).C()) {
                ButtonComponents.PrimaryUiButton.label(o4.s(composer, -448073432, ComposableScreenLambda(text, char, 14)), composer, 6)
            } else {
                (composer as p).O()
            }
            // Skips the i check and always calls TransparentOtpBoxes. b.D gets char with bit 0
            // set, so 4 becomes 5 and 5 stays 5.
            16 -> OtpComposables.TransparentOtpBoxes(b.D(char or 1), composer, text)
            17 -> if ((i and 11) != 2 || !(composer as p).C()) {
                // Passes char and 14 without the added 196608 and without a d0 value, unlike the
                // neighbouring e4.b calls.
                e4.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, char and 14, 0, 131070)
            } else {
                (composer as p).O()
            }
            // Like branch 16, this runs regardless of i and sets bit 0 of char before b.D.
            18 -> BatteryOnboardingComposables.OtpErrorScreen(b.D(char or 1), composer, text)
            19 -> if ((i and 11) != 2 || !(composer as p).C()) {
                e4.b(text, null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (char and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            20 -> if ((i and 11) != 2 || !(composer as p).C()) {
                ButtonComponents.PrimaryUiButton.label(o4.s(composer, 1410933487, ComposableScreenLambda(text, char, 19)), composer, 6)
            } else {
                (composer as p).O()
            }
            21 -> if ((i and 11) != 2 || !(composer as p).C()) {
                e4.b(text, null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (char and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            22 -> if ((i and 11) != 2 || !(composer as p).C()) {
                // Passes AppIcons.infoIcon with branch 21 as nested content; branch 24 does the
                // same with branch 23.
                CardComponents.InfoIcon(AppIcons.infoIcon, o4.s(composer, -1926196714, ComposableScreenLambda(text, char, 21)), composer, 54)
            } else {
                (composer as p).O()
            }
            23 -> if ((i and 11) != 2 || !(composer as p).C()) {
                e4.b(text, null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, (char and 14) or 196608, 0, 131038)
            } else {
                (composer as p).O()
            }
            24 -> if ((i and 11) != 2 || !(composer as p).C()) {
                CardComponents.InfoIcon(AppIcons.infoIcon, o4.s(composer, 1927457324, ComposableScreenLambda(text, char, 23)), composer, 54)
            } else {
                (composer as p).O()
            }
            else -> CardComponents.InfoLabel(b.D(char or 1), composer, text)
        }
    }

    // Every branch does the same work, so the result is Unit for any type. obj must be a non-null
    // k and obj2 a Number, or the cast throws. toInt keeps only the low 32 bits of a Long.
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (type) {
            0 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            1 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            2 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            3 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            4 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            5 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            6 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            7 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            8 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            9 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            10 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            11 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            12 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            13 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            14 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            15 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            16 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            17 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            18 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            19 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            20 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            21 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            22 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            23 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            24 -> {
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
            else -> {
                // Types outside 0..24 still call renderContent, which then takes its own else
                // branch.
                renderContent(obj as k, (obj2 as Number).toInt())
                Unit
            }
        }
    }
}
