package com.pelveno.core.data.local.model.event

/** One app event as stored until it is sent: its type, time (ISO) and parameters. */
data class EventRecord(
    val eventTypeKey: String,
    val occurred: String,
    val params: List<Param>? = null,
) {
    data class Param(val name: String, val value: String?)
}

/** An [EventRecord] of one device. */
data class DeviceEvent(
    val deviceId: String,
    val event: EventRecord,
    val rowId: Long? = null,
)
