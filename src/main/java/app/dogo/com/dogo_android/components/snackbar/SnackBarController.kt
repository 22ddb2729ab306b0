/*
 * Holds the snack bar's state as LiveData: views observe snackBarModelState for what to show and
 * topOffsetState for how far down to place it. bindToActivity feeds in window insets, back stack
 * changes, root clicks and activity destruction. displaySnackBar shows a model and hides it after
 * a delay, and hideSnackBar cuts that timer short.
 */
package app.dogo.com.dogo_android.components.snackbar

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.dogo.com.dogo_android.model.SnackBarModel
import app.dogo.com.dogo_android.model.SnackBarTextModel
import app.dogo.com.dogo_android.util.navigation.BaseScreenKey
import app.dogo.resources.ColorRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SnackBarController {

    companion object

    /**
     * Timer coroutine of the snack bar on screen; each display replaces it and each hide cancels
     * it.
     */
    private var currentJob: Deferred<Unit>? = null
    private var scopeJob: Job = SupervisorJob()

    private val statusBarTop = MutableLiveData<Int>()
    private val isFullScreen = MutableLiveData<Boolean>()
    private val snackBarModel = MutableLiveData<SnackBarModel>()
    /**
     * Must stay declared after statusBarTop and isFullScreen, because property initializers run in
     * declaration order and the sources have to exist when they are added.
     */
    private val snackBarTopOffset = MediatorLiveData<Int>().apply{
        addMediatorSource(this, statusBarTop)
        addMediatorSource(this, isFullScreen)
    }

    val snackBarModelState: MutableLiveData<SnackBarModel>
        get() = snackBarModel

    val topOffsetState: MediatorLiveData<Int>
        get() = snackBarTopOffset

    private fun onWindowInsetsApplied(view: View, windowInsets: WindowInsets): WindowInsets {
        statusBarTop.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            @Suppress("DEPRECATION")
            windowInsets.systemWindowInsetTop
        }

        // Returned as received, so this listener does not consume the insets.
        return windowInsets
    }

    private fun onFragmentsChanged(activity: FragmentActivity) {
        // The last fragment in the manager's list is taken as the screen on top.
        val fragment = activity.supportFragmentManager.fragments.lastOrNull()
        val screen = fragment?.arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("SCREEN_KEY", BaseScreenKey::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("SCREEN_KEY") as? BaseScreenKey
            }
        }

        // For example, a key with forceFullScreen true counts as full screen whatever its color.
        // The new value also makes topOffsetState recompute.
        isFullScreen.value = screen?.statusBarColor == ColorRes.fullScreenStatusBar || screen?.forceFullScreen == true
        // A navigation change removes any snack bar at once, without the exit animation.
        hideSnackBar(false)
    }


    private fun onRootClicked(view: View) {
        hideSnackBar()
    }

    private fun <T> addMediatorSource(mediator: MediatorLiveData<Int>, source: LiveData<T>) {
        mediator.addSource(source) { mediator.postValue(computeVisibleTopOffset()) }
    }

    // The status bar inset only offsets the snack bar on full screen screens
    private fun computeVisibleTopOffset(): Int {
        // Full screen with a 48 px inset gives 48, and full screen before any inset arrives gives
        // 0.
        return if (isFullScreen.value == true) statusBarTop.value ?: 0 else 0
    }

    fun hideSnackBar(isAnimated: Boolean = true) {
        // Cancelling first stops the old timer from hiding a later snack bar. With no model yet
        // there is nothing to hide.
        currentJob?.cancel()
        val model = snackBarModel.value ?: return
        snackBarModel.value = model.copy(isVisible = false, isAnimated = isAnimated)
    }

    fun displaySnackBar(model: SnackBarTextModel, durationMs: Long) {
        CoroutineScope(scopeJob + Dispatchers.Main).launch {
            // Stops an earlier timer from hiding this snack bar early. The earlier launch then
            // ends when its await throws cancellation.
            currentJob?.cancel()

            currentJob = async {
                val snackBar = SnackBarModel(true, model)
                snackBarModel.value = snackBar
                delay(durationMs)
                snackBarModel.value = snackBar.copy(isVisible = false)
            }
            currentJob?.await()
        }
    }

    fun bindToActivity(activity: FragmentActivity, rootView: View) {
        rootView.setOnApplyWindowInsetsListener { view, insets -> onWindowInsetsApplied(view, insets) }
        activity.supportFragmentManager.addOnBackStackChangedListener { onFragmentsChanged(activity) }
        rootView.setOnClickListener{ onRootClicked(it) }
        // On destroy every pending display coroutine is cancelled, and the fresh SupervisorJob
        // lets later displays still launch.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                scopeJob.cancel()
                scopeJob = SupervisorJob()
            }
        })
    }

}
