/*
 * Compose foundation's BoxScopeInstance under the release build's shrunk name
 * androidx.compose.foundation.layout.b: its instance `a` and its align under the short name `a`
 * (inlined Box code places its children through it).
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class b {
    public static final b a = new b();

    private b() {
    }

    public Modifier a(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
