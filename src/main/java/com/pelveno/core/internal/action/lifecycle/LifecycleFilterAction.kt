/*
 * Holds a LifecycleEventFilter and an ActionRunner as private constructor dependencies, and
 * declares no members of its own.
 */
package com.pelveno.core.internal.action.lifecycle

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.lifecycle.LifecycleEventFilter

internal class LifecycleFilterAction(
    private val filter: LifecycleEventFilter,
    private val runner: ActionRunner,
)
