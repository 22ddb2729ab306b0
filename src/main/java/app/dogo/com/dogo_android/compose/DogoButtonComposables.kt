/*
 * Draws the app's buttons. Every public button form except `LinkButton` merges its parameters and
 * ends in `AppStyledButton`. `LinkButton` uses a Material `TextButton` directly. `AppStyledButton`
 * looks up colours, border and letter case from `ButtonStyle` extension functions. It then lays
 * out, in one centred row, a spinner or leading icon, the text, and a trailing icon. The height
 * comes from the chosen `IconSize`'s `dp`. A loading button is disabled, so it is drawn with the
 * faded disabled colours.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.Locale

/** Button heights; the same sizes as [IconSize]. */
typealias ButtonSize = IconSize

/**
 * Raw colours used only by the button styles and `LinkButton`.
 */
private val ButtonGreen = Color(0xFF00B970)
private val ButtonDarkGreen = Color(0xFF1B5D3A)
private val ButtonPaleGreen = Color(0xFFE9F4EF)
private val ButtonText = Color(0xFF222222)

/** Container and content colours of each [ButtonStyle]; disabled buttons are the same, faded. */
@Composable
private fun ButtonStyle.buttonColors(): ButtonColors {
    // The `when` has no else branch. Any new `ButtonStyle` value must get a container/content pair
    // here, or this will not compile.
    val (container, content) = when (this) {
        ButtonStyle.PRIMARY, ButtonStyle.PRIMARY_OUTLINED -> ButtonGreen to Color.White
        ButtonStyle.TERTIARY -> ButtonPaleGreen to ButtonDarkGreen
        ButtonStyle.SECONDARY, ButtonStyle.TEXT -> Color.Transparent to ButtonText
        ButtonStyle.SECONDARY_WHITE, ButtonStyle.TEXT_WHITE -> Color.Transparent to Color.White
        ButtonStyle.TEXT_GREEN -> Color.Transparent to ButtonGreen
    }
    // The disabled container multiplies the existing alpha. Transparent stays fully transparent (0
    // × 0.38 = 0), while the opaque green drops to 0.38. The content alpha is set outright to
    // 0.38.
    return ButtonDefaults.buttonColors(
        containerColor = container,
        contentColor = content,
        disabledContainerColor = container.copy(alpha = container.alpha * 0.38f),
        disabledContentColor = content.copy(alpha = 0.38f),
    )
}

/**
 * Only these three styles get a border. `PRIMARY_OUTLINED` puts a 4dp white ring around its green
 * fill. Every other style has none.
 */
private fun ButtonStyle.border(): BorderStroke? = when (this) {
    ButtonStyle.SECONDARY -> BorderStroke(2.dp, ButtonText)
    ButtonStyle.SECONDARY_WHITE -> BorderStroke(2.dp, Color.White)
    ButtonStyle.PRIMARY_OUTLINED -> BorderStroke(4.dp, Color.White)
    else -> null
}

/** Text buttons keep the caller's casing; the others are upper case. */
private fun ButtonStyle.uppercase(): Boolean = when (this) {
    // Only `TEXT_GREEN` keeps the caller's casing. Every other style, `TEXT` and `TEXT_WHITE`
    // included, is upper-cased.
    ButtonStyle.TEXT_GREEN -> false
    else -> true
}

/**
 * Each `IconContent` kind handled here carries a painter, so the result is never null. The `when`
 * has no else branch, so another kind needs its own line here.
 */
private val IconContent.painterOrNull: Painter
    get() = when (this) {
        is IconContent.Leading -> painter
        is IconContent.Trailing -> painter
        is IconContent.LeadingIcon -> painter
        is IconContent.FromPainter -> painter
    }

/** The one button all the app's button forms draw with. */
@Composable
private fun AppStyledButton(
    modifier: Modifier,
    text: String?,
    onClick: () -> Unit,
    enabled: Boolean,
    loading: Boolean,
    style: ButtonStyle,
    icon: IconContent?,
    height: Dp,
    colors: ButtonColors? = null,
    textStyle: TextStyle = AppTextStyles.button,
    iconSpacing: Dp = 8.dp,
) {
    // `loading` also disables the button, so clicks are blocked while loading. A `colors` override
    // replaces the style's colours, but the border still comes from the style.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled && !loading,
        colors = colors ?: style.buttonColors(),
        border = style.border(),
    ) {
        // Row content is centred both ways, so a button wider than its content keeps the content
        // in the middle.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Only `IconContent.Trailing` goes after the text. `Leading`, `LeadingIcon` and
            // `FromPainter` all go before it.
            val trailing = icon is IconContent.Trailing
            // While loading, the spinner takes the place of a leading icon. `Button` supplies
            // `LocalContentColor`, so the spinner takes the current (here disabled) content
            // colour.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = LocalContentColor.current,
                    strokeWidth = 2.dp,
                )
                // The gap is added only when there is text. An icon-only or spinner-only button
                // therefore stays centred with no empty space.
                if (text != null) Spacer(Modifier.width(iconSpacing))
            } else if (icon != null && !trailing) {
                // Icons are fixed at 24dp, whatever the button height.
                Icon(icon.painterOrNull, contentDescription = null, modifier = Modifier.size(24.dp))
                if (text != null) Spacer(Modifier.width(iconSpacing))
            }
            if (text != null) {
                // `Locale.ROOT` keeps upper-casing independent of the device language. Text is
                // limited to one line and ends in an ellipsis when too long.
                Text(
                    text = if (style.uppercase()) text.uppercase(Locale.ROOT) else text,
                    style = textStyle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // A trailing icon is hidden while loading, so only the spinner and text show.
            if (icon != null && trailing && !loading) {
                if (text != null) Spacer(Modifier.width(iconSpacing))
                Icon(icon.painterOrNull, contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
    }
}

/**
 * The app's standard button. The text may come as [text] or [title]; [enabled]/[isEnabled],
 * [loading]/[isLoading], [style]/[buttonStyle], [icon]/[leadingIcon] and [iconSize]/[size] are
 * the two names callers use for one setting.
 */
@Composable
fun dogoButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    title: String? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isEnabled: Boolean = true,
    loading: Boolean = false,
    isLoading: Boolean = false,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    buttonStyle: ButtonStyle? = null,
    icon: IconContent? = null,
    leadingIcon: IconContent? = null,
    iconSize: IconSize = IconSize.L,
    size: IconSize? = null,
    colors: ButtonColors? = null,
) {
    // Merges each pair of names into one setting. `text` beats `title`. Both enabled flags must be
    // true: `enabled = true` with `isEnabled = false` gives a disabled button. Either loading flag
    // turns loading on. A non-null `buttonStyle`, `icon` or `size` beats `style`, `leadingIcon` or
    // `iconSize`.
    AppStyledButton(
        modifier = modifier,
        text = text ?: title,
        onClick = onClick,
        enabled = enabled && isEnabled,
        loading = loading || isLoading,
        style = buttonStyle ?: style,
        icon = icon ?: leadingIcon,
        height = (size ?: iconSize).dp,
        colors = colors,
    )
}

/**
 * Wraps a given painter as a leading icon. With no `onClick`, a tap does nothing.
 */
@Composable
fun DogoButton(
    modifier: Modifier = Modifier,
    text: String? = null,
    title: String? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    buttonStyle: ButtonStyle? = null,
    iconPainter: Painter? = null,
    onClick: () -> Unit = {},
) {
    // Only `enabled` is passed, so the `isEnabled` default of true applies.
    dogoButton(
        modifier = modifier,
        text = text ?: title,
        onClick = onClick,
        enabled = enabled,
        isLoading = isLoading,
        style = buttonStyle ?: style,
        icon = iconPainter?.let { IconContent.Leading(it) },
    )
}

/**
 * `PRIMARY` style at the default `IconSize.L` height.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isLoading: Boolean = false,
    isEnabled: Boolean = true,
) {
    dogoButton(modifier = modifier, text = text, onClick = onClick, isLoading = isLoading, isEnabled = isEnabled)
}

/**
 * Always enabled; the same `PRIMARY` look as `PrimaryButton`.
 */
@Composable
fun DogoPrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    dogoButton(modifier = modifier, text = text, onClick = onClick, isLoading = isLoading)
}

/**
 * `PRIMARY` style with no loading state.
 */
@Composable
fun DogoFilledButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
) {
    dogoButton(modifier = modifier, text = text, onClick = onClick, enabled = enabled)
}

/**
 * Passes `buttonStyle` into `dogoButton`'s `style` parameter. Its `buttonStyle` stays null, so
 * this value is used.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: IconContent? = null,
    onClick: () -> Unit,
    buttonStyle: ButtonStyle = ButtonStyle.PRIMARY,
    iconSize: IconSize = IconSize.L,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    dogoButton(
        modifier = modifier,
        text = text,
        icon = icon,
        onClick = onClick,
        style = buttonStyle,
        iconSize = iconSize,
        enabled = enabled,
        isLoading = isLoading,
    )
}

/** A button showing an icon, with an optional text beside it. */
@Composable
fun dogoIconButton(
    modifier: Modifier = Modifier,
    icon: IconContent? = null,
    iconContent: IconContent? = null,
    onClick: () -> Unit,
    text: String? = null,
    enabled: Boolean = true,
    loading: Boolean = false,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    styles: ButtonStyle? = null,
    iconSize: IconSize = IconSize.L,
) {
    // `styles` beats `style`, and `icon` beats `iconContent`. No colour override is taken, so the
    // style's colours always apply.
    AppStyledButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        enabled = enabled,
        loading = loading,
        style = styles ?: style,
        icon = icon ?: iconContent,
        height = iconSize.dp,
    )
}

/**
 * Always enabled. `TEXT_GREEN` gives green text on a transparent container, in the caller's
 * casing.
 */
@Composable
fun DogoIconTextButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: Painter,
    iconSpacing: Dp = 8.dp,
    textStyle: TextStyle = AppTextStyles.actionButton,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // The height is fixed at `IconSize.M`, and the painter is always drawn before the text.
    AppStyledButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        enabled = true,
        loading = isLoading,
        style = ButtonStyle.TEXT_GREEN,
        icon = IconContent.Leading(icon),
        height = IconSize.M.dp,
        textStyle = textStyle,
        iconSpacing = iconSpacing,
    )
}

/** A green text button with no padding, for "show all" links. */
@Composable
fun dogoButtonSpecialGreen(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // No icon and never loading. The label keeps its casing because the style is `TEXT_GREEN`.
    AppStyledButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        enabled = true,
        loading = false,
        style = ButtonStyle.TEXT_GREEN,
        icon = null,
        height = IconSize.M.dp,
    )
}

/**
 * A Material `TextButton` rather than `AppStyledButton`, so none of the style colours, borders or
 * upper-casing apply.
 */
@Composable
fun LinkButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        // The green is set on the `Text` itself, so it replaces the content colour `TextButton`
        // would provide.
        Text(text = text, style = AppTextStyles.label, color = ButtonGreen)
    }
}

/** Text styles of the button labels. */
object ButtonTextStyles {
    /**
     * Both getters return the same style, read anew on each access.
     */
    val label: TextStyle get() = AppTextStyles.button
    val loadingLabel: TextStyle get() = AppTextStyles.button
}

/** The count shown on a button; visible while there is something to count. */
data class CountBadge(val count: Int, val maxCount: Int) {
    /**
     * `maxCount` plays no part in visibility: only a count above zero shows the badge.
     */
    val isVisible: Boolean get() = count > 0
}

/**
 * Returns the receiver unchanged.
 */
fun TextStyle.textStyle(): TextStyle = this

/** One weight step heavier, as [withHeavierFontWeight]. */
fun TextStyle.heavy_weight(): TextStyle = withHeavierFontWeight()
