package com.pelveno.core.data.remote.model.iam.message

import com.pelveno.core.data.remote.model.iam.displayrules.DisplayRules

/**
 * One in-app message as the SDK keeps it: its ids, display rules, the content once loaded, and
 * its show history on this device.
 */
class InAppMessage(
    val messageId: Long,
    val messageInstanceId: Long,
    val displayRules: DisplayRules,
    var content: InAppMessageContent? = null,
    var lastShowTime: Long? = null,
    var showCount: Long = 0,
)
