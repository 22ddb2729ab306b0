/*
 * Computes a banner width in dp for an ad placement: the screen width less both horizontal margins
 * and one more dp.
 */
package app.dogo.com.dogo_android.ads

import android.content.Context
import app.dogo.com.dogo_android.service.App
import app.dogo.resources.DimenRes

internal object AdWidthCalculator {

    private val appContext: Context = App.getAppContext()

    fun getWidth(type: AdPlacement): Int {
        return when (type) {
            AdPlacement.TRACKING_TAB -> computeWidth()
        }
    }

    private fun computeWidth(): Int {
        val configuration = App.getAppContext().resources.configuration
        val density = appContext.resources.displayMetrics.density
        // getDimension gives pixels, so dividing by density yields dp. For example, a 32 px margin
        // at density 2.0 gives 2 * 32 / 2 = 32, and a 360 dp screen then yields 360 - 32 - 1 =
        // 327.
        val spacePixels = (2 * appContext.resources.getDimension(DimenRes.horizontalMargin) / density).toInt()
        return configuration.screenWidthDp - spacePixels - 1
    }
}
