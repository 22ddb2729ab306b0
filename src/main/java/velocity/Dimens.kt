package velocity

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Whole-number sizes in density-independent pixels, as Compose's `Int.dp`.
 */
object Dimens {
    fun dp(value: Int): Dp = value.dp
}
