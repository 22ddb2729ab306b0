package t4

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors

// Header row text color: the second column (index 1) is white, the others forest green
internal object HighlightRowColor : (Int) -> Color {
    /**
     * Pairs with AlternatingRowColor, so white text sits on the mid blue column.
     */
    override fun invoke(index: Int): Color {
        return when (index) {
            1 -> AppColors.white
            else -> AppColors.forestGreen
        }
    }
}
