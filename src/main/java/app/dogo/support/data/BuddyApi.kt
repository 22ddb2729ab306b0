package app.dogo.support.data

import app.dogo.support.DogoSupportCustomer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.content
import kotlinx.serialization.json.jsonPrimitive

import java.util.concurrent.CancellationException

internal class BuddyApi(

    apiBaseUrl: String,

    private val sdkApiKey: String?,

) {
    /**
     * Trimmed so paths join without a double slash: "host/" becomes "host".
     */
    private val baseUrl: String = apiBaseUrl.trimEnd('/')

    private val httpClient = HttpClient {
        install(ContentNegotiation) {
            json(Json {
                // Extra server fields are skipped, and nulls for non-null properties with defaults
                // fall back to those defaults.
                ignoreUnknownKeys = true
                coerceInputValues = true
            })
        }
        install(HttpTimeout) {
            // A timeout throws, which the callers below turn into null or Failed.
            requestTimeoutMillis = 60_000
        }
    }


    suspend fun createSession(
        idToken: String,
        customer: DogoSupportCustomer,
    ): CustomerSession? {
        // Any non-2xx status, network or parse error yields null, so callers cannot tell them
        // apart.
        return try {
            val response = httpClient.request("$baseUrl/api/sdk/session") {
                // The key header is sent only when a key was configured.
                sdkApiKey?.let { header("x-dogo-sdk-key", it) }
                contentType(ContentType.Application.Json)
                setBody(
                    SessionRequest(
                        idToken = idToken,
                        customer = SessionCustomer(
                            name = customer.name,
                            email = customer.email,
                            language = customer.language,
                            platform = customer.platform,
                            premium = customer.premium,
                            dogName = customer.dogName,
                            dogBreed = customer.dogBreed,
                        ),
                    )
                )
                method = HttpMethod.Post
            }
            if (!response.status.isSuccess()) return null
            response.body<CustomerSession>()
        } catch (ce: CancellationException) {
            throw ce
        } catch (_: Exception) {
            null
        }
    }


    suspend fun buddyReply(conversationId: String, userMessage: String): BuddyReplyResult {
        return try {
            val response = httpClient.request("$baseUrl/api/sdk/buddy-reply") {
                sdkApiKey?.let { header("x-dogo-sdk-key", it) }
                contentType(ContentType.Application.Json)
                setBody(BuddyReplyRequest(conversationId = conversationId, userMessage = userMessage))
                method = HttpMethod.Post
            }
            if (!response.status.isSuccess()) {
                // The reason carries the status, for example "http_503".
                return BuddyReplyResult.Failed("http_${response.status.value}")
            }
            val json: JsonObject = response.body()
            // A 2xx body can still report failure through "error": true.
            if (json["error"]?.jsonPrimitive?.booleanOrNull == true) {
                return BuddyReplyResult.Failed("server_error")
            }
            val action = json["action"]?.jsonPrimitive?.content
            BuddyReplyResult.Ok(action)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            // A non-primitive "error" or "action" also lands here, via jsonPrimitive throwing.
            BuddyReplyResult.Failed(e.message ?: "request_failed")
        }
    }


    suspend fun translateInbound(messageId: String) {
        try {
            // The response status is never checked and nothing is returned.
            httpClient.request("$baseUrl/api/sdk/translate-inbound") {
                sdkApiKey?.let { header("x-dogo-sdk-key", it) }
                contentType(ContentType.Application.Json)
                setBody(TranslateInboundRequest(messageId))
                method = HttpMethod.Post
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (_: Exception) {
            // Failures are ignored; translation is best effort.
        }
    }

    /**
     * The client cannot make requests after this.
     */
    fun close() {
        httpClient.close()
    }

    private companion object
}
