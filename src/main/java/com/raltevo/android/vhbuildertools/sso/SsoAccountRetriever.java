package com.raltevo.android.vhbuildertools.sso;

import com.raltevo.android.vhbuildertools.account.SsoAccount;
import com.raltevo.android.vhbuildertools.api.AccountSource;
import com.raltevo.android.vhbuildertools.api2.SsoApi;
import com.raltevo.android.vhbuildertools.uniprovider.UniProvider;

import eu.obvavik.lsdk.api.LsdkResult;

import kotlin.text.StringsKt;

public final class SsoAccountRetriever implements AccountSource {

    public final SsoApi errorMapper;
    public final UniProvider credentialStore;

    public SsoAccountRetriever(UniProvider credentialStore, SsoApi errorMapper) {
        this.errorMapper = errorMapper;
        this.credentialStore = credentialStore;
    }

    @Override
    public final LsdkResult fetchSsoAccount() {
        try {
            SsoAccount account = credentialStore.readUserAccount();

            // A blank accountId, whether empty or whitespace only, is reported as an Error just
            // like a missing account.
            return account != null && !StringsKt.isBlank(account.accountId)
                ? new LsdkResult.Success(account)
                : new LsdkResult.Error(new IllegalStateException("No saved SSO account found"));

        } catch (Exception e) {
            // Any exception from reading the store comes back as an Error, so this method does not
            // throw for it.
            return new LsdkResult.Error("SSO account retrieve failed", e);
        }
    }
}
