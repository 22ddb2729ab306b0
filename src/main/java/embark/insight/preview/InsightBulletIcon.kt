/*
 * Maps each InsightIcon case one-to-one to an Int drawable id from ColorDrawableRes.
 */
package embark.insight.preview

import app.dogo.com.dogo_android.feature.embark.insight.domain.model.InsightIcon
import app.resources.ColorDrawableRes

/**
 * Picks the id with a when expression that has no else branch, so the when must cover every
 * InsightIcon case. A new constant without a branch here stops compilation instead of falling back
 * to some default icon.
 */
fun InsightIcon.bulletIconRes(): Int =
    when (this) {
        InsightIcon.ARROW_UP -> ColorDrawableRes.arrowUp
        InsightIcon.ARROW_DOWN -> ColorDrawableRes.arrowDown
        InsightIcon.BEHAVIORS -> ColorDrawableRes.behaviors
        InsightIcon.EQUAL -> ColorDrawableRes.equal
        InsightIcon.SUNGLASS_SMILE -> ColorDrawableRes.sunglassSmile
        InsightIcon.HAPPY_SMILE -> ColorDrawableRes.happySmile
        InsightIcon.NEUTRAL_SMILE -> ColorDrawableRes.neutralSmile
        InsightIcon.SAD_TEAR -> ColorDrawableRes.sadTear
        InsightIcon.DESPAIR -> ColorDrawableRes.despair
        InsightIcon.SURVEY_LINE -> ColorDrawableRes.surveyLine
        InsightIcon.BULLET_POINT -> ColorDrawableRes.bulletPoint
    }
