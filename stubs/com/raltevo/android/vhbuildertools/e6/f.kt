/*
 * kotlinx.coroutines' launch under the release build's shrunk name e6.f.J0, called as compiled
 * code calls it: bit 0 of `defaults` asks for the default context, bit 1 for the default start.
 * Also foundation's BasicText of an AnnotatedString under e6.f.c (the shrunk class merged both), called
 * as compiled code calls it: overflow packed as Int, bit i of `defaults` asking for parameter i's default.
 * u: a small spacer of the screens' Dimens; o: the tag setup's previewed content (the app's own).
 */
package com.raltevo.android.vhbuildertools.e6

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.raltevo.android.vhbuildertools.spacing.ButtonSpacer
import com.raltevo.android.vhbuildertools.spacing.FieldSpacer
import com.raltevo.android.vhbuildertools.spacing.TopSpacer
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object f {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun J0(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, defaults: Int): Job =
        scope.launch(
            if (defaults and 1 != 0) EmptyCoroutineContext else context!!,
            if (defaults and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit
        )

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        text: AnnotatedString, modifier: Modifier?, style: TextStyle?, onTextLayout: Function1<*, *>?, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Map<*, *>?, color: ColorProducer?,
        composer: Composer, changed: Int, defaults: Int
    ) {
        fun default(index: Int) = defaults and (1 shl index) != 0
        val body: @Composable () -> Unit = {
            BasicText(
                text,
                if (default(1)) Modifier else modifier ?: Modifier,
                if (default(2)) TextStyle.Default else style ?: TextStyle.Default,
                if (default(3)) null else onTextLayout as ((TextLayoutResult) -> Unit)?,
                if (default(4)) TextOverflow.Clip else TextOverflow::class.java
                    .getMethod("box-impl", Int::class.javaPrimitiveType).invoke(null, overflow) as TextOverflow,
                if (default(5)) true else softWrap,
                if (default(6)) Int.MAX_VALUE else maxLines,
                if (default(7)) 1 else minLines,
                if (default(8)) mapOf() else inlineContent as Map<String, InlineTextContent>? ?: mapOf(),
                if (default(9)) null else color
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A small vertical gap of the screens' spacing (Dimens' receiver form). */
    @JvmStatic
    fun u(dimens: com.raltevo.android.vhbuildertools.composables2.Dimens, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            androidx.compose.foundation.layout.Spacer(Modifier.height(androidx.compose.ui.unit.Dp(com.raltevo.android.vhbuildertools.composables2.Dimens.spacing)))
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The tag setup's previewed content, which the shrunk class holds with the others: the tag list's
     * not-found block (the app's tagstatus.PairingContent draws it).
     */
    @JvmStatic
    fun o(composer: Composer, changed: Int) {
        com.raltevo.android.vhbuildertools.tagstatus.PairingContent.STACKED_CARDS.invoke(composer, changed)
    }

    // login: k0 = Modifier.composed, and the login screens' spacers (z, v, E, x)
    /** composed(inspectorInfo, factory): [factory] is a (Modifier, Composer, Int) -> Modifier run in composition. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun k0(modifier: Modifier, inspectorInfo: Function1<*, *>, factory: Function3<*, *, *, *>): Modifier =
        modifier.composed(
            inspectorInfo as (androidx.compose.ui.platform.InspectorInfo) -> Unit,
            factory as @Composable Modifier.() -> Modifier
        )

    /** The gap above a screen's title and below the OTP step's attempts (the screens' section gap). */
    @JvmStatic
    fun z(dimens: com.raltevo.android.vhbuildertools.composables2.Dimens, composer: Composer, changed: Int) =
        com.raltevo.android.vhbuildertools.composables2.Dimens.SectionSpacer(composer, changed)

    /** The gap between a screen's title and its text (the screens' item gap). */
    @JvmStatic
    fun v(dimens: com.raltevo.android.vhbuildertools.composables2.Dimens, composer: Composer, changed: Int) =
        com.raltevo.android.vhbuildertools.composables2.Dimens.ItemSpacer(composer, changed)

    /** The gap below the OTP step's attempts and above its resend (the screens' paragraph gap). */
    @JvmStatic
    fun E(dimens: com.raltevo.android.vhbuildertools.composables2.Dimens, composer: Composer, changed: Int) =
        com.raltevo.android.vhbuildertools.composables2.Dimens.ParagraphSpacer(composer, changed)

    /** The gap below the OTP step's resend (the screens' item gap). */
    @JvmStatic
    fun x(dimens: com.raltevo.android.vhbuildertools.composables2.Dimens, composer: Composer, changed: Int) =
        com.raltevo.android.vhbuildertools.composables2.Dimens.ItemSpacer(composer, changed)

    // tagname: the tag name dialog's gaps on ui3.Spacing (devices.TagPairingDialogContent): above the
    // title, between the texts and under the field, above the field, between the buttons.
    @JvmStatic
    fun E(spacing: com.raltevo.android.vhbuildertools.ui3.Spacing, composer: Composer, changed: Int) = spaced(composer) { spacing.TopSpacer() }

    @JvmStatic
    fun z(spacing: com.raltevo.android.vhbuildertools.ui3.Spacing, composer: Composer, changed: Int) =
        com.raltevo.android.vhbuildertools.composables2.Dimens.ItemSpacer(composer, changed)

    @JvmStatic
    fun x(spacing: com.raltevo.android.vhbuildertools.ui3.Spacing, composer: Composer, changed: Int) = spaced(composer) { spacing.FieldSpacer() }

    @JvmStatic
    fun v(spacing: com.raltevo.android.vhbuildertools.ui3.Spacing, composer: Composer, changed: Int) = spaced(composer) { spacing.ButtonSpacer() }

    @Suppress("UNCHECKED_CAST")
    private fun spaced(composer: Composer, spacer: @Composable () -> Unit) = (spacer as (Composer, Int) -> Unit)(composer, 0)
}
