package api

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Inserts a user agent header with the app name, platform, app version name,
 * app version code and the OS version, for example
 * MyApp Android 6.0 (121); Android 7.0.0
 * along with the calendar API version and locale headers.
 */
internal class UserAgentInterceptor(
  appName: String,
  versionName: String,
  versionCode: Int,
  platform: String = "Android",
  androidVersion: String = Build.VERSION.RELEASE,
  private val currentLocale: () -> String
) : Interceptor {

  /**
   * Built once, e.g. MyApp, 6.0, 121 and release 7.0.0 give "MyApp Android 6.0 (121); Android
   * 7.0.0".
   */
  private val userAgent = "$appName $platform $versionName ($versionCode)" +
    "; " +
    "$platform $androidVersion"

  /**
   * currentLocale is read on every request, so a locale change applies without rebuilding the
   * client.
   */
  override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
    chain.request().newBuilder()
      .header("User-Agent", userAgent)
      .header("api-calendar-version", "1")
      .header("locale", currentLocale())
      .build()
  )
}
