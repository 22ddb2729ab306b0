/*
 * Renders the survey's single-line text inputs in Jetpack Compose: a filled field with large
 * centered text, and an outlined field with a title above it. Both are controlled fields. They
 * show the TextFieldValue they are given and pass every edit back through onInput, including the
 * empty value from the clear button, so the caller owns the state. Both get their keyboard options
 * from the input type through a private mapping that always asks for the Next IME action. Both
 * show validation feedback through one shared supporting-text composable, which shows nothing
 * while the field is empty.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import app.onboarding.survey.SurveyItem
import app.onboarding.survey.SurveyValidationResult

/**
 * Filled variant with headline-sized centered text. It is marked as an error only when the result
 * is an InvalidResult and the text is non-empty, so a blank field never looks red. For example, an
 * InvalidResult with text "" gives isError false, while the same result with "a" gives true.
 */
@Composable
internal fun SurveyFilledTextInput(
    type: SurveyItem.TextInput.InputType,
    validationResult: SurveyValidationResult,
    textFieldValue: TextFieldValue,
    onInput: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once and reused by both icons, the supporting text and the error flag, so all of them
    // react to the same text.
    val text = textFieldValue.text
    val keyboardOptions = type.keyboardOptions()
    TextField(
        value = textFieldValue,
        onValueChange = onInput,
        modifier = modifier.fillMaxWidth(),
        textStyle = MaterialTheme.typography.headlineLarge.copy(textAlign = TextAlign.Center),
        // Invisible counterpart of the trailing clear button keeps the centered text centered
        leadingIcon = {
            if (text.isNotEmpty()) {
                PlaceholderInvisibleIcon()
            }
        },
        trailingIcon = {
            if (text.isNotEmpty()) {
                // Clearing sends a new TextFieldValue with empty text through onInput rather than
                // editing anything in place, so the caller's state stays the single source of
                // truth. The new value also resets the selection to the start.
                ClearTextIcon(
                    onClick = {
                        onInput(TextFieldValue(text = ""))
                    }
                )
            }
        },
        supportingText = {
            SupportingText(
                validationResult = validationResult,
                text = text
            )
        },
        isError = validationResult is SurveyValidationResult.InvalidResult && text.isNotEmpty(),
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colorResource(ColorRes.text),
            unfocusedTextColor = colorResource(ColorRes.text),
            focusedContainerColor = colorResource(ColorRes.filledContainer),
            unfocusedContainerColor = colorResource(ColorRes.filledContainer),
            errorContainerColor = colorResource(ColorRes.filledContainer),
            cursorColor = colorResource(textFieldColorRole),
            focusedIndicatorColor = colorResource(ColorRes.text),
            unfocusedIndicatorColor = colorResource(ColorRes.text),
        ),
    )
}

/**
 * Outlined variant: a title string resource sits above the field with an 8dp gap. Pressing the
 * keyboard's Next action calls onNextFocus, which lets the caller move focus to the next field.
 */
@Composable
internal fun SurveyOutlinedTextInput(
    type: SurveyItem.TextInput.InputType,
    textFieldValue: TextFieldValue,
    titleRes: Int,
    validationResult: SurveyValidationResult,
    onNextFocus: () -> Unit,
    onInput: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // The title and the field share this style, so the title text matches the input text.
    val textStyle = MaterialTheme.typography.bodyLarge.withHeavierFontWeight()
    val keyboardOptions = type.keyboardOptions()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorRes.title),
            style = textStyle,
        )
        OutlinedTextField(
            value = textFieldValue,
            onValueChange = onInput,
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            trailingIcon = {
                if (textFieldValue.text.isNotEmpty()) {
                    // The clear button appears only while there is text, so an empty field shows
                    // no trailing icon.
                    ClearTextIcon(
                        onClick = {
                            onInput(TextFieldValue(text = ""))
                        }
                    )
                }
            },
            supportingText = {
                SupportingText(
                    validationResult = validationResult,
                    text = textFieldValue.text
                )
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions(onNext = { onNextFocus() }),
            singleLine = true,
            shape = RoundedCornerShape(20),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorResource(ColorRes.text),
                unfocusedTextColor = colorResource(ColorRes.text),
                errorTextColor = colorResource(ColorRes.text),
                focusedContainerColor = colorResource(ColorRes.focusedContainer),
                unfocusedContainerColor = colorResource(ColorRes.unfocused),
                errorContainerColor = colorResource(ColorRes.focusedContainer),
                cursorColor = colorResource(ColorRes.accent),
                focusedBorderColor = colorResource(ColorRes.accent),
                unfocusedBorderColor = colorResource(ColorRes.unfocused),
                errorBorderColor = colorResource(ColorRes.error),
            ),
        )
    }
}

/**
 * Returns a zero-size Spacer when the result is a ValidResult or the text is empty, which hides
 * any error before the user types. For an InvalidResult with text, it shows the error string
 * resource, or an empty string when errorStringRes is null. Any other result type emits nothing.
 */
@Composable
private fun SupportingText(
    validationResult: SurveyValidationResult,
    text: String
) {
    if (validationResult is SurveyValidationResult.ValidResult || text.isEmpty()) {
        // An unsized Spacer fills the supporting-text slot without drawing anything.
        Spacer(modifier = Modifier)
    } else if (validationResult is SurveyValidationResult.InvalidResult) {
        Text(
            text = validationResult.errorStringRes?.let { stringResource(it) } ?: "",
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Drawn at alpha 0, so it takes up the same layout width as the Close icon in the clear button but
 * is never visible. The empty contentDescription gives it no spoken label.
 */
@Composable
private fun PlaceholderInvisibleIcon() {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "",
        modifier = Modifier.alpha(0f)
    )
}

/**
 * Shared by both field variants. The null contentDescription means the button has no spoken label.
 */
@Composable
internal fun ClearTextIcon(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
    )
}

/**
 * Maps the survey input type to Compose keyboard settings. Numeric and email types only pick a
 * keyboard type. Only the Text type sets capitalization.
 */
private fun SurveyItem.TextInput.InputType.keyboardOptions(): KeyboardOptions {
    // Every type gets Next, so the keyboard offers a move-forward action instead of Done.
    val imeAction = ImeAction.Next
    return when (this) {
        is SurveyItem.TextInput.InputType.NumericType -> KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction,
        )

        is SurveyItem.TextInput.InputType.EmailType -> KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = imeAction,
        )

        is SurveyItem.TextInput.InputType.Text -> KeyboardOptions(
            capitalization = when (capitalization) {
                // The when is used as an expression, so it must cover every enum entry. Adding a
                // new Capitalization entry will not compile until it is mapped here.
                SurveyItem.TextInput.Capitalization.NONE -> KeyboardCapitalization.None
                SurveyItem.TextInput.Capitalization.WORDS -> KeyboardCapitalization.Words
                SurveyItem.TextInput.Capitalization.CHARACTERS -> KeyboardCapitalization.Characters
            },
            keyboardType = KeyboardType.Text,
            imeAction = imeAction,
        )
    }
}

/**
 * The cursor color of the filled field only, taken from the surface color resource.
 */
private val textFieldColorRole = ColorRes.surface
