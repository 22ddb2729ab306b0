/*
 * Models league state as a parcelable sealed hierarchy with four cases: Empty, Ongoing,
 * Congratulations and Summary. Summary and Congratulations each have a toLeagueState step that
 * moves toward a plain state. A Summary with a promotion or stay leads to Congratulations.
 * Congratulations then resolves to Ongoing, or to Empty when no ongoing league is present.
 */
package league

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import league.LeagueSummary.PromotionStatus.DEMOTION
import league.LeagueSummary.PromotionStatus.PROMOTION
import league.LeagueSummary.PromotionStatus.STAYED

sealed class LeagueState : Parcelable {
    @Parcelize
    object Empty : LeagueState()

    @Parcelize
    data class Ongoing(val league: OngoingLeague) : LeagueState()

    @Parcelize
    data class Congratulations(val ongoingLeague: OngoingLeague?,
                               val previousLeagueId: String,
                               val outcome: Outcome) : LeagueState() {
        /**
         * The when is exhaustive over Outcome, so adding an outcome requires a new label here.
         */
        fun getOutcomeLabel(): String =
                when (outcome) {
                    Outcome.STAYED -> "stayed"
                    Outcome.PROMOTION -> "promoted"
                }

        /**
         * Ongoing is returned only if an ongoing league was carried along; null falls back to
         * Empty.
         */
        fun toLeagueState(): LeagueState =
                if (ongoingLeague != null) Ongoing(ongoingLeague)
                else Empty

        enum class Outcome {PROMOTION, STAYED}
    }

    @Parcelize
    data class Summary(val summary: LeagueSummary,
                       val ongoingLeague: OngoingLeague?) : LeagueState() {

        /**
         * Promotion and stay both pass through Congratulations and keep the finished league's id.
         * Demotion skips Congratulations and goes straight to Ongoing, or to Empty when no league
         * follows.
         */
        fun toLeagueState(): LeagueState =
                when (summary.status) {
                        PROMOTION, STAYED ->
                            Congratulations(
                                ongoingLeague = ongoingLeague,
                                previousLeagueId = summary.leagueContent.leagueId,
                                outcome = if (summary.status == PROMOTION) Congratulations.Outcome.PROMOTION
                                else Congratulations.Outcome.STAYED
                            )
                        DEMOTION ->
                            if (ongoingLeague != null) Ongoing(ongoingLeague)
                            else Empty
                }
    }
}
