/*
 * Holds one composable lambda that shows the course certificate sample image, sized to 55% of the
 * available width.
 */
package app.dogo.com.dogo_android.courses.overview.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.R

object CertificateSectionComposables {
    /**
     * The fraction is relative to the parent's width, so a 400 dp parent gives a 220 dp wide
     * image.
     */
    val composableLambda1: @Composable () -> Unit = {
        Image(
            painterResource(R.drawable.certificate_example),
            stringResource(R.string.a11y_course_certificate),
            Modifier.fillMaxWidth(0.55f),
        )
    }
}
