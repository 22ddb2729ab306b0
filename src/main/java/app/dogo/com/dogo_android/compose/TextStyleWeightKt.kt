/*
 * Copies the style with its font weight raised by 100 (W400 becomes W500), and a null weight stays
 * null.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

fun TextStyle.withHeavierFontWeight(): TextStyle {
    return copy(
        fontWeight = fontWeight?.let {
            FontWeight(it.weight + 100)
        },
    )
}
