/*
 * A sign-in client that bridges connection callbacks to a SignInService and a RetrofitBuilder
 * failure reporter. On connect it calls signInClient.connect with itself, on suspension it
 * disconnects, and connection failures are forwarded to retrofit. The constructor sets neither
 * signInClient nor retrofit, so both must be assigned before any callback arrives.
 */
package com.raltevo.android.vhbuildertools.apiinternal;

import android.content.Context;
import android.os.Handler;

import com.raltevo.android.vhbuildertools.api.ConnectionCallbacks;
import com.raltevo.android.vhbuildertools.api.OnConnectionFailedListener;
import com.raltevo.android.vhbuildertools.apibuilder.ClientBuilder;
import com.raltevo.android.vhbuildertools.clientinternal.ClientOptions;
import com.google.android.gms.common.ConnectionResult;
import com.raltevo.android.vhbuildertools.handlers.CallbackHandler;
import com.raltevo.android.vhbuildertools.signin.SignInClientBuilder;
import com.raltevo.android.vhbuildertools.signin.SignInService;
import com.raltevo.android.vhbuildertools.signinbase.SignInServiceBase;

import java.util.Set;

public final class SignInClient extends SignInServiceBase implements ConnectionCallbacks, OnConnectionFailedListener {
    public static final ClientBuilder DEFAULT_BUILDER =
            SignInClientBuilder.INSTANCE;
    public final Context context;
    public final Handler handler;
    public final ClientBuilder clientBuilder;
    public final ClientOptions options;
    public final Set scopes;
    public SignInService signInClient;
    public RetrofitBuilder retrofit;

    /**
     * The scopes come from the options, and the builder is the shared default one.
     */
    public SignInClient(Context context, CallbackHandler handler, ClientOptions options) {
        this.context = context;
        this.handler = handler;
        this.options = options;
        scopes = options.scopes;
        clientBuilder = DEFAULT_BUILDER;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        retrofit.reportFailure(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        signInClient.disconnect();
    }

    @Override
    public final void onConnected() {
        signInClient.connect(this);
    }

}
