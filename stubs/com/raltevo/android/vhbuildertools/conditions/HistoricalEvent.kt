/*
 * Stand-in for the Adobe rules engine's historical event condition (Adobe core is not served): one
 * past event, by detail, id and type, that a rule condition looks for.
 */
package com.raltevo.android.vhbuildertools.conditions

class HistoricalEvent(val detail: Map<String, Any?>?, val id: String, val type: String)
