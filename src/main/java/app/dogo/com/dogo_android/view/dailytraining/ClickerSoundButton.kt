/*
 * A button that sends every click through a delegate and drives an injected clicker sound player:
 * it plays on attach, plays a tap sound through its default listener, and releases the player on
 * detach.
 */
package app.dogo.com.dogo_android.view.dailytraining

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.dogo.com.dogo_android.util.ClickerSoundPlayerWithPreference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ClickerSoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr), KoinComponent {
    private val soundPlayerLazy = inject<ClickerSoundPlayerWithPreference>()
    /**
     * This must be set before init runs, because init hands it to the base class and then gives it
     * a listener.
     */
    private val clickListenerDelegate = ClickListenerDelegate()

    init {
        // Intercept click to play sound
        super.setOnClickListener(clickListenerDelegate)
        // This goes through the override below, so the tap-sound lambda becomes the delegate's
        // listener instead of replacing the delegate.
        setOnClickListener { playClickSound() }
    }

    /**
     * Koin's inject returns a Lazy, so the player is only resolved on first use.
     */
    private val soundPlayerWithPreference: ClickerSoundPlayerWithPreference by soundPlayerLazy

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        soundPlayerWithPreference.play()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The player is freed each time the view leaves the window.
        soundPlayerWithPreference.release()
    }

    // Clicks always reach the delegate; outside listeners are handed to it
    override fun setOnClickListener(listener: View.OnClickListener?) {
        clickListenerDelegate.onClickListener = listener
    }

    private fun playClickSound() {
        soundPlayerWithPreference.playOnTap()
    }
}
