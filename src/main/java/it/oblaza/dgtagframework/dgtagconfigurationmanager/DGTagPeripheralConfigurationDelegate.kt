package it.oblaza.dgtagframework.dgtagconfigurationmanager

import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError

/**
 * This is the peripheral-level counterpart to DGTagConfigurationDelegate. It carries no DGTag and
 * delivers the raw bytes received rather than a decoded value, so the receiver must map the bytes
 * to the configuration type.
 */
interface DGTagPeripheralConfigurationDelegate {

    /**
     * Asynchronous callback method with the result of the read method
     *
     * @param type the type of the configuration involved in the event
     * @param result the data received by the peripheral
     * @param error the error message (if the reading from peripheral failed)
     */
    fun didConfigurationRead(type: DGTagConfigurationType, result: ByteArray? = null, error: DGTagRWError? = null)

    /**
     * Asynchronous callback method with the result of the set method
     *
     * @param type the type of the configuration involved in the event
     * @param error the error message (if the writing to peripheral failed)
     */
    fun didConfigurationSet(type: DGTagConfigurationType, error: DGTagRWError? = null)

}
