/*
 * Converts insight section response models into domain sections. Bullets with null or blank text
 * are dropped, and a section left with no bullets becomes null so callers can skip it.
 */
package app.dogo.com.dogo_android.feature.embark.insight.domain.model

import app.dogo.externalmodel.model.responses.UnitInsightBulletModel
import app.dogo.externalmodel.model.responses.UnitInsightSectionModel

fun UnitInsightSectionModel.toDomainSection(): EmbarkInsightSection? {
    val domainBullets = bullets.orEmpty().mapNotNull { it.toDomainBullet() }
    // For example, bullet texts [null, "  "] both drop out, so the whole section is omitted.
    if (domainBullets.isEmpty()) return null
    return EmbarkInsightSection(
        title = title ?: "",
        bullets = domainBullets,
        style = EmbarkInsightSection.SectionStyle.fromValue(style),
        iconAlignment = EmbarkInsightSection.IconAlignment.fromValue(iconAlignment),
    )
}

private fun UnitInsightBulletModel.toDomainBullet(): EmbarkInsightBullet? {
    val bulletText = text?.takeIf { it.isNotBlank() } ?: return null
    return EmbarkInsightBullet(text = bulletText, icon = InsightIcon.fromId(iconId))
}
