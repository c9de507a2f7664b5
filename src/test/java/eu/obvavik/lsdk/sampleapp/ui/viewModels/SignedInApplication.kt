package eu.obvavik.lsdk.sampleapp.ui.viewModels

import android.Manifest
import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import eu.obvavik.lsdk.sampleapp.MainApplication
import org.robolectric.Shadows.shadowOf

/**
 * The app as Android starts it after a past sign-in: what the sign-in stored (the app's session,
 * the sensing SDK's session, the trip mode) and the permissions granted are there before the
 * application's own start reads them.
 */
class SignedInApplication : MainApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS,
        )
        val key = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        fun prefs(name: String) = EncryptedSharedPreferences.create(
            name, key, this, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
        prefs("sampleapp_prefs").edit()
            .putString("auth_state", """{"accessToken":"access","refreshToken":"refresh"}""")
            // Trips from the tag alone: Robolectric has no activity recognition.
            .putString("sample_trip_mode", "TAG").putBoolean("sample_tag_hybrid", false).commit()
        prefs("lsdk_prefs").edit().putString("id_token", "id").putString("refresh_token", "refresh")
            .putString("username", "mario").putString("tenant_id", "tenant").putLong("exp", Long.MAX_VALUE / 2).commit()
        super.onCreate()
    }
}
