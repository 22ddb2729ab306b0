package app.dogo.trick

/**
 * The trainer feedback model is one set of classes, app.dogo.com.dogo_android.tortetro (items,
 * submissions, review and trick content) with tortetro.TorteTroStatus; this package's callers use
 * them under the names they import (this package's own copies, TorteTroItem.kt,
 * TorteTroSubmission.kt, ReviewData.kt, TrickContent.kt and TorteTroStatus.kt, stay out of the
 * build, as does TrickStateMapper.kt, whose job tortetro.TorteTroMapper does).
 */
typealias TorteTroItem = app.dogo.com.dogo_android.tortetro.TorteTroItem
typealias TorteTroSubmission = app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
typealias ReviewData = app.dogo.com.dogo_android.tortetro.TrainingFeedback.ReviewData
typealias TrickContent = app.dogo.com.dogo_android.tortetro.TrainingFeedback.TrickContent
typealias TorteTroStatus = tortetro.TorteTroStatus
