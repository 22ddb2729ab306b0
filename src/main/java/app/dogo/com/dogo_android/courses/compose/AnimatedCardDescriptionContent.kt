/*
 * Renders a course card's description inside an animated content transition, fading it by a shared
 * alpha state. A formatted description is resolved from a string resource with its arguments, and
 * a plain one is shown as it is. The text uses the caller's colour at a 12dp-equivalent font size.
 */
package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.courses.compose.Course.DescriptionText
import app.dogo.com.dogo_android.compose.dpToSp

/**
 * The alpha is held as State, so each recomposition reads its current value.
 */
class AnimatedCardDescriptionContent(
    private val modifier: Modifier,
    private val alpha: State<Float>,
    private val textColor: Color
) {

    @Composable
    fun AnimatedContentScope.renderDescription(newDescription: DescriptionText) {
        val text = when (newDescription) {
            is DescriptionText.Formatted ->
                stringResource(newDescription.resId, newDescription.args)

            is DescriptionText.Plain -> newDescription.text
        }

        Text(
            text = text,
            color = textColor,
            fontSize = dpToSp(12.dp),
            style = MaterialTheme.typography.bodyMedium,
            modifier = modifier.alpha(alpha.value)
        )
    }
}
