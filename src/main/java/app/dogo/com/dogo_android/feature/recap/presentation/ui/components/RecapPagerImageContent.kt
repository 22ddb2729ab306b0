/*
 * Renders a recap page's image at full width with horizontal padding, using the page id as the
 * content description.
 */
package app.dogo.com.dogo_android.feature.recap.presentation.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dogo.externalmodel.model.responses.RecapPage
import sizes.getDimensions

class RecapPagerImageContent(
    private val page: RecapPage,
) {

    @Composable
    fun content() {
        // Width fills the parent before the padding is applied, so the image is narrower than the
        // parent by the padding on both sides.
        RecapImageLoader(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.getDimensions().l()),
            imageUrl = page.imageUrl,
            contentDescription = page.id,
        )
    }
}
