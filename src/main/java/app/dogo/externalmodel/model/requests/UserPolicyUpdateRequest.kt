package app.dogo.externalmodel.model.requests

/**
 * Policy ids mapped to their new status.
 */
data class UserPolicyUpdateRequest(
    val policies: Map<String, String>,
)
