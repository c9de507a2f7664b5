/*
 * Exposes the SDK as a single object that forwards nearly all interface calls to one of two
 * implementations held in managerInterface. The field starts as DGTagManagerNotInitialized. setup
 * swaps in DGTagManagerInitialized and then forwards the setup call to it, and terminate forwards
 * termination before swapping back. Because the field is swapped rather than checked in each
 * method, most methods are one-line delegations, and their behaviour before setup or after
 * terminate is decided by DGTagManagerNotInitialized. Only checkSdkStatus and setup inspect the
 * current state themselves.
 */
package it.oblaza.dgtagframework.dgtagmanager

import android.app.Application
import android.net.Uri

import it.oblaza.dgtagframework.dfuService.DGTagDFUServiceDelegate
import it.oblaza.dgtagframework.dgtagmanager.impl.DGTagManagerInitialized
import it.oblaza.dgtagframework.dgtagmanager.impl.DGTagManagerInterface
import it.oblaza.dgtagframework.dgtagmanager.impl.DGTagManagerNotInitialized
import it.oblaza.dgtagframework.helpers.debug.Log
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
 * Entry point of the SDK. It provides the entry point to use the SDK and to interact with it.
 */
object DGTagManager : DGTagManagerInterface {

    /*******************************************************************************************
     * PROPERTIES
    ******************************************************************************************/

    private var managerInterface: DGTagManagerInterface = DGTagManagerNotInitialized

    /*******************************************************************************************
     * PROTOCOL IMPLEMENTATION
    ******************************************************************************************/

    @Throws(DgTagSdkException::class)
    override fun checkSdkStatus(): DGTagSdkStatus {
        // The field is read once into manager, so the type check and the forwarded call use the
        // same instance. When it is the not-initialized object, the status is answered here
        // without calling into it.
        return when (val manager = managerInterface) {
            // Manager not initialized
            is DGTagManagerNotInitialized -> DGTagSdkStatus.notInitialized

            // Manager initialized
            else -> manager.checkSdkStatus()
        }
    }

    @Throws(DgTagSdkException::class)
    override fun setup(application: Application, dgTagBleManagerDelegate: DGTagBleManagerDelegate) {
        // A second setup while initialized only logs, so the new application and delegate are not
        // applied. To replace the delegate, use setDelegate, or call terminate first.
        if (managerInterface is DGTagManagerInitialized) {
            Log.i("DGTagBleManager", "Sdk already initialized")
        } else {
            // The field is switched before setup runs. If DGTagManagerInitialized.setup throws,
            // the field still holds the initialized object, and a later setup call will only log.
            this.managerInterface = DGTagManagerInitialized
            managerInterface.setup(application, dgTagBleManagerDelegate)
        }
    }

    @Throws(DgTagSdkException::class)
    override fun terminate() {
        // Termination is forwarded before the reset. If it throws, the reset is skipped and the
        // field keeps its current implementation.
        managerInterface.terminate()
        this.managerInterface = DGTagManagerNotInitialized
    }

    @Throws(DgTagSdkException::class)
    override fun configureMQTTUpload(
        appId: String, brokerUrl: String, brokerPort: Int, userId: String,
        username: String?, taxId: String?, userPhoneNumber: String?, delegate: UTMQTTEventsUploaderDelegate
    ) {
        // The nullable username, taxId and phone number are passed through as given, and this
        // object checks none of the arguments.
        managerInterface.configureMQTTUpload(appId, brokerUrl, brokerPort, userId, username, taxId, userPhoneNumber, delegate)
    }

    /**
     * Unlike setup, this passes the delegate on whatever the current state, leaving the outcome to
     * the current implementation.
     */
    @Throws(DgTagSdkException::class)
    override fun setDelegate(dgTagBleManagerDelegate: DGTagBleManagerDelegate) = managerInterface.setDelegate(dgTagBleManagerDelegate)

    @Throws(DgTagSdkException::class)
    override fun removeDelegate() = managerInterface.removeDelegate()

    @Throws(DgTagSdkException::class)
    override fun isSDKUploadInitialized(): Boolean = managerInterface.isSDKUploadInitialized()

    @Throws(DgTagSdkException::class)
    override fun startDGTagDiscovery(scanTimeOut: TimeoutLength) = managerInterface.startDGTagDiscovery(scanTimeOut)

    @Throws(DgTagSdkException::class)
    override fun stopDGTagDiscovery() = managerInterface.stopDGTagDiscovery()

    override fun pairDGTagWith(serialNumber: String, pinCode: String, utBundleId: String?, pairTimeOut: TimeoutLength) {
        managerInterface.pairDGTagWith(serialNumber, pinCode, utBundleId, pairTimeOut)
    }

    @Throws(DgTagSdkException::class)
    override fun requestManualReconnection(serialNumber: String) = managerInterface.requestManualReconnection(serialNumber)

    @Throws(DgTagSdkException::class)
    override fun remove(dgTag: DGTag) = managerInterface.remove(dgTag)

    override fun calibrate(dgTag: DGTag) = managerInterface.calibrate(dgTag)

    @Throws(DgTagSdkException::class)
    override fun readConfiguration(type: DGTagConfigurationType, dgTag: DGTag) = managerInterface.readConfiguration(type, dgTag)

    @Throws(DgTagSdkException::class)
    override fun setConfigurations(configurations: ArrayList<DGTConfig>, dgTag: DGTag): DGTagRWError? = managerInterface.setConfigurations(configurations, dgTag)

    @Throws(DgTagSdkException::class)
    override fun setSpeed(speed: Int, dgTag: DGTag) = managerInterface.setSpeed(speed, dgTag)

	@Throws(DgTagSdkException::class)
	override fun startDFUForDgTag(dgTag: DGTag, zipFileUri: Uri, firmwareVersion: String, correlationId: Long, alternateCorrelationId: Long,
                                  dgtagDfuServiceDelegate: DGTagDFUServiceDelegate) {
		// The DFU delegate is supplied per call, separately from the delegate given to setup,
		// while removeDfuProgressListenerForDgTag takes only the tag.
		managerInterface.startDFUForDgTag(dgTag, zipFileUri, firmwareVersion, correlationId, alternateCorrelationId, dgtagDfuServiceDelegate)
	}

	@Throws(DgTagSdkException::class)
	override fun removeDfuProgressListenerForDgTag(dgTag: DGTag) = managerInterface.removeDfuProgressListenerForDgTag(dgTag)

    override fun getDGTagList(): ArrayList<DGTag> = managerInterface.getDGTagList()

    @Throws(DgTagSdkException::class)
    override fun getDGTagWith(serialNumber: String): DGTag? = managerInterface.getDGTagWith(serialNumber)

    @Throws(DgTagSdkException::class)
    override fun didFirmwarePackageDownload(version: String, dgTag: DGTag, correlationId: Long, alternateCorrelationId: Long) {
        managerInterface.didFirmwarePackageDownload(version, dgTag, correlationId, alternateCorrelationId)
    }

    @Throws(DgTagSdkException::class)
    override fun getMQTTSessionCredentialsForDGTag(dgTag: DGTag): DGTagMQTTCredentials? = managerInterface.getMQTTSessionCredentialsForDGTag(dgTag)

    @Throws(DgTagSdkException::class)
    override fun startMQTTSession(dgTag: DGTag, credentials: DGTagMQTTCredentials): Boolean = managerInterface.startMQTTSession(dgTag, credentials)

    /**
     * This declares no checked exception and must return a status, so the current implementation
     * decides what is reported before setup.
     */
    override fun getMQTTUploaderConnectionStatusForDGTag(dgTag: DGTag): UTMQTTConnectionStatus = managerInterface.getMQTTUploaderConnectionStatusForDGTag(dgTag)

    /*******************************************************************************************
    Function to verify the SDK Version
     */
    fun getSdkVersion(): String = "1.13.1"

    /**
     * Both version values are fixed literals, so a release must update them here. The code is a
     * Long kept apart from the version string.
     */
    fun getSdkVersionCode(): Long = 1L
}
