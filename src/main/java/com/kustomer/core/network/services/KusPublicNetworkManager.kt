/*
 * Sets up a Retrofit stack whose OkHttp client uses a disk cache in a private app directory. Both
 * service proxies are created lazily on first access and share one Retrofit instance and one
 * client.
 */
package com.kustomer.core.network.services

import android.content.Context
import com.kustomer.core.network.api.KusPublicChatApi
import com.kustomer.core.network.api.KusPublicKbApi
import com.squareup.moshi.Moshi
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

internal class KusPublicNetworkManager(
    httpClientBuilder: OkHttpClient.Builder,
    moshi: Moshi,
    baseUrl: String,
    context: Context
) {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the cache keeps on disk before it evicts
     * entries.
     */
    private val cacheSize: Long = 10 * 1024 * 1024 // 10 MiB
    private val cacheDir: File = context.getDir("kus_network_cache", Context.MODE_PRIVATE)
    private val cache: Cache = Cache(cacheDir, cacheSize)

    /**
     * cache() sets the cache on the caller's builder, so it stays set for other clients built from
     * that builder.
     */
    private val cacheHttpClient: OkHttpClient = httpClientBuilder
        .cache(cache)
        .build()

    private val cacheRetrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(cacheHttpClient)
            .baseUrl(baseUrl)
            .build()
    }

    internal val chatService: KusPublicChatApi by lazy {
        cacheRetrofit.create(KusPublicChatApi::class.java)
    }

    internal val kbService: KusPublicKbApi by lazy {
        cacheRetrofit.create(KusPublicKbApi::class.java)
    }
}
