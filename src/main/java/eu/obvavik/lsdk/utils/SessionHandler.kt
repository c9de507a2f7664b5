package eu.obvavik.lsdk.utils

import com.raltevo.android.vhbuildertools.logs.SdkLogger
import eu.obvavik.lsdk.api.LsdkResult

/**
 * Lets SessionManager stop the SDK and log out when the backend rejects the refresh token for good.
 * LsdkSensingService registers its logout here; while that logout runs, isLogoutOnProcessing is
 * true, so the logout call itself is sent without the session check that would refuse it.
 */
class SessionHandler(private val lsdkLog: SdkLogger) {
    private var stopAndLogout: (suspend () -> LsdkResult<*>)? = null

    @Volatile
    private var logoutOnProcessing = false

    fun setLsdkStopAndLogout(stopAndLogout: suspend () -> LsdkResult<*>) {
        this.stopAndLogout = stopAndLogout
    }

    fun isLogoutOnProcessing(): Boolean = logoutOnProcessing

    suspend fun executeLsdkStopAndLogoutOnInvalidToken() {
        val logout = stopAndLogout ?: return
        lsdkLog.info("LSDK session: refresh token rejected, stopping and logging out")
        logoutOnProcessing = true
        try {
            logout()
        } finally {
            logoutOnProcessing = false
        }
    }
}
