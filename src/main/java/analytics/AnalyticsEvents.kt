package analytics

import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.EntityParam
import app.dogo.shared.models.event.EventDefinition
import app.dogo.shared.models.event.IdentifierParam
import app.dogo.shared.models.event.QuizIdParam

/**
 * Interaction events named by what the user did (view, answer, tap); EntityParam tells what the
 * user did it to, for example "video_theory" or "quiz_answer".
 */
object AnalyticsEvents {
    val view = EventDefinition.create("view").withThreeParams(EntityParam(), DurationParam(), IdentifierParam())

    val answer = EventDefinition.create("answer").withThreeParams(EntityParam(), DurationParam(), IdentifierParam())

    val tap = EventDefinition.create("tap").withTwoParams(EntityParam(), QuizIdParam())
}
