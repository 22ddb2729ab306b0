package t4

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors

// Header row background: the second column (index 1) is mid blue, the others fog
internal object AlternatingRowColor : (Int) -> Color {
    /**
     * Takes the zero-based column index that TableRow passes for each column.
     */
    override fun invoke(index: Int): Color {
        return when (index) {
            1 -> AppColors.midBlue
            else -> AppColors.fog
        }
    }
}
