/*
 * Three states of an access token: valid, expired, or not logged in.
 */
package eu.obvavik.lsdk.api.models

enum class LsdkAccessTokenStatus {
    ACCESS_TOKEN_VALID,
    ACCESS_TOKEN_EXPIRED,
    NOT_LOGGED
}
