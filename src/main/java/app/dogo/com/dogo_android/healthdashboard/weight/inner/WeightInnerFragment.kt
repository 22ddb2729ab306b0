/*
 * Hosts the weight screen. It binds the layout to its view model and to itself as the callback. It
 * asks the view model to load data when the view is created and again on retry. It turns user
 * actions into navigation to weight history, to an article or to a new weight entry. A tapped
 * graph point is stored in the view model's graphEvents rather than handled here.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

import common.RecordingHost
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.EventEntryDetailsScreen
import app.dogo.com.dogo_android.healthdashboard.weight.history.WeightHistoryScreen
import app.dogo.com.dogo_android.library.articles.ArticleListScreen
import app.dogo.com.dogo_android.library.articles.FilterSetting
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView
import app.dogo.com.dogo_android.util.extensionfunction.openScreen
import app.dogo.com.dogo_android.util.navigation.ContentScreenFactory
import app.resources.ViewIds
import databinding.WeightInnerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeightInnerFragment : Fragment(), WeightInnerCallback {

    /**
     * This is read again on every access, not cached, and throws if the arguments hold no
     * WeightInnerScreen under SCREEN_KEY.
     */
    private val screen: WeightInnerScreen
        get() = (
            // The typed getParcelable overload only exists from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("SCREEN_KEY", WeightInnerScreen::class.java)
            } else {
                // On older APIs the result is an untyped Parcelable, so a mismatch makes the cast
                // yield null and the !! below throws.
                arguments?.getParcelable<Parcelable>("SCREEN_KEY") as? WeightInnerScreen
            }
        )!!

    private val screenKey: ContentScreenFactory by lazy {
        ContentScreenFactory("weight")
    }

    private val viewModel: WeightInnerViewModel by viewModel()

    private lateinit var binding: WeightInnerBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? RecordingHost)?.onHostAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WeightInnerBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Ties LiveData observation in the layout to the view's lifecycle, so the bindings stop
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.callback = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so coming back from the back stack reloads the data, always
        // with forceRefresh left false.
        viewModel.loadData()

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        binding.toolbar.setOnMenuItemClickListener {
            // Sends toolbar menu taps through onOptionsItemSelected, so all menu items share one
            // handler.
            onOptionsItemSelected(it)
        }
    }

    override fun onOpenWeightHistory() {
        openScreen(
            activity,
            WeightHistoryScreen()
        )
    }

    override fun openArticle(article: Article) {
        // The local screen is the article screen, while this.screen is the fragment's argument,
        // whose tag is passed along.
        val screen = screenKey.createArticleScreen(article, this.screen.tag)
        openScreen(activity, screen)
    }

    override fun onEventClicked(
        eventTimeMs: Long,
        weight: Double
    ) {
        // Only stores the point; whatever observes graphEvents reacts to it.
        viewModel.graphEvents.value = WeightGraphView.DataPoint(
            eventTimeMs,
            weight,
        )
    }

    override fun onAddWeightClicked() {
        // Does nothing when the fragment has no activity.
        activity?.let {
            openScreen(
                it,
                EventEntryDetailsScreen(
                    screen.tag,
                    entryType = EntryType.NewWeightEntry,
                    pageTag = WEIGHT_PAGE_TAG
                )
            )
        }
    }

    override fun onRetryClicked() {
        viewModel.loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Only this menu item is handled here; any other item goes to the default Fragment
            // handling.
            ViewIds.viewLb -> {
                onOpenWeightHistory()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val WEIGHT_PAGE_TAG = "weight"
    }
}
