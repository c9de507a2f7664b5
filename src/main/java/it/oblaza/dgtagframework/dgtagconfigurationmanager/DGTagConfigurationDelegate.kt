package it.oblaza.dgtagframework.dgtagconfigurationmanager

import it.oblaza.dgtagframework.model.DGTConfiguration
import it.oblaza.dgtagframework.model.DGTag
import it.oblaza.dgtagframework.model.DGTagConfigurationType
import it.oblaza.dgtagframework.utilities.constant.DGTagRWError

/**
 * Both result and error default to null, so an implementation cannot rely on either being set. The
 * docs say error is filled only when DGTagConfigurationManager.read() or set() failed, so check it
 * before using result.
 */
interface DGTagConfigurationDelegate {

    /**
     * Asynchronous callback method with the result of the DGTagConfigurationManager.read()
     *
     * @param dgTag the dgTag involved in the event
     * @param type the type of the configuration
     * @param result the requested configuration
     * @param error the error message (if the DGTagConfigurationManager.read() failed)
     */
    fun didConfigurationRead(dgTag: DGTag, type: DGTagConfigurationType, result: Any? = null, error: DGTagRWError? = null)

    /**
     * Asynchronous callback method with the result of the DGTagConfigurationManager.set()
     *
     * @param dgTag the dgTag involved in the event
     * @param configuration the configuration to set
     * @param error the error message (if the DGTagConfigurationManager.set() failed)
     */
    fun didConfigurationSet(dgTag: DGTag, configuration: DGTConfiguration, error: DGTagRWError? = null)
}
