/*
 * Stores fifteen arguments for the trainer summary layout. When invoked with a Composer and an
 * Integer, it calls TrainerSummaryLayouts.TrainerSummaryContent with the fifteen in declaration
 * order followed by those two, and returns its result. Each invoke reuses the same stored values,
 * so repeated runs differ only in the composer and integer they receive.
 */
package app.dogo.com.dogo_android.tortetro.summary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/** Holds the captured arguments and re-runs the trainer summary content with a composer. */
public final class TrainerSummaryContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean showHeader;
    public final ImageBitmap background;
    public final boolean useAppColors;
    public final SummaryState state;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onRetry;
    public final Function1 content;
    public final Function0 onDismiss;
    public final Modifier modifier;
    /**
     * The three int fields are stored once and passed unchanged on every invoke; nothing in this
     * class updates them.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public TrainerSummaryContent(String title, String subtitle, boolean showHeader, ImageBitmap background, boolean useAppColors, SummaryState state, Function0 onBack, Function0 onShare, Function0 onRetry, Function1 content,
            Function0 onDismiss, Modifier modifier, int changed, int changed1, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.showHeader = showHeader;
        this.background = background;
        this.useAppColors = useAppColors;
        this.state = state;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onRetry = onRetry;
        this.content = content;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the first argument is not a Composer or the second
        // is not an Integer; a null passes both casts.
        return TrainerSummaryLayouts.TrainerSummaryContent(title, subtitle, showHeader, background, useAppColors, state, onBack, onShare, onRetry, content, onDismiss, modifier, changed, changed1, defaults, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
