package com.raltevo.android.vhbuildertools.session

import eu.obvavik.lsdk.api.models.BatteryWhitelistUrlResponse
import eu.obvavik.lsdk.api.models.ProcessedTrip
import eu.obvavik.lsdk.api.models.TripsResponse
import eu.obvavik.lsdk.api.models.dto.login.LoginRequest
import eu.obvavik.lsdk.api.models.dto.login.UserSession
import eu.obvavik.lsdk.api.models.dto.logout.LogoutRequest
import eu.obvavik.lsdk.api.models.dto.refresh.RefreshRequest
import eu.obvavik.lsdk.api.models.dto.refresh.RefreshResponse
import eu.obvavik.lsdk.api.models.dto.sync.LsdkMessage
import eu.obvavik.lsdk.api.models.dto.tag.Vehicle
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The SDK backend, relative to LsdkEnvConfig.baseUrl. AuthInterceptor adds the api key and the
 * session's bearer token; SessionManager wraps this to renew the session before data calls.
 * Refresh keeps the raw Response so a failed refresh can read the error code from its body.
 */
interface MessageSender {
    @POST("lsdk/login")
    suspend fun login(@Body request: LoginRequest?): UserSession

    @POST("lsdk/refresh")
    suspend fun refresh(@Body request: RefreshRequest?): Response<RefreshResponse>

    @POST("lsdk/logout")
    suspend fun logout(@Body request: LogoutRequest?): Response<Unit>

    @GET("lsdk/parameters")
    suspend fun getRemoteParameters(): Map<String, Any?>

    /** One trip processed by the backend, by its key. */
    @GET("lsdk/trips/{key}")
    suspend fun fetchByKey(@Path("key") key: String?): ProcessedTrip

    /** The battery whitelist page for this device: os type, vendor, os version, app version, sdk version, model. */
    @GET("lsdk/battery-whitelist")
    suspend fun configure(
        @Query("os") first: String?, @Query("vendor") second: String?, @Query("osVersion") third: String?,
        @Query("appVersion") fourth: String?, @Query("sdkVersion") fifth: String?, @Query("model") sixth: String?
    ): BatteryWhitelistUrlResponse

    @POST("lsdk/vehicle")
    suspend fun syncVehicle(@Body vehicle: Vehicle?)

    /** The trips processed between two dates (ms). */
    @GET("lsdk/trips")
    suspend fun delayedCall(@Query("from") first: Long?, @Query("to") second: Long?): TripsResponse

    suspend fun submitPacket(message: LsdkMessage<*>?)

    suspend fun submitTrace(message: LsdkMessage<*>?)

    suspend fun submitStatus(message: LsdkMessage<*>?)

    suspend fun submitMetric(message: LsdkMessage<*>?)

    suspend fun submitUpdate(message: LsdkMessage<*>?)

    suspend fun submitAlert(message: LsdkMessage<*>?)

    suspend fun submitLog(message: LsdkMessage<*>?)

    suspend fun submitReport(message: LsdkMessage<*>?)

    suspend fun submitRecord(message: LsdkMessage<*>?)

    suspend fun submitEvent(message: LsdkMessage<*>?)

    suspend fun submitBatch(message: LsdkMessage<*>?)

    suspend fun submitSnapshot(message: LsdkMessage<*>?)

    suspend fun submitPing(message: LsdkMessage<*>?)
}

/**
 * The Retrofit proxy of MessageSender. Retrofit takes no wildcard body type (LsdkMessage<*>), so
 * each submit hands its message on to a post with a plain body, which Gson writes by its class.
 */
interface MessageSenderService : MessageSender {
    @POST("lsdk/packet")
    suspend fun postPacket(@Body message: Any?)
    override suspend fun submitPacket(message: LsdkMessage<*>?) = postPacket(message)

    @POST("lsdk/trace")
    suspend fun postTrace(@Body message: Any?)
    override suspend fun submitTrace(message: LsdkMessage<*>?) = postTrace(message)

    @POST("lsdk/status")
    suspend fun postStatus(@Body message: Any?)
    override suspend fun submitStatus(message: LsdkMessage<*>?) = postStatus(message)

    @POST("lsdk/metric")
    suspend fun postMetric(@Body message: Any?)
    override suspend fun submitMetric(message: LsdkMessage<*>?) = postMetric(message)

    @POST("lsdk/update")
    suspend fun postUpdate(@Body message: Any?)
    override suspend fun submitUpdate(message: LsdkMessage<*>?) = postUpdate(message)

    @POST("lsdk/alert")
    suspend fun postAlert(@Body message: Any?)
    override suspend fun submitAlert(message: LsdkMessage<*>?) = postAlert(message)

    @POST("lsdk/log")
    suspend fun postLog(@Body message: Any?)
    override suspend fun submitLog(message: LsdkMessage<*>?) = postLog(message)

    @POST("lsdk/report")
    suspend fun postReport(@Body message: Any?)
    override suspend fun submitReport(message: LsdkMessage<*>?) = postReport(message)

    @POST("lsdk/record")
    suspend fun postRecord(@Body message: Any?)
    override suspend fun submitRecord(message: LsdkMessage<*>?) = postRecord(message)

    @POST("lsdk/event")
    suspend fun postEvent(@Body message: Any?)
    override suspend fun submitEvent(message: LsdkMessage<*>?) = postEvent(message)

    @POST("lsdk/batch")
    suspend fun postBatch(@Body message: Any?)
    override suspend fun submitBatch(message: LsdkMessage<*>?) = postBatch(message)

    @POST("lsdk/snapshot")
    suspend fun postSnapshot(@Body message: Any?)
    override suspend fun submitSnapshot(message: LsdkMessage<*>?) = postSnapshot(message)

    @POST("lsdk/ping")
    suspend fun postPing(@Body message: Any?)
    override suspend fun submitPing(message: LsdkMessage<*>?) = postPing(message)
}
