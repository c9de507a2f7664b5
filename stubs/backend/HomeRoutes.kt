/*
 * Stand-in for the app backend's home routes (`https://api.example` in the app): tag stats and
 * last position by serial number, the invite link, anomalies (per tag, the last ones, the live ones
 * of the user, resolved by type), the feedback the user is asked for and the ratings given, custom
 * messages and the actions taken on them, the rescue ("bodyguard") request per tag and the
 * onboarding status. Everything is kept in memory: what one call stores a later call reads, and a
 * test or a run seeds what the real service would have computed (stats, anomalies, messages).
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject

/** Keys in [Backend.state]. */
const val TAG_STATS = "tagStats"                // serial -> stats JSON object (global, local)
const val TAG_POSITIONS = "tagPositions"        // serial -> last position JSON object (lat, lon, appUsed, lastUpdate)
const val INVITE_LINK = "inviteLink"            // the share link handed out
const val ANOMALIES = "anomalies"               // serial -> AnomaliesModel JSON object (others, user)
const val LAST_ANOMALIES = "lastAnomalies"      // serial -> list of {phoneNumber, date, message}
const val LIVE_ANOMALIES = "liveAnomalies"      // list of {message, description, lifecycleType}, open ones
const val FEEDBACKS = "feedbacks"               // anomaly code -> {feedbackId, minRatingReview, maxCharsReview} asked for
const val RATINGS = "ratings"                   // feedbackId -> {description, rating} given
const val CUSTOM_MESSAGES = "customMessages"    // id -> {id, title, body, actions}
const val CUSTOM_ACTIONS = "customActions"      // id -> action taken
const val BODYGUARDS = "bodyguards"             // serial -> last rescue request {lat, lon, phoneNumber, ts}
const val ONBOARDING_STATUS = "onboardingStatus" // statuses posted, in order

private val gson = Gson()

@Suppress("UNCHECKED_CAST")
private fun <T> st(key: String) = Backend.state[key] as T

private fun notFound(what: String) = Backend.json(404, """{"code":"NOT_FOUND","msg":"$what not found"}""")

fun homeRoutes() {
    Backend.state[TAG_STATS] = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()
    Backend.state[TAG_POSITIONS] = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()
    Backend.state[INVITE_LINK] = "https://m.app.example/apptag"
    Backend.state[ANOMALIES] = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()
    Backend.state[LAST_ANOMALIES] = java.util.concurrent.ConcurrentHashMap<String, List<Map<String, String>>>()
    Backend.state[LIVE_ANOMALIES] = java.util.Collections.synchronizedList(mutableListOf<Map<String, String>>())
    Backend.state[FEEDBACKS] = java.util.concurrent.ConcurrentHashMap<String, Map<String, Any>>()
    Backend.state[RATINGS] = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()
    Backend.state[CUSTOM_MESSAGES] = java.util.concurrent.ConcurrentHashMap<String, Map<String, Any>>()
    Backend.state[CUSTOM_ACTIONS] = java.util.concurrent.ConcurrentHashMap<String, String>()
    Backend.state[BODYGUARDS] = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()
    Backend.state[ONBOARDING_STATUS] = java.util.Collections.synchronizedList(mutableListOf<String>())

    Backend.on("GET", "/devices/([^/]+)/stats") { call ->
        st<Map<String, JsonObject>>(TAG_STATS)[call.group(1)]?.let { Backend.json(200, it.toString()) } ?: notFound("stats")
    }
    // A position is stored by PUT and read back by both GETs; the lat/lon one leaves the address
    // to the app's geocoder.
    Backend.on("PUT", "/devices/([^/]+)/position") { call ->
        val body = gson.fromJson(call.body, JsonObject::class.java)
        body.addProperty("lastUpdate", System.currentTimeMillis())
        st<MutableMap<String, JsonObject>>(TAG_POSITIONS)[call.group(1)] = body
        Backend.json(200)
    }
    Backend.on("GET", "/devices/([^/]+)/position") { call ->
        st<Map<String, JsonObject>>(TAG_POSITIONS)[call.group(1)]?.let {
            val position = it.get("position")?.asString ?: "${it.get("lat")}, ${it.get("lon")}"
            Backend.json(200, """{"lastUpdate":${it.get("lastUpdate")},"position":${gson.toJson(position)},"lat":${it.get("lat")},"lon":${it.get("lon")}}""")
        } ?: notFound("position")
    }
    Backend.on("GET", "/devices/([^/]+)/latlon-position") { call ->
        st<Map<String, JsonObject>>(TAG_POSITIONS)[call.group(1)]?.let {
            Backend.json(200, """{"lastUpdate":${it.get("lastUpdate")},"lat":${it.get("lat")},"lon":${it.get("lon")}}""")
        } ?: notFound("position")
    }
    Backend.on("GET", "/") { _ -> Backend.json(200, gson.toJson(mapOf("link" to st<String>(INVITE_LINK)))) }

    Backend.on("GET", "/devices/([^/]+)/anomalies") { call ->
        st<Map<String, JsonObject>>(ANOMALIES)[call.group(1)]?.let { Backend.json(200, it.toString()) } ?: notFound("anomalies")
    }
    Backend.on("GET", "/devices/([^/]+)/last-anomalies") { call ->
        Backend.json(200, gson.toJson(st<Map<String, Any>>(LAST_ANOMALIES)[call.group(1)] ?: emptyList<Any>()))
    }
    Backend.on("GET", "/user/anomalies/live") { _ ->
        val live = st<MutableList<Map<String, String>>>(LIVE_ANOMALIES)
        Backend.json(200, synchronized(live) { gson.toJson(live.toList()) })
    }
    // Resolving closes every open anomaly of the given type.
    Backend.on("POST", "/user/anomalies/resolve") { call ->
        val type = gson.fromJson(call.body, JsonObject::class.java)?.get("lifecycleType")?.asString
        val live = st<MutableList<Map<String, String>>>(LIVE_ANOMALIES)
        val removed = synchronized(live) { live.removeAll { it["lifecycleType"] == type } }
        if (removed) Backend.json(200) else notFound("anomaly $type")
    }

    // The feedbacks asked for are those of the anomaly codes sent that have one and were not
    // answered yet.
    Backend.on("GET", "/user/feedbacks") { call ->
        val codes = call.query["anomalies"]?.split(',').orEmpty()
        val answered = st<Map<String, JsonObject>>(RATINGS).keys
        val asked = codes.mapNotNull { st<Map<String, Map<String, Any>>>(FEEDBACKS)[it] }
            .filter { it["feedbackId"] !in answered }
        Backend.json(200, gson.toJson(mapOf("feedbacks" to asked)))
    }
    Backend.on("POST", "/user/feedbacks/([^/]+)") { call ->
        val body = gson.fromJson(call.body, JsonObject::class.java)
        if (body?.get("rating") == null) {
            Backend.json(400, """{"code":"BAD_REQUEST","msg":"rating missing"}""")
        } else {
            st<MutableMap<String, JsonObject>>(RATINGS)[call.group(1)] = body
            Backend.json(200)
        }
    }

    Backend.on("GET", "/message") { call ->
        st<Map<String, Map<String, Any>>>(CUSTOM_MESSAGES)[call.query["id"]]?.let { Backend.json(200, gson.toJson(it)) }
            ?: notFound("message")
    }
    Backend.on("POST", "/message/([^/]+)") { call ->
        val id = call.group(1)
        if (id !in st<Map<String, Any>>(CUSTOM_MESSAGES)) {
            notFound("message")
        } else {
            st<MutableMap<String, String>>(CUSTOM_ACTIONS)[id] = gson.fromJson(call.body, JsonObject::class.java).get("action").asString
            Backend.json(200)
        }
    }

    // One open request per tag: a second one while the first is open is a conflict.
    Backend.on("POST", "/devices/([^/]+)/bodyguard") { call ->
        val requests = st<MutableMap<String, JsonObject>>(BODYGUARDS)
        if (requests.containsKey(call.group(1))) {
            Backend.json(409, """{"code":"CONFLICT","msg":"assistance already requested"}""")
        } else {
            requests[call.group(1)] = gson.fromJson(call.body, JsonObject::class.java)
            Backend.json(200)
        }
    }
    Backend.on("GET", "/devices/([^/]+)/bodyguard") { call ->
        Backend.json(200, """{"hasBodyguard":${st<Map<String, Any>>(BODYGUARDS).containsKey(call.group(1))}}""")
    }

    Backend.on("POST", "/user/onboarding/status") { call ->
        val status = gson.fromJson(call.body, JsonObject::class.java)?.get("status")?.asString
        if (status == null) {
            Backend.json(400, """{"code":"BAD_REQUEST","msg":"status missing"}""")
        } else {
            st<MutableList<String>>(ONBOARDING_STATUS) += status
            Backend.json(200)
        }
    }
}
