/*
 * Immutable value pairing an upload item with a premium flag, compared by value.
 */
package app.dogo.com.dogo_android.library.tricks.rate.evaluation_v2

import app.dogo.com.dogo_android.tortetro.TorteTroUploadItem

data class ExamFlowResults(
    val uploadItem: TorteTroUploadItem,
    val isPremium: Boolean,
)
