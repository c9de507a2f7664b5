/*
 * Stand-in for the app backend's sign-in routes (`auth/...` under the app's API base URL). In
 * memory: `auth/otp` issues a one-time code for a phone number (kept in [APP_OTPS], so a test or a
 * run reads it as the SMS would bring it), `auth/login` checks it and issues an access token, a
 * refresh token and the SDK credentials; a phone that already holds a session gets 409 LOG01 and an
 * Override-Token, which `auth/override` takes to move the session; `auth/refresh` renews the access
 * token while the refresh token is known, and an access token expires after [APP_TOKEN_SECONDS];
 * `auth/logout` ends the session. Error bodies are the app's `{code, msg, attemptsLeft}`:
 * OTP01 no code requested or the code expired, OTP02 wrong code (with the attempts left), OTP03
 * no attempts left. [appUser] gives other route modules the phone number of a call's bearer token.
 * The SSO server (`sso_base_url`, under /tag/): `login` takes the shared account's username and
 * password (form) and issues a JWT; `recapiti` and `utente` give that user's contacts and fiscal
 * code from [SSO_USERS], which a test or a run fills.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Keys in [Backend.state]. */
const val APP_OTPS = "appOtps"                    // phone number -> [AppOtp]
const val APP_SESSIONS = "appSessions"            // access token -> [AppSession]
const val APP_REFRESH = "appRefresh"              // refresh token -> phone number
const val APP_OVERRIDES = "appOverrides"          // override token -> phone number
const val APP_TOKEN_SECONDS = "appTokenSeconds"   // lifetime of an access token
const val SSO_USERS = "ssoUsers"                  // username -> [SsoUser]
const val SSO_TOKENS = "ssoTokens"                // JWT -> username

data class SsoUser(val password: String, val phoneNumber: String, val fiscalCode: String)

data class AppOtp(val code: String, val correlationKey: String, val expiresAt: Long, var attemptsLeft: Int)

data class AppSession(val phoneNumber: String, val lsdkId: String, val exp: Long)

private val gson = Gson()

@Suppress("UNCHECKED_CAST")
private fun <T> st(key: String) = Backend.state[key] as T

private fun now() = System.currentTimeMillis()

private fun error(code: Int, errorCode: String, msg: String, attemptsLeft: Int? = null, headers: Map<String, String> = emptyMap()) =
    Backend.Response(code, """{"code":"$errorCode","msg":"$msg"${attemptsLeft?.let { ",\"attemptsLeft\":$it" } ?: ""}}""", headers)

/** The phone number of the call's bearer access token, if it was issued here and has not expired. */
fun appUser(call: Backend.Call): String? {
    val token = call.header("Authorization")?.removePrefix("Bearer ") ?: return null
    return st<Map<String, AppSession>>(APP_SESSIONS)[token]?.takeIf { it.exp > now() }?.phoneNumber
}

/** Starts a session for [phoneNumber], ending any it held: the login response. */
private fun startSession(phoneNumber: String, lsdkId: String): Backend.Response {
    endSessions(phoneNumber)
    val accessToken = UUID.randomUUID().toString()
    val refreshToken = UUID.randomUUID().toString()
    val seconds = st<Long>(APP_TOKEN_SECONDS)
    st<MutableMap<String, AppSession>>(APP_SESSIONS)[accessToken] = AppSession(phoneNumber, lsdkId, now() + seconds * 1000)
    st<MutableMap<String, String>>(APP_REFRESH)[refreshToken] = phoneNumber
    return Backend.json(200, """{"accessToken":"$accessToken","refreshToken":"$refreshToken","expires":$seconds,""" +
        """"lsdkId":"$lsdkId","lsdkPassword":"${UUID.randomUUID()}"}""")
}

private fun endSessions(phoneNumber: String) {
    st<MutableMap<String, AppSession>>(APP_SESSIONS).values.removeIf { it.phoneNumber == phoneNumber }
    st<MutableMap<String, String>>(APP_REFRESH).values.removeIf { it == phoneNumber }
}

/** Checks the code of a login body; null when it is right (and then used up). */
private fun checkOtp(body: JsonObject): Backend.Response? {
    val phone = body.get("phoneNumber")?.asString.orEmpty()
    val otp = st<MutableMap<String, AppOtp>>(APP_OTPS)[phone]
    return when {
        otp == null || otp.expiresAt < now() || otp.correlationKey != body.get("correlationKey")?.asString ->
            error(400, "OTP01", "OTP expired or not requested")
        otp.attemptsLeft <= 0 -> error(400, "OTP03", "OTP max attempts")
        otp.code != body.get("otpCode")?.asString -> {
            otp.attemptsLeft--
            if (otp.attemptsLeft <= 0) error(400, "OTP03", "OTP max attempts")
            else error(400, "OTP02", "wrong OTP", otp.attemptsLeft)
        }
        else -> {
            st<MutableMap<String, AppOtp>>(APP_OTPS).remove(phone)
            null
        }
    }
}

/** A login of a phone that holds a live session elsewhere is refused with an override token. */
private fun inUse(phoneNumber: String): Backend.Response? {
    if (st<Map<String, AppSession>>(APP_SESSIONS).values.none { it.phoneNumber == phoneNumber && it.exp > now() }) return null
    val overrideToken = UUID.randomUUID().toString()
    st<MutableMap<String, String>>(APP_OVERRIDES)[overrideToken] = phoneNumber
    return error(409, "LOG01", "user already logged in", headers = mapOf("Override-Token" to overrideToken))
}

fun authRoutes() {
    Backend.state[APP_OTPS] = ConcurrentHashMap<String, AppOtp>()
    Backend.state[APP_SESSIONS] = ConcurrentHashMap<String, AppSession>()
    Backend.state[APP_REFRESH] = ConcurrentHashMap<String, String>()
    Backend.state[APP_OVERRIDES] = ConcurrentHashMap<String, String>()
    Backend.state[APP_TOKEN_SECONDS] = 3600L
    Backend.state[SSO_USERS] = ConcurrentHashMap<String, SsoUser>()
    Backend.state[SSO_TOKENS] = ConcurrentHashMap<String, String>()

    Backend.on("POST", "/tag/login") { call ->
        val form = call.body.split('&').associate {
            val kv = it.split('=', limit = 2)
            java.net.URLDecoder.decode(kv[0], "UTF-8") to java.net.URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        val username = form["username"].orEmpty()
        if (st<Map<String, SsoUser>>(SSO_USERS)[username]?.password != form["password"]) {
            error(401, "GEN02", "wrong credentials")
        } else {
            val jwt = UUID.randomUUID().toString()
            st<MutableMap<String, String>>(SSO_TOKENS)[jwt] = username
            Backend.json(200, """{"JWT":{"token":"$jwt"}}""")
        }
    }
    fun ssoUser(call: Backend.Call): SsoUser? = st<Map<String, String>>(SSO_TOKENS)[call.header("Authorization")?.removePrefix("Bearer ")]
        ?.let { st<Map<String, SsoUser>>(SSO_USERS)[it] }
    Backend.on("GET", "/tag/api/priv/contesto-utente/v1/me/recapiti") { call ->
        ssoUser(call)?.let { Backend.json(200, """{"recapiti":[{"tipo":3,"valore":"${it.phoneNumber}","origine":{"id":1}}]}""") }
            ?: error(401, "GEN02", "not logged in")
    }
    Backend.on("GET", "/tag/api/priv/contesto-utente/v1/me/utente") { call ->
        ssoUser(call)?.let { Backend.json(200, """{"codiceFiscale":"${it.fiscalCode}"}""") } ?: error(401, "GEN02", "not logged in")
    }

    Backend.on("POST", "/auth/otp") { call ->
        val phone = gson.fromJson(call.body, JsonObject::class.java)?.get("phoneNumber")?.asString.orEmpty()
        if (!phone.matches(Regex("\\+?[0-9]{6,15}"))) {
            error(400, "GEN01", "invalid phone number")
        } else {
            val otp = AppOtp("%05d".format((0..99_999).random()), UUID.randomUUID().toString(), now() + 5 * 60_000, 3)
            st<MutableMap<String, AppOtp>>(APP_OTPS)[phone] = otp
            Backend.json(200, """{"phoneNumber":"$phone","correlationKey":"${otp.correlationKey}",""" +
                """"attemptsLeft":${otp.attemptsLeft},"durationMin":5,"sendAgainSec":30}""")
        }
    }
    Backend.on("POST", "/auth/login") { call ->
        val body = gson.fromJson(call.body, JsonObject::class.java) ?: JsonObject()
        val phone = body.get("phoneNumber")?.asString.orEmpty()
        checkOtp(body) ?: inUse(phone) ?: startSession(phone, "lsdk-$phone")
    }
    Backend.on("POST", "/auth/recover-old-user") { call ->
        val body = gson.fromJson(call.body, JsonObject::class.java) ?: JsonObject()
        val phone = body.get("phoneNumber")?.asString.orEmpty()
        checkOtp(body) ?: inUse(phone) ?: startSession(phone, body.get("oldLsdkId")?.asString ?: "lsdk-$phone")
    }
    Backend.on("POST", "/auth/override") { call ->
        val phone = gson.fromJson(call.body, JsonObject::class.java)?.get("phoneNumber")?.asString
        val owner = st<MutableMap<String, String>>(APP_OVERRIDES).remove(call.header("Override-Token").orEmpty())
        if (owner == null || owner != phone) error(401, "GEN02", "override token not valid")
        else startSession(phone, "lsdk-$phone")
    }
    Backend.on("POST", "/auth/refresh") { call ->
        val refreshToken = gson.fromJson(call.body, JsonObject::class.java)?.get("refreshToken")?.asString
        val phone = st<Map<String, String>>(APP_REFRESH)[refreshToken]
        val old = st<Map<String, AppSession>>(APP_SESSIONS).values.firstOrNull { it.phoneNumber == phone }
        if (phone == null || old == null) {
            error(401, "TKN01", "refresh token not valid")
        } else {
            val accessToken = UUID.randomUUID().toString()
            val seconds = st<Long>(APP_TOKEN_SECONDS)
            st<MutableMap<String, AppSession>>(APP_SESSIONS).values.removeIf { it.phoneNumber == phone }
            st<MutableMap<String, AppSession>>(APP_SESSIONS)[accessToken] = old.copy(exp = now() + seconds * 1000)
            Backend.json(200, """{"accessToken":"$accessToken","expires":$seconds}""")
        }
    }
    Backend.on("POST", "/auth/logout") { call ->
        val phone = appUser(call)
        if (phone == null) {
            error(401, "TKN01", "not logged in")
        } else {
            endSessions(phone)
            Backend.json(200)
        }
    }
}
