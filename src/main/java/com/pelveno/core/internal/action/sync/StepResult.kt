/*
 * Gives PushResult a second name, StepResult, in the sync package.
 */
package com.pelveno.core.internal.action.sync

typealias StepResult = PushResult
