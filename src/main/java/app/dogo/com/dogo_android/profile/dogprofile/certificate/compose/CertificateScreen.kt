/*
 * Draws the certificate screen as a scaffold whose top bar sends back presses to the callback.
 * Below it, a centred column shows the certificate image loaded from its URL, above a row of two
 * equal-width buttons. Each button is built from a CertificateAction, which picks its icon and
 * label through the two when-mappings at the end. The tap handlers ignore that action: the save
 * button calls onPdfClick and the share button calls onImageClick, both with the shown
 * certificate. The screen keeps no state of its own, so every outcome goes through
 * CertificateActions.
 */
package app.dogo.com.dogo_android.profile.dogprofile.certificate.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dogo.com.dogo_android.compose.DogoButton
import app.dogo.com.dogo_android.compose.toolbars.DefaultDogoTopBar
import app.dogo.com.dogo_android.profile.dogprofile.certificate.Certificate
import app.dogo.com.dogo_android.profile.dogprofile.certificate.CertificateActions
import app.resources.Res
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

@Composable
private fun ActionButton(
    modifier: Modifier = Modifier,
    action: CertificateAction,
    onClick: (action: CertificateAction) -> Unit
) {
    // Both lookups run during composition, so the icon and text always match the action passed in.
    val logo = painterResource(getActionIconRes(action))
    val label = stringResource(getActionLabelRes(action))

    // The click hands back the action this button was built with, so a single handler could tell
    // the two buttons apart.
    DogoButton(
        modifier = modifier,
        text = label,
        iconPainter = logo
    ) { onClick(action) }
}

@Composable
private fun CertificateImage(
    modifier: Modifier = Modifier,
    url: String
) {
    // The request is built with the composition's context, and crossfade fades the image in once
    // it loads. A null description leaves the image unlabeled for accessibility services.
    AsyncImage(
        model = ImageRequest.Builder(context = LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CertificateView(
    certificate: Certificate,
    callback: CertificateActions
) {
    Scaffold(
        topBar = {
            DefaultDogoTopBar(
                title = stringResource(Res.string.certificateTitle),
                onBackClick = { callback.onBackClick() }
            )
        }
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CertificateImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                url = certificate.imageUrl
            )

            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Both buttons have weight 1, so they share the row equally after the 16dp gap.
                // With 328dp of row width, each gets (328 - 16) / 2 = 156dp.
                ActionButton(
                    modifier = Modifier.weight(1f),
                    action = CertificateAction.SAVE,
                    onClick = { callback.onPdfClick(certificate) }
                )

                ActionButton(
                    modifier = Modifier.weight(1f),
                    action = CertificateAction.SHARE,
                    onClick = { callback.onImageClick(certificate) }
                )
            }
        }
    }
}

/**
 * This when has no else branch, so a new CertificateAction value will not compile until it gets an
 * icon here and a label below.
 */
private fun getActionIconRes(action: CertificateAction) = when (action) {
    CertificateAction.SAVE -> Res.drawable.saveIcon
    CertificateAction.SHARE -> Res.drawable.shareIcon
}

private fun getActionLabelRes(action: CertificateAction) = when (action) {
    CertificateAction.SAVE -> Res.string.saveCertificate
    CertificateAction.SHARE -> Res.string.shareCertificate
}
