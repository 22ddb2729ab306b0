package entity

/** A stored app event, under the name its callers import. */
typealias DeviceEvent = com.pelveno.core.data.local.model.event.DeviceEvent
