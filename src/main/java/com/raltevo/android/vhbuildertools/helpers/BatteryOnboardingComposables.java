package com.raltevo.android.vhbuildertools.helpers;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;

import com.raltevo.android.vhbuildertools.nb.ComposeUtils;
import com.raltevo.android.vhbuildertools.settingsactions.SettingsScreensKt;

import eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels.LsdkSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Helpers the release build merged into one class with the onboarding composables. Those named
 * here hand on to Compose: string resources, and text units as packed longs (unit type in the
 * high bits, the float value in the low ones).
 */
public final class BatteryOnboardingComposables {

    private BatteryOnboardingComposables() {}

    public static String getResourceString(int id, Composer composer) {
        return ComposeUtils.stringRes(id, composer);
    }

    public static String stringResource(int id, Composer composer) {
        return ComposeUtils.stringRes(id, composer);
    }

    /** The value in sp. */
    public static long packInt(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long packUnit(float value, long unitType) {
        return TextUnitKt.pack(unitType, value);
    }

    /** The state's current value (Compose's IntState.getIntValue). */
    public static int getIntValue(androidx.compose.runtime.IntState state) {
        return state.getIntValue();
    }

    /** Arithmetic on a text unit needs a unit type: an unspecified one fails. */
    public static void checkUnit(long packed) {
        if ((packed & 0xFF00000000L) == 0) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    /** The console settings' hybrid section (settingsactions/SettingsScreens.kt). */
    public static void HybridSettingsScreen(LsdkSettingsViewModel viewModel, Composer composer, int changed) {
        SettingsScreensKt.HybridSettingsScreen(viewModel, composer, changed);
    }

    /** The console settings' trip detection section. */
    public static void tripDetectionSection(LsdkSettingsViewModel viewModel, Composer composer, int changed) {
        SettingsScreensKt.tripDetectionSection(viewModel, composer, changed);
    }

    /** The console settings' hybrid device choice. */
    public static void DebugHybridDeviceDialog(Function1<Object, Unit> onResult, Composer composer, int changed) {
        SettingsScreensKt.DebugHybridDeviceDialog(onResult, composer, changed);
    }

    /** A tappable card (OnboardingCards.actionCard draws it). */
    public static void actionCard(String label, Integer iconRes, String hint, String value,
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick, kotlin.jvm.functions.Function0<kotlin.Unit> onLongClick,
            String tag, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss, androidx.compose.ui.graphics.painter.Painter icon,
            Composer composer, int changed, int defaults) {
        OnboardingCards.actionCard(label, iconRes, hint, value, onClick, onLongClick, tag, onDismiss, icon, composer, changed, defaults);
    }

    /** A counted card (OnboardingCards.LocalCardContent draws it). */
    public static void LocalCardContent(String title, String body, String number, float elevation, Composer composer, int changed) {
        OnboardingCards.LocalCardContent(title, body, number, elevation, composer, changed);
    }
    /** A field row (OnboardingCards.labeledField draws it). */
    public static void labeledField(androidx.compose.ui.Modifier modifier, String value,
            kotlin.jvm.functions.Function2<Composer, Integer, kotlin.Unit> content, long textColor, boolean enabled,
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick, Composer composer, int changed, int defaults) {
        OnboardingCards.labeledField(modifier, value, content, textColor, enabled, onClick, composer, changed, defaults);
    }
    // home (invite section)
    /**
     * A button with an icon before its label (components.ButtonComponents.iconLabel draws it). As compiled
     * callers pass them, bits 0 and 4 of defaults leave the modifier and enabled at their defaults.
     */
    public static void ShowIconLabel(androidx.compose.ui.Modifier modifier, String label, androidx.compose.ui.graphics.vector.ImageVector icon,
            long color, boolean enabled, kotlin.jvm.functions.Function0<kotlin.Unit> onClick, Composer composer, int changed, int defaults) {
        com.raltevo.android.vhbuildertools.components.ButtonComponents.iconLabel(
                (defaults & 1) != 0 ? androidx.compose.ui.Modifier.Companion : modifier, label, icon, color,
                (defaults & 16) != 0 || enabled, onClick, composer);
    }
    // home (rescue timer)
    /** A countdown's seconds as minutes and seconds, "01:05" (the OTP's validity is shown alike). */
    public static String formatDuration(long seconds) {
        return String.format(java.util.Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // lambda.MultiLambda: a text range packed as a long (start high, end low), and the
    // selection path's paragraphs: the whole text's MultiParagraph, which finds the range's lines itself.
    public static long packTextRange(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }

    public static void forEachLineInRange(androidx.compose.ui.text.MultiParagraph paragraphs, long range,
            Function1<? super androidx.compose.ui.text.MultiParagraph, Unit> action) {
        action.invoke(paragraphs);
    }

    // uilib (webview.WebViewStateHolder): runtime-saveable's listSaver, to which the web view's map saver hands its
    // two halves
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static androidx.compose.runtime.saveable.Saver createListSaver(kotlin.jvm.functions.Function2 save, Function1 restore) {
        return androidx.compose.runtime.saveable.ListSaverKt.listSaver(save, restore);
    }

    // login (dialogs.ListContent): the list's other variant, the same column of texts
    public static void ItemList(java.util.List<?> texts, Composer composer, int changed) {
        com.raltevo.android.vhbuildertools.components.CommonComposables.TextList(texts, composer, changed);
    }

    // login (layoutui.ContentLambda kind 3, its restart): the uploaded trips' pull-to-refresh box
    public static void refreshIndicatorBox(androidx.compose.foundation.layout.PaddingValues padding,
            kotlin.jvm.functions.Function0<Unit> onBack, androidx.compose.material3.SnackbarHostState snackbar, int count,
            com.raltevo.android.vhbuildertools.transition.UITripsState uiState, boolean isLoading,
            kotlin.jvm.functions.Function0<Unit> onUpload, Composer composer, int changed) {
        com.raltevo.android.vhbuildertools.tripupload.UploadedTripsContent.INSTANCE.refreshIndicatorBox(
                padding, onBack, snackbar, count, uiState, isLoading, onUpload, composer, changed);
    }

    // home (navigation.ExternalAppLauncher): the partner app's page in the store, where it is installed
    // from when it cannot be opened.
    public static void openStorePage(android.content.Context context, String packageName) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=" + packageName)));
    }
}
