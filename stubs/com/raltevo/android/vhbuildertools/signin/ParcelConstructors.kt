/*
 * The Play services and versionedparcelable constructors signin/ParcelCreatorSwitch (the release
 * build's merged Parcelable.Creator) calls by the class names, some under the shrunk names it
 * imports them as: the served libraries keep them package-private (or protected), or mark a
 * parameter non-null where the copy passes what it read, null included. Each hands on to the real
 * constructor through the ParcelBridge in the library's own package; GetServiceRequest's fields and
 * shared empty defaults are read the same way.
 */
@file:JvmName("ParcelConstructors")

package com.raltevo.android.vhbuildertools.signin

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.SignInAccount
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import com.google.android.gms.common.internal.zzk
import androidx.versionedparcelable.ParcelBridge as VersionedParcelBridge
import com.google.android.gms.auth.api.signin.ParcelBridge as SignInBridge
import com.google.android.gms.auth.api.signin.internal.ParcelBridge as SignInInternalBridge
import com.google.android.gms.cloudmessaging.ParcelBridge as CloudMessagingBridge
import com.google.android.gms.common.api.ParcelBridge as ApiBridge
import com.google.android.gms.common.internal.ParcelBridge as InternalBridge

fun ParcelImpl(parcel: Parcel): ParcelImpl = VersionedParcelBridge.parcelImpl(parcel)

/** GoogleSignInOptionsExtensionParcelable, imported as ParcelableOption. */
fun ParcelableOption(providerId: Int, imageId: Int, optionalLabel: Bundle?): GoogleSignInOptionsExtensionParcelable =
    SignInInternalBridge.extensionParcelable(providerId, imageId, optionalLabel)

fun SignInConfiguration(clientId: String?, options: GoogleSignInOptions?): SignInConfiguration =
    SignInInternalBridge.signInConfiguration(clientId, options)

fun GoogleSignInAccount(
    version: Int,
    id: String?,
    email: String?,
    idToken: String?,
    displayName: String?,
    imageUri: Uri?,
    gmsVal2: String?,
    expiresIn: Long,
    gmsVal3: String?,
    grantedScopes: List<Scope>?,
    gmsVal5: String?,
    gmsVal4: String?,
): GoogleSignInAccount = SignInBridge.googleSignInAccount(
    version, id, email, idToken, displayName, imageUri, gmsVal2, expiresIn, gmsVal3, grantedScopes, gmsVal5, gmsVal4,
)

fun GoogleSignInOptions(
    version: Int,
    grantedScopes: ArrayList<Scope>?,
    account: Account?,
    includeUserId: Boolean,
    calculateRedirect: Boolean,
    includeKeyHash: Boolean,
    uri: String?,
    subtitle: String?,
    additionalProps: ArrayList<GoogleSignInOptionsExtensionParcelable>?,
    label: String?,
): GoogleSignInOptions = SignInBridge.googleSignInOptions(
    version, grantedScopes, account, includeUserId, calculateRedirect, includeKeyHash, uri, subtitle, additionalProps, label,
)

fun SignInAccount(credential: String?, account: GoogleSignInAccount?, userId: String?): SignInAccount =
    SignInBridge.signInAccount(credential, account, userId)

/** CloudMessage, imported as IntentHolder. */
fun IntentHolder(resultIntent: Intent?): CloudMessage = CloudMessagingBridge.cloudMessage(resultIntent)

fun Scope(version: Int, scopeUri: String?): Scope = ApiBridge.scope(version, scopeUri)

fun Status(versionCode: Int, statusCode: Int, message: String?, pendingIntent: PendingIntent?, connectionResult: ConnectionResult?): Status =
    ApiBridge.status(versionCode, statusCode, message, pendingIntent, connectionResult)

/** zat, imported as AuthAccountRequest. */
fun AuthAccountRequest(version: Int, account: Account?, flags: Int, signInAccount: GoogleSignInAccount?): zat =
    InternalBridge.resolveAccountRequest(version, account, flags, signInAccount)

/** zav, imported as ServiceResponse. */
fun ServiceResponse(statusCode: Int, binder: IBinder?, result: ConnectionResult?, hasResolution: Boolean, isSuccess: Boolean): zav =
    InternalBridge.resolveAccountResponse(statusCode, binder, result, hasResolution, isSuccess)

/** zzk, imported as ServiceResponseHolder. */
fun ServiceResponseHolder(resultBundle: Bundle?, flags: Array<Feature>?, appCode: Int, primarySet: ConnectionTelemetryConfiguration?): zzk =
    InternalBridge.connectionInfo(resultBundle, flags, appCode, primarySet)

/** ConnectionTelemetryConfiguration, imported as FeatureSet. */
fun FeatureSet(
    state: RootTelemetryConfiguration?,
    isSuccess: Boolean,
    hasSnapshot: Boolean,
    sessions: IntArray?,
    count: Int,
    status: IntArray?,
): ConnectionTelemetryConfiguration = InternalBridge.connectionTelemetryConfiguration(state, isSuccess, hasSnapshot, sessions, count, status)

fun GetServiceRequest(
    version: Int,
    appCode: Int,
    appVersion: Int,
    callingPackage: String?,
    accountBinder: IBinder?,
    scopes: Array<Scope>?,
    extras: Bundle?,
    currentAccount: Account?,
    features: Array<Feature?>?,
    realClientFeatures: Array<Feature?>?,
    reportRealClientFeatures: Boolean,
    channel: Int,
    usePackageMatch: Boolean,
    authorityString: String?,
): GetServiceRequest = InternalBridge.getServiceRequest(
    version, appCode, appVersion, callingPackage, accountBinder, scopes, extras, currentAccount,
    features, realClientFeatures, reportRealClientFeatures, channel, usePackageMatch, authorityString,
)

/** The scopes a GetServiceRequest read without field 6 keeps: the library's shared empty array. */
val DEFAULT_SCOPES: Array<Scope> get() = InternalBridge.defaultScopes()

/** The features one read without field 10 or 11 keeps: the library's shared empty array. */
@Suppress("UNCHECKED_CAST")
val DEFAULT_FEATURES: Array<Feature?> get() = InternalBridge.defaultFeatures() as Array<Feature?>

val GetServiceRequest.version: Int get() = InternalBridge.version(this)
val GetServiceRequest.appCode: Int get() = InternalBridge.appCode(this)
val GetServiceRequest.appVersion: Int get() = InternalBridge.appVersion(this)
val GetServiceRequest.callingPackage: String? get() = InternalBridge.callingPackage(this)
val GetServiceRequest.accountBinder: IBinder? get() = InternalBridge.accountBinder(this)
val GetServiceRequest.scopes: Array<Scope>? get() = InternalBridge.scopes(this)
val GetServiceRequest.extras: Bundle? get() = InternalBridge.extras(this)
val GetServiceRequest.currentAccount: Account? get() = InternalBridge.currentAccount(this)
val GetServiceRequest.features: Array<Feature>? get() = InternalBridge.features(this)
val GetServiceRequest.realClientFeatures: Array<Feature>? get() = InternalBridge.realClientFeatures(this)
val GetServiceRequest.reportRealClientFeatures: Boolean get() = InternalBridge.reportRealClientFeatures(this)
val GetServiceRequest.channel: Int get() = InternalBridge.channel(this)
val GetServiceRequest.usePackageMatch: Boolean get() = InternalBridge.usePackageMatch(this)
/** The served class reads this one field through its own accessor. */
val GetServiceRequest.authorityString: String? get() = zza()
