package com.raltevo.android.vhbuildertools.webview;

import com.raltevo.android.vhbuildertools.composables2.TextContentLambda;
import com.raltevo.android.vhbuildertools.composeutil.ComposeUtils;
import com.raltevo.android.vhbuildertools.helpers.BatteryOnboardingComposables;
import com.raltevo.android.vhbuildertools.io.Sentinels;
import com.raltevo.android.vhbuildertools.saveable.RestoreLambda;
import com.raltevo.android.vhbuildertools.saveable.SaveLambda;
import com.raltevo.android.vhbuildertools.saveable.StateSaver;
import com.raltevo.android.vhbuildertools.slots.EmptyMarker;
import com.raltevo.android.vhbuildertools.trips.TestTagSemantics;

import kotlin.coroutines.EmptyCoroutineContext;

public abstract class WebViewStateHolder {
    public static final StateSaver defaultLocal = BatteryOnboardingComposables.createListSaver(
            new SaveLambda(new TextContentLambda("bundle", 1), 1), new RestoreLambda(new TestTagSemantics("bundle", 7), 0));

    // Remembers a composition-bound coroutine scope and a controller keyed on that scope.
    public static final WebViewController rememberStateFlow(com.raltevo.android.vhbuildertools.o0.k composer) {
        com.raltevo.android.vhbuildertools.o0.p composerImpl = (com.raltevo.android.vhbuildertools.o0.p) composer;
        composerImpl.U(-75696669);
        EmptyMarker emptyMarker = Sentinels.EMPTY;
        Object scopeSlot = ComposeUtils.startAndReadSlot(composerImpl, 773894976, -492369756);
        // The scope is created only while the slot still holds the empty marker, so later
        // recompositions reuse the same scope.
        if (scopeSlot == emptyMarker) {
            scopeSlot = new com.raltevo.android.vhbuildertools.o0.b0(
                    com.raltevo.android.vhbuildertools.o0.n0.g(EmptyCoroutineContext.INSTANCE, composerImpl));
            composerImpl.g0(scopeSlot);
        }
        composerImpl.u(false);
        com.raltevo.android.vhbuildertools.ln.i0 coroutineScope = ((com.raltevo.android.vhbuildertools.o0.b0) scopeSlot).H;
        composerImpl.u(false);
        composerImpl.U(1157296644);
        // A new controller is built when the scope differs from the previous one or when no
        // controller is stored yet. Otherwise the stored controller is returned.
        boolean changed = composerImpl.g(coroutineScope);
        Object slot = composerImpl.E();
        if (changed || slot == emptyMarker) {
            slot = new WebViewController(coroutineScope);
            composerImpl.g0(slot);
        }
        composerImpl.u(false);
        // The cast relies on this slot only ever holding a WebViewController.
        WebViewController controller = (WebViewController) slot;
        composerImpl.u(false);
        return controller;
    }
}
