/*
 * Hands on to the field-by-field constructors of play-services-basement's GetServiceRequest (and its fields and shared empty defaults), zat
 * (the resolve-account request), zav (its response), zzk (the service's connection info) and
 * ConnectionTelemetryConfiguration,
 * which the served library keeps package-private (or marks non-null where the release build's copy
 * passes what it read, null included). Reached only from the library's own package, so this bridge
 * lives there; stubs/com/raltevo/android/vhbuildertools/signin/ParcelConstructors.kt names its
 * members as signin/ParcelCreatorSwitch, the release build's merged Parcelable.Creator, calls them.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

public final class ParcelBridge {
    private ParcelBridge() {
    }

    public static GetServiceRequest getServiceRequest(int version, int appCode, int appVersion, String callingPackage,
            IBinder accountBinder, Scope[] scopes, Bundle extras, Account currentAccount, Feature[] features,
            Feature[] realClientFeatures, boolean reportRealClientFeatures, int channel, boolean usePackageMatch,
            String authorityString) {
        return new GetServiceRequest(version, appCode, appVersion, callingPackage, accountBinder, scopes, extras,
                currentAccount, features, realClientFeatures, reportRealClientFeatures, channel, usePackageMatch,
                authorityString);
    }

    public static Scope[] defaultScopes() {
        return GetServiceRequest.zza;
    }

    public static Feature[] defaultFeatures() {
        return GetServiceRequest.zzb;
    }

    public static int version(GetServiceRequest request) {
        return request.zzc;
    }

    public static int appCode(GetServiceRequest request) {
        return request.zzd;
    }

    public static int appVersion(GetServiceRequest request) {
        return request.zze;
    }

    public static String callingPackage(GetServiceRequest request) {
        return request.zzf;
    }

    public static IBinder accountBinder(GetServiceRequest request) {
        return request.zzg;
    }

    public static Scope[] scopes(GetServiceRequest request) {
        return request.zzh;
    }

    public static Bundle extras(GetServiceRequest request) {
        return request.zzi;
    }

    public static Account currentAccount(GetServiceRequest request) {
        return request.zzj;
    }

    public static Feature[] features(GetServiceRequest request) {
        return request.zzk;
    }

    public static Feature[] realClientFeatures(GetServiceRequest request) {
        return request.zzl;
    }

    public static boolean reportRealClientFeatures(GetServiceRequest request) {
        return request.zzm;
    }

    public static int channel(GetServiceRequest request) {
        return request.zzn;
    }

    public static boolean usePackageMatch(GetServiceRequest request) {
        return request.zzo;
    }

    public static zat resolveAccountRequest(int version, Account account, int flags, GoogleSignInAccount signInAccount) {
        return new zat(version, account, flags, signInAccount);
    }

    public static zav resolveAccountResponse(int statusCode, IBinder binder, ConnectionResult result,
            boolean hasResolution, boolean isSuccess) {
        return new zav(statusCode, binder, result, hasResolution, isSuccess);
    }

    public static zzk connectionInfo(Bundle resultBundle, Feature[] features, int appCode,
            ConnectionTelemetryConfiguration telemetryConfiguration) {
        return new zzk(resultBundle, features, appCode, telemetryConfiguration);
    }

    public static ConnectionTelemetryConfiguration connectionTelemetryConfiguration(RootTelemetryConfiguration state,
            boolean isSuccess, boolean hasSnapshot, int[] sessions, int count, int[] status) {
        return new ConnectionTelemetryConfiguration(state, isSuccess, hasSnapshot, sessions, count, status);
    }
}
