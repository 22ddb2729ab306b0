package app.dogo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dogo.com.dogo_android.R;
import app.dogo.com.dogo_android.subscription.DogoSkuDetails;

/**
 * Binding for an option label with a discount include. Its variables are the SKU details and a
 * selected flag.
 */
public abstract class LayoutOptionLabelDiscountBinding extends ViewDataBinding {

    public final LayoutTrialExplanationBinding discountInclude;
    public final TextView labelText;
    protected DogoSkuDetails skuDetails;
    /**
     * Boxed Boolean, so null is a possible value distinct from false.
     */
    protected Boolean selected;

    public abstract void setSkuDetails(DogoSkuDetails skuDetails);
    public abstract void setSelected(Boolean selected);

    protected LayoutOptionLabelDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutTrialExplanationBinding discountInclude, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discountInclude = discountInclude;
        this.labelText = labelText;
    }
    public static LayoutOptionLabelDiscountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOptionLabelDiscountBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent and attachToRoot false, so the caller must add the root view to
        // a parent itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_option_label_discount, null, false, component);
    }

    public static LayoutOptionLabelDiscountBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutOptionLabelDiscountBinding bind(View view, Object component) {
        // The view must have been inflated from layout_option_label_discount.
        return ViewDataBinding.bind(component, view, R.layout.layout_option_label_discount);
    }
}
