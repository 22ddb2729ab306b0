/*
 * Answer choices offered by the evaluation questions, each mapped to a display string resource.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

import app.resources.ResourceIds

enum class EvaluationAnswer {
    YES,
    NO,
    NOT_YET,
    EXPLORING,
    KNOW_IT,
    SKIP,
    UNCLEAR,
    ;

    /**
     * The when has no else branch, so adding a constant will not compile until it is given a
     * resource id here.
     */
    val stringRes: Int
        get() =
            when (this) {
                YES -> ResourceIds.answerYes
                NO -> ResourceIds.answerNo
                EXPLORING -> ResourceIds.answerExploring
                KNOW_IT -> ResourceIds.answerKnowIt
                SKIP -> ResourceIds.answerSkip
                UNCLEAR -> ResourceIds.answerUnclear
                NOT_YET -> ResourceIds.answerNotYet
            }
}
