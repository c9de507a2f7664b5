/*
 * Carries optional device and power details for a lifecycle event; every field defaults to null,
 * so callers set only what they know.
 */
package eu.obvavik.lsdk.api.models.dto.sync.data.lifecycle

import eu.obvavik.lsdk.api.models.LsdkScreenStateInfo

internal data class LifecycleExtraDto(
    val manufacturer: String? = null,
    val model: String? = null,
    val version: Int? = null,
    val versionRelease: String? = null,
    val batteryWhitelisted: Boolean? = null,
    val backgroundRestricted: Boolean? = null,
    val battery: Int? = null,
    val screenStateList: List<LsdkScreenStateInfo>? = null,
    val rawExtra: String? = null
)
