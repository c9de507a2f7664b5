/*
 * Immutable anomaly record whose date, lifecycle type and value, and message are all plain
 * strings.
 */
package eu.obvavik.lsdk.sampleapp.network.model.anomalies

data class Anomaly(val date: String, val lifecycle_type: String, val lifecycle_value:String, val message:String)
