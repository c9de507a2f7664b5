/*
 * Numeric codes for non-fatal issues, grouped by hundreds: generic, issue kinds, missing items,
 * and API callsite errors.
 */
package eu.obvavik.lsdk.api.models

object LsdkNonFatalCode {
    val generic = 100

    val permissionIssue = 201
    val dataIssue = 202
    val setupIssue = 203
    val lifeCycleIssue = 204

    val missingOption = 301
    val missingTrips = 302
    val missingEvent = 303

    val apiCallsiteError = 400
}
