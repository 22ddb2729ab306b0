/*
 * Holds one composable image-loading slot for the evaluation UI in an object, so the same lambda
 * instance is reused.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable

import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

/**
 * The Loading state passed in is ignored, so an indeterminate spinner shows whatever the progress.
 */
internal object TrickEvaluationV2Singletons {
    // Loading placeholder shown while the image is being fetched
    val lambda1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        CircularProgressIndicator()
    }
}
