/*
 * Stand-in for the app backend's push routes (under the app's API base URL), for the signed-in
 * caller of AuthRoutes: `POST user/fcm` keeps the device's FCM token for the user, and
 * `POST user/notification/{id}/received` records a push as received. A call without a live access
 * token is refused with 401, as the real service would; while the outage switch is on, a token
 * upload is refused with 503.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/** Keys in [Backend.state]. */
const val APP_FCM_TOKENS = "appFcmTokens"          // phone number -> FCM token
const val APP_RECEIVED = "appReceived"             // list of (phone number, notification id)
const val APP_FCM_OUTAGE = "appFcmOutage"          // true: token uploads are refused with 503, as in an outage

private val gson = Gson()

private fun user(call: Backend.Call, handler: (String) -> Backend.Response): Backend.Response =
    appUser(call)?.let(handler) ?: Backend.json(401, """{"code":"TKN01","msg":"not logged in"}""")

fun notificationRoutes() {
    Backend.state[APP_FCM_TOKENS] = ConcurrentHashMap<String, String>()
    Backend.state[APP_RECEIVED] = java.util.Collections.synchronizedList(mutableListOf<Pair<String, String>>())

    Backend.on("POST", "/user/fcm") { call ->
        user(call) { phone ->
            if (Backend.state[APP_FCM_OUTAGE] == true) return@user Backend.json(503, """{"code":"GEN02","msg":"unavailable"}""")
            val token = gson.fromJson(call.body, JsonObject::class.java)?.get("fcmToken")?.asString
            if (token.isNullOrEmpty()) {
                Backend.json(400, """{"code":"GEN01","msg":"missing fcmToken"}""")
            } else {
                @Suppress("UNCHECKED_CAST")
                (Backend.state[APP_FCM_TOKENS] as MutableMap<String, String>)[phone] = token
                Backend.json(200)
            }
        }
    }
    Backend.on("POST", "/user/notification/([^/]+)/received") { call ->
        user(call) { phone ->
            @Suppress("UNCHECKED_CAST")
            (Backend.state[APP_RECEIVED] as MutableList<Pair<String, String>>) += phone to call.group(1)
            Backend.json(200)
        }
    }
}
