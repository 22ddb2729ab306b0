/*
 * Shows a searchable, scrollable list of tricks in a RecyclerView, sends item taps to trick
 * details or training screens, and redraws the list from a shared training-session state.
 * onCreateView builds the view model, binding, search bar animator, adapter and a custom
 * LinearLayoutManager, then starts observing session state and trick lists. Each session state
 * emission goes through computeTrickState, which puts the adapter into assessment, locked or ready
 * mode and returns the step it chose. Scroll position is saved to the view model when scrolling
 * settles and in onDestroyView, and is restored in setupRecyclerView. onPause stops the shared
 * session view model, and onResume restarts it only if it was stopped and sessions are enabled.
 */
package app.dogo.com.dogo_android.training.tricklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.training.tricklist.i.TrickEntryItem
import app.dogo.com.dogo_android.training.tricklist.i.TrickItem
import app.dogo.com.dogo_android.training.tricklist.i.TrickState
import app.dogo.com.dogo_android.util.SearchBarScroller
import app.dogo.com.dogo_android.util.f0.BaseFragment2
import app.dogo.com.dogo_android.util.f0.BaseViewModel
import app.dogo.com.dogo_android.util.f0.Resource2.ResourceIdle
import app.dogo.com.dogo_android.util.f0.Resource2.ResourceSuccess
import app.dogo.com.dogo_android.util.j0.FragmentNavigator
import app.dogo.com.dogo_android.util.l0.SearchListener
import app.dogo.com.dogo_android.view.dailytraining.SessionViewModel
import app.dogo.com.dogo_android.view.dailytraining.sessionplan.SessionPlanFragment
import c.a.a.a.e.FragmentTrickBinding
import app.dogo.com.dogo_android.enums.FragmentId
import app.dogo.com.dogo_android.enums.MessageAction
import c.a.a.a.l.a.TrickResponse
import c.a.a.a.m.DailyTrainingNav
import c.a.a.a.m.ScreenDefinition
import eu.davidea.flexibleadapter.FlexibleAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class
TrickListFragment : BaseFragment2() {
    private lateinit var viewModel: TrickListViewModel
    private lateinit var binding: FragmentTrickBinding
    private var adapter: TrickListAdapter? = null
    // Obtained through Koin's sharedViewModel, so it is scoped to the host activity and its state
    // outlives this fragment's view.
    private val sessionViewModel: SessionViewModel by sharedViewModel()

    private var scrollAnimator: SearchBarScroller? = null
    private var layoutManager: LinearLayoutManager? = null
    // Set by onPause and cleared by onResume and observeSessionState; onResume restarts the
    // session view model only while this is true.
    private var sessionStopped = false
    // Built on first read and then reused, so the search bar and the trick observer share one
    // listener; its callbacks read adapter and viewModel when they run, not when it is built.
    private var searchListener: SearchListener? = null
        get() {
            if (field == null) {
                field = object : SearchListener() {
                    override fun onTextChanged(text: String) {
                        // After onDestroyView the adapter is null, so text changes then only reach
                        // the view model.
                        adapter?.filter(text)
                        viewModel.searchTextChanged(text)
                    }

                    override fun onSearchClosed() {
                        super.onSearchClosed()
                        refreshSearchBar()
                    }

                    override fun isBackVisible() = false
                    override fun onBack() {
                    }
                }
            }
            return field
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class creates the instance from getViewModelClass, which returns
        // TrickListViewModel, so the cast matches.
        viewModel = obtainViewModel() as TrickListViewModel
        binding = FragmentTrickBinding.inflate(inflater, container, false)
        binding.searchBar.root
        // This is the first read of searchListener, so the getter creates the listener here.
        binding.searchBar.setSearchListener(searchListener)

        val searchBar = binding.searchBar.root
        setupSearchBar(searchBar)

        val items = viewModel.getItems()
        adapter = TrickListAdapter(items, layoutMode, getFragmentId())
        // Must run after the adapter exists, because it calls resetItems on it and the session
        // observer draws into it.
        observeSessionState()

        layoutManager = object : LinearLayoutManager(context) {
            override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
                val scrollRange = super.scrollVerticallyBy(dy, recycler, state)
                // Scroll distance that could not be consumed, negative when pulling past the top
                val overScroll = dy - scrollRange
                // Only sets atTop to true; clearing it is left to scrollToPosition below.
                if (findFirstVisibleItemPosition() == 0) {
                    viewModel.atTop = true
                }
                // Example: at the top with dy = -40, super scrolls 0, so overScroll = -40 and the
                // search bar animates out; at the bottom with dy = 40, overScroll is 40 and
                // nothing happens.
                if (overScroll < 0) {
                    scrollAnimator?.animateOut()
                    refreshSearchBar()
                }
                return scrollRange
            }

            override fun scrollToPosition(position: Int) {
                super.scrollToPosition(position)
                // After a jump away from the first item, the bar is shown again only when no
                // search text was saved.
                if (findFirstVisibleItemPosition() != 0) {
                    if (viewModel.saveSearchedText.isEmpty()) {
                        if (scrollAnimator != null) {
                            scrollAnimator?.animateIn()
                        }
                    }
                    viewModel.atTop = false
                    refreshSearchBar()
                }
            }
        }

        // The !! cannot throw because layoutManager was assigned just above.
        setupRecyclerView(binding.recycleView, adapter, layoutManager!!)
        observeTricks()
        viewModel.refresh()
        viewModel.host = host
        viewModel.setHostCallbacks(host)
        // prepareHost runs only until the view model reports it has loaded, so recreating the view
        // skips it.
        if (!viewModel.loaded) {
            viewModel.prepareHost(host)
        }

        // Passes the listener's current search text back into the new adapter so its state matches
        // the search bar.
        adapter?.setSearchText(searchListener?.getSearchText())
        return binding.root
    }

    private fun hasActiveFilter(): Boolean {
        // computeTrickState uses this to choose between the ready and locked modes.
        return (viewModel.activeSession || viewModel.assessmentPending)
    }

    private fun observeTricks() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view; the adapter check
        // covers emissions arriving after the adapter is cleared.
        viewModel.getTricks().observe(viewLifecycleOwner, Observer { tricks ->
            if (tricks != null && adapter != null) {
                if (viewModel.searching) {
                    sessionViewModel.onTricksReloaded()
                }
                adapter?.setItems(tricks, false)
                // The getter always builds a listener, so the !! does not throw; this also calls
                // refreshSearchBar through the onSearchClosed override.
                searchListener!!.onSearchClosed()
            }
        })
    }

    private fun setupSearchBar(view: View) {
        scrollAnimator = SearchBarScroller(view, 300)
        // With no saved search text, the bar starts hidden at once.
        if (viewModel.saveSearchedText.isEmpty()) {
            scrollAnimator?.setVisible(false, 0)
        }
    }

    private fun setupRecyclerView(view: RecyclerView, adapter: TrickListAdapter?, manager1: LinearLayoutManager) {
        manager1.setItemPrefetchEnabled(true)
        // Every path returns false from this listener.
        adapter?.setOnItemClickListener(FlexibleAdapter.OnItemClickListener { view, position ->
            host ?: return@OnItemClickListener false
            val item = adapter!!.getItem(position)

            // An entry item selects the trick, makes it current, opens the details screen and
            // dismisses the host overlay.
            if (item is TrickEntryItem ) {
                host?.let {
                    viewModel.selectTrick(item.trickId)
                    viewModel.setCurrentTrick(item.trickId)
                    openFragment(FragmentId.TRICK_DETAILS_FRAGMENT)
                    it.dismissOverlay()
                }

            }

            if (item is TrickItem) {

                // Only the start_session button acts: a READY trick starts training, a LOCKED one
                // shows the locked message, and any other state does nothing.
                if (view != null && view.id == R.id.start_session) {
                    if (item.getState() == TrickState.Step.READY) {

                        host.hideSearch()
                        host.hideKeyboard()
                        // With no pending session, the session is marked started and the trick
                        // screen opens; otherwise the session plan screen opens and nothing is
                        // marked.
                        if (!viewModel.pendingSession) {
                            viewModel.markSessionStarted()
                            FragmentNavigator.navigate(this@TrickListFragment, true,
                                    DailyTrainingNav.TRICK.create(item.getTrickId()))
                        } else FragmentNavigator.navigate(this@TrickListFragment, SessionPlanFragment(),
                                DailyTrainingNav.SESSION_PLAN.create(item.trickId))


                    }
                    if (item.getState() == TrickState.Step.LOCKED) {
                        host.showLockedMessage()
                    }

                }
                // The info button marks a session started only when none is pending, then opens
                // the trick screen with isReady as the flag.
                if (view != null && view.id == R.id.infomation_button) {
                    if (!viewModel.pendingSession) viewModel.markSessionStarted()
                    host.hideSearch()
                    host.hideKeyboard()
                    FragmentNavigator.navigate(this@TrickListFragment, isReady(item), DailyTrainingNav.TRICK.create(item.getTrickId()))
                }
            }


            false
        })

        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Saving only on idle stores one position per drag or fling instead of one per
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val index = manager1.findFirstVisibleItemPosition()
                    viewModel.saveScrollPosition(index)
                }
            }
        })

        view.layoutManager = manager1
        view.adapter = adapter
        // RecyclerView forwards this to the manager's overridden scrollToPosition, which updates
        // atTop and the search bar.
        view.scrollToPosition(viewModel.getSavedScrollPosition())
    }

    private fun isReady(item: TrickItem) = item.getState() === TrickState.Step.READY

    // Null or unavailable data gives ASSESSMENT; otherwise no active filter gives LOCKED with
    // saved data, and an active filter gives READY with the response data. Example: an available
    // response with activeSession true gives READY and showReadyState.
    private fun computeTrickState(trickDataResponse: TrickResponse?): TrickState.Step {

        if (trickDataResponse == null || !trickDataResponse.isAvailable) {
            adapter?.showAssessmentItem()
            return TrickState.Step.ASSESSMENT
        }

        val activeFilter = hasActiveFilter()

        if (!activeFilter) {
            adapter?.setTrickData(viewModel.getSavedTrickData())
            adapter?.showLockedState()
            return TrickState.Step.LOCKED
        } else {
            adapter?.setTrickData(trickDataResponse.trickData)
            adapter?.showReadyState()
            return TrickState.Step.READY
        }
    }

    private fun showAssessment() {
        viewModel.setAssessmentVisible(true)
    }

    private fun observeSessionState() {
        // The session is started and observed only when enabled; otherwise the adapter keeps the
        // items it was built with.
        if (viewModel.isSessionEnabled()) {
            adapter?.resetItems()
            sessionViewModel.start()
            sessionStopped = false
            sessionViewModel.sessionState.observe(viewLifecycleOwner, Observer {
                when (it) {
                    ResourceIdle -> adapter?.showLoadingState()
                    else -> {

                        if (!viewModel.sessionLoading) {
                            // Any emission other than success gives null here, which
                            // computeTrickState turns into ASSESSMENT.
                            val trickDataResponse: TrickResponse? = (it as? ResourceSuccess<TrickResponse>)?.data
                            // When the first call does not return READY, it runs again with the
                            // same response to test for ASSESSMENT, so the adapter receives its
                            // mode update twice.
                            if (computeTrickState(trickDataResponse) === TrickState.Step.READY) { //render ready state
                                scrollToTop()
                            } else if (computeTrickState(trickDataResponse) === TrickState.Step.ASSESSMENT) {

                                showAssessment()
                            }
                        } else {
                            adapter?.showLoadingState()
                        }

                    }
                }
            })
        }
    }

    private fun scrollToTop() {

        // The list jumps to the first row only when the view model asks for it, and that also
        // hides the assessment.
        if (viewModel.needsScrollToTop()) {
            binding.recycleView.scrollToPosition(0)
            viewModel.setAssessmentVisible(false)
        }
    }

    override fun onResume() {
        super.onResume()
        host.setupHost()
        viewModel.refresh()
        viewModel.load()
        // Restarts the session only after a pause stopped it; the first resume after onCreateView
        // relies on observeSessionState having started it.
        if (sessionStopped && viewModel.isSessionEnabled()) {
            sessionViewModel.start()
        }
        sessionStopped = false

    }

    override fun onPause() {
        super.onPause()
        // Stopped on every pause so the session does not run while the screen is in the
        // background.
        sessionViewModel.stop()
        sessionStopped = true

    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollAnimator?.cancel()
        // The position is saved before the manager reference is dropped, so setupRecyclerView can
        // restore it on the next view.
        layoutManager?.let {
            viewModel.saveScrollPosition(it.findFirstVisibleItemPosition())
        }
        // Detaching adapter, manager and scroll listeners stops the RecyclerView holding callbacks
        // that refer to this fragment's view model.
        binding.recycleView.adapter = null
        binding.recycleView.layoutManager = null
        binding.recycleView.clearOnScrollListeners()
        scrollAnimator = null
        adapter = null
        layoutManager = null
    }

    override fun getViewModelClass(): Class<out BaseViewModel> {
        return TrickListViewModel::class.java
    }

    override fun getFragmentId(): FragmentId {
        return FragmentId.TRICK_FRAGMENT
    }

    override fun getScreenDefinition(): ScreenDefinition? {
        // This screen defines no screen definition.
        return null
    }

    override fun getMessageActions(): Set<MessageAction> {
        // The only message action this screen registers is dog selection.
        val messageActions = HashSet<MessageAction>()
        messageActions.add(MessageAction.MESSAGE_ACTION_DOG_SELECTED)
        return messageActions
    }

    override fun getTitle(): String {
        // The title is empty.
        return ""
    }
}
