package app.dogo.com.dogo_android

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appNameResolvesThroughTheLinkedApk() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertEquals("Dogo", context.getString(R.string.app_name))
    }
}
