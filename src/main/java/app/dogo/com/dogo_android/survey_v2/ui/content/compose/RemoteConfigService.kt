package app.dogo.com.dogo_android.survey_v2.ui.content.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

/**
 * How the answer buttons of a section select (one answer, or any number of them) and lay out
 * their content: a multiple-choice button shows a check icon before its text, a single-choice
 * button centres its text.
 */
enum class RemoteConfigService(
    val contentArrangement: Arrangement.Horizontal,
    val isSelectedIconVisible: Boolean,
) {
    SINGLE_CHOICE(Arrangement.Center, false),
    MULTIPLE_CHOICES(Arrangement.spacedBy(8.dp), true),
}
