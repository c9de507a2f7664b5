/*
 * Hands on to the field-by-field constructors of play-services-auth's GoogleSignInOptionsExtensionParcelable and SignInConfiguration,
 * which the served library keeps package-private (or marks non-null where the release build's copy
 * passes what it read, null included). Reached only from the library's own package, so this bridge
 * lives there; stubs/com/raltevo/android/vhbuildertools/signin/ParcelConstructors.kt names its
 * members as signin/ParcelCreatorSwitch, the release build's merged Parcelable.Creator, calls them.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class ParcelBridge {
    private ParcelBridge() {
    }

    public static GoogleSignInOptionsExtensionParcelable extensionParcelable(int version, int type, Bundle bundle) {
        return new GoogleSignInOptionsExtensionParcelable(version, type, bundle);
    }

    public static SignInConfiguration signInConfiguration(String clientId, GoogleSignInOptions options) {
        return new SignInConfiguration(clientId, options);
    }
}
