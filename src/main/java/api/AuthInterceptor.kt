package api

import app.dogo.android.network.AuthTokenProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * This interceptor retrieves an auth token from [tokenProvider] and
 * attaches it to all outgoing requests.
 *
 * If a 401 error occurs then the token is force refreshed and the
 * request is retried a single time.
 */
internal class AuthInterceptor(
  private val tokenProvider: AuthTokenProvider
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    var response = chain.proceed(attachToken(chain))
    if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
      // Only one retry: the second response is returned whatever its code.
      val newRequest = attachToken(chain, refreshToken = true)
      // OkHttp refuses a second proceed while the earlier response is open.
      response.close()
      response = chain.proceed(newRequest)
    }
    return response
  }

  private fun attachToken(
    chain: Interceptor.Chain,
    refreshToken: Boolean = false
  ): Request {

    val token = tokenProvider.getToken(refreshToken)
    return chain.request().newBuilder()
      .header("Authorization", "Bearer $token")
      .build()
  }
}
