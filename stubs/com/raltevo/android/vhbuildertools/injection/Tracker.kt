/*
 * Stands in for Tealium's tracker under the release build's name injection.Tracker (Tealium is not
 * served; the class is in no file), which batching/ParseJsonLambda.kt hands an endpoint's stored JSON.
 * As the stand-in client (core2/TealiumInstance.kt), nothing is sent: it keeps what it is handed, in
 * order.
 */
package com.raltevo.android.vhbuildertools.injection

import java.util.Collections
import org.json.JSONObject

object Tracker {
    /** Payloads tracked, oldest first. */
    val tracked: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())

    fun track(payload: JSONObject) {
        tracked += payload
    }
}
