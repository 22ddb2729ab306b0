/*
 * Holds one shared composable lambda that draws the certificate icon with a localized
 * accessibility description, its width set by cardWidth. Because it is a val in an object, every
 * caller reuses the same lambda instance.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.Res

internal object ComposableSingletons {
    // Certificate icon sized to the card width
    val lambda1: @Composable () -> Unit = {
        val painter = painterResource(Res.drawable.certificateIcon)
        val label = stringResource(Res.string.certificateIconDescription)

        Image(
            painter = painter,
            contentDescription = label,
            modifier = Modifier.width(cardWidth)
        )
    }
}
