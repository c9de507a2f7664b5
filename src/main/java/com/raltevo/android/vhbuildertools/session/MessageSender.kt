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

    @POST("lsdk/packet")
    suspend fun submitPacket(@Body message: LsdkMessage<*>?)

    @POST("lsdk/trace")
    suspend fun submitTrace(@Body message: LsdkMessage<*>?)

    @POST("lsdk/status")
    suspend fun submitStatus(@Body message: LsdkMessage<*>?)

    @POST("lsdk/metric")
    suspend fun submitMetric(@Body message: LsdkMessage<*>?)

    @POST("lsdk/update")
    suspend fun submitUpdate(@Body message: LsdkMessage<*>?)

    @POST("lsdk/alert")
    suspend fun submitAlert(@Body message: LsdkMessage<*>?)

    @POST("lsdk/log")
    suspend fun submitLog(@Body message: LsdkMessage<*>?)

    @POST("lsdk/report")
    suspend fun submitReport(@Body message: LsdkMessage<*>?)

    @POST("lsdk/record")
    suspend fun submitRecord(@Body message: LsdkMessage<*>?)

    @POST("lsdk/event")
    suspend fun submitEvent(@Body message: LsdkMessage<*>?)

    @POST("lsdk/batch")
    suspend fun submitBatch(@Body message: LsdkMessage<*>?)

    @POST("lsdk/snapshot")
    suspend fun submitSnapshot(@Body message: LsdkMessage<*>?)

    @POST("lsdk/ping")
    suspend fun submitPing(@Body message: LsdkMessage<*>?)
}
