/*
 * Holds the state behind a login screen and runs three login paths: an OTP request, an SSO lookup
 * that builds a user, and an SDK login launched on the sensing manager's scope. requestOtp copies
 * the OTP response's counters into state fields and into savedState under the key constants,
 * stores the phone number, and sends failures through handleHttpError, which picks the event
 * passed to uiEventMutable. loginWithSso chains four ssoRepository calls plus a contact search,
 * stops at the first Error and turns thrown exceptions into an Error. clearLocalSession and
 * removeTags reset stored flags and tags. The two getters at the end read the stored fiscal code
 * and phone number back, with empty strings as fallbacks.
 */
package eu.obvavik.lsdk.sampleapp.ui.viewModels

import com.raltevo.android.vhbuildertools.k6.SsoAccount
import com.raltevo.android.vhbuildertools.api.AccountSource
import com.raltevo.android.vhbuildertools.api.AuthApi
import com.raltevo.android.vhbuildertools.auth4.AuthStore
import com.raltevo.android.vhbuildertools.store.PreferenceStore
import com.raltevo.android.vhbuildertools.connectionstate.NoOpState
import com.raltevo.android.vhbuildertools.ac.k
import com.raltevo.android.vhbuildertools.logging.getStructuredHttpException
import com.raltevo.android.vhbuildertools.loginevent.Log01Status
import com.raltevo.android.vhbuildertools.loginevent.LoginUiEvent
import com.raltevo.android.vhbuildertools.loginevent.Otp01Status
import com.raltevo.android.vhbuildertools.loginevent.Otp02Status
import com.raltevo.android.vhbuildertools.loginevent.Otp03Status
import com.raltevo.android.vhbuildertools.loginevent.OtpErrorDetails
import com.raltevo.android.vhbuildertools.loginevent.OtpType
import com.raltevo.android.vhbuildertools.uk.IdleState
import com.raltevo.android.vhbuildertools.loginstate.LoginSessionState
import com.raltevo.android.vhbuildertools.on.p0
import com.raltevo.android.vhbuildertools.userprefs.UserPreferences
import com.raltevo.android.vhbuildertools.common.b
import com.raltevo.android.vhbuildertools.common.c
import com.raltevo.android.vhbuildertools.common.c1
import com.raltevo.android.vhbuildertools.common.k1
import com.raltevo.android.vhbuildertools.sensing.DgTagController
import com.raltevo.android.vhbuildertools.sensing.LoginSdkAction
import com.raltevo.android.vhbuildertools.sensing.SensingManager
import com.raltevo.android.vhbuildertools.sensing.TagRecoveryChecker
import com.raltevo.android.vhbuildertools.messaging.CustomMessageHandler
import com.raltevo.android.vhbuildertools.uj.SsoUser
import com.raltevo.android.vhbuildertools.config2.n0
import timber.log.Timber
import com.raltevo.android.vhbuildertools.screens.LoginActionLambda
import com.raltevo.android.vhbuildertools.uo.H
import kotlinx.coroutines.launch

import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.HttpExceptionCode
import eu.obvavik.lsdk.sampleapp.network.model.LsdkAuthCredentials
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpExceptionCode
import eu.obvavik.lsdk.sampleapp.network.model.code
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpRequest
import eu.obvavik.lsdk.sampleapp.network.model.login.GetOtpResponse
import eu.obvavik.lsdk.sampleapp.network.model.tag.TagSettings
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoUserContacts
import eu.obvavik.lsdk.sampleapp.network.model.unipolsso.SsoUserDetail
import eu.obvavik.lsdk.utils.nowInMillis

import it.oblaza.dgtagframework.dgtagmanager.DGTagManager
import it.oblaza.dgtagframework.model.DGTag

/**
 * Parameter names do not always match their types: tagCleaner is an AuthStore, authStore is a
 * UserPreferences and preferences is a TagRecoveryChecker. Check the type before changing any call
 * made on them.
 */
class LoginViewModel internal constructor(
    internal val loginRepository: AuthApi,
    internal val authStore: UserPreferences,
    internal val loginFlow: SensingManager,
    internal val sensingSdk: ISensingV3,
    internal val tagCleaner: AuthStore,
    private val preferences: TagRecoveryChecker,
    internal val tagSettings: TagSettings,
    private val navigationEvents: DgTagController,
    internal val appConfig: PreferenceStore,
    private val ssoRepository: AccountSource,
    internal val savedState: c1,
    internal val userSession: CustomMessageHandler,
        ) : k1() {

    /**
     * These keys link the state fields below, which start from savedState.b with a key, to
     * requestOtp, which passes each new value to savedState.c under the same key. Renaming a key
     * on only one side breaks that link.
     */
    internal val keyCorrelationKey = "correlationKey"
    internal val keyOtpAttemptsLeft = "otpAttemptsLeft"
    private val keyOtpDurationSeconds = "otpDurationSeconds"
    private val keySendAgainSec = "sendAgainSec"
    private val keyFromTimestamp = "fromTimestamp"
    /**
     * Starts at IdleState before any login runs. Only the p0 wrapper, loginState, is public.
     */
    internal val loginStateMutable = com.raltevo.android.vhbuildertools.ac.k1.i<LoginSessionState>(IdleState)
    val loginState = p0(loginStateMutable)

    /**
     * Starts at OtpType, the same value that emitInitialEvent passes to it again later.
     */
    internal val uiEventMutable = com.raltevo.android.vhbuildertools.ac.k1.i<LoginUiEvent>(OtpType)
    val uiEvent = p0(uiEventMutable)

    val sessionInfo = userSession.message

    internal val otpCodeState = n0.H0<SsoUser?>(null)
    /**
     * Each field starts from what savedState.b returns for its key. requestOtp overwrites all four
     * together on a successful response.
     */
    internal val attemptsLeftState = n0.H0(savedState.b<Int>(keyOtpAttemptsLeft))
    internal val sendAgainSecondsMutableState = n0.H0(savedState.b<Int>(keySendAgainSec))
    private val otpDurationSecondsMutableState = n0.H0(savedState.b<Long>(keyOtpDurationSeconds))
    internal val fromTimestampMutableState = n0.H0(  savedState.b<Long>(keyFromTimestamp))

    /**
     * Resets two separate stores: first tagCleaner.logout(), then three flags under
     * preferences.prefs. The flags go through one editor, so they are written in a single apply.
     */
    internal fun clearLocalSession() {
        tagCleaner.logout()
        val editor = preferences.prefs.edit()
        editor.putBoolean("sample_all_permissions_set", false)
        editor.putBoolean("smartdrive_tag_recovery", false)
        editor.putBoolean("smartdrive_tag_pairing", false)
        editor.apply()
    }

    suspend fun requestOtp(
        phoneNumber: String,
        statusFlow: LoginUiEvent
    ): LsdkResult<GetOtpResponse> {
        val getOtpRequest = GetOtpRequest(phoneNumber)

        // The result is returned unchanged on both branches. Callers see the same Success or Error
        // that drove the state updates below.
        val otpResult =
            loginRepository
                .getOtp(getOtpRequest)
        when (otpResult) {
            is LsdkResult.Success -> {
                Timber.i("getOtpCall: Success")
                // Each value is set on its state field first, and then the field's value is passed
                // to savedState.c under the matching key, so the two stay in step.
                with(otpResult.value) {
                    attemptsLeftState.value = attemptsLeft
                    savedState.c(attemptsLeftState.value, keyOtpAttemptsLeft)
                    sendAgainSecondsMutableState.value = sendAgainSec
                    savedState.c(sendAgainSecondsMutableState.value, keySendAgainSec)
                    // Minutes become seconds here. For example, a durationMin of 5 stores 300.
                    otpDurationSecondsMutableState.value = durationMin * 60L
                    savedState.c(otpDurationSecondsMutableState.value, keyOtpDurationSeconds)
                    // The time is taken when the success branch runs, so it marks when the
                    // response was handled, not when getOtp was called.
                    fromTimestampMutableState.value = nowInMillis()
                    savedState.c(fromTimestampMutableState.value, keyFromTimestamp)
                    // The correlation key has no state field of its own here. It goes only to
                    // savedState.c.
                    savedState.c(correlationKey, keyCorrelationKey)
                    // Stores the phone number returned by the OTP response
                    val editor = authStore.preferences.edit()
                    editor.putString("phone_number", this.phoneNumber)
                    editor.apply()
                }
                // statusFlow is the event the caller chose. It is passed on only after every value
                // above has been written.
                uiEventMutable.k(statusFlow)
            }

            is LsdkResult.Error -> {
                Timber.e(otpResult.exception, "getOtpCall: Error")
                // An Error without a structured HTTP exception is only logged. No event reaches
                // uiEventMutable and no state changes.
                otpResult.getStructuredHttpException()?.let { e ->
                    val otpErrorDetails = OtpErrorDetails(requestId = otpResult.getStructuredHttpException()?.requestId)
                    handleHttpError(e, otpErrorDetails)
                }
            }
        }

        return otpResult
    }

    /**
     * Each step's Error is returned as is, which ends the function early. Success needs all four
     * repository calls to succeed, a matching phone contact and a non-blank fiscal code.
     */
    suspend fun loginWithSso(): LsdkResult<SsoUser> {
        return try {
            val ssoAccountResult =
                ssoRepository.fetchSsoAccount()
            val account: SsoAccount = when (ssoAccountResult) {
                is LsdkResult.Success -> ssoAccountResult.value
                is LsdkResult.Error -> return ssoAccountResult
            }

            // The account's username is passed as keyPairId and its password as assertion.
            val ssoLoginResult =
                ssoRepository.loginSsoUser(
                    keyPairId = account.username,
                    assertion = account.password,
                )
            val ssoLogin = when (ssoLoginResult) {
                is LsdkResult.Success -> ssoLoginResult.value
                is LsdkResult.Error -> return ssoLoginResult
            }

            // Phone number and fiscal code start empty. They are filled in by copy once later
            // calls supply them, so a partly built user is never returned as a Success.
            val baseUser = SsoUser(
                token = ssoLogin.jwt.bearerToken,
                fullName = account.fullName,
                phoneNumber = "",
                fiscalCode = "",
            )

            val contactsResult =
                ssoRepository.fetchSsoContacts(
                    token = baseUser.token,
                )
            val contacts = when (contactsResult) {
                is LsdkResult.Success -> contactsResult.value
                is LsdkResult.Error -> return contactsResult
            }

            // When no contact matches, findPhoneContact returns an Error, and that ends the flow
            // the same way a failed repository call does.
            val phoneNumberContactResult =
                findPhoneContact(contacts)
            val phoneNumber = when (phoneNumberContactResult) {
                is LsdkResult.Success -> phoneNumberContactResult.value
                is LsdkResult.Error -> return phoneNumberContactResult
            }
            val userWithPhone = baseUser.copy(
                phoneNumber = phoneNumber
            )

            // This call uses the JWT bearer token from loginSsoUser, carried through
            // userWithPhone.
            val risksResult =
                ssoRepository.fetchSsoRisks(
                    token = userWithPhone.token,
                )
            val risks: SsoUserDetail = when (risksResult) {
                is LsdkResult.Success -> risksResult.value
                is LsdkResult.Error -> return risksResult
            }

            val fiscalCode = risks.fiscalCode

            // A fiscal code that is empty or only whitespace counts as not found.
            if (fiscalCode.isNotBlank()) {
                LsdkResult.Success(
                    value = userWithPhone.copy(
                        fiscalCode = fiscalCode
                    )
                )
            } else {
                LsdkResult.Error(
                    IllegalStateException("Registration fiscal code not found")
                )
            }
        } catch (exception: Exception) {
            // Any Exception thrown in the steps above, including by the repository calls, reaches
            // the caller as an Error here.
            LsdkResult.Error(exception)
        }
    }

    /**
     * Builds credentials, launches the login and returns at once, before the SDK login starts or
     * finishes. Results arrive only through the two callbacks.
     */
    fun login(token: String, secret: String) {
        // token becomes the username and secret becomes the password.
        val credentials =
            LsdkAuthCredentials(
                username = token,
                password = secret,
            )
        // These callbacks only set the login state and event: LoginSdkAction reports its progress
        // to the first and its outcome to the second.
        val onProgress = LoginActionLambda(this, 2)
        val onFinished = LoginActionLambda(this, 3)

        // Launches the SDK login on the sensing manager's coroutine scope
        loginFlow.scope.launch { LoginSdkAction(onProgress, loginFlow, onFinished, credentials)() }
    }


    /**
     * One try wraps the whole loop. An exception on any tag is logged, and the tags after it in
     * the list are not removed.
     */
    internal fun removeTags(tags: List<DGTag>) {
        try {
            tags.forEach { tag ->
                val serial = tag.serial_number
                DGTagManager.remove(tag)
                Timber.d("$serial removed")
            }
        } catch (exception: Exception) {
            Timber.e(exception, "Error removing tags")
        }
        // Runs whether or not a removal threw, and also for an empty list, so every call ends with
        // connectionState at NoOpState.
        navigationEvents.connectionState.value =
            NoOpState
    }

    private fun findPhoneContact(contacts: SsoUserContacts): LsdkResult<String> {
        // First contact of type 3 whose origin id is 1
        val phoneContact =
            contacts.contacts
                .firstOrNull {
                    it.type == 3 &&
                            it.origin.id == 1
                }

        // The matching contact's value field is returned as the phone number. If several contacts
        // match, the first in list order wins, and an empty list gives an Error.
        return if (phoneContact != null) {
            LsdkResult.Success(phoneContact.value)
        } else {
            LsdkResult.Error(
                IllegalStateException("Registration phone number not found")
            )
        }
    }

    /**
     * The checks run top to bottom and the first match wins. LOG01 counts only with a conflict
     * status; with any other status it falls through to the OTP checks and then to the else
     * branch. OTP01 to OTP03 match whatever the HTTP status is. For example, a LOG01 with a
     * non-conflict status passes otpErrorDetails.
     */
    internal fun handleHttpError(e: StructuredHttpException, otpErrorDetails: LoginUiEvent) {
        val isConflict = e.httpException?.H == HttpExceptionCode.CONFLICT.code

        when {
            isConflict && e.code() == StructuredHttpExceptionCode.LOG01 ->
                uiEventMutable.k(Log01Status)
            e.code() == StructuredHttpExceptionCode.OTP01 -> uiEventMutable.k(Otp01Status)
            e.code() == StructuredHttpExceptionCode.OTP02 -> uiEventMutable.k(Otp02Status)
            e.code() == StructuredHttpExceptionCode.OTP03 -> uiEventMutable.k(Otp03Status)
            else -> uiEventMutable.k(otpErrorDetails)
        }
    }

    fun emitInitialEvent() {
        uiEventMutable.k(OtpType)
    }

    /**
     * Despite the token name, this returns the stored fiscal code, or an empty string when
     * getFiscalCode gives null.
     */
    fun getStoredTokenOrEmpty(): String = authStore.getFiscalCode().orEmpty()

    /**
     * Despite the secret name, this returns the stored phone number, or an empty string when
     * getPhoneNumber gives null.
     */
    fun getStoredSecretOrEmpty(): String = authStore.getPhoneNumber().orEmpty()
}
