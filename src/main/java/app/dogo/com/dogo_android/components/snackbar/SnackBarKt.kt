/*
 * Drives an animated snack bar card in a bound layout and lets any FragmentActivity request a
 * snack bar. updateSnackBar compares the incoming model with the one already bound and animates
 * only when visibility flips; each animation's end action then fixes the card's final alpha and
 * visibility. The activity helpers pass text or a string resource to the activity when it
 * implements SnackBarHost, and otherwise only log an exception.
 */
package app.dogo.com.dogo_android.components.snackbar

import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.model.SnackBarModel
import app.dogo.com.dogo_android.model.SnackBarTextModel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import binding.LayoutSnackBarBinding
import com.google.android.material.card.MaterialCardView

fun LayoutSnackBarBinding.updateSnackBar(
    model: SnackBarModel?,
    topOffset: Int?,
) {
    if (model == null) {
        return
    }
    val currentSnackBar = getModel()
    // Equal models are ignored, so sending the same state again restarts no animation.
    if (currentSnackBar == model) {
        return
    }
    setModel(model)
    // Example: with no bound model, a visible one is shown; going from visible to visible with new
    // text only rebinds without animating; going from visible to hidden hides the card.
    val shouldShow = (currentSnackBar?.isVisible != true) && model.isVisible
    val shouldHide = (currentSnackBar?.isVisible == true) && !model.isVisible
    when {
        shouldShow -> {
            showSnackBarAnimated(model.isAnimated, topOffset ?: 0)
        }
        shouldHide -> {
            hideSnackBarAnimated(model.isAnimated)
        }
    }
}

private fun LayoutSnackBarBinding.showSnackBarAnimated(
    isAnimated: Boolean,
    topOffset: Int
) {
    val view = snackBarCard
    // Resets the card to transparent, 80% scale and zero translation, so every show animation
    // starts from the same state.
    view.clearAnimation()
    view.alpha = 0f
    view.visibility = View.VISIBLE
    view.scaleX = 0.8f
    view.scaleY = 0.8f
    view.translationY = 0f
    // Starting from zero, translationYBy leaves the card topOffset pixels below its layout
    // position; when isAnimated is false, the 0 ms duration makes it jump straight to the end
    // values.
    view.animate()
        .translationYBy(topOffset.toFloat())
        .alpha(1f)
        .setDuration(if (isAnimated) 400 else 0)
        .scaleY(1f)
        .scaleX(1f)
        .setInterpolator(OvershootInterpolator())
        .withEndAction { showSnackBarView(view) }
        .start()
}

private fun showSnackBarView(view: MaterialCardView) {
    view.alpha = 1f
    view.visibility = View.VISIBLE
}

private fun LayoutSnackBarBinding.hideSnackBarAnimated(isAnimated: Boolean) {
    val view = snackBarCard
    view.alpha = 1f
    view.visibility = View.VISIBLE
    view.animate()
        .translationY(0f)
        .alpha(0f)
        .scaleY(.8f)
        .scaleX(.8f)
        .setInterpolator(AnticipateInterpolator())
        .setDuration(if (isAnimated) 400 else 0)
        .withEndAction { hideSnackBarView(view) }
        .start()
}

private fun hideSnackBarView(view: MaterialCardView) {
    view.alpha = 0f
    // GONE rather than only transparent, so the hidden card takes no layout space.
    view.visibility = View.GONE
}

fun FragmentActivity.showSnackBarResource(
    res: Int,
    durationMs: Long = 3000L,
) = invokeOnSnackBarHost { it.showSnackBar(SnackBarTextModel.from(res), durationMs) }

fun FragmentActivity.showSnackBarText(
    text: String,
    durationMs: Long = 3000L,
) = invokeOnSnackBarHost { it.showSnackBar(SnackBarTextModel.from(text), durationMs) }

fun FragmentActivity.dismissSnackBar() = invokeOnSnackBarHost { it.hideSnackBar() }

private fun FragmentActivity.invokeOnSnackBarHost(codeBlock: (SnackBarHost) -> Unit) {
    if (this is SnackBarHost) {
        codeBlock(this)
    } else {
        AnalyticsTracker.logException(IllegalStateException("Tried to show snackBar on a non snackBar activity - ${this::class.java.simpleName}"))
    }
}
