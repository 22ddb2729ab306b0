/*
 * Connects activities to the snack bar: the public helpers reach the controller only through an
 * activity that implements SnackBarHost. updateSnackBarView turns each new SnackBarModel into an
 * enter or exit animation on the bound card. The binding stores the last model it applied, so
 * repeated models do nothing and only a change in visibility animates.
 */
package app.dogo.com.dogo_android.components.snackbar

import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.model.SnackBarModel
import app.dogo.com.dogo_android.model.SnackBarTextModel
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.databinding.LayoutSnackbarComponentBinding
import com.google.android.material.card.MaterialCardView

fun FragmentActivity.dismissSnackBar() = withSnackBarHost(this){ it.dismiss() }

fun LayoutSnackbarComponentBinding.updateSnackBarView(model: SnackBarModel?, topOffset: Int?) {
    val currentModel = snackBarModel

    // A null model, or one equal to the stored one, leaves the view untouched.
    if (model == null || currentModel == model) {
        return
    }

    snackBarModel = model
    // True only when the old model was absent or hidden and the new one is visible. Visible
    // followed by visible with new text just swaps the stored model without animating.
    val shouldShow = !(currentModel?.isVisible == true || !model.isVisible)

    val shouldHide = currentModel?.isVisible == true && !model.isVisible

    if (shouldShow) {
        animateIn(this, model.isAnimated, topOffset ?: 0)
    } else if (shouldHide) {
        animateOut(this, model.isAnimated)
    }
}

private fun animateIn(binding: LayoutSnackbarComponentBinding, isAnimated: Boolean, topOffset: Int) {
    binding.container.let { view ->
        view.clearAnimation()
        // Starts each entry from a faded, shrunken card at its resting position, whatever state an
        // earlier animation left it in.
        view.alpha = 0F
        view.visibility = View.VISIBLE
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.translationY = 0f
        // translationYBy moves the card from 0 down to topOffset, for example 48 px on a full
        // screen page. A duration of 0 still runs the end action.
        view.animate()
            .translationYBy(topOffset.toFloat())
            .alpha(1f)
            .setDuration(if (isAnimated) 400 else 0)
            .scaleY(1f)
            .scaleX(1f)
            .setInterpolator(OvershootInterpolator())
            .withEndAction { onAnimateInEnd(view) }
            .start()
    }
}

private fun onAnimateInEnd(view: MaterialCardView) {
    view.alpha = 1F
    view.visibility = View.VISIBLE
}

private fun animateOut(binding: LayoutSnackbarComponentBinding, isAnimated: Boolean) {
    binding.container.let { view ->
        view.alpha = 1f
        view.visibility = View.VISIBLE
        // Returns the card to its resting position while it fades and shrinks.
        view.animate()
            .translationY(0f)
            .alpha(0F)
            .scaleY(0.8f)
            .scaleX(0.8f)
            .setInterpolator(AnticipateInterpolator())
            .setDuration(if (isAnimated) 400 else 0)
            .withEndAction { onAnimateOutEnd(view) }
            .start()
    }
}

private fun onAnimateOutEnd(view: MaterialCardView) {
    view.alpha = 0F
    // GONE also removes the card from layout.
    view.visibility = View.GONE
}

fun FragmentActivity.showSnackBarWithResource(@StringRes res: Int, durationMs: Long = 3000) =
    withSnackBarHost(this){ showResourceOnController(res, durationMs, it) }

fun FragmentActivity.showSnackBarResource(@StringRes message: Int, durationMs: Long = 3000) = showSnackBarWithResource(message, durationMs)

fun FragmentActivity.showSnackBarWithText(text: String, durationMs: Long = 3000) =
    withSnackBarHost(this){ showTextOnController(text, durationMs, it) }


private fun showTextOnController(text: String, durationMs: Long, snackBarHost: SnackBarHost) {
    snackBarHost.show(SnackBarTextModel.from(text), durationMs)
}

private fun showResourceOnController(@StringRes res: Int, durationMs: Long, snackBarHost: SnackBarHost) {
    snackBarHost.show(SnackBarTextModel.from(res), durationMs)
}

/**
 * Activities that are not hosts show nothing. The IllegalStateException is only reported to
 * AnalyticsTracker and never thrown.
 */
private fun withSnackBarHost(activity: FragmentActivity, codeBlock: (SnackBarHost) -> Unit) {
    when (activity) {
        is SnackBarHost -> codeBlock(activity)
        else ->  AnalyticsTracker
            .trackError(IllegalStateException("Tried to show snackBar on a non snackBar activity - ${activity::class.java.simpleName}"))
    }
}
