/*
 * Stand-in for the SDK credential registration service (`RegistrationEnvConfig.baseUrl`,
 * `api2.RegistrationApi`). In memory: `registration` issues SDK credentials (username and password)
 * for a new account id and refuses one already registered with 409, `recover_credentials` gives an
 * account id's credentials back. Both want the api key the app's registration client sends.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Keys in [Backend.state]. */
const val REG_ACCOUNTS = "regAccounts"              // account id -> (username, password)

private val gson = Gson()

@Suppress("UNCHECKED_CAST")
private fun accounts() = Backend.state[REG_ACCOUNTS] as MutableMap<String, Pair<String, String>>

private fun credentials(account: Pair<String, String>) =
    Backend.json(200, """{"username":"${account.first}","password":"${account.second}"}""")

/** The call's account id, or the refusal when the api key or the id is missing. */
private fun accountId(call: Backend.Call, handler: (String) -> Backend.Response): Backend.Response {
    if (call.header("x-api-key").isNullOrEmpty()) return Backend.json(401, """{"message":"missing api key"}""")
    val accountId = gson.fromJson(call.body, JsonObject::class.java)?.get("accountId")?.asString
    return if (accountId.isNullOrEmpty()) Backend.json(400, """{"message":"missing accountId"}""") else handler(accountId)
}

fun registrationRoutes() {
    Backend.state[REG_ACCOUNTS] = ConcurrentHashMap<String, Pair<String, String>>()

    Backend.on("POST", "/registration") { call ->
        accountId(call) { id ->
            if (accounts().containsKey(id)) {
                Backend.json(409, """{"message":"account already registered"}""")
            } else {
                val account = "lsdk-${UUID.randomUUID()}" to UUID.randomUUID().toString()
                accounts()[id] = account
                credentials(account)
            }
        }
    }
    Backend.on("POST", "/recover_credentials") { call ->
        accountId(call) { id -> accounts()[id]?.let(::credentials) ?: Backend.json(404, """{"message":"account not found"}""") }
    }
}
