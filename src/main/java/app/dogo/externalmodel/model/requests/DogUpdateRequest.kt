package app.dogo.externalmodel.model.requests

import app.dogo.externalmodel.model.RemoteDogModel

/**
 * The dog fields to change; null fields are left as they are.
 */
data class DogUpdateRequest(
    val dog: RemoteDogModel,
)
