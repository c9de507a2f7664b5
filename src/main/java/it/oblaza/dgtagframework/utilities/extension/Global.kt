/*
 * Extensions that map tag bytes to crash types, look up enum entries by a property, and turn Dates
 * into epoch numbers.
 */
package it.oblaza.dgtagframework.utilities.extension

import it.oblaza.dgtagframework.model.DGTCrashType
import java.util.Date

/**
 * Only 0 and 1 have their own cases, so any other byte, including a negative one, yields CRASH.
 */
internal fun Byte.getDGTCrashTypeFromTagCode() = when (toInt()) {
    0 -> DGTCrashType.NO_CRASH
    1 -> DGTCrashType.MINICRASH
    else -> DGTCrashType.CRASH
}

/**
 * Returns the first entry whose property equals value, or null, e.g.
 * DGTagTamperingType::value.find(2) gives EXIT_ALARM.
 */
inline fun <reified T : Enum<T>, V> ((T) -> V).find(value: V): T? {
    return enumValues<T>().firstOrNull { this(it) == value }
}

/**
 * Integer division drops milliseconds, e.g. 1500 ms gives 1.
 */
fun Date.toEpoch(): Long {
    return this.time / 1000
}

fun Date.toEpochMillis(): Long {
    return this.time
}
