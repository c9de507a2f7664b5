/*
 * Stand-in for the app backend's routes the app start uses (`https://api.example` in the app):
 * `GET config/info`, the app info the splash gate reads, kept in memory so a test or a run can
 * set it (minimum version, maintenance) and the app then reads what was set. Like the real
 * service it wants the client's `x-api-key`.
 */
package backend

/** Key of the app info in [Backend.state]: the JSON fields of `AppInfoResponse`. */
const val APP_INFO = "appInfo"

fun appRoutes() {
    Backend.state[APP_INFO] = mutableMapOf<String, Any>(
        "androidMinVersionCode" to 1,
        "androidUnderMaintenance" to false,
    )
    Backend.on("GET", "/config/info") { call ->
        if (call.header("x-api-key").isNullOrEmpty()) {
            Backend.json(401, """{"code":"AUTH01","msg":"missing api key"}""")
        } else {
            @Suppress("UNCHECKED_CAST")
            val info = Backend.state[APP_INFO] as Map<String, Any>
            Backend.json(200, info.entries.joinToString(",", "{", "}") { (k, v) ->
                "\"$k\":" + if (v is String) "\"$v\"" else v.toString()
            })
        }
    }
}
