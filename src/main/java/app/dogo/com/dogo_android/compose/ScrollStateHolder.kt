package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Holder class responsible for providing the information about scroll progress and reporting scroll value.
 */
@Suppress("ktlint:standard:backing-property-naming")
class ScrollStateHolder : ScrollableState {

    private var scrollInProgress: Boolean = false
    /**
     * Held in Compose state, so composables that read scrollValue recompose when setScrollValue
     * changes it.
     */
    private val _scrollValue: MutableIntState = mutableIntStateOf(0)
    val scrollValue: Int
        get() = _scrollValue.intValue

    /** [scrollValue] under the name the walk top bar reads. */
    val scrollOffset: Int
        get() = scrollValue

    /**
     * scrollInProgress is never assigned here, so this always reports false.
     */
    override val isScrollInProgress: Boolean
        get() = scrollInProgress

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit): Unit = Unit

    /**
     * Returning 0 reports that no delta was consumed.
     */
    override fun dispatchRawDelta(delta: Float): Float = 0F

    fun setScrollValue(value: Int) {
        _scrollValue.intValue = value
    }
}
