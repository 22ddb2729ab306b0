/*
 * Holds ready-made composable lambdas as properties of a single object, so each lambda is created
 * once and the same instance is reused wherever it is referenced. Nothing runs until a caller
 * invokes a lambda inside a composition. The first draws a tinted icon, and each of the others
 * builds a fixed EmbarkUnitInsight and hands it to EmbarkInsightPopupCard with a close handler
 * that does nothing. The cards share no state and need no call order. They differ only in which
 * insight fields and section styles they fill, so together they show the card in several layouts.
 */
package components2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import embark.insight.EmbarkIconType
import embark.insight.EmbarkInsightBullet
import embark.insight.EmbarkInsightSection
import embark.insight.EmbarkUnitInsight
import app.dogo.resources.DrawableRes
import resources.StringRes

/**
 * Composable lambdas for the Embark insight popup card: an icon and sample insights shown in the card.
 */
object ComposableSingletons {
    /**
     * Must be invoked inside a composition because painterResource and stringResource are
     * composable. The icon and its accessibility description come from resource lookups, so they
     * follow the current resources and locale. The tint recolours the painter with
     * AppColors.midBlue whatever colours the drawable holds.
     */
    val insightCardLambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.insightCardIcon),
            contentDescription = stringResource(StringRes.insightCardIconDescription),
            tint = AppColors.midBlue,
        )
    }

    /**
     * Builds an insight with a null intro, an empty top-level bullet list and null for the unnamed
     * fifth positional argument, so all visible content comes from three sections of one bullet
     * each. Only the third section aligns its icon to TOP instead of CENTER. onClose is a no-op
     * lambda kept by remember, so every recomposition passes the same instance rather than a new
     * one.
     */
    val insightCardLambda2: @Composable () -> Unit = {
        EmbarkInsightPopupCard(
            insight = EmbarkUnitInsight(
                unitId = "unit_out_in_the_world",
                title = "Why is this recommended?",
                intro = null,
                bullets = emptyList(),
                null,
                sections = listOf(
                    EmbarkInsightSection(
                        title = "Genetics",
                        bullets = listOf(
                            EmbarkInsightBullet(
                                text = "Fifi may be more likely than average to be reactive towards new dogs at home.",
                                icon = EmbarkIconType.ARROW_UP,
                            ),
                        ),
                        style = EmbarkInsightSection.SectionStyle.DEFAULT,
                        iconAlignment = EmbarkInsightSection.IconAlignment.CENTER,
                    ),
                    EmbarkInsightSection(
                        title = "Observations",
                        bullets = listOf(
                            EmbarkInsightBullet(
                                text = "Fifi is often reactive towards new dogs at home.",
                                icon = EmbarkIconType.SAD_TEAR,
                            ),
                        ),
                        style = EmbarkInsightSection.SectionStyle.DEFAULT,
                        iconAlignment = EmbarkInsightSection.IconAlignment.CENTER,
                    ),
                    EmbarkInsightSection(
                        title = "Training",
                        bullets = listOf(
                            EmbarkInsightBullet(
                                text = "Your dog shows this behavior, and genetics suggest a higher predisposition.",
                                icon = EmbarkIconType.BEHAVIORS,
                            ),
                        ),
                        style = EmbarkInsightSection.SectionStyle.DEFAULT,
                        iconAlignment = EmbarkInsightSection.IconAlignment.TOP,
                    ),
                ),
            ),
            onClose = remember { {} },
        )
    }

    /**
     * Uses the same unit ID and title as the previous card but has only two sections. The second
     * section uses SectionStyle.WARNING and the SURVEY_LINE icon, with text asking the user to
     * complete a survey, so this card shows an observation that is still locked next to a genetics
     * bullet. As in the previous card, closing does nothing.
     */
    val insightCardLambda3: @Composable () -> Unit = {
        EmbarkInsightPopupCard(
            insight = EmbarkUnitInsight(
                unitId = "unit_out_in_the_world",
                title = "Why is this recommended?",
                intro = null,
                bullets = emptyList(),
                null,
                sections = listOf(
                    EmbarkInsightSection(
                        title = "Genetics",
                        bullets = listOf(
                            EmbarkInsightBullet(
                                text = "Fifi may be more likely than average to be anxious around strangers.",
                                icon = EmbarkIconType.ARROW_UP,
                            ),
                        ),
                        style = EmbarkInsightSection.SectionStyle.DEFAULT,
                        iconAlignment = EmbarkInsightSection.IconAlignment.CENTER,
                    ),
                    EmbarkInsightSection(
                        title = "Observations",
                        bullets = listOf(
                            EmbarkInsightBullet(
                                text = "Unlock this insight by completing the behavior survey in the Embark app.",
                                icon = EmbarkIconType.SURVEY_LINE,
                            ),
                        ),
                        style = EmbarkInsightSection.SectionStyle.WARNING,
                        iconAlignment = EmbarkInsightSection.IconAlignment.CENTER,
                    ),
                ),
            ),
            onClose = remember { {} },
        )
    }

    /**
     * Leaves sections at its default and sets an intro and three plain-string bullets
     * instead, so this card exercises the fields the other two leave null or empty.
     */
    val insightCardLambda4: @Composable () -> Unit = {
        EmbarkInsightPopupCard(
            insight = EmbarkUnitInsight(
                unitId = "unit_around_new_people",
                title = "Around new people",
                intro = "Your pup is still shy with strangers, so we put this unit early.",
                bullets = listOf("Reward calm greetings", "Keep first sessions short", "Let your dog set the pace"),
                null,
            ),
            onClose = remember { {} },
        )
    }
}
