/*
 * Abstract base for a data binding whose single layout variable, results, is stored in mResults by
 * the generated subclass, which then schedules a rebind.
 */
package app.dogo.databinding;

import android.view.View;

import app.dogo.com.dogo_android.subscription.original.normal.OriginalSubscriptionResults;

/**
 * Holds only the results variable and exposes no view fields.
 */
public abstract class LayoutSubscriptionCombinedHeaderBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Null until setResults is first called; the subclass then shows the normal header.
     */
    protected OriginalSubscriptionResults mResults;

    protected LayoutSubscriptionCombinedHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setResults(OriginalSubscriptionResults results);

}
