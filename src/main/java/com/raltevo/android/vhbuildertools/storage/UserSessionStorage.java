/*
 * Keeps the current user session in memory and mirrors its tokens, username, tenant id and expiry
 * into SharedPreferences on each store.
 */
package com.raltevo.android.vhbuildertools.storage;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.logging.AppLogger;

import eu.obvavik.lsdk.api.models.dto.login.UserSession;

public final class UserSessionStorage {

    public final SharedPreferences preferences;
    /**
     * Set only by storeUserSession, so it is null until the first store.
     */
    public UserSession userSession;

    public UserSessionStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * userSession must be non-null: its getters are called unconditionally.
     */
    public final void storeUserSession(UserSession userSession) {
        AppLogger.INSTANCE.debug("updateUserSession called");
        // The in-memory field is updated before the preferences write, which apply completes
        // asynchronously.
        this.userSession = userSession;
        SharedPreferences.Editor editorEdit = this.preferences.edit();
        editorEdit.putString("id_token", userSession.getIdToken());
        editorEdit.putString("refresh_token", userSession.getRefreshToken());
        editorEdit.putString("username", userSession.getUsername());
        editorEdit.putString("tenant_id", userSession.getTenantId());
        editorEdit.putLong("exp", userSession.getExp());
        editorEdit.apply();
    }
}
