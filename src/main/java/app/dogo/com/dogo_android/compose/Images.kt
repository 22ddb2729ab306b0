/*
 * Shows remote images through Coil and picks icons by name. `AsyncImage` builds or accepts a
 * request and chooses one of three Coil composables: a custom loader, a shimmer placeholder, or
 * the plain default. The four wrappers below all call it with `ContentScale.Crop` by default.
 * `AppIcons` maps file names to Material icons.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import coil3.request.crossfade

/**
 * An image loaded from [model] (an ImageRequest or anything Coil loads) or from [url]. While it
 * loads, a non-null [placeholder] shows a shimmer in its place.
 */
@Composable
fun AsyncImage(
    model: Any? = null,
    url: String? = null,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader? = null,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: String? = null,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
) {
    // A caller's `model` is used as given. Only the `url` path gets a request built here, with
    // crossfade on. If both are null, a request with null data is still built.
    val data = model ?: ImageRequest.Builder(LocalPlatformContext.current).data(url).crossfade(true).build()
    // One callback shared by both plain Coil paths. It fires `onSuccess` or `onError` on those
    // states and ignores loading and empty states.
    val onState: (AsyncImagePainter.State) -> Unit = { state ->
        when (state) {
            is AsyncImagePainter.State.Success -> onSuccess?.invoke()
            is AsyncImagePainter.State.Error -> onError?.invoke()
            else -> Unit
        }
    }
    // A custom `imageLoader` takes precedence, so `placeholder` is ignored when both are given.
    if (imageLoader != null) {
        coil3.compose.AsyncImage(
            model = data,
            contentDescription = contentDescription,
            imageLoader = imageLoader,
            modifier = modifier,
            contentScale = contentScale,
            onState = onState,
        )
    } else if (placeholder != null) {
        // Only whether `placeholder` is non-null matters; its text is never read. The shimmer is
        // drawn in Coil's loading slot until success or error.
        coil3.compose.SubcomposeAsyncImage(
            model = data,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            loading = { Box(Modifier.background(rememberShimmerBrush())) },
            onSuccess = { onSuccess?.invoke() },
            onError = { onError?.invoke() },
        )
    } else {
        // With no loader given, Coil's default image loader is used.
        coil3.compose.AsyncImage(
            model = data,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            onState = onState,
        )
    }
}

/** An image from a web address, cropped to fill its bounds. */
@Composable
fun NetworkImage(
    modifier: Modifier = Modifier,
    url: String?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
) = AsyncImage(url = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)

/**
 * Same as `NetworkImage`.
 */
@Composable
fun RemoteImage(
    modifier: Modifier = Modifier,
    url: String?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
) = AsyncImage(url = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)

/**
 * Same as `NetworkImage`.
 */
@Composable
fun CoverImage(
    modifier: Modifier = Modifier,
    url: String?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
) = AsyncImage(url = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)

/**
 * Same as `NetworkImage`, with the address named `imageUrl`.
 */
@Composable
fun Image(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    contentDescription: String?,
    contentScale: ContentScale = ContentScale.Crop,
) = AsyncImage(url = imageUrl, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)

/** Icons named by their file name, e.g. "close.svg". */
object AppIcons {
    // `substringBeforeLast('.')` strips the extension, so "close.svg" becomes "close". A name
    // without a dot is used whole. Any name other than "close" falls back to the Info icon.
    @Composable
    fun get(name: String): Painter = rememberVectorPainter(
        when (name.substringBeforeLast('.')) {
            "close" -> Icons.Filled.Close
            else -> Icons.Filled.Info
        },
    )
}
