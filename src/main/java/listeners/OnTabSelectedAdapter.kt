package listeners

import com.google.android.material.tabs.TabLayout

/**
 * A tab selection listener whose callbacks do nothing unless a caller overrides them.
 */
interface OnTabSelectedAdapter : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
