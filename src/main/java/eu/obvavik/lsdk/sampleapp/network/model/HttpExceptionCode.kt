/*
 * Maps named HTTP error cases to their numeric status codes, e.g. 404.
 */
package eu.obvavik.lsdk.sampleapp.network.model

enum class HttpExceptionCode(val code: Int) {
    NON_WELL_FORMATTED(400),
    NOT_AUTHORISED(401),
    NOT_FOUND(404),
    NOT_ALLOWED(405),
    CONFLICT(409),
    SERVER_ERROR(500),
}
