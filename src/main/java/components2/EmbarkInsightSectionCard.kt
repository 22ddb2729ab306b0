/*
 * Renders an insight section as a card: an optional title above a rounded surface that lists each
 * bullet as an icon-and-text row. The public composable picks three colors from whether the
 * section style is WARNING and passes them to the private row, so the title, icons and bullet text
 * share one palette.
 */
package components2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import sizes.dimensions
import embark.insight.EmbarkInsightBullet
import embark.insight.EmbarkInsightSection
import androidx.compose.ui.res.painterResource
import shapes.cardShape

/**
 * Lays out one bullet; the colors come from the caller so that every row in a section matches.
 */
@Composable
private fun bulletRow(
    bullet: EmbarkInsightBullet,
    alignment: EmbarkInsightSection.IconAlignment,
    textColor: Color,
    iconTint: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.small),
        verticalAlignment = when (alignment) {
            EmbarkInsightSection.IconAlignment.CENTER -> Alignment.CenterVertically
            EmbarkInsightSection.IconAlignment.TOP -> Alignment.Top
        }
    ) {
        // A null content description marks the icon as decorative, so accessibility services read
        // only the bullet text.
        Icon(
            painter = painterResource(bullet.icon.toIconResource()),
            contentDescription = null,
            modifier = Modifier.size(MaterialTheme.dimensions.icon),
            tint = iconTint,
        )
        Text(
            text = bullet.text,
            color = textColor,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun insightSectionCard(
    section: EmbarkInsightSection,
    modifier: Modifier = Modifier,
) {
    // Any style other than WARNING gets the default palette.
    val isWarning = section.style == EmbarkInsightSection.SectionStyle.WARNING
    // Despite its name, this color is not a background: it becomes the surface's content color and
    // the bullet text color.
    val containerColor = if (isWarning) AppColors.mintGreen else AppColors.midBlue
    val bulletContainer = if (isWarning) AppColors.butter else AppColors.cream
    // This tint also colors the title, so the heading matches the icons.
    val iconTint = if (isWarning) AppColors.mintGreen else AppColors.forestGreen

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(
            MaterialTheme.dimensions.medium
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A blank or whitespace-only title is skipped entirely, so the column's spacing starts at
        // the surface.
        if (section.title.isNotBlank()) {
            Text(
                text = section.title,
                color = iconTint,
                style = MaterialTheme.typography.titleMedium.withHeavierFontWeight(),
            )
        }

        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = bulletContainer,
            contentColor = containerColor,
            shape = cardShape(MaterialTheme.dimensions.small),
        ) {
            Column(
                modifier = Modifier.padding(MaterialTheme.dimensions.large),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With an empty bullet list, only the padded, colored surface is drawn.
                section.bullets.forEach { bullet ->
                    bulletRow(
                        bullet = bullet,
                        alignment = section.iconAlignment,
                        textColor = containerColor,
                        iconTint = iconTint,
                    )
                }
            }
        }
    }
}
