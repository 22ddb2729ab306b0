package app.tricks

/**
 * The trick model is one set of classes, app.dogo.com.dogo_android.tricks.items; this package's
 * callers use them under the names they import (this package's own copies, TrickItem.kt,
 * TrickKnowledge.kt, TrickStatus.kt, TrickSummary.kt, StepSource.kt and VimeoVideoSteps.kt, stay
 * out of the build).
 */
typealias TrickItem = app.dogo.com.dogo_android.tricks.items.TrickItem
typealias TrickKnowledge = app.dogo.com.dogo_android.tricks.items.TrickKnowledge
typealias TrickStatus = app.dogo.com.dogo_android.tricks.items.TrickStatus
typealias TrickSummary = app.dogo.com.dogo_android.tricks.items.TrickSummary
typealias StepSource = app.dogo.com.dogo_android.tricks.items.TrickSteps
typealias VimeoVideoSteps = app.dogo.com.dogo_android.tricks.items.VimeoVideoSteps
