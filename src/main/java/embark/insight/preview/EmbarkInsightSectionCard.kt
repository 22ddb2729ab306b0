/*
 * Renders one insight section as an optional title above a rounded card that stacks its bullets,
 * each an icon beside its text. The public card picks one palette from the section's style and
 * passes its body and title colors to every bullet row, so a warning section recolors text and
 * icons together. Rows share the section's icon alignment, and spacing, corner radius, padding and
 * icon size all come from the theme's dimensions.
 */
package embark.insight.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.compose.titleStyle
import app.dogo.com.dogo_android.feature.embark.insight.domain.model.EmbarkInsightBullet
import app.dogo.com.dogo_android.feature.embark.insight.domain.model.EmbarkInsightSection
import theme.dimens

@Composable
fun EmbarkInsightSectionCard(
    section: EmbarkInsightSection,
    modifier: Modifier = Modifier,
) {
    // Only WARNING switches palette; any other style value gets the default colors.
    val isWarning = section.style == EmbarkInsightSection.SectionStyle.WARNING
    val contentColor = if (isWarning) DogoColors.warningText else DogoColors.defaultText
    val containerColor = if (isWarning) DogoColors.warningBackground else DogoColors.defaultBackground
    // The title color also tints the bullet icons, so in the default style icons match the title
    // while text keeps the body color.
    val titleColor = if (isWarning) DogoColors.warningText else DogoColors.titleText
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.sectionGap),
    ) {
        // A blank or whitespace-only title drops the header entirely, leaving just the card.
        if (section.title.isNotBlank()) {
            Text(
                text = section.title,
                style = titleStyle(MaterialTheme.typography.headlineSmall),
                color = titleColor,
            )
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(MaterialTheme.dimens.itemGap),
            color = containerColor,
            contentColor = contentColor,
        ) {
            Column(
                modifier = Modifier.padding(MaterialTheme.dimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.sectionGap),
            ) {
                // An empty bullet list still draws the padded card, only with nothing inside.
                section.bullets.forEach { bullet ->
                    EmbarkInsightBulletRow(
                        bullet = bullet,
                        iconAlignment = section.iconAlignment,
                        textColor = contentColor,
                        iconTint = titleColor,
                    )
                }
            }
        }
    }
}

/**
 * Draws one bullet; the caller passes resolved colors rather than the style, so the row has no
 * warning logic of its own.
 */
@Composable
private fun EmbarkInsightBulletRow(
    bullet: EmbarkInsightBullet,
    iconAlignment: EmbarkInsightSection.IconAlignment,
    textColor: Color,
    iconTint: Color,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = when (iconAlignment) {
            EmbarkInsightSection.IconAlignment.CENTER -> Alignment.CenterVertically
            EmbarkInsightSection.IconAlignment.TOP -> Alignment.Top
        },
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.dimens.itemGap),
    ) {
        Icon(
            modifier = Modifier.size(MaterialTheme.dimens.iconSize),
            painter = painterResource(bullet.icon.bulletIconRes()),
            contentDescription = null,
            tint = iconTint,
        )
        Text(
            text = bullet.text,
            color = textColor,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
