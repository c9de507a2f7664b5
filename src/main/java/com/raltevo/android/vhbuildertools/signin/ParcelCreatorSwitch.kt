/*
 * Rebuilds parcelled objects for one of 29 numbered kinds, or a fallback kind, picked by the
 * `type` fixed when the creator is built. Some kinds are read by the target class's own Parcel
 * constructor or from one or two raw primitives. The rest use the same SafeParcel loop: read the
 * object header to find the end offset, read field headers until that offset, store each known
 * field by its id, skip unknown ids, check the end, then construct. `newArray` uses the same
 * number-to-class mapping, so arrays match what `createFromParcel` returns. The companion's
 * `write` produces the field layout that the fallback branch reads back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.signin

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult as SignInHolder
import androidx.activity.result.IntentSenderRequest as IntentSenderHolder
import androidx.versionedparcelable.ParcelImpl
import com.raltevo.android.vhbuildertools.composables.IntHolder
import com.google.android.gms.cloudmessaging.zzd as BinderHolder
import com.google.android.gms.cloudmessaging.CloudMessage as IntentHolder
import com.raltevo.android.vhbuildertools.keyvalue.ParcelableKeyValue
import com.google.android.gms.common.ConnectionResult as ConnectionResultHolder
import com.google.android.gms.common.Feature as FeatureFlag
import com.google.android.gms.common.internal.zat as AuthAccountRequest
import com.google.android.gms.common.internal.MethodInvocation as ConnectionInfo
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration as FeatureSet
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.ClientIdentity as ServiceIdentity
import com.google.android.gms.common.internal.TelemetryData as ServiceNotice
import com.google.android.gms.common.internal.zav as ServiceResponse
import com.google.android.gms.common.internal.zzk as ServiceResponseHolder
import com.google.android.gms.common.internal.RootTelemetryConfiguration as ValidationRequest
import com.raltevo.android.vhbuildertools.session.ParcelableCallback
import com.raltevo.android.vhbuildertools.session.ParcelableResult
import com.raltevo.android.vhbuildertools.session.ParcelableSession
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState as FloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState as IntState2
import androidx.compose.runtime.ParcelableSnapshotMutableLongState as LongState
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader as ParcelReader
import com.raltevo.android.vhbuildertools.parcelwriter.ParcelWriter
import androidx.navigation.NavBackStackEntryState
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable as ParcelableOption
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.SignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status

// Shared Parcelable.Creator; [type] selects which parcelable class is created.
class ParcelCreatorSwitch(@JvmField val type: Int) : Parcelable.Creator<Any> {

    /**
     * The branch depends only on `type`, so one instance always builds the same kind. Any value
     * outside 0 to 28, negatives included, goes to the fallback `GetServiceRequest` reader. The
     * parcel must be positioned at the start of an object written in the matching layout, and each
     * branch should consume exactly that object, so a later read from the same parcel starts in
     * the right place.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        // Kinds 0 and 6 to 11 pass the whole parcel to the target class's own constructor, and
        // that class defines the byte layout.
        0 -> SignInHolder(parcel)
        1 -> {
            // The reads must follow the write order: sender, fill-in intent, then two ints. `!!`
            // turns a null sender into a NullPointerException, while a null fill-in intent is
            // passed on as null.
            val intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
            val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
            // Kotlin evaluates arguments left to right, so the first int read becomes the third
            // constructor argument and the second becomes the fourth.
            IntentSenderHolder(intentSender, fillInIntent, parcel.readInt(), parcel.readInt())
        }
        // Kinds 2 to 5 each read one primitive: Int for 2 and 4, Float for 3, Long for 5. Reading
        // the wrong width would shift every later read from the same parcel.
        2 -> IntHolder(parcel.readInt())
        3 -> FloatState(parcel.readFloat())
        4 -> IntState2(parcel.readInt())
        5 -> LongState(parcel.readLong())
        6 -> ParcelableKeyValue(parcel)
        7 -> NavBackStackEntryState(parcel)
        8 -> ParcelableResult(parcel)
        9 -> ParcelableCallback(parcel)
        10 -> ParcelableSession(parcel)
        11 -> ParcelImpl(parcel)
        12 -> {
            // `validateObjectHeader` consumes the object header and returns the offset just past
            // its payload. The loop below runs until the position reaches that offset, and every
            // branch from 12 onward follows the same pattern.
            val stop = ParcelReader.validateObjectHeader(parcel)
            var providerId = 0
            var imageId = 0
            var optionalLabel: Bundle? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> providerId = ParcelReader.readInt(parcel, header)
                    '\u0002' -> imageId = ParcelReader.readInt(parcel, header)
                    '\u0003' -> optionalLabel = ParcelReader.createBundle(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            // `ensureAtEnd` throws if the position is not exactly `stop`, for example when a
            // field's declared size runs past the object. Malformed input therefore fails here
            // instead of leaving the parcel misplaced.
            ParcelReader.ensureAtEnd(parcel, stop)
            // A field that never appears keeps its starting value: 0 for both ints and null for
            // the bundle.
            ParcelableOption(providerId, imageId, optionalLabel)
        }
        13 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            // Only fields 2 and 5 are stored. Any other id, including 1, 3 and 4, is skipped by
            // its size, so a missing field simply leaves null.
            var options: GoogleSignInOptions? = null
            var clientId: String? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> clientId = ParcelReader.createString(parcel, header)
                    '\u0005' -> options = ParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR) as GoogleSignInOptions?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // The constructor takes clientId (field 2) before options (field 5). Fields may arrive
            // in any order because each one is matched by id, not by position.
            SignInConfiguration(clientId, options)
        }
        14 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var id: String? = null
            var email: String? = null
            var idToken: String? = null
            var displayName: String? = null
            // grantedScopes stays null, not an empty list, when field 10 is absent.
            var grantedScopes: ArrayList<Scope>? = null
            var imageUri: Uri? = null
            var gmsVal2: String? = null
            var gmsVal3: String? = null
            var gmsVal4: String? = null
            var gmsVal5: String? = null
            var expiresIn = 0L
            var version = 0
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                // The cases are out of numeric order, which is harmless because matching is by id.
                // If an id appears twice, the later value overwrites the earlier one.
                when (header.toChar()) {
                    '\b' -> expiresIn = ParcelReader.readLong(parcel, header)
                    '\t' -> gmsVal3 = ParcelReader.createString(parcel, header)
                    '\n' -> grantedScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR)
                    '\u000B' -> gmsVal5 = ParcelReader.createString(parcel, header)
                    '\u000C' -> gmsVal4 = ParcelReader.createString(parcel, header)
                    '\u0001' -> version = ParcelReader.readInt(parcel, header)
                    '\u0002' -> id = ParcelReader.createString(parcel, header)
                    '\u0003' -> email = ParcelReader.createString(parcel, header)
                    '\u0004' -> idToken = ParcelReader.createString(parcel, header)
                    '\u0005' -> displayName = ParcelReader.createString(parcel, header)
                    '\u0006' -> imageUri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR) as Uri?
                    '\u0007' -> gmsVal2 = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Field-to-argument mapping: version 1, id 2, email 3, idToken 4, displayName 5,
            // imageUri 6, gmsVal2 7, expiresIn 8, gmsVal3 9, grantedScopes 10, then gmsVal5 from
            // field 11 before gmsVal4 from field 12. A change on either side must keep this
            // mapping.
            GoogleSignInAccount(version, id, email, idToken, displayName, imageUri, gmsVal2, expiresIn, gmsVal3, grantedScopes, gmsVal5, gmsVal4)
        }
        15 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var version = 0
            var grantedScopes: ArrayList<Scope>? = null
            var account: Account? = null
            var includeUserId = false
            var calculateRedirect = false
            var includeKeyHash = false
            var uri: String? = null
            var subtitle: String? = null
            var additionalProps: ArrayList<ParcelableOption>? = null
            var label: String? = null
            // The three booleans start false and the strings and lists start null, so an object
            // sent with only some fields still builds.
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> version = ParcelReader.readInt(parcel, header)
                    '\u0002' -> grantedScopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR)
                    '\u0003' -> account = ParcelReader.createParcelable(parcel, header, Account.CREATOR) as Account?
                    '\u0004' -> includeUserId = ParcelReader.readBoolean(parcel, header)
                    '\u0005' -> calculateRedirect = ParcelReader.readBoolean(parcel, header)
                    '\u0006' -> includeKeyHash = ParcelReader.readBoolean(parcel, header)
                    '\u0007' -> uri = ParcelReader.createString(parcel, header)
                    '\b' -> subtitle = ParcelReader.createString(parcel, header)
                    '\t' -> additionalProps = ParcelReader.createTypedList(parcel, header, ParcelableOption.CREATOR)
                    '\n' -> label = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // The arguments follow field ids 1 through 10 in order, so here the parameter position
            // matches the field id.
            GoogleSignInOptions(version, grantedScopes, account, includeUserId, calculateRedirect, includeKeyHash, uri, subtitle, additionalProps, label)
        }
        16 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var credential: String? = ""
            var userId: String? = ""
            var account: GoogleSignInAccount? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0004' -> credential = ParcelReader.createString(parcel, header)
                    '\u0007' -> account = ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                    '\b' -> userId = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Arguments map as credential field 4, account field 7, userId field 8. Fields 1 to 3,
            // 5 and 6 are skipped if present.
            SignInAccount(credential, account, userId)
        }
        17 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var resultIntent: Intent? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> {
                        // The intent is built with `Intent.CREATOR` from field 1's payload. Every
                        // other field is skipped.
                        resultIntent = ParcelReader.createParcelable(parcel, header, Intent.CREATOR) as Intent?
                    }
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // resultIntent is still null when field 1 was never sent.
            IntentHolder(resultIntent)
        }
        // This kind has no object header: it reads one strong binder straight from the current
        // position, so the writer must have put exactly one binder there.
        18 -> BinderHolder(parcel.readStrongBinder())
        19 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var version = 0
            var scopeUri: String? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> version = ParcelReader.readInt(parcel, header)
                    '\u0002' -> scopeUri = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // version comes from field 1 and scopeUri from field 2. If either is missing, the
            // defaults 0 and null are used.
            Scope(version, scopeUri)
        }
        20 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var statusCode = 0
            var resolution = 0
            var message: String? = null
            var pendingIntent: PendingIntent? = null
            var connectionResult: ConnectionResultHolder? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u03E8' -> statusCode = ParcelReader.readInt(parcel, header)
                    '\u0003' -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                    '\u0004' -> connectionResult = ParcelReader.createParcelable(parcel, header, ConnectionResultHolder.CREATOR) as ConnectionResultHolder?
                    '\u0001' -> resolution = ParcelReader.readInt(parcel, header)
                    '\u0002' -> message = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // statusCode (field 1000) comes first, followed by resolution 1, message 2,
            // pendingIntent 3 and connectionResult 4.
            Status(statusCode, resolution, message, pendingIntent, connectionResult)
        }
        21 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var version = 0
            var packageName: String? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> version = ParcelReader.readInt(parcel, header)
                    '\u0002' -> packageName = ParcelReader.createString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Same two-field shape as kind 19: an int version in field 1 and a string in field 2.
            ServiceIdentity(version, packageName)
        }
        22 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var version = 0
            // Each list element is built with `ConnectionInfo.CREATOR`. The list stays null if
            // field 2 is absent.
            var connections: ArrayList<ConnectionInfo>? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> version = ParcelReader.readInt(parcel, header)
                    '\u0002' -> connections = ParcelReader.createTypedList(parcel, header, ConnectionInfo.CREATOR)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            ServiceNotice(version, connections)
        }
        23 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var networkId = 0
            var channelId = 0
            var quality = 0
            var color: Long = 0L
            var lastSeen: Long = 0L
            var manufacturer: String? = null
            var alias: String? = null
            var carrierId = 0
            // networkType starts at -1 while every other number here starts at 0. An absent field
            // 9 therefore differs from a sent 0.
            var networkType = -1
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\b' -> carrierId = ParcelReader.readInt(parcel, header)
                    '\u0001' -> networkId = ParcelReader.readInt(parcel, header)
                    '\u0002' -> channelId = ParcelReader.readInt(parcel, header)
                    '\u0003' -> quality = ParcelReader.readInt(parcel, header)
                    '\u0004' -> lastSeen = ParcelReader.readLong(parcel, header)
                    '\u0005' -> color = ParcelReader.readLong(parcel, header)
                    '\u0006' -> manufacturer = ParcelReader.createString(parcel, header)
                    '\u0007' -> alias = ParcelReader.createString(parcel, header)
                    '\t' -> networkType = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Mapping: networkId 1, channelId 2, quality 3, lastSeen from field 4, color from
            // field 5, manufacturer 6, alias 7, carrierId 8, networkType 9. lastSeen is passed
            // before color, in field order.
            ConnectionInfo(networkId, channelId, quality, lastSeen, color, manufacturer, alias, carrierId, networkType)
        }
        24 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var version = 0
            var account: Account? = null
            var flags = 0
            var signInAccount: GoogleSignInAccount? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> version = ParcelReader.readInt(parcel, header)
                    '\u0002' -> account = ParcelReader.createParcelable(parcel, header, Account.CREATOR) as Account?
                    '\u0003' -> flags = ParcelReader.readInt(parcel, header)
                    '\u0004' -> signInAccount = ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Arguments follow field ids 1 to 4. account and signInAccount stay null if their
            // fields are missing.
            AuthAccountRequest(version, account, flags, signInAccount)
        }
        25 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var statusCode = 0
            // The binder is read with `readIBinder` and stays null when field 2 is absent.
            var binder: IBinder? = null
            var result: ConnectionResultHolder? = null
            var hasResolution = false
            var isSuccess = false
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> statusCode = ParcelReader.readInt(parcel, header)
                    '\u0002' -> binder = ParcelReader.readIBinder(parcel, header)
                    '\u0003' -> result = ParcelReader.createParcelable(parcel, header, ConnectionResultHolder.CREATOR) as ConnectionResultHolder?
                    '\u0004' -> hasResolution = ParcelReader.readBoolean(parcel, header)
                    '\u0005' -> isSuccess = ParcelReader.readBoolean(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Arguments follow field ids 1 to 5, and the two booleans default to false.
            ServiceResponse(statusCode, binder, result, hasResolution, isSuccess)
        }
        26 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var version = 0
            var isValid = false
            var hasCapability = false
            var minVer = 0
            var maxVer = 0
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> version = ParcelReader.readInt(parcel, header)
                    '\u0002' -> isValid = ParcelReader.readBoolean(parcel, header)
                    '\u0003' -> hasCapability = ParcelReader.readBoolean(parcel, header)
                    '\u0004' -> minVer = ParcelReader.readInt(parcel, header)
                    '\u0005' -> maxVer = ParcelReader.readInt(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Arguments follow field ids 1 to 5. minVer and maxVer default to 0.
            ValidationRequest(version, isValid, hasCapability, minVer, maxVer)
        }
        27 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var resultBundle: Bundle? = null
            var flags: Array<FeatureFlag>? = null
            var appCode = 0
            var primarySet: FeatureSet? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> resultBundle = ParcelReader.createBundle(parcel, header)
                    '\u0002' -> flags = ParcelReader.createTypedArray(parcel, header, FeatureFlag.CREATOR) as Array<FeatureFlag>?
                    '\u0003' -> appCode = ParcelReader.readInt(parcel, header)
                    '\u0004' -> primarySet = ParcelReader.createParcelable(parcel, header, FeatureSet.CREATOR) as FeatureSet?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Arguments follow field ids 1 to 4. appCode is 0 and the others are null when absent.
            ServiceResponseHolder(resultBundle, flags, appCode, primarySet)
        }
        28 -> {
            val stop = ParcelReader.validateObjectHeader(parcel)
            var sessions: IntArray? = null
            var isSuccess = false
            var hasSnapshot = false
            var count = 0
            var state: ValidationRequest? = null
            var status: IntArray? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> state = ParcelReader.createParcelable(parcel, header, ValidationRequest.CREATOR) as ValidationRequest?
                    '\u0002' -> isSuccess = ParcelReader.readBoolean(parcel, header)
                    '\u0003' -> hasSnapshot = ParcelReader.readBoolean(parcel, header)
                    '\u0004' -> {
                        // The int array is read by hand. sessions is reset first, so a repeated
                        // field 4 with size 0 ends as null rather than keeping an earlier array.
                        // `curPosition` marks the payload start. A non-zero size is read with
                        // `createIntArray`, then the position jumps to `curPosition + size`, so it
                        // always lands at the declared end. Example: size 12 holding two ints uses
                        // a 4-byte length plus 8 bytes, so the position ends at `curPosition +
                        // 12`.
                        sessions = null
                        val size = ParcelReader.readSize(parcel, header)
                        val curPosition = parcel.dataPosition()
                        if (size != 0) {
                            sessions = parcel.createIntArray()
                            parcel.setDataPosition(curPosition + size)
                        }
                    }
                    '\u0005' -> count = ParcelReader.readInt(parcel, header)
                    '\u0006' -> {
                        // Same hand-read for field 6, into status: reset to null, skip on size 0,
                        // otherwise read and then jump to the declared end.
                        status = null
                        val size = ParcelReader.readSize(parcel, header)
                        val curPosition = parcel.dataPosition()
                        if (size != 0) {
                            status = parcel.createIntArray()
                            parcel.setDataPosition(curPosition + size)
                        }
                    }
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Arguments map as state 1, isSuccess 2, hasSnapshot 3, sessions 4, count 5, status 6,
            // so parameter order matches field ids here.
            FeatureSet(state, isSuccess, hasSnapshot, sessions, count, status)
        }
        else -> {
            // This branch handles every `type` outside 0 to 28, and its layout matches the
            // companion's `write`.
            val stop = ParcelReader.validateObjectHeader(parcel)
            var version = 0
            var appCode = 0
            var appVersion = 0
            var callingPackage: String? = null
            var signInAccount: IBinder? = null
            // scopes, flagsArr and realClientFeatures start from the shared defaults, and flags
            // starts as a fresh Bundle. A missing field keeps that value instead of null, while a
            // present field replaces it with whatever the reader returns.
            var scopes: Array<Scope>? = DEFAULT_SCOPES
            var flags: Bundle? = Bundle()
            var currentAccount: Account? = null
            var flagsArr: Array<FeatureFlag?>? = DEFAULT_FEATURES
            var realClientFeatures: Array<FeatureFlag?>? = DEFAULT_FEATURES
            var reportRealClientFeatures = false
            var channel = 0
            var usePackageMatch = false
            var authorityString: String? = null
            while (parcel.dataPosition() < stop) {
                val header = parcel.readInt()
                // Field 9 has no case, so a field 9 is skipped like any unknown id. `write` never
                // emits field 9 either.
                when (header.toChar()) {
                    '\n' -> flagsArr = ParcelReader.createTypedArray(parcel, header, FeatureFlag.CREATOR) as Array<FeatureFlag?>?
                    '\u000B' -> realClientFeatures = ParcelReader.createTypedArray(parcel, header, FeatureFlag.CREATOR) as Array<FeatureFlag?>?
                    '\u000C' -> reportRealClientFeatures = ParcelReader.readBoolean(parcel, header)
                    '\r' -> channel = ParcelReader.readInt(parcel, header)
                    '\u000E' -> usePackageMatch = ParcelReader.readBoolean(parcel, header)
                    '\u000F' -> authorityString = ParcelReader.createString(parcel, header)
                    '\u0001' -> version = ParcelReader.readInt(parcel, header)
                    '\u0002' -> appCode = ParcelReader.readInt(parcel, header)
                    '\u0003' -> appVersion = ParcelReader.readInt(parcel, header)
                    '\u0004' -> callingPackage = ParcelReader.createString(parcel, header)
                    '\u0005' -> signInAccount = ParcelReader.readIBinder(parcel, header)
                    '\u0006' -> scopes = ParcelReader.createTypedArray(parcel, header, Scope.CREATOR) as Array<Scope>?
                    '\u0007' -> flags = ParcelReader.createBundle(parcel, header)
                    '\b' -> currentAccount = ParcelReader.createParcelable(parcel, header, Account.CREATOR) as Account?
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.ensureAtEnd(parcel, stop)
            // Arguments follow field ids 1 to 8 and then 10 to 15, the same order `write` uses.
            GetServiceRequest(version, appCode, appVersion, callingPackage, signInAccount, scopes, flags, currentAccount, flagsArr, realClientFeatures, reportRealClientFeatures, channel, usePackageMatch, authorityString)
        }
    }

    /**
     * Each branch creates an array whose runtime element type is the specific class, then casts it
     * to `Array<Any?>`. On the JVM every reference array is an Object array, so the cast succeeds.
     * This mapping must stay in step with `createFromParcel`, so that `newArray` for a given
     * `type` holds the objects that `createFromParcel` returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = (when (type) {
        0 -> arrayOfNulls<SignInHolder>(size)
        1 -> arrayOfNulls<IntentSenderHolder>(size)
        2 -> arrayOfNulls<IntHolder>(size)
        3 -> arrayOfNulls<FloatState>(size)
        4 -> arrayOfNulls<IntState2>(size)
        5 -> arrayOfNulls<LongState>(size)
        6 -> arrayOfNulls<ParcelableKeyValue>(size)
        7 -> arrayOfNulls<NavBackStackEntryState>(size)
        8 -> arrayOfNulls<ParcelableResult>(size)
        9 -> arrayOfNulls<ParcelableCallback>(size)
        10 -> arrayOfNulls<ParcelableSession>(size)
        11 -> arrayOfNulls<ParcelImpl>(size)
        12 -> arrayOfNulls<ParcelableOption>(size)
        13 -> arrayOfNulls<SignInConfiguration>(size)
        14 -> arrayOfNulls<GoogleSignInAccount>(size)
        15 -> arrayOfNulls<GoogleSignInOptions>(size)
        16 -> arrayOfNulls<SignInAccount>(size)
        17 -> arrayOfNulls<IntentHolder>(size)
        18 -> arrayOfNulls<BinderHolder>(size)
        19 -> arrayOfNulls<Scope>(size)
        20 -> arrayOfNulls<Status>(size)
        21 -> arrayOfNulls<ServiceIdentity>(size)
        22 -> arrayOfNulls<ServiceNotice>(size)
        23 -> arrayOfNulls<ConnectionInfo>(size)
        24 -> arrayOfNulls<AuthAccountRequest>(size)
        25 -> arrayOfNulls<ServiceResponse>(size)
        26 -> arrayOfNulls<ValidationRequest>(size)
        27 -> arrayOfNulls<ServiceResponseHolder>(size)
        28 -> arrayOfNulls<FeatureSet>(size)
        else -> arrayOfNulls<GetServiceRequest>(size)
    }) as Array<Any?>

    companion object {
        // Writes a GetServiceRequest field by field under a single object header.
        @JvmStatic
        fun write(everything: GetServiceRequest, out: Parcel, flags: Int) {
            // The value returned by `beginObjectHeader` is passed to `finishObjectHeader` after
            // the last field. Every field write must sit between these two calls.
            val budget = ParcelWriter.beginObjectHeader(out, 20293)
            // These field ids must match the fallback branch of `createFromParcel`. Changing an id
            // here without changing the reader would put values into the wrong variables.
            ParcelWriter.writeInt(out, 1, everything.version)
            ParcelWriter.writeInt(out, 2, everything.appCode)
            ParcelWriter.writeInt(out, 3, everything.appVersion)
            ParcelWriter.writeString(out, 4, everything.callingPackage)
            // The binder goes out as field 5, which the reader stores in its signInAccount
            // variable.
            ParcelWriter.writeIBinder(out, 5, everything.accountBinder)
            // `flags` is passed to each nested parcelable write. Typed arrays go to fields 6, 10
            // and 11.
            ParcelWriter.writeTypedArray(out, 6, everything.scopes, flags)
            ParcelWriter.writeBundle(out, 7, everything.extras)
            ParcelWriter.writeParcelable(out, 8, everything.currentAccount, flags)
            // Fields go from 8 straight to 10, with nothing written as field 9.
            ParcelWriter.writeTypedArray(out, 10, everything.features, flags)
            ParcelWriter.writeTypedArray(out, 11, everything.realClientFeatures, flags)
            ParcelWriter.writeBoolean(out, 12, everything.reportRealClientFeatures)
            ParcelWriter.writeInt(out, 13, everything.channel)
            ParcelWriter.writeBoolean(out, 14, everything.usePackageMatch)
            ParcelWriter.writeString(out, 15, everything.authorityString)
            // This must be the last call, after every field has been written.
            ParcelWriter.finishObjectHeader(out, budget)
        }
    }
}
