package api

import app.dogo.android.network.DogoHttpException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Throws an exception for any unsuccessful http responses
 */
internal class SuccessInterceptor : Interceptor {
  /**
   * Any response outside 200..299 surfaces as DogoHttpException instead of reaching Retrofit.
   */
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request()).apply {
    if (!isSuccessful) throw DogoHttpException(this)
  }
}
