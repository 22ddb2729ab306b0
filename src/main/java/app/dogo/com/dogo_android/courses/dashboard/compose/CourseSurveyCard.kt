/*
 * Draws the dashboard survey card. It is a coloured Material 3 card whose Box layers two
 * decorative images beneath a column holding an illustration, a title, a description and a yellow
 * button. The caller supplies the modifier for size and placement, plus the click callback, which
 * goes unchanged to the button. The composable keeps no state of its own. All text, colours and
 * images come from app resource ids, so changing its look means changing those resources, not
 * parameters.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.SimpleYellowButton
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import resources.ResourceIds

/**
 * Only onSurveyClick must be given, and the default Modifier leaves sizing and placement to the
 * caller.
 */
@Composable
fun DashboardCourseSurveyCard(
    modifier: Modifier = Modifier,
    onSurveyClick: () -> Unit,
) {
    // One shared horizontal inset, so the title, description and button share the same left and
    // right edges.
    val startEndPadding = 24.dp
    Card(
        modifier = modifier,
        colors =
            CardDefaults.cardColors(
                containerColor = colorResource(id = ColorRes.courseSurveyCardBackground),
            ),
    ) {
        // Box children draw in order, so the Column declared last paints over both decoration
        // images.
        Box {
            // Anchored to the bottom-end corner and lifted 48dp off the bottom edge. It does not
            // take part in the column's layout.
            Image(
                painter = painterResource(id = DrawableRes.courseSurveyDecorationEnd),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(bottom = 48.dp)
                        .height(28.dp)
                        .align(Alignment.BottomEnd),
            )
            // Vertically centred against the start edge, and like the other decoration it does not
            // push the column's content.
            Image(
                painter = painterResource(id = DrawableRes.courseSurveyDecorationStart),
                contentDescription = null,
                modifier =
                    Modifier
                        .height(28.dp)
                        .align(Alignment.CenterStart),
            )
            // Only vertical padding here, so the illustration can span the card's full width while
            // the texts and button add their own inset.
            Column(
                modifier =
                    Modifier
                        .padding(top = 22.dp, bottom = 28.dp),
            ) {
                // ContentScale.Fit scales the illustration to the full width without cropping,
                // keeping its aspect ratio.
                Image(
                    painter = painterResource(id = DrawableRes.courseSurveyIllustration),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Fit,
                )
                // The title and description are both centred and coloured with surveyCardText. The
                // title uses titleLarge with a heavier font weight.
                Text(
                    text = stringResource(id = ResourceIds.courseSurveyTitle),
                    modifier =
                        Modifier
                            .padding(horizontal = startEndPadding),
                    color = colorResource(id = ColorRes.surveyCardText),
                    textAlign = TextAlign.Center,
                    style = withHeavierFontWeight(MaterialTheme.typography.titleLarge),
                )
                // The horizontal inset comes first, then 16dp on top, which gives the gap below
                // the title.
                Text(
                    text = stringResource(id = ResourceIds.courseSurveyDescription),
                    modifier =
                        Modifier
                            .padding(horizontal = startEndPadding)
                            .padding(top = 16.dp),
                    color = colorResource(id = ColorRes.surveyCardText),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // fillMaxWidth comes before the padding, so the button spans the card width less
                // 24dp on each side, with 20dp above it.
                SimpleYellowButton(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = startEndPadding)
                            .padding(top = 20.dp),
                    label = stringResource(id = ResourceIds.courseSurveyButtonText),
                    onClick = onSurveyClick,
                )
            }
        }
    }
}
