/*
 * Implements LifecycleMarker over the core dependencies and lifecycle graph; the class declares no
 * members of its own.
 */
package com.pelveno.core.di.route

import com.pelveno.core.di.CoreDependencies
import com.pelveno.core.di.graph.LifecycleGraph
import com.pelveno.core.internal.action.lifecycle.LifecycleMarker

internal class LifecycleRouter(
    private val core: CoreDependencies,
    private val lifecycleGraph: LifecycleGraph,
) : LifecycleMarker
