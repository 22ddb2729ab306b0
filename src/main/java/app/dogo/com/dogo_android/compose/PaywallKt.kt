/*
 * Embeds the XML ad layout in Compose via AndroidViewBinding, filling the available space. The
 * factory inflates once and sets the callback, the composition's lifecycle owner and the
 * PaywallHelper. update pushes the current paywall into the existing binding on recomposition
 * without reinflating.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.ads.AdEventListener
import app.dogo.databinding.AdBinding

@Composable
fun Paywall(
    paywall: PaywallHelper,
    callback: AdEventListener
) {
    val owner = LocalLifecycleOwner.current

    AndroidViewBinding<AdBinding>(
        factory = { inflater, parent, attachToParent ->
            AdBinding.inflate(
                inflater,
                parent,
                attachToParent
            ).apply {
                setConfig(callback)
                // This lets the layout's lifecycle-aware bindings follow this composable's owner.
                lifecycleOwner = owner
                setAdModel(paywall)
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = {
            setAdModel(paywall)
        }
    )
}
