/*
 * Draws a section built from the invite-friend strings: an uppercase title, a subtitle and a share
 * button whose click runs an ActionLambda built from the stored context and payload. Variant 0
 * emits this content directly. Any other variant wraps a new variant-0 instance in a composable
 * lambda and hands it to ButtonComponents.container. The untyped two-argument invoke unboxes the
 * composer and the change flags before dispatching.
 */
package com.raltevo.android.vhbuildertools.theme

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.d
import com.raltevo.android.vhbuildertools.components.ButtonComponents
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.config2.ComposableLambdaFactory
import com.raltevo.android.vhbuildertools.oi.AccentColors
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.material.MaterialText
import com.raltevo.android.vhbuildertools.ui3.EmptyModifier
import com.raltevo.android.vhbuildertools.modifier.Modifier
import com.raltevo.android.vhbuildertools.runtime.Composer
import com.raltevo.android.vhbuildertools.runtime.ComposerImpl
import com.raltevo.android.vhbuildertools.screens.ActionLambda
import com.raltevo.android.vhbuildertools.text.l as SemanticsActions
import com.raltevo.android.vhbuildertools.font.FontWeight
import it.nornevel.tag.R
import java.util.Locale
import kotlin.jvm.internal.Lambda
import com.raltevo.android.vhbuildertools.o0.*

class InviteFriendSection(val variant: Int, val context: Context, val payload: String?) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as Composer, (p2 as Number).toInt())
    }

    fun invoke(composer: Composer, i: Int) {
        // The context and payload are read once into locals, so both branches and the nested
        // instance use the same values.
        val context = this.context
        val payload = this.payload
        when (this.variant) {
            0 -> {
                // When the change flags masked by 11 equal 2 and the composer allows skipping, the
                // previous output is kept and nothing below runs.
                if ((i and 11) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.canSkip()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val instance = EmptyModifier.INSTANCE
                val titleModifier: Modifier = d.g(instance)
                // Uppercasing with Locale.ROOT gives the same title on every device locale; a
                // Turkish locale, for example, would otherwise uppercase i differently.
                val title = BatteryOnboardingComposables.getResourceString(R.string.home_invite_friend_title, composer).uppercase(Locale.ROOT)
                MaterialText.text(title, titleModifier, 0L, 0L, null, FontWeight.titleWeight, null, 0L, null, SemanticsActions(3), 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 130524)
                // The subtitle starts from the same base modifier as the title, with
                // Dimens.textPadding passed in.
                val subtitleModifier: Modifier = a.m(d.g(instance), 0.0f, Dimens.textPadding, 1)
                MaterialText.text(BatteryOnboardingComposables.getResourceString(R.string.home_invite_friend_subtitle, composer), subtitleModifier, 0L, 0L, null, null, null, 0L, null, SemanticsActions(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556)
                val buttonLabel = BatteryOnboardingComposables.getResourceString(R.string.home_invite_friend_button, composer)
                val buttonColor = AccentColors.Accent
                // The share button uses the accent color and the Share icon. Its click action
                // receives the context and payload captured at construction.
                BatteryOnboardingComposables.ShowIconLabel(null, buttonLabel, Icons.Filled.Share, buttonColor, false, ActionLambda(6, context, payload), composer, 3456, 17)
                return
            }
            else -> {
                // Applies the same skip check as variant 0, before the wrapper is built.
                if ((i and 11) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.canSkip()) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // A new variant-0 instance carries the same context and payload, so the container
                // draws the title, subtitle and button described above.
                ButtonComponents.container(ComposableLambdaFactory.composableLambda(composer, -1646007287, InviteFriendSection(0, context, payload)), composer, 6)
                return
            }
        }
    }
}
