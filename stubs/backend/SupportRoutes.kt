/*
 * Stand-in backend (see BackendServer.kt): a plain stand-in for the support chat's servers, whose
 * real work (agents, a reply bot, translation, realtime delivery) would outgrow all their callers.
 * It opens sessions for the app's user, keeps PostgREST-style tables in memory (rows read back with
 * eq filters and order), runs the customer's remote functions on those tables, answers the
 * reply bot with "no action", searches the chat SDK's knowledge base and serves its article pages. Realtime channels are not served.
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
            // The customer becomes a row of app_users, which the chat reads its users from.
            val user = Json.merge(store.getOrCreate("support/app_users/$userId"), Json.obj("id" to userId, "name" to Json.stringOrNull(customer, "name"),
                "email" to Json.stringOrNull(customer, "email"), "language" to Json.stringOrNull(customer, "language"), "role" to "customer"))
            if (!user.has("created_at")) user.put("created_at", java.time.Instant.now().toString())
            Json.obj("accessToken" to request.body.optString("idToken").ifEmpty { userId }, "expiresIn" to 3600, "user" to user)
        }
        // No reply bot runs here: every message is left for a person, with no action.
        r.on("POST", "api/sdk/buddy-reply") { request ->
            if (request.body.optString("conversationId").isEmpty()) unprocessable("conversationId missing")
            JSONObject().put("error", false)
        }
        r.on("POST", "api/sdk/translate-inbound") { null }
        // The chat SDK's knowledge base: the articles put under c/v1/kb/<kb>/<lang>/articles whose title or body holds the term.
        r.on("GET", "c/v1/kb/{kb}/{lang}/search") { request ->
            val term = request.query["term"].orEmpty().lowercase()
            val pageSize = request.query["pageSize"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val page = request.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val found = store.children("c/v1/kb/${request.param("kb")}/${request.param("lang")}/articles").map { it.second }
                .filter { it.optString("title").lowercase().contains(term) || it.optString("htmlBody").lowercase().contains(term) }
            Reply(200, Json.array(found.drop((page - 1) * pageSize).take(pageSize)))
        }
        // An article's page under the knowledge base settings' baseUrl ("{base}kb/<kb>"): the body of the article with that slug and hash.
        r.on("GET", "kb/{kb}/{lang}/embed/articles/{slugHash}") { request ->
            val article = store.children("c/v1/kb/${request.param("kb")}/${request.param("lang")}/articles").map { it.second }
                .firstOrNull { "${it.optString("slug")}-${it.optString("hash")}" == request.param("slugHash") } ?: notFound("article ${request.param("slugHash")}")
            Reply(200, article.optString("htmlBody"), "text/html; charset=utf-8")
        }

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
        r.on("POST", "rest/v1/rpc/{function}") { request ->
            val now = java.time.Instant.now().toString()
            val args = request.body
            fun conversation(): JSONObject = store["support/conversations/${args.optString("p_conversation_id")}"]
                ?.takeIf { it.optString("user_id") == request.uid } ?: notFound("conversation")
            when (request.param("function")) {
                "customer_create_conversation" -> {
                    val id = store.newId("cv")
                    store.put("support/conversations/$id", Json.obj("id" to id, "user_id" to request.uid, "subject" to "New conversation", "queue" to "trainer",
                        "status" to "open", "created_at" to now, "last_activity" to now))
                }
                "customer_insert_message" -> {
                    val id = store.newId("m")
                    conversation().put("last_activity", now)
                    store.put("support/messages/$id", Json.obj("id" to id, "conversation_id" to args.optString("p_conversation_id"),
                        "author_type" to args.optString("p_author_type"), "author_name" to args.optString("p_author_name"), "author_id" to request.uid,
                        "body" to args.optString("p_body"), "internal" to false, "created_at" to now))
                }
                "customer_update_conversation" -> Reply(200, Json.merge(conversation(), args.optJSONObject("p_patch")).put("last_activity", now).let { true })
                // Open conversations in the same queue that were opened earlier.
                "customer_queue_ahead" -> {
                    val mine = conversation()
                    Reply(200, store.children("support/conversations").count { (_, c) ->
                        c.optString("status") == "open" && c.optString("queue") == mine.optString("queue") && c.optString("created_at") < mine.optString("created_at")
                    })
                }
                else -> notFound("function ${request.param("function")}")
            }
        }
    }
}
