/*
 * Joins an optional DGTagRWError with the mapped-commands extra; the error field may be null.
 */
package eu.obvavik.lsdk.sampleapp.network.model.tag

import it.oblaza.dgtagframework.utilities.constant.DGTagRWError

data class SetConfigurationResultWithExtra(
    val dGTagRWError: DGTagRWError?,
    val extra: SetConfigurationMappedCommandsExtra
)
