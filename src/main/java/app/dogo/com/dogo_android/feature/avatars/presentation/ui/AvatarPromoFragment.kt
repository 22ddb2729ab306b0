/*
 * Shows the avatar promo screen. It draws a shimmer placeholder or the promo content depending on
 * the view model's state, reacts to save outcomes with a dialog or message, and forwards user
 * events to the view model. Screen arguments are read from a parcelable in the fragment's
 * arguments and passed to the view model as Koin parameters. Errors and share effects are
 * collected only while the view is at least STARTED, and saves below Android 10 first go through a
 * storage permission request.
 */
package app.dogo.com.dogo_android.feature.avatars.presentation.ui

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.compose.SquircleShimmerBox
import app.dogo.com.dogo_android.core.utils.PermissionRequester
import app.dogo.com.dogo_android.feature.avatars.AvatarPromoViewModel
import app.dogo.com.dogo_android.util.extensionfunction.showError
import app.dogo.com.dogo_android.util.extensionfunction.showMessage
import app.dogo.com.dogo_android.util.navigation.FragmentNavigator
import app.dogo.com.dogo_android.util.navigation.ScreenNavigatorDelegate
import app.dogo.com.dogo_android.util.customview.dialog.generic.DogoAlertDialogBuilder

import avatar.components.AvatarPromoContent

import base.BaseComposeFragment

import theme.dimensions

import imagepicker.ActivityResultHost

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import app.share.ImageAction
import app.share.SaveAction
import app.share.ShareAction
import app.share.ShareScreenState

import android.Manifest
import android.content.Intent
import android.net.Uri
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
import androidx.compose.runtime.LaunchedEffect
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
	 * Built as a field initializer, so the requester exists from construction, before any content
	 * event can use it.
	 */
	private val permissionHelper: PermissionRequester = buildPermissionHelper()

	/**
	 * The delegate is lazy, so buildParameters, and with it the argument read, runs only when the
	 * view model is first created.
	 */
	private val viewModel: AvatarPromoViewModel by viewModel { buildParameters() }

	/** The requester shows its own rationale before the system prompt. */
	private fun buildPermissionHelper(): PermissionRequester =
		PermissionRequester.PermissionRequestBuilder(this)
			.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
			.build()

	/**
	 * Read on every access. The !! throws if there are no arguments, if the key is missing, or if
	 * the value is not an AvatarsScreenKey.
	 */
	private val screen: AvatarsScreenKey
		get() =
			arguments?.let {
				// API 33 and later use the typed overload; older versions use the deprecated
				// untyped call followed by a safe cast.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					it.getParcelable("SCREEN_KEY", AvatarsScreenKey::class.java)
				} else {
					@Suppress("DEPRECATION")
					it.getParcelable<Parcelable>("SCREEN_KEY") as? AvatarsScreenKey
				}
			}!!

	private fun buildParameters() = parametersOf(AvatarPromoViewModel.PropertyBundle(screen.campaign, screen.stage))

	@Composable
	override fun ScreenContent() {
		// Loading is shown until the avatars have loaded.
		val uiState by viewModel.state.collectAsState()
		// Starts as null, so no dialog or message is shown until navigationFlow emits.
		val dialogState by viewModel.navigationFlow.collectAsState(null)
		// Copied to a local val so the Result branch can be smart cast; a delegated property
		// cannot be smart cast.
		val content = uiState
		when (content) {
			ShareScreenState.Loading, ShareScreenState.Idle -> {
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
			is ShareScreenState.Result ->
				AnimatedVisibility(
					visible = true,
				) {
					AvatarPromoContent(
						uiState = content,
						onEvent = { event -> onContentEvent(event) },
					)
				}
		}
		// Keyed on dialogState, so the effect runs again only when a different action arrives.
		// Each action leads back to the view model, either at once or through the dialog's buttons
		// or cancel listener.
		LaunchedEffect(dialogState) {
		dialogState?.let { state ->
			when (state) {
				SaveAction.SaveStarted ->
					DogoAlertDialogBuilder().apply {
						withTitle(R.string.custom_avatars_dialog_title)
						withBodyRes(R.string.custom_avatars_dialog_message)
						withImage(R.drawable.img_custom_avatars_dialog)
						withPositiveButton(R.string.general_buttons_confirm) { viewModel.actionDone() }
						// Unlike the confirm button and cancel, this button sends
						// ImageSelectionCleared instead of actionDone.
						withNeutralButton(R.string.custom_avatars_dialog_secondary_action) {
							viewModel.onEvent(
								ImageAction.ImageSelectionCleared,
							)
						}
						withCancelListener { viewModel.actionDone() }
						show(requireActivity())
					}

				SaveAction.SaveSucceeded -> {
					showMessage(R.string.rate_review_title)
					viewModel.actionDone()
				}

				SaveAction.SaveFailed -> {
					showMessage(R.string.something_went_wrong)
					viewModel.actionDone()
				}
			}
		}
		}
		// System back is sent to the view model as the close event instead of popping directly.
		BackHandler { viewModel.onEvent(ImageAction.ImageDeleted) }
	}

	/**
	 * Saving below Android 10 needs the storage permission first; a denial just shows the generic
	 * error message. Every other event goes straight to the view model.
	 */
	private fun onContentEvent(event: ImageAction) {
		// Example: a save on API 28 waits for the permission result, while a save on API 29 or
		// later, or any other event, is forwarded at once.
		if (event is ImageAction.ImagesSaved && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			permissionHelper.request(
				granted = { viewModel.onEvent(event) },
				denied = { showMessage(R.string.something_went_wrong) },
				isFirstTime = false,
			)
		} else {
			viewModel.onEvent(event)
		}
	}

	/** Opens the system share sheet with the cached images and the sharable text. */
	private fun shareImages(images: List<Uri>, shareText: String) {
		// EXTRA_STREAM takes an ArrayList of URIs so several images go to one receiver. The flag
		// asks the system to grant that receiver read access to them.
		val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
			type = "image/*"
			putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(images))
			putExtra(Intent.EXTRA_TEXT, shareText)
			addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		}
		// A null title leaves the chooser with the system's default heading.
		startActivity(Intent.createChooser(intent, null))
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)
		viewLifecycleOwner.lifecycleScope.launch {
			// Both collectors are cancelled when the view drops below STARTED and restarted when
			// it returns, so no effect is handled while stopped.
			viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
				launch { viewModel.errorFlow.collect { showError(it) } }
				launch {
					viewModel.effectFlow.collect { effect ->
						when (effect) {
							is ShareAction.ShowShareIntent -> shareImages(effect.images, effect.shareText)

							// A dismissed share closes the whole screen.
							ShareAction.ShareDismissed -> navigateBack()

							// The retried images load again when the content recomposes.
							ShareAction.ShareCancelled -> Unit
						}
					}
				}
			}
		}
	}

	/**
	 * Goes back through the navigator supplied by ScreenNavigatorDelegate.
	 */
	fun navigateBack() {
		navigator.goBack()
	}
}
