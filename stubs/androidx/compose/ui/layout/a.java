/*
 * Compose UI's layout helpers under the release build's shrunk name androidx.compose.ui.layout.a: l = the
 * modifier materializer inlined Layouts call (LayoutKt.modifierMaterializerOf, a composable lambda), m = onSizeChanged.
 */
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class a {
    private a() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static androidx.compose.runtime.internal.ComposableLambda l(Modifier modifier) {
        return (androidx.compose.runtime.internal.ComposableLambda) (Object) LayoutKt.modifierMaterializerOf(modifier);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Modifier m(Modifier modifier, Function1 onSizeChanged) {
        return OnRemeasuredModifierKt.onSizeChanged(modifier, (Function1<? super androidx.compose.ui.unit.IntSize, Unit>) onSizeChanged);
    }
}
