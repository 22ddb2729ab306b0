/*
 * Holds the trick's load state for the transition fragment. It starts a load as soon as it is
 * created, and the fragment's retry calls the same load again.
 */
package app.dogo.com.dogo_android.library.tricks.transition

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.tricks.GetTrickItemInteractor
import app.dogo.com.dogo_android.tricks.items.TrickItem
import app.dogo.com.dogo_android.util.extensionfunction.flow
import kotlinx.coroutines.flow.MutableStateFlow
import state.UiState

class TrickTransitionViewModel(
    private val propertyBundle: PropertyBundle,
    private val getTrickItemInteractor: GetTrickItemInteractor,
) : ViewModel() {
    /**
     * Starts as Idle, for which the fragment draws nothing.
     */
    val trickItemState = MutableStateFlow<UiState<TrickItem>>(UiState.Idle)

    init {
        loadTrickItem()
    }

    fun loadTrickItem() {
        // trickItemState is handed to the flow helper as its target, and the block fetches the
        // trick for the id given at construction.
        viewModelScope.flow(trickItemState) {
            getTrickItemInteractor.getTrickItem(propertyBundle.trickId)
        }
    }

    data class PropertyBundle(
        val trickId: String,
    )
}
