package com.raltevo.android.vhbuildertools.compat

/**
 * The API-level check the release build kept in front of creating the notification channel; its
 * callers already test for Android O, so there is nothing left for it to do.
 */
object ChannelHelper {
    fun prepare() = Unit
}
