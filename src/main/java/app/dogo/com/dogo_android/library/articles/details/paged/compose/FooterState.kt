/*
 * Immutable footer modes: IntermediatePage carries whether back shows, while Final always shows
 * back.
 */
package app.dogo.com.dogo_android.library.articles.details.paged.compose

import androidx.compose.runtime.Immutable

@Immutable
sealed class FooterState {
    abstract val isBackVisible: Boolean

    @Immutable
    data class IntermediatePage(override val isBackVisible: Boolean): FooterState()

    object Final: FooterState() {
        override val isBackVisible: Boolean = true
    }
}
