package eu.obvavik.lsdk.sampleapp.dev

import androidx.compose.runtime.mutableStateOf
import com.raltevo.android.vhbuildertools.mock.MockPreferences
import com.raltevo.android.vhbuildertools.common.k1 as ScreenCallbacks

internal class DevActivityViewModel(
    private val mockPreferences: MockPreferences
) : ScreenCallbacks() {

    /** The developer switches as the screen shows them. */
    val mockActive = mutableStateOf(false)
    val underMaintenance = mutableStateOf(false)
    val forceUpdate = mutableStateOf(0)

    /**
     * Reads mock flags at construction; absent keys give false and 0.
     */
    init {
        mockActive.value = mockPreferences.isMockActive()
        val mock = mockPreferences.preferences
        underMaintenance.value = mock.getBoolean("IS_UNDER_MAINTENANCE", false)
        forceUpdate.value = mock.getInt("FORCE_UPDATE", 0)
    }

    /**
     * Each switch is stored at once; the app graph reads MOCK_IS_ACTIVE when it builds its
     * repositories, and the mock app info reads the other two on every splash.
     */
    fun setMockActive(active: Boolean) {
        mockPreferences.preferences.edit().putBoolean("MOCK_IS_ACTIVE", active).apply()
        mockActive.value = active
    }

    fun setUnderMaintenance(maintenance: Boolean) {
        mockPreferences.preferences.edit().putBoolean("IS_UNDER_MAINTENANCE", maintenance).apply()
        underMaintenance.value = maintenance
    }

    fun setForceUpdate(versionCode: Int) {
        mockPreferences.preferences.edit().putInt("FORCE_UPDATE", versionCode).apply()
        forceUpdate.value = versionCode
    }
}
