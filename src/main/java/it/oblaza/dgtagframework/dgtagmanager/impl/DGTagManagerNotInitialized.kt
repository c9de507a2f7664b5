/*
 * Rejects every manager call made before initialization. It is a singleton implementing
 * DGTagManagerInterface, and every member, setup included, throws DgTagSdkException with the
 * message "SDK not initialized". No member reads or changes any state, so calls in any order fail
 * the same way. Because the message is identical everywhere, the message alone does not tell which
 * call failed.
 */
package it.oblaza.dgtagframework.dgtagmanager.impl

import android.app.Application
import android.net.Uri

import it.oblaza.dgtagframework.dfuService.DGTagDFUServiceDelegate
import it.oblaza.dgtagframework.dgtagmanager.DGTagBleManagerDelegate
import it.oblaza.dgtagframework.dgtagmanager.DgTagSdkException
import it.oblaza.dgtagframework.model.DGTConfig
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.model.DGTagMQTTCredentials
import it.oblaza.dgtagframework.uploadevents.UTMQTTConnectionStatus
import it.oblaza.dgtagframework.uploadevents.UTMQTTEventsUploaderDelegate
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError
import it.oblaza.dgtagframework.utilities.constant.DGTagSdkStatus
import it.oblaza.dgtagframework.utilities.constant.TimeoutLength

import java.util.ArrayList

/**
 * As an object it has one shared instance and no fields, so repeated failures leave nothing behind
 * to reset.
 */
object DGTagManagerNotInitialized : DGTagManagerInterface {
    /**
     * Even setup throws here, so calling setup on this object never initializes anything.
     */
    @Throws(DgTagSdkException::class)
    override fun setup(application: Application, dgTagBleManagerDelegate: DGTagBleManagerDelegate) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun setDelegate(dgTagBleManagerDelegate: DGTagBleManagerDelegate) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun removeDelegate() {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun startDGTagDiscovery(scanTimeOut: TimeoutLength) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun stopDGTagDiscovery(): Boolean {
        throw DgTagSdkException("SDK not initialized")
    }

    override fun pairDGTagWith(
        serialNumber: String,
        pinCode: String,
        utBundleId: String?,
        pairTimeOut: TimeoutLength
    ) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun remove(dgTag: DGTag) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun terminate() {
        throw DgTagSdkException("SDK not initialized")
    }

    /**
     * Throws instead of returning a DGTagSdkStatus, so a status check made at this point needs a
     * try/catch.
     */
    @Throws(DgTagSdkException::class)
    override fun checkSdkStatus(): DGTagSdkStatus {
        throw DgTagSdkException("SDK not initialized")
    }

    override fun getDGTagList(): ArrayList<DGTag> {
        throw DgTagSdkException("SDK not initialized")
    }

    /**
     * The return type is narrowed from DGTag? to DGTag, which is legal because the body never
     * returns.
     */
    @Throws(DgTagSdkException::class)
    override fun getDGTagWith(serialNumber: String): DGTag {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun readConfiguration(type: DGTagConfigurationType, dgTag: DGTag) {
        throw DgTagSdkException("SDK not initialized")
    }

    /**
     * Throws rather than returning a DGTagRWError, so callers never receive an error value from
     * this object.
     */
    @Throws(DgTagSdkException::class)
    override fun setConfigurations(configurations: ArrayList<DGTConfig>, dgTag: DGTag): DGTagRWError? {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun startDFUForDgTag(
        dgTag: DGTag,
        zipFileUri: Uri,
        firmwareVersion: String,
        correlationId: Long,
        alternateCorrelationId: Long,
        dgtagDfuServiceDelegate: DGTagDFUServiceDelegate
    ) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun removeDfuProgressListenerForDgTag(dgTag: DGTag) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun setSpeed(speed: Int, dgTag: DGTag) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun requestManualReconnection(serialNumber: String) {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun configureMQTTUpload(
        appId: String,
        brokerUrl: String,
        brokerPort: Int,
        userId: String,
        username: String?,
        taxId: String?,
        userPhoneNumber: String?,
        delegate: UTMQTTEventsUploaderDelegate
    ) {
        throw DgTagSdkException("SDK not initialized")
    }

    /**
     * Throws instead of returning false.
     */
    @Throws(DgTagSdkException::class)
    override fun isSDKUploadInitialized(): Boolean {
        throw DgTagSdkException("SDK not initialized")
    }

    /**
     * Uses the same non-null narrowing as getDGTagWith.
     */
    @Throws(DgTagSdkException::class)
    override fun getMQTTSessionCredentialsForDGTag(dgTag: DGTag): DGTagMQTTCredentials {
        throw DgTagSdkException("SDK not initialized")
    }

    override fun getMQTTUploaderConnectionStatusForDGTag(dgTag: DGTag): UTMQTTConnectionStatus {
        throw DgTagSdkException("SDK not initialized")
    }

    @Throws(DgTagSdkException::class)
    override fun startMQTTSession(dgTag: DGTag, credentials: DGTagMQTTCredentials): Boolean {
        throw DgTagSdkException("SDK not initialized")
    }

    override fun calibrate(dgTag: DGTag) {
        throw DgTagSdkException("SDK not initialized")
    }

    /**
     * Firmware download notifications also throw here, whatever version or correlation ids are
     * passed.
     */
    @Throws(DgTagSdkException::class)
    override fun didFirmwarePackageDownload(
        version: String,
        dgTag: DGTag,
        correlationId: Long,
        alternateCorrelationId: Long
    ) {
        throw DgTagSdkException("SDK not initialized")
    }
}
