package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components;

import luckywheel.LuckyWheelState;
import luckywheel.LuckyWheelProduct;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Replays LuckyDrawContent with the captured prize state, texts and callbacks each time the slot is
 * invoked with a composer.
 */
public final class LuckyDrawBannerLambda implements Function2 {

    public final LuckyWheelState prize;

    public final boolean visible;

    public final int count;

    public final int index;

    public final float progress;

    public final String title;

    public final String subtitle;

    public final LuckyWheelProduct config;

    public final Function0 onSpin;

    public final Function0 onClaim;

    public final Function0 onClose;

    public final Function0 onInfo;

    public final Function0 onRetry;

    public final int changed;

    public final int changed2;

    /**
     * Five Function0 callbacks, two Strings and four ints (count, index, changed, changed2) are
     * positional here. The compiler accepts any swap within those groups, so the order must keep
     * matching LuckyDrawContent.
     */
    public LuckyDrawBannerLambda(final LuckyWheelState prize, final boolean visible, final int count, final int index, final float progress, final String title, final String subtitle, final LuckyWheelProduct config, final Function0 onSpin, final Function0 onClaim, final Function0 onClose, final Function0 onInfo, final Function0 onRetry, final int changed, final int changed2) {
        super();
        this.prize = prize;
        this.visible = visible;
        this.count = count;
        this.index = index;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
        this.config = config;
        this.onSpin = onSpin;
        this.onClaim = onClaim;
        this.onClose = onClose;
        this.onInfo = onInfo;
        this.onRetry = onRetry;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(final Object composer, final Object changedFlags) {
        LuckyDrawContentKt.LuckyDrawContent(this.prize, this.visible, this.count, this.index, this.progress, this.title, this.subtitle, this.config, this.onSpin, this.onClaim, this.onClose, this.onInfo, this.onRetry, (Composer)composer, this.changed, this.changed2);
        return Unit.INSTANCE;
    }
}
