package draverio

import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.com.dogo_android.library.tricks.trickoverview.TrickOverviewCallback
import listener.ViewListener

/**
 * Actions of the trick overview view.
 */
interface TrickOverviewView : TrickOverviewCallback, AdEventListener, ViewListener {

    /**
     * When the next button is clicked
     */
    fun onNextClick()

    /**
     * When the back button is clicked
     */
    fun onBackClick()

    /**
     * When the selected page changes
     */
    fun onPageSelected(pageIndex: Int)
}
