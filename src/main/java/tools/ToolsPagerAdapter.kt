/*
 * Supplies one page fragment for each Tool in declaration order, which matches the tab order built
 * in bindToolTabs.
 */
package tools

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.dogo.com.dogo_android.tools.whistle.WhistleFragment
import app.clicker.ui.ClickerFragment

class ToolsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private val tools = Tool.values()

    override fun createFragment(position: Int): Fragment =
        when (tools[position]) {
            Tool.CLICKER -> ClickerFragment()
            Tool.WHISTLE -> WhistleFragment()
        }

    override fun getItemCount() = tools.size
}
