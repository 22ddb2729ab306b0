package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.ComposeUtils
import app.dogo.com.dogo_android.compose.HexColorParser
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.com.dogo_android.courses.repository.CourseDetails.CertificateType
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes
import resources.ResourceIds
import app.dogo.resources.StringIds

/**
 * Course exam card. The whole card is clickable and reports taps through onCardClick.
 */
@Composable
fun CourseExamCard(
    modifier: Modifier = Modifier,
    data: CourseCertificateCardData,
    onCardClick: () -> Unit
) {
    // Both colours are parsed from hex strings carried in data, not taken from colour resources.
    Card(
        onClick = onCardClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = HexColorParser.parseHexColor(data.cardHexColor),
            contentColor = HexColorParser.parseHexColorOrWhite(data.cardTextColorHex)
        ),
    ) {

        Row(
            Modifier
                .fillMaxWidth()
                .padding(all = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column only the width left after the spacer and image are
            // measured, so the image keeps its size.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // minLines = 2 keeps the card height the same whether the title fits on one line
                // or wraps.
                Text(
                    cardTitle(data = data),
                    minLines = 2,
                    style = MaterialTheme.typography.headlineSmall.withHeavierFontWeight(),
                )
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        cardSubtext(data = data),
                        style = MaterialTheme.typography.labelLarge.withHeavierFontWeight()
                    )

                    ComposeUtils.ProgressIndicator(
                        progress = { data.progressPercent / 100 },
                        modifier = Modifier.fillMaxWidth(),
                        color = colorResource(ColorRes.progressIndicator),
                        trackColor = colorResource(ColorRes.progressTrack).copy(alpha = 0.3f),
                        strokeCap = StrokeCap.Round,
                    )
                }

            }

            Spacer(modifier = Modifier.width(20.dp))
            Image(
                painter = painterResource(id = DrawableRes.courseExamCardImage),
                contentDescription = null,
                modifier = Modifier
                    .height(70.dp)
                    .semantics { hideFromAccessibility() },
            )
        }
    }
}

@Composable
private fun cardTitle(data: CourseCertificateCardData): String {
    return if (data.completed) {
        stringResource(id = ResourceIds.examCardTitleCompleted)
    } else {
        stringResource(id = ResourceIds.examCardTitle)
    }
}

@Composable
private fun cardSubtext(data: CourseCertificateCardData): String {
    val type = data.certificateType
    // The when returns a value and has no else branch, so it must cover every CertificateType. A
    // new subtype needs its own branch here.
    return when (type) {
        is CertificateType.InProgressStatus -> {
            if (data.completed) {
                stringResource(id = ResourceIds.inProgressDoneSubtext)
            } else {
                // The arguments fill the string's placeholders in order, completed first and total
                // second. For example, 3 and 10 give "3 of 10" style text.
                stringResource(ResourceIds.inProgressSubtext, type.completedCount, type.totalCount)
            }
        }

        is CertificateType.CompletedStatus -> {
            if (data.completed) {
                stringResource(id = ResourceIds.completedDoneSubtext)
            } else {
                // count is passed twice. The first picks the plural form and the second fills the
                // number placeholder, so 1 gives the singular form and 5 the plural.
                pluralStringResource(StringIds.completedSubtext, type.count, type.count)
            }
        }
    }
}
