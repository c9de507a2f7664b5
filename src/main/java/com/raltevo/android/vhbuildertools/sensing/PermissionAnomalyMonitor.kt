/*
 * Reads the device's permission, Bluetooth, battery, power-save and notification state into the
 * shared UIPermissionsData holders. It then turns that state, plus anomalies sent from the server,
 * into the banner list shown to the user. refresh fills every flag, then either launches a job
 * that reloads activity state or asks the GPS handler for settings. updateAnomalies only reads
 * those flags, so it shows whatever the last refresh stored. The context must be a MainActivity,
 * because several methods cast it.
 */
package com.raltevo.android.vhbuildertools.sensing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.compose.runtime.Composable
import com.raltevo.android.vhbuildertools.pj.AnomalyAlertBannerModel
import com.raltevo.android.vhbuildertools.lambdas.LazyInitializer
import com.raltevo.android.vhbuildertools.transition.UIPermissionsData
import com.raltevo.android.vhbuildertools.utils.PlatformChecks
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.sampleapp.network.model.anomalies.AnomalyLive
import kotlinx.coroutines.launch
import it.nornevel.tag.MainActivity
import it.nornevel.tag.R

/**
 * Handles all the permission anomaly related logic for the MainActivity.
 * This includes checking for missing permissions, updating the anomaly list, and handling actions related to permissions.
 */
class PermissionAnomalyMonitor(
    activity: Activity,
    scopeHolder: com.raltevo.android.vhbuildertools.qn.e,
    val prefs: SharedPreferences,
    val state: UIPermissionsData,
    val sensing: ISensingV3,
) {
  val context: Context = activity
  val scope: com.raltevo.android.vhbuildertools.ln.i0 = scopeHolder
  /**
   * Snapshot-backed, so Compose readers recompose when updateAnomalies replaces its contents.
   */
  val anomalyList = androidx.compose.runtime.snapshots.SnapshotStateList<AnomalyAlertBannerModel>()
  /**
   * This is the same list object as anomalyList, not a copy.
   */
  val anomalyAlias = anomalyList

  /**
   * Returns forAndroid12 only when isOnOrAbove is true and the required permissions contain it.
   * When isOnOrAbove is false it always returns fallback.
   */
  fun selectByWhitelist(forAndroid12: String, fallback: String, isOnOrAbove: Boolean) =
    if (isOnOrAbove && state.requiredPermissions.value.contains(forAndroid12)) forAndroid12 else fallback

  fun checkBatteryWhitelist() {
    val isWhitelisted = state.isBatteryWhitelisted
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    val packageName = context.packageName
    // Any result other than true, null included, stores false below.
    val result: Boolean? = powerManager.isIgnoringBatteryOptimizations(packageName)
    timber.log.Timber.d("isBatteryWhitelisted=${result}, packageName=${packageName}")
    isWhitelisted.value = (result == true)
  }

  fun refresh(reloadState: Boolean) {
    // When requiresExtendedPermissions is false, the flag is set to true without checking.
    state.isLocationBackgroundGranted.value = if (PlatformChecks.requiresExtendedPermissions()) hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION") else true
    state.isLocationPreciseGranted.value = hasPermission("android.permission.ACCESS_FINE_LOCATION")
    checkBatteryWhitelist()
    state.isMotionGranted.value = if (PlatformChecks.requiresExtendedPermissions()) hasPermission("android.permission.ACTIVITY_RECOGNITION") else true
    // API 31 and above need both the scan and connect permissions. Older levels need both
    // BLUETOOTH and BLUETOOTH_ADMIN.
    state.isBluetoothGranted.value = if (Build.VERSION.SDK_INT >= 31) {
      hasPermission("android.permission.BLUETOOTH_SCAN") && hasPermission("android.permission.BLUETOOTH_CONNECT")
    } else hasPermission("android.permission.BLUETOOTH") && hasPermission("android.permission.BLUETOOTH_ADMIN")
    // POST_NOTIFICATIONS exists only from API 33. Below that, the app-level notification switch is
    // read instead.
    state.isNotificationGranted.value = if (Build.VERSION.SDK_INT >= 33) {
      context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
    } else {
      androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
    // The cast throws if the context is not a MainActivity.
    with(context as MainActivity) {
      val power = powerSaveHandler
      power.listener.isPowerSaveModeOff.value = !PowerSaveModeMonitor.isPowerSaveMode(power.context)
    }

    // A null receiver on the sticky BATTERY_CHANGED broadcast only returns its last intent, or
    // null if there is none.
    context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED")).let { intent: Intent? ->
      if (intent != null) {
        // The level is scaled before dividing. For example, level 45 and scale 50 give 4500f / 50
        // = 90 percent.
        val v = (intent.getIntExtra("level", -1) * 100).toFloat()
        state.powerState.value = (v / intent.getIntExtra("scale", -1)).toInt()
      }
    }

    // Every flag above is set before either branch runs, so the reload job and the GPS request
    // both see fresh state.
    if (reloadState) {
      scope.launch { LoadMainActivityStateJob(this@PermissionAnomalyMonitor).loadMainActivityState() }
    } else {
      (context as MainActivity).gpsHandler.requestGpsSettings(false, true)
    }
  }

  /**
   * Counts passing checks from five entries. The two location grants count as one entry, so the
   * result is 0 to 5.
   */
  fun countPassingChecks(): Int = arrayOf(
    state.isLocationBackgroundGranted.value && state.isLocationPreciseGranted.value,
    state.isBatteryWhitelisted.value,
    state.isMotionGranted.value,
    state.isBluetoothGranted.value,
    state.isNotificationGranted.value,
  ).count { it }

  /**
   * Rebuilds anomalyList from the server list and the current local flags. fx is the action wired
   * to every go-to-settings button.
   */
  @Composable
  fun updateAnomalies(list: List<AnomalyLive>, fx: () -> Unit) {
    val ctx = context as MainActivity
    val bluetoothOn = ctx.bluetoothHandler.enabledStateFlow
    val appName = ctx.getString(R.string.app_name)

    // Counts the failing entries out of the same five as countPassingChecks, so while the flags
    // are unchanged it equals five minus that count.
    val anomalyCount = arrayOf(
      state.isLocationBackgroundGranted.value && state.isLocationPreciseGranted.value,
      state.isMotionGranted.value,
      state.isBluetoothGranted.value,
      state.isNotificationGranted.value,
      state.isBatteryWhitelisted.value,
    ).count { it == false }

    val powerSaveAnomaly = AnomalyAlertBannerModel(
      ctx.getString(R.string.anomaly_power_saver_title),
      ctx.getString(R.string.power_save_alert_message, appName),
      ctx.getString(R.string.anomaly_turn_off),
      BatterySettingsFunction(ctx)
    )

    val gpsAnomaly = AnomalyAlertBannerModel(
      ctx.getString(R.string.anomaly_gps_title),
      ctx.getString(R.string.gps_alert_message),
      ctx.getString(R.string.anomaly_turn_on),
      LazyInitializer(this, 18)
    )

    val bluetoothAnomaly = AnomalyAlertBannerModel(
      ctx.getString(R.string.anomaly_bluetooth_off_title),
      ctx.getString(R.string.bt_alert_message),
      ctx.getString(R.string.anomaly_turn_on),
      ActivityActionLambda(ctx, 0)
    )

    val batteryAnomaly = AnomalyAlertBannerModel(
      ctx.getString(R.string.anomaly_low_battery_title),
      ctx.getString(R.string.low_battery_alert_message, appName),
      null,
      null
    )

    val accuracyAnomaly = AnomalyAlertBannerModel(
      ctx.getString(R.string.anomaly_low_accuracy_title),
      ctx.getString(R.string.low_accuracy_alert_message),
      ctx.getString(R.string.anomaly_turn_on),
      ActivityActionLambda(ctx, 1)
    )

    // Uses the singular title when exactly one check fails and the counted title otherwise. For
    // example, 3 fills in "3". The banner is built even at 0 but only added when the count is
    // above 0.
    val permissionAnomaly = AnomalyAlertBannerModel(
      if (anomalyCount == 1) {
        ctx.getString(R.string.anomaly_1_permissions_title)
      } else {
        ctx.getString(R.string.anomaly_n_permissions_title, anomalyCount.toString())
      },
      ctx.getString(R.string.anomaly_permissions_description),
      ctx.getString(R.string.anomaly_go_to_settings),
      fx
    )

    val anomalies = ArrayList<AnomalyAlertBannerModel>().apply {
      list.forEach { anomaly ->
        val action: String?
        val onClick: (() -> Unit)?
        if (anomaly.lifecycleType == "WHITELIST_CUSTOM" && state.isBatteryWhitelisted.value) {
          action = ctx.getString(R.string.anomaly_go_to_settings)
          onClick = fx
        } else {
          if (anomaly.lifecycleType == "WHITELIST_CUSTOM") return@forEach
          action = null
          onClick = null
        }
        add(AnomalyAlertBannerModel(anomaly.message, anomaly.description, action, onClick))
      }
      // Local banners follow the server ones in a fixed order. The battery banner shows at 15
      // percent or below, the accuracy banner only while GPS is on, and the Bluetooth banner only
      // when its permission is granted.
      if (!state.isPowerSaveModeOff.value) add(powerSaveAnomaly)
      if (state.powerState.value <= 15) add(batteryAnomaly)
      if (!state.isGpsOn.value) add(gpsAnomaly)
      if (state.isGpsOn.value && ctx.gpsHandler.tagSettings.isTrackingAccuracyHighLevel.value == false) add(accuracyAnomaly)
      if (!bluetoothOn.value && state.isBluetoothGranted.value) add(bluetoothAnomaly)
      if (anomalyCount > 0) add(permissionAnomaly)
    }

    // Cleared and refilled in place, so observers keep the same list object.
    anomalyList.clear()
    anomalyList.addAll(anomalies)
  }

  /**
   * Returns true for any result above PERMISSION_DENIED (-1), which includes PERMISSION_GRANTED
   * (0).
   */
  fun hasPermission(permission: String): Boolean =
    com.raltevo.android.vhbuildertools.l3.f.a(context, permission) > PackageManager.PERMISSION_DENIED
}
