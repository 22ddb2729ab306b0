package app.dogo.support.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The customer's bubble: rounded, with a small corner at the bottom end next to the sender. */
internal val BubbleShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 4.dp, bottomStart = 16.dp)

/** An agent's bubble: the small corner sits at the bottom start. */
internal val AgentBubbleShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 4.dp)

/** Fully rounded ends. */
internal val PillShape = RoundedCornerShape(percent = 50)

/** The thin line between the thread and the composer. */
@Composable
internal fun ChatDivider() {
    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = DogoSupportPalette.borderDefault)
}
