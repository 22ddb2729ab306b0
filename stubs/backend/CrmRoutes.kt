/*
 * Stand-in backend (see BackendServer.kt): the app inbox routes of the CRM SDK's server. The inbox's
 * messages are the documents under crm/v1/appinbox/messages (put there as a campaign would send them);
 * these routes page them newest first, count the unread ones and take the opened statuses.
 */
package backend

import org.json.JSONObject

object CrmRoutes {
    private val store get() = BackendServer.store
    private const val INBOX = "crm/v1/appinbox/messages"

    private fun messages(): List<JSONObject> = store.children(INBOX).map { it.second }.sortedByDescending { it.optString("createdDate") }

    fun register(r: Router) {
        r.on("GET", INBOX) { request ->
            val pageSize = request.query["pageSize"]?.toIntOrNull()?.coerceAtLeast(1) ?: 20
            val page = request.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val all = messages().filter { message -> request.query["status"].let { it == null || message.optString("status", "UNOPENED") == it } }
            Json.obj("list" to Json.array(all.drop((page - 1) * pageSize).take(pageSize)), "totalPages" to maxOf(1, (all.size + pageSize - 1) / pageSize))
        }
        r.on("GET", "$INBOX/count") { Json.obj("unreadCount" to messages().count { it.optBoolean("isNewMessage") }) }
        r.on("POST", "$INBOX/status") { request ->
            Json.strings(request.body.optJSONArray("ids")).forEach { id ->
                store["$INBOX/$id"]?.put("isNewMessage", false)?.put("status", request.body.optString("status", "OPENED"))
            }
        }
    }
}
