/*
 * Tag colours; the background stays a resource id and is resolved during composition.
 */
package app.dogo.com.dogo_android.courses.compose

import androidx.compose.ui.graphics.Color

data class TagStyle(
    val textColor: Color,
    val borderColor: Color,
    val backgroundColorRes: Int
)
