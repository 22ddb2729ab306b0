/*
 * Wraps a UserDeviceModel in its single field, device, for updates.
 */
package app.dogo.externalmodel.model.requests

import app.dogo.externalmodel.model.UserDeviceModel

data class UserDeviceUpdateRequest(
    val device: UserDeviceModel,
)
