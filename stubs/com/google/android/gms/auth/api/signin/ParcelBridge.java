/*
 * Hands on to the field-by-field constructors of play-services-auth's GoogleSignInAccount, GoogleSignInOptions and SignInAccount,
 * which the served library keeps package-private (or marks non-null where the release build's copy
 * passes what it read, null included). Reached only from the library's own package, so this bridge
 * lives there; stubs/com/raltevo/android/vhbuildertools/signin/ParcelConstructors.kt names its
 * members as signin/ParcelCreatorSwitch, the release build's merged Parcelable.Creator, calls them.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public final class ParcelBridge {
    private ParcelBridge() {
    }

    public static GoogleSignInAccount googleSignInAccount(int version, String id, String email, String idToken,
            String displayName, Uri imageUri, String gmsVal2, long expiresIn, String gmsVal3, List<Scope> grantedScopes,
            String gmsVal5, String gmsVal4) {
        return new GoogleSignInAccount(version, id, email, idToken, displayName, imageUri, gmsVal2, expiresIn, gmsVal3,
                grantedScopes, gmsVal5, gmsVal4);
    }

    /** The served constructor keys the extensions by their type itself. */
    public static GoogleSignInOptions googleSignInOptions(int version, ArrayList<Scope> grantedScopes, Account account,
            boolean includeUserId, boolean calculateRedirect, boolean includeKeyHash, String uri, String subtitle,
            ArrayList<GoogleSignInOptionsExtensionParcelable> additionalProps, String label) {
        return new GoogleSignInOptions(version, grantedScopes, account, includeUserId, calculateRedirect, includeKeyHash,
                uri, subtitle, additionalProps, label);
    }

    public static SignInAccount signInAccount(String credential, GoogleSignInAccount account, String userId) {
        return new SignInAccount(credential, account, userId);
    }
}
