/*
 * Public interface with no members, unlike the internal types beside it in this package.
 */
package com.pelveno.core.internal.action.lifecycle

interface LifecycleMarker
