/*
 * Models a recap page as either an intermediate page with a caller-set back visibility or the
 * complete page.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui.components

sealed class RecapPageState {
    abstract val isBackVisible: Boolean
    data class IntermediatePage(override val isBackVisible: Boolean) : RecapPageState()
    /**
     * The complete page always reports back as visible.
     */
    object CompletePage : RecapPageState() {
        override val isBackVisible: Boolean
            get() = true
    }
}
