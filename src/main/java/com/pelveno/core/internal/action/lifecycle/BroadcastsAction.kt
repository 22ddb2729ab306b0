/*
 * Holds a BroadcastSender and an ActionRunner as private constructor dependencies, and declares no
 * members or supertypes of its own.
 */
package com.pelveno.core.internal.action.lifecycle

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.platform.BroadcastSender

internal class BroadcastsAction(
    private val broadcasts: BroadcastSender,
    private val runner: ActionRunner,
)
