@file:JvmName("AppUiHelpers")
@file:JvmMultifileClass

package com.raltevo.android.vhbuildertools.helpers

// Moved out of AppUiHelpers.kt so that the analytics events (AnalyticsData, a Java caller of
// AppUiHelpers.filterNonNullValues) build without the Compose helpers beside it. A multifile class,
// so AppUiHelpers.kt can take the same JVM name for its other Java callers.

/**
 * Keeps the original iteration order, including a null key whose value is non-null. Entries with
 * null values are dropped.
 */
fun Map<*, *>.filterNonNullValues(): LinkedHashMap<Any?, Any?> {
    val result = LinkedHashMap<Any?, Any?>()
    for (entry in entries) {
        if (entry.value != null) {
            result[entry.key] = entry.value
        }
    }
    return result
}
