/*
 * Keeps the signed-in AuthState as Moshi JSON in SharedPreferences under "auth_state" and mirrors
 * it to observers. The constructor reads the stored value once to seed authFlow. saveAuthState
 * then serializes each new state, writes it with apply and pushes it to authFlow. It also sets the
 * Compose loggedInState and the static SessionState login flag when the state counts as logged in.
 * Logout marks the session as not logged and then saves an all-null AuthState.
 */
package com.raltevo.android.vhbuildertools.auth4;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import okio.Buffer;
import com.raltevo.android.vhbuildertools.analytics.LoginState;
import com.raltevo.android.vhbuildertools.analytics.SessionState;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AuthRepository implements AuthStore {

    public final Lazy moshiAdapter;

    public final SharedPreferences prefs;

    public final Moshi moshi;
    public final MutableState loggedInState;

    public final MutableStateFlow authFlow;

    public AuthRepository(SharedPreferences prefs, Moshi moshi) {
        MutableState state = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        this.prefs = prefs;
        this.moshi = moshi;
        this.loggedInState = state;
        // the adapter has to exist before the stored state is read
        this.moshiAdapter = LazyKt.lazy(() -> moshi.adapter(AuthState.class));
        this.authFlow = StateFlowKt.MutableStateFlow(loadAuthState());
    }

    public final void logout() {
        LoginState value = LoginState.NOT_LOGGED;
        SessionState.loginState = value.getState();

        saveAuthState(new AuthState(null, null, null));
    }

    // Reads the stored state; anything missing or unreadable yields an empty state.
    public final AuthState loadAuthState() {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("auth_state", null);

            AuthState authState = string != null ?
                (AuthState) ((JsonAdapter) this.moshiAdapter.getValue()).fromJson(string) : null;
            return authState != null ? authState : new AuthState(null, null, null);
        } catch (Exception e) {
            return new AuthState(null, null, null);
        }
    }

    public final void saveAuthState(AuthState authState) {
        AuthState newValue = authState;
        // Only a logged-in state touches loggedInState and SessionState here, so logout has to set
        // SessionState itself before saving the empty state.
        if (newValue.isLoggedIn()) {
            this.loggedInState.setValue(true);
            LoginState value = LoginState.LOGGED;
            SessionState.loginState = value.getState();
        }

        JsonAdapter jsonAdapter = (JsonAdapter) this.moshiAdapter.getValue();
        AuthState entity = authState;
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);

        try {
            jsonAdapter.toJson(writer, entity);
        } catch (IOException e) {
            // Writing to an in-memory okio Buffer is not expected to fail, so an IOException is
            // rethrown unchecked instead of being declared.
            throw new AssertionError(e);
        }

        String core = buffer.readUtf8();

        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("auth_state", core);
        editor.apply();

        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // loadAuthState call after this already sees the new JSON.
        this.authFlow.setValue(newValue);
    }
}
