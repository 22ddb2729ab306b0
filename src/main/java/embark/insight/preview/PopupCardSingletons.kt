/*
 * Provides composable lambdas that draw the Embark insight popup card from hard-coded data, plus
 * one lambda that draws its icon. Each preview lambda builds an EmbarkUnitInsight every time it
 * runs and passes it, with an empty onClose, to EmbarkInsightPopupCard. Nothing is kept between
 * calls, so the lambdas can run in any order. The three previews show different things: icon
 * alignment, a WARNING section style, and a unit whose third and fourth arguments are filled while
 * no section list is passed.
 */
package embark.insight.preview

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.DogoColors
import app.dogo.com.dogo_android.feature.embark.insight.domain.model.EmbarkInsightBullet
import app.dogo.com.dogo_android.feature.embark.insight.domain.model.EmbarkInsightSection
import app.dogo.com.dogo_android.feature.embark.insight.domain.model.EmbarkUnitInsight
import app.dogo.com.dogo_android.feature.embark.insight.domain.model.InsightIcon
import app.resources.ColorDrawableRes
import app.resources.ResourceIds

/**
 * Composable content of the Embark insight popup card: its icon and sample cards with fixed data.
 */
object PopupCardSingletons {
    /**
     * Draws the popup icon from the ColorDrawableRes.popupIcon drawable, with a content
     * description loaded from ResourceIds.popupIconDescription and a tint from
     * DogoColors.palette.iconTint(). painterResource and stringResource are composable calls, so
     * this lambda works only when it is invoked inside a composition, not from ordinary code. The
     * content description is the text that accessibility services read for the icon.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ColorDrawableRes.popupIcon),
            contentDescription = stringResource(ResourceIds.popupIconDescription),
            tint = DogoColors.palette.iconTint(),
        )
    }

    /**
     * Sample card with three sections. Only the last uses TOP icon alignment, so one card shows
     * both CENTER and TOP layouts. The unit insight is built positionally: id, title, then null,
     * an empty list and null before the section list. onClose is empty, so close actions
     * change nothing here.
     */
    val threeSectionPreview: @Composable () -> Unit = {
        val insight =
            EmbarkUnitInsight(
                "unit_out_in_the_world",
                "Why is this recommended?",
                null,
                emptyList(),
                null,
                listOf(
                    EmbarkInsightSection(
                        title = "Genetics",
                        bullets =
                            listOf(
                                EmbarkInsightBullet(
                                    text = "Fifi may be more likely than average to be reactive towards new dogs at home.",
                                    icon = InsightIcon.ARROW_UP,
                                ),
                            ),
                        style = EmbarkInsightSection.SectionStyle.DEFAULT,
                        iconAlignment = EmbarkInsightSection.IconAlignment.CENTER,
                    ),
                    EmbarkInsightSection(
                        title = "Observations",
                        bullets =
                            listOf(
                                EmbarkInsightBullet(
                                    text = "Fifi is often reactive towards new dogs at home.",
                                    icon = InsightIcon.SAD_TEAR,
                                ),
                            ),
                        style = EmbarkInsightSection.SectionStyle.DEFAULT,
                        iconAlignment = EmbarkInsightSection.IconAlignment.CENTER,
                    ),
                    EmbarkInsightSection(
                        title = "Training",
                        bullets =
                            listOf(
                                EmbarkInsightBullet(
                                    text = "Your dog shows this behavior, and genetics suggest a higher predisposition.",
                                    icon = InsightIcon.BEHAVIORS,
                                ),
                            ),
                        style = EmbarkInsightSection.SectionStyle.DEFAULT,
                        iconAlignment = EmbarkInsightSection.IconAlignment.TOP,
                    ),
                ),
            )
        EmbarkInsightPopupCard(
            insight = insight,
            onClose = {},
        )
    }

    /**
     * Sample card with two sections, built in the same positional shape as threeSectionPreview:
     * id, title, null, an empty list, null, then the sections. Both sections use CENTER alignment,
     * so style is the only layout difference inside the card. The first section is DEFAULT and the
     * second is WARNING with a SURVEY_LINE bullet, so one card shows both styles side by side.
     * onClose is empty, so closing changes nothing.
     */
    val warningSectionPreview: @Composable () -> Unit = {
        val insight =
            EmbarkUnitInsight(
                "unit_out_in_the_world",
                "Why is this recommended?",
                null,
                emptyList(),
                null,
                listOf(
                    EmbarkInsightSection(
                        title = "Genetics",
                        bullets =
                            listOf(
                                EmbarkInsightBullet(
                                    text = "Fifi may be more likely than average to be anxious around strangers.",
                                    icon = InsightIcon.ARROW_UP,
                                ),
                            ),
                        style = EmbarkInsightSection.SectionStyle.DEFAULT,
                        iconAlignment = EmbarkInsightSection.IconAlignment.CENTER,
                    ),
                    EmbarkInsightSection(
                        title = "Observations",
                        bullets =
                            listOf(
                                EmbarkInsightBullet(
                                    text = "Unlock this insight by completing the behavior survey in the Embark app.",
                                    icon = InsightIcon.SURVEY_LINE,
                                ),
                            ),
                        style = EmbarkInsightSection.SectionStyle.WARNING,
                        iconAlignment = EmbarkInsightSection.IconAlignment.CENTER,
                    ),
                ),
            )
        EmbarkInsightPopupCard(
            insight = insight,
            onClose = {},
        )
    }

    /**
     * Sample card that fills the arguments the other previews leave blank: the third gets a
     * description string and the fourth a list of three strings, while the fifth stays null. Only
     * five positional arguments are passed, so the sixth parameter, which holds the section list
     * in the other previews, comes from a default value or another EmbarkUnitInsight constructor.
     * The id and title also differ from the pair shared by the other two previews. onClose is
     * empty here as well.
     */
    val unitDescriptionPreview: @Composable () -> Unit = {
        val insight =
            EmbarkUnitInsight(
                "unit_around_new_people",
                "Around new people",
                "Your pup is still shy with strangers, so we put this unit early.",
                listOf(
                    "Reward calm greetings",
                    "Keep first sessions short",
                    "Let your dog set the pace",
                ),
                null,
            )
        EmbarkInsightPopupCard(
            insight = insight,
            onClose = {},
        )
    }
}
