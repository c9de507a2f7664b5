/*
 * Compose runtime's static helpers under the release build's shrunk name nb.b: D = the
 * changed-flags update a composable applies before handing its flags on (Java, as the runtime
 * publishes it only to compiled code); F, w, x, g, y hand on to ComposeCalls (viewModel,
 * rememberNavController, rememberSaveable, the view tree's lifecycle owner).
 */
package com.raltevo.android.vhbuildertools.nb;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;

import kotlin.jvm.functions.Function0;

public final class b {
    private b() {}

    public static int D(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static <T extends ViewModel> T F(Class<T> modelClass, ViewModelStoreOwner owner, ViewModelProvider.Factory factory, CreationExtras extras, Composer composer) {
        return ComposeCalls.F(modelClass, owner, factory, extras, composer);
    }

    public static NavHostController w(Navigator<?>[] navigators, Composer composer) {
        return ComposeCalls.w(navigators, composer);
    }

    public static Object x(Object[] inputs, Saver<?, ?> saver, Function0<?> init, Composer composer, int changed) {
        return ComposeCalls.x(inputs, saver, init, composer, changed);
    }

    public static LifecycleOwner g(View view) {
        return ComposeCalls.g(view);
    }

    public static void y(View view, LifecycleOwner owner) {
        ComposeCalls.y(view, owner);
    }

    // lambda2e: kotlinx.coroutines' NULL surrogate, which a flow sends through a channel in place of a null value (lambda2.FlowCollectorAdapter's kind 3)
    public static final Object j_3 = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;
}
