/*
 * Stand-in for the session-replay SDK's logging (com.soltefen.mobile.logging): a logger per class
 * that writes to android.util.Log.
 */
package com.soltefen.mobile.logging

object LogFactory {
    @JvmStatic
    fun getLogger(cls: Class<*>): Logger = Logger(cls.simpleName)
}
