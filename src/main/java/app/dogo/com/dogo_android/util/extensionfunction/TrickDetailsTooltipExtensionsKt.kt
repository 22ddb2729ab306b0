package app.dogo.com.dogo_android.util.extensionfunction

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.dogo.com.dogo_android.library.tricks.trickdetails.TrickDetailsViewModel
import app.resources.LayoutIds
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.showAlignTop

/**
 * Shows the clicker tooltip above [anchor] once the anchor is laid out; a tap on its content opens
 * the clicker introduction through [viewModel], which also marks the tooltip as seen.
 */
fun createClickableTooltip(fragment: Fragment, anchor: View, viewModel: TrickDetailsViewModel): Balloon {
    val tooltipView = LayoutInflater.from(fragment.requireContext())
        .inflate(LayoutIds.tooltip_trick_details_clicker, null, false)
    val balloon = fragment.createTooltipBalloon(tooltipView)
    tooltipView.setOnClickListener {
        viewModel.onClickerTooltipClicked()
        balloon.dismiss()
    }
    anchor.post { anchor.showAlignTop(balloon) }
    return balloon
}

/** Back to the first page, without animation. */
fun ViewPager2.resetScroll() {
    setCurrentItem(0, false)
}
