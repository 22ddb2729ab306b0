/*
 * Routes SDK controller calls to the init and in-app graphs. Lifecycle changes run synchronously,
 * while SDK start and device initialisation are launched in the init scope, so those methods
 * return before that work ends. pause and stop both only stop the lifecycle manager, and isStarted
 * asks the lifecycle registry each time.
 */
package com.pelveno.core.di.route

import com.pelveno.core.Config
import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.graph.InAppGraph
import com.pelveno.core.di.graph.InitGraph
import com.pelveno.core.internal.action.init.SdkController
import kotlinx.coroutines.launch

internal class InitRouter(
    private val core: CoreDependencies,
    private val initGraph: InitGraph,
    private val inAppGraph: InAppGraph,
) : SdkController {
    override fun initialize(config: Config) {
        // Stored before the launch so that the configuration already holds the new config when
        // startSdk runs.
        core.configuration.update(config)
        initGraph.initScope.launch {
            // byUser is always true on this path, since the start comes from an explicit
            // initialize call.
            initGraph.initAction.startSdk(config, byUser = true)
        }
    }

    override fun runWhenStarted(operation: () -> Unit) {
        core.coroutineHelper.launch(core.ioScope, operation)
    }

    override fun pause() {
        initGraph.lifecycleManager.stop()
    }

    override fun resume() {
        // The lifecycle manager and in-app controller restart synchronously; device initialisation
        // below runs later in the init scope.
        initGraph.lifecycleManager.start()
        inAppGraph.inAppController.start()
        initGraph.initScope.launch {
            initGraph.initDeviceAction()
        }
    }

    override fun stop() {
        initGraph.lifecycleManager.stop()
    }

    override fun runWhenStopped(operation: () -> Unit) {
        core.coroutineHelper.launchWithUser(core.ioScope, operation)
    }

    override val isStarted: Boolean
        get() = initGraph.lifecycleRegistry.isStarted()
}
