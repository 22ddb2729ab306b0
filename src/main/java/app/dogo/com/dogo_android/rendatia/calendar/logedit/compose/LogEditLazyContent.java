package app.dogo.com.dogo_android.rendatia.calendar.logedit.compose;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function0;

/** Holds the captured values and adds the log edit items to the lazy list scope. */
public final class LogEditLazyContent implements Function1 {
    public final Function1 onEntryClick;
    public final long backgroundColor;
    public final float itemSpacing;
    public final Function0 onClick;
    public final float contentPadding;
    public final boolean enabled;
    public final List entries;

    /**
     * The entries list is stored without a copy, so changes made to it later show up on the next
     * invoke.
     */
    public LogEditLazyContent(boolean enabled, List entries, float itemSpacing, float contentPadding, long backgroundColor, Function0 onClick, Function1 onEntryClick) {
        this.onEntryClick = onEntryClick;
        this.backgroundColor = backgroundColor;
        this.itemSpacing = itemSpacing;
        this.onClick = onClick;
        this.contentPadding = contentPadding;
        this.enabled = enabled;
        this.entries = entries;
    }

    /**
     * The argument must be a LazyListScope, or the cast throws ClassCastException. Arguments go in
     * the constructor's order.
     */
    @Override
    public final Object invoke(Object obj) {
        return LogEditLazyItems.items(this.enabled, this.entries, this.itemSpacing, this.contentPadding, this.backgroundColor, this.onClick, this.onEntryClick, (LazyListScope) obj);
    }
}
