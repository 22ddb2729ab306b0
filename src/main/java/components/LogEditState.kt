/*
 * Models the log-edit screen as Idle, Closed, or a Result snapshot. A Result's derived getters
 * pick the action label, report whether there are errors and decide how closing behaves. These
 * getters read only entryType, isEditing and errors. They recompute on every access, so a copied
 * Result with changed fields gets new answers without extra syncing.
 */
package components

import androidx.annotation.StringRes
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import layoutmodel.Component2
import app.dogo.resources.ResourceIds2

/**
 * ViewState
 */
internal sealed interface LogEditState {
    // ────────────────────────────────────────────────────────────────────────
    // region [ViewState]
    // ────────────────────────────────────────────────────────────────────────

    object Idle : LogEditState

    object Closed : LogEditState

    data class Result(
        val entryType: ComponentEntry,
        val layoutComponents: List<Component2>,
        val imageAttachments: List<ImageState>,
        val isEditing: Boolean,
        val isLoading: Boolean,
        val isDeleteLoading: Boolean,
        val errors: List<ComponentError>,
    ) : LogEditState {
        /**
         * Editing takes priority over entry type. Otherwise every new, skip or marker entry gets
         * the new-entry label. An existing entry gets the complete label only when isCompletable
         * is set; if not, the value is null. For example, an existing non-completable entry that
         * is not being edited gets no label.
         */
        val actionTextRes: Int?
            @StringRes get() = when {
                isEditing -> ResourceIds2.editingActionText
                else -> when (entryType) {
                    is ComponentEntry.ExistingEntry -> if (entryType.isCompletable) {
                        ResourceIds2.completeActionText
                    } else {
                        null
                    }

                    is ComponentEntry.NewEntry -> ResourceIds2.newEntryActionText
                    is ComponentEntry.NewRendatiaEntry -> ResourceIds2.newEntryActionText
                    is ComponentEntry.NewRecurringReminderEntry -> ResourceIds2.newEntryActionText
                    ComponentEntry.SkipEntry -> ResourceIds2.newEntryActionText
                    ComponentEntry.MarkerEntry -> ResourceIds2.newEntryActionText
                }
            }

        val hasNoErrors: Boolean
            get() = errors.isEmpty()

        /**
         * An existing entry can be dismissed only while editing, and every other entry type can
         * always be dismissed. This makes shouldConfirmDiscard below the exact negation of this
         * value, so an existing entry outside edit mode asks before discarding.
         */
        val canDismiss: Boolean
            get() = when (entryType) {
                is ComponentEntry.ExistingEntry -> isEditing
                else -> true
            }

        val shouldConfirmDiscard: Boolean
            get() = !isEditing && entryType is ComponentEntry.ExistingEntry
    }

    // endregion [ViewState]
}
