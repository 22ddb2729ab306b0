/*
 * Sealed marker interface, so its implementations must stay in this module and package.
 */
package com.pelveno.core.internal.action.event

public sealed interface EventAction
