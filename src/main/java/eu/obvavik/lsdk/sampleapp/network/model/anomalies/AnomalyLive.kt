/*
 * Holds an anomaly's message, description and lifecycle type as plain immutable strings.
 */
package eu.obvavik.lsdk.sampleapp.network.model.anomalies

data class AnomalyLive(val message: String, val description:String, val lifecycleType:String)
