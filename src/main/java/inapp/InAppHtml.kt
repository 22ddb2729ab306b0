package inapp

import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutParams
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutType

/** One in-app message's page, ready for the web view, and how it is laid out. */
data class InAppHtml(
    val id: String,
    val htmlContent: String,
    val layoutType: InAppLayoutType,
    val layoutParams: InAppLayoutParams?,
)
