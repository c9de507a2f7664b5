package com.raltevo.android.vhbuildertools.powersave

/**
 * Power-save configuration for a brand.
 */
data class BrandPowerSaveConfig(
    val value: Int,
    val settingName: String,
    val changeAction: String
)
