/*
 * Wraps a remote MessageSender and makes sure a usable user session exists before forwarding most
 * calls to it. Each guarded call first reads the session from sessionStore and throws if none is
 * stored or a logout is in progress. If the stored session is not valid, it is refreshed, and the
 * new session is written back to the store before the call goes on. The login and refresh calls
 * skip this check and go straight to the remote service. A failed refresh always throws, and on a
 * 401 carrying a listed invalid-token code it also stops the SDK and forces a logout.
 */
package com.raltevo.android.vhbuildertools.session

import com.raltevo.android.vhbuildertools.storage.UserSessionStorage
import com.raltevo.android.vhbuildertools.serialization.JsonSerializer
import com.raltevo.android.vhbuildertools.uo.ApiResult
import com.raltevo.android.vhbuildertools.uo.body
import com.raltevo.android.vhbuildertools.uo.errorBody
import com.raltevo.android.vhbuildertools.uo.isSuccess
import com.raltevo.android.vhbuildertools.uo.response
import com.raltevo.android.vhbuildertools.logging.AppLogger
import eu.obvavik.lsdk.api.models.BatteryWhitelistUrlResponse
import eu.obvavik.lsdk.api.models.ProcessedTrip
import eu.obvavik.lsdk.api.models.TripsResponse
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.api.models.dto.login.UserSession
import eu.obvavik.lsdk.api.models.dto.logout.LogoutRequest
import eu.obvavik.lsdk.api.models.dto.refresh.RefreshErrorResponse
import eu.obvavik.lsdk.api.models.dto.refresh.RefreshRequest
import eu.obvavik.lsdk.api.models.dto.refresh.RefreshResponse
import eu.obvavik.lsdk.api.models.dto.sync.LsdkMessage
import eu.obvavik.lsdk.api.models.dto.tag.Vehicle
import eu.obvavik.lsdk.utils.SessionHandler

/**
 * Implements the same MessageSender interface as remoteService, so callers can use it in place of
 * the remote service.
 */
class SessionManager(
    private val remoteService: MessageSender,
    private val sessionStore: UserSessionStorage,
    private val sessionHandler: SessionHandler
) : MessageSender {

    companion object {
        /**
         * Matched against the error body's code only when the refresh response status is 401.
         */
        val INVALID_TOKEN_CODES = listOf("002", "003")
    }

    /**
     * Forwarded with no session check, so it works before any session has been stored.
     */
    override suspend fun login(request: LoginRequest?): UserSession {
        return remoteService.login(request)
    }

    /**
     * Forwarded with no check; refreshSession calls remoteService.refresh directly rather than
     * going through this method.
     */
    override suspend fun refresh(request: RefreshRequest?): ApiResult<RefreshResponse> {
        return remoteService.refresh(request)
    }

    override suspend fun logout(request: LogoutRequest?): ApiResult<Unit> {
        // While a logout is processing, ensureValidSession would throw, so logout is sent
        // directly; otherwise the session is validated first.
        if (sessionHandler.isLogoutOnProcessing()) {
            return remoteService.logout(request)
        }
        return callWithValidSession(remoteService::logout, request)
    }

    override suspend fun getRemoteParameters(): Map<String, Any?> {
        // Throws IllegalStateException before any network call if no session is stored, a logout
        // is pending or the refresh fails.
        ensureValidSession()
        return remoteService.getRemoteParameters()
    }

    override suspend fun fetchByKey(key: String?): ProcessedTrip {
        ensureValidSession()
        return remoteService.fetchByKey(key)
    }

    override suspend fun configure(
        first: String?, second: String?, third: String?, fourth: String?, fifth: String?, sixth: String?
    ): BatteryWhitelistUrlResponse {
        ensureValidSession()
        return remoteService.configure(first, second, third, fourth, fifth, sixth)
    }

    override suspend fun syncVehicle(vehicle: Vehicle?) {
        ensureValidSession()
        remoteService.syncVehicle(vehicle)
    }

    override suspend fun delayedCall(first: Long?, second: Long?): TripsResponse {
        ensureValidSession()
        return remoteService.delayedCall(first, second)
    }

    override suspend fun submitPacket(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitPacket, message)
    }

    override suspend fun submitTrace(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitTrace, message)
    }

    override suspend fun submitStatus(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitStatus, message)
    }

    override suspend fun submitMetric(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitMetric, message)
    }

    override suspend fun submitUpdate(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitUpdate, message)
    }

    override suspend fun submitAlert(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitAlert, message)
    }

    override suspend fun submitLog(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitLog, message)
    }

    override suspend fun submitReport(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitReport, message)
    }

    override suspend fun submitRecord(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitRecord, message)
    }

    override suspend fun submitEvent(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitEvent, message)
    }

    override suspend fun submitBatch(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitBatch, message)
    }

    override suspend fun submitSnapshot(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitSnapshot, message)
    }

    override suspend fun submitPing(message: LsdkMessage<*>?) {
        callWithValidSession(remoteService::submitPing, message)
    }

    // Makes sure the stored session is usable (refreshing it if needed) before invoking the call.
    private suspend fun <T, R> callWithValidSession(call: suspend (T) -> R, argument: T): R {
        // Any exception from the check propagates, and in that case call is never invoked.
        ensureValidSession()
        return call(argument)
    }

    private suspend fun refreshSession(userSession: UserSession) {
        // Kept from the old session because the refreshed UserSession is built from this value,
        // not from the response.
        val refreshToken: String = userSession.refreshToken
        val refreshRequest = RefreshRequest(userSession.username, userSession.refreshToken)
        // Cast to ApiResult<*> so the isSuccess, body, errorBody and response extensions can be
        // read from it.
        val result = remoteService.refresh(refreshRequest) as ApiResult<*>
        if (result.isSuccess) {
            // A successful result with a null body is still treated as a failure and throws.
            val refreshResponse = result.body as RefreshResponse?
                ?: throw IllegalStateException("Refresh response is not as expected")
            val refreshedUserSession =
                UserSession(
                    refreshResponse.idToken,
                    refreshToken,
                    refreshResponse.username,
                    refreshResponse.tenantId,
                    refreshResponse.exp
                )
            // Later calls to ensureValidSession read this stored session instead of refreshing
            // again.
            sessionStore.storeUserSession(refreshedUserSession)
        } else {
            // Every failed refresh throws; handleRefreshError may trigger a forced logout before
            // the message comes back.
            val errorMessage = handleRefreshError(result)
            throw IllegalStateException(errorMessage)
        }
    }

    private suspend fun ensureValidSession() {
        // A missing session is checked first, then logout state, so a refresh is only tried with a
        // session present and no logout pending.
        val userSession = sessionStore.userSession ?: throw IllegalStateException("userSession is null")
        if (sessionHandler.isLogoutOnProcessing())
            throw IllegalStateException("Token is not valid, logout is going to be processed")
        // A valid session returns at once with no network call.
        if (userSession.isValid()) return
        refreshSession(userSession)
    }

    // Builds the failure message for a refresh call; an invalid token on a 401 forces a logout.
    private suspend fun handleRefreshError(errorResponse: ApiResult<*>): String {
        // A missing error body or a parse failure (logged) yields null, and the elvis below
        // returns a generic message.
        val refreshErrorResponse = try {
            errorResponse.errorBody?.string()?.let {
                JsonSerializer().fromJson(RefreshErrorResponse::class.java, it)
            }
        } catch (ex: Exception) {
            AppLogger.d(ex)
            null
        } ?: return "user session refresh failed - impossible to get error network response"
        // For example, a 401 with code "002" stops the SDK and logs out, while a 401 with "005" or
        // a 500 with "002" only returns the server's message.
        if (errorResponse.response.code == 401 && INVALID_TOKEN_CODES.contains(refreshErrorResponse.code)) {
            sessionHandler.executeLsdkStopAndLogoutOnInvalidToken()
            return "user session refresh, a persistent failure occurred, forced logout"
        } else
            return "user session refresh network call error: ${refreshErrorResponse.message}"
    }
}
