package app.dogo.com.dogo_android.feature.avatars.presentation.ui

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.SquircleShimmerBox
import app.dogo.com.dogo_android.core.utils.PermissionHelper
import app.dogo.com.dogo_android.feature.avatars.AvatarViewModel
import app.dogo.com.dogo_android.util.extensionfunction.openExternal
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import app.dogo.com.dogo_android.util.customview.dialog.generic.DogoAlertDialogBuilder

import avatarpromoui.AvatarPromoContent

import base.BaseComposeFragment

import theme.dimensions

import permissions.PermissionTexts

import imagepicker.ActivityResultHost

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import avatarpromo.AvatarPromoEffect
import avatarpromo.AvatarPromoEvent
import avatarpromo.AvatarPromoState
import avatarpromo.RateFeedback

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

class AvatarPromoFragment : BaseComposeFragment(), ActivityResultHost {
	override val edgeToEdge: Boolean
		get() = true

	private val navigatorDelegate = ScreenNavigatorDelegate()
	private val navigator: FragmentNavigator by navigatorDelegate

	/**
	 * Built in the field initializer, so it runs when the fragment is constructed, before any
	 * lifecycle callback.
	 */
	private val permissionHelper: PermissionHelper = buildPermissionHelper()

	/**
	 * Parameters are built on first access to viewModel, so the SCREEN_KEY argument must already
	 * be set by then.
	 */
	private val viewModel: AvatarViewModel by viewModel { buildParameters() }

	private fun buildPermissionHelper(): PermissionHelper =
		PermissionHelper.Builder(this)
			.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
			.addRationale(
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				PermissionTexts.storageRationaleTitle().resolve(),
				PermissionTexts.storageRationaleMessage().resolve(),
			).build()

	private val screen: AvatarPromoScreen
		get() =
			arguments?.let {
				// The typed getParcelable overload exists only from API 33. Older versions use the
				// deprecated untyped call with a safe cast. Missing arguments or a value of
				// another type fail the !! with a NullPointerException.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					it.getParcelable("SCREEN_KEY", AvatarPromoScreen::class.java)
				} else {
					@Suppress("DEPRECATION")
					it.getParcelable<Parcelable>("SCREEN_KEY") as? AvatarPromoScreen
				}
			}!!

	private fun buildParameters() = parametersOf(AvatarViewModel.Params(screen.source, screen.promoId))

	@Composable
	override fun ScreenContent() {
		// Loading is shown until uiState first emits.
		val uiState by viewModel.uiState.collectAsState(AvatarPromoState.Loading)
		val dialogState by viewModel.dialogState.collectAsState(null)
		val content = uiState
		when (content) {
			AvatarPromoState.Loading -> {
				Box(
					modifier = Modifier.fillMaxWidth(),
				) {
					SquircleShimmerBox(
						Modifier
							.size(MaterialTheme.dimensions.avatarSize)
							.alpha(0.85f)
							.align(Alignment.Center),
						true,
					)
				}
			}
			AvatarPromoState.Empty -> navigateBack()

			is AvatarPromoState.Content ->
				AnimatedVisibility(
					visible = true,
				) {
					AvatarPromoContent(
						state = content,
						onEvent = { event -> viewModel.onEvent(event) },
					)
				}
		}
		dialogState?.let { state ->
			when (state) {
				RateFeedback.Dialog ->
					DogoAlertDialogBuilder().apply {
						withTitle(R.string.custom_avatars_dialog_title)
						withBodyRes(R.string.custom_avatars_dialog_message)
						withImage(R.drawable.img_custom_avatars_dialog)
						withPositiveButton(R.string.general_buttons_confirm) { viewModel.dismiss() }
						withNeutralButton(R.string.custom_avatars_dialog_secondary_action) {
							viewModel.onEvent(
								AvatarPromoEvent.Confirm,
							)
						}
						withCancelListener { viewModel.dismiss() }
						show(requireActivity())
					}

				RateFeedback.Success -> {
					showMessage(R.string.rate_review_title)
					viewModel.dismiss()
				}

				RateFeedback.Failure -> {
					showMessage(R.string.something_went_wrong)
					viewModel.dismiss()
				}
			}
		}
		// System back is sent to the view model as a Back event instead of popping directly.
		BackHandler { viewModel.onEvent(AvatarPromoEvent.Back) }
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		viewLifecycleOwner.lifecycleScope.launch {
			// Collectors stop when the view drops below STARTED and restart on return, so errors
			// and effects are not handled while the view is stopped.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				launch { viewModel.errors.collect { showError(it) } }
				launch {
					viewModel.effects.collect { effect ->
						when (effect) {
							is AvatarPromoEffect.RequestPermissions -> {
								// From Android 10 on the storage permission is not requested
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
									viewModel.onEvent(AvatarPromoEvent.PermissionRequested)
								} else {
									// Below Android 10, PermissionRequested is sent only after the
									// permission is granted. A denial just shows the generic error
									// message.
									permissionHelper.requestPermissions(
										onSuccess = { viewModel.onEvent(AvatarPromoEvent.PermissionRequested) },
										onFailure = { showMessage(R.string.something_went_wrong) },
										permissions = viewModel.requiredPermissions,
									)
								}
							}

							is AvatarPromoEffect.OpenExternal -> {
								// If the fragment is not attached to an activity, this effect is
								// dropped.
								activity?.let { openExternal(it, effect.url, effect.title) }
							}

							AvatarPromoEffect.NavigateBack -> navigateBack()

							// A null effect is ignored.
							null -> Unit
						}
					}
				}
			}
		}
	}

	fun navigateBack() {
		navigator.goBack()
	}
}
