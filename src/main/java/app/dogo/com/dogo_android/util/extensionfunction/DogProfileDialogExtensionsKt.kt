package app.dogo.com.dogo_android.util.extensionfunction

import android.app.Activity
import android.view.Window
import androidx.core.view.WindowCompat
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.profile.invitation.DogParentInviteInfo

/*
 * The dog profile's confirmation dialogs (delete, leave, duplicate dog or name) and the invite
 * share sheet.
 */

/** Asks the dog's creator to confirm deleting the dog; [onConfirm] runs on the delete button. */
fun Activity.showDeleteDogDialog(onConfirm: () -> Unit) =
    showConfirmationDialog(R.string.dog_delete_dialog_message, R.string.dog_delete_dialog_title, R.string.dog_delete_dialog_confirm, onConfirm)

/** Asks a parent who did not create the dog to confirm leaving it. */
fun Activity.showLeaveDogDialog(onConfirm: () -> Unit) =
    showConfirmationDialog(R.string.dog_leave_dialog_message, R.string.dog_leave_dialog_title, R.string.dog_leave_dialog_confirm, onConfirm)

/** The user already has a dog with this name; [onConfirm] goes on creating it. */
fun Activity.showDuplicateDogDialog(onConfirm: () -> Unit) =
    showConfirmationDialog(R.string.dog_duplicate_dialog_message, R.string.dog_duplicate_dialog_title, R.string.dog_duplicate_dialog_confirm, onConfirm)

/** Another of the user's dogs has this name; [onConfirm] keeps it. */
fun Activity.showDuplicateNameDialog(onConfirm: () -> Unit) =
    showConfirmationDialog(R.string.dog_duplicate_name_dialog_message, R.string.dog_duplicate_dialog_title, R.string.dog_duplicate_dialog_confirm, onConfirm)

/** Shares the invite link of [inviteInfo] through the system share sheet. */
fun Activity.showInviteInfoDialog(inviteInfo: DogParentInviteInfo, viewSource: String) {
    shareText(inviteInfo.shareUrl, R.string.dog_invite_share_title)
}

/** Lets the window draw behind the system bars. */
fun Window.setEdgeToEdge() = WindowCompat.setDecorFitsSystemWindows(this, false)
