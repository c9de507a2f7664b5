/*
 * Carries only a lifecycle type string identifying which anomaly kind to resolve.
 */
package eu.obvavik.lsdk.sampleapp.network.model.anomalies

data class ResolveAnomaly(val lifecycleType: String)
