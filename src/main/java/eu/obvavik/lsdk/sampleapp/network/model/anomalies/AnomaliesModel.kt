/*
 * Groups one user's anomaly set with anomaly sets for others, and defines a shared constant
 * string.
 */
package eu.obvavik.lsdk.sampleapp.network.model.anomalies

const val WHITELIST_CUSTOM_ANOMALY = "WHITELIST_CUSTOM"

data class AnomaliesModel(val others: List<Anomalies>, val user: Anomalies)
