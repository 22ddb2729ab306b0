/*
 * Splits submitted feedback scores into three event names by sentiment. Each carries the same
 * score, campaign id and campaign name parameters in the same order, so the sentiment lives in the
 * name, not in a parameter.
 */
package app.dogo.analytics

import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.CampaignNameParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.ScoreParam

object FeedbackEvents {
	val feedbackScoreNegative =
		EventDefinition.create("feedback_score_submitted_negative")
			.withThreeParams(ScoreParam(), CampaignIdParam(), CampaignNameParam())
	val feedbackScoreNeutral =
		EventDefinition.create("feedback_score_submitted_neutral")
			.withThreeParams(ScoreParam(), CampaignIdParam(), CampaignNameParam())
	val feedbackScorePositive =
		EventDefinition.create("feedback_score_submitted_positive")
			.withThreeParams(ScoreParam(), CampaignIdParam(), CampaignNameParam())
	val supportTicketCreated = EventDefinition.create("support_ticket_created")
}
