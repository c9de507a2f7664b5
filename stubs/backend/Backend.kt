/*
 * Stand-in for the backend REST services the app and its SDK call (the app API, the tag cloud,
 * the sensing SDK's backend, registration, SSO). It is not the real server: one small HTTP server
 * on 127.0.0.1 (the JDK's com.sun.net.httpserver), whose routes keep their state in memory, so
 * that what one call stores a later call reads. Each area adds its routes in a file of its own
 * here and one line to `modules`.
 */
package backend

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

object Backend {

    /** Port of the settings (`src/main/res/values/settings.xml`) that point the app at this server. */
    const val PORT = 18080

    /** One request: its method, path, headers, query and body, and the route's path groups. */
    class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
        val match: MatchResult,
    ) {
        fun header(name: String): String? = headers[name.lowercase()]
        fun group(i: Int): String = match.groupValues[i]
    }

    class Response(val code: Int, val body: String = "{}", val headers: Map<String, String> = emptyMap())

    private class Route(val method: String, val path: Regex, val handler: (Call) -> Response)

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    /** In-memory state the routes share, by key. */
    val state = ConcurrentHashMap<String, Any>()

    /** Every request served, in order. */
    val calls: MutableList<Call> = java.util.Collections.synchronizedList(mutableListOf())

    /** The route modules; each registers its routes with [on]. */
    private val modules: List<() -> Unit> = listOf(
        ::appRoutes,
        ::lsdkRoutes,
        ::tagRoutes,
        ::authRoutes,
        ::notificationRoutes,
        ::registrationRoutes,
        ::homeRoutes,
    )

    fun on(method: String, path: String, handler: (Call) -> Response) {
        routes += Route(method, Regex(path), handler)
    }

    fun json(code: Int, body: String = "{}") = Response(code, body)

    /** Starts the server (once) with fresh state; returns its base URL. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            routes.clear(); state.clear(); calls.clear()
            modules.forEach { it() }
            val s = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
            s.createContext("/") { ex ->
                val uri = ex.requestURI
                // A key repeated (a list parameter) keeps all its values, comma-joined.
                val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.map {
                    val kv = it.split('=', limit = 2)
                    java.net.URLDecoder.decode(kv[0], "UTF-8") to java.net.URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
                }.groupBy({ it.first }, { it.second }).mapValues { it.value.joinToString(",") }
                val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
                val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val route = routes.firstNotNullOfOrNull { r ->
                    if (r.method != ex.requestMethod) null else r.path.matchEntire(uri.path)?.let { r to it }
                }
                val response = if (route == null) {
                    json(404, """{"error":"no route for ${ex.requestMethod} ${uri.path}"}""")
                } else {
                    val call = Call(ex.requestMethod, uri.path, query, headers, body, route.second)
                    calls += call
                    route.first.handler(call)
                }
                val bytes = response.body.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                response.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
                ex.sendResponseHeaders(response.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            s.start()
            server = s
        }
        return "http://127.0.0.1:$PORT/"
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }
}
