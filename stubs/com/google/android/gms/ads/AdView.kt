// Stand-in for Google Mobile Ads' banner view and sizes (play-services-ads, not served): an empty view whose loads end in "no fill".
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    private var size: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun setAdSize(size: AdSize) {
        this.size = size
    }

    fun loadAd(request: AdRequest) {
        adListener?.onAdFailedToLoad(LoadAdError.noFill())
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getInlineAdaptiveBannerAdSize(width: Int, maxHeight: Int): AdSize = AdSize(width, maxHeight)

        @JvmStatic
        fun getCurrentOrientationInlineAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            return AdSize(width, (metrics.heightPixels / metrics.density).toInt())
        }
    }
}
