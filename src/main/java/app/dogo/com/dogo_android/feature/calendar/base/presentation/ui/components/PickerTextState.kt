/*
 * Keeps a picker's text in Compose state, starting empty, so composables that read it recompose
 * when it changes.
 */
package app.dogo.com.dogo_android.feature.calendar.base.presentation.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerTextState {
    var value: String by mutableStateOf("")
}
