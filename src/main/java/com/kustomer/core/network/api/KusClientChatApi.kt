/*
 * Declares the HTTP endpoints the chat client calls: sessions, messages and their read or
 * delivered state, attachments, the assistant, customer identity and description, and satisfaction
 * forms. Retrofit generates the implementation. Each suspend function makes one request and
 * returns the body decoded by the configured converter. Failed replies on those methods surface as
 * HttpException, but the S3 upload returns Response<Unit> so the caller checks the status itself.
 * Paths start with "/", so they resolve against the host of the base URL and drop any path it
 * carries. The version segments (v1, v2, v2.1, v3) differ per endpoint and must stay as written.
 */
package com.kustomer.core.network.api

import com.kustomer.core.models.KusIdentifiedCustomer
import com.kustomer.core.models.KusIdentityPostBody
import com.kustomer.core.models.KusObjectBaseModel
import com.kustomer.core.models.chat.KusAssistant
import com.kustomer.core.models.chat.KusAssistantInitNetworkPostBody
import com.kustomer.core.models.chat.KusAssistantMessageNetworkPostBody
import com.kustomer.core.models.chat.KusChatAttachment
import com.kustomer.core.models.chat.KusChatAttachmentNetworkPostBody
import com.kustomer.core.models.chat.KusChatMessage
import com.kustomer.core.models.chat.KusChatMessageNetworkPostBody
import com.kustomer.core.models.chat.KusConversation
import com.kustomer.core.models.chat.KusConversationCreateNetworkPostBody
import com.kustomer.core.models.chat.KusConversationDescribeNetworkPostBody
import com.kustomer.core.models.chat.KusConversationEndNetworkPostBody
import com.kustomer.core.models.chat.KusCurrentCustomer
import com.kustomer.core.models.chat.KusCustomerDescribeAttributes
import com.kustomer.core.models.chat.KusDeliveredNetworkPostBody
import com.kustomer.core.models.chat.KusKbLastDeflectionData
import com.kustomer.core.models.chat.KusMessagePage
import com.kustomer.core.models.chat.KusReadNetworkPostBody
import com.kustomer.core.models.chat.KusSatisfaction
import com.kustomer.core.models.chat.KusSatisfactionNetworkPostBody
import com.kustomer.core.models.chat.KusSatisfactionReadPostBody
import com.kustomer.core.models.chat.KusSessionStats
import com.kustomer.core.models.chat.KusUser
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface KusClientChatApi {

    @POST("/c/v2.1/chat/sessions")
    suspend fun createConversation(@Body title: KusConversationCreateNetworkPostBody): KusConversation

    @GET("/c/v2/chat/sessions/{conversationId}")
    suspend fun getConversationById(@Path("conversationId") conversationId: String): KusConversation

    @GET("/c/v1/chat/customers/current")
    suspend fun getCurrentCustomer(): KusCurrentCustomer

    /**
     * Kotlin callers may omit active, which then sends active=true; page, pageSize and brandId are
     * always required. This is the same URL as getAllConversations, which differs only by the
     * active query parameter.
     */
    @GET("/c/v2/chat/sessions")
    suspend fun getActiveConversations(@Query("active") active: Boolean = true, @Query("page") page: Int, @Query("pageSize") pageSize: Int, @Query("brandId") brandId: String): List<KusConversation>

    @POST("/c/v1/chat/assistant/init")
    suspend fun getAssistant(@Body postBody: KusAssistantInitNetworkPostBody): KusAssistant

    @GET("/c/v1/users/{userId}")
    suspend fun getUser(@Path("userId") userId: String): KusUser

    @POST("/c/v2/chat/assistant/messages")
    suspend fun postAssistantMessage(@Body postBody: KusAssistantMessageNetworkPostBody): KusChatMessage

    @PUT("/c/v1/chat/assistant/sessions/{conversationId}/deflections")
    suspend fun putAssistantArticleDeflections(@Path("conversationId") conversationId: String, @Body postBody: KusKbLastDeflectionData)

    /**
     * Shares its URL and verb with markAsDelivered, so only the body type separates a read update
     * from a delivered one. messageIds fills one path segment, so several ids must already be
     * joined into this one string, which Retrofit URL-encodes.
     */
    @PATCH("/c/v1/chat/sessions/{conversationId}/messages/{messageIds}")
    suspend fun markAsRead(
        @Path("conversationId") conversationId: String,
        @Path("messageIds") messageIds: String,
        @Body postBody: KusReadNetworkPostBody = KusReadNetworkPostBody()
    )

    @PATCH("/c/v1/chat/sessions/{conversationId}/messages/{messageIds}")
    suspend fun markAsDelivered(
        @Path("conversationId") conversationId: String,
        @Path("messageIds") messageIds: String,
        @Body postBody: KusDeliveredNetworkPostBody = KusDeliveredNetworkPostBody()
    )

    @GET("/c/v2/chat/messages/{messageId}/attachments/{attachmentId}?redirect=false")
    suspend fun getAttachmentDetails(
        @Path("messageId") messageId: String,
        @Path("attachmentId") attachmentId: String
    ): KusChatAttachment

    @POST("/c/v2/chat/messages")
    suspend fun postChatMessage(@Body postBody: KusChatMessageNetworkPostBody): KusChatMessage

    @POST("/c/v2/chat/attachments")
    suspend fun postChatAttachment(@Body postBody: KusChatAttachmentNetworkPostBody): KusChatAttachment

    /**
     * There is no fixed path: url is used as given, and an absolute URL replaces the base. The
     * params parts are written before the file part. Returning the raw Response means a non-2xx
     * upload does not throw.
     */
    @Multipart
    @POST
    suspend fun uploadAttachmentOnS3(
        @Url url: String, @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>, @Part file: MultipartBody.Part
    ): Response<Unit>

    @PATCH("/c/v2/conversations/{conversationId}")
    suspend fun describeConversation(
        @Path("conversationId") conversationId: String,
        @Body postBody: KusConversationDescribeNetworkPostBody
    ): KusObjectBaseModel

    @PATCH("/c/v1/customers/current")
    suspend fun describeCustomer(
        @Body postBody: KusCustomerDescribeAttributes
    ): KusObjectBaseModel

    @PUT("/c/v2/chat/sessions/{conversationId}")
    suspend fun endConversation(
        @Path("conversationId") conversationId: String,
        @Body postBody: KusConversationEndNetworkPostBody
    ): KusConversation

    /**
     * Pages by time: timeStamp is sent as the before query value and URL-encoded because encoded
     * is false, with count sent alongside.
     */
    @GET("/c/v2.1/chat/sessions/{conversationId}/messages")
    suspend fun getChatMessagesBeforeTimestamp(
        @Path("conversationId") conversationId: String,
        @Query("before", encoded = false) timeStamp: String, @Query("count") count: Int
    ): KusMessagePage

    /**
     * Same URL as getChatMessagesBeforeTimestamp, but the page number selects the messages instead
     * of a timestamp.
     */
    @GET("/c/v2.1/chat/sessions/{conversationId}/messages")
    suspend fun getHistoricChatMessages(
        @Path("conversationId") conversationId: String, @Query("page") page: Int, @Query("count") count: Int
    ): KusMessagePage

    @GET("/c/v2/chat/sessions")
    suspend fun getAllConversations(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("brandId") brandId: String
    ): List<KusConversation>

    @GET("/c/v1/chat/session-stats")
    suspend fun getSessionStats(): KusSessionStats

    /**
     * Sent as a POST with no request body; the conversation id is the only input.
     */
    @POST("/c/v1/chat/sessions/{conversationId}/satisfaction")
    suspend fun getSatisfactionForm(@Path("conversationId") conversationId: String): KusSatisfaction

    /**
     * The include=satisfaction query is fixed in the template. The URL and verb match
     * markSatisfactionAsRead, which differs only in its body.
     */
    @PUT("/c/v3/chat/satisfaction-responses/{conversationSatisfactionId}?include=satisfaction")
    suspend fun submitSatisfactionForm(
        @Path("conversationSatisfactionId") conversationSatisfactionId: String,
        @Body postBody: KusSatisfactionNetworkPostBody
    ): KusSatisfaction

    @POST("/c/v1/identity")
    suspend fun identity(@Body postBody: KusIdentityPostBody): KusIdentifiedCustomer

    /**
     * Callers may omit the body; the default creates a new KusSatisfactionReadPostBody on each
     * call.
     */
    @PUT("/c/v3/chat/satisfaction-responses/{conversationSatisfactionId}?include=satisfaction")
    suspend fun markSatisfactionAsRead(
        @Path("conversationSatisfactionId") conversationSatisfactionId: String,
        @Body postBody: KusSatisfactionReadPostBody = KusSatisfactionReadPostBody()
    ): KusSatisfaction
}
