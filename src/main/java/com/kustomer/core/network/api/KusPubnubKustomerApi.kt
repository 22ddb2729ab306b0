package com.kustomer.core.network.api

import retrofit2.http.GET

/** Hands out the realtime keyset and access token of the signed-in customer. */
internal interface KusPubnubKustomerApi {
    @GET("/c/v1/chat/pubnub/token")
    suspend fun getKeysetToken(): KusKeysetToken
}
