/*
 * Shows a tool article taken from the fragment arguments. onCreateView inflates the web view
 * layout, then onViewCreated fills the toolbar, the title and the web view from the screen object.
 */
package article

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import a6.ViewExtensions
import app.dogo.com.dogo_android.tools.article.ToolArticleScreen
import app.dogo.databinding.LayoutWebViewBinding

/**
 * Shows a tool's article: its title in the toolbar and its HTML content in the web view.
 */
class ToolArticleFragment : Fragment() {

    private lateinit var binding: LayoutWebViewBinding

    /**
     * Read again on each access. API 33 and up use the typed getParcelable; older versions use an
     * untyped read and a safe cast. A missing or mistyped SCREEN_KEY argument throws at the !!
     * assertion.
     */
    private val screen: ToolArticleScreen
        get() =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments?.getParcelable("SCREEN_KEY", ToolArticleScreen::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? ToolArticleScreen
                }
            )!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayoutWebViewBinding.inflate(inflater, container, false)
        // Observers stop with the view, not with the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's own bindings run first, so the screen's content replaces their default text.
        binding.executePendingBindings()
        binding.toolbar.title = screen.titleString
        binding.title.text = screen.titleString
        ViewExtensions.loadDescriptionHtml(binding.webView, screen.contentString)
        binding.toolbar.setNavigationOnClickListener {
            // Toolbar back goes through the activity's back dispatcher, so registered back
            // callbacks run as they would for a system back press.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
