/*
 * Data-binding adapters that connect the tools screen widgets to callbacks and animations. A
 * ViewPager2 is linked to a TabLayout whose tabs come from Tool.values(), and each tab stores its
 * Tool as a tag so that a tab selection can be reported to a ToolSelectionListener. The clicker
 * button tracks each click and flashes an overlay that hides itself when the animation ends. A
 * slider gets two-way binding of its value and a label in hertz, and an image acts as a
 * hold-to-play whistle button.
 */
package tools

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.viewpager2.widget.ViewPager2
import app.dogo.com.dogo_android.tools.whistle.WhistleClickHandler
import app.dogo.com.dogo_android.view.dailytraining.ClickerSoundMaterialButton
import app.clicker.ui.ClickerContract
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import listeners.OnTabSelectedAdapter
import app.dogo.resources.AnimRes

object ToolBindingAdapters {
    /**
     * This is the read side of two-way binding on android:value, and data binding calls it after
     * the listener below signals a change.
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "android:value")
    fun getFrequency(slider: Slider): Float {
        return slider.value
    }

    @JvmStatic
    @BindingAdapter(value = ["android:valueAttrChanged"])
    fun bindSliderValueListener(
        slider: Slider,
        attrChange: InverseBindingListener,
    ) {
        // Every slider change, whether the user or code made it, tells data binding to read the
        // value back through getFrequency.
        slider.addOnChangeListener { _, _, fromUser -> onSliderChanged(attrChange, slider, fromUser) }
    }

    private fun onSliderChanged(
        attrChange: InverseBindingListener,
        slider: Slider,
        fromUser: Boolean,
    ) {
        attrChange.onChange()
    }

    @BindingAdapter(
        value = [
            "tabLayout",
            "selectionListener",
        ],
    )
    @JvmStatic
    fun ViewPager2.bindToolTabs(
        tabLayout: TabLayout,
        callback: ToolSelectionListener,
    ) {
        // Tabs and pages both index this same enum order, so tab position N names the tool whose
        // page ToolsPagerAdapter creates at position N.
        val tools = Tool.values()
        TabLayoutMediator(tabLayout, this) { tab, position -> configureToolTab(this@bindToolTabs, tools, tab, position) }.attach()
        tabLayout.addOnTabSelectedListener(
            object : OnTabSelectedAdapter {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The cast works only because configureToolTab stored the Tool in the tag.
                    callback.selectTool(tab.tag as Tool)
                }
            },
        )
    }

    private fun configureToolTab(
        pager: ViewPager2,
        tools: Array<Tool>,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // The mediator calls this for each page position; for example, position 1 gives WHISTLE,
        // its tab label and WHISTLE as the tag.
        tab.text = pager.resources.getString(tools[position].tabStringRes)
        tab.tag = tools[position]
    }

    @BindingAdapter(
        value = [
            "clickerContract",
            "selectionAnimationView",
        ],
    )
    @JvmStatic
    fun ClickerSoundMaterialButton.bindClickerButton(
        callback: ClickerContract,
        ratilai: ImageView,
    ) {
        setOnClickListener { view -> onClickerButtonClick(callback, ratilai, this, view) }
    }

    private fun onClickerButtonClick(
        callback: ClickerContract,
        selectionAnimationView: ImageView,
        clickerImageButton: ClickerSoundMaterialButton,
        view: View,
    ) {
        // The click is recorded first, and then the overlay is shown and the clicker_feedback
        // animation plays on it.
        callback.trackClick()
        selectionAnimationView.visibility = View.VISIBLE
        val fadeOut = AnimationUtils.loadAnimation(clickerImageButton.context, AnimRes.clicker_feedback)
        // The listener sets the overlay to GONE when the animation ends, so each click leaves it
        // hidden again.
        fadeOut.setAnimationListener(ViewHideAnimationListener(selectionAnimationView))
        selectionAnimationView.startAnimation(fadeOut)
    }

    class ViewHideAnimationListener(private val view: ImageView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    @BindingAdapter("bind_textview_to_slider")
    @JvmStatic
    fun TextView.bindFrequencyLabelToSlider(slider: Slider) {
        // Shows the current value at once, before any change arrives.
        setFrequencyText(slider.value)
        slider.addOnChangeListener(getOnSliderChangeListener(this))
    }

    private fun TextView.setFrequencyText(frequency: Float) {
        // toInt truncates, so 440.9 is shown as "440 Hz".
        text = "${frequency.toInt()} Hz"
    }

    private fun getOnSliderChangeListener(textView: TextView): Slider.OnChangeListener =
        Slider.OnChangeListener { _, value, _ ->
            textView.setFrequencyText(value)
        }

    @JvmStatic
    @BindingAdapter("cust_thumbDrawable")
    fun Slider.setThumbDrawable(customDrawable: Drawable) {
        setCustomThumbDrawable(customDrawable)
    }

    @BindingAdapter(value = ["animationImage", "whistle_frequency_controller"])
    @JvmStatic
    fun ImageView.bindHoldToPlay(
        animationImage: ImageView,
        callback: WhistleClickHandler,
    ) {
        setOnTouchListener { view, motionEvent -> onHoldTouch(callback, animationImage, view, motionEvent) }
    }

    // The whistle plays while the button is held down.
    private fun onHoldTouch(
        callback: WhistleClickHandler,
        whistle_anim_img: ImageView,
        view: View,
        motionEvent: MotionEvent,
    ): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                callback.startWhistle()
                whistle_anim_img.visibility = View.VISIBLE
            }
            // CANCEL is handled like UP, so the whistle also stops when a parent intercepts the
            // gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                callback.stopWhistle()
                whistle_anim_img.visibility = View.GONE
            }
        }
        // Consuming ACTION_DOWN keeps the later UP or CANCEL events coming to this view so the
        // whistle gets stopped, and other actions such as ACTION_MOVE are consumed with no effect.
        return true
    }
}
