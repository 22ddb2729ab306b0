/*
 * Keeps every argument for EventEntryComposables.EventEntry except the composer and a call-time
 * int, and replays them whenever this Function2 is invoked. The constructor copies fourteen values
 * into final fields. invoke passes them back in declaration order, then the cast composer and flag
 * value, and returns the callee's result.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType;

import kotlin.jvm.functions.Function0;

public final class EventEntryLambda implements Function2 {

    public final Modifier modifier;

    public final EntryType type;

    public final boolean checked;

    public final boolean selected;

    public final boolean enabled;

    public final boolean visible;

    public final LazyListState lazyState;

    public final Function0 onEdit;

    public final Function0 onDelete;

    public final Function0 onShare;

    public final Function0 onClose;

    public final int width;

    public final int height;

    public final int changed;

    /**
     * Order is the only thing tying these parameters to EventEntry. The four booleans, the four
     * Function0 callbacks and the three ints each form a group in which any swap still compiles.
     */
    public EventEntryLambda(final Modifier modifier, final EntryType type, final boolean checked, final boolean selected, final boolean enabled, final boolean visible, final LazyListState lazyState, final Function0 onEdit, final Function0 onDelete, final Function0 onShare, final Function0 onClose, final int width, final int height, final int changed) {
        super();
        this.modifier = modifier;
        this.type = type;
        this.checked = checked;
        this.selected = selected;
        this.enabled = enabled;
        this.visible = visible;
        this.lazyState = lazyState;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onShare = onShare;
        this.onClose = onClose;
        this.width = width;
        this.height = height;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        return EventEntryComposables.EventEntry(this.modifier, this.type, this.checked, this.selected, this.enabled, this.visible, this.lazyState, this.onEdit, this.onDelete, this.onShare, this.onClose, this.width, this.height, this.changed, (Composer)composer, (Integer)changedFlags);
    }
}
