/*
 * Shows a dog's certificate section in Compose, driven by the view model's certificates LiveData.
 * The outer state picks one of three views: a centred spinner, a centred error message with a
 * retry button, or the loaded content. Loaded content is either a "generating" notice with a
 * placeholder card, or a horizontal row of certificate images. Tapping an image passes that
 * certificate to the DogProfileView callback. Retry calls loadCertificates, and the new result
 * comes back through the same LiveData.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.DogoButton
import app.dogo.com.dogo_android.compose.PlaceholderCard
import app.dogo.com.dogo_android.compose.toStyle
import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewViewModel
import app.dogo.com.dogo_android.profile.dogprofile.DogProfileView
import app.dogo.com.dogo_android.profile.dogprofile.certificate.Certificate
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificatesState
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import resources.R
import resource.Resource

/**
 * Width given to every certificate image in the row. It is internal, so other files in this module
 * can read it.
 */
internal val cardWidth = 250.dp

@Composable
fun CertificateList(
    dogPreviewViewModel: DogPreviewViewModel,
    callback: DogProfileView,
) {
    // observeAsState has no initial value here, so the state is null until the LiveData first
    // emits; the null branch below treats that as loading.
    val state by dogPreviewViewModel.certificates.observeAsState()
    Box(modifier = Modifier) {
        when (state) {
            is Resource.LoadFailure -> ErrorState(modifier = Modifier.align(Alignment.Center)) { dogPreviewViewModel.loadCertificates() }
            null, is Resource.Loading -> LoadingSpinner(Modifier.align(Alignment.Center))
            is Resource.Completed -> CertificatesContent(
                state = (state as Resource.Completed<CertificatesState>).data,
                callback = callback
            )
            is Resource.NavigateEvent, is Resource.ShowMessageEvent -> Unit
        }
    }
}

@Composable
private fun CertificatesContent(
    modifier: Modifier = Modifier,
    state: CertificatesState,
    callback: DogProfileView,
) {
    // Only a start inset is used, and it is applied to the header and text, not to the scrolling
    // row.
    val padding = PaddingValues(start = 24.dp)

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        modifier = modifier
    ) {
        when (state) {
            is CertificatesState.Empty -> if (state.isGenerating) {
                CertificatesGeneratingState(padding)
            }
            is CertificatesState.Valid -> {
                // Only the outer edges of the first and last items get this padding; neighbouring
                // items sit with no gap between them.
                val horizontalItemPadding = 14.dp
                CertificatesList(padding, horizontalItemPadding, state.certificates) { certificate ->
                    callback.showCertificate(certificate)
                }
            }
        }
    }
}

@Composable
private fun CertificatesGeneratingState(padding: PaddingValues) {
    CertificateListHeader(modifier = Modifier.padding(padding))
    PlaceholderCertificate()
    Text(
        text = stringResource(R.string.pdf_certificate_generating_info),
        modifier = Modifier.padding(padding),
        color = colorResource(R.color.primary_text),
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
private fun CertificatesList(
    padding: PaddingValues,
    listItemPadding: Dp,
    certificates: List<Certificate>,
    onClick: (Certificate) -> Unit,
) {
    CertificateListHeader(modifier = Modifier.padding(padding))
    LazyRow(modifier = Modifier.fillMaxWidth()) {
        itemsIndexed(certificates) { index, certificate ->
            // First and last items get extra padding at the outer edge of the row
            val itemPadding = when (index) {
                0 -> Modifier.padding(start = listItemPadding)
                certificates.lastIndex -> Modifier.padding(end = listItemPadding)
                else -> Modifier
            }
            CertificateItem(itemPadding, certificate) {
                onClick(certificate)
            }
        }
    }
}

@Composable
private fun CertificateListHeader(
    modifier: Modifier = Modifier,
) {
    Text(
        text = stringResource(R.string.certificate_list_header_title),
        modifier = modifier,
        color = colorResource(R.color.primary_text),
        style = MaterialTheme.typography.titleMedium.toStyle(),
    )
}

@Composable
private fun PlaceholderCertificate() {
    // The placeholder image area uses a 1.02 aspect ratio with its text shown, and the certificate
    // preview is drawn inside it.
    PlaceholderCard(
        imageAspectRatio = 1f + 0.02f,
        showText = true,
    ) {
        CertificatePreview(isPlaceholder = true)
    }
}

@Composable
private fun CertificateItem(
    modifier: Modifier = Modifier,
    certificate: Certificate,
    onClick: (Certificate) -> Unit,
) {
    // The caller's padding comes before width, so the first item takes 14dp plus 250dp. Clip comes
    // before clickable, so the touch ripple stays inside the rounded corners. The image loads from
    // imageUrl with a crossfade and has no content description.
    AsyncImage(
        model = ImageRequest
            .Builder(LocalContext.current)
            .data(certificate.imageUrl)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier
            .width(cardWidth)
            .clip(RoundedCornerShape(16.dp))
            .clickable { onClick(certificate) }
    )
}

@Composable
private fun ErrorState(
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.certificate_list_error_message),
            color = colorResource(R.color.primary_text),
            style = MaterialTheme.typography.bodyLarge,
        )
        // Padding comes before fillMaxWidth, so the button keeps a 24dp gap on each side of the
        // available width.
        DogoButton(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.retry),
            onClick = { onRetry() }
        )
    }
}

@Composable
private fun LoadingSpinner(modifier: Modifier = Modifier) {
    // The fixed 36dp size is added after the caller's modifier, which here carries the centring
    // alignment.
    CircularProgressIndicator(
        modifier = modifier.size(36.dp),
        color = colorResource(R.color.primary_text),
    )
}
