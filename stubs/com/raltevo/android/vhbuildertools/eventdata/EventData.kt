/*
 * Stand-in for the Adobe rules engine's event record (Adobe core is not served): the id, type and
 * detail map that lambdas3.DispatchLambda reads out of one "rule.condition.historical.events" entry.
 */
package com.raltevo.android.vhbuildertools.eventdata

class EventData(val id: String, val type: String, val detail: Map<String, Any?>?)
