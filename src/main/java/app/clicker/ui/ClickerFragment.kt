/*
 * Shows the clicker screen: it inflates its layout binding and hands itself to it as the contract.
 * Landing and article actions navigate through the host activity, with the article built from the
 * clicker tool's title and content strings. Taps go to ClickerViewModel for analytics.
 */
package app.clicker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.navigate
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.databinding.FragmentClickerBinding
import app.dogo.com.dogo_android.tools.article.ToolArticleScreen
import clicker.SoundPickerDestination
import org.koin.androidx.viewmodel.ext.android.viewModel
import tools.Tool

class ClickerFragment :
    Fragment(),
    ClickerContract {
    private lateinit var binding: FragmentClickerBinding

    private val viewModel by viewModel<ClickerViewModel>()

    override fun openLandingPage() {
        // With no attached activity, the navigation is skipped.
        activity?.navigate(SoundPickerDestination())
    }

    override fun showArticle() {
        activity?.navigateTo(
            ToolArticleScreen(
                resources.getString(Tool.CLICKER.tabStringRes),
                resources.getString(Tool.CLICKER.articleContentStringRes),
            ),
        )
    }

    override fun trackClick() {
        viewModel.logTap()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentClickerBinding.inflate(inflater, container, false)
        // The binding's viewModel variable gets this fragment as the contract, not
        // ClickerViewModel.
        binding.setViewModel(this)
        return binding.root
    }
}
