package it.oblaza.dgtagframework.helpers

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import it.oblaza.dgtagframework.utilities.constant.DGTagScanAndFotaStatus
import it.oblaza.dgtagframework.utilities.constant.DGTagSdkStatus

/**
 * Checks if the necessary requirements for a SCAN or FOTA operation are met.
 *
 * @param application The context of the application.
 * @return A DGTagScanAndFotaStatus object that describes the compatibility status of the device with the SCAN and FOTA operations.
 */

fun checkScanOrFotaRequirements(application: Application):DGTagScanAndFotaStatus{
    // The first failing check wins, so only one problem is reported even when several apply.
    return when {

        // First of all check for BluetoothLE availability
        !application.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) -> {
        DGTagScanAndFotaStatus.bleNotSupported
         }

    // Then, find out if BLE is turned on
        !isBluetoothEnabled() -> {
        DGTagScanAndFotaStatus.bleOff
        }    // Then, check GPS permission

        // Location permission and GPS are required here for scanning but are skipped in
        // checkSdkRequirements.
        !areLocationPermissionsGranted(application) -> {
        DGTagScanAndFotaStatus.locationPermissionNotGranted
         }    // Then, check localization status

        !isGpsOn(application) -> {
        DGTagScanAndFotaStatus.gpsOff
        }    // Finally, check for CONNECT and SCAN permission

        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from Android 12 (API
        // 31), so older versions skip this check.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !areConnectionPermissionsGranted(application) -> {
        DGTagScanAndFotaStatus.connectionPermissionNotGranted
        }

    else -> {
    DGTagScanAndFotaStatus.statusReady
    }
    }
    }


/**
 * Checks if the necessary requirements for an SDK operation are met.
 *
 * @param application The context of the application.
 * @return A DGTagSdkStatus object that describes the compatibility status of the device with the SDK operation.
 */


fun checkSdkRequirements(application: Application):DGTagSdkStatus{
    // Same order as checkScanOrFotaRequirements but without location permission or GPS, so
    // statusReady here does not imply a scan can run.
    return when {

        // First of all check for BluetoothLE availability
        !application.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) -> {
        DGTagSdkStatus.bleNotSupported
        }

    // Then, find out if BLE is turned on
        !isBluetoothEnabled() -> {
        DGTagSdkStatus.bleOff
        }

    // Finally, check for CONNECT and SCAN permission
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                !areConnectionPermissionsGranted(application) -> {
        DGTagSdkStatus.connectionPermissionNotGranted
        }

    else -> {
        DGTagSdkStatus.statusReady
           }
    }
    }
