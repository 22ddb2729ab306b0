/*
 * Renders a dog's log tracker card in Compose by hosting data-binding layouts inside AndroidView,
 * with an optional insights card below it. The composable remembers the last item it bound and
 * compares it with the incoming one, so the bind helpers run only when the item changes. Those
 * helpers choose between a plain rebind, an animated calendar icon and a cover fade that hides the
 * switch from the regular card to the rendatia card. Every path ends in animateCalendarIcon, which
 * picks the icon drawable and can start it after a delay with haptic feedback.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.repository.domain.RendatiaTrackerCardItem
import app.dogo.databinding.LayoutLogTrackerCtaSectionBinding
import app.dogo.databinding.LayoutRegularTrackerCardBinding
import app.dogo.databinding.LayoutRendatiaTrackerCardBinding
import app.dogo.resources.DrawableRes
import app.ui.sizes.dimensions
import g3.RendatiaTrackerListener
import insights.components.RendatiaInsightCard
import shapes.ShapeFactory

@Composable
fun LogTrackerCard(
    item: RendatiaTrackerCardItem,
    dogName: String? = null,
    listener: RendatiaTrackerListener? = null,
    modifier: Modifier = Modifier,
) {
    // Holds the item from the last change that was handled; it starts as null, so the first bind
    // has no old item to compare against.
    val previousItem = remember { mutableStateOf<RendatiaTrackerCardItem?>(null) }
    // Compares against the stored item, so an equal item on a later recomposition does not replay
    // any animation.
    val isNewData = previousItem.value != item
    // Records the item after composition, and the bind helpers read previousItem.value as the old
    // item. Writing the state schedules a recomposition in which isNewData is false, so the card
    // is not bound a second time.
    LaunchedEffect(item) {
        if (isNewData) {
            previousItem.value = item
        }
    }

    // The background turns pale yellow only while insights are shown, so the card and the insight
    // card below it read as one block.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = MaterialTheme.dimensions.topPadding)
            .background(
                color = if (item.shouldShowInsights) AppColors.paleYellow else AppColors.cream,
                shape = ShapeFactory.rounded(MaterialTheme.dimensions.cornerRadius),
            ),
    ) {
        when (item.type) {
            RendatiaTrackerCardItem.Type.RENDATIA -> {
                // The factory inflates the binding once. The update block runs on each
                // recomposition, so it sets the listener and heading again in case they changed.
                AndroidView(
                    factory = { context ->
                        val binding = LayoutRendatiaTrackerCardBinding.inflate(LayoutInflater.from(context))
                        binding.setCard(listener)
                        binding.root
                    },
                    modifier = Modifier.fillMaxWidth(),
                    update = { view ->
                        DataBindingUtil.getBinding<LayoutRendatiaTrackerCardBinding>(view)?.apply {
                            setCard(listener)
                            setHeading(dogName)
                            if (isNewData) {
                                // previousItem.value is still the earlier item at this point. A
                                // null value means the first bind, which draws the final state
                                // without animation.
                                bindProgressState(this, item, previousItem.value)
                            }
                        }
                    },
                )
            }
            RendatiaTrackerCardItem.Type.REGULAR -> {
                AndroidView(
                    factory = { context ->
                        val binding = LayoutRegularTrackerCardBinding.inflate(LayoutInflater.from(context))
                        binding.setViewModel(listener)
                        binding.root
                    },
                    modifier = Modifier.fillMaxWidth(),
                    update = { view ->
                        DataBindingUtil.getBinding<LayoutRegularTrackerCardBinding>(view)?.apply {
                            setViewModel(listener)
                            if (isNewData) {
                                // This branch only animates the calendar icon and never swaps any
                                // card visibility.
                                bindCtaSection(this, item, previousItem.value)
                            }
                        }
                    },
                )
            }
        }

        if (item.shouldShowInsights) {
            // A tap on an insight is routed to the listener's onRefresh and is ignored when there
            // is no listener.
            RendatiaInsightCard(
                isActive = item.hasRendatiaInsights,
                modifier = Modifier.fillMaxWidth(),
                onInsightClick = { listener?.onRefresh() },
            )
        }
    }
}

private fun bindProgressState(
    binding: LayoutRendatiaTrackerCardBinding,
    newItem: RendatiaTrackerCardItem,
    oldItem: RendatiaTrackerCardItem?,
) {
    // The intro cover plays only when the same dog's card of the same type gains progress, for
    // example when the first log flips hasProgress() from false to true.
    val shouldAnimate =
        oldItem != null &&
            !oldItem.hasProgress() &&
            newItem.hasProgress() &&
            oldItem.dogId == newItem.dogId &&
            oldItem.type == newItem.type

    if (shouldAnimate) {
        // The fade-in takes 300 ms and binds the card when it ends. The 1,000 ms delay then starts
        // the calendar at about 1,300 ms, after the whole 900 ms cover animation has finished.
        // forceNoDotAnimation keeps the plain calendar animation here.
        playIntroAnimation(novaCard = binding, newItem, CalendarAnimationConfig(delayMs = 1_000, forceNoDotAnimation = true))
    } else {
        // With no old item the config is null, so the icon is set to the static calendar and
        // nothing is posted.
        val config = oldItem?.let { calendarAnimationConfigFor(newItem, it) }
        bindCardState(binding, newItem, config)
    }
}

private fun bindCtaSection(
    header: LayoutRegularTrackerCardBinding,
    newItem: RendatiaTrackerCardItem,
    oldItem: RendatiaTrackerCardItem?,
) {
    val calendarAnimationConfig = calendarAnimationConfigFor(newItem, oldItem)
    animateCalendarIcon(header.header, newItem, oldItem, calendarAnimationConfig)
}

private fun calendarAnimationConfigFor(
    newItem: RendatiaTrackerCardItem,
    oldItem: RendatiaTrackerCardItem?,
): CalendarAnimationConfig? {
    // The elvis operator binds tighter than <, so a missing old count counts as 0. For example,
    // old count 2 and new count 3 for the same dogId animate with the default config, while 3 and
    // 3 do not.
    val shouldAnimate = oldItem?.getDogLogCount ?: 0 < newItem.getDogLogCount && oldItem?.dogId == newItem.dogId
    return if (shouldAnimate) {
        CalendarAnimationConfig()
    } else {
        null
    }
}

private fun animateCalendarIcon(
    header: LayoutLogTrackerCtaSectionBinding,
    newItem: RendatiaTrackerCardItem,
    oldItem: RendatiaTrackerCardItem?,
    calendarAnimationConfig: CalendarAnimationConfig?,
) {
    val calendarDrawable =
        when {
            calendarAnimationConfig == null -> DrawableRes.calendarIcon
            // The dot variant is chosen only if the old item had unseen calendar logs and the
            // config does not forbid it.
            oldItem?.hasUnseenCalendarLogs == true && !calendarAnimationConfig.forceNoDotAnimation -> DrawableRes.calendarDotAnimation
            else -> DrawableRes.calendarAnimation
        }
    header.primaryButton.setIconResource(calendarDrawable)

    if (calendarAnimationConfig != null) {
        // The delay is posted on the root view. The icon starts only if the drawable set above is
        // an AnimatedVectorDrawable, and the haptic pulse fires at the same moment.
        header.root.postDelayed({
            (header.primaryButton.icon as? AnimatedVectorDrawable)?.start()
            header.root.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }, calendarAnimationConfig.delayMs)
    }
}

private fun playIntroAnimation(
    novaCard: LayoutRendatiaTrackerCardBinding,
    targetItem: RendatiaTrackerCardItem,
    calendarAnimationConfig: CalendarAnimationConfig?,
) {
    val cover = novaCard.introAnimationCover
    // The cover becomes visible but fully transparent, so nothing changes on screen until the
    // fade-in runs.
    cover.alpha = 0f
    cover.visibility = View.VISIBLE

    // Measure the cover and build an exact width spec from the root's width
    cover.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    // The spec is built from the root's current width, so the card must already be laid out for
    // the measured height to match what will be drawn.
    val targetWidth = View.MeasureSpec.makeMeasureSpec(novaCard.root.width, View.MeasureSpec.EXACTLY)

    val fadeIn = ObjectAnimator.ofFloat(cover, View.ALPHA, 0f, 1f).apply {
        duration = 300
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The card state is swapped while the cover is fully opaque, so the
                // regular-to-rendatia switch is never seen.
                bindCardState(novaCard, targetItem, calendarAnimationConfig)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    val fadeOut = ObjectAnimator.ofFloat(cover, View.ALPHA, 1f, 0f).apply {
        duration = 600
    }

    // The rendatia card may still be GONE with no height, so measure it at the root's exact width to
    // get the height the cover must grow to.
    novaCard.activeCard.getRoot().measure(targetWidth, View.MeasureSpec.UNSPECIFIED)
    // This is the height the card will have once bindCardState makes it visible.
    val targetHeight = novaCard.activeCard.getRoot().measuredHeight

    // Animate the cover from the regular card's height to the rendatia card's measured height
    val heightAnim = createHeightAnimator(cover, novaCard.inactiveCard.getRoot().height, targetHeight)

    // Timeline: the fade-in runs from 0 to 300 ms. The fade-out runs from 300 to 900 ms, and the
    // height change runs with it from 300 to 600 ms.
    AnimatorSet().apply {
        play(fadeIn).before(fadeOut)
        play(fadeOut).with(heightAnim)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // The cover is hidden only after the whole set ends; its layout height stays at
                // the target value.
                cover.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        start()
    }
}

private fun createHeightAnimator(
    view: View,
    initialHeight: Int,
    desiredHeight: Int,
): Animator =
    ValueAnimator.ofInt(initialHeight, desiredHeight).apply {
        duration = 300
        addUpdateListener {
            // The params are assigned back to the view because changing height in place does not
            // request a new layout.
            view.layoutParams.also { lp ->
                lp.height = it.animatedValue as Int
                view.layoutParams = lp
            }
        }
    }

private fun bindCardState(
    binding: LayoutRendatiaTrackerCardBinding,
    newItem: RendatiaTrackerCardItem,
    calendarAnimationConfig: CalendarAnimationConfig?,
) {
    // The item is read from the binding before it is replaced, so the icon choice compares against
    // what was actually on screen, not against the composable's remembered item.
    val oldItem = binding.activeCard.item
    binding.activeCard.item = newItem
    // Exactly one of the regular and rendatia cards is visible, chosen by hasProgress().
    binding.inactiveCard.getRoot().visibility =
        if (newItem.hasProgress()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    binding.activeCard.getRoot().visibility =
        if (newItem.hasProgress()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    // The calendar icon lives in the active card's included CTA layout, so it is animated even
    // when that card is hidden.
    animateCalendarIcon(binding.activeCard.includedBinding, newItem, oldItem, calendarAnimationConfig)
}
