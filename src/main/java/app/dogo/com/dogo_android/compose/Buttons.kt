/*
 * Builds the app's Material 3 buttons from a ButtonStyle. Private lookups map each style to its
 * colors, border, content padding, icon size and label casing, and the public composables pass
 * these values into Button. styledButton and styledIconButton both lay out their content through
 * buttonContent, which puts an optional spinner, a leading or trailing icon and a one-line
 * resizing label in a single row. buttonWithAnimatedLoading instead drives one animated float that
 * shrinks the button's width, corner radius and padding while it cross-fades the label into a
 * spinner. specialGreenButton swaps the ripple through a composition local.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import designsystem.R
import java.util.Locale

/**
 * Used both for the spinner itself and for the spacer that balances it in buttonContent, so
 * changing it keeps the label centered only because both places read this value.
 */
private val spinnerSizeDp = 16.dp
private val iconSizeDp = 24.dp

/**
 * The `when` expressions in this file have no else branch, so each new ButtonStyle value has to be
 * handled in every lookup before the file compiles. TEXT_GREEN drops horizontal padding so its
 * text sits flush with the button's bounds.
 */
@Composable
private fun getContentPadding(style: ButtonStyle): PaddingValues = when (style) {
    ButtonStyle.PRIMARY, ButtonStyle.SECONDARY, ButtonStyle.TERTIARY, ButtonStyle.SECONDARY_WHITE, ButtonStyle.TEXT_WHITE, ButtonStyle.TEXT -> ButtonDefaults.ContentPadding
    ButtonStyle.TEXT_GREEN -> PaddingValues(start = 0.dp, end = 0.dp)
    ButtonStyle.PRIMARY_OUTLINED -> ButtonDefaults.ContentPadding
}

/**
 * A null result means Button draws no outline. PRIMARY_OUTLINED draws a 4 dp white stroke over the
 * primary fill instead of the shared 2 dp width.
 */
@Composable
fun ButtonStyle.getStroke(): BorderStroke? {
    val strokeWidth = 2.dp
    return when (this) {
        ButtonStyle.PRIMARY -> null
        ButtonStyle.TERTIARY -> null
        ButtonStyle.SECONDARY -> BorderStroke(strokeWidth, colorResource(R.color.button_secondary))
        ButtonStyle.SECONDARY_WHITE -> BorderStroke(strokeWidth, colorResource(R.color.button_white))
        ButtonStyle.TEXT_WHITE -> null
        ButtonStyle.TEXT -> null
        ButtonStyle.TEXT_GREEN -> null
        ButtonStyle.PRIMARY_OUTLINED -> BorderStroke(4.dp, colorResource(R.color.button_white))
    }
}

/**
 * Sets the same 0.16 alpha for every interaction state, so pressed, focused, hovered and dragged
 * ripples look alike. Only specialGreenButton provides it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun textIconMediumRipple() = RippleConfiguration(
    color = colorResource(R.color.button_secondary),
    rippleAlpha = RippleAlpha(0.16f, 0.16f, 0.16f, 0.16f),
)

/**
 * Only TEXT_GREEN uses the smaller 16 dp icon, to match its smaller, unpadded layout.
 */
@Composable
private fun getIconSize(style: ButtonStyle): Dp = when (style) {
    ButtonStyle.PRIMARY, ButtonStyle.SECONDARY, ButtonStyle.TERTIARY, ButtonStyle.SECONDARY_WHITE, ButtonStyle.TEXT_WHITE, ButtonStyle.TEXT -> iconSizeDp
    ButtonStyle.TEXT_GREEN -> 16.dp
    ButtonStyle.PRIMARY_OUTLINED -> iconSizeDp
}

/**
 * Only container and content colors are set, so disabled colors keep Material's defaults. Some
 * pairs share colors and differ only in border: SECONDARY and TEXT, SECONDARY_WHITE and
 * TEXT_WHITE, PRIMARY and PRIMARY_OUTLINED.
 */
@Composable
private fun getColor(style: ButtonStyle) = when (style) {
    ButtonStyle.PRIMARY -> ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.button_primary_container),
        contentColor = colorResource(R.color.button_primary_content),
    )
    ButtonStyle.TERTIARY -> ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.button_tertiary_container),
        contentColor = colorResource(R.color.button_tertiary_content),
    )
    ButtonStyle.SECONDARY -> ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.button_transparent),
        contentColor = colorResource(R.color.button_secondary),
    )

    ButtonStyle.SECONDARY_WHITE -> ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.button_transparent),
        contentColor = colorResource(R.color.button_white),
    )

    ButtonStyle.TEXT_WHITE -> ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.button_transparent),
        contentColor = colorResource(R.color.button_white),
    )

    ButtonStyle.TEXT -> ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.button_transparent),
        contentColor = colorResource(R.color.button_secondary),
    )

    ButtonStyle.TEXT_GREEN -> ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.button_transparent),
        contentColor = colorResource(R.color.button_green),
    )
    ButtonStyle.PRIMARY_OUTLINED -> ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.button_primary_container),
        contentColor = colorResource(R.color.button_primary_content),
    )
}

/**
 * Only TEXT_GREEN keeps the caller's casing.
 */
@Composable
private fun shouldCapitalizeText(style: ButtonStyle): Boolean = when (style) {
    ButtonStyle.PRIMARY -> true
    ButtonStyle.TERTIARY -> true
    ButtonStyle.SECONDARY -> true
    ButtonStyle.SECONDARY_WHITE -> true
    ButtonStyle.TEXT_WHITE -> true
    ButtonStyle.TEXT -> true
    ButtonStyle.TEXT_GREEN -> false
    ButtonStyle.PRIMARY_OUTLINED -> true
}

/**
 * Passes no text to buttonContent, so the icon gets no side padding and stays centered. When
 * loading is true, the spinner takes the icon's place inside buttonContentIcon, because the
 * separate spinner slot in buttonContent needs text.
 */
@Composable
fun styledIconButton(
    icon: ButtonIcon,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    iconSize: ButtonSize = ButtonSize.L,
) {
    Button(
        modifier = modifier.height(iconSize.dp),
        onClick = onClick,
        enabled = enabled,
        colors = getColor(style),
        border = style.getStroke(),
        content = {
            buttonContent(
                loading = loading,
                icon = icon,
                iconSize = getIconSize(style),
            )
        },
    )
}

/**
 * Height comes from ButtonSize rather than from the content. Elevation can be set only through
 * this variant.
 */
@Composable
fun styledButton(
    modifier: Modifier = Modifier,
    text: String,
    icon: ButtonIcon? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    loading: Boolean = false,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    iconSize: ButtonSize = ButtonSize.L,
    elevation: ButtonElevation = ButtonDefaults.buttonElevation(),
) {
    Button(
        modifier = modifier.height(iconSize.dp),
        onClick = onClick,
        enabled = enabled,
        colors = getColor(style),
        elevation = elevation,
        border = style.getStroke(),
        contentPadding = getContentPadding(style),
        content = {
            val label = when (shouldCapitalizeText(style)) {
                // Locale.ROOT keeps the result the same on every device language. For example, a
                // Turkish locale would otherwise turn "i" into a dotted capital İ.
                true -> text.uppercase(Locale.ROOT)
                else -> text
            }
            buttonContent(
                loading = loading,
                icon = icon,
                iconSize = getIconSize(style),
                text = label,
            )
        },
    )
}

/**
 * Has no ButtonStyle and uses a fixed medium height. The label is not uppercased, and the ripple
 * set by the provider applies only to this button's content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun specialGreenButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    CompositionLocalProvider(LocalRippleConfiguration provides textIconMediumRipple()) {
        Button(
            onClick = onClick,
            modifier = modifier.height(ButtonSize.M.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.button_transparent),
                contentColor = colorResource(R.color.button_green),
            ),
            contentPadding = PaddingValues(start = 0.dp, end = 0.dp),
            content = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = text,
                        style = buttonTextStyle(MaterialTheme.typography.bodyMedium),
                    )

                    Icon(
                        painter = painterResource(R.drawable.ic_special_green_button),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                }
            },
        )
    }
}

/**
 * While loading, the spinner replaces the icon in the icon's slot. Leading and Trailing icons draw
 * the same way here, because their side is set by where buttonContent places this row. With
 * loading false and icon null, the row is empty.
 */
@Composable
private fun buttonContentIcon(modifier: Modifier = Modifier, loading: Boolean = false, icon: ButtonIcon?, iconSize: Dp) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when {
            loading -> buttonLoadingSpinner()
            icon != null -> when (icon) {
                is ButtonIcon.Leading -> Icon(
                    painter = icon.painter,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                )

                is ButtonIcon.Trailing -> Icon(
                    painter = icon.painter,
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                )
            }
        }
    }
}

/**
 * For a loading button with text and no icon, the spinner plus 8 dp padding (24 dp) sits before
 * the label. A 24 dp spacer follows the label, so the label stays centered. If an icon is present,
 * the spinner appears in the icon's slot instead.
 */
@Composable
private fun buttonContent(
    loading: Boolean = false,
    icon: ButtonIcon?,
    iconSize: Dp,
    text: String? = null,
    spacing: Dp = 8.dp,
) {
    val textStyle = ButtonTextStyles.label
    // a spinner before the text is balanced by a spacer after it so the text stays centered
    val showLoadingBeforeText = loading && icon == null && text != null

    Row(verticalAlignment = Alignment.CenterVertically) {
        if (showLoadingBeforeText) {
            buttonLoadingSpinner(modifier = Modifier.padding(end = spacing))
        }

        if (icon is ButtonIcon.Leading) {
            buttonContentIcon(
                modifier = Modifier.padding(end = if (text != null) spacing else 0.dp),
                loading = loading,
                icon = icon,
                iconSize = iconSize,
            )
        }

        text?.let {
            // The label shrinks between 6 sp and the style's own size until it fits on one line.
            autoResizeText(
                it,
                FontSizeRange(6.sp, textStyle.fontSize),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = textStyle,
            )
        }

        if (showLoadingBeforeText) {
            // Width equals the spinner plus its padding, which mirrors the space taken before the
            // text.
            Spacer(modifier = Modifier.width(spinnerSizeDp + spacing))
        }

        if (icon is ButtonIcon.Trailing) {
            buttonContentIcon(
                modifier = Modifier.padding(start = if (text != null) spacing else 0.dp),
                loading = loading,
                icon = icon,
                iconSize = iconSize,
            )
        }
    }
}

/**
 * Morphs a full-width text button into a square spinner button while loading is true, and reverses
 * the morph when loading turns false. All geometry reads the single loadingProgress value, so
 * width, corners and padding stay in step.
 */
@Composable
fun buttonWithAnimatedLoading(
    text: String,
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.PRIMARY,
    iconSize: ButtonSize = ButtonSize.L,
    animationDuration: Int = 800,
) {
    // 0 means idle and 1 means fully loading; flipping loading mid-animation reverses from the
    // current value.
    val loadingProgress by animateFloatAsState(
        targetValue = if (loading) 1f else 0f,
        animationSpec = tween(durationMillis = animationDuration, easing = FastOutSlowInEasing),
        label = "button_transform",
    )
    val buttonHeight = iconSize.dp

    Button(
        onClick = { onClick() },
        modifier = modifier
            // narrows the button from its full width down to its height while loading
            .layout { measurable, constraints ->
                val maxWidth = constraints.maxWidth
                val minWidth = buttonHeight.roundToPx()
                // For example, with maxWidth 300 px, a height of 144 px and progress 0.5, lerp
                // gives 222 px, so the button ends up as wide as it is tall once loading finishes.
                val width = lerp(maxWidth, minWidth, loadingProgress).coerceIn(minWidth, maxWidth)
                // Setting min and max to the same value forces Button to exactly the animated
                // width. Placing it at (0, 0) shrinks it toward the start edge.
                val placeable = measurable.measure(constraints.copy(minWidth = width, maxWidth = width))
                layout(width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
            .height(buttonHeight),
        shape = RoundedCornerShape(lerp(buttonHeight, buttonHeight / 2, loadingProgress)),
        colors = getColor(style),
        border = style.getStroke(),
        contentPadding = PaddingValues(lerp(20.dp, 8.dp, loadingProgress), 12.dp),
        content = {
            AnimatedContent(
                targetState = loading,
                transitionSpec = {
                    fadeIn(tween(animationDuration / 2, animationDuration / 3)) togetherWith
                        fadeOut(tween(animationDuration / 3))
                },
                label = "content_transition",
            ) { isLoading ->
                if (isLoading) {
                    // Cross-fade timing with the default 800 ms: the label fades out over 0–266
                    // ms, then the spinner fades in over 266–666 ms, because the fade-in is
                    // delayed by duration / 3.
                    CircularProgressIndicator(
                        modifier = Modifier.size(spinnerSizeDp),
                        color = LocalContentColor.current,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // Uses loadingLabel rather than label and is not uppercased, unlike
                    // styledButton's text.
                    Text(text = text, style = ButtonTextStyles.loadingLabel)
                }
            }
        },
    )
}

/**
 * The color comes from LocalContentColor, which Button sets from the style's content color, so the
 * spinner matches the label it replaces.
 */
@Composable
private fun buttonLoadingSpinner(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(spinnerSizeDp),
        color = LocalContentColor.current,
        strokeWidth = 2.dp,
    )
}
