/*
 * Captures fourteen values and, when invoked with a composer and a changed value, forwards them to
 * EventEntryDetailsContent and returns its result. All fields are final, so the same entry, flags
 * and callbacks reach the target on every invoke; only the two call arguments differ.
 */
package app.dogo.com.dogo_android.feature.calendar.event.presentation.ui.components;

import components.ComponentEntry;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// Holds the captured arguments for EventEntryDetailsContent.
public final class CalendarEventComposableLambda implements Function2 {
    public final Modifier modifier;
    public final ComponentEntry componentEntry;
    /**
     * The four booleans are adjacent in the constructor, in the fields and in the forwarded call.
     * Any reordering among editable, deletable, loading and expanded compiles silently, so they
     * must stay in the target's order.
     */
    public final boolean editable;
    public final boolean deletable;
    public final boolean loading;
    public final boolean expanded;
    public final LazyListState listState;
    /**
     * The four Function0 callbacks also follow one another, so onBack, onEdit, onDelete and onDone
     * depend on position alone to reach the right handler.
     */
    public final Function0 onBack;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function0 onDone;
    public final int changedFlags;
    public final int moreChangedFlags;
    public final int defaultFlags;

    public CalendarEventComposableLambda(Modifier modifier, ComponentEntry componentEntry, boolean editable, boolean deletable, boolean loading, boolean expanded, LazyListState listState, Function0 onBack, Function0 onEdit, Function0 onDelete, Function0 onDone, int changedFlags, int moreChangedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.componentEntry = componentEntry;
        this.editable = editable;
        this.deletable = deletable;
        this.loading = loading;
        this.expanded = expanded;
        this.listState = listState;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onDone = onDone;
        this.changedFlags = changedFlags;
        this.moreChangedFlags = moreChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return EventEntryDetailsContentKt.EventEntryDetailsContent(this.modifier, this.componentEntry, this.editable, this.deletable, this.loading, this.expanded, this.listState, this.onBack, this.onEdit, this.onDelete, this.onDone, this.changedFlags, this.moreChangedFlags, this.defaultFlags, (Composer) composer, (Integer) changed);
    }
}
