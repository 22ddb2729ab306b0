/*
 * Builds Balloon popups for a fragment: two tooltip variants that wrap a view passed in, and an
 * action popup that inflates its own button layout, forwards clicks to a BalloonActionCallback and
 * shows itself above an anchor. Each builder reads requireContext and viewLifecycleOwner, so the
 * fragment must be attached and its view created. None of the popups closes on an outside touch or
 * an overlay click, so closing is left to the caller or to the click handlers.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignTop
import app.dogo.databinding.ItemButtonBinding
import app.dogo.resources.ColorRes
import app.dogo.resources.DrawableRes

/**
 * Returns the balloon without showing it, so the caller picks the anchor. The arrow drawable is
 * resolved from the tooltip view's own context, while the builder uses the fragment's context.
 */
fun Fragment.createTooltipBalloon(tooltipView : View) = Balloon.Builder(requireContext())
    .setLayout(tooltipView)
    .setBackgroundColorResource(ColorRes.balloonPrimary)
    .setBalloonAnimation(BalloonAnimation.FADE)
    .setCornerRadius(12f)
    .setWidthRatio(1f)
    .setMarginLeft(44)
    .setMarginRight(44)
    .setHeight(260)
    .setDismissWhenTouchOutside(false)
    .setArrowOrientation(ArrowOrientation.BOTTOM)
    .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
    .setArrowDrawable(ContextCompat.getDrawable(tooltipView.context, DrawableRes.balloonDrawable))
    .setLifecycleOwner(viewLifecycleOwner)
    .setArrowSize(32)
    .setArrowTopPadding(24)
    .setIsVisibleOverlay(true)
    .setDismissWhenOverlayClicked(false)
    .build()

/**
 * Same as createTooltipBalloon except that no arrow orientation is set, setArrowPosition(0.35f) is added and
 * setHeight takes 220 instead of 260.
 */
fun Fragment.createCompactTooltipBalloon(tooltipView: View) =
    Balloon.Builder(requireContext())
        .setLayout(tooltipView)
        .setBackgroundColorResource(ColorRes.balloonPrimary)
        .setBalloonAnimation(BalloonAnimation.FADE)
        .setCornerRadius(12f)
        .setArrowPosition(0.35f)
        .setWidthRatio(1f)
        .setMarginLeft(44)
        .setMarginRight(44)
        .setHeight(220)
        .setDismissWhenTouchOutside(false)
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowDrawable(ContextCompat.getDrawable(tooltipView.context, DrawableRes.balloonDrawable))
        .setLifecycleOwner(viewLifecycleOwner)
        .setArrowSize(32)
        .setArrowTopPadding(24)
        .setIsVisibleOverlay(true)
        .setDismissWhenOverlayClicked(false)
        .build()

/**
 * Builds the action balloon, wires its two buttons to [callback] and shows it at [clicker].
 */
fun Fragment.createActionBalloon(clicker: View,
                                 callback: BalloonActionCallback):
        Balloon {
    // Inflated with no parent and not attached, so the balloon alone takes dialogView.root as its
    // layout.
    val dialogView = ItemButtonBinding.inflate(LayoutInflater.from(context), null, false)
    // Unlike the tooltips, no fixed height is set, the arrow is placed with ALIGN_BALLOON rather
    // than ALIGN_ANCHOR, and the overlay gets its own colour resource.
    val balloon = Balloon.Builder(requireContext())
            .setLayout(dialogView.root)
            .setBackgroundColorResource(ColorRes.balloonPrimary)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setCornerRadius(12f)
            .setWidthRatio(1f)
            .setMarginLeft(44)
            .setMarginRight(44)
            .setDismissWhenTouchOutside(false)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            .setArrowDrawable(ContextCompat.getDrawable(requireContext(), DrawableRes.balloonDrawable))
            .setLifecycleOwner(viewLifecycleOwner)
            .setArrowSize(32)
            .setArrowTopPadding(24)
            .setDismissWhenOverlayClicked(false)
            .setOverlayColorResource(ColorRes.balloonSecondary)
            .setIsVisibleOverlay(true)
            .build()

    with(dialogView) {

        // Both handlers get the balloon built above, so they can dismiss it after forwarding to
        // the callback.
        actionButton.setOnClickListener { onFirstActionClick(callback, balloon, it) }
        titleView.setOnClickListener { onSecondActionClick(callback, balloon, it) }

        // Shown above clicker with no horizontal shift and a vertical offset of 60dp converted to
        // pixels; at density 2.0 that is 120 px, and toInt truncates any fraction.
        clicker.showAlignTop(
            balloon,
            0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60F, resources.displayMetrics
                ).toInt()
        )
        // Returns from createActionBalloon itself, with the balloon already showing.
        return balloon
    }
}

/**
 * Every press of actionButton fires both callbacks, onSnooze before onConfirm, and only then calls
 * dismiss() on the balloon.
 */
private fun onFirstActionClick(callback: BalloonActionCallback, balloon: Balloon, view: View) {
    callback.onSnooze()
    callback.onConfirm()
    // Dismissal comes last, so an exception thrown by either callback leaves the balloon open.
    balloon.dismiss()
}

/**
 * Every press of titleView fires onCancel, onReschedule and onDismiss in that order before dismiss() is
 * called.
 */
private fun onSecondActionClick(callback: BalloonActionCallback, balloon: Balloon, view: View) {
    callback.onCancel()
    callback.onReschedule()
    callback.onDismiss()
    balloon.dismiss()
}
