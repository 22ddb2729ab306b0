/*
 * Adds two permission launchers to the lifecycle observer, built when an activity is attached. One
 * handles a single permission and the other handles several. On destroy, any request still waiting
 * is completed as denied, and then the launchers and activity reference are released.
 */
package permissions.launcher

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.sync.Mutex

open class PermissionRequestObserver : ActivityLifecycleObserver() {

    private val mutex = Mutex()

    private var launchers: LauncherPair? = null

    override fun attach(activity: ComponentActivity) {
        super.attach(activity)

        // The launchers are created together with the attached activity, because they register
        // against it.
        launchers = LauncherPair(
            single = PermissionLauncher(
                activity = activity,
                contract = RequestPermission(),
                unanswered = { _ -> false }
            ),
            multiple = PermissionLauncher(
                activity = activity,
                contract = RequestMultiplePermissions(),
                unanswered = {
                    permissions -> permissions.associateWith { _ -> false }
                }
            ),
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Pending requests are resumed with their denial defaults before the launchers are
        // dropped, because otherwise nothing could complete them afterwards.
        launchers?.single?.fallbackToDefault()
        launchers?.multiple?.fallbackToDefault()
        launchers = null

        super.onDestroy(owner)
    }

    /**
     * Groups the two launchers so they are created and cleared as one unit.
     */
    private class LauncherPair(
        val single: PermissionLauncher<String, Boolean>,
        val multiple: PermissionLauncher<Array<String>, Map<String, Boolean>>,
    )
}
