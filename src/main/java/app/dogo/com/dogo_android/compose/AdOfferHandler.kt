package app.dogo.com.dogo_android.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.dogo.com.dogo_android.ads.LoadedAd
import app.dogo.com.dogo_android.ads.PaywallHelper
import resource.Resource

// Hands each ad the paywall helper loads on to the screen, once per load.
@Composable
fun AdOfferHandler(paywallHelper: PaywallHelper, onAdReady: (LoadedAd) -> Unit) {
    val adLoad by paywallHelper.adLoads.observeAsState()
    val loaded = (adLoad as? Resource.Completed<LoadedAd>)?.data
    LaunchedEffect(loaded) {
        if (loaded != null) onAdReady(loaded)
    }
}
