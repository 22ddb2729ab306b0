package app.dogo.com.dogo_android.profile.dogprofile.certificate.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A certificate's outline: a card with an inner frame. As a placeholder (a certificate still being
 * generated) it is drawn see-through over the loading card.
 */
@Composable
fun CertificatePreview(modifier: Modifier = Modifier, isPlaceholder: Boolean = false) {
    val frameColor = if (isPlaceholder) Color(0x33000000) else Color(0xFFB08D57)
    Box(
        modifier
            .fillMaxWidth()
            .aspectRatio(1.02f)
            .background(if (isPlaceholder) Color.Transparent else Color.White, RoundedCornerShape(16.dp))
            .padding(12.dp)
            .border(2.dp, frameColor, RoundedCornerShape(8.dp)),
    )
}
