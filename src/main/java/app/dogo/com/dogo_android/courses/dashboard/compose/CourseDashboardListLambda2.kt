/*
 * Emits a 48 dp spacer as lazy item content with the same gap as the sibling lambda but its own
 * trace key, and lets recomposition skip it when the change flags allow.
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

internal object CourseDashboardListLambda2 : (LazyItemScope, Composer, Int) -> Unit {
    fun Content(
        item: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            // With changed 48, masking by 0x11 gives 16 and skipping is allowed; any value with
            // bit 0x01 set, such as 1 or 17, fails the test.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    547848627, changed, -1,
                    "app.dogo.com.dogo_android.courses.dashboard.compose.ComposableSingletons\$CourseDashboardListContentKt.lambda-2.<anonymous> (CourseDashboardListContent.kt:194)"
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
        // invoke only forwards to Content, so the object can be passed anywhere the three-argument
        // function type is expected.
        Content(item, composer, changed)
    }
}
