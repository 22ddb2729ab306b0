package com.pelveno.core.data.remote.model.iam.initfailed

/** The report of a widget that failed; [data] is the serialized [Data]. */
data class IamJsWidgetInitiFailed(val tenantId: String, val data: String)

data class Data(val payload: Payload, val type: String)

data class Payload(val reason: String?)
