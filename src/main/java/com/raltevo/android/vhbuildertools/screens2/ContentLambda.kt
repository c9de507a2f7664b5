/*
 * Supplies thirty fixed pieces of Compose content, each selected by an integer index set at
 * construction. A ContentLambda is passed around as a function of a composer and a changed value.
 * Its invoke hands both to renderContent, which may return early and otherwise runs the one when
 * branch that matches the index. Most branches look up a string resource through
 * ComposeHelpers.getResourceString with the same composer and pass it to e4.b or m1.b. The rest
 * call AppStyles.components, PhoneDialogs or SmartDriveComposables. The companion object creates
 * one instance for each index from 0 to 29, and the index is the only state, never changed after
 * construction.
 */
package com.raltevo.android.vhbuildertools.screens2

import com.raltevo.android.vhbuildertools.i2.*
import androidx.compose.foundation.layout.a
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.i0.m1
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.layout.Spacing
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.tagstatus.DeviceNearAssets
import com.raltevo.android.vhbuildertools.tagstatus.PairingSuccessAssets
import com.raltevo.android.vhbuildertools.tagpairing.TagPairingAssets
import com.raltevo.android.vhbuildertools.phone.PhoneDialogs
import com.raltevo.android.vhbuildertools.smartdrive.SmartDriveComposables
import com.raltevo.android.vhbuildertools.theme.Dimens
import com.raltevo.android.vhbuildertools.ui3.AppStyles
import com.raltevo.android.vhbuildertools.welcome.WelcomeLambdas
import com.raltevo.android.vhbuildertools.lambdas2.z0
import it.nornevel.tag.R
import com.raltevo.android.vhbuildertools.o0.*

class ContentLambda(val index: Int) : Function2<k, Int, Unit> {
    // Only forwards to renderContent, so the same body runs whether it is reached through the
    // Function2 interface or by calling renderContent directly with the same arguments.
    override fun invoke(composer: k, changed: Int) {
        renderContent(composer, changed)
    }

    // The composer parameter is threaded into every resource lookup and nested call below, so each
    // branch works against the caller's composer.
    fun renderContent(composer: k, changed: Int) {
        // Read on every call but used only by branches 1 and 26, which wrap it through a.m; every
        // other branch passes null or no modifier.
        val modifierCompanion = j.b
        // Skip recomposition when nothing changed
        if ((changed and 0xb) == 2) {
            // The cast runs only when the mask test matches, so in that case composer must be a p
            // or a ClassCastException is thrown. For example, changed = 6 gives 6 and 0xb = 2 and
            // reaches the cast, while changed = 1 gives 1 and goes straight to the when.
            val composerImpl = composer as p
            // Only when C() returns true does O() run and the method return without entering any
            // branch; if it returns false, rendering continues exactly as if the mask test had
            // failed.
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        // Indexes 0 to 28 each have their own branch; index 29 and any other value, including
        // negatives, fall through to else.
        when (index) {
            0 -> { // phoneDialogLambda
                // Branches 0 and 5 pass the same literal number string and 60L, here to
                // PhoneDialogs.PhoneNumberDialog and there to
                // SmartDriveComposables.SmartDriveHeader, so editing one does not change the
                // other.
                PhoneDialogs.PhoneNumberDialog("3331234567", PhoneDialogCallback, true, 60L, composer, 3510)
            }
            1 -> { // rescueTitleLambda
                // Only two branches build a modifier: this one passes 0.0f and
                // Dimens.verticalSpacing with a final 1, while branch 26 passes
                // Spacing.horizontalPadding and 0.0f with a final 2.
                val modifier = a.m(modifierCompanion, 0.0f, Dimens.verticalSpacing, 1)
                // The resource string is resolved through the composer on each run and becomes
                // e4.b's first argument, followed by the modifier and d0.P; branches 6, 15, 21 and
                // 23 pass d0.P without a modifier.
                e4.b(
                    ComposeHelpers.getResourceString(R.string.rescue_title, composer), modifier, 0L, 0L, null,
                    d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 131036
                )
            }
            2 -> { // rescueIconLambda
                // Branches 2, 7, 16 and 27 pass their title asset to topSection or headerSection,
                // while branches 4, 9, 11, 18, 22, 24 and the else branch use section; all of them
                // pass 6 as the last argument.
                AppStyles.components.topSection(RescueIcons.titleSection, composer, 6)
            }
            3 -> { // rescueDescriptionLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.rescue_description, composer), null, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            4 -> { // rescueActionLambda
                AppStyles.components.section(RescueIcons.descriptionSection, composer, 6)
            }
            5 -> { // paddedButtonLambda
                // EmptyLambda is given as the function argument, so whenever SmartDriveHeader
                // invokes it nothing happens; z0 is built from four 0.0f values.
                SmartDriveComposables.SmartDriveHeader(
                    true,
                    z0(0.0f, 0.0f, 0.0f, 0.0f),
                    "3331234567",
                    EmptyLambda,
                    false,
                    60L,
                    composer,
                    224694
                )
            }
            6 -> { // bodyguardTitleLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.bodyguard_dialog_title, composer), null, 0L, 0L, null,
                    d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038
                )
            }
            7 -> { // bodyguardIconLambda
                AppStyles.components.headerSection(BodyguardIcons.titleSection, composer, 6)
            }
            8 -> { // bodyguardSubtitleLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.bodyguard_dialog_subtitle, composer), null, 0L, 0L, null,
                    d0.M, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038
                )
            }
            9 -> { // bodyguardActionLambda
                AppStyles.components.section(BodyguardIcons.subtitleSection, composer, 6)
            }
            10 -> { // loginPhoneHintLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.login_phone_number_hint, composer), null, 0L, 0L, null,
                    d0.M, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038
                )
            }
            11 -> { // loginIconLambda
                AppStyles.components.section(BodyguardIcons.phoneSection, composer, 6)
            }
            12 -> { // crashParametersLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.settings_threshold_crash_detection_parameters, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070
                )
            }
            13 -> { // welcomeTitleLambda
                // Branch 13 alone calls m1.b instead of e4.b, and it is the only branch that
                // passes a ComposeHelpers.textUnit value built from 36.0f; l(3) also appears in
                // branches 26 and 28.
                m1.b(
                    ComposeHelpers.getResourceString(R.string.welcome_to_smartdrive, composer), null, 0L, 0L, null,
                    null, null, 0L, null, l(3), ComposeHelpers.textUnit(36.0f, 4294967296L), 0, false, 0, 0, null,
                    null, composer, 0, 0, 129534
                )
            }
            14 -> { // welcomeIconLambda
                // m1.a receives AppStyles.textStyle and another function value,
                // WelcomeLambdas.content, together with the composer.
                m1.a(AppStyles.textStyle, WelcomeLambdas.content, composer, 48)
            }
            15 -> { // tagPairingTitleLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.tag_pairing_list_title, composer), null, 0L, 0L, null,
                    d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038
                )
            }
            16 -> { // tagPairingIconLambda
                AppStyles.components.headerSection(TagPairingAssets.titleSection, composer, 6)
            }
            17 -> { // tagPairingDescriptionLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.tag_pairing_list_description, composer), null, 0L, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                )
            }
            18 -> { // tagPairingActionLambda
                AppStyles.components.section(TagPairingAssets.descriptionSection, composer, 6)
            }
            19 -> { // tagPairingSpacerLambda
                // Branches 19 and 25 make an identical call with three nulls, false, 0 and 15;
                // they are separate only because their indexes differ.
                SmartDriveComposables.SmartDriveContent(null, null, null, false, composer, 0, 15)
            }
            // Index 20 emits nothing, yet it still passes through the early-return check above.
            20 -> { // emptyContentLambda - nothing rendered
            }
            21 -> { // deviceNearFoundLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.tag_pairing_list_device_near_found, composer), null, 0L,
                    0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038
                )
            }
            22 -> { // deviceNearFoundIconLambda
                AppStyles.components.section(DeviceNearAssets.foundSection, composer, 6)
            }
            23 -> { // deviceNearOtherLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.tag_pairing_list_device_near_other, composer), null, 0L,
                    0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038
                )
            }
            24 -> { // deviceNearOtherIconLambda
                AppStyles.components.section(DeviceNearAssets.otherSection, composer, 6)
            }
            25 -> { // deviceNearSpacerLambda
                SmartDriveComposables.SmartDriveContent(null, null, null, false, composer, 0, 15)
            }
            26 -> { // pairingSuccessTitleLambda
                val modifier = a.m(modifierCompanion, Spacing.horizontalPadding, 0.0f, 2)
                e4.b(
                    ComposeHelpers.getResourceString(R.string.tag_pairing_success_thanks_title, composer), modifier,
                    0L, 0L, null, d0.P, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null, composer, 196656, 0,
                    130524
                )
            }
            27 -> { // pairingSuccessIconLambda
                AppStyles.components.headerSection(PairingSuccessAssets.titleSection, composer, 6)
            }
            28 -> { // pairingSuccessBodyLambda
                e4.b(
                    ComposeHelpers.getResourceString(R.string.tag_pairing_success_thanks_body, composer), null, 0L,
                    0L, null, d0.N, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130526
                )
            }
            else -> {  // defaultIconLambda
                // Reached by defaultIconLambda's index 29 and by any index outside 0 to 28, so a
                // ContentLambda built with an unexpected number draws this section instead of
                // failing.
                AppStyles.components.section(PairingSuccessAssets.bodySection, composer, 6)
            }
        }
    }

    // Each field is created once when the companion is initialised, and @JvmField exposes it as a
    // static field for Java callers. Only the index decides what is drawn, not the field name:
    // paddedButtonLambda, for instance, holds index 5 and therefore calls SmartDriveHeader.
    companion object {
        @JvmField val phoneDialogLambda = ContentLambda(0)
        @JvmField val rescueTitleLambda = ContentLambda(1)
        @JvmField val rescueIconLambda = ContentLambda(2)
        @JvmField val rescueDescriptionLambda = ContentLambda(3)
        @JvmField val rescueActionLambda = ContentLambda(4)
        @JvmField val paddedButtonLambda = ContentLambda(5)
        @JvmField val bodyguardTitleLambda = ContentLambda(6)
        @JvmField val bodyguardIconLambda = ContentLambda(7)
        @JvmField val bodyguardSubtitleLambda = ContentLambda(8)
        @JvmField val bodyguardActionLambda = ContentLambda(9)
        @JvmField val loginPhoneHintLambda = ContentLambda(10)
        @JvmField val loginIconLambda = ContentLambda(11)
        @JvmField val crashParametersLambda = ContentLambda(12)
        @JvmField val welcomeTitleLambda = ContentLambda(13)
        @JvmField val welcomeIconLambda = ContentLambda(14)
        @JvmField val tagPairingTitleLambda = ContentLambda(15)
        @JvmField val tagPairingIconLambda = ContentLambda(16)
        @JvmField val tagPairingDescriptionLambda = ContentLambda(17)
        @JvmField val tagPairingActionLambda = ContentLambda(18)
        @JvmField val tagPairingSpacerLambda = ContentLambda(19)
        @JvmField val emptyContentLambda = ContentLambda(20)
        @JvmField val deviceNearFoundLambda = ContentLambda(21)
        @JvmField val deviceNearFoundIconLambda = ContentLambda(22)
        @JvmField val deviceNearOtherLambda = ContentLambda(23)
        @JvmField val deviceNearOtherIconLambda = ContentLambda(24)
        @JvmField val deviceNearSpacerLambda = ContentLambda(25)
        @JvmField val pairingSuccessTitleLambda = ContentLambda(26)
        @JvmField val pairingSuccessIconLambda = ContentLambda(27)
        @JvmField val pairingSuccessBodyLambda = ContentLambda(28)
        /**
         * Index 29 has no case of its own and relies on the else branch, so adding a case for 29
         * would change what this field draws.
         */
        @JvmField val defaultIconLambda = ContentLambda(29)
    }
}
