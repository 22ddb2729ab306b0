package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components;

import luckywheel.LuckyWheelState;
import luckywheel.LuckyWheelProduct;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Replays WheelAndFireworksContainer with the captured prize state, progress and callbacks.
 * Unlike the banner, it takes a modifier and has no texts, visibility flag, onInfo or onRetry.
 */
public final class LuckyDrawButtonLambda implements Function2 {

    public final LuckyWheelState prize;

    public final int count;

    public final int index;

    public final float progress;

    public final LuckyWheelProduct config;

    public final Function0 onSpin;

    public final Function0 onClaim;

    public final Function0 onClose;

    public final androidx.compose.ui.Modifier modifier;

    public final int changed;

    public final int changed2;

    /**
     * onSpin, onClaim and onClose share Function0, and count, index, changed and changed2 share
     * int. Their order must keep matching WheelAndFireworksContainer.
     */
    public LuckyDrawButtonLambda(final LuckyWheelState prize, final int count, final int index, final float progress, final LuckyWheelProduct config, final Function0 onSpin, final Function0 onClaim, final Function0 onClose, final androidx.compose.ui.Modifier modifier, final int changed, final int changed2) {
        super();
        this.prize = prize;
        this.count = count;
        this.index = index;
        this.progress = progress;
        this.config = config;
        this.onSpin = onSpin;
        this.onClaim = onClaim;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        LuckyDrawContentKt.WheelAndFireworksContainer(this.prize, this.count, this.index, this.progress, this.config, this.onSpin, this.onClaim, this.onClose, this.modifier, (Composer)composer, this.changed, this.changed2);
        return Unit.INSTANCE;
    }
}
