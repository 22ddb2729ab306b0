/*
 * Holds two top bar content composables as fixed lambda values in an object, so callers can pass
 * the same instances each time instead of new lambdas. One draws nothing; the other shows a
 * centered title taken from string resources.
 */
package galdaza

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.AppText
import app.dogo.com.dogo_android.compose.FontSizeRange
import app.dogo.com.dogo_android.compose.withHeavierFontWeight
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringResources
import velocity.Dimens

/**
 * Cached top bar composables.
 */
internal object WalkTopBarSingletons {
    
    /**
     * Cached empty top bar content composable.
     */
    val topBarEmptyContent: @Composable () -> Unit = @Composable {
        // Intentionally empty
    }
    
    /**
     * Cached text top bar content composable.
     */
    val topBarTextContent: @Composable () -> Unit = @Composable {
        // The text may shrink from the heavier titleMedium size down to the heavier titleSmall
        // size, wraps to at most two lines, and fills the width inside 8 dp of padding.
        AppText(
            text = StringResources.get(ResourceIds2.cf),
            fontSizeRange = FontSizeRange(
                withHeavierFontWeight(MaterialTheme.typography.titleSmall).fontSize,
                withHeavierFontWeight(MaterialTheme.typography.titleMedium).fontSize
            ),
            staticStyle = withHeavierFontWeight(MaterialTheme.typography.titleMedium),
            color = AppColors.midBlue,
            horizontalAlignment = TextAlign.Center,
            maxLines = 2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.dp(8))
        )
    }
}
