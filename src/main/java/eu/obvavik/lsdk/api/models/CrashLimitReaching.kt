/*
 * Pairs a crash limit type, currently only DAILY, with its integer maximum.
 */
package eu.obvavik.lsdk.api.models

data class CrashLimitReaching(val limitType: CrashLimitReachingType, val limitMax: Int) {
    enum class CrashLimitReachingType {
        DAILY
    }
}
