package device

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** The semantics nodes (merged, as a reader hears them) of every Compose view in the activity's window. */
fun composeNodes(activity: Activity): List<SemanticsNode> {
    // Dialogs show in windows of their own: every window of the app is searched, the activity's first.
    val global = android.view.WindowManagerGlobal.getInstance()
    return (listOf(activity.window.decorView) + global.viewRootNames.map { global.getRootView(it) }).distinct().flatMap(::composeNodes)
}

/** The semantics nodes (merged) of every Compose view under [root], one window's. */
fun composeNodes(root: View): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun add(node: SemanticsNode) { nodes += node; node.children.forEach(::add) }
    fun walk(view: View) {
        // Robolectric never draws, and Compose lays out a changed screen as it draws: lay it out as Compose's test rule does.
        if (view is ViewRootForTest) { view.measureAndLayoutForTest(); add(view.semanticsOwner.rootSemanticsNode) }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(root)
    return nodes
}

fun SemanticsNode.text(): String =
    (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
        .joinToString(" ") { it.text }

/** The Compose nodes of the activity's screens that carry a text, one by one (not merged into their cards), as laid out. */
fun composeTextNodes(activity: Activity): List<SemanticsNode> {
    composeNodes(activity)
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
    return allViews(activity.window.decorView).filterIsInstance<ViewRootForTest>().toList()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.filter { SemanticsProperties.Text in it.config }
}

/** The texts the activity's Compose screens show. */
fun composeTexts(activity: Activity): List<String> = composeNodes(activity).map { it.text() }.filter { it.isNotEmpty() }

/** The first node that [matches], waiting (as [awaitMain] does) while the screen's content loads in the background. */
private fun shownNode(activity: Activity, matches: (SemanticsNode) -> Boolean): SemanticsNode? {
    var node: SemanticsNode? = null
    awaitMain { node = composeNodes(activity).firstOrNull(matches); node != null }
    return node
}

/** Taps the enabled clickable node whose text holds [text], as a finger would, and lets the main looper run. */
fun clickText(activity: Activity, text: String) {
    val node = shownNode(activity) {
        it.config.contains(SemanticsActions.OnClick) && SemanticsProperties.Disabled !in it.config && it.text().contains(text, ignoreCase = true)
    } ?: error("no enabled clickable \"$text\" among ${composeTexts(activity)}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Types [value] into the text field whose text or label holds [label]. */
fun typeInto(activity: Activity, label: String, value: String) {
    val node = shownNode(activity) { it.config.contains(SemanticsActions.SetText) && it.text().contains(label, ignoreCase = true) }
        ?: error("no text field \"$label\" among ${composeTexts(activity)}")
    node.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(value))
    idle()
}
