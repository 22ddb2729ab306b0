/*
 * Groups a session handler and an action runner as private constructor properties for SDK
 * initialization.
 */
package com.pelveno.core.internal.action.init

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.lifecycle.SessionHandler

internal class SdkInitDependencies(
    private val sessionHandler: SessionHandler,
    private val runner: ActionRunner
)
