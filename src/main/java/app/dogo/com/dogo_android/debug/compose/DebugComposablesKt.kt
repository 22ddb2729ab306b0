/*
 * Provides a debug editor for an image quality and resolution pair, built with Compose. The editor
 * keeps two remembered int states, seeded from the initial arguments. A slider writes quality and
 * a digits-only text field writes resolution. Nothing leaves the editor until Save passes both
 * current values to onSave. The slider and the field each hold their own remembered state and
 * report upward only through callbacks, so later changes to the initial arguments do not reset
 * what is shown.
 */
package app.dogo.com.dogo_android.debug.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.dogo.com.dogo_android.compose.dogoButton
import sizes.getDimensions

@Composable
fun DebugImageQualitySettingEditor(
    initialQuality: Int,
    initialResolution: Int,
    onSave: (quality: Int, resolution: Int) -> Unit
) {
    // remember runs its initializer only on first composition, so initialQuality and
    // initialResolution seed these states once and are ignored on recomposition.
    val quality = remember { mutableIntStateOf(initialQuality) }
    val resolution = remember { mutableIntStateOf(initialResolution) }
    Column(
        modifier = Modifier.padding(MaterialTheme.getDimensions().screenPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Quality")
            // Quality is limited to 0..100, and the slider reports only whole numbers back through
            // updateQuality.
            DebugIntSlider(
                value = getIntValue(quality),
                minValue = 0,
                maxValue = 100,
                onValueChange = { updateQuality(quality, it) }
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.getDimensions().spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Resolution")
            DebugNumberInputField(
                value = getIntValue(resolution),
                onValueChange = { updateResolution(resolution, it) }
            )
        }
        // onSave receives the state values read at click time, not the values that were passed in
        // initially.
        dogoButton(
            modifier = Modifier.padding(top = MaterialTheme.getDimensions().spacing),
            text = "Save",
            onClick = { invokeOnSave(onSave, quality, resolution) }
        )
    }
}

private fun getIntValue(state: MutableIntState): Int = state.intValue

private fun setIntValue(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun updateQuality(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun updateResolution(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun invokeOnSave(onSave: (quality: Int, resolution: Int) -> Unit, quality: MutableIntState, resolution: MutableIntState) {
    onSave(quality.intValue, resolution.intValue)
}

@Composable
private fun DebugIntSlider(
    value: Int,
    minValue: Int = 0,
    maxValue: Int,
    onValueChange: (Int) -> Unit
) {
    // The raw float position is kept apart from the int shown below the slider, so dragging stays
    // smooth while the label shows a truncated whole number.
    val sliderPosition = remember { mutableFloatStateOf(value.toFloat()) }
    val intValue = remember { mutableIntStateOf(value) }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Slider(
            value = getSliderPosition(sliderPosition),
            onValueChange = { updateSliderPosition(sliderPosition, it) },
            valueRange = minValue.toFloat()..maxValue.toFloat()
        )
        Text(getIntValue(intValue).toString())
    }
    // Keyed on the float position, this effect reruns after each position change, and also once on
    // first composition, which reports the initial value upward. For example, 42.7 is truncated to
    // 42, clamped into minValue..maxValue and then passed to onValueChange.
    LaunchedEffect(
        key1 = getSliderPosition(sliderPosition)
    ) {
        setIntValue(
            intValue,
            getSliderPosition(sliderPosition).toInt().coerceIn(minValue, maxValue)
        )
        onValueChange(getIntValue(intValue))
    }
}

private fun getSliderPosition(state: MutableFloatState): Float = state.floatValue

private fun setSliderPosition(state: MutableFloatState, value: Float) {
    state.floatValue = value
}

private fun updateSliderPosition(state: MutableFloatState, value: Float) {
    setSliderPosition(state, value)
}

/**
 * Number input field that only allows numbers to be input.
 */
@Composable
private fun DebugNumberInputField(
    value: Int,
    onValueChange: (Int) -> Unit
) {
    // The pattern must match the whole string and needs at least one digit, so input such as "-5"
    // or "1.5" is rejected.
    val regex = remember { Regex("^\\d+\$") }
    // The text is seeded from value only once, so later changes to value are not reflected in the
    // field.
    val text = remember { mutableStateOf(value.toString()) }
    val state = getTextValue(text)
    OutlinedTextField(
        value = state,
        onValueChange = { onTextChanged(regex, onValueChange, text, it) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )
}

private fun getTextValue(state: MutableState<String>): String = state.value

private fun setTextValue(state: MutableState<String>, value: String) {
    state.value = value
}

private fun onTextChanged(
    regex: Regex,
    onValueChange: (Int) -> Unit,
    text: MutableState<String>,
    newValue: String
) {
    // Empty input is let through separately because the pattern requires a digit. It clears the
    // field and reports 0. A rejected edit leaves the text unchanged. A digit string too large for
    // Int also reports 0 through toIntOrNull.
    if (newValue.isEmpty() || regex.matches(newValue)) {
        setTextValue(text, newValue)
        onValueChange(newValue.toIntOrNull() ?: 0)
    }
}
