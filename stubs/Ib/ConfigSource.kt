// Stand-in for the video host's API client (a networking library no registry serves): it asks the
// host's REST API for a video over HTTP and parses the JSON into the app's video model. The host's
// address comes from the system property "dogo.video.url", which a run points at this machine.
package Ib

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.vimeo.networking2.Video
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ConfigSource(
    private val baseUrl: String = System.getProperty(BASE_URL_PROPERTY) ?: "https://video-host.invalid/",
    private val client: OkHttpClient = OkHttpClient(),
) {
    private val videoAdapter =
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Video::class.java)

    /**
     * GETs [uri] (relative to the host's base URL) with the requested [fieldFilter] and query
     * parameters under [cacheControl]; the result reaches [callback] on OkHttp's thread.
     */
    fun getVideo(
        uri: String,
        fieldFilter: String?,
        queryParams: Map<String, String>?,
        cacheControl: CacheControl,
        callback: VideoRequestCallback<Video>,
    ): Call {
        val url =
            baseUrl.toHttpUrl().newBuilder()
                .addPathSegments(uri)
                .apply {
                    fieldFilter?.let { addQueryParameter("fields", it) }
                    queryParams?.forEach { (key, value) -> addQueryParameter(key, value) }
                }.build()
        val call = client.newCall(Request.Builder().url(url).cacheControl(cacheControl).build())
        call.enqueue(
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onError(ApiResponse.Error(-1, e.message ?: e.javaClass.name))
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val body = it.body?.string()
                        if (!it.isSuccessful || body == null) {
                            callback.onError(ApiResponse.Error(it.code, it.message))
                            return
                        }
                        val video = runCatching { videoAdapter.fromJson(body) }.getOrNull()
                        if (video == null) {
                            callback.onError(ApiResponse.Error(-1, "Unreadable video response"))
                        } else {
                            callback.onSuccess(ApiResponse.Success(video))
                        }
                    }
                }
            },
        )
        return call
    }

    companion object {
        const val BASE_URL_PROPERTY = "dogo.video.url"
    }
}
