/*
 * Reads a saved SSO account from a credential store and reports it as an LsdkResult, and forwards
 * three SSO server calls through apiCall. The local read turns both a missing or nameless account
 * and an exception from the store into an Error instead of throwing. Each server call wraps this
 * retriever and its arguments in a lambda that apiCall runs with the caller's continuation.
 */
package com.raltevo.android.vhbuildertools.sso;

import com.raltevo.android.vhbuildertools.k6.SsoAccount;
import com.raltevo.android.vhbuildertools.api.AccountSource;
import com.raltevo.android.vhbuildertools.api2.SsoApi;
import com.raltevo.android.vhbuildertools.uniprovider.UniProvider;

import com.raltevo.android.vhbuildertools.logging.ApiCallKt;

import eu.obvavik.lsdk.api.LsdkResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SsoAccountRetriever implements AccountSource {

    public final SsoApi errorMapper;
    public final UniProvider credentialStore;

    public SsoAccountRetriever(UniProvider credentialStore, SsoApi errorMapper) {
        this.errorMapper = errorMapper;
        this.credentialStore = credentialStore;
    }

    @Override
    public final LsdkResult<SsoAccount> fetchSsoAccount() {
        try {
            SsoAccount account = credentialStore.readUserAccount();

            // Success needs a non-null account whose username is not blank: for example, a
            // username of "   " counts as blank and yields an Error carrying an
            // IllegalStateException.
            return account != null && !StringsKt.isBlank(account.getUsername())
                ? new LsdkResult.Success(account)
                : new LsdkResult.Error(new IllegalStateException("No saved SSO account found"), null);

        } catch (Exception e) {
            // An exception thrown while reading the store gives an Error with a message and the
            // caught exception as cause, distinct from the no-account Error above.
            return new LsdkResult.Error("SSO account retrieve failed", e, null);
        }
    }

    // The SSO server's calls, each run by apiCall so that a failure comes back as an Error.
    @Override
    public final Object loginSsoUser(String keyPairId, String assertion, Continuation continuation) {
        // The lambda captures this, keyPairId and assertion; the method returns whatever apiCall
        // returns for this suspending call.
        return ApiCallKt.apiCall((Function1) new KeyPairFetchLambda(this, keyPairId, assertion), continuation);
    }

    @Override
    public final Object fetchSsoContacts(String token, Continuation continuation) {
        return ApiCallKt.apiCall((Function1) new SingleKeyFetchLambda(this, token), continuation);
    }

    @Override
    public final Object fetchSsoRisks(String token, Continuation continuation) {
        return ApiCallKt.apiCall((Function1) new SingleKeyReadLambda(this, token), continuation);
    }
}
