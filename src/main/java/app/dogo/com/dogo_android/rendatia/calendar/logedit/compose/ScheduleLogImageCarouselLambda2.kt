/*
 * Chooses the carousel item composable for an ImageState. The when has no else branch, so any new
 * ImageState subclass needs its own branch here.
 */
package app.dogo.com.dogo_android.rendatia.calendar.logedit.compose

import androidx.compose.runtime.Composable

internal val ScheduleLogImageCarouselLambda2: @Composable (ImageState) -> Unit = { imageState ->
    when (imageState) {
        is ImageState.UpLoading -> {
            LoadingImageItem(imageState)
        }

        is ImageState.Display -> {
            DisplayImageItem(imageState)
        }

        is ImageState.UploadError -> {
            UploadErrorImageItem(imageState)
        }
    }
}
