/*
 * Ties a phone number to an anomaly date and message, all held as strings.
 */
package eu.obvavik.lsdk.sampleapp.network.model.anomalies

data class AnomalyTop3Model(val phoneNumber:String, val date:String, val message: String)
