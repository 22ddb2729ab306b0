/*
 * Holds an annotation tag and the URLs that getSpannableText attaches, in order, to odd segments.
 */
package app.dogo.com.dogo_android.survey_v2.ui.content.compose

internal data class UrlData(
    val tag: String,
    val annotations: List<String>
)
