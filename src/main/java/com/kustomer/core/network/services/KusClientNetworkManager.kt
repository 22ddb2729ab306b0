/*
 * Builds the client for authenticated calls. The tracking token interceptor is added to the given
 * builder, and a Retrofit instance with a Moshi converter is created lazily on top of that client.
 * Each service proxy is created on its first access and reused after that.
 */
package com.kustomer.core.network.services

import com.kustomer.core.network.api.KusClientChatApi
import com.kustomer.core.network.api.KusPubnubKustomerApi
import com.kustomer.core.network.interceptors.KusTrackingTokenInterceptor
import com.kustomer.core.repository.KusTrackingTokenRepository
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class KusClientNetworkManager(
    httpClientBuilder: OkHttpClient.Builder,
    moshi: Moshi,
    baseUrl: String,
    trackingTokenRepository: KusTrackingTokenRepository
) {

    /**
     * addInterceptor changes the passed builder itself, so any client built later from that
     * builder also carries this interceptor.
     */
    private val authHttpClient: OkHttpClient = httpClientBuilder
        .addInterceptor(
            KusTrackingTokenInterceptor(
                moshi,
                baseUrl,
                trackingTokenRepository
            )
        )
        .build()

    private val clientRetrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(authHttpClient)
            .baseUrl(baseUrl)
            .build()
    }

    val chatService: KusClientChatApi by lazy {
        clientRetrofit.create(KusClientChatApi::class.java)
    }

    val pubnubService: KusPubnubKustomerApi by lazy {
        clientRetrofit.create(KusPubnubKustomerApi::class.java)
    }
}
