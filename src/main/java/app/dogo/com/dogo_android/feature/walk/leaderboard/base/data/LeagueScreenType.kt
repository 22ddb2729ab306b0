package app.dogo.com.dogo_android.feature.walk.leaderboard.base.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * wrapper for retrieving the type of the screen
 */
sealed class LeagueScreenType : Parcelable {
    /*
    * showing the summary of the previous league
    * [summary] contains the league itself alongside the summary outcome
    * [ongoingLeague] contains the new league and all its details, if there is one
    */
    @Parcelize
    data class Summary(
        val summary: WalkLeaderboard.LeagueSummary,
        private val ongoingLeague: WalkLeaderboard.OngoingLeague?
    ) : LeagueScreenType() {
        fun resolveScreenType(): LeagueScreenType {
            // This `when` is an expression, so a new SummaryOutcome value will not compile until
            // it gets a branch here.
            return when (summary.outcome) {
                WalkLeaderboard.LeagueSummary.SummaryOutcome.DEMOTION -> {
                    // A demotion skips the congratulations screen and goes straight to the new
                    // league, or to Locked when there is none.
                    if (ongoingLeague != null) Ongoing(ongoingLeague)
                    else Locked
                }
                WalkLeaderboard.LeagueSummary.SummaryOutcome.PROMOTION,
                WalkLeaderboard.LeagueSummary.SummaryOutcome.STAYED -> {
                    // The ongoing league is passed along unresolved, so the congratulations screen
                    // can pick its follow-up screen later.
                    Congratulations(
                        ongoingLeague = ongoingLeague,
                        previousLeagueId = summary.league.leagueId,
                        outcome = if (summary.outcome == WalkLeaderboard.LeagueSummary.SummaryOutcome.PROMOTION) {
                            Congratulations.Outcome.PROMOTION
                        } else {
                            Congratulations.Outcome.STAYED
                        }
                    )
                }
            }
        }
    }

    /*
    * showing the congratulations screen
    * [outcome] can be PROMOTION or STAYED only
    * [ongoingLeague] contains the new league and all its details, if there is one
     */
    @Parcelize
    data class Congratulations(
        private val ongoingLeague: WalkLeaderboard.OngoingLeague?,
        val previousLeagueId: String,
        val outcome: Outcome
    ) : LeagueScreenType() {
        /**
         * There is no DEMOTION value because a demotion never produces a Congratulations screen.
         */
        enum class Outcome {
            PROMOTION,
            STAYED
        }
        /*
        * lowercase label of the outcome
         */
        val outcomeName: String
            get() {
                return when (outcome) {
                    Outcome.STAYED -> "stayed"
                    Outcome.PROMOTION -> "promoted"
                }
            }

        /**
         * This uses the same fallback as a demotion: Locked when there is no ongoing league.
         */
        fun resolveNextScreen(): LeagueScreenType {
            return if (ongoingLeague != null) Ongoing(ongoingLeague)
            else Locked
        }
    }

    /*
    * showing the ongoing league
     */
    @Parcelize
    data class Ongoing(
        val league: WalkLeaderboard.OngoingLeague
    ) : LeagueScreenType()

    /*
    * there is no ongoing league to show
     */
    @Parcelize
    object Locked : LeagueScreenType()
}
