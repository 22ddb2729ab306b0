/*
 * Bundles a ContactWriter, a LifecycleState, a SegmentationRefresh and an ActionRunner into one
 * object, held as private constructor properties.
 */
package com.pelveno.core.internal.action.user

import com.pelveno.core.internal.action.trace.ActionRunner
import com.pelveno.core.internal.lifecycle.LifecycleState

internal class UserActionDependencies(
    private val writer: ContactWriter,
    private val sdk: LifecycleState,
    private val segmentationRefresh: SegmentationRefresh,
    private val runner: ActionRunner,
)
