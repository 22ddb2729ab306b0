/*
 * Draws a course card's status tag as a rounded, bordered row that holds an optional icon and
 * title, faded by a shared alpha state. The tag's layout type picks a TagStyle. Outlined tags
 * reuse the card's text colour for both text and border. Filled tags take both colours from
 * resources. Any other layout type draws nothing.
 */
package app.dogo.com.dogo_android.courses.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.courses.compose.Course.StatusTag
import app.dogo.com.dogo_android.compose.dpToSp
import app.dogo.resources.ColorRes

class AnimatedCardStatusTagContent(
    private val textColor: Color,
    private val modifier: Modifier,
    private val alpha: State<Float>
) {

    @Composable
    fun AnimatedContentScope.renderStatusTag(newStatus: StatusTag) {
        // The 8dp value is used only as the corner radius of the clip and border shapes.
        val sidePadding = 8.dp
        // With an icon, the title gets 2dp of start padding so it sits close to the icon. Without
        // one it gets 10dp, which matches its end padding.
        val verticalPadding = if (newStatus.iconRes != null) 2.dp else 10.dp
        val tagStyle = when (newStatus.layoutType) {
            StatusTag.LayoutType.OUTLINED -> TagStyle(
                textColor = textColor,
                borderColor = textColor,
                backgroundColorRes = ColorRes.outlinedTagBackground
            )

            // The border uses the same colour resource as the fill, so a filled tag's outline
            // blends into its background.
            StatusTag.LayoutType.FILLED -> TagStyle(
                textColor = colorResource(ColorRes.filledTagText),
                borderColor = colorResource(ColorRes.filledTagBackground),
                backgroundColorRes = ColorRes.filledTagBackground
            )

            else -> null
        }

        // A null style emits nothing, so the tag takes no space. The clip comes before the
        // background, so the fill follows the rounded corners; the border is drawn with its own
        // matching shape.
        tagStyle?.let { style ->
            Row(
                modifier = modifier
                    .alpha(alpha.value)
                    .clip(RoundedCornerShape(sidePadding))
                    .background(color = colorResource(style.backgroundColorRes))
                    .border(1.dp, style.borderColor, RoundedCornerShape(sidePadding))
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon is drawn 10dp square with a 5dp start inset. A null iconRes leaves only
                // the title.
                newStatus.iconRes?.let { iconRes ->
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .size(10.dp)
                    )
                }

                // A null titleRes leaves only the icon. If both resources are null, an empty
                // rounded row remains.
                newStatus.titleRes?.let { titleRes ->
                    Text(
                        text = stringResource(titleRes),
                        style = MaterialTheme.typography.labelSmall,
                        color = style.textColor,
                        fontSize = dpToSp(10.dp),
                        modifier = Modifier
                            .padding(
                                start = verticalPadding,
                                end = 10.dp
                            )
                    )
                }
            }
        }
    }
}
