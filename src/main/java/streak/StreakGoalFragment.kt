/*
 * Hosts the goal selection screen. The layout is bound to the view model and to this fragment,
 * which receives the adapter's selection and passes it on to the view model. Back presses are
 * taken over to move the navigation chain forward. The continue button commits the goal and then
 * sends a back press, so both routes end in navigateNext.
 */
package streak

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.enums.TrialDuration
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.NavigatorDelegate
import app.dogo.databinding.StreakGoalBinding
import host.ScreenHost
import org.koin.androidx.viewmodel.ext.android.viewModel

class StreakGoalFragment : Fragment(),
    StreakGoalAdapter.OnGoalSelectedListener {

    private lateinit var binding: StreakGoalBinding
    private val chainNavigator: FragmentNavigator by NavigatorDelegate()

    private val viewModel by viewModel<StreakGoalViewModel>()

    override fun onGoalSelected(streakGoal: TrialDuration) {
        viewModel.selectGoal(streakGoal)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_streak_goal_select, container, false)
        // Ties LiveData-driven bindings to the view's lifecycle, so they stop updating once the
        // view is destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.setDetails(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ScreenHost)?.onScreenOpened()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            chainNavigator.navigateNext()
        }

        binding.continueButton.setOnClickListener {
            viewModel.commitGoal()
            // The press goes through the dispatcher, so the callback registered above handles it
            // instead of the default back behaviour.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
