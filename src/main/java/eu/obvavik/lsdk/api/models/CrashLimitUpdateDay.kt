/*
 * Wraps a single Long start-of-day value in a data class.
 */
package eu.obvavik.lsdk.api.models

data class CrashLimitUpdateDay(val startOfDay: Long)
