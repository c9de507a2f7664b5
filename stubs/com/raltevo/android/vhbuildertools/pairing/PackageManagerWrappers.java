/*
 * Play services basement's Wrappers.packageManager (served) under the release build's name: a
 * package-manager wrapper over the app context, as the real one gives (see pm/PackageManagerWrapper).
 */
package com.raltevo.android.vhbuildertools.pairing;

import android.content.Context;

import com.raltevo.android.vhbuildertools.pm.PackageManagerWrapper;

public final class PackageManagerWrappers {
    private PackageManagerWrappers() {
    }

    public static PackageManagerWrapper of(Context context) {
        return new PackageManagerWrapper(context.getApplicationContext());
    }
}
