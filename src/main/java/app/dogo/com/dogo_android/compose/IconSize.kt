/*
 * Fixed icon dimensions: XL is 64 dp, L is 48 dp, M is 36 dp.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize(val dp: Dp) {
    XL(64.dp),
    L(48.dp),
    M(36.dp)
}
