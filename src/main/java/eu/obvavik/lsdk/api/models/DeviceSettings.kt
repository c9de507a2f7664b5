package eu.obvavik.lsdk.api.models

/**
 * Device settings that are checked and reported together.
 *
 *  @property batteryWhitelisted Battery: The device allows this app to continue working in the background.
 *  @property backgroundRestricted Background data: Whether background activity is restricted by the device.
 *  @property battery Battery level: Current battery level as an integer
 *  @property screenState Screen state
 *  @property batteryStatus Current battery status
 *  @property batteryPlugged The power source the device is plugged into
 *  @property isPowerSaveMode Power save mode is currently enabled
 *  @property isAirplaneMode Airplane mode is currently in operation
 */
data class DeviceSettings (
    val batteryWhitelisted: Boolean?,
    val backgroundRestricted: Boolean?,
    val battery: Int,
    val screenState: List<LsdkScreenStateInfo>?,
    val batteryStatus: String?,
    val batteryPlugged: String?,
    val isPowerSaveMode: Boolean?,
    val isAirplaneMode: Boolean?
)
