package app.dogo.analytics

/**
 * The Adjust event tokens of the events reported to Adjust. Each token names its event.
 */
object AdjustTokens {
    fun adjustToken(): String = "insurance_data_submission_success"

    fun twoDayStreak(): String = "two_day_streak"

    fun threeDayStreak(): String = "three_day_streak"

    fun fourDayStreak(): String = "four_day_streak"

    fun fiveDayStreak(): String = "five_day_streak"

    fun sixDayStreak(): String = "six_day_streak"

    fun oneMonthTrial(): String = "one_month_trial"

    fun threeMonthTrial(): String = "three_month_trial"

    fun twelveMonthTrial(): String = "twelve_month_trial"

    fun purchaseCompletedV2(): String = "purchase_completed_v2"

    fun purchaseCompletedV3(): String = "purchase_completed_v3"
}
