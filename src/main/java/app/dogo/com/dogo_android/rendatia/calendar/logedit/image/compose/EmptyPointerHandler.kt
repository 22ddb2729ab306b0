package app.dogo.com.dogo_android.rendatia.calendar.logedit.image.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Detects taps on the overlay without reacting to them.
internal object EmptyPointerHandler : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Taps are recognised but the callback is empty, so a tap triggers nothing here.
        detectTapGestures(onTap = { })
    }
}
