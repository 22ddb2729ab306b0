/*
 * Hosts the weight dashboard screen. It inflates the bound layout, gives the binding the view
 * model and itself as callback, and asks the view model to load data once the view exists. Card
 * and graph actions arrive through the WeightDashboardCallback methods. They either navigate to
 * history, articles, one article or a new weight entry form, or write the tapped point into the
 * view model's graphEvents. The screen key in the arguments supplies the return tag for the entry
 * form and the article screen.
 */
package app.dogo.com.dogo_android.healthdashboard.weight.inner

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
import app.dogo.com.dogo_android.library.articles.FilterSetting
import app.dogo.com.dogo_android.library.articles.ArticleListScreen
import app.dogo.com.dogo_android.repository.domain.Article
import app.dogo.com.dogo_android.util.customview.weightgraphview.WeightGraphView.DataPoint
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.navigation.ScreenFactory
import host.ScreenHost
import app.dogo.databinding.WeightInnerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dogo.resources.ViewIds

class WeightFragment : Fragment(), WeightDashboardCallback {

    private val viewModel by viewModel<WeightInnerViewModel>()
    /**
     * Created on the first article opened, with "weight" as its source.
     */
    private val trackingSource: ScreenFactory by lazy { createNavigationSource() }

    // The screen key this fragment was opened with
    private val screen: WeightScreen
        get() =
            arguments
                ?.let { args ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        args.getParcelable("SCREEN_KEY", WeightScreen::class.java)
                    } else {
                        args.getParcelable<Parcelable>("SCREEN_KEY") as? WeightScreen
                    }
                }!!

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: WeightInnerBinding

    override fun onAttach(context: Context) {
        // Only a ScreenHost activity is told about the attach; the safe cast skips any other
        // activity.
        super.onAttach(context)
        (activity as? ScreenHost)?.onFragmentAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WeightInnerBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The lifecycle owner lets LiveData used in the layout update the view, and stop doing so
        // with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the layout this fragment as its model, the target of the card callbacks.
        binding.setModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs for each new view, so a view recreated from the back stack loads again.
        viewModel.loadData()
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClicked)
    }

    private fun navigateBack(v: View) {
        // Goes through the dispatcher so registered back callbacks run, as on a system back press.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onMenuItemClicked(
        menuItem: MenuItem,
    ): Boolean {
        return onOptionsItemSelected(menuItem)
    }

    /**
     * Only the add-event item is handled and consumed with true; any other id goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ViewIds.addEventAction -> {
                openEventForm()
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun openHistory() {
        activity?.navigateTo(WeightHistoryScreen())
    }

    override fun openArticles() {
        activity?.navigateTo(
            ArticleListScreen(
                listOf(
                    FilterSetting.Tag(
                        "id_development"
                    )
                )
            )
        )
    }

    override fun onEventSelected(eventTimeMs: Long, weight: Double) {
        // Stores the tapped graph point in the view model; bindGraph's click listener forwards
        // taps here.
        viewModel.graphEvents.value = DataPoint(
            eventTimeMs,
            weight
        )
    }

    override fun openEventForm() {
        activity.navigateTo(
            EventEntryDetailsScreen(
                fragmentReturnTag = screen.tag,
                entryType = EntryType.NewWeightEntry,
                source = "weight"
            )
        )
    }

    override fun openArticle(article: Article) {
        activity.navigateTo(trackingSource.articleScreen(article, screen.tag))
    }

    companion object {
        private fun createNavigationSource(): ScreenFactory {
            return ScreenFactory("weight")
        }
    }
}
