package device

import android.view.Display
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowDisplay

/**
 * The JVM device's screen (robolectric.properties names it): Robolectric builds activity contexts that are not tied
 * to a display, so an activity asking for its display gets the device's one screen, as on a phone.
 */
@Implements(className = "android.app.ContextImpl")
class ShadowDisplayContext : ShadowContextImpl() {
    @Implementation
    fun getDisplay(): Display = ShadowDisplay.getDefaultDisplay()
}
