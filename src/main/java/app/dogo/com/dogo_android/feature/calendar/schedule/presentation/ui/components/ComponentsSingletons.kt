/*
 * Holds composable lambdas as object properties, so each lambda is built once and the same
 * instance can be passed wherever a content slot is expected. Each property forwards to a private
 * object that does the drawing: a spacer sized from theme dimensions, a rounded pale-lilac
 * surface, centered body text for animated content, and an image with its description. The text
 * label uses the divider lambda as its surface content, so changing the divider's size also
 * changes the label.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.dogo.resources.PainterLoader
import app.dogo.resources.StringResources
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import shapes.ShapeFactory
import sizes.getDimensions

/**
 * Singletons for components.
 */
internal object ComponentsSingletons {
    /**
     * Spacer whose width and height both come from the theme dimensions.
     */
    val dividerContent: @Composable () -> Unit = { DividerContent.renderDivider() }

    /**
     * Surface whose only body is dividerContent, so it shows as a rounded colored block with no
     * text.
     */
    val textLabelContent: @Composable () -> Unit = { TextLabelContent.renderTextLabel() }

    /**
     * The AnimatedContentScope receiver lets this lambda be passed as an AnimatedContent content
     * block; the string it receives is drawn as-is.
     */
    val animatedTextContent: @Composable AnimatedContentScope.(String) -> Unit =
        { text -> with(AnimatedTextContent) { renderText(text) } }

    val iconContent: @Composable () -> Unit = { IconContent.renderIcon() }

    /**
     * Animated text content composable.
     */
    private object AnimatedTextContent {
        /**
         * The scope receiver only matches the lambda type above; the text itself does not read it.
         */
        @Composable
        fun AnimatedContentScope.renderText(text: String) =
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge,
                textAlign = TextAlign.Center
            )
    }

    /**
     * Divider content composable.
     */
    private object DividerContent {
        @Composable
        fun renderDivider() {
            // Read on each composition, so the spacer follows whatever dimensions the current
            // theme supplies.
            val dimensions = MaterialTheme.getDimensions()
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.size(
                    width = dimensions.spacerWidth(),
                    height = dimensions.verticalSpacing()
                )
            )
        }
    }

    /**
     * Text label content composable.
     */
    private object TextLabelContent {
        @Composable
        fun renderTextLabel() {
            val dimensions = MaterialTheme.getDimensions()
            // Top padding and bottom padding come from different dimension values, so the gap
            // above and below the block can differ.
            androidx.compose.material3.Surface(
                modifier = Modifier.padding(top = dimensions.topSpacing(), bottom = dimensions.verticalSpacing()),
                shape = ShapeFactory.shape(dimensions.surfaceCornerRadius()),
                color = app.dogo.com.dogo_android.compose.AppColors.paleLilac,
                content = dividerContent
            )
        }
    }

    /**
     * Icon content composable.
     */
    private object IconContent {
        /**
         * Loads the image and its content description through the resource helpers each time it is
         * composed.
         */
        @Composable
        fun renderIcon() =
            Image(
                painter = PainterLoader.get(DrawableRes.icon),
                contentDescription = StringResources.get(ResourceIds2.iconDescription)
            )
    }
}
