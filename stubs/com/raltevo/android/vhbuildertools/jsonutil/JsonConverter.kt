/*
 * The Adobe SDK's JSON-to-map helper (not served: the Adobe SDK is refused by the registries) under the name
 * common.ProcessConfigHelper calls it by, handing on to the app's own conversion.
 */
package com.raltevo.android.vhbuildertools.jsonutil

import org.json.JSONObject

object JsonConverter {
    @JvmStatic fun toMap(json: JSONObject): Map<String, Any?> = com.raltevo.android.vhbuildertools.glassbox.EventBridge.jsonToMap(json)
}
