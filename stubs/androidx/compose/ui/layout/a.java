/*
 * Compose UI layout helpers under the release build's shrunk name androidx.compose.ui.layout.a:
 * l = materializerOf, the modifier applied to a layout node being composed.
 */
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class a {
    private a() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function3<Object, Object, Object, Object> l(Modifier modifier) {
        return (Function3) LayoutKt.materializerOf(modifier);
    }
}
