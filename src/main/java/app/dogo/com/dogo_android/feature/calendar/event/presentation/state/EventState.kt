/*
 * Models the event screen as a sealed state: Idle, Closed, or a Result holding the entry type,
 * layout items, image attachments, flags and errors. The Result helpers combine entryType with
 * isEditing to decide whether fields can be edited, which action label resource to show, and
 * whether an existing entry is only being viewed. Each when over entryType lists every EntryType
 * variant without an else, so adding a variant stops compilation until it is handled here.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.state

import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType.ExistingEntry
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType.NewEntry
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType.NewRendatiaEntry
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType.NewRecurringReminderEntry
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType.NewWalkEntry
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType.NewWeightEntry
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import G3.LayoutItem
import app.resources.ResourceIds
import components.ComponentError

sealed interface EventState {
    object Idle : EventState

    data class Result(
        val entryType: EntryType,
        val layoutComponents: List<LayoutItem>,
        val imageAttachments: List<ImageState>,
        val isEditing: Boolean,
        val isLoading: Boolean,
        val isDeleteLoading: Boolean,
        val errors: List<ComponentError>,
    ) : EventState {
        /**
         * New entries of every kind are editable; an existing entry is editable only while
         * isEditing is true, so opening one starts read-only.
         */
        fun isEditable(): Boolean = when (entryType) {
            is NewEntry -> true
            is NewRecurringReminderEntry -> true
            is ExistingEntry -> isEditing
            is NewWeightEntry -> true
            is NewWalkEntry -> true
            is NewRendatiaEntry -> true
        }

        /**
         * Editing is checked first, so any entry in edit mode gets the delete label whatever its
         * type; otherwise existing entries get the complete label or nothing, and every new kind
         * gets the new-event label.
         */
        fun getActionLabelRes(): Int? {
            return when {
                isEditing -> ResourceIds.ppa_ui_DeleteIcon_Delete_Description
                else -> when (entryType) {
                    is ExistingEntry -> {
                        if (entryType.isCompletable) {
                            ResourceIds.common_Calendar_MarkAsComplete
                        } else {
                            // For example, an ExistingEntry with isCompletable false and isEditing
                            // false yields null, meaning no action label.
                            null
                        }
                    }

                    is NewEntry -> ResourceIds.common_Event_New
                    is NewRendatiaEntry -> ResourceIds.common_Event_New
                    is NewRecurringReminderEntry -> ResourceIds.common_Event_New
                    is NewWeightEntry -> ResourceIds.common_Event_New
                    is NewWalkEntry -> ResourceIds.common_Event_New
                }
            }
        }

        /**
         * True only for an ExistingEntry shown outside edit mode, the same case in which
         * isEditable returns false.
         */
        fun isViewingExisting(): Boolean {
            return !isEditing && entryType is ExistingEntry
        }

        /**
         * Only the list's emptiness is checked; the contents of any ComponentError are not
         * inspected.
         */
        fun hasNoErrors(): Boolean {
            return errors.isEmpty()
        }
    }
    object Closed : EventState
}
