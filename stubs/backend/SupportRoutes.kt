/*
 * Stand-in backend (see BackendServer.kt): a plain stand-in for the support chat's servers, whose
 * real work (agents, a reply bot, translation, realtime delivery) would outgrow all their callers.
 * It opens sessions for the app's user, keeps PostgREST-style tables in memory (rows read back with
 * eq filters and order), and answers the bot and the remote functions with "no action" / not found.
 */
package backend

import org.json.JSONObject

object SupportRoutes {
    private val store get() = BackendServer.store

    /** The rows of [table] that pass the request's PostgREST "column=eq.value" filters. */
    private fun rows(table: String, request: Request): List<Pair<String, JSONObject>> {
        val filters = request.query.filterValues { it.startsWith("eq.") }.mapValues { it.value.removePrefix("eq.") }
        return store.children("support/$table").filter { (_, row) -> filters.all { (column, value) -> row.opt(column)?.toString() == value } }
    }

    private fun ordered(rows: List<JSONObject>, order: String?): List<JSONObject> {
        if (order.isNullOrEmpty()) return rows
        val column = order.substringBefore('.')
        val sorted = rows.sortedBy { it.opt(column)?.toString().orEmpty() }
        return if (order.contains(".desc")) sorted.reversed() else sorted
    }

    fun register(r: Router) {
        r.on("POST", "api/sdk/session") { request ->
            val customer = request.body.optJSONObject("customer") ?: JSONObject()
            val userId = Request.uidFrom(request.body.optString("idToken"))
            store.put("support/users/$userId", Json.obj("id" to userId, "name" to Json.stringOrNull(customer, "name"), "email" to Json.stringOrNull(customer, "email"),
                "language" to Json.stringOrNull(customer, "language"), "role" to "customer"))
            Json.obj("accessToken" to request.body.optString("idToken").ifEmpty { userId }, "expiresIn" to 3600, "user" to store["support/users/$userId"])
        }
        // No reply bot runs here: every message is left for a person, with no action.
        r.on("POST", "api/sdk/buddy-reply") { request ->
            if (request.body.optString("conversationId").isEmpty()) unprocessable("conversationId missing")
            JSONObject().put("error", false)
        }
        r.on("POST", "api/sdk/translate-inbound") { null }

        r.on("GET", "rest/v1/{table}") { request ->
            var list = ordered(rows(request.param("table"), request).map { it.second }, request.query["order"])
            request.query["limit"]?.toIntOrNull()?.let { list = list.take(it) }
            Reply(200, Json.array(list))
        }
        r.on("POST", "rest/v1/{table}") { request ->
            val inserted = (request.bodyArray?.let { Json.objects(it) } ?: listOf(request.body)).map { row ->
                val copy = Json.copy(row)
                val id = copy.opt("id")?.toString()?.takeIf { it.isNotEmpty() } ?: store.newId()
                copy.put("id", id)
                if (!copy.has("created_at")) copy.put("created_at", java.time.Instant.now().toString())
                store.put("support/${request.param("table")}/$id", copy)
            }
            Reply(201, Json.array(inserted))
        }
        r.on("PATCH", "rest/v1/{table}") { request ->
            Reply(200, Json.array(rows(request.param("table"), request).map { Json.merge(it.second, request.body) }))
        }
        r.on("DELETE", "rest/v1/{table}") { request ->
            val gone = rows(request.param("table"), request)
            gone.forEach { store.removeTree("support/${request.param("table")}/${it.first}") }
            Reply(200, Json.array(gone.map { it.second }))
        }
        r.on("POST", "rest/v1/rpc/{function}") { notFound("function ${it.param("function")}") }
    }
}
