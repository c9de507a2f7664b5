package eu.obvavik.lsdk.utils

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ExceptionUtils {
    // True when this throwable or any of its causes is a network connectivity exception
    fun isNetworkOfflineException(t: Throwable?) : Boolean {
        var currentCause : Throwable? = t
        while (currentCause != null) {
            if (currentCause is SocketException ||
                currentCause is SocketTimeoutException ||
                currentCause is ConnectException ||
                currentCause is UnknownHostException) {

                return true
            }
            // Throwable.cause is null at the root, and a throwable whose cause is itself also
            // reports null, so the loop ends. A null throwable returns false.
            currentCause = currentCause.cause
        }
        return false
    }
}
