/*
 * Lays out FAQ entries as question-and-answer pairs in one padded column. Each entry's texts are
 * resolved from its string resource ids, with questions emphasised above their answers.
 */
package insurance.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.ui.sizes.dimensions
import insurance.viewdata.InsuranceBenefitsViewData

/**
 * The insurance questions and answers, one after the other in list order. Applies its own
 * horizontal screen padding.
 */
@Composable
fun InsuranceFaqSection(
    faq: List<InsuranceBenefitsViewData.FaqEntry>,
    modifier: Modifier = Modifier,
) {
    // The padding is added after the caller's modifier, so it sits inside any size or padding the
    // caller set.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = MaterialTheme.dimensions.screenPadding),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.dimensions.itemSpacing),
    ) {
        // An empty list draws only the empty padded column. Each entry gets its own inner column,
        // so the item spacing separates entries while a question and its answer sit together with
        // no gap.
        faq.forEach { entry ->
            Column {
                // questionRes and answerRes must be valid string resource ids, because
                // stringResource resolves them during composition.
                Text(
                    text = stringResource(entry.questionRes),
                    style = MaterialTheme.typography.titleMedium.withHeavierFontWeight(),
                    color = AppColors.midBlue,
                )
                Text(
                    text = stringResource(entry.answerRes),
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.midBlue,
                )
            }
        }
    }
}
