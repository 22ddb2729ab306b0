/*
 * Runs the app in Robolectric as a signed-in user with a dog, switches to the tracking tab and
 * clicks the Compose node whose content description holds the first icon description, which must
 * bring up a resumed ToolsFragment. Inside it the ClickerFragment page must resume, and its button
 * has to sit within the pager's height. That page's bottom-right icon then has to open a
 * ToolArticleFragment whose title is the clicker tool's tab string. Koin is stopped after the
 * test.
 */
package tools

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.databinding.FragmentClickerBinding
import app.dogo.databinding.LayoutWebViewBinding
import app.dogo.databinding.TabbedPagerBinding
import app.clicker.ui.ClickerFragment
import article.ToolArticleFragment
import device.awaitMain
import device.composeNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tracking tab's tools icon opens the tools hub; the clicker page's article button opens the clicker's article. */
@RunWith(RobolectricTestRunner::class)
class ToolsFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun trackingTabOpensTheToolsAndTheirArticle() {
        device.signInWithDog()
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.TRACKING)
        val description = main.getString(app.dogo.resources.ResourceIds2.firstIconDescription)
        // A local function rather than a value, so each poll searches the current Compose tree
        // again; only nodes that carry a click action count.
        fun toolsIcon() = composeNodes(main).firstOrNull {
            it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description)
        }
        assertTrue(awaitMain { toolsIcon() != null })
        // Invokes the node's OnClick semantics action directly, so no touch input is dispatched.
        toolsIcon()!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is ToolsFragment && it.isResumed } })
        val tools = main.supportFragmentManager.fragments.filterIsInstance<ToolsFragment>().single()
        assertTrue(awaitMain(3) { tools.childFragmentManager.fragments.any { it is ClickerFragment && it.isResumed } })

        val clicker = tools.childFragmentManager.fragments.filterIsInstance<ClickerFragment>().single()
        val buttons = DataBindingUtil.getBinding<FragmentClickerBinding>(clicker.requireView())!!
        // Applies pending data-binding work first, so bound values are in place before the checks
        // below.
        buttons.executePendingBindings()
        // The pager takes the height under the tabs: the clicker page's button lies inside it.
        assertTrue(awaitMain { DataBindingUtil.getBinding<TabbedPagerBinding>(tools.requireView())!!.pager.height > buttons.clickerButton.bottom })
        assertTrue(buttons.bottomRightIcon.hasOnClickListeners())
        buttons.bottomRightIcon.performClick()
        // The fragment list is the failure message, so a failure shows which fragments were open
        // instead.
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is ToolArticleFragment && it.isResumed } })
        val article = DataBindingUtil.getBinding<LayoutWebViewBinding>(main.supportFragmentManager.fragments.filterIsInstance<ToolArticleFragment>().single().requireView())!!
        assertEquals(main.getString(Tool.CLICKER.tabStringRes), article.title.text.toString())
    }
}
