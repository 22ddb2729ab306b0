/*
 * Names three layout arrangements a caller can choose from: grid, horizontal or vertical.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

enum class ContentLayout {
    GRID,
    HORIZONTAL,
    VERTICAL
}
