/*
 * Severity levels of a log message: info, warning or error.
 */
package eu.obvavik.lsdk.api.models

enum class LsdkLogMessageType {
    INFO,
    WARNING,
    ERROR,
}
