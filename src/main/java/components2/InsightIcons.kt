/*
 * Turns an EmbarkIconType value into the Int drawable ID that a painter loads, with one fixed
 * drawable for each constant.
 */
package components2

import embark.insight.EmbarkIconType
import app.dogo.resources.DrawableRes

/** Maps each [EmbarkIconType] to its drawable resource ID. */
internal fun EmbarkIconType.toIconResource(): Int = when (this) {
    // The when has no else branch, so adding a constant to EmbarkIconType stops this compiling
    // until it is mapped here.
    EmbarkIconType.ARROW_UP -> DrawableRes.icArrowUp
    EmbarkIconType.ARROW_DOWN -> DrawableRes.icArrowDown
    EmbarkIconType.BEHAVIORS -> DrawableRes.icBehaviors
    EmbarkIconType.EQUAL -> DrawableRes.icEqual
    EmbarkIconType.SUNGLASS_SMILE -> DrawableRes.icSunglassSmile
    EmbarkIconType.HAPPY_SMILE -> DrawableRes.icHappySmile
    EmbarkIconType.NEUTRAL_SMILE -> DrawableRes.icNeutralSmile
    EmbarkIconType.SAD_TEAR -> DrawableRes.icSadTear
    EmbarkIconType.DESPAIR -> DrawableRes.icDespair
    EmbarkIconType.SURVEY_LINE -> DrawableRes.icSurveyLine
    EmbarkIconType.BULLET_POINT -> DrawableRes.icBulletPoint
}
