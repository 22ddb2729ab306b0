/*
 * Shows a recap page's description as centered, padded body text. Because content is an extension
 * on LazyItemScope, it can only be called from inside a lazy list item.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.externalmodel.model.responses.RecapPage
import sizes.getDimensions

/**
 * Wraps a single RecapPage that is fixed at construction, so showing a different page needs a new
 * instance.
 */
class RecapDescriptionContent(
    private val page: RecapPage,
) {

    @Composable
    fun LazyItemScope.content() {
        Text(
            text = page.descriptionText,
            modifier = Modifier
                .padding(horizontal = MaterialTheme.getDimensions().l()),
            color = AppColors.midBlue,
            textAlign = TextAlign.Center,
            style =
                MaterialTheme.typography.bodyLarge.withHeavierFontWeight(),
        )
    }
}
