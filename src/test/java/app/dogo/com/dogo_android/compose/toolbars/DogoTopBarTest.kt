package app.dogo.com.dogo_android.compose.toolbars

import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.LazyScrollState
import org.junit.Assert.assertEquals
import org.junit.Test

/** A top bar's shadow follows how far its content has scrolled. */
class DogoTopBarTest {
    @Test
    fun aListNotScrolledGivesTheBarNoShadowWhateverItsHeight() {
        assertEquals(0.dp, LazyScrollState(viewportHeight = 800).calculateScrollPadding())
    }
}
