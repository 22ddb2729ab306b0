package app.dogo.externalmodel.model.responses

/**
 * Response for walk points history
 */
data class WalkPointHistoryResponse(
    val pointTotal: Int,
    val dailyPointHistory: Map<String, DailyPoints>
) {
    /**
     * Points for one day; the day exists only as its map key.
     */
    data class DailyPoints(
        val points: Int
    )
}
