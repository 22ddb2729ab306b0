/*
 * Adapts a flow of integers into scroll moves: every emitted value is passed to
 * scrollState.scrollTo as a position, so a Flow<Int> can drive a ScrollState.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.flow.FlowCollector

class ScrollStateCollector(
    private val scrollState: ScrollState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        scrollToIndex(value)
    }

    suspend fun scrollToIndex(index: Int) {
        scrollState.scrollTo(index)
    }
}
