/*
 * Supplies a ViewPager with one card page per trick plus two blank trailing pages, each shown at
 * 65% width so neighbours stay partly visible. Pages are inflated on demand, their root view
 * doubles as the page key, and taps report the page position to the callback, even on blank pages.
 */
package app.dogo.com.dogo_android.dailyworkout.session

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.viewpager.widget.PagerAdapter
import app.dogo.databinding.CellWorkoutTrickBinding
import app.tricks.TrickItem

class TrickPagerAdapter(
    private val callback: (Int) -> Unit,
    private val trickList: List<TrickItem>,
) : PagerAdapter() {

    interface ClickListener {
        fun onTrickSelected()
    }

    override fun getPageWidth(position: Int): Float {
        return 0.65f
    }

    // Positions past the last trick are empty trailing pages
    private fun isPlaceholder(position: Int): Boolean {
        return position > trickList.lastIndex
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Gives null for placeholder positions, because getOrNull returns null past the end of the
        // list.
        val trick = trickList.getOrNull(position)
        return trick?.contentId
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = CellWorkoutTrickBinding.inflate(LayoutInflater.from(container.context), container, false)
        container.addView(binding.root)
        binding.root.setOnClickListener { callback(position) }
        // isInvisible hides the card but keeps its layout space, so blank pages keep the same size
        // as real ones.
        if (isPlaceholder(position)) binding.cardView.isInvisible = true
        else binding.setItem(trickList[position])
        return binding.root
    }

    override fun getCount(): Int {
        // The two extra positions are placeholders; for example, 3 tricks give 5 pages, and
        // positions 3 and 4 are blank.
        return trickList.size + 2
    }

    override fun isViewFromObject(view: View, objectView: Any): Boolean {
        // Identity comparison works because instantiateItem returns the root view itself as the
        // page key.
        return view === objectView
    }

    override fun destroyItem(container: ViewGroup, position: Int, objectView: Any) {
        container.removeView(objectView as View)
    }

    /**
     * Counts real tricks only, unlike getCount, which adds the two placeholders.
     */
    fun getTrickCount(): Int {
        return trickList.size
    }

    companion object {
        const val OFFSCREEN_PAGE_LIMIT = 8
    }
}
