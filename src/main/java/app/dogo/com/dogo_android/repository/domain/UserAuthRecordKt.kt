@file:JvmName("UserAuthRecordKt")

package app.dogo.com.dogo_android.repository.domain

import com.google.firebase.auth.FirebaseUser

internal fun FirebaseUser.toUserAuthRecord(): UserAuthRecord {
    return UserAuthRecord(
        providerId = providerId,
        userId = uid,
        email = email,
        // Fall back to the first linked provider that has a display name
        displayName = if (displayName.isNullOrEmpty()) {
            // An empty name counts as missing. If no linked provider has one, displayName stays
            // null.
            providerData.firstOrNull {
                it.displayName.isNullOrEmpty() == false
            }?.displayName
        } else {
            displayName
        },
        isEmailConfirmed = isEmailVerified
    )
}
