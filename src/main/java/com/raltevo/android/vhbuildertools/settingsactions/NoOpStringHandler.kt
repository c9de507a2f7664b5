/*
 * Takes a value, casts it to a nullable String, discards it.
 */
package com.raltevo.android.vhbuildertools.settingsactions

object NoOpStringHandler : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val message = value as String?
    }
}
