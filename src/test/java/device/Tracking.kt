package device

import android.graphics.Paint
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowPaint
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Legacy graphics: a paint set from another keeps its typeface, as on a phone (Robolectric's paint shadow holds the
 * typeface apart from the fields that Paint.set copies, so a text line's work paint had none).
 */
@Implements(Paint::class)
class ShadowPaintKeepingTypeface : ShadowPaint() {
    @RealObject private lateinit var real: Paint

    @Implementation
    protected fun set(src: Paint) {
        reflector(PaintSet::class.java, real).set(src)
        real.typeface = src.typeface
    }

    @ForType(Paint::class)
    interface PaintSet { @Direct fun set(src: Paint) }
}
