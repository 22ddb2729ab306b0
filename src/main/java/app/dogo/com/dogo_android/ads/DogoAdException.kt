/*
 * Groups ad failures into one sealed type, so a when over them can cover every case. Load and show
 * failures wrap the SDK error and build their message from its code and text. Config failures pass
 * the underlying throwable up as the exception's cause.
 */
package app.dogo.com.dogo_android.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

sealed class DogoAdException(originalIssue: Throwable? = null) : Exception(originalIssue) {
    class InvalidAdConfigException(originalIssue: Throwable) : DogoAdException(originalIssue)

    class InvalidTypeException(private val type: AdConfig.AdType) : DogoAdException() {
        override val message: String
            get() = "Invalid ad type: ${type.tag}"
    }

    class TimeoutException : DogoAdException() {
        override val message: String
            get() = "Ad loading timeout"
    }

    class LoadAdException(private val loadAdError: LoadAdError) : DogoAdException() {
        /**
         * True only for the SDK's no-fill code, meaning the request went through but no ad was
         * available.
         */
        val isNoFill: Boolean
            get() = loadAdError.code == AdRequest.ERROR_CODE_NO_FILL

        override val message: String
            get() = "code: ${loadAdError.code} message: ${loadAdError.message} "

        companion object
    }

    class ShowAdException(private val adError: AdError) : DogoAdException() {
        override val message: String
            get() = "code: ${adError.code} message: ${adError.message} "
    }
}
