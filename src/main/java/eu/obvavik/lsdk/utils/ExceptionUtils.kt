package eu.obvavik.lsdk.utils

import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object ExceptionUtils {
    // True when this throwable or any of its causes is a network connectivity exception
    fun Throwable?.isNetworkOfflineException() : Boolean {
        var currentCause : Throwable? = this
        while (currentCause != null) {
            if (currentCause is SocketException ||
                currentCause is SocketTimeoutException ||
                currentCause is ConnectException ||
                currentCause is UnknownHostException) {

                return true
            }
            // Throwable.cause is null at the root, and a throwable whose cause is itself also
            // reports null, so the loop ends. A null receiver returns false.
            currentCause = currentCause.cause
        }
        return false
    }
}
