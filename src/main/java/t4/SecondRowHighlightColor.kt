package t4

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors

// Body row text color: the third column (index 2) is peach, the others forest green
internal object SecondRowHighlightColor : (Int) -> Color {
    /**
     * Applied to every body row; only the column index affects the colour.
     */
    override fun invoke(index: Int): Color {
        return when (index) {
            2 -> AppColors.peach
            else -> AppColors.forestGreen
        }
    }
}
