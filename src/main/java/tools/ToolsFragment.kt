/*
 * Hosts the tools pager, a toolbar and a low-volume warning. The binding gets this fragment as its
 * view model. As a ToolSelectionListener, the fragment turns each tab selection into an analytics
 * event through ToolViewModel. The volume check comes from a DailyTrainingViewModel scoped to the
 * activity and shared with that activity's other fragments.
 */
package tools

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.databinding.TabbedPagerBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds
import host.ScreenHost

class ToolsFragment : Fragment(), ToolSelectionListener {
    private val toolViewModel: ToolViewModel by viewModel()
    val sharedViewModel: DailyTrainingViewModel by activityViewModel()
    /**
     * It is lazy, so requireContext runs only on first use, while the fragment is attached.
     */
    private val helper by lazy { createHelper() }
    private lateinit var binding: TabbedPagerBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? ScreenHost)?.onScreenAttached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is assigned here, before setupPager and onViewCreated read it, and any earlier
        // access throws.
        binding = TabbedPagerBinding.inflate(inflater, container, false).apply {
            setViewModel(this@ToolsFragment)
        }
        setupPager()
        return binding.root
    }

    private fun setupPager() {
        // The child fragment manager and this fragment's lifecycle keep the tool pages owned by
        // this fragment.
        binding.pager.adapter = ToolsPagerAdapter(childFragmentManager, lifecycle)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // It is observed with viewLifecycleOwner, so the warnings stop once the view is destroyed.
        sharedViewModel.volumeCheckEvent().observe(viewLifecycleOwner) {
            helper.showLowVolumeMessage(ResourceIds.lowVolumeMessage)
        }
    }

    private fun createHelper(): VolumeHelper {
        return VolumeHelper(this.requireContext())
    }

    override fun selectTool(tool: Tool) {
        toolViewModel.trackToolSelection(tool)
    }
}
