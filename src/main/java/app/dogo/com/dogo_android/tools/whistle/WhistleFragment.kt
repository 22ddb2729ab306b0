/*
 * Drives the whistle screen: the data-bound layout gets this fragment as its click and tune
 * handler plus the view model, and each callback is relayed to the view model. The slider value
 * reaches the player when a drag ends, starts playback in onRelease and is saved in onStop, while
 * onPlay stops playback.
 */
package app.dogo.com.dogo_android.tools.whistle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.tools.article.ToolArticleScreen
import app.dogo.com.dogo_android.util.extensionfunction.navigateTo
import app.dogo.com.dogo_android.util.helpers.VolumeHelper
import com.google.android.material.slider.Slider
import app.dogo.databinding.WhistleBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resources.ResourceIds
import tools.Tool

class WhistleFragment : Fragment(), TuneListener, WhistleClickHandler {

	private val viewModel: WhistleViewModel by viewModel()

	/**
	 * Lazy, so requireContext is first called in onRelease, when the fragment is attached.
	 */
	private val toneHelper by lazy { VolumeHelper(requireContext()) }

	private lateinit var binding: WhistleBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View = WhistleBinding.inflate(inflater, container, false).also {
		binding = it
		it.setWhistleSettings(this)
		// Ties LiveData observation in the layout to the view's lifecycle rather than the
		// fragment's.
		it.lifecycleOwner = viewLifecycleOwner
		it.setWhistleViewModel(viewModel)
	}.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.volumeSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
			override fun onStartTrackingTouch(slider: Slider) {}
			// Only the value where a drag ends reaches the player, not each position along the
			// drag.
			override fun onStopTrackingTouch(slider: Slider) {
				viewModel.updateFrequency(slider.value)
			}
		})
	}

	override fun onArticleClick() {
		activity?.navigateTo(ToolArticleScreen(resources.getString(Tool.WHISTLE.tabStringRes), resources.getString(Tool.WHISTLE.articleContentStringRes)))
	}

	override fun onStop() {
		super.onStop()
		// The view is not yet destroyed in onStop, so the binding still holds the slider.
		viewModel.saveFrequency(binding.volumeSlider.value)
	}

	override fun onRelease() {
		viewModel.playFrequency(binding.volumeSlider.value)
		toneHelper.showLowVolumeMessage(ResourceIds.tool_page_list_repeat_warning)
	}

	override fun onPlay() {
		viewModel.stop()
	}
}
