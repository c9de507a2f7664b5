/*
 * Maps each crash kind to a fixed integer code: 0, 1 or 2.
 */
package eu.obvavik.lsdk.api.models

enum class STCrashType(val crashType: Int) {
    NO_CRASH(0),
    MINI_CRASH(1),
    CRASH_EVENT(2),
}
