package device

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode

/** Taps the nearest enabled clickable node without text (an icon-only button, such as a list's add row) below the text [title]. */
fun clickIconBelow(activity: Activity, title: String) {
    var node: SemanticsNode? = null
    awaitMain {
        val nodes = composeNodes(activity)
        val top = nodes.firstOrNull { it.text() == title }?.boundsInWindow?.bottom
        node = top?.let { t ->
            nodes.filter { it.config.contains(SemanticsActions.OnClick) && it.text().isEmpty() && it.boundsInWindow.top >= t }.minByOrNull { it.boundsInWindow.top }
        }
        node != null
    }
    (node ?: error("no icon button below \"$title\" among ${composeTexts(activity)}")).config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}
