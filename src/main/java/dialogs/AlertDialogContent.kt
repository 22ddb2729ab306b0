/*
 * Lays out an alert dialog's body in a centred column and draws only the parts the property bundle
 * supplies. The order is fixed from top to bottom: close icon, image, title, body, then the
 * buttons in list order. Every click goes to the single onButtonClick callback as a string id, so
 * the caller tells clicks apart by id alone. Text is resolved from a string resource or taken as
 * given. An image comes from a drawable, from a drawable clipped to a circle, or from a URL loaded
 * by Coil.
 */
package dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import c6.DogoAlertDialogPropertyBundle
import coil3.compose.AsyncImage

/**
 * The alert dialog's body: image, title, text and one button per [DogoAlertDialogPropertyBundle.ButtonField];
 * a click reports the button's id. The close icon reports the id the builder keeps its callback under.
 */
@Composable
fun AlertDialogContent(
    properties: DogoAlertDialogPropertyBundle,
    onButtonClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The close icon sits in its own full-width box aligned to the top end, so it takes the
        // top right corner above everything else. With no icon, nothing is drawn there.
        properties.closeIcon?.let { icon ->
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                // The close click goes through the same callback as the buttons, so a button whose
                // id is also CLOSE_ICON_ID cannot be told apart from it.
                IconButton(onClick = { onButtonClick(CLOSE_ICON_ID) }) {
                    Icon(painter = painterResource(icon.resId), contentDescription = null)
                }
            }
        }
        properties.image?.let { DialogImage(it) }
        properties.title?.let {
            Text(text = it.resolve(), style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        }
        properties.body?.let {
            Text(text = it.resolve(), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        }
        // Buttons span the full width and keep the order of the bundle's list; an empty list draws
        // no buttons.
        properties.buttons.forEach { button ->
            val modifier = Modifier.fillMaxWidth()
            // POSITIVE draws a filled Button and NEUTRAL an outlined one, and both report
            // button.id.
            when (button.type) {
                DogoAlertDialogPropertyBundle.ButtonType.POSITIVE ->
                    Button(onClick = { onButtonClick(button.id) }, modifier = modifier) { Text(button.label.resolve()) }
                DogoAlertDialogPropertyBundle.ButtonType.NEUTRAL ->
                    OutlinedButton(onClick = { onButtonClick(button.id) }, modifier = modifier) { Text(button.label.resolve()) }
            }
        }
    }
}

private const val CLOSE_ICON_ID = "CLOSE_ICON_ID"

/**
 * This is composable because the Resource case reads stringResource from the current composition.
 * Predefined text is returned unchanged.
 */
@Composable
private fun DogoAlertDialogPropertyBundle.Text.resolve(): String = when (this) {
    is DogoAlertDialogPropertyBundle.Text.Resource -> stringResource(resourceId)
    is DogoAlertDialogPropertyBundle.Text.Predefined -> value
}

@Composable
private fun DialogImage(image: DogoAlertDialogPropertyBundle.Image) {
    // sizeInt is used as dp for both width and height, so 64 gives a 64 by 64 dp image. The circle
    // clip is applied to that square, which makes the clipped image a full circle.
    val modifier = Modifier.size(image.sizeInt.dp)
    when (image) {
        is DogoAlertDialogPropertyBundle.Image.Resource ->
            Image(painter = painterResource(image.resourceId), contentDescription = null, modifier = modifier)
        is DogoAlertDialogPropertyBundle.Image.ResourceInsideCircle ->
            Image(painter = painterResource(image.resourceId), contentDescription = null, modifier = modifier.clip(CircleShape))
        is DogoAlertDialogPropertyBundle.Image.Url ->
            AsyncImage(model = image.value, contentDescription = null, modifier = modifier)
    }
}
