package app.dogo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults;

/**
 * headerBinding is a nested binding, so it has its own views and its own rebinds.
 */
public abstract class LayoutSubscriptionResubscribeHeaderBinding extends ViewDataBinding {
    @NonNull
    public final StatsRowBinding headerBinding;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ConstraintLayout resultsLayout;

    @Bindable
    protected OriginalSubscriptionResults subscriptionResults;

    protected LayoutSubscriptionResubscribeHeaderBinding(Object _bindingComponent, View _root,
            int _localFieldCount, StatsRowBinding headerBinding, TextView priceText,
            ConstraintLayout resultsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.priceText = priceText;
        this.resultsLayout = resultsLayout;
    }

    /**
     * The generated subclass implements this. The annotation allows null for the results.
     */
    public abstract void setResults(@Nullable OriginalSubscriptionResults subscriptionResults);
}
