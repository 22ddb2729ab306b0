/*
 * Wraps one Supabase client for the support chat. Reads query tables through PostgREST selects,
 * writes call named RPC functions, and live changes arrive through Realtime channels. Request
 * methods turn any failure into an empty list, null or false, but rethrow cancellation so
 * coroutine scopes still stop. The realtime methods only build a channel and its decoded flow: the
 * caller subscribes the channel, collects the flow, and later unsubscribes. Token refreshes reach
 * only channels that are already subscribed, and close shuts down the client shared by every
 * method.
 */
package app.dogo.support.data

import app.dogo.support.model.AppUser
import app.dogo.support.model.Conversation
import app.dogo.support.model.Message
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.decodeRecord
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import io.github.jan.supabase.serializer.KotlinXSerializer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Supabase (PostgREST + Realtime) access for the support chat.
 *
 * The client gets its JWT from the given access-token provider. Writes go
 * through RPCs; failures are swallowed and reported as empty/null/false,
 * except for coroutine cancellation, which is rethrown.
 */
class SupportBackend(
    supabaseUrl: String,
    supabaseAnonKey: String,
    accessTokenProvider: suspend () -> String?,
) {
    private val supabaseClient: SupabaseClient = createSupabaseClient(
        supabaseUrl = supabaseUrl,
        supabaseKey = supabaseAnonKey,
    ) {
        // The client asks this provider for the JWT on its own, so a refreshed token needs no new
        // client; realtime channels still need updateRealtimeAuth.
        accessToken = accessTokenProvider
        defaultSerializer = KotlinXSerializer(Json {
            // Extra columns in a row are ignored. Null or unknown values for non-null fields that
            // have defaults fall back to those defaults instead of failing the decode.
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
            coerceInputValues = true
        })
        install(Postgrest)
        install(Realtime)
    }

    suspend fun listConversations(userId: String): List<Conversation> = try {
        supabaseClient.from("conversations").select {
            filter { eq("user_id", userId) }
            // Puts the most recently active conversation first.
            order("last_activity", Order.DESCENDING)
        }.decodeList<Conversation>()
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the broad catch, so cancelled callers are not handed an
        // empty list. Every method below follows this pattern.
        throw e
    } catch (e: Exception) {
        emptyList()
    }

    /** Number of conversations ahead of this one in the queue, or null if it can't be read. */
    suspend fun countAheadInQueue(conversationId: String): Long? = try {
        // A result that will not decode as a Long also gives null, so null covers both an
        // unreadable count and a failed call.
        supabaseClient.postgrest.rpc(
            "customer_queue_ahead",
            buildJsonObject { put("p_conversation_id", conversationId) },
        ).decodeAsOrNull<Long>()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    suspend fun createConversation(): Conversation? = try {
        supabaseClient.postgrest.rpc("customer_create_conversation")
            .decodeAs<Conversation>()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    suspend fun getUser(id: String): AppUser? = try {
        // Filtering on id yields at most one row in practice; an unknown id gives null, the same
        // as an error.
        supabaseClient.from("app_users").select { filter { eq("id", id) } }
            .decodeList<AppUser>().firstOrNull()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    suspend fun insertMessage(
        conversationId: String,
        authorType: String,
        authorName: String,
        body: String,
    ): Message? = try {
        // These keys must match the RPC's declared parameter names exactly, or the call fails and
        // null is returned.
        supabaseClient.postgrest.rpc("customer_insert_message", buildJsonObject {
            put("p_conversation_id", conversationId)
            put("p_author_type", authorType)
            put("p_author_name", authorName)
            put("p_body", body)
        }).decodeAs<Message>()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    suspend fun listMessages(conversationId: String): List<Message> = try {
        supabaseClient.from("messages").select {
            filter {
                eq("conversation_id", conversationId)
                // Only rows with internal set to false are returned, so internal messages are left
                // out of this list.
                eq("internal", false)
            }
            // Oldest first, so the list can be shown top to bottom.
            order("created_at", Order.ASCENDING)
        }.decodeList<Message>()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList()
    }

    suspend fun listUsers(): List<AppUser> = try {
        supabaseClient.from("app_users").select { order("created_at", Order.ASCENDING) }
            .decodeList<AppUser>()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList()
    }

    suspend fun updateConversation(conversationId: String, patch: JsonObject): Boolean = try {
        supabaseClient.postgrest.rpc("customer_update_conversation", buildJsonObject {
            put("p_conversation_id", conversationId)
            // The whole patch object is sent as one nested JSON value. A false result means either
            // a failed call or the RPC itself returning false.
            put("p_patch", patch)
        }).decodeAs<Boolean>()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        false
    }

    /** Live updates for a single conversation row. */
    fun conversationUpdates(conversationId: String): ChannelEvents<Conversation> {
        // The conversation id is part of the channel topic, so each conversation gets its own
        // channel.
        val channel = supabaseClient.channel("live-chat-conv-$conversationId")
        // The change listener is registered before the channel is returned, because it must exist
        // before the caller subscribes the channel.
        val flow: Flow<Conversation> = channel.postgresChangeFlow<PostgresAction.Update>(schema = "public") {
            table = "conversations"
            filter("id", FilterOperator.EQ, conversationId)
        }.map { it.decodeRecord<Conversation>() }
        return ChannelEvents(channel, flow)
    }

    /** Live inserts into a conversation's messages. */
    fun messageInserts(conversationId: String): ChannelEvents<Message> {
        val channel = supabaseClient.channel("live-chat-messages-$conversationId")
        val flow: Flow<Message> = channel.postgresChangeFlow<PostgresAction.Insert>(schema = "public") {
            table = "messages"
            filter("conversation_id", FilterOperator.EQ, conversationId)
        }.map { it.decodeRecord<Message>() }
        return ChannelEvents(channel, flow)
    }

    suspend fun unsubscribe(channel: RealtimeChannel) {
        try {
            // Removing the channel also drops it from the client's subscriptions, so later auth
            // updates skip it.
            supabaseClient.realtime.removeChannel(channel)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    suspend fun subscribe(channel: RealtimeChannel) {
        try {
            channel.subscribe()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * Pushes a refreshed access token to every subscribed realtime channel.
     * A failure on one channel does not stop the others.
     */
    suspend fun updateRealtimeAuth(accessToken: String?) {
        // Channels that are still joining or already closed are skipped.
        supabaseClient.realtime.subscriptions.values.filter {
            it.status.value == RealtimeChannel.Status.SUBSCRIBED
        }.forEach { ch ->
            try {
                // A null token is passed through as given.
                ch.updateAuth(accessToken)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
        }
    }

    suspend fun close() {
        try {
            // After this, the client shared by every method above is shut down.
            supabaseClient.close()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
