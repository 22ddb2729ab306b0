package com.pelveno.core.data.remote.model.iam.widget

import com.google.gson.JsonElement
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutParams
import com.pelveno.core.data.remote.model.iam.message.InAppMessageContent.InAppLayoutType

/** The widget of an in-app message sent by push: its layout, model and personalisation. */
data class WidgetModel(
    val layoutType: InAppLayoutType?,
    val layoutParams: InAppLayoutParams?,
    val model: JsonElement?,
    val personalization: JsonElement?,
)
