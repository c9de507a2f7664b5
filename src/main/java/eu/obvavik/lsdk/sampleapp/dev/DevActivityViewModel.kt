package eu.obvavik.lsdk.sampleapp.dev

import com.raltevo.android.vhbuildertools.mock.MockPreferences
import com.raltevo.android.vhbuildertools.common.ScreenCallbacks

internal class DevActivityViewModel(
    mockPreferences: MockPreferences
) : ScreenCallbacks() {

    /**
     * Reads mock flags at construction; absent keys give false and 0.
     */
    init {
        mockPreferences.isMockActive()
        val mock = mockPreferences.preferences
        mock.getBoolean("IS_UNDER_MAINTENANCE", false)
        mock.getInt("FORCE_UPDATE", 0)
    }

}
