/*
 * Supplies the current time as a Long; callers take differences of two readings.
 */
package com.pelveno.core.internal.action.trace

fun interface Clock { fun now(): Long }
