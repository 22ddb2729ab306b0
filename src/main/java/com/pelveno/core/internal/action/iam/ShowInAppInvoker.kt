/*
 * Gives InAppController a second name for use in this package.
 */
package com.pelveno.core.internal.action.iam

internal typealias ShowInAppInvoker = InAppController
