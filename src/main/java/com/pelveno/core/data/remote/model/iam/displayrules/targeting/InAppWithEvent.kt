package com.pelveno.core.data.remote.model.iam.displayrules.targeting

import com.pelveno.core.data.remote.model.iam.message.InAppMessage

/** A message waiting for the event that [event] describes. */
data class InAppWithEvent(val inApp: InAppMessage, val event: TargetingRule.Event)
