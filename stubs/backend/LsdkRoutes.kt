/*
 * Stand-in for the sensing SDK's backend (`LsdkEnvConfig.baseUrl`, the `lsdk/...` paths of
 * `session.MessageSender`). In memory: login issues an id token and a refresh token (any
 * username/password is accepted: sign-in is a plain stand-in), refresh renews the id token while the
 * refresh token is known, logout revokes both; data calls want the api key and a live id token.
 * Uploaded messages are kept by kind, in order; the trips are processed from them (start and end
 * notifications, locations); the remote parameters are state a test or a run sets.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

/** Keys in [Backend.state]. */
const val LSDK_SESSIONS = "lsdkSessions"            // id token -> [LsdkSession]
const val LSDK_REFRESH = "lsdkRefresh"              // refresh token -> username
const val LSDK_UPLOADS = "lsdkUploads"              // list of (kind, JSON body)
const val LSDK_PARAMETERS = "lsdkParameters"        // JSON object of the remote parameters
const val LSDK_TOKEN_SECONDS = "lsdkTokenSeconds"   // lifetime of an id token
const val LSDK_OUTAGE = "lsdkOutage"               // true: uploads are refused with 503, as in an outage

data class LsdkSession(val username: String, val exp: Long)

private val gson = Gson()

@Suppress("UNCHECKED_CAST")
private fun <T> st(key: String) = Backend.state[key] as T

private fun issue(username: String): String {
    val idToken = UUID.randomUUID().toString()
    val exp = System.currentTimeMillis() / 1000 + (Backend.state[LSDK_TOKEN_SECONDS] as Long)
    st<MutableMap<String, LsdkSession>>(LSDK_SESSIONS)[idToken] = LsdkSession(username, exp)
    return """{"idToken":"$idToken","username":"$username","tenantId":"tenant-1","exp":$exp"""
}

/** The session of the call's bearer token, if it is known and not expired. */
private fun session(call: Backend.Call): LsdkSession? {
    val token = call.header("Authorization")?.removePrefix("Bearer ") ?: return null
    val s = st<Map<String, LsdkSession>>(LSDK_SESSIONS)[token] ?: return null
    return s.takeIf { it.exp > System.currentTimeMillis() / 1000 }
}

private fun authed(call: Backend.Call, handler: (LsdkSession) -> Backend.Response): Backend.Response {
    if (call.header("x-api-key").isNullOrEmpty()) return Backend.json(401, """{"message":"missing api key","code":"001"}""")
    val s = session(call) ?: return Backend.json(401, """{"message":"invalid token","code":"001"}""")
    return handler(s)
}

fun lsdkRoutes() {
    Backend.state[LSDK_SESSIONS] = java.util.concurrent.ConcurrentHashMap<String, LsdkSession>()
    Backend.state[LSDK_REFRESH] = java.util.concurrent.ConcurrentHashMap<String, String>()
    Backend.state[LSDK_UPLOADS] = java.util.Collections.synchronizedList(mutableListOf<Pair<String, String>>())
    Backend.state[LSDK_PARAMETERS] = "{}"
    Backend.state[LSDK_TOKEN_SECONDS] = 3600L

    Backend.on("POST", "/lsdk/login") { call ->
        val body = gson.fromJson(call.body, JsonObject::class.java)
        val username = body?.get("username")?.asString
        if (call.header("x-api-key").isNullOrEmpty() || username.isNullOrEmpty()) {
            Backend.json(401, """{"message":"login refused","code":"001"}""")
        } else {
            val refreshToken = UUID.randomUUID().toString()
            st<MutableMap<String, String>>(LSDK_REFRESH)[refreshToken] = username
            Backend.json(200, issue(username) + ""","refreshToken":"$refreshToken"}""")
        }
    }
    Backend.on("POST", "/lsdk/refresh") { call ->
        val body = gson.fromJson(call.body, JsonObject::class.java)
        val username = body?.get("username")?.asString
        val refreshToken = body?.get("refreshToken")?.asString
        if (username != null && st<Map<String, String>>(LSDK_REFRESH)[refreshToken] == username) {
            Backend.json(200, issue(username) + "}")
        } else {
            Backend.json(401, """{"message":"refresh token not valid","code":"002"}""")
        }
    }
    Backend.on("POST", "/lsdk/logout") { call ->
        authed(call) { s ->
            st<MutableMap<String, LsdkSession>>(LSDK_SESSIONS).values.removeIf { it.username == s.username }
            st<MutableMap<String, String>>(LSDK_REFRESH).values.removeIf { it == s.username }
            Backend.json(200)
        }
    }
    Backend.on("GET", "/lsdk/parameters") { call -> authed(call) { Backend.json(200, st(LSDK_PARAMETERS)) } }
    Backend.on("GET", "/lsdk/trips/([^/]+)") { call ->
        authed(call) { s ->
            trips(s.username)[call.group(1)]?.let { Backend.json(200, gson.toJson(it)) }
                ?: Backend.json(404, """{"message":"trip not found"}""")
        }
    }
    Backend.on("GET", "/lsdk/trips") { call ->
        authed(call) { s ->
            val from = call.query["from"]?.toLongOrNull() ?: Long.MIN_VALUE
            val to = call.query["to"]?.toLongOrNull() ?: Long.MAX_VALUE
            val trips = trips(s.username).values.filter { (it["startdate"] as Long) in from..to }
            Backend.json(200, gson.toJson(mapOf("trips" to trips)))
        }
    }
    Backend.on("GET", "/lsdk/battery-whitelist") { call ->
        authed(call) { Backend.json(200, gson.toJson(mapOf("url" to "https://battery.example/${call.query["vendor"]}/${call.query["model"]}"))) }
    }
    Backend.on("POST", "/lsdk/(packet|trace|status|metric|update|alert|log|report|record|event|batch|snapshot|ping|vehicle)") { call ->
        authed(call) {
            if (Backend.state[LSDK_OUTAGE] == true) return@authed Backend.json(503, """{"message":"unavailable"}""")
            st<MutableList<Pair<String, String>>>(LSDK_UPLOADS) += call.group(1) to call.body
            Backend.json(200)
        }
    }
}

/**
 * The trips of a user as processed from what the SDK uploaded: a START_TRIP notification opens one
 * (key = its trip id), END_TRIP closes it, LOCATION data become its waypoints, each location once by
 * its id (uploads are at least once: two syncs running together, or a chunk whose delete failed,
 * send a location again).
 */
private fun trips(username: String): Map<String, MutableMap<String, Any?>> {
    val trips = linkedMapOf<String, MutableMap<String, Any?>>()
    val locationIds = hashSetOf<String>()
    val uploads = synchronized(st<MutableList<Pair<String, String>>>(LSDK_UPLOADS)) { st<List<Pair<String, String>>>(LSDK_UPLOADS).toList() }
    for ((_, body) in uploads) {
        val message = gson.fromJson(body, JsonObject::class.java) ?: continue
        if (message.get("userId")?.takeIf { !it.isJsonNull }?.asString != username) continue
        val payload = message.getAsJsonObject("payload") ?: continue
        val data = payload.get("data")
        when (payload.get("type")?.asString) {
            "START_TRIP" -> data.asJsonObject.let { d ->
                trips[d.get("tripId").asString] = mutableMapOf(
                    "key" to d.get("tripId").asString, "trip_id" to d.get("tripId").asString,
                    "startdate" to d.get("timestamp").asLong, "enddate" to 0L, "type" to d.get("transitionType")?.asString,
                    "recording_device" to payload.get("recordingDevice")?.takeIf { !it.isJsonNull }?.asString,
                    "user_id" to username, "status" to "ongoing", "waypoints" to mutableListOf<Map<String, Any?>>(),
                )
            }
            "END_TRIP" -> data.asJsonObject.let { d ->
                trips[d.get("tripId")?.asString]?.let { it["enddate"] = d.get("timestamp").asLong; it["status"] = "processed" }
            }
            "LOCATION" -> data.asJsonArray.map { it.asJsonObject }.forEach { l ->
                if (l.get("id")?.takeIf { !it.isJsonNull }?.asString?.let { !locationIds.add(it) } == true) return@forEach
                @Suppress("UNCHECKED_CAST")
                (trips[l.get("tripId")?.asString]?.get("waypoints") as MutableList<Map<String, Any?>>?)?.add(
                    mapOf("lat" to l.get("lat").asDouble, "lon" to l.get("lon").asDouble, "ts" to l.get("ts").asLong, "speed" to (l.get("speed")?.asDouble ?: 0.0))
                )
            }
        }
    }
    trips.values.forEach { it["n_waypoints"] = (it["waypoints"] as List<*>).size }
    return trips
}

