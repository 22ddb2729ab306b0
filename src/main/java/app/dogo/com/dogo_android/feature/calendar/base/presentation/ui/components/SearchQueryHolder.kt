/*
 * Wraps a Compose MutableState that starts as an empty string, so reading query during composition
 * subscribes to it and assigning it triggers recomposition.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Holds the search query as Compose state. */
class SearchQueryHolder {
  private val queryState: MutableState<String> = mutableStateOf("")

  var query: String
    get() = queryState.value
    set(value) {
      queryState.value = value
    }
}
