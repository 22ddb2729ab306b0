/*
 * Wraps a view model to hand out its viewModelScope, whose coroutines are cancelled when the view
 * model is cleared.
 */
package app.dogo.com.dogo_android.feature.calendar.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

private class ViewModelScopeReference(private val receiver: ViewModel) {
  fun get(): CoroutineScope = receiver.viewModelScope
}
