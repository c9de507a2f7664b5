/*
 * Stands in for Tealium's asset loader under the release build's name mg.g (Tealium is not served),
 * which the remote-commands config loader wg.c asks for a JSON file bundled in the app's assets: its
 * companion `b` hands out a loader for a context (`w`), and `a(fileName)` gives the file's text, or
 * null when the app bundles no such asset.
 */
package com.raltevo.android.vhbuildertools.mg;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class g {
    public static final Companion b = new Companion();

    private final Context context;

    private g(Context context) {
        this.context = context;
    }

    public String a(String fileName) {
        try (InputStream input = context.getAssets().open(fileName)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                text.write(buffer, 0, read);
            }
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException missing) {
            return null;
        }
    }

    public static final class Companion {
        public g w(Context context) {
            return new g(context.getApplicationContext());
        }
    }
}
