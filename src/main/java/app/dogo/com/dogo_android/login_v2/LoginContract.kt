/*
 * Turns a LoginInput into an explicit LoginActivity intent and maps the finished activity's result
 * code back to a LoginState. As an ActivityResultContract, createIntent runs at launch and
 * parseResult runs when the activity returns.
 */
package app.dogo.com.dogo_android.login_v2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches LoginActivity; returns SuccessState when the result is OK,
 * otherwise IdleState.
 */
class LoginContract : ActivityResultContract<LoginInput, LoginState>() {
    override fun createIntent(
        context: Context,
        input: LoginInput
    ): Intent {
        val intent = Intent(context, LoginActivity::class.java).apply {
            putExtra("view_source", input.viewSource)
            putExtra("profile_preview", input.profilePreview)
            putExtra("dog_parent_invite", input.dogInvite)
            // Nullable fields are stored as null extras rather than left out.
            putExtra("title", input.titleRes)
            putExtra("message_res", input.messageRes)
        }
        return intent
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): LoginState {
        return if (resultCode == Activity.RESULT_OK) {
            val isReturningUser =
                intent?.getBooleanExtra("is_returning_user", false) ?: false
            LoginState.Success(isReturningUser)
        } else {
            // Any code other than RESULT_OK, cancellation included, reads no extras.
            LoginState.Idle
        }
    }
}
