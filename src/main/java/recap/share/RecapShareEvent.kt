/*
 * Closed set of recap share events, so a when over RecapShareEvent can be exhaustive without an
 * else branch.
 */
package recap.share

import android.graphics.Bitmap
import common.EventPair

sealed class RecapShareEvent {
    object Dismissed : RecapShareEvent()
    object Closed : RecapShareEvent()
    object Retried : RecapShareEvent()
    data class PageChanged(val pageId: String) : RecapShareEvent()
    /**
     * Carries one String and Bitmap pair, while ShareAllButtonClicked carries a list of them.
     */
    data class ShareButtonClicked(val image: EventPair<String, Bitmap>) : RecapShareEvent()
    data class ShareAllButtonClicked(val images: List<EventPair<String, Bitmap>>) : RecapShareEvent()
}
