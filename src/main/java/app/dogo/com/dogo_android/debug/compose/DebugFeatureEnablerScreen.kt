package app.dogo.com.dogo_android.debug.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.DogoSwitch
import app.dogo.com.dogo_android.compose.IconSize
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.debug.features.DebugFeature
import app.dogo.com.dogo_android.debug.features.DebugFeature.EnumFeature
import app.dogo.com.dogo_android.debug.features.DebugFeature.IntFeature
import app.dogo.com.dogo_android.debug.features.DebugFeature.JsonArrayFeature
import app.dogo.com.dogo_android.debug.features.DebugFeature.LongFeature
import app.dogo.com.dogo_android.debug.features.DebugFeature.TextFeature
import app.dogo.com.dogo_android.debug.features.DebugFeature.ToggleFeature
import theme.dimensions

/**
 * Composable function to display and manage a list of debug features.
 *
 * This function renders a screen with a search field and a list of debug feature items,
 * allowing users to search and modify debug feature settings.
 *
 * @param initialSearchQuery The initial search query to populate the search field.
 * @param items The list of [DebugFeature] objects to display.
 * @param actions The [DebugMenuActions.FeatureEnablerActions] providing callbacks for actions like search query changes.
 */
@Composable
fun DebugFeatureEnablerScreen(initialSearchQuery: String, items: List<DebugFeature>, actions: DebugMenuActions.FeatureEnablerActions) {
    // rememberSaveable keeps the query across configuration changes. initialSearchQuery seeds it
    // only on first composition, and later changes to that argument are ignored.
    var searchQuery by rememberSaveable { mutableStateOf(initialSearchQuery) }

    // --- Search field ---
    OutlinedTextField(
        value = searchQuery,
        onValueChange = {
            searchQuery = it
            actions.searchChange(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.contentPadding,
                vertical = MaterialTheme.dimensions.spacing
            ),
        placeholder = { Text("Search") },
        trailingIcon = {
            IconButton({
                // Clearing resets the local field and notifies actions, so the shown text and the
                // filter stay in step.
                searchQuery = ""
                actions.searchChange("")
            }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    )

    // --- Results list ---
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            vertical = MaterialTheme.dimensions.spacing
        )
    ) {
        // Each feature.key must be unique, because LazyColumn rejects duplicate keys. Keying by
        // feature also keeps each row's remembered state (typed input, expanded flags) with its
        // feature when the filtered list changes.
        items(
            items = items,
            key = { feature: DebugFeature -> feature.key }
        ) { feature ->
            DebugFeatureCard {
                DebugFeatureItemContent(
                    feature = feature,
                    actions = actions
                )
            }
        }
    }
}

/**
 * Composable function to render a single debug feature item.
 *
 * This function determines the type of the debug feature and renders the
 * corresponding UI element.
 *
 * @param feature The [DebugFeature] object to render.
 * @param actions The [DebugMenuActions.FeatureEnablerActions] providing callbacks for actions.
 */
@Composable
private fun DebugFeatureItemContent(
    feature: DebugFeature,
    actions: DebugMenuActions.FeatureEnablerActions
) {
    // Each feature type is mapped to its editor, and every edit is routed to an action under
    // feature.key.
    when (feature) {
        is ToggleFeature -> DebugFeatureToggleContent(
            text = feature.title,
            value = feature.value,
            onCheckedChange = { actions.booleanUpdate(feature.key, it) }
        )
        is TextFeature -> DebugFeatureInputContent(
            text = feature.title,
            description = feature.value,
            onValueChange = { actions.stringUpdate(feature.key, it) }
        )
        is IntFeature -> DebugFeatureInputContent(
            text = feature.title,
            description = feature.value.toString(),
            keyboardType = KeyboardType.Number,
            onValueChange = { actions.doubleUpdate(feature.key, it) }
        )
        is LongFeature -> DebugFeatureInputContent(
            text = feature.title,
            description = feature.value.toString(),
            keyboardType = KeyboardType.Decimal,
            onValueChange = { actions.longUpdate(feature.key, it) }
        )
        is EnumFeature -> DebugFeatureEnumContent(
            text = feature.title,
            description = feature.value,
            options = feature.options,
            onSelected = { actions.enumSelected(feature.key, it) }
        )
        is JsonArrayFeature -> DebugFeatureJsonArrayContent(
            text = feature.title,
            selected = feature.value,
            options = feature.options,
            onSelectionChanged = { actions.jsonArrayUpdate(feature.key, it) }
        )
    }
}

/**
 * Composable function to render the content of a toggle feature.
 *
 * This function displays a text label and a switch for toggling the feature's value.
 *
 * @param text The text label for the toggle feature.
 * @param value The current boolean value of the feature.
 * @param onCheckedChange Callback invoked when the switch's checked state changes.
 */
@Composable
private fun DebugFeatureToggleContent(text: String, value: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            MaterialTheme.dimensions.spacing
        )
    ) {
        // weight(1f) gives the label all spare width, which pushes the switch to the row's end.
        Text(
                text = text,
                color = AppColors.textPrimary,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f)
        )
        DogoSwitch(
            checked = value,
            onCheckedChange = onCheckedChange
        )
    }
}

/**
 * Composable function to render the content of a text-based debug feature.
 *
 * This function displays a text label, the current value, a text field for editing
 * the feature's value and a button to save the changes.
 *
 * @param text The text label for the feature.
 * @param description The current value shown below the label.
 * @param keyboardType The keyboard type for the text field.
 * @param onValueChange Callback invoked with the entered text when the "Save" button is clicked.
 */
@Composable
private fun DebugFeatureInputContent(
    text: String,
    description: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit
) {
    // The field starts empty instead of holding the stored value, which is shown separately. Plain
    // remember loses typed text on configuration change or when the row leaves the lazy list's
    // composition.
    var input by remember { mutableStateOf("") }
    Text(
        text = text,
        color = AppColors.textPrimary,
        style = MaterialTheme.typography.bodyLarge
    )
    DebugFeatureCurrentValueText(description)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(
            MaterialTheme.dimensions.contentPadding
        )
    ) {
        // weight(1f) lets the field take the remaining width next to the fixed-size Save button.
        TextField(
            value = input,
            onValueChange = {
                input = it
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = keyboardType
            ),
            modifier = Modifier.weight(1f),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent
            )
        )
        // The raw text is passed unparsed, including an empty string. Converting it to a number is
        // left to the action.
        dogoButton(
            text = "Save",
            onClick = { onValueChange(input) },
            size = IconSize.M
        )
    }
}

@Composable
private fun DebugFeatureEnumContent(
    text: String,
    description: String,
    options: List<String>,
    onSelected: (String) -> Unit
) {
    // Box overlaps the column and the menu, so the dropdown is anchored at this item rather than
    // elsewhere on screen.
    var expanded by remember { mutableStateOf(false) }
    Box {
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .clickable { expanded = true }
                , horizontalAlignment = Alignment.Start
        ) {
            Text(
                    text = text,
                    color = AppColors.textPrimary,
                    style = MaterialTheme.typography.bodyLarge
            )
            DebugFeatureCurrentValueText(description)
        }
        DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
        ) {
            options.forEach { option ->
                DropdownMenuItem(
                        text = { Text(option) },
                        onClick = {
                            expanded = false
                            onSelected(option)
                        }
                )
            }
        }
    }
}

@Composable
private fun DebugFeatureJsonArrayContent(text: String, selected: List<String>, options: List<String>, onSelectionChanged: (List<String>) -> Unit) {
    // Unlike the enum dropdown, this list expands inline and stays open, so several options can be
    // toggled in a row. Tapping the header again collapses it.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded },
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            color = AppColors.textPrimary,
            style = MaterialTheme.typography.bodyLarge
        )
        // List.toString renders the selection as "[a, b]", and an empty selection as "[]".
        DebugFeatureCurrentValueText(
            text = selected.toString(),
        )
    }
    if (expanded) {
        options.forEach { option ->
            val index = selected.indexOf(option)
            val isSelected = index >= 0
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = MaterialTheme.dimensions.itemMinHeight)
                    .clickable {
                        // Tapping a row removes the option when selected, otherwise appends it
                        val updated = if (isSelected) {
                            // List minus removes only the first occurrence, so a value listed
                            // twice in selected needs two taps to clear completely.
                            selected - option
                        } else {
                            // Appending puts newly chosen options at the end, so the order of
                            // selected follows tap order and drives the "[index]" labels.
                            selected + option
                        }
                        // Only the new list is reported. Checkmarks and labels change only once
                        // the caller passes back an updated selected.
                        onSelectionChanged(updated)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    MaterialTheme.dimensions.spacing
                )
            ) {
                val labelText = if (isSelected) {
                    "[$index] $option"
                } else {
                    option
                }
                Text(
                        text = labelText,
                        color = AppColors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.weight(1f)
                )
                // A null onCheckedChange makes the checkbox display-only. Toggling goes through
                // the row's clickable, so one tap is never handled twice.
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = null
                )
            }
        }
    }
}

/**
 * Composable function to display the current value of a feature.
 *
 * @param text The string representation of the feature's current value.
 */
@Composable
private fun DebugFeatureCurrentValueText(text: String) {
    // Every editor shows its stored value through this text, in secondary colour and below the
    // title.
    Text(
        text = "Current value:  " + text,
        color = AppColors.textSecondary,
        modifier = Modifier
            .padding(
                top = MaterialTheme.dimensions.spacing
            ),
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Composable function to display a card for a debug feature item.
 *
 * This function wraps the content of a debug feature in a styled card,
 * providing a consistent visual appearance.
 *
 * @param content The composable content to display inside the card.
 */
@Composable
private fun DebugFeatureCard(content: @Composable ColumnScope.() -> Unit) {
    // The first padding acts as an outer margin because it comes before clip and background. The
    // second padding insets content inside the card, so reordering these modifiers changes the
    // layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = MaterialTheme.dimensions.contentPadding,
                vertical = MaterialTheme.dimensions.cardSpacing
            )
            .clip(MaterialTheme.shapes.medium)
            .background(AppColors.cardBackground)
            .padding(MaterialTheme.dimensions.contentPadding)
    ) {
        // The content runs in ColumnScope, so the title, current value and controls stack
        // vertically inside the card.
        content()
    }
}
