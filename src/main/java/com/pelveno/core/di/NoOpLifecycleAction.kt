/*
 * A LifecycleMarker singleton that adds no members or overrides.
 */
package com.pelveno.core.di

import com.pelveno.core.internal.action.lifecycle.LifecycleMarker

internal object NoOpLifecycleAction : LifecycleMarker
