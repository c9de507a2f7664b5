/*
 * Maps an integer kind to one fixed piece of composable UI, so a single class can serve as thirty
 * separate content lambdas. invoke first checks the changed flags and may skip through the
 * composer. Otherwise a when on kind does one of five things: calls e4.b with a string resource
 * and per-kind arguments, draws an icon button through ButtonComponents, wraps a lambda in
 * ComposeHelpers.themedContent, draws a divider, or emits nothing. The companion object builds one
 * instance for each kind from 0 to 29, which can be passed wherever a Function2<k, Int, Unit> is
 * expected. Nothing changes after construction.
 */
package com.raltevo.android.vhbuildertools.qk

import com.raltevo.android.vhbuildertools.i2.*
import com.raltevo.android.vhbuildertools.a1.j
import com.raltevo.android.vhbuildertools.authorization.AuthorizationComposables
import com.raltevo.android.vhbuildertools.components.ParcelReader
import com.raltevo.android.vhbuildertools.composables2.Dimens
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers
import com.raltevo.android.vhbuildertools.designsystem.ButtonComponents
import com.raltevo.android.vhbuildertools.designsystem.ColorSchemeTokens
import com.raltevo.android.vhbuildertools.designsystem.IconTokens
import com.raltevo.android.vhbuildertools.i2.d0
import com.raltevo.android.vhbuildertools.login.ComposableLambdaGroup
import com.raltevo.android.vhbuildertools.login.ComposableRegistry
import com.raltevo.android.vhbuildertools.m0.e4
import com.raltevo.android.vhbuildertools.o0.k
import com.raltevo.android.vhbuildertools.o0.p
import com.raltevo.android.vhbuildertools.text.l
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables
import com.raltevo.android.vhbuildertools.screens2.BodyguardComposables
import com.raltevo.android.vhbuildertools.screens2.NoOpAction
import com.raltevo.android.vhbuildertools.theme2.ThemeStyles
import com.raltevo.android.vhbuildertools.o0.*

/**
 * Composable content slots; [kind] selects which piece of content is emitted.
 */
class ComposableContent(val kind: Int) : Function2<k, Int, Unit> {
    override operator fun invoke(composer: k, changed: Int) {
        // Read once per call. Only branches 0–3, 8, 12 and 25 use it; every other branch passes
        // null or does not build that argument.
        val m = j.b
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2) {
            // The cast has no type check, so a composer that is not a p throws ClassCastException
            // here.
            val composerImpl = composer as p
            // The early return happens only when C() also returns true; then O() runs and nothing
            // is emitted. If C() is false, control falls through to the when even though the flags
            // matched.
            if (composerImpl.C()) {
                composerImpl.O()
                return
            }
        }
        // Kinds 0 through 28 have their own branches. Any other value, including 29 and negative
        // numbers, reaches the else branch.
        when (kind) {
            // Kinds 0 and 2 pass the same arguments except for the string resource, so they render
            // alike. Kinds 1 and 3 pair up the same way.
            0 -> e4.b(
                BatteryOnboardingComposables.getResourceString(it.nornevel.tag.R.string.assistance, composer),
                androidx.compose.foundation.layout.d.g(m), 0L, 0L, null, d0.P, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null,
                composer, 196656, 0, 130524)
            // Differs from kind 0 in three ways: it wraps d.g(m) with Dimens.textHorizontalPadding
            // through a.m, passes null where kind 0 passes d0.P, and uses different trailing
            // integers.
            1 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.assistance_description, composer),
                androidx.compose.foundation.layout.a.m(androidx.compose.foundation.layout.d.g(m), Dimens.textHorizontalPadding, 0f, 2),
                0L, 0L, null, null, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null,
                composer, 48, 0, 130556)
            2 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.how_work_smartdrive, composer),
                androidx.compose.foundation.layout.d.g(m), 0L, 0L, null, d0.P, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null,
                composer, 196656, 0, 130524)
            3 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.how_work_smartdrive_description, composer),
                androidx.compose.foundation.layout.a.m(androidx.compose.foundation.layout.d.g(m), Dimens.textHorizontalPadding, 0f, 2),
                0L, 0L, null, null, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null,
                composer, 48, 0, 130556)
            // Compared with kind 0, this passes null both where kind 0 passes d.g(m) and where it
            // passes l(3). The trailing integers change with it.
            4 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.login_travel_connected, composer),
                null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038)
            // Emits nothing, so emptyContent fills a content slot without drawing anything.
            5 -> Unit
            6 -> ParcelReader.divider(composer, 0)
            // Icon branches pass the composer with a fixed 6. Kinds 7, 16 and 26 use primaryIcon;
            // kinds 9, 11, 13, 18, 20 and 28 use secondaryIcon.
            7 -> ButtonComponents.INSTANCE.primaryIcon(ComposableRegistry.lambda0, composer, 6)
            // Applies a literal 16f through a.m(m, …, 2), not the Dimens value that kinds 1 and 3
            // use.
            8 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.login_phone_number, composer),
                androidx.compose.foundation.layout.a.m(m, 16f, 0f, 2),
                0L, 0L, null, d0.N, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196656, 0, 131036)
            // Kinds 9, 11 and 13 take lambda2, lambda4 and lambda6 from ComposableRegistry. Kind 7
            // takes lambda0 from it.
            9 -> ButtonComponents.INSTANCE.secondaryIcon(ComposableRegistry.lambda2, composer, 6)
            10 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.login_phone_number_hint, composer),
                null, 0L, 0L, null, d0.N, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038)
            11 -> ButtonComponents.INSTANCE.secondaryIcon(ComposableRegistry.lambda4, composer, 6)
            // Same modifier as kind 8, but it adds l(3) and ends with 130524 in place of 131036.
            12 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.login_italian_fiscal_code, composer),
                androidx.compose.foundation.layout.a.m(m, 16f, 0f, 2),
                0L, 0L, null, d0.N, null, 0L, null, l(3), 0L, 0, false, 0, 0, null, null,
                composer, 196656, 0, 130524)
            13 -> ButtonComponents.INSTANCE.secondaryIcon(ComposableRegistry.lambda6, composer, 6)
            14 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.login_italian_fiscal_code_hint, composer),
                null, 0L, 0L, null, d0.N, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038)
            15 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.login_otp_confirm_phone_number, composer),
                null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038)
            // From here the icons come from ComposableLambdaGroup instead of ComposableRegistry.
            16 -> ButtonComponents.INSTANCE.primaryIcon(ComposableLambdaGroup.lambda0, composer, 6)
            17 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.login_otp_code, composer),
                null, 0L, 0L, null, d0.M, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038)
            18 -> ButtonComponents.INSTANCE.secondaryIcon(ComposableLambdaGroup.lambda2, composer, 6)
            19 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.login_other_account, composer),
                null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038)
            // Passes ThemeStyles.headerStyle in the position where the other icon kinds pass a
            // lambda.
            20 -> ButtonComponents.INSTANCE.secondaryIcon(ThemeStyles.headerStyle, composer, 6)
            21 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.onboarding_authorization_title, composer),
                null, 0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131038)
            // Kinds 22 and 24 both pass 0x36 to themedContent. Kind 22 pairs
            // IconTokens.authorization with lambda0, and kind 24 pairs
            // ColorSchemeTokens.permission with lambda2.
            22 -> ComposeHelpers.themedContent(IconTokens.authorization, AuthorizationComposables.lambda0, composer, 0x36)
            // Kinds 23 and 27 leave every optional argument null or zero and pass 0 as the first
            // integer after the composer.
            23 -> e4.b(
                BatteryOnboardingComposables.getResourceString(
                    it.nornevel.tag.R.string.onboarding_authorization_description, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070)
            24 -> ComposeHelpers.themedContent(ColorSchemeTokens.permission, AuthorizationComposables.lambda2, composer, 0x36)
            // Unlike kinds 8 and 12, the Dimens value goes in the third argument of a.m and the
            // last argument is 1, not 2.
            25 -> e4.b(
                BatteryOnboardingComposables.getResourceString(it.nornevel.tag.R.string.bodyguard_title, composer),
                androidx.compose.foundation.layout.a.m(m, 0f, Dimens.titleVerticalPadding, 1),
                0L, 0L, null, d0.P, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 196656, 0, 131036)
            26 -> ButtonComponents.INSTANCE.primaryIcon(BodyguardComposables.lambda0, composer, 6)
            27 -> e4.b(
                BatteryOnboardingComposables.getResourceString(it.nornevel.tag.R.string.bodyguard_description, composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070)
            // After this branch, the else path calls ParcelReader.phoneCall with a fixed number
            // string, NoOpAction.INSTANCE, false and 60L.
            28 -> ButtonComponents.INSTANCE.secondaryIcon(BodyguardComposables.lambda2, composer, 6)
            else -> ParcelReader.phoneCall("3331234567", NoOpAction.INSTANCE, false, 60L, composer, 0xdb6)
        }
    }

    // One shared instance per kind. The class holds only kind, so each field behaves the same as a
    // new ComposableContent with that number.
    companion object {
        @JvmField val assistanceTitle: ComposableContent = ComposableContent(0)
        @JvmField val assistanceDescription: ComposableContent = ComposableContent(1)
        @JvmField val smartDriveTitle: ComposableContent = ComposableContent(2)
        @JvmField val smartDriveDescription: ComposableContent = ComposableContent(3)
        @JvmField val travelConnectedLogin: ComposableContent = ComposableContent(4)
        /**
         * Kind 5 hits the empty branch.
         */
        @JvmField val emptyContent: ComposableContent = ComposableContent(5)
        @JvmField val dividerContent: ComposableContent = ComposableContent(6)
        @JvmField val smartDriveIcon: ComposableContent = ComposableContent(7)
        @JvmField val loginPhoneNumberLabel: ComposableContent = ComposableContent(8)
        @JvmField val loginPhoneNumberIcon: ComposableContent = ComposableContent(9)
        @JvmField val loginPhoneNumberHint: ComposableContent = ComposableContent(10)
        @JvmField val phoneNumberHintIcon: ComposableContent = ComposableContent(11)
        @JvmField val fiscalCodeLabel: ComposableContent = ComposableContent(12)
        @JvmField val fiscalCodeIcon: ComposableContent = ComposableContent(13)
        @JvmField val fiscalCodeHint: ComposableContent = ComposableContent(14)
        @JvmField val confirmPhoneNumberText: ComposableContent = ComposableContent(15)
        @JvmField val otpIcon: ComposableContent = ComposableContent(16)
        @JvmField val otpCodeLabel: ComposableContent = ComposableContent(17)
        @JvmField val otpSecondaryIcon: ComposableContent = ComposableContent(18)
        @JvmField val otherAccountLabel: ComposableContent = ComposableContent(19)
        @JvmField val otherAccountIcon: ComposableContent = ComposableContent(20)
        @JvmField val authorizationTitle: ComposableContent = ComposableContent(21)
        @JvmField val authorizationIcon: ComposableContent = ComposableContent(22)
        @JvmField val authorizationDescription: ComposableContent = ComposableContent(23)
        @JvmField val authorizationPermissionIcon: ComposableContent = ComposableContent(24)
        @JvmField val bodyguardTitle: ComposableContent = ComposableContent(25)
        @JvmField val bodyguardIcon: ComposableContent = ComposableContent(26)
        @JvmField val bodyguardDescription: ComposableContent = ComposableContent(27)
        @JvmField val bodyguardAltIcon: ComposableContent = ComposableContent(28)
        /**
         * Kind 29 has no branch of its own, so this instance runs the else path.
         */
        @JvmField val demoPhoneCall: ComposableContent = ComposableContent(29)
    }
}
