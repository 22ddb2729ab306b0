/*
 * Builds one shared OkHttp client that adds a bearer token, rejects unsuccessful responses and
 * stamps user-agent and locale headers, then wraps it in Retrofit services. The interceptors are
 * created first because the client is built from them. createService then layers converters over
 * that client. evictConnections acts on the same client, so it affects every service built with
 * the default client.
 */
package api

import app.dogo.android.network.AuthTokenProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Sets up a Retrofit client for the backend API
 */
class ApiClient(
  appName: String,
  versionName: String,
  versionCode: Int,
  authTokenProvider: AuthTokenProvider,
  currentLocale: () -> String
) {
  private val authInterceptor = AuthInterceptor(authTokenProvider)
  private val userAgentInterceptor = UserAgentInterceptor(appName, versionName, versionCode, currentLocale = currentLocale)

  private val converterFactory = NullSafeConverterFactory()

  /**
   * Must stay below the interceptor fields, since property initializers run top to bottom and the
   * interceptors would not exist yet otherwise.
   */
  private val httpClient = buildHttpClient(authInterceptor, userAgentInterceptor)

  /**
   * The system property "dogo.backend.url" overrides the default base URL. The null-safe factory
   * is added before Moshi, so an empty body yields null and any other body is delegated to the
   * Moshi converter. Each call builds a new Retrofit and Moshi instance.
   */
  fun createService(
    baseUrl: String = System.getProperty("dogo.backend.url") ?: "https://api.backend.example",
    client: OkHttpClient = httpClient
  ): ApiService = Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(client)
    .addConverterFactory(converterFactory)
    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder()
      .add(KotlinJsonAdapterFactory())
      .build()))
    .build()
    .create(ApiService::class.java)

  private fun buildHttpClient(
    tokenInterceptor: AuthInterceptor,
    userAgentInterceptor: UserAgentInterceptor
  ): OkHttpClient {
    // Application interceptors run in the order added, so the token is attached before the success
    // check. The user-agent interceptor is a network interceptor and applies to each request
    // actually sent.
    return OkHttpClient.Builder()
      .addInterceptor(tokenInterceptor)
      .addInterceptor(SuccessInterceptor())
      .addNetworkInterceptor(userAgentInterceptor)
      .build()
  }

  /**
   * Flushes all connections kept alive by the internal http client
   */
  fun evictConnections() {
    // OkHttp closes only idle pooled connections here.
    httpClient.connectionPool.evictAll()
  }
}
