/*
 * Supplies a Saver for web view state, and a composable that keeps two things across
 * recompositions: a coroutine scope bound to the composition and a WebViewController built from
 * that scope.
 */
package com.raltevo.android.vhbuildertools.webview;

import com.raltevo.android.vhbuildertools.composables2.TextContentLambda;
import com.raltevo.android.vhbuildertools.composeutil.ComposeUtils;
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables;
import androidx.compose.runtime.Composer;
import com.raltevo.android.vhbuildertools.saveable.RestoreLambda;
import com.raltevo.android.vhbuildertools.saveable.SaveLambda;
import androidx.compose.runtime.saveable.Saver;
import com.raltevo.android.vhbuildertools.trips.TestTagSemantics;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class WebViewStateHolder {
    /**
     * Builds the Saver from a save lambda and a restore lambda, each given the key "bundle".
     */
    public static final Saver defaultLocal = BatteryOnboardingComposables.createListSaver(
            new SaveLambda(new TextContentLambda("bundle", 1), 1), new RestoreLambda(new TestTagSemantics("bundle", 7), 0));

    // Remembers a composition-bound coroutine scope and a controller keyed on that scope.
    public static final WebViewController rememberStateFlow(Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceableGroup(-75696669);
        Object emptyMarker = Composer.Companion.getEmpty();
        Object scopeSlot = ComposeUtils.startAndReadSlot(composerImpl, 773894976, -492369756);
        // The slot is empty only on the first composition at this position; the new scope is
        // remembered so later recompositions reuse it.
        if (scopeSlot == emptyMarker) {
            scopeSlot = new androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller(
                    androidx.compose.runtime.EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composerImpl));
            composerImpl.updateRememberedValue(scopeSlot);
        }
        composerImpl.endReplaceableGroup();
        kotlinx.coroutines.CoroutineScope coroutineScope = ((androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller) scopeSlot).getCoroutineScope();
        // This end and the previous one close the two groups opened with the keys passed to
        // startAndReadSlot, and the groups must stay balanced.
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(1157296644);
        boolean changed = composerImpl.changed(coroutineScope);
        Object slot = composerImpl.rememberedValue();
        // A new scope makes changed true and replaces the controller, so the controller never
        // outlives its scope.
        if (changed || slot == emptyMarker) {
            slot = new WebViewController(coroutineScope);
            composerImpl.updateRememberedValue(slot);
        }
        composerImpl.endReplaceableGroup();
        WebViewController controller = (WebViewController) slot;
        // Closes the outer group started with key -75696669 on entry.
        composerImpl.endReplaceableGroup();
        return controller;
    }
}
