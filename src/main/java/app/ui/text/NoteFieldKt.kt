/*
 * Renders an outlined text field for writing a note, filled with a resource background colour and
 * drawn without a visible border. The caller owns the text: value and onValueChange pass straight
 * through, so the field shows only what the caller stores back. The caller's modifier is extended
 * with alphaIfEnabled(enabled) and then fillMaxHeight(), so the field fills the height it is
 * given.
 */
package app.ui.text

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.alphaIfEnabled
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import res.StringRes

@Composable
fun NoteField(
    modifier: Modifier = Modifier,
    value: String,
    enabled: Boolean,
    onValueChange: (String) -> Unit
) {
    val backgroundColor = colorResource(ColorRes.noteFieldBackground)
    // One colour serves for the typed text, both focused and unfocused, and for the cursor.
    val cursorColor = colorResource(ColorRes.noteFieldText)
    val placeholderTextColor = colorResource(ColorRes.noteFieldPlaceholder)
    // Used only for selection: the handle, and the highlight at reduced alpha.
    val inputTextColor = colorResource(ColorRes.noteFieldSelection)
    // The placeholder uses the same style as the input, so text size doesn't change when the first
    // character is typed.
    val textStyle = MaterialTheme.typography.bodyLarge.withHeavierFontWeight()

    // Asks the keyboard to capitalise the first letter of each sentence.
    val keyboardOptions =  KeyboardOptions(
        capitalization = KeyboardCapitalization.Sentences,
    )

    // The highlight is the handle colour at 0.2 alpha.
    val textSelectionColors = TextSelectionColors(
        handleColor = inputTextColor,
        backgroundColor = inputTextColor.copy(0.2f)
    )
    // The modifier is passed by position, matching the third parameter. Both border colours are
    // transparent, so only the fill and the 10 dp rounded shape mark the field's edge.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier.alphaIfEnabled(enabled).fillMaxHeight(),
        enabled = enabled,
        textStyle = textStyle,
        placeholder = {
            Text(text = stringResource(StringRes.notePlaceholder), style = textStyle)},
        keyboardOptions = keyboardOptions,
        shape = RoundedCornerShape(10.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = cursorColor,
            unfocusedTextColor = cursorColor,
            focusedContainerColor = backgroundColor,
            unfocusedContainerColor = backgroundColor,
            cursorColor = cursorColor,
            selectionColors = textSelectionColors,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent,
            focusedPlaceholderColor = placeholderTextColor,
            unfocusedPlaceholderColor = placeholderTextColor
        )
    )
}
