/*
 * Wraps suspend network calls so that every outcome comes back as an LsdkResult instead of a
 * thrown exception. apiCall and mapApiResult default to Dispatchers.IO, and all of them go through
 * apiCallOn, which runs the call on the dispatcher and sorts its return value or error into
 * Success or Error. A returned Retrofit Response is judged by its HTTP status. An HttpException
 * may become a session-expired error or a parsed StructuredHttpException, and
 * getStructuredHttpException lets callers pull the parsed error back out.
 */
@file:JvmName("ApiCallKt")

package com.raltevo.android.vhbuildertools.logging

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.SessionExpiredException
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpException
import eu.obvavik.lsdk.sampleapp.network.model.StructuredHttpExceptionModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * The Success holds the whole Response, not its body, and a failed one keeps only the HTTP status
 * message.
 */
fun Response<*>.toLsdkResult() = when (isSuccessful) {
    true -> LsdkResult.Success(this)
    false -> LsdkResult.Error(message = message())
}

suspend fun <TApiResult, TMapped> mapApiResultOn(
    mapper: (TApiResult) -> TMapped,
    context: CoroutineDispatcher,
    call: suspend () -> TApiResult
): LsdkResult<TMapped> {
    // The mapper runs after apiCallOn returns, so it runs on the caller's context rather than on
    // the given dispatcher, and only for a Success; an Error is passed through unmapped.
    return when (val res = apiCallOn(context, call)) {
        is LsdkResult.Success -> LsdkResult.Success(mapper.invoke(res.value))
        is LsdkResult.Error -> res
    }
}

suspend fun <TApiResult, TMapped> mapApiResult(
    mapper: (TApiResult) -> TMapped,
    call: suspend () -> TApiResult
): LsdkResult<TMapped> = mapApiResultOn(mapper, Dispatchers.IO, call)

suspend fun <T> apiCall(call: suspend () -> T): LsdkResult<T> =
    apiCallOn(Dispatchers.IO, call)

// Runs the call on the given dispatcher and turns its outcome or failure into an LsdkResult.
private suspend fun <T> apiCallOn(dispatcher: CoroutineDispatcher, call: suspend () -> T): LsdkResult<T> =
    withContext(dispatcher) {
        try {
            val res = call()
            // A call that returns a Response does not throw on a non-2xx status, so its status is
            // checked here, and for example a 404 Response becomes an Error rather than a Success.
            if (res is Response<*>) {
                return@withContext try {
                    @Suppress("UNCHECKED_CAST")
                    res.toLsdkResult() as LsdkResult<T>
                } catch (cce: ClassCastException) {
                    LsdkResult.Error(cce)
                }
            }
            // Any other returned value, null included, counts as success.
            LsdkResult.Success(res)
        } catch (exception: Throwable) {
            if (exception is IOException) {
                return@withContext LsdkResult.Error(exception)
            }

            if (exception is HttpException) {
                val response = exception.response()
                // The Request-Id is read from the outgoing request headers and is kept only when
                // the error body parses.
                val requestId = response?.raw()?.request?.header("Request-Id")

                // A 401 on a request that already carried credentials means the session could not be renewed.
                if (exception.code() == 401 &&
                    response?.raw()?.request?.header("Authorization") != null) {
                    val sessionExpired = SessionExpiredException(
                        "Unable to refresh token", exception
                    )
                    return@withContext LsdkResult.Error(sessionExpired.message, sessionExpired)
                }
                val adapter: JsonAdapter<StructuredHttpExceptionModel> =
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build()
                        .adapter(StructuredHttpExceptionModel::class.java)
                        .lenient()

                // Stays null when there is no error body, when fromJson returns null, or when
                // parsing throws.
                var parsedException: StructuredHttpException? = null
                val errorBody = response?.errorBody()
                if (response != null && errorBody != null) {
                    val json = errorBody.string()
                    try {
                        adapter.fromJson(json)?.let { structuredError ->
                            val headers = response.raw().headers.toMultimap()
                            parsedException = StructuredHttpException(
                                structuredError.msg,
                                structuredError.code,
                                requestId,
                                structuredError.attemptsLeft,
                                exception,
                                headers
                            )
                        }
                    } catch (e: Exception) {
                        // An unreadable error body falls back to the plain HttpException.
                    }
                }

                return@withContext LsdkResult.Error(parsedException ?: exception)
            }

            // Any other failure passes only its message, with a fixed text when the message is
            // null.
            LsdkResult.Error(
                exception.message ?: "Generic error made by api call."
            )
        }
    }

/**
 * Yields null for errors holding an IOException, a session-expired error or an HttpException whose
 * body did not parse.
 */
fun LsdkResult.Error.getStructuredHttpException() =
    (exception as? StructuredHttpException)
