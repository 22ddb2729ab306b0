/*
 * Builds the app insight for a unit from the backend model; null lists become empty and sections
 * without usable bullets are dropped.
 */
package embark.insight

import app.dogo.externalmodel.model.responses.UnitInsightModel

fun UnitInsightModel.toUnitInsight(unitId: String): EmbarkUnitInsight {
    return EmbarkUnitInsight(
        unitId = unitId,
        title = title,
        intro = intro,
        bullets = bullets.orEmpty(),
        body = body,
        sections = this.sections
            .orEmpty()
            .mapNotNull { it.toInsightSection() }
    )
}
