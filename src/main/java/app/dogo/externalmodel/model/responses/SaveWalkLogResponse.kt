package app.dogo.externalmodel.model.responses

/**
 * The points a saved walk earned.
 */
data class SaveWalkLogResponse(
    val pointBreakdown: PointBreakdown = PointBreakdown(),
) {
    data class PointBreakdown(
        val basePoints: Int = 0,
        val streakPoints: Int = 0,
    )
}
