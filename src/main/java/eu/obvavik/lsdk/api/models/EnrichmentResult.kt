/*
 * Pairs one STTagCrashLocationInfo with a list of location ID strings.
 */
package eu.obvavik.lsdk.api.models

data class EnrichmentResult (val locationInfo: STTagCrashLocationInfo, val locationIds:List<String>)
