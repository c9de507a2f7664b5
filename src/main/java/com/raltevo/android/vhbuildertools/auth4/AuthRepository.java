package com.raltevo.android.vhbuildertools.auth4;

import android.content.SharedPreferences;

import com.raltevo.android.vhbuildertools.animation.AnimationSpecs;
import com.raltevo.android.vhbuildertools.json.JsonAdapter;
import com.raltevo.android.vhbuildertools.json.JsonBufferWriter;
import com.raltevo.android.vhbuildertools.json.Moshi;
import com.raltevo.android.vhbuildertools.TripTask.MutableState;
import com.raltevo.android.vhbuildertools.TripTask.MutableState2;
import com.raltevo.android.vhbuildertools.buffer.Utf8Buffer;
import com.raltevo.android.vhbuildertools.analytics.LoginState;
import com.raltevo.android.vhbuildertools.analytics.SessionState;
import com.raltevo.android.vhbuildertools.state.AnomalyListState;
import com.raltevo.android.vhbuildertools.initializers.LazyInitializer;
import com.raltevo.android.vhbuildertools.config2.ComposeHelpers;

import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Keeps the auth state as JSON in SharedPreferences under "auth_state" and publishes each saved
 * state to authFlow.
 */
public final class AuthRepository implements AuthStore {

    public final Lazy moshiAdapter;

    public final SharedPreferences prefs;

    public final Moshi moshi;
    public final MutableState loggedInState;

    public final AnomalyListState authFlow;

    public AuthRepository(SharedPreferences prefs, Moshi moshi) {
        MutableState2 state = ComposeHelpers.stateOf(false);
        this.prefs = prefs;
        this.moshi = moshi;
        this.loggedInState = state;
        // the adapter has to exist before the stored state is read
        this.moshiAdapter = LazyKt.lazy(new LazyInitializer(this, 12));
        // loadAuthState runs inside the constructor and reads prefs and moshiAdapter, so both must
        // be assigned above this line.
        this.authFlow = AnimationSpecs.stateFlowOf(loadAuthState());
    }

    public final void logout() {
        LoginState value = LoginState.NOT_LOGGED;
        SessionState.loginState = value.getState();

        // This is the same empty state that loadAuthState returns; saving it overwrites the stored
        // JSON.
        saveAuthState(new AuthState(null, null, null, 7));
    }

    // Reads the stored state; anything missing or unreadable yields an empty state.
    public final AuthState loadAuthState() {
        try {
            SharedPreferences sharedPreferences = this.prefs;
            String string = sharedPreferences.getString("auth_state", null);

            AuthState authState = string != null ?
                (AuthState) ((JsonAdapter) this.moshiAdapter.getValue()).fromJson(string) : null;
            // A null result from fromJson also falls back to the empty state.
            return authState != null ? authState : new AuthState(null, null, null, 7);
        } catch (Exception e) {
            // Any failure, such as malformed JSON, gives the empty state, so construction never
            // throws from here.
            return new AuthState(null, null, null, 7);
        }
    }

    public final void saveAuthState(AuthState authState) {
        AuthState newValue = authState;
        // A logged-out state leaves SessionState unchanged here; logout sets it before saving.
        if (newValue.isLoggedIn()) {
            this.loggedInState.setValue(false);
            LoginState value = LoginState.LOGGED;
            SessionState.loginState = value.getState();
        }

        JsonAdapter jsonAdapter = (JsonAdapter) this.moshiAdapter.getValue();
        AuthState entity = authState;
        Utf8Buffer buffer = new Utf8Buffer();
        JsonBufferWriter writer = new JsonBufferWriter(buffer);

        try {
            jsonAdapter.toJson(writer, entity);
        } catch (IOException e) {
            // An IOException from the in-memory write is rethrown unchecked as an AssertionError.
            throw new AssertionError(e);
        }

        String core = buffer.readUtf8();

        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("auth_state", core);
        // apply() writes asynchronously, so authFlow is published without waiting for the disk
        // write.
        editor.apply();

        this.authFlow.publish(newValue);
    }
}
