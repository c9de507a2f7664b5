/*
 * Groups an integer value with a setting name and a change action.
 */
package eu.obvavik.lsdk.api.models

data class BrandPowerSaveConfig(val value: Int, val settingName: String, val changeAction: String)
