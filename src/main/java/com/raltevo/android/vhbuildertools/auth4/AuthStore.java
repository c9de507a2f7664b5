package com.raltevo.android.vhbuildertools.auth4;

/**
 * Where the signed-in session's tokens are kept; AuthRepository implements it over the encrypted
 * preferences.
 */
public interface AuthStore {
    AuthState loadAuthState();

    void saveAuthState(AuthState authState);

    void logout();
}
