/*
 * Holds the launch parameters for login: a required viewSource plus an optional preview, invite
 * and resource ids, all defaulting to null.
 */
package app.dogo.com.dogo_android.login_v2

import app.dogo.com.dogo_android.repository.domain.DogParentInvitation
import app.dogo.com.dogo_android.repository.domain.ProfilePreview

data class LoginInput(
    val viewSource: String,
    val profilePreview: ProfilePreview? = null,
    val dogInvite: DogParentInvitation? = null,
    val titleRes: Int? = null,
    val messageRes: Int? = null,
)
