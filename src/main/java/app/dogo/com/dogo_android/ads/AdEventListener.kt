/*
 * Callbacks for when the user picks a loaded ad or taps subscribe.
 */
package app.dogo.com.dogo_android.ads

interface AdEventListener {
    fun onAdSelected(dogoAd: LoadedAd)

    fun onSubscribeClick()
}
