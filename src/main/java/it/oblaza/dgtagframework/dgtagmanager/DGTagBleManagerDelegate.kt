package it.oblaza.dgtagframework.dgtagmanager

import it.oblaza.dgtagframework.eventprofile.DGTagCrashProfileEvent
import it.oblaza.dgtagframework.model.DGTCrashEvent
import it.oblaza.dgtagframework.model.DGTCrashLocationInfo
import it.oblaza.dgtagframework.model.DGTDrivingBehaviorEvent
import it.oblaza.dgtagframework.model.DGTTripStatus
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.model.DGTagEventLocation
import it.oblaza.dgtagframework.model.DGTagRunningData
import it.oblaza.dgtagframework.utilities.constant.DGTagButtonPressType
import it.oblaza.dgtagframework.utilities.constant.DGTagCalibrationError
import it.oblaza.dgtagframework.utilities.constant.DGTagDiscoveryError
import it.oblaza.dgtagframework.utilities.constant.DGTagError
import it.oblaza.dgtagframework.utilities.constant.DGTagPairError
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError
import it.oblaza.dgtagframework.utilities.constant.DGTagSdkStatus
import it.oblaza.dgtagframework.utilities.constant.DGTagTamperingType

/**
 * Several callbacks return a value that the app must supply synchronously. These return a
 * DGTagEventLocation: calibration success, tampering, set configuration, driving behavior, crash
 * and trip status. didDownload returns a DGTCrashLocationInfo. A slow implementation blocks the
 * caller until it returns. As in the configuration delegates, the error of didSetConfiguration
 * and didReadConfiguration is null on success.
 */
interface DGTagBleManagerDelegate {

    /**
     * The method is called when the sdk is initialized and ready to be anabled to use it
     */
    fun onDgTagSdkInitialized()

    /**
     * The method is called when the sdk status changes
     */
    fun onDgTagSdkStatusChanged(sdkStatus: DGTagSdkStatus)

    /**********************  Discovery callbacks *********************************************************/

    /**
     * The method is called when a OblaZa device is discovered
     */
    fun didDiscoverDGTagWith(serialNumber: String)

    /**
     * The method is called when the discovery process is ended
     */
    fun didDGTagDiscoveryStopped()

    /**********************  Pairing callbacks  **********************************************************/

    /**
     * The method is called when a pairing is performed with success
     */
    fun didPairingSuccessFor(dgTag: DGTag)

    /**
     * The method is called when a pairing error occurred
     */
    fun didPairingError(error: DGTagPairError)

    /**
     * The method is called when a connection with the device is established
     */
    fun didConnect(dgTag: DGTag)

    /**
     * The method is called when a disconnection with the device is established
     */
    fun didDisconnect(dgTag: DGTag)

    /**********************  Connection callbacks *********************************************************/

    /**
     * The method is called when the connection with a device is lost
     */
    fun didConnectionErrorFor(dgTag: DGTag)

    /**
     * The method is called when manual reconnection is requested
     */
    fun didManualReconnectionRequiredFor(dgTag: DGTag)

    /**
     * The method is called when a calibration is required
     */
    fun calibrationNeededFor(dgTag: DGTag)

    /**
     * The method is called when a calibration is performed with success
     */
    fun didCalibrationSuccessFor(dgTag: DGTag): DGTagEventLocation

    /**
     * The method is called when a calibration error occurred
     */
    fun didCalibrationErrorFor(dgTag: DGTag, error: DGTagCalibrationError)

    /**
     * The method is called when a tampering is detected
     */
    fun didTamperingDetectedFor(dgTag: DGTag, type: DGTagTamperingType): DGTagEventLocation

    /**
     * The method is called in response to the setup instruction
     */
    fun didSetConfiguration(dgTag: DGTag, type: DGTagConfigurationType, alternateCorrelationId: Long?, correlationId: Long?, error: DGTagRWError?): DGTagEventLocation

    /**********************  Driving behavior callback *********************************************************/

    /**
     * The method is called when a driving behavior event occurred
     */
    fun didDBEventOccurred(dbEvent: DGTDrivingBehaviorEvent, dgTag: DGTag): DGTagEventLocation

    /**********************  Crash callback **************************************************************/

    /**
     * The method is called when a crash event occurred
     */
    fun didCrashEventOccur(crashEvent: DGTCrashEvent, dgTag: DGTag): DGTagEventLocation

    /**********************  Driving telemetry callback **************************************************/

    /**
     * The method is the callback to monitor driving info. Every time new driving data are captured this callback is
     * called to send the data to the app.
     */
    fun didUpdateAcceleration(data: DGTagRunningData, dgTag: DGTag)

    /**
     * The method is called when the trip status changed.
     */
    fun didTripStatusChange(dgtagTripStatus: DGTTripStatus, dgTag: DGTag): DGTagEventLocation

    /********************** Others **********************************************************************/

    /**
     * The method is called when the reading of a configuration from a device is done
     */
    fun didReadConfiguration(configuration: DGTagConfigurationType, dgTag: DGTag,  result: Any?, error: DGTagError?)

    /**
     * The method is called when a button press occurs
     */
    fun didButtonPressed(dgTag: DGTag, buttonPressType: DGTagButtonPressType)

    /**
     * The method is called when a discovery error occurred
     */
    fun didDiscoveryError(error: DGTagDiscoveryError)

    /**
     * The method is a callback for updating the crash profile download progress
     */
    fun crashProfileProgressDidChange(progress: Float, crashId: Int, dgTag: DGTag)

    /**********************  Event Profile Data callback **************************************************/

    /**
     * The method is callback when data are downloaded from the DGTag. As result it returns the crash location
     * info of the downloaded event profile
     */
    fun didDownload(profileEvent: DGTagCrashProfileEvent, dgTag: DGTag): DGTCrashLocationInfo
}
