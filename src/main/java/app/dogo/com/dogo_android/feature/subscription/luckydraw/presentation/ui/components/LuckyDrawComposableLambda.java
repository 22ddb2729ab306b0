/*
 * Captures fifteen values describing a wheel and its callbacks and, when invoked with a composer
 * and a changed value, forwards them to LuckyDrawContent.LuckyDrawContent, returning its result.
 * It has no default-flag field, so the forwarded call ends with changedFlags, moreChangedFlags,
 * the composer and changed.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components;

import luckywheel.LuckyWheelState;
import luckywheel.LuckyWheelProduct;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

// Holds the captured arguments for LuckyDrawContent.
public final class LuckyDrawComposableLambda implements Function2 {
    public final LuckyWheelState animationPhase;
    public final boolean spinning;
    /**
     * startIndex and targetIndex are both int, as are the two flag fields, so the compiler cannot
     * catch a swap among them. Their positions must match the parameters of LuckyDrawContent.
     */
    public final int startIndex;
    public final int targetIndex;
    public final float rotation;
    public final String title;
    public final String subtitle;
    public final LuckyWheelProduct outcome;
    /**
     * Five Function0 callbacks are stored in the order onSpin, onSpinEnd, onClaim, onClose,
     * onDismiss and forwarded in that same order. Any mismatch with the target signature compiles
     * silently.
     */
    public final Function0 onSpin;
    public final Function0 onSpinEnd;
    public final Function0 onClaim;
    public final Function0 onClose;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int moreChangedFlags;

    public LuckyDrawComposableLambda(LuckyWheelState animationPhase, boolean spinning, int startIndex, int targetIndex, float rotation, String title, String subtitle, LuckyWheelProduct outcome, Function0 onSpin, Function0 onSpinEnd, Function0 onClaim, Function0 onClose, Function0 onDismiss, int changedFlags, int moreChangedFlags) {
        this.animationPhase = animationPhase;
        this.spinning = spinning;
        this.startIndex = startIndex;
        this.targetIndex = targetIndex;
        this.rotation = rotation;
        this.title = title;
        this.subtitle = subtitle;
        this.outcome = outcome;
        this.onSpin = onSpin;
        this.onSpinEnd = onSpinEnd;
        this.onClaim = onClaim;
        this.onClose = onClose;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.moreChangedFlags = moreChangedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object composer, Object changed) {
        return LuckyDrawContent.LuckyDrawContent(this.animationPhase, this.spinning, this.startIndex, this.targetIndex, this.rotation, this.title, this.subtitle, this.outcome, this.onSpin, this.onSpinEnd, this.onClaim, this.onClose, this.onDismiss, this.changedFlags, this.moreChangedFlags, (Composer) composer, (Integer) changed);
    }
}
