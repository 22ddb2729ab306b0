/*
 * Draws a fixed 48 dp vertical gap as lazy list item content, skips that work when the composer
 * allows it, and wraps the drawing in trace events while a trace is being recorded.
 */
package app.dogo.com.dogo_android.courses.dashboard.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object CourseDashboardListLambda1 : (LazyItemScope, Composer, Int) -> Unit {
    fun Content(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Example: changed 16 masked by 0x11 gives 16, so the group can be skipped, but
            // changed 17 gives 17 and the spacer is drawn again.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Start and end use the same check, so each start that is recorded gets a matching
                // end after the spacer.
                traceEventStart(
                    633237038, changed, -1,
                    "app.dogo.com.dogo_android.courses.dashboard.compose.ComposableSingletons\$CourseDashboardListContentKt.lambda-1.<anonymous> (CourseDashboardListContent.kt:191)"
                )
            }
            Spacer(Modifier.height(48.dp), composer, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        Content(item, composer, changed)
    }
}
