/*
 * Declares the tag manager's calls: setup with an Application and a delegate, discovery, pairing,
 * removal, configuration reads and writes, firmware updates, MQTT upload and calibration.
 * DGTagManagerNotInitialized implements every member by throwing DgTagSdkException. The @Throws
 * annotations change only how Java callers see the signatures, because Kotlin never forces callers
 * to catch.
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

interface DGTagManagerInterface {

    @Throws(DgTagSdkException::class)
    fun setup(application: Application, dgTagBleManagerDelegate: DGTagBleManagerDelegate)

    @Throws(DgTagSdkException::class)
    fun setDelegate(dgTagBleManagerDelegate: DGTagBleManagerDelegate)

    @Throws(DgTagSdkException::class)
    fun removeDelegate()

    @Throws(DgTagSdkException::class)
    fun startDGTagDiscovery(scanTimeOut: TimeoutLength)

    @Throws(DgTagSdkException::class)
    fun stopDGTagDiscovery(): Boolean

    fun pairDGTagWith(serialNumber: String, pinCode: String, utBundleId: String?, pairTimeOut: TimeoutLength)

    @Throws(DgTagSdkException::class)
    fun remove(dgTag: DGTag)

    @Throws(DgTagSdkException::class)
    fun terminate()

    @Throws(DgTagSdkException::class)
    fun checkSdkStatus(): DGTagSdkStatus

    fun getDGTagList(): ArrayList<DGTag>

    /**
     * The result is nullable, but an override may narrow it to a non-null DGTag, as
     * DGTagManagerNotInitialized does, because that body never returns.
     */
    @Throws(DgTagSdkException::class)
    fun getDGTagWith(serialNumber: String): DGTag?

    @Throws(DgTagSdkException::class)
    fun readConfiguration(type: DGTagConfigurationType, dgTag: DGTag)

    /**
     * Failures are returned as a DGTagRWError value (null when the commands were queued), unlike
     * the other members, which only declare the exception.
     */
    @Throws(DgTagSdkException::class)
    fun setConfigurations(configurations: ArrayList<DGTConfig>, dgTag: DGTag): DGTagRWError?

    @Throws(DgTagSdkException::class)
    fun startDFUForDgTag(
        dgTag: DGTag,
        zipFileUri: Uri,
        firmwareVersion: String,
        correlationId: Long,
        alternateCorrelationId: Long,
        dgtagDfuServiceDelegate: DGTagDFUServiceDelegate
    )

    @Throws(DgTagSdkException::class)
    fun removeDfuProgressListenerForDgTag(dgTag: DGTag)

    @Throws(DgTagSdkException::class)
    fun requestManualReconnection(serialNumber: String)

    @Throws(DgTagSdkException::class)
    fun setSpeed(speed: Int, dgTag: DGTag)

    /**
     * username, taxId and userPhoneNumber are the only optional arguments. appId, brokerUrl,
     * brokerPort and userId must always be given.
     */
    @Throws(DgTagSdkException::class)
    fun configureMQTTUpload(
        appId: String,
        brokerUrl: String,
        brokerPort: Int,
        userId: String,
        username: String?,
        taxId: String?,
        userPhoneNumber: String?,
        delegate: UTMQTTEventsUploaderDelegate
    )

    @Throws(DgTagSdkException::class)
    fun isSDKUploadInitialized(): Boolean

    /**
     * The credentials are nullable here, and overrides may narrow the return type to non-null in
     * the same way.
     */
    @Throws(DgTagSdkException::class)
    fun getMQTTSessionCredentialsForDGTag(dgTag: DGTag): DGTagMQTTCredentials?

    fun getMQTTUploaderConnectionStatusForDGTag(dgTag: DGTag): UTMQTTConnectionStatus

    @Throws(DgTagSdkException::class)
    fun startMQTTSession(dgTag: DGTag, credentials: DGTagMQTTCredentials): Boolean

    fun calibrate(dgTag: DGTag)

    /**
     * Takes the same correlationId and alternateCorrelationId pair as startDFUForDgTag, together
     * with the version string and the tag.
     */
    @Throws(DgTagSdkException::class)
    fun didFirmwarePackageDownload(
        version: String, dgTag: DGTag, correlationId: Long, alternateCorrelationId: Long
    )
}
