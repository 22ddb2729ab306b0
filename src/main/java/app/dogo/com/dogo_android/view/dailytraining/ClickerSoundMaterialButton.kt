/*
 * Builds a Material button that plays the clicker sound and may show a low-volume message on each
 * click, outside the layout editor. It does this by installing a ClickListenerList as its real
 * click listener and routing later setOnClickListener calls into that list, so callers' handlers
 * run after the sound handler instead of replacing it.
 */
package app.dogo.com.dogo_android.view.dailytraining

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.dogo.com.dogo_android.util.SoundPlayer
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import com.google.android.material.button.MaterialButton
import app.resources.ResourceIds

/**
 * Button that plays the clicker sound on click
 */

class ClickerSoundMaterialButton(context: Context, attrs: AttributeSet?) : MaterialButton(context, attrs) {

    private val soundPlayer = SoundPlayer(this.context)
    private val clickListeners = ClickListenerList()
    private val hapticHelper = VolumeHelper(this.context)

    init {
        if (!isInEditMode) { // Auto Preview in Android Studio Mode
            // super is needed here because the override below would only add the list to itself. A
            // later null listener clears the list, including the sound handler.
            super.setOnClickListener(clickListeners)
            setOnClickListener {
                soundPlayer.play(this.context)
                hapticHelper.showLowVolumeMessage(ResourceIds.lowVolumeMessage)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            // The sound loads on attach and is released on detach, so it can play only while the
            // button is in a window.
            soundPlayer.load()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!isInEditMode) {
            soundPlayer.release()
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        clickListeners.addListener(l) // Don't replace default listener
    }
}
