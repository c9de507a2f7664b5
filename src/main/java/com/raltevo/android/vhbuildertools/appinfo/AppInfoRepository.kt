package com.raltevo.android.vhbuildertools.appinfo

import com.raltevo.android.vhbuildertools.mock.MockPreferences
import com.raltevo.android.vhbuildertools.repository.AppInfoProvider

import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.sampleapp.network.model.appInfo.AppInfoResponse

import kotlinx.coroutines.delay

class AppInfoRepository(private val preferences: MockPreferences) : AppInfoProvider {
    override suspend fun getConfig(): LsdkResult<AppInfoResponse> {
        // Builds the response from locally stored values after a fixed delay.
        delay(1000)

        // A missing FORCE_UPDATE key gives 0, which is passed on as androidMinVersionCode.
        val forceUpdate = preferences.preferences.getInt("FORCE_UPDATE", 0)
        // Maintenance stays off unless IS_UNDER_MAINTENANCE was stored as true.
        val underMaintenance =
            preferences.preferences.getBoolean("IS_UNDER_MAINTENANCE", false)
        val responseModel = AppInfoResponse(
            androidMinVersionCode = forceUpdate,
            androidUnderMaintenance = underMaintenance
        )

        // This always returns Success; no failure result is produced here.
        return LsdkResult.Success(responseModel)
    }
}
