/*
 * Compose runtime's node Updater under the release build's shrunk name k9.a: W0 sets a value on the
 * node being composed when the node is new or the value changed (Updater.set).
 */
package com.raltevo.android.vhbuildertools.k9;

import androidx.compose.runtime.Composer;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class a {
    private a() {}

    @SuppressWarnings("unchecked")
    public static void W0(Composer composer, Object value, Object block) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, (Function2<Object, Object, kotlin.Unit>) block);
        }
    }

    // tagname: the theme wrapper of the tag name dialog (devices.TagPairingDialogContent): the app's
    // theme (oi.j) with its defaults.
    public static void F(Function2<?, ?, ?> content, Composer composer, int changed) {
        com.raltevo.android.vhbuildertools.oi.j.a(false, false, content, composer, changed, 3);
    }
}
