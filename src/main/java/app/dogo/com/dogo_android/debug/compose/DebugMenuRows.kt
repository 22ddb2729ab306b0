/*
 * Builds the shared rows, cards and screen frame from which the debug menu screens are composed.
 * Most rows funnel into the private DebugRowLayout, which puts a title and an optional subtitle on
 * the left and an optional trailing slot on the right. Callers choose behaviour by modifier,
 * making the whole row clickable or leaving input to a switch or a menu. DebugCollapsibleSection
 * wraps rows in a DebugSectionCard and keeps its own saved open state. Input rows hold only
 * transient UI state and report changes through callbacks, so the caller owns the stored values.
 */
package app.dogo.com.dogo_android.debug.compose

import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ButtonSize
import app.dogo.com.dogo_android.compose.DogoSwitch
import app.dogo.com.dogo_android.compose.dogoButton
import app.dogo.com.dogo_android.compose.toolbars.defaultDogoTopBar
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import theme.dimens

/**
 * Minimum height shared by the collapsible header and DebugRowLayout, so short rows still line up
 * and give a comfortable touch target.
 */
private val RowMinHeight = 56.dp

@Composable
fun DebugSectionCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding is applied before clip and background, so it acts as an outer margin and the fog
    // background is inset from the screen edges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimens.spacingMedium, vertical = MaterialTheme.dimens.cardPadding)
            .clip(MaterialTheme.shapes.medium)
            .background(AppColors.fog),
    ) {
        content()
    }
}

@Composable
fun DebugSectionLabel(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.bodyMedium,
        color = AppColors.sunflower,
        modifier = Modifier.padding(
            start = MaterialTheme.dimens.spacingMedium,
            end = MaterialTheme.dimens.spacingMedium,
            top = MaterialTheme.dimens.spacingMedium,
            bottom = MaterialTheme.dimens.spacingExtraSmall,
        ),
    )
}

/**
 * Tapping the header toggles the section, and a divider separates the header from the content only
 * while the section is open.
 */
@Composable
fun DebugCollapsibleSection(
    title: String,
    initiallyExpanded: Boolean,
    isExpansionRequested: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Keyed by title, so the open state survives recreation per section, and a section whose title
    // changes starts again from initiallyExpanded.
    var isExpanded by rememberSaveable(title) { mutableStateOf(initiallyExpanded) }
    // Runs on first composition and whenever the flag changes. Only a true value forces the
    // section open. False never collapses it, and a user who collapses while the flag stays true
    // is not reopened.
    LaunchedEffect(isExpansionRequested) {
        if (isExpansionRequested) isExpanded = true
    }

    // The down arrow sits at 0 degrees when open and is turned a quarter turn (-90) when closed,
    // animating between the two.
    val chevronRotation by animateFloatAsState(
        targetValue = if (isExpanded) 0f else -90f,
        label = "sectionChevronRotation",
    )

    DebugSectionCard {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { isExpanded = !isExpanded }
                .heightIn(min = RowMinHeight)
                .padding(horizontal = MaterialTheme.dimens.spacingMedium, vertical = MaterialTheme.dimens.spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
                color = AppColors.stoneGray,
                modifier = Modifier.weight(1f),
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                tint = AppColors.sunflower,
                modifier = Modifier.rotate(chevronRotation),
            )
        }
        // Collapsed content is removed from composition, not hidden, so state remembered inside it
        // is dropped on collapse unless it is saveable.
        if (isExpanded) {
            DebugRowDivider()
            content()
        }
    }
}

/**
 * Shows a label and value; tapping copies the value, while the toast names only the label.
 */
@Composable
fun DebugInfoRow(label: String, value: String) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    DebugRowLayout(
        title = label,
        subtitle = value,
        modifier = Modifier.clickable {
            clipboard.setText(AnnotatedString(value))
            Toast.makeText(context, "Copied: $label", Toast.LENGTH_SHORT).show()
        },
    )
}

/**
 * Only the message is copied on tap; the title is shown but not copied.
 */
@Composable
fun DebugErrorRow(label: String, title: String, message: String) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                clipboard.setText(AnnotatedString(message))
                Toast.makeText(context, "Copied: $label", Toast.LENGTH_SHORT).show()
            }
            .padding(horizontal = MaterialTheme.dimens.spacingMedium, vertical = MaterialTheme.dimens.spacingSmall),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodyMedium,
            color = AppColors.stoneGray
        )
        // Top padding comes before clip and background, so it spaces the block from the label,
        // while the last padding insets the text inside the error background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = MaterialTheme.dimens.spacingExtraSmall)
                .clip(MaterialTheme.shapes.small)
                .background(AppColors.errorBackground)
                .padding(MaterialTheme.dimens.spacingSmall)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.butter
            )
            Text(
                text = message,
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.butter,
                modifier = Modifier.padding(top = MaterialTheme.dimens.spacingExtraSmall)
            )
        }
    }
}

/**
 * Edits stay local until Apply passes the current text to onSave; typing alone never calls it.
 */
@Composable
fun DebugTextFieldRow(
    title: String,
    initialValue: String,
    subtitle: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    onSave: (String) -> Unit,
) {
    // resets if the initial value changes
    var textValue by remember(initialValue) {
        // Plain remember is used, not rememberSaveable, so unsaved edits are also lost on
        // configuration change. If the caller feeds the saved value back as initialValue, the
        // field re-syncs to it.
        mutableStateOf(initialValue)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimens.spacingMedium, vertical = MaterialTheme.dimens.spacingSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.bodyLarge,
            color = AppColors.stoneGray,
        )
        subtitle?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.bodySmall,
                color = AppColors.slateGray,
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = MaterialTheme.dimens.spacingSmall),
        ) {
            OutlinedTextField(
                value = textValue,
                onValueChange = { textValue = it },
                modifier = Modifier.weight(1f),
                keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            )
            // Apply has no check, so an empty or unchanged text is still passed to onSave.
            dogoButton(
                text = "Apply",
                onClick = { onSave(textValue) },
                size = ButtonSize.M,
            )
        }
    }
}

/**
 * The row only shows selectedLabel; the caller must update it after onOptionSelected for the new
 * choice to appear.
 */
@Composable
fun DebugDropdownRow(
    title: String,
    selectedLabel: String,
    options: List<String>,
    onOptionSelected: (String) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    // The Box wraps the row so the DropdownMenu anchors to the row's position.
    Box {
        DebugRowLayout(
            title = title,
            subtitle = selectedLabel,
            modifier = Modifier.clickable { expanded = true },
            trailing = {
                Icon(
                    imageVector = Icons.Default.ArrowDropDown,
                    contentDescription = null,
                )
            },
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // With an empty list the menu opens with no items. Duplicate labels pass the same
            // string, so the callback cannot tell them apart.
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(text = option) },
                    onClick = {
                        expanded = false
                        onOptionSelected(option)
                    },
                )
            }
        }
    }
}

/**
 * The row itself is not clickable; only the switch reacts. The switch shows the caller's checked
 * value, so the caller must update it for the toggle to change.
 */
@Composable
fun DebugToggleRow(
    title: String,
    checked: Boolean,
    subtitle: String? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    DebugRowLayout(
        title = title,
        subtitle = subtitle,
        trailing = {
            DogoSwitch(checked = checked, onCheckedChange = onCheckedChange)
        },
    )
}

/**
 * The whole row, padding included, is the click target.
 */
@Composable
fun DebugActionRow(
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
) {
    DebugRowLayout(
        title = title,
        subtitle = subtitle,
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/**
 * Same click behaviour as DebugActionRow, with a right arrow marking that it opens another screen.
 */
@Composable
fun DebugNavigationRow(
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
) {
    DebugRowLayout(
        title = title,
        subtitle = subtitle,
        trailing = {
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = null,
            )
        },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

@Composable
fun DebugRowDivider() {
    // Background comes after the start padding, so the line is indented and the gap on the left
    // stays uncoloured.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = MaterialTheme.dimens.spacingMedium)
            .height(MaterialTheme.dimens.dividerHeight)
            .background(AppColors.mistBlue),
    )
}

/**
 * Stacks the top bar above the content in a white full-screen column. Content is not scrollable
 * here, so a long menu must bring its own scrolling.
 */
@Composable
fun DebugScreenScaffold(
    title: String,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.white),
    ) {
        defaultDogoTopBar(
            title = title,
            onBackClick = onBackClick
        )

        content()
    }
}

/**
 * The caller's modifier goes first in the chain, so a clickable from the caller covers the full
 * width and padding, not just the text.
 */
@Composable
private fun DebugRowLayout(
    title: String,
    subtitle: String?,
    modifier: Modifier = Modifier,
    trailing: @Composable (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = RowMinHeight)
            .padding(horizontal = MaterialTheme.dimens.spacingMedium, vertical = MaterialTheme.dimens.spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all space left over, which pushes the trailing slot to
        // the end edge; long titles wrap instead of displacing it.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = MaterialTheme.typography.bodyLarge,
                color = AppColors.stoneGray,
            )
            subtitle?.let {
                Text(
                    text = it,
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.slateGray,
                )
            }
        }
        // With no trailing content nothing is drawn after the text, so the text column fills the
        // row.
        trailing?.invoke()
    }
}
