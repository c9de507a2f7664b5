/*
 * Runs firmware-over-the-air updates for tags through the Nordic DFU library and relays its
 * progress callbacks to two kinds of delegate. startDfuFor checks requirements and connection,
 * starts the library service and records a DgTagDfu keyed by the tag's MAC address. A single
 * progress listener, registered at construction, looks that record up by the reported address for
 * each event. Each event goes to the record's service delegate, and the start, completion and
 * failure events also go to the shared event delegate with the location the service delegate
 * returned. Aborted, completed and failed events drop the record, and terminate unregisters the
 * listener and clears all records.
 */
package it.oblaza.dgtagframework.dfuService

import android.app.Application
import android.net.Uri
import android.text.TextUtils

import it.oblaza.dgtagframework.helpers.checkScanOrFotaRequirements
import it.oblaza.dgtagframework.helpers.debug.Log
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagEventLocation
import it.oblaza.dgtagframework.utilities.constant.DGTagScanAndFotaStatus

import no.nordicsemi.android.dfu.DfuProgressListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class FotaManager(val application: Application, val dfuEventDelegate: DGTagDFUEventDelegate) {
    private val TAG = FotaManager::class.java.simpleName

    /**
     * Active updates keyed by the tag's mac_address as given to startDfuFor; a later start for the
     * same address replaces the earlier record.
     */
    private val dgtagDfuMap = hashMapOf<String, DgTagDfu>()

    /**
     * One listener serves every update; each callback finds its record by address and does nothing
     * when none matches, for example after terminate has cleared the map.
     */
    private val dfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnected(deviceAddress: String) {
            super.onDeviceConnected(deviceAddress)
            Log.d(TAG, "onDeviceConnected() $deviceAddress")
            // Connection, validation, progress and end events are looked up as bootloader
            // addresses, so the address is first mapped back to the device address.
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                dfuServiceDelegate?.dfuStateDidChange(
                    DGTagDFUState.connected,
                    dgTag
                )
            }
        }

        override fun onDeviceConnecting(deviceAddress: String) {
            super.onDeviceConnecting(deviceAddress)
            Log.d(TAG, "onDeviceConnecting() $deviceAddress")
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.connecting, dgTag)
            }
        }

        override fun onDeviceDisconnected(deviceAddress: String) {
            super.onDeviceDisconnected(deviceAddress)
            Log.d(TAG, "onDeviceDisconnected() $deviceAddress")
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.disconnected, dgTag)
            }
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            super.onDeviceDisconnecting(deviceAddress)
            Log.d(TAG, "onDeviceDisconnecting() $deviceAddress")
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.disconnecting,
                                                      dgTag)
            }
        }

        override fun onDfuAborted(deviceAddress: String) {
            super.onDfuAborted(deviceAddress)
            Log.d(TAG, "onDfuAborted() $deviceAddress")
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.aborted, dgTag)
            }
            // An aborted update is over, so its record is dropped after the delegate has been
            // told.
            dgtagDfuMap.remove(deviceAddress)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            super.onDfuCompleted(deviceAddress)
            Log.d(TAG, "onDfuCompleted() $deviceAddress")
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                // The new version is written before notifying, so both delegates already see the
                // updated tag.
                dgTag.fw_version = firmwareVersion
                // eventLocation is null when the service delegate was removed, yet the event
                // delegate is still told of completion.
                val eventLocation = dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.completed, dgTag)
                dfuEventDelegate.didDFUCompleted(dgTag, eventLocation)
            }
            dgtagDfuMap.remove(deviceAddress)
        }

        override fun onDfuProcessStarted(deviceAddress: String) {
            super.onDfuProcessStarted(deviceAddress)
            Log.d(TAG, "onDfuProcessStarted() $deviceAddress")
            // Starting, started and enabling-DFU-mode events look the address up as given, without
            // the bootloader translation.
            val tag = getDfuTagFromAddress(deviceAddress, false)
            tag?.apply {
                dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.started, dgTag)
            }
        }

        override fun onDfuProcessStarting(deviceAddress: String) {
            super.onDfuProcessStarting(deviceAddress)
            Log.d(TAG, "onDfuProcessStarting() $deviceAddress")
            val tag = getDfuTagFromAddress(deviceAddress, false)
            tag?.apply {
                val eventLocation = dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.starting, dgTag)
                dfuEventDelegate.didDFUStarted(dgTag, eventLocation)
            }
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
            super.onEnablingDfuMode(deviceAddress)
            Log.d(TAG, "onEnablingDfuMode() $deviceAddress")
            val tag = getDfuTagFromAddress(deviceAddress, false)
            tag?.apply {
                dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.enablingDfuMode,
                                                      dgTag)
            }
        }

        override fun onError(
            deviceAddress: String,
            error: Int,
            errorType: Int,
            message: String
        ) {
            super.onError(deviceAddress, error, errorType, message)
            Log.d(TAG, "onError() :: error $error :: type $errorType :: message $message")
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                // A tag that has lost its connection is reported to the service delegate as
                // deviceDisconnected, a connected one as dfuError; the library's errorType is
                // passed as the code.
                val e = if (!dgTag.connected) {
                    DGTagDFUError.deviceDisconnected
                } else {
                    DGTagDFUError.dfuError
                }
                val eventLocation = dfuServiceDelegate?.dfuError(e, message, errorType, dgTag)
                dfuEventDelegate.didDFUFailed(dgTag, DGTagDFUError.dfuError, eventLocation)
            }
            // An error ends the update, so the record is removed as on abort or completion.
            dgtagDfuMap.remove(deviceAddress)
        }

        override fun onFirmwareValidating(deviceAddress: String) {
            super.onFirmwareValidating(deviceAddress)
            Log.d(TAG, "onFirmwareValidating() $deviceAddress")
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                dfuServiceDelegate?.dfuStateDidChange(DGTagDFUState.validating,
                                                      dgTag)
            }
        }

        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) {
            super.onProgressChanged(
                deviceAddress,
                percent,
                speed,
                avgSpeed,
                currentPart,
                partsTotal
            )
            Log.d(TAG, "onProgressChanged() - $percent - $speed - $avgSpeed")
            // Progress goes only to the service delegate; the event delegate hears nothing until
            // the update starts, completes or fails.
            val tag = getDfuTagFromAddress(deviceAddress, true)
            tag?.apply {
                dfuServiceDelegate?.dfuProgressDidChange(percent, speed, avgSpeed, dgTag)
            }
        }
    }

    init {
        // The listener stays registered for the manager's lifetime; terminate is the matching
        // unregister call.
        DfuServiceListenerHelper.registerProgressListener(application, dfuProgressListener)
    }

    private fun getDfuTagFromAddress(
        macAddress: String,
        dfuAddressExpected: Boolean
    ): DgTagDfu? {
        // dfuAddressExpected selects whether macAddress is a bootloader address to convert first
        // or a device address used directly.
        return if (dfuAddressExpected) {
            dgtagDfuMap[getStandardMacAddressFromBootloaderMacAddress(macAddress)]
        } else {
            dgtagDfuMap[macAddress]
        }
    }

    // Maps the bootloader address back to the device address by decrementing its last byte
    private fun getStandardMacAddressFromBootloaderMacAddress(macAddress: String): String {
        // For example "C0:11:22:33:44:A5" becomes "C0:11:22:33:44:A4", and a last byte of "00"
        // wraps to "FF"; an empty string comes back unchanged.
        var mac = macAddress
        if (!TextUtils.isEmpty(mac)) {
            val mac_s = macAddress.split(":").toTypedArray()
            val tmp = mac_s[mac_s.size - 1]
            // A last byte that is not hex makes toInt throw NumberFormatException.
            val newMac = if (tmp != "00") {
                tmp.toInt(16) - 0x1
            } else {
                0xFF
            }
            // toHexString drops leading zeros and writes lower case, so the byte is padded to two
            // digits here and the address upper-cased on return: 0x0A gives "a", then "0a", then
            // "0A".
            mac_s[mac_s.size - 1] = Integer.toHexString(newMac).padStart(2, '0')
            mac = java.lang.String.join(":", java.util.Arrays.asList(*mac_s))
        }
        // Because of this upper-casing, translated lookups match only records whose stored
        // mac_address is upper case.
        return mac.uppercase()
    }

    internal fun removeSdkDfuDelegateForDgTag(dgTag: DGTag) {
        // Only the service delegate is cleared: the update keeps running and the event delegate
        // still gets start, completion and failure calls, with a null event location.
        val tag = getDfuTagFromAddress(dgTag.mac_address, false)
        tag?.apply {
            dfuServiceDelegate = null
        }
    }

    internal fun startDfuFor(
        dgTag: DGTag,
        zipFileUri: Uri,
        firmwareVersion: String,
        dgtagDfuServiceDelegate: DGTagDFUServiceDelegate
    ) {
        // Three checks run in order: requirements ready, tag connected, peripheral manager
        // present; the first that fails sends its error to the service delegate and the same error
        // to the event delegate, and no update starts.
        if ( checkScanOrFotaRequirements(application) == DGTagScanAndFotaStatus.statusReady) {
            if (dgTag.connected) {
                dgTag.dgTagPeripheralMgr?.also {
                    // The service runs without foreground mode, keeps the bond, and asks the
                    // device for a packet receipt notification every 6 packets.
                    val starter: DfuServiceInitiator = DfuServiceInitiator(dgTag.mac_address)
                        .setForeground(false)
                        .setZip(zipFileUri)
                        .setKeepBond(true)
                        .setPacketsReceiptNotificationsEnabled(true)
                        .setPacketsReceiptNotificationsValue(6)

                    val dfuServiceController: DfuServiceController = starter.start(
                        application,
                        DfuService::class.java
                    )

                    // Callbacks can find this update only once the record is stored here.
                    dgtagDfuMap[dgTag.mac_address] =
                        DgTagDfu(
                            dgTag,
                            firmwareVersion,
                            dfuServiceController,
                            dgtagDfuServiceDelegate
                        )
                } ?: kotlin.run {
                    // No code is passed, so the service delegate receives the default -1.
                    dgtagDfuServiceDelegate.dfuError(
                        DGTagDFUError.failedToConnect,
                        "Peripheral Manager not found",
                        dgTag = dgTag
                    ).also { eventLocation ->
                        dfuEventDelegate.didDFUFailed(
                            dgTag,
                            DGTagDFUError.failedToConnect,
                            eventLocation
                        )
                    }
                }
            } else {
                dgtagDfuServiceDelegate.dfuError(
                    DGTagDFUError.deviceDisconnected,
                    "Device is disconnected",
                    dgTag = dgTag
                ).also { eventLocation ->
                    dfuEventDelegate.didDFUFailed(
                        dgTag,
                        DGTagDFUError.deviceDisconnected,
                        eventLocation
                    )
                }
            }
        } else {
            // checkScanOrFotaRequirements is called again to put the current status into the
            // message.
            dgtagDfuServiceDelegate.dfuError(
                DGTagDFUError.missingRequirements,
                "Missing requirements for fota ${checkScanOrFotaRequirements(application)}",
                dgTag = dgTag
            ).also { eventLocation ->
                dfuEventDelegate.didDFUFailed(
                    dgTag,
                    DGTagDFUError.missingRequirements,
                    eventLocation
                )
            }
        }
    }

    internal fun terminate() {
        try {
            // An IllegalArgumentException from unregistering is logged and not rethrown, and the
            // map is cleared either way.
            DfuServiceListenerHelper.unregisterProgressListener(
                application,
                dfuProgressListener
            )
        } catch (e: IllegalArgumentException) {
            Log.i(TAG, e.toString())
        }
        dgtagDfuMap.clear()
    }

    internal fun abortDfuFor(dgTag: DGTag) {
        // Looks the record up by serial_number and asks its controller to abort; when no record
        // has that key nothing happens, and the abort itself is reported later through
        // onDfuAborted.
        dgtagDfuMap[dgTag.serial_number]?.dfuServiceController?.also{ dfuServiceController ->
            dfuServiceController.abort()
        }
    }
}
