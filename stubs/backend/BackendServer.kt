/*
 * Stand-in for the app's own REST backend and for the HTTP services its SDKs call:
 * a local HTTP server on the JDK's com.sun.net.httpserver that keeps everything written to it in
 * memory and builds each answer from that state and the request. The routes the app's Retrofit
 * interfaces (app.dogo.android.network.endpoints) call are in ApiRoutes.kt and CalendarRoutes.kt,
 * the support chat's in SupportRoutes.kt, the CRM inbox's in CrmRoutes.kt; any other path falls through to a plain resource store (POST creates with an id, GET reads an
 * item or lists a collection, PUT/PATCH merge, DELETE removes), which serves the SDKs' routes.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.TreeMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONArray
import org.json.JSONObject

/**
 * Starts and stops the server. [start] binds 127.0.0.1 only and publishes the base URL under the
 * system property [BASE_URL_PROPERTY], which the app's base-URL reads take while it is set, and
 * under the video host's setting (dogo.video.url).
 */
object BackendServer {
    /** The setting that points the app's clients at this machine: "http://127.0.0.1:<port>/". */
    const val BASE_URL_PROPERTY = "dogo.backend.url"

    private var server: HttpServer? = null
    internal val store = Store()
    private val router = Router().also { ApiRoutes.register(it); CalendarRoutes.register(it); SupportRoutes.register(it); CrmRoutes.register(it) }

    /** The bound base URL, ending in "/", or null while stopped. */
    @Volatile
    var baseUrl: String? = null
        private set

    /** Binds [port] (0 picks a free one) on the loopback address and returns the bound port. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): Int {
        server?.let { return it.address.port }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.createContext("/") { exchange -> handle(exchange) }
        http.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        http.start()
        server = http
        val bound = http.address.port
        baseUrl = "http://127.0.0.1:$bound/"
        System.setProperty(BASE_URL_PROPERTY, baseUrl!!)
        // The video host's API client (stubs/Ib) asks this server too: it answers videos/<id> in the host's shape.
        System.setProperty(Ib.ConfigSource.BASE_URL_PROPERTY, baseUrl!!)
        synchronized(store) { seed() }
        return bound
    }

    /** Stops the server, clears the base-URL setting and forgets all state. */
    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
        baseUrl = null
        System.clearProperty(BASE_URL_PROPERTY)
        System.clearProperty(Ib.ConfigSource.BASE_URL_PROPERTY)
        store.clear()
    }

    /** Forgets all state but keeps serving on the same port, so clients built with its URL stay valid. */
    @JvmStatic
    fun reset() = synchronized(store) { store.clear(); seed() }

    /**
     * What the server holds before any user acts ships beside it as data files (courses.json: the course catalogue;
     * help_center.json: the help center's settings and articles; leagues.json: the walk leagues in the order the app
     * ships them), each an object of store paths to documents;
     * "{base}" in a file reads the bound base URL.
     */
    private fun seed() = listOf("courses.json", "help_center.json", "leagues.json").forEach { name ->
        val text = BackendServer::class.java.getResourceAsStream("/backend/$name")?.bufferedReader()?.use { it.readText() } ?: return@forEach
        val docs = JSONObject(text.replace("{base}", baseUrl ?: ""))
        docs.keys().forEach { path -> store.put(path, docs.getJSONObject(path)) }
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val request = Request.from(exchange)
            synchronized(store) { router.dispatch(request) }
        } catch (e: HttpError) {
            Reply(e.status, JSONObject().put("name", e.errorName).put("type", e.errorName).put("message", e.message))
        } catch (e: Exception) {
            Reply(500, JSONObject().put("name", "InternalError").put("type", "InternalError").put("message", e.toString()))
        }
        val bytes = when (val body = reply.body) {
            null -> ByteArray(0)
            is ByteArray -> body
            else -> body.toString().toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }
}

/** An answer: a JSONObject, JSONArray, raw bytes or nothing, with its status. */
class Reply(val status: Int, val body: Any?, val contentType: String = "application/json; charset=utf-8")

/** A refused request; the body carries the fields of the app's ApiErrorData. */
class HttpError(val status: Int, message: String, val errorName: String = nameFor(status)) : Exception(message) {
    private companion object {
        fun nameFor(status: Int) = when (status) {
            404 -> "EntryNotFound"
            422 -> "UnableToProcess"
            401 -> "Unauthorized"
            403 -> "Forbidden"
            else -> "Error"
        }
    }
}

fun notFound(what: String): Nothing = throw HttpError(404, "$what not found")
fun unprocessable(message: String): Nothing = throw HttpError(422, message)

/** One request: decoded path segments, query, JSON body (empty when none), the caller's uid and the name their token carries. */
class Request(
    val method: String,
    val segments: List<String>,
    val query: Map<String, String>,
    val body: JSONObject,
    val bodyArray: JSONArray?,
    val rawBody: ByteArray,
    val contentType: String,
    val uid: String,
    val name: String?,
) {
    var params: Map<String, String> = emptyMap()
        internal set

    fun param(name: String): String = params.getValue(name)

    val path: String get() = segments.joinToString("/")

    companion object {
        fun from(exchange: HttpExchange): Request {
            val uri = exchange.requestURI
            val segments = (uri.rawPath ?: "").split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val query = (uri.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate { pair ->
                val key = pair.substringBefore('=')
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            }
            val raw = exchange.requestBody.use { it.readBytes() }
            val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val text = if (contentType.startsWith("multipart/")) "" else String(raw).trim()
            val body = if (text.startsWith("{")) JSONObject(text) else JSONObject()
            val array = if (text.startsWith("[")) JSONArray(text) else null
            val authorization = exchange.requestHeaders.getFirst("Authorization")
            return Request(exchange.requestMethod.uppercase(), segments, query, body, array, raw, contentType,
                uidFrom(authorization), claimsOf(authorization)?.optString("name")?.ifEmpty { null })
        }

        /**
         * The bearer token names the user: a JWT's user_id/sub/uid claim, or the token itself.
         * A call without a token acts for "anonymous".
         */
        fun uidFrom(authorization: String?): String {
            val token = authorization?.removePrefix("Bearer")?.trim().orEmpty()
            if (token.isEmpty()) return "anonymous"
            val claims = claimsOf(token) ?: return token
            for (key in listOf("user_id", "sub", "uid")) claims.optString(key).takeIf { it.isNotEmpty() }?.let { return it }
            return token
        }

        /** The claims of a JWT bearer token (a Firebase ID token carries the user's profile name as "name"), or null. */
        fun claimsOf(authorization: String?): JSONObject? {
            val parts = authorization?.removePrefix("Bearer")?.trim().orEmpty().split('.')
            return if (parts.size != 3) null
            else runCatching { JSONObject(String(Base64.getUrlDecoder().decode(parts[1].padEnd((parts[1].length + 3) / 4 * 4, '=')))) }.getOrNull()
        }
    }
}

/** Matches method + path templates ("dogs/{dogId}/logs"); "me" after "users" is the caller. */
class Router {
    private class Route(val method: String, val pattern: List<String>, val handler: (Request) -> Any?)

    private val routes = mutableListOf<Route>()

    fun on(method: String, template: String, handler: (Request) -> Any?) {
        routes += Route(method, template.split('/').filter { it.isNotEmpty() }, handler)
    }

    fun dispatch(request: Request): Reply {
        for (route in routes) {
            if (route.method != request.method || route.pattern.size != request.segments.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.pattern.indices.all { i ->
                val part = route.pattern[i]
                if (part.startsWith("{")) {
                    params[part.trim('{', '}')] = request.segments[i]; true
                } else part == request.segments[i]
            }
            if (!matches) continue
            request.params = params
            return when (val result = route.handler(request)) {
                is Reply -> result
                null, Unit -> Reply(200, JSONObject())
                else -> Reply(200, result)
            }
        }
        return Generic.handle(request)
    }
}

/** In-memory documents keyed by slash-joined path; a collection is the documents one level below. */
class Store {
    private val docs = TreeMap<String, JSONObject>()

    /** Uploaded files by attachment id: content type and bytes. */
    val files = HashMap<String, Pair<String, ByteArray>>()
    private val counter = AtomicLong()

    /** Ids differ between server runs, so an id the app cached from an earlier run finds nothing. */
    private val run = java.lang.Long.toString(System.currentTimeMillis() % 46_656L, 36)

    fun newId(prefix: String = ""): String = prefix + run + java.lang.Long.toString(counter.incrementAndGet(), 36)

    operator fun get(path: String): JSONObject? = docs[path]

    fun put(path: String, doc: JSONObject): JSONObject { docs[path] = doc; return doc }

    fun getOrCreate(path: String): JSONObject = docs.getOrPut(path) { JSONObject() }

    fun children(path: String): List<Pair<String, JSONObject>> {
        val prefix = "$path/"
        return docs.tailMap(prefix).entries.takeWhile { it.key.startsWith(prefix) }
            .filter { it.key.indexOf('/', prefix.length) < 0 }
            .map { it.key.substring(prefix.length) to it.value }
    }

    fun removeTree(path: String): Boolean {
        val prefix = "$path/"
        val removed = docs.remove(path) != null
        val below = docs.tailMap(prefix).keys.takeWhile { it.startsWith(prefix) }.toList()
        below.forEach { docs.remove(it) }
        return removed || below.isNotEmpty()
    }

    fun clear() { docs.clear(); files.clear() }
}

/** The plain resource store behind every path that has no computed route. */
object Generic {
    private val store get() = BackendServer.store

    fun handle(request: Request): Reply {
        val path = ApiRoutes.resolveMe(request)
        return when (request.method) {
            "GET" -> store[path]?.let { Reply(200, it) }
                ?: store.children(path).takeIf { it.isNotEmpty() }?.let { items -> Reply(200, JSONObject().put("items", JSONArray(items.map { (key, doc) -> if (doc.has("id")) doc else Json.copy(doc).put("id", key) }))) }
                ?: Reply(404, JSONObject().put("name", "EntryNotFound").put("message", "$path not found"))
            "POST" -> {
                val doc = Json.copy(request.body)
                val id = doc.optString("id").ifEmpty { store.newId() }
                doc.put("id", id).put("createTimeMs", System.currentTimeMillis())
                store.put("$path/$id", doc)
                Reply(200, doc)
            }
            "PUT", "PATCH" -> Reply(200, Json.merge(if (request.method == "PUT") JSONObject() else store.getOrCreate(path), request.body).also { store.put(path, it) })
            "DELETE" -> if (store.removeTree(path)) Reply(200, JSONObject()) else Reply(404, JSONObject().put("name", "EntryNotFound").put("message", "$path not found"))
            else -> Reply(405, JSONObject().put("message", "method not allowed"))
        }
    }
}

/** Small JSON helpers. */
object Json {
    fun copy(source: JSONObject): JSONObject = JSONObject(source.toString())

    /** Copies [changes] over [target], skipping JSON nulls, and returns [target]. */
    fun merge(target: JSONObject, changes: JSONObject?): JSONObject {
        changes?.keys()?.forEach { key -> changes.opt(key)?.takeIf { it != JSONObject.NULL }?.let { target.put(key, it) } }
        return target
    }

    fun strings(array: JSONArray?): List<String> = (0 until (array?.length() ?: 0)).map { array!!.optString(it) }

    fun objects(array: JSONArray?): List<JSONObject> = (0 until (array?.length() ?: 0)).mapNotNull { array!!.optJSONObject(it) }

    fun longOrNull(obj: JSONObject, key: String): Long? = if (obj.has(key) && !obj.isNull(key)) obj.optLong(key) else null

    fun doubleOrNull(obj: JSONObject, key: String): Double? = if (obj.has(key) && !obj.isNull(key)) obj.optDouble(key) else null

    fun stringOrNull(obj: JSONObject, key: String): String? = if (obj.has(key) && !obj.isNull(key)) obj.optString(key) else null

    fun array(items: Collection<Any?>): JSONArray = JSONArray().also { a -> items.forEach { a.put(it ?: JSONObject.NULL) } }

    /** Builds an object; a null value leaves its key out, so the model's default or null applies. */
    fun obj(vararg pairs: Pair<String, Any?>): JSONObject = JSONObject().also { o -> pairs.forEach { (k, v) -> if (v != null) o.put(k, v) } }
}
