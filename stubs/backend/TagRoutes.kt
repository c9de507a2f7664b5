/*
 * Stand-in for the app backend's tag routes (`devices/{sn}/...` under `https://api.example`):
 * pairing (`pairing/init` hands out the PIN and bundle id of a tag the backend knows,
 * `pairing/status` keeps the outcome the app reports, `recover-old-tag`), and the paired tag's
 * configuration: the configuration commands queued for it (handed over once, 404 when none, as
 * the app reads it), a firmware package newer than the tag's version, and its MQTT credentials.
 * All kept in memory: a test or a run registers a tag, queues a command or a firmware, and the app
 * then reads what was set.
 */
package backend

import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/** A tag the backend knows: its PIN and bundle id, and what the app reported on it. */
class KnownTag(val pin: String, val bundleId: String) {
    /** The `pairing/status` reports (`appId`, `status`), in order. */
    val pairingStatus = mutableListOf<JSONObject>()
    /** The apps that recovered this tag from an old install. */
    val recoveredBy = mutableListOf<String>()
    /** Configuration commands waiting for the tag (the JSON of `DgTagConfigurationCommand`). */
    val commands = mutableListOf<JSONObject>()
    /** The firmware offered to the tag: version and base64 package, with its correlation ids. */
    var firmware: JSONObject? = null
    /** The MQTT session of the tag: `endpoint` (`ssl://host:port`), `topic`, `user`, `auth`. */
    var mqtt: JSONObject? = null
}

/** Key of the known tags, by serial number, in [Backend.state]. */
const val TAGS = "tags"

@Suppress("UNCHECKED_CAST")
val knownTags: MutableMap<String, KnownTag>
    get() = Backend.state.getOrPut(TAGS) { ConcurrentHashMap<String, KnownTag>() } as MutableMap<String, KnownTag>

fun tagRoutes() {
    fun tag(call: Backend.Call): KnownTag? = knownTags[call.group(1)]
    val notFound = Backend.json(404, """{"code":"TAG01","msg":"unknown tag"}""")

    Backend.on("GET", "/devices/([^/]+)/pairing/init") { call ->
        val tag = tag(call)
        if (tag == null || call.query["appId"].isNullOrEmpty()) notFound
        else Backend.json(200, JSONObject().put("serialNumber", call.group(1)).put("pin", tag.pin)
            .put("bundleId", tag.bundleId).toString())
    }
    Backend.on("POST", "/devices/([^/]+)/pairing/status") { call ->
        val tag = tag(call) ?: return@on notFound
        synchronized(tag) { tag.pairingStatus += JSONObject(call.body) }
        Backend.json(200)
    }
    Backend.on("POST", "/devices/([^/]+)/recover-old-tag") { call ->
        val tag = tag(call) ?: return@on notFound
        synchronized(tag) { tag.recoveredBy += JSONObject(call.body).getString("appId") }
        Backend.json(200)
    }
    // The queued commands go to the tag once; with none queued the answer is 404, as the app expects
    Backend.on("GET", "/devices/([^/]+)/commands") { call ->
        val tag = tag(call) ?: return@on notFound
        val commands = synchronized(tag) { tag.commands.toList().also { tag.commands.clear() } }
        if (commands.isEmpty()) Backend.json(404, """{"code":"CMD01","msg":"no commands"}""")
        else Backend.json(200, JSONObject().put("commands", JSONArray(commands)).toString())
    }
    Backend.on("GET", "/devices/([^/]+)/firmware") { call ->
        val firmware = tag(call)?.firmware
        if (firmware == null || firmware.getString("version") == call.query["currentVersion"]) {
            Backend.json(404, """{"code":"FW01","msg":"no firmware update"}""")
        } else Backend.json(200, firmware.toString())
    }
    Backend.on("GET", "/devices/([^/]+)/mqtt") { call ->
        tag(call)?.mqtt?.let { Backend.json(200, it.toString()) } ?: notFound
    }
}
