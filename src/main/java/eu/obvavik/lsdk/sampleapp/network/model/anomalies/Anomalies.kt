/*
 * Pairs a list of anomaly records with a phone number, which stays reassignable after
 * construction.
 */
package eu.obvavik.lsdk.sampleapp.network.model.anomalies

data class Anomalies(val anomalies: List<Anomaly>, var phoneNumber:String)
