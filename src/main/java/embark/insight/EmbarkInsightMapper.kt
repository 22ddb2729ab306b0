package embark.insight

import app.dogo.externalmodel.model.responses.UnitInsightBulletModel
import app.dogo.externalmodel.model.responses.UnitInsightSectionModel
import embark.insight.EmbarkInsightSection.IconAlignment
import embark.insight.EmbarkInsightSection.SectionStyle

private fun UnitInsightBulletModel.toInsightBullet(): EmbarkInsightBullet? {
    // Bullets without text are skipped
    val safeText = text
    // Blank text such as "  " counts as missing, just like null.
    return if (safeText.isNullOrBlank()) {
        null
    } else {
        EmbarkInsightBullet(
            text = safeText,
            icon = EmbarkIconType.fromId(iconId)
        )
    }
}

/**
 * Maps a single backend section; returns null when no valid bullets remain.
 */
fun UnitInsightSectionModel.toInsightSection(): EmbarkInsightSection? {
    // A null bullet list is treated as empty.
    val mappedBullets = (bullets.orEmpty())
        .mapNotNull { it.toInsightBullet() }

    // A section whose bullets are all blank is dropped, so two blank bullets give null.
    return if (mappedBullets.isEmpty()) {
        null
    } else {
        EmbarkInsightSection(
            // A missing title becomes an empty one
            title = title.orEmpty(),
            bullets = mappedBullets,
            style = SectionStyle.fromValue(style),
            iconAlignment = IconAlignment.fromValue(iconAlignment)
        )
    }
}
